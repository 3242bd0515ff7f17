/*
 * Wraps the node strings from TreeContextHelp in a JSON-style array for the response.
 */
package cn.com.telnovex.tree;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TreeForm {
	
	public String getTreeData(HttpServletRequest request) {
		StringBuffer tree = new StringBuffer();
		try {
			TreeContextHelp contextHelp = new TreeContextHelp();
			List treeList = contextHelp.getTreeData(request);

			tree.append("[");
			// A null list yields "[]". Elements are cast to String and joined with commas, so
			// "{a}" and "{b}" give "[{a},{b}]".
			for (int i = 0; treeList != null && i < treeList.size(); i++) {
				if (i > 0) tree.append(",");
				tree.append((String) treeList.get(i));
			}
			tree.append("]");
			
		} catch (Exception e) {
			System.err.println("TreeForm.getFunTree(HttpServletRequest request) Exception:"
                        + e.getMessage());
		}
		return tree.toString();
	}


}
