/*
 * Holds one tree node and renders it as a JavaScript object literal for a tree widget. Every field
 * starts as an empty string or false. An unset node therefore renders as quoted empty values, not
 * the text null. toExtHtml is the only method with logic; the rest are plain accessors.
 */
package cn.com.telnovex.tree;

public class TreeBean
{
    /**
     * Identifies the tree the node belongs to, matching TREEID in the tree configuration.
     */
    private String treeId = "";
    private String menuId = "";
    private String menuName = "";
    private String parentId = "";
    private boolean leaf = false;
    private String url = "";
    private String urlParams = "";
    private String orderId = "";
    
    /**
     * Appends each field as name:'value', with leaf left unquoted as a boolean. id and menuId both
     * take menuId, and menuName and text both take the name. Newlines in the name become <br>. For
     * example, menuId "10", name "A\nB" and leaf true give
     * {id:'10',...,menuName:'A<br>B',text:'A<br>B',...,leaf:true,...}.
     */
    public String toExtHtml(){
        StringBuffer returnstr=new StringBuffer();

        returnstr.append("{");
        returnstr.append("id:'").append(getMenuId()).append("',");
        returnstr.append("treeId:'").append(getTreeId()).append("',");
        returnstr.append("menuId:'").append(getMenuId()).append("',");
        returnstr.append("menuName:'").append(getMenuName().replaceAll("\n","<br>")).append("',");
        returnstr.append("text:'").append(getMenuName().replaceAll("\n","<br>")).append("',");
        returnstr.append("parentId:'").append(getParentId()).append("',");
        returnstr.append("leaf:").append(isLeaf()).append(",");
        returnstr.append("url:'").append(getUrl()).append("',");
        returnstr.append("urlParams:'").append(getUrlParams()).append("',");
        returnstr.append("orderId:'").append(getOrderId()).append("'");
        returnstr.append("}");

        return returnstr.toString();
    }

    public boolean isLeaf()
    {
    	return leaf;
    }

    public void setLeaf(boolean leaf)
    {
    	this.leaf = leaf;
    }

	public String getMenuId()
	{
		return menuId;
	}
	
	public void setMenuId(String menuId)
	{
		this.menuId = menuId;
	}
	
	public String getMenuName()
	{
		return menuName;
	}
	
	public void setMenuName(String menuName)
	{
		this.menuName = menuName;
	}
	
	public String getOrderId()
	{
		return orderId;
	}
	
	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	
	public String getParentId()
	{
		return parentId;
	}
	
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrlParams()
	{
		return urlParams;
	}

	public void setUrlParams(String urlParams)
	{
		this.urlParams = urlParams;
	}

	public String getTreeId() {
		return treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}
	
}
