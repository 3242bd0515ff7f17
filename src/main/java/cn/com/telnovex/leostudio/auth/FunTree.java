/*
 * Builds the user function tree by walking function items recursively from the empty id and adding
 * a node for every item, leaf or not. The rendered text is cached per url in a static map.
 * getInstance shares one instance and rebuilds only for a url not yet cached. reload(url) switches
 * the url and rebuilds it.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.auth.bean.FunItemBean;
import cn.com.telnovex.leostudio.util.tree.AppletTreeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * <b>用户功能树列表</b>
 * </p>
 */

public class FunTree extends AppletTreeData {

	private static FunTree _instance = null ;
	private String url = "" ;

	private  static HashMap treeDataMap = new HashMap();
	public FunTree(){
		this.load();
	}
	/**
	 * @param url
	 */
	private FunTree(String url){

		this.setCloseImage("roadmap.gif");
		this.setOpenImage("roadmap.gif");

		this.url = url ;

		this.load();
	}
	/**
	 * @param url
	 * @return
	 */
	public static synchronized FunTree getInstance(String url){

		if( _instance == null ){
			_instance = new FunTree( url );
		}

		synchronized( _instance ){

		// The url field is switched before load so every link in the rebuilt text uses the
		// requested prefix.
		if( treeDataMap.containsKey( url) == false ){
			_instance.url = url;
			_instance.load();
		}
		}

		return _instance;
	}
	/**
	 * 
	 * @param url
	 */
	public synchronized void reload( String url ) {

		this.url = url ;
		// url is set first, so the entry removed here is the one load stores again.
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

		// The parent id followed by "__" is queried, e.g. "" gives "__" and "01" gives "01__"; an
		// empty list stops that branch.
		ArrayList tmpList = funBean.getFunItems(funId+"__");
		if(tmpList.size() == 0){
			return ;
		}

		for(int j = 0; j<tmpList.size();j++){

			FunItemVO nextVO = (FunItemVO)tmpList.get(j);

			// Every item gets a node, unlike FunGrantTree, which skips items whose isleaf is not
			// "0".
			this.addNode(nextVO.getLevelno(), nextVO.getFunname(), url + "fun_id=" + nextVO.getFunid()," ","wf_pink.gif","wf_pink.gif");


			this.loadChildData(nextVO.getFunid());

		}
	}
	public static void main(String[] arg){

		// Builds a fresh tree outside the shared instance and cache, then prints its text.
		FunTree ut = new FunTree("SysFunItemInfo.jsp?");
		System.out.println(ut.getTreeData());

	}
	
	

}
