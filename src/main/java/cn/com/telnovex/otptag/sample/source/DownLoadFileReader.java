/*
 * Sends a file to the browser as an HTML page for syntax highlighting. The constructor keeps only
 * the path argument. sendStream writes a page head that opens a textarea, copies the file's bytes
 * into it unchanged in 1 KB chunks, then closes the textarea and loads the SyntaxHighlighter
 * scripts that highlight it. The header, the file and the footer all go through one buffered
 * output stream on the response. Any exception is printed and ends the write, so the browser may
 * receive only part of the page.
 */
package cn.com.telnovex.otptag.sample.source;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;

import javax.servlet.http.HttpServletResponse;

public class DownLoadFileReader {
	private String path = null;

	public DownLoadFileReader(String path,String file) {
		this.path = path;
	}

	public void sendStream(HttpServletResponse response) {
		String _file = path;
		// Set before any bytes are written, so the header goes out with the page.
		response.setContentType("text/html;charset=utf-8");
		StringBuffer htmlBuffer = new StringBuffer();
		
		
		//builder the html
		htmlBuffer.append("<html>\n");
		htmlBuffer.append("<head>\n");
		htmlBuffer.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
		// The stylesheet and script paths are relative, two directory levels above the page's URL.
		htmlBuffer.append("<link type=\"text/css\" rel=\"stylesheet\" href=\"../../SyntaxHighlighter/Styles/SyntaxHighlighter.css\"></link> ");
		htmlBuffer.append("</head>\n");
		htmlBuffer.append("<body>\n");
		// The textarea's name "code" is what HighlightAll('code') targets below, and its class
		// "html" picks the brush used for the file's text.
		htmlBuffer.append("<textarea name=\"code\" class=\"html\" rows=\"150\" cols=\"100\"> \n");
		
		FileReader fr = null;
		BufferedReader in = null;
		File f = null;
		BufferedOutputStream bos = null;
		FileInputStream fis = null;
		
		f = new File(_file);
		try {
			bos = new BufferedOutputStream(response.getOutputStream());
			int readerSize = 1024;
			byte [] headerBytes = htmlBuffer.toString().getBytes();
			bos.write(headerBytes);
			fis = new FileInputStream(f);
			byte[] readBuffer = new byte[readerSize];
			int bytesRead = -1;
			// read may return fewer than 1024 bytes, so each pass writes only bytesRead bytes. A
			// return of -1 ends the loop at end of file.
			while((bytesRead = fis.read(readBuffer,0,readerSize))!=-1)
			{
				bos.write(readBuffer,0,bytesRead);
			}
			
			// write end html
			StringBuffer endBuffer = new StringBuffer();
			endBuffer.append("</textarea>\n");
			endBuffer.append("<script language=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shCore.js\"></script> \n");
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushCSharp.js\"></script>   \n"); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushPhp.js\"></script>     \n "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushJScript.js\"></script> \n  "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushJava.js\"></script>   \n   "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushVb.js\"></script>     \n   ");
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushSql.js\"></script>    \n   "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushXml.js\"></script>    \n   "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushDelphi.js\"></script>  \n  "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushPython.js\"></script>  \n  "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushRuby.js\"></script>   \n   "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushCss.js\"></script>     \n  "); 
			endBuffer.append("<script class=\"javascript\" src=\"../../SyntaxHighlighter/Scripts/shBrushCpp.js\"></script>    \n   "); 
			endBuffer.append("<script class=\"javascript\">  \n ");
			// Runs the highlighter over the textarea named "code" once the brush scripts above
			// have loaded.
			endBuffer.append("dp.SyntaxHighlighter.HighlightAll('code');   \n ");
			endBuffer.append("dp.SyntaxHighlighter.ClipboardSwf = '../../SyntaxHighlighter/Scripts/clipboard.swf';  ");
			endBuffer.append("</script> \n ");
			endBuffer.append("</body>\n");
			endBuffer.append("</html>\n");
			
			byte [] endBytes = endBuffer.toString().getBytes();
			bos.write(endBytes);
			// Pushes any bytes still held in the buffer out to the response.
			bos.flush();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Each close has its own try, so a failure closing one reader does not skip the rest.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
