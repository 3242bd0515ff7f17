/*
 * The contract a tree node offers its renderer: a name, id, tree id, link, whether it can expand,
 * and its child nodes.
 */
package cn.com.telnovex.qrydef.transaction.content.ajaxtree;

public interface TreeviewElement {
	public String getNodeName();
	
	public boolean canExpand();
	
	public TreeviewElement[] getChildren();
	
	public String getID();
	
	public String getTreeId();
	
	public String getForwardUrl();
}
