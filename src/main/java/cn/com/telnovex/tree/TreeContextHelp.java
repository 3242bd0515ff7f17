/*
 * Turns a tree request into a data-source call. It reads treeId and menuId from the request
 * parameters and adds the tree's configured url and isNodeLink when a configuration exists. It
 * then passes these values to that tree's IfTreeData.
 */
package cn.com.telnovex.tree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TreeContextHelp
{
    
    public List getTreeData(HttpServletRequest request){
    	try{
    		String treeId=request.getParameter("treeId");
    		String menuId=request.getParameter("menuId");
            Map params = new HashMap();
            params.put("treeId", treeId);
            params.put("menuId", menuId);
            
            TreeConfig tree = TreeConfigInit.getInstance().getTreeConfig(treeId);
            // url and isNodeLink are put in the map only when the tree has a configuration;
            // otherwise the data source sees just treeId and menuId.
            if (tree != null)
            {
            	params.put("url", tree.getURL());
            	params.put("isNodeLink", tree.getISNODELINK());
            }
            
            IfTreeData treeData = TreeConfigInit.getInstance().getTreeDS(treeId);
            
            // If the tree has no data source, this call throws, and the catch below returns null.
            return treeData.getTreeData(params);
    	} catch (Exception e)
        {
    		System.err.println(e.getMessage());
            return null;
        }
    }
}
