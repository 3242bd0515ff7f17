/*
 * Builds a person tree with departments at levels 0 and 1 and their people at level 2. Level 0
 * holds the children of department 000000, and level 1 their children whose id does not end in
 * "0000". Only person nodes carry a link built from url. Nothing is cached or shared, so each
 * construction queries again.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.auth.bean.DepartmentBean;
import cn.com.telnovex.leostudio.auth.bean.PersonBean;
import cn.com.telnovex.leostudio.util.tree.AppletTreeData;

import java.util.ArrayList;

/**
 * <p>
 * <b>用户级树形列表</b>
 * </p>
 */

public class PersonTree extends AppletTreeData{

	private String url = "" ;

	/**
	 * @param url
	 */
	public PersonTree(String url){

		this.setCloseImage("roadmap.gif");
		this.setOpenImage("roadmap.gif");

		this.url = url ;

		this.load();
	}

	/**
	 * 获取树形数据
	 * 
	 */
	private void load(){
		DepartmentBean departBean = new DepartmentBean();

		ArrayList substationList = departBean.getChildDepart( "000000" ,"%");

		DepartmentVO substationVO = null;
		DepartmentVO sectionVO = null;
		for(int i=0 ; i<substationList.size();i++){

			substationVO = (DepartmentVO)substationList.get(i);

			// Department nodes get " " as their link; only person nodes link to url.
			this.addNode(0, substationVO.getDepartname(), " ");
			// People of a level-0 department are added at level 2 directly under it, before its
			// level-1 children.
			getUserNode(substationVO);

			String subId = substationVO.getDepartid() ;
			ArrayList sectionList = departBean.getChildDepart(subId, "%");
			for(int j = 0; j<sectionList.size();j++){
				sectionVO = (DepartmentVO)sectionList.get(j);
				if(!sectionVO.getDepartid().endsWith("0000")){
					addNode(1,sectionVO.getDepartname()," ");
					getUserNode(sectionVO);
				}
			}
		}
	}
	/**
	 * 添加部门下的人员节点
	 * 
	 * @param dpartvo
	 */
	private  void getUserNode(DepartmentVO dpartvo){

		PersonBean personBean = new PersonBean();

		ArrayList persons = personBean.getPersonByDepartId(dpartvo.getDepartid());

		for(int k = 0; k<persons.size();k++){
			PersonVO vo = (PersonVO)persons.get(k);
			// With url "a.jsp?x=1", a person P1 in department D1 named N1 links to
			// "a.jsp?x=1&person_id=P1&user_name=...&depart_id=D1&depart_name=N1".
			this.addNode(2, vo.getName(), url + "&person_id=" + vo.getPersonid() + "&user_name=" + vo.getName() + "&depart_id=" + vo.getDepartid()+ "&depart_name=" + vo.getDepartname(),  " ", "it_wf.gif", "it_wf.gif" );
		}


	}
	public static void main(String[] arg){

		PersonTree ut = new PersonTree("pw_lcdy.jsp?leostudio.request.serviceID=pwgl_lcdy_07");
		System.out.println(ut.getTreeData());

	}
}
