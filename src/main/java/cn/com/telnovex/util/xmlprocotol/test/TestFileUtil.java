/*
 * Reads whole text files into memory through FileReader and a 256-character buffer, writes a
 * string back to a file, and splits file text on a separator. seperatiorFile builds on
 * getFileSource, and getSource(String) wraps the path in a File and hands it to getSource(File).
 * Reading and writing both use the platform default charset.
 */
package cn.com.telnovex.util.xmlprocotol.test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class TestFileUtil {
	public String[] seperatiorFile(String file, String sperator)
			throws IOException, FileNotFoundException {
		String s = getFileSource(file);
		if (s != null) {
			if (sperator == null || "".equals(sperator)) {
				return new String[] { s };
			}
			// The separator is a regular expression, and trailing empty pieces are dropped: text
			// "a,b,," split on "," gives [a, b], and a literal "." or "|" must be escaped.
			return s.split(sperator);
		}
		return null;
	}

	public String getFileSource(String file) throws IOException,
			FileNotFoundException {
		// Make sure we have a valid reader
		BufferedReader in = new BufferedReader(new FileReader(file));

		// Let's read...Efficiently
		StringBuffer buffer = new StringBuffer();
		int length = 256;
		char[] read = new char[length];
		int numRead = 0;
		// read returns -1 at end of file, which ends the loop; appending only numRead characters
		// keeps a short final chunk from carrying stale characters left from the previous 256.
		while ((numRead = in.read(read, 0, length)) > 0) {
			buffer.append(read, 0, numRead);
		}

		// Close it
		in.close();
		return buffer.toString();
	}

	public void saveSourceAsFile(String value, String file) throws IOException,
			FileNotFoundException {
		// Make sure we have a valid reader and writer
		BufferedReader in = new BufferedReader(new StringReader(value));
		// FileWriter replaces any existing content of the file.
		FileWriter output = new FileWriter(file);

		// Let's read and write...Efficiently
		int length = 256;
		char[] read = new char[length];
		int numRead = 0;
		while ((numRead = in.read(read, 0, length)) > 0) {
			output.write(read, 0, numRead);
		}

		// Close them
		output.close();
		in.close();
	}

	public StringBuffer getSource(String str) throws IOException,
			FileNotFoundException {
		File file = new File(str);
		return getSource(file);
	}

	public StringBuffer getSource(File file) throws IOException,
			FileNotFoundException {
		// Make sure we have a valid reader
		BufferedReader in = new BufferedReader(new FileReader(file));

		// Let's read...Efficiently
		StringBuffer buffer = new StringBuffer();
		int length = 256;
		char[] read = new char[length];
		int numRead = 0;
		while ((numRead = in.read(read, 0, length)) > 0) {
			if (numRead == length)
				buffer.append(read);
			else
				buffer.append(read, 0, numRead);
		}

		// Close it
		in.close();
		return buffer;
	}
}
