/*
 * Builds the function tree for the grant screen by walking function items recursively from the
 * empty id. Nodes are added only for items whose isleaf is "0", and the rendered text is cached
 * per url in a static map. getInstance shares one instance and rebuilds when asked for an uncached
 * url. reload rebuilds for the url currently held.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.auth.bean.FunItemBean;
import cn.com.telnovex.leostudio.util.tree.AppletTreeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * <b>用户功能树列表,权限授权画面专用</b>
 * </p>
 */

public class FunGrantTree extends AppletTreeData{

	private static FunGrantTree _instance = null ;
	private String url = "" ;

	private static HashMap treeDataMap = new HashMap();
	/**
	 * Loads with url "" and without setting images, so each link starts with "fun_id=".
	 */
	public FunGrantTree(){
		this.load();
	}
	/**
	 * @param url
	 */
	private FunGrantTree(String url){

		this.setCloseImage("roadmap.gif");
		this.setOpenImage("roadmap.gif");

		this.url = url ;

		this.load();
	}
	/**
	 * @param url
	 * @return
	 */
	public static FunGrantTree getInstance(String url){

		if(_instance == null) {
			_instance = new FunGrantTree(url);
		}

		if( treeDataMap.containsKey( url) == false ){
			_instance.url = url;
			_instance.load();
		}

		return _instance;
	}
	/**
	 * Takes no url, unlike the DepartTree and FunTree versions, so it always refreshes the url
	 * loaded last.
	 */
	public synchronized void reload( ) {
		
		treeDataMap.remove(this.url);

		this.load();
	}
	/**
	 * @param url
	 * @return
	 */
	public String getTreeData( String url ){

		return (String)treeDataMap.get(url);

	}
	/**
	 * 获取树形数据
	 * 
	 */
	private synchronized void load(){

		this.reset();
		
		// Recursion starts from the empty id, so the first query asks for "__".
		loadChildData("");

		String tmp = getTreeData();
		if( tmp != null ){
			treeDataMap.put(url,tmp);
		}
	}
	/**
	 * @param funId
	 */
	private void loadChildData(String funId){

		FunItemBean funBean = new FunItemBean();

		// Each call queries the parent id followed by "__", e.g. "01" becomes "01__"; an empty
		// result ends that branch.
		ArrayList tmpList = funBean.getFunItems(funId+"__");
		if(tmpList.size() == 0){
			return ;
		}

		for(int j = 0; j<tmpList.size();j++){

			FunItemVO nextVO = (FunItemVO)tmpList.get(j);

			// 只为非叶子功能添加节点，子功能仍然继续加载
			if(nextVO.getIsleaf() != null && nextVO.getIsleaf().equals("0")){
				// The node level comes from the item's levelno, not from how deep the recursion
				// is.
				this.addNode(nextVO.getLevelno(), nextVO.getFunname(), url + "fun_id=" + nextVO.getFunid()," ","wf_pink.gif","wf_pink.gif");
			}

			this.loadChildData(nextVO.getFunid());

		}
	}

	public static void main(String[] arg){

		FunGrantTree ut = new FunGrantTree("SysFunItemInfo.jsp?");
		System.out.println(ut.getTreeData());

	}
}
