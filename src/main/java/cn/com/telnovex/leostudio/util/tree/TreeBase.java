/*
 * Wraps the JavaScript that nodes produce in an HTML script block. The header loads three script
 * files from jsDir, opens an init() function and declares an array named by treeName. Each node's
 * toJavaScript fills that array. The footer builds a Bs_Tree in treeName + "_var", sets its image
 * directory, loads it from the array, draws it into the element with id treeName + "_div" and
 * shows the element "b_div". Nodes read the tree name and target from this object, so set them
 * before calling buildTree.
 */
package cn.com.telnovex.leostudio.util.tree;

import java.util.ArrayList;

public class TreeBase {
    private String treeName = "a";
    private String jsDir = "../js/";
    private String imageDir = "../images/win98/";
    /**
     * When empty or null, nodes write no 'target' entry.
     */
    private String target = "";

    public TreeBase() {
        
    }

    //build a tree using a root node
    public String buildTree(TreeNode tree) {
        StringBuffer sbRet = new StringBuffer();
        sbRet.append(getScriptTop());
        sbRet.append(tree.toJavaScript());
        sbRet.append(getScriptFoot());
        return sbRet.toString();
    }

    //build a tree using an array list of root nodes
    public String buildTree(ArrayList roots) {     	
        StringBuffer sbRet = new StringBuffer();
        sbRet.append(getScriptTop());
        for (int i=0; i<roots.size(); i++){
        	TreeNode tree = (TreeNode)roots.get(i);
        	sbRet.append(tree.toJavaScript());
        }
        sbRet.append(getScriptFoot());
        return sbRet.toString();
    }
    
    public String getTreeName() {
        return treeName;
    }

    /**
     * The name is inserted as a JavaScript variable name, so it must be a valid identifier.
     */
    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public String getTreeVar() {
        return treeName + "_var";
    }

    public String getTreeDiv() {
        return treeName + "_div";
    }

    private String getScriptTop() {
        StringBuffer sbRet = new StringBuffer();
        sbRet.append("<script type=\"text/javascript\" src=\"" + getJsDir() +
                     "Bs_Tree.class.js\"></script>\n");
        sbRet.append("<script type=\"text/javascript\" src=\"" + getJsDir() +
                     "Bs_TreeElement.class.js\"></script>\n");
        sbRet.append("<script type=\"text/javascript\" src=\"" + getJsDir() +
                     "Bs_Array.class.js\"></script>\n");
        sbRet.append("<script type=\"text/javascript\">\n");
        sbRet.append("function init() {\n");
        // Declared with var inside init(), so the array is local to that function.
        sbRet.append("var " + getTreeName() + " = new Array;\n");
        return sbRet.toString();
    }

    private String getScriptFoot() {
        StringBuffer sbRet = new StringBuffer();
        sbRet.append(getTreeVar() + " = new Bs_Tree();\n");
        sbRet.append(getTreeVar() + ".imageDir = '" + getImageDir() + "';\n");
        sbRet.append(getTreeVar() + ".initByArray(" + getTreeName() +
                     ");\n"); //initial the tree
        sbRet.append(getTreeVar() + ".drawInto('" + getTreeDiv() +
                     "');\n"); //draw tree
        // The page must contain an element with id "b_div", or this line fails when init() runs.
        sbRet.append("document.all(\"b_div\").style.display=\"\";\n");
        sbRet.append("}\n");
        sbRet.append("</script>\n");
        return sbRet.toString();
    }

    public String getImageDir() {
        return imageDir;
    }

    public void setImageDir(String imageDir) {
        this.imageDir = imageDir;
    }

    public String getJsDir() {
        return jsDir;
    }

    public void setJsDir(String jsDir) {
        this.jsDir = jsDir;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
