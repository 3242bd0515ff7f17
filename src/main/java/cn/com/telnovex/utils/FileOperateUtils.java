/*
 * Static file helpers: copying a file to standard output, appending text, writing text as UTF-8
 * while creating missing directories, and rendering a Velocity template into a file. createFile
 * merges a template loaded by a freshly built engine from getVelocityEngine, then hands the result
 * to write with overwrite on. Each public method catches its own I/O errors and logs them through
 * the shared logger instead of throwing.
 */
package cn.com.telnovex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * 文件操作类
 * 用来处理文件的各种操作
 *
 */
public class FileOperateUtils {

	private static final Logger logger = Logger
			.getLogger(FileOperateUtils.class);

	/**
	 * 以字节为单位读取文件，常用于读二进制文件，如图像、声音、影像等文件。
	 * 
	 * @param fileName
	 *            文件的名
	 */
	public static void readFileByBytes(String fileName) {
		File file = new File(fileName);
		InputStream in = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("readFileByBytes(String) - 以字节为单位读取文件内容，一次读多个字节：");
			}
			// 一次读多个字节
			byte[] tempbytes = new byte[100];
			// Reads up to 100 bytes per pass and writes only the byteread bytes actually filled,
			// so a short final read does not repeat stale bytes.
			int byteread = 0;
			in = new FileInputStream(fileName);
			// 读入多个字节到字节数组中，byteread为一次读入的字节数
			while ((byteread = in.read(tempbytes)) != -1) {
				System.out.write(tempbytes, 0, byteread);
			}
		} catch (Exception e1) {
			// Any failure, including a missing file, is logged and the method returns normally.
			logger.error("readFileByBytes(String)", e1);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * 根据velocity模板生成文件
	 * 
	 * @param context
	 * @param vm
	 * @param fileName
	 * @return
	 * @throws IOException
	 * @throws Exception
	 */
	private static StringWriter createFile(VelocityContext context, String vm,
			String fileName) throws IOException, Exception {
		StringWriter writer = new StringWriter();
		// A new engine is built and initialised on every call; no engine is kept between calls.
		VelocityEngine ve = getVelocityEngine();
		Template t = ve.getTemplate(vm);
		t.merge(context, writer);
		write(fileName, writer.toString(), true);
		return writer;
	}

	/**
	 * 初始化VelocityEngine
	 * 
	 * @return
	 * @throws Exception
	 */
	private static VelocityEngine getVelocityEngine() throws Exception {
		VelocityEngine ve = new VelocityEngine();
		Properties properties = new Properties();
		// The file resource loader looks for templates under this relative directory, and
		// templates are read as UTF-8.
		String basePath = "src/com/fineland/engine";
		properties.setProperty("file.resource.loader.path", basePath);
		properties.setProperty("input.encoding", "utf-8");
		ve.init(properties);
		return ve;
	}

	/**
	 * 追加文件
	 * 
	 * @param fileName
	 * @param content
	 */
	public static void appendFileContext(String fileName, String content) {
		FileWriter writer = null;
		try {
			// Opening with append set to true adds content to the end of an existing file, or
			// creates the file when it is absent.
			writer = new FileWriter(fileName, true);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			logger.error("appendFileContext(String, String)", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 写文件
	 * 
	 * @param path
	 * @param content
	 */
	public static void write(String path, String content, Boolean isCover) {
		String line = new String();
		String existing = new String();
		BufferedReader input = null;
		Writer output = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				if (logger.isDebugEnabled()) {
					logger.debug("write(String, String) - " + "文件存在,先删除");
				}

				// isCover is unboxed only when the file already exists; with false, the existing
				// file is left untouched and nothing is written.
				if (!isCover) {
					if (logger.isDebugEnabled()) {
						logger.debug("write(String, String) - " + "文件已存在,退出");
					}
					return;
				}
				file.delete();
			}
			// 创建所在目录
			file = new File(path).getAbsoluteFile().getParentFile();
			file.mkdirs();
			file = new File(path);

			if (logger.isDebugEnabled()) {
				logger.debug("write(String path=" + path
						+ ", String content=" + content + ", Boolean isCover="
						+ isCover + ") - " + path);
			}

			// A false return here is only logged; the code goes on to open the file either way.
			if (file.createNewFile()) {
				if (logger.isDebugEnabled()) {
					logger.debug("write(String, String) - " + "文件创建成功！");
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger
							.debug("write(String, String) - "
									+ "文件创建失败！创建文件夹 "
									+ file.getAbsoluteFile().getParent());
				}
			}

			FileInputStream fis = new FileInputStream(file);
			input = new BufferedReader(new InputStreamReader(
					fis, "UTF-8"));

			// 将该文件内容读入existing里
			while ((line = input.readLine()) != null) {
				existing = existing + line + "\n";
			}
			input.close();

			// 要添加的内容
			existing += content;
			// 输出更改
			FileOutputStream fos = new FileOutputStream(file);
			output = new OutputStreamWriter(fos, "UTF-8");
			output.write(existing);
			output.close();
		} catch (Exception e) {
			// Exceptions are logged, not rethrown, so callers cannot tell whether the write
			// succeeded.
			logger.error("write(String, String)", e);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
