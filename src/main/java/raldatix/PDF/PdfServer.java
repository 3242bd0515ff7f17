/*
 * Starts itself as a thread when constructed. run loads the shared font library and the header and
 * cross-reference info, exits with status 1 if either info step fails, and then spins forever so
 * the thread never ends.
 */
package raldatix.PDF;

public class PdfServer extends Thread {
    public PdfServer() {
	super();
	start();
    }

    public static void main(String[] args) {
	new PdfServer();
    }

    public void run() {
	boolean check = true;
	PdfFontPublic.initialFontLibrary();
	check = PdfFontPublic.initializeHeaderInfo();
	if (!check) {
	    System.out.println("Error in initializing header info!.");
	    System.exit(1);
	}
	check = PdfFontPublic.initializeXRefInfo();
	if (!check) {
	    System.out
		    .println("Error in initializing cross reference table info!.");
	    System.exit(1);
	}
	System.out.println("Success in initializing Pdf Server.");
	while (true)
	    continue;
    }
}
