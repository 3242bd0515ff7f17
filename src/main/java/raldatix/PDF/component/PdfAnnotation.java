/*
 * Produces the dictionary text of a PDF annotation, which is either a text note or a link. The
 * no-argument constructor together with setContent, setXY and setSize gives a note. The
 * two-argument constructor gives a link whose rectangle comes from a PdfImage source and whose
 * target string convertPathName sorts into a web URL, a local PDF, a sound file or another file.
 * These choices are kept in boolean flags, which setWords reads when it appends the object to
 * words under objNumber.
 */
package raldatix.PDF.component;

import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import raldatix.PDF.PdfObject;
import raldatix.PDF.util.PdfEncoding;

public class PdfAnnotation extends PdfObject {

	private boolean isOpen, isLinkStyle, linkingFile, linkingPdf, linkingSound, linkingWeb, isUnicode, setLanguage;
	private Object source;
	private Object destination;
	protected String style, pathName;
	protected double x, y, width, height;
	private String contents, langname;
	private int linkedPageNum;

	public PdfAnnotation() {
		super();
		// default - text at point with no content
		isOpen = false;
		contents = "";
		isUnicode = false;
		setLanguage = false;
	}

	/**
	 * Only a PdfImage source that is not a PdfTextGrid supplies a page number and a rectangle; any
	 * other source leaves them at zero. A destination that is not a String gives a Link with
	 * neither the web nor the file flag set, so setWords takes its last link branch.
	 */
	public PdfAnnotation(Object source, Object destination) {
		isLinkStyle = true;
		// a link connects two components
		if (source instanceof PdfImage) {
			linkedPageNum = ((PdfImage) source).linkedPageNum;
		}

		this.source = source;
		this.destination = destination;

		setRect(source);
		setDestination(destination);
	}

	/**
	 * The flags set here stay true for the life of the object. For example, C:\docs\a.pdf becomes
	 * /C/docs/a.pdf and sets linkingPdf, while a path ending in wav, and not in .mov or .avi,
	 * becomes a Sound link. The PDF and WAV checks run only for paths whose second character is a
	 * colon.
	 */
	protected String convertPathName(String pathName) {
		/*
		 * Converts a path name for a local file to a URI and returns the
		 * converted pathname
		 */

		if (pathName.startsWith("http://") || pathName.startsWith("https://")) { // linking to another website
			linkingWeb = true;
			return pathName;
		} else {
			linkingFile = true;
		}
		pathName = pathName.replace('\\', '/');
		if (pathName.charAt(1) == ':') {
			String convertedName = new String();
			String hard = pathName.substring(0, 1);
			String back = pathName.substring(2);
			convertedName += "/" + hard + back; // add the volume name
			pathName = convertedName;

			/* separate out filetypes */
			if (convertedName.substring(pathName.length() - 3).equals("pdf")) {
				linkingPdf = true;
			} else if (!pathName.trim().toLowerCase().endsWith(".mov")
					&& !pathName.trim().toLowerCase().endsWith(".avi")
					&& convertedName.substring(pathName.length() - 3).equals("wav")) {
				linkingSound = true;
			}
		}
		return pathName;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	private String processTextContent(String content) {
		int index = 0, start = 0;
		String newContent = "";
		// A non-Unicode note sits inside a literal string, so each newline becomes the two
		// characters backslash and r. A Unicode note keeps a real carriage return before it is
		// encoded.
		while ((index = content.indexOf('\n', start)) != -1) {
			// replace each newline with \r
			newContent += content.substring(start, index);
			if (isUnicode) {
				newContent += "\r";
			} else {
				newContent += "\\r";
			}
			start = index + 1;
		}
		newContent += content.substring(start, content.length());
		return newContent;
	}

	public void setContent(String content) {
		// assume annotations are always text
		this.contents = content;
		style = "Text";
	}

	private void setDestination(Object destination) {
		if (destination instanceof String) {
			// ought to be a file path name
			pathName = (String) destination;
			pathName = convertPathName(pathName);
			if (linkingSound) {
				style = "Sound";
			} else {
				style = "Link";
			}

		} else {
			style = "Link";
		}

	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	private void setRect(Object comp) {
		if (!(comp instanceof PdfTextGrid) && comp instanceof PdfImage) {
			// The coordinates are cut down to whole numbers before they are used in the rectangle.
			x = (int) ((PdfImage) comp).xposition;
			y = (int) ((PdfImage) comp).yposition;

			// Width and height both at -1 mean no size was given, so the image file is loaded
			// through AWT and the call blocks until MediaTracker reports it. On interruption the
			// sizes are still read and may come back as -1.
			if (((PdfImage) comp).width == -1 && ((PdfImage) comp).height == -1) {
				// no explicit size, use the image's own dimensions
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Image image = toolkit.getImage(((PdfImage) comp).pathName);
				Frame frame = new Frame();
				MediaTracker mt = new MediaTracker(frame);
				mt.addImage(image, 0);
				try {
					mt.waitForID(0); // 0 is image id (just one image)
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}

				width = image.getWidth(frame);
				height = image.getHeight(frame);
			} else {
				width = ((PdfImage) comp).width;
				height = ((PdfImage) comp).height;
			}
		}
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public void setUnicode(String lang) {
		isUnicode = true;
		langname = lang;
		setLanguage = true;
	}

	public void setUnicode(boolean uni) {
		isUnicode = uni;
	}

	@Override
	public void setWords() {
		words += (objNumber + " 0 obj\n" + "<<\n");
		words += ("/Type /Annot\n");
		words += ("/Subtype /" + style + "\n");
		if (isLinkStyle) {
			// A link rectangle grows upward from y; for example x 10, y 100, width 20 and height
			// 30 give [10 100 30 130].
			words += "/Rect [" + x + " " + y + " " + (x + width) + " " + (y + height) + "]\n";
			words += "/Border [16 16 0]\n"; // means no border
			if (linkingWeb) {
				words += "/A <<\n";
				words += "/Type /Action\n";
				words += "/S /URI\n";
				words += "/URI (" + pathName + ")\n" + ">>\n";
			} else if (linkingFile) {
				words += "/A <<\n";
				words += "/Type /Action\n";
				if (linkingPdf) {
					words += "/S /GoToR\n";
					// A nonzero page number adds a /D destination on that page of the target file.
					if (linkedPageNum != 0) {
						words += "/D [" + linkedPageNum + " /FitR -38 255 650 792]\n";
					}
					words += "/F <</DOS (" + pathName + ")>>\n";
					words += "/NewWindow true\n>>\n";
				} else {
					words += ">>\n";
				}
			} else { // internal go to (not launch)
				words += "/Dest [";
			}
		} else {
			if (isOpen) {
				words += ("/Open true\n");
			} else {
				words += ("/Open false\n");
			}
			// A note rectangle extends down from y instead, so the same numbers give [10 100 30
			// 70]; /C makes the note red.
			words += ("/Rect [" + x + " " + y + " " + (x + width) + " " + (y - height) + "]\n");
			words += ("/C [1 0 0]\n");
			// After this step contents holds the escaped and wrapped form, not the plain text.
			contents = processTextContent(contents);
			if (isUnicode) {
				// need to convert content to unicode
				if (setLanguage) {
					contents = PdfEncoding.stringToUnicode(contents, langname);
				} else {
					contents = PdfEncoding.stringToUnicode(contents);
				}
			} else {
				contents = "(" + contents + ")";
			}
			words += ("/Contents " + contents + "\n");
		}
		words += (">>\nendobj\n");
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setXY(double x, double y) {
		this.x = x;
		this.y = y;
	}


	public void setY(double y) {
		this.y = y;
	}
}
