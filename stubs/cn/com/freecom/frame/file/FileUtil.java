/*
 * Stand-in for the freecom framework's FileUtil (outside code that no registry serves), written
 * from its caller: reads a text file whole.
 */
package cn.com.freecom.frame.file;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FileUtil {
	public StringBuffer getSource(String fileName) throws IOException {
		StringBuffer result = new StringBuffer();
		Reader reader = new FileReader(fileName);
		try {
			char[] buffer = new char[4096];
			for (int n = reader.read(buffer); n > 0; n = reader.read(buffer)) {
				result.append(buffer, 0, n);
			}
		} finally {
			reader.close();
		}
		return result;
	}
}
