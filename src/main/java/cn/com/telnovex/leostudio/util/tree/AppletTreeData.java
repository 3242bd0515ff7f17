/*
 * Collects tree nodes as text records in a buffer and either returns them with a header line or
 * writes them to a file in GBK encoding. Each addNode overload appends one line of seven fields,
 * with every field followed by the delimiter. The shorter overloads take the missing target or
 * image fields from this object's settings. Settings changed with the setters affect only records
 * appended after the change. getTreeData puts the header in front of the records, while
 * writeTreeData writes only the records.
 */
package cn.com.telnovex.leostudio.util.tree;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public abstract class AppletTreeData implements TreeData {
	private StringBuffer treeData = new StringBuffer();
	private String target = " ";
	private String openImage = " ";
	private String closeImage = " ";
	private String leafImage = " ";
	/**
	 * Follows every field, including the final "f" field, so each record line ends with the
	 * delimiter.
	 */
	private String delimeters = "*";

	/**
	 * Creates a new AppletTreeData object.
	 */
	public AppletTreeData() {
	}

	/**
	 * Example with the default "*": addNode(3, "Home", "a.jsp", "main", "o.gif", "c.gif") appends
	 * "3*Home*a.jsp*main*o.gif*c.gif*f*" and a newline; a null argument is appended as the text
	 * "null".
	 */
	public void addNode(int id , String caption, String url,String target, String openImage, String closeImage) {
		this.treeData.append(id + delimeters);
		this.treeData.append(caption + delimeters);
		this.treeData.append(url + delimeters);
		this.treeData.append(target + delimeters);
		this.treeData.append(openImage + delimeters);
		this.treeData.append(closeImage + delimeters);
		this.treeData.append("f" + delimeters + "\n");
	}
	
	/**
	 * The open and close images come from the fields, which are a single space until setOpenImage
	 * or setCloseImage is called.
	 */
	public void addNode(int id , String caption, String url,String target) {
		this.treeData.append(id + delimeters);
		this.treeData.append(caption + delimeters);
		this.treeData.append(url + delimeters);
		this.treeData.append(target + delimeters);
		this.treeData.append(openImage + delimeters);
		this.treeData.append(closeImage + delimeters);
		this.treeData.append("f" + delimeters + "\n");
	}	
	
	/**
	 * Target and both images come from the fields, so their current values are copied into this
	 * record.
	 */
	public void addNode(int id , String caption, String url) {
		this.treeData.append(id + delimeters);
		this.treeData.append(caption + delimeters);
		this.treeData.append(url + delimeters);
		this.treeData.append(target + delimeters);
		this.treeData.append(this.openImage + delimeters);
		this.treeData.append(this.closeImage + delimeters);
		this.treeData.append("f" + delimeters + "\n"); 
	}

	public String getCloseImage() {
		return closeImage;
	}

	public void setCloseImage(String closeImage) {
		this.closeImage = closeImage;
	}

	public String getDelimeters() {
		return delimeters;
	}

	public void setDelimeters(String delimeters) {
		this.delimeters = delimeters;
	}

	public String getLeafImage() {
		return leafImage;
	}

	public void setLeafImage(String leafImage) {
		this.leafImage = leafImage;
	}

	public String getOpenImage() {
		return openImage;
	}

	public void setOpenImage(String openImage) {
		this.openImage = openImage;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Reading leaves the buffer unchanged, so later calls return the same header, the same records
	 * and any records added since.
	 */
	public String getTreeData() {
		return "img.zip*\n" + this.treeData.toString();
	}
	
	/**
	 * Drops every record but keeps target, images and delimiter.
	 */
	public void reset(){
		this.treeData = new StringBuffer();
	}	

	/**
	 * Replaces the file's contents with the records, without the header that getTreeData adds.
	 * Being synchronized, two calls on one instance cannot write at the same time.
	 */
	public synchronized void writeTreeData(String file) {
		
		BufferedWriter bw = null;
		File f = null;
		OutputStream out = null;
		try {
			f = new File(file);
			out = new BufferedOutputStream(new FileOutputStream(f));
                	bw = new BufferedWriter(new OutputStreamWriter(out , "GBK"));
			// IOExceptions are printed and rethrown unchecked, so callers learn that the file was
			// not written.
			bw.write(this.treeData.toString());
		} catch (IOException ie) {
			ie.printStackTrace();
			throw new RuntimeException(ie);
		} 
                finally {
                    // Closing the writer flushes its buffered text into the file. An IOException
                    // here is rethrown unchecked and replaces any exception already thrown from
                    // the try block.
                    try {
			if (bw != null) {
				bw.close();
			}
                      } catch (IOException ie) {
                        throw new RuntimeException(ie);
                    }
		}
                
               
	}
}
