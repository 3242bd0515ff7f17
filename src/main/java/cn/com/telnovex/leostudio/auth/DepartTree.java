/*
 * Builds a three-level department tree (one root, its children, and their children) from
 * DepartmentBean lookups and caches the rendered tree text per URL prefix. getInstance creates one
 * shared instance and reuses it for every url. A url not yet cached switches the instance's url
 * field and rebuilds, so every node link starts with that url. getTreeData(String) only reads the
 * static cache and never rebuilds.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.auth.bean.DepartmentBean;
import cn.com.telnovex.leostudio.util.tree.AppletTreeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 部门树列表
 * </p>
 */

public class DepartTree extends AppletTreeData{

	/**
	 * Created on the first getInstance call; later calls reuse it whatever url they pass.
	 */
	private static DepartTree _instance = null ;
	private String url = "" ;

	/**
	 * Maps a url prefix to the tree text from load; an entry is stored only when getTreeData()
	 * returns non-null.
	 */
	private  static HashMap treeDataMap = new HashMap();
	
	private DepartTree(String url){
		
		this.setCloseImage("roadmap.gif");
		this.setOpenImage("roadmap.gif");
		
		this.url = url ;
		
		this.load();
	}
	
	public static synchronized DepartTree getInstance(String url){

		if(_instance == null) {
			_instance = new DepartTree(url);
		}

		synchronized(_instance){
			// A url already cached returns at once, and the url field keeps whatever url was
			// loaded last.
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
		 // Removing first means that if the new render is null, no entry remains for this url.
		 treeDataMap.remove(this.url);
		 
		 this.load();
	 }
	
	/**
	 * Returns null for any url that no getInstance or reload call has loaded yet.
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
		
		DepartmentBean departBean = new DepartmentBean();

		String funId = "000000";
			
		ArrayList rootList = departBean.getDepartment(funId,"%");

		// The first row for id 000000 becomes the level-0 node, so the lookup must return at least
		// one row or get(0) throws.
		DepartmentVO vo = (DepartmentVO)rootList.get(0);
		// With url "dept.jsp?" and id "000000", the link is "dept.jsp?depart_id=000000".
		addNode( 0, vo.getDepartname(), url + "depart_id=" + vo.getDepartid() );

		// Level 1 holds the children of 000000 and level 2 their children; departments deeper than
		// that are never added.
		ArrayList substationList = departBean.getChildDepart( "000000" ,"%");

		DepartmentVO substationVO = null;
		DepartmentVO sectionVO = null;
		for(int i=0 ; i<substationList.size();i++){

			substationVO = (DepartmentVO)substationList.get(i);

			this.addNode(1, substationVO.getDepartname(), url + "depart_id=" + substationVO.getDepartid());

			String subId = substationVO.getDepartid() ;
			ArrayList sectionList = departBean.getChildDepart(subId, "%");
			for(int j = 0; j<sectionList.size();j++){
				sectionVO = (DepartmentVO)sectionList.get(j);
				// Ids ending in "0000" are left out of level 2, e.g. "120000" is skipped while
				// "120100" is added.
				if(!sectionVO.getDepartid().endsWith("0000")){
					addNode(2,sectionVO.getDepartname(),url + "depart_id=" + sectionVO.getDepartid());
				}
			}

		}

		String tmp = getTreeData();
		if( tmp != null ){
			treeDataMap.put(url,tmp);
		}
	}
	
	public static void main(String[] arg){

		DepartTree ut = DepartTree.getInstance("sss");
		System.out.println(ut.getTreeData());

	}
}
