/*
 * Keeps a node's item, its list of children and its level path. The level path is a JavaScript
 * index expression that follows the tree name. concatLevel pushes paths down to the children, and
 * toJavaScript joins the children's scripts in insertion order. hasNext and next walk the children
 * with their own cursor, apart from iter().
 */
package cn.com.telnovex.leostudio.util.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class TreeNodeBase extends TreeNodeSupport{
	protected TreeBase treeBase;
	/**
	 * Used only by hasNext and next and never reset, so that walk passes through the children
	 * once.
	 */
	private int i = 0;
	private List nodes = new ArrayList();
	private TreeItem item;
	/**
	 * The root path; children get their paths from concatLevel.
	 */
	private String level = "[0]";
/**
 * Public constructors
 */
    public TreeNodeBase(TreeBase treeBase, TreeItem item){
    	this.item = item;
    	this.treeBase = treeBase;
    }

   /**
   * @return boolean
   */
    public boolean add(TreeNodeSupport children){
    	return nodes.add(children);
    }

   /**
   * remove the given child node,all its subnodes will be removed too.
   * @return boolean
   */
    public boolean remove(TreeNodeSupport node){
	// Uses equals to find the child. Sibling paths are not recomputed until the next concatLevel.
	return this.nodes.remove(node);
    }
   /**
   * @return java.util.Iterator
   */
    public Iterator iter(){
    	return this.nodes.iterator();
    }
    /**
     * @return boolean
     */
        public boolean hasNext() {
            if (this.i < this.nodes.size()){
        	return true;
            }else {
        	return false;
            }
        }

       /**
       * @return java.lang.Object
       */
        public Object next(){
            if (hasNext()) {
        	return this.nodes.get(this.i++);
            }else {
        	throw new NoSuchElementException();
            }
        }
      public String toJavaScript(){
      	StringBuffer sbRet = new StringBuffer();
      	TreeNodeSupport temp;
      	Iterator iter = this.iter();
      	while (iter.hasNext()){
      		temp = (TreeNodeSupport)iter.next();
      		// Each child's script is followed by a blank line, and a TreeNode child writes its own
      		// entry before its children.
      		sbRet.append(temp.toJavaScript() + "\n");
      	}
      	return sbRet.toString();
      }
      /**
       * Example: with level "[0]" and children d and b, d gets "[0]['children'][0]" and b gets
       * "[0]['children'][1]". The recursion then gives b's first child
       * "[0]['children'][1]['children'][0]". The local i hides the cursor field.
       */
      public void concatLevel(){
		  TreeNodeSupport temp;
		  Iterator iter = this.iter();
		  int i = 0;
		  while (iter.hasNext()){
			temp = (TreeNodeSupport)iter.next();
			temp.setLevel(this.level + "['children'][" + i + "]");
			temp.concatLevel();
			i ++;
		  }
      }

  /**
   * @return java.lang.String
   */
    public String getLevel() {
	return level;
    }

  /**
   * @param level String
   */
    public void setLevel(String level) {
	this.level = level;
    }

  /**
  * @return String
  */
    public String getCaption() {
	return item.getCaption();
    }

  /**
  * @return String
  */
    public String getOnClickCaption() {
	return item.getOnClickCaption();
    }

  /**
  * @return String
  */
    public String getUrl() {
	return item.getUrl();
    }
}
