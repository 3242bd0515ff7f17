/*
 * Serializable value object for one menu node: id, name, expand flag iscn, URL, description, priv
 * flag, target and module header. toJsString turns a list of these into a JavaScript array of
 * seven-string arrays for the tree page. setUrl(MenuInfo) rewrites a plain URL into a
 * javascript:addDiv(...) call. For that it uses setExtendUrl, which appends the user's person id
 * when the module header starts with SGY and so needs a UserView set through the UserView
 * constructor or setUserView.
 */
package cn.com.telnovex.util.menu;

import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单信息类，用于存放一个菜单中的所有信息信息
 */
public class MenuInfo implements Serializable{

	/**
	 * Read only by setExtendUrl; it stays null under the other constructors.
	 */
	private UserView userView;
	//菜单项节点编号
	private String id;
	
	//菜单项名称
	private String name;
	
	//菜单项能否展开扩展
	//是否树形节点
	private String iscn = "0"; 
	
	//菜单项URL
	private String url;
	
	//显示目标
	private String target = "cqapmain";
	
	//菜单描述信息
	private String desc;
	
	//是否公有，默认为1
	private String priv = "1"; 
	
	//目录归属（以SGY开头时URL附加社工员代码）
	private String qryModuleHeader = "";
	
	public MenuInfo(UserView pUserView){
		this.setUserView(pUserView);
	}
	
	public MenuInfo(){
	}
	
	/**
	 * Leaves priv at "1", target at "cqapmain" and userView null.
	 */
	public MenuInfo(String id, String name, String iscn, String url, String desc){
		this.id = id;
		this.name = name;
		this.iscn = iscn;
		this.url = url;
		this.desc = desc;
	}
	
	public MenuInfo(String id, String name, String iscn, String url,
			String desc, String priv) {
		this.id = id;
		this.name = name;
		this.iscn = iscn;
		this.url = url;
		this.desc = desc;
		this.priv = priv;
	}

	public String getQryModuleHeader() {
		return qryModuleHeader;
	}

	public void setQryModuleHeader(String qryModuleHeader) {
		this.qryModuleHeader = qryModuleHeader;
	}

	/**
	 * Each element prints as ['id','name','iscn',"url",'desc','priv','target']. The URL is in
	 * double quotes so the single quotes inside a javascript:addDiv('...') URL do not end it. A
	 * null list gives "[]", and a null field prints as null.
	 */
	public static String toJsString(List list){
        StringBuffer result = new StringBuffer("[");
        if(list!=null){
            int size = list.size();
            for(int i=0;i<size;i++){
            	// The list must hold only MenuInfo objects, or the cast throws ClassCastException.
            	MenuInfo object = (MenuInfo)list.get(i);
                result.append("['")
                      .append(object.getId())
                      .append("','")
                      .append(object.getName())
                      .append("','")
                      .append(object.getIscn())
                      .append("',\"")
                      .append(object.getUrl())
                      .append("\",'")
                      .append(object.getDesc())
                      .append("','")
                      .append(object.getPriv())
                      .append("','")
                      .append(object.getTarget())
                      .append("']");
                // The comma goes only between elements, so there is no trailing comma.
                if(i!=size-1){
                    result.append(",");
                } 
            }
        }
        result.append("]");
        return result.toString();
	}
	
	/**
	 * 将菜单URL包装为javascript:addDiv调用，必要时附加社工员代码
	 * 
	 */
	public void setUrl(MenuInfo menuInfo) {
		// Any exception, such as a null URL or a missing UserView for an SGY header, is swallowed
		// and leaves the URL as it was.
		try{
			// URLs that already start with javascript: are left alone, so calling this twice does
			// not wrap the URL twice.
			if(!menuInfo.getUrl().startsWith("javascript:")){
				String tmpUrl = setExtendUrl(menuInfo);
				// The menu name fills both the first and second argument of addDiv, followed by
				// the extended URL.
				tmpUrl = "javascript:addDiv('" + menuInfo.getName() + "','"
						+ menuInfo.getName() + "','" + tmpUrl + "')";
				menuInfo.setUrl(tmpUrl);
			}
		}catch(Exception e){
		}
		
		
	}
	
	/**
	 * 为特殊的菜单附加参数，如 社工员代码等
	 * 
	 */
	public String setExtendUrl(MenuInfo menuInfo) {
		String tmpUrl = menuInfo.getUrl();
	    // Prefix test ignores case and skips a null header. Example: header "sgyList", URL
	    // "a.do?x=1" and person id P give "a.do?x=1&paraidSSGLYDM=P&sgy_dm=P".
	    if(menuInfo.getQryModuleHeader() != null && 
	    		menuInfo.getQryModuleHeader().toUpperCase().startsWith("SGY")){
	    	tmpUrl +="&paraidSSGLYDM=" + menuInfo.getUserView().getPersonId()
	    			+ "&sgy_dm=" + menuInfo.getUserView().getPersonId();
	    }
		return tmpUrl;
	}	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public void setIscn(String iscn) {
		this.iscn = iscn;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIscn() {
		return iscn;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPriv() {
		return priv;
	}
	public void setPriv(String priv) {
		this.priv = priv;
	}

	public UserView getUserView() {
		return userView;
	}

	public void setUserView(UserView userView) {
		this.userView = userView;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
