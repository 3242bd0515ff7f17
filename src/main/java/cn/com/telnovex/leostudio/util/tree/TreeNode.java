/*
 * Writes one node as JavaScript assignments into the tree's array, followed by the script of all
 * its children. Adding a child recomputes the level paths of the whole subtree below this node.
 */
package cn.com.telnovex.leostudio.util.tree;

public class TreeNode extends TreeNodeBase{
  /**
   * Public constructors
   */
   public TreeNode(TreeBase treeBase, TreeItem item) {
        super(treeBase, item);
   }

  /**
  * @return boolean
  */
    public boolean add(TreeNodeSupport children) {
        boolean bRet = super.add(children);
        // Children can be attached before this node has its final place, because every later add
        // here, or on any ancestor, recomputes the paths below.
        concatLevel();
        return bRet;
    }

  public String toJavaScript(){
  	return toNodeScript() + super.toJavaScript();
  }

  private String toNodeScript(){
  	StringBuffer sbRet = new StringBuffer();
  	String treeName = treeBase.getTreeName();
  	// A first child that is not the root must first create its parent's children array. Example:
  	// level "[0]['children'][0]" loses its last three characters and gives "a[0]['children'] = new
  	// Array;".
  	if (getLevel().endsWith("[0]") && !getLevel().equals("[0]")){
		sbRet.append(treeName);
		sbRet.append(getLevel().substring(0, getLevel().length() - 3));
		sbRet.append(" = new Array;\n");
  	}
	sbRet.append(treeName);
	sbRet.append(getLevel() + " = new Array;\n");

	// Values go between double quotes exactly as they are, so they must not contain a double quote
	// or a line break.
	if (getCaption() != null && !getCaption().equals("")){
		sbRet.append(treeName);
		sbRet.append(getLevel() + "['caption']=\"");
		sbRet.append(getCaption() + "\";\n");
	}
	if (getOnClickCaption() != null && !getOnClickCaption().equals("")){
		sbRet.append(treeName);
		sbRet.append(getLevel() + "['onClickCaption']=\"");
		sbRet.append(getOnClickCaption() + "\";\n");
	}
	// The target comes from the shared TreeBase, so every node in one tree gets the same target.
	if (treeBase.getTarget() != null && !treeBase.getTarget().equals("")){
		sbRet.append(treeName);
		sbRet.append(getLevel() + "['target']=\"");
		sbRet.append(treeBase.getTarget() + "\";\n");
	}
	if (getUrl() != null && !getUrl().equals("")){
		sbRet.append(treeName);
		sbRet.append(getLevel() + "['url']=\"");
		sbRet.append(getUrl() + "\";\n");
	}
  	return sbRet.toString();
  }
  public void concatLevel(){
  	super.concatLevel();
  }
}
