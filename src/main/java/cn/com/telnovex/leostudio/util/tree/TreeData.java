/*
 * Lets callers add tree nodes as records and write them to a named file; AppletTreeData supplies
 * the record format.
 */
package cn.com.telnovex.leostudio.util.tree;

public interface TreeData
{
  	public void addNode(
	    int parentId,
	    String caption,
	    String url,
	    String target,
	    String openImage,
	    String closeImage);
  	
  	public void addNode(int id , String caption, String url,String target) ;
  	
	public void addNode(
	    int parentId,
	    String caption,
	    String url);	
	
	public void writeTreeData(String fileName);
}
