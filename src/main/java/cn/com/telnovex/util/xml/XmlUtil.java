/*
 * Builds the paths of XML files named by a model name, opens writers on them and creates empty DOM
 * documents. getWriter, getFile and getFileName chain down to getXmlFilePath, which supplies the
 * directory prefix.
 */
package cn.com.telnovex.util.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XmlUtil
{
	final static String XML_FILE_PATH = "filePath";

	public static Document createDocument() throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder parser = factory.newDocumentBuilder();
		Document doc = parser.newDocument();
		return doc;
	}

	/**
	 * The writer overwrites an existing file and writes UTF-8, the charset that the documents
	 * written through it declare; the caller must close it.
	 */
	public static Writer getWriter(String name) throws Exception
	{
		File file = getFile(name);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		return writer;
	}

	public static File getFile(String modelName)
	{
		String fullName = getFileName(modelName);
		File file = new File(fullName);
		return file;
	}

	/**
	 * Appends the prefix, the name and ".xml" with no separator, so a non-empty prefix must end in
	 * one; with the empty prefix, "user" gives "user.xml" in the working directory.
	 */
	public static String getFileName(String modelName)
	{
		String path = getXmlFilePath();
		File file = new File(path);
		if (!file.isDirectory())
		{ //不存在的参数，则创建
			file.mkdirs();
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(path);
		buffer.append(modelName);
		buffer.append(".xml");
		String fileName = buffer.toString();

		return fileName;
	}

	/**
	 * Returns an empty string in every case, so file names resolve against the working directory.
	 */
	public static String getXmlFilePath()
	{
		String path = null;
		if (path == null)
		{
			path = "";
		}
		if (path != null)
		{
			"".equals(path);
		}
		return path;
	}

}
