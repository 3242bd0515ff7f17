/*
 * Renders one tree node as an HTML list item, descending one level into its children when asked.
 * Every value taken from the element is HTML-escaped before it is written.
 */
package cn.com.telnovex.qrydef.transaction.content.ajaxtree;

/**
 * 把树节点输出为HTML：可展开的节点带一个按父节点取下级节点的链接(AjaxTreeServlet)，
 * 节点名称链接到tree.properties中该树的FORWARD地址加节点标识
 */
public class TreeviewRender {

	public String renderTreeViewAjax(TreeviewElement element, boolean expand) {
		StringBuffer sb = new StringBuffer();
		// The escaped id is used both in the li id and in the parent parameter of the expand link.
		String id = escape(element.getID());
		boolean canExpand = element.canExpand();
		sb.append("<li id=\"node_").append(id).append("\">");
		if (canExpand) {
			sb.append("<a class=\"expand\" href=\"AjaxTreeServlet?treeId=").append(escape(element.getTreeId()))
					.append("&amp;parent=").append(id).append("\">+</a> ");
		}
		String url = element.getForwardUrl();
		// A null or "#" forward address renders the name as plain text with no link.
		if (url == null || url.equals("#")) {
			sb.append(escape(element.getNodeName()));
		} else {
			// The node id is appended to the forward address before escaping: "show.do?id=" with
			// id 7 gives href "show.do?id=7".
			sb.append("<a href=\"").append(escape(url + element.getID())).append("\">")
					.append(escape(element.getNodeName())).append("</a>");
		}
		// 展开时直接输出下级节点
		if (expand && canExpand) {
			TreeviewElement[] children = element.getChildren();
			sb.append("<ul>");
			for (int i = 0; children != null && i < children.length; i++) {
				// Children are rendered with expand set to false, so only one level below an
				// expanded node is written; deeper nodes keep their expand link.
				sb.append(renderTreeViewAjax(children[i], false));
			}
			sb.append("</ul>");
		}
		return sb.append("</li>").toString();
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
