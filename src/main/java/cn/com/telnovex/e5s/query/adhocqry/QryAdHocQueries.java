/*
 * Reads the query form and user left in the HTTP session and turns the form's input and output
 * parameters into what the ad hoc lookup needs. The constructor loads both session attributes at
 * once, so the getters work on the state present at construction unless the setters replace it.
 * getExactParam gives a colon-joined ID string of the kind GetHocList splits. getParam gives a
 * list of ID and name maps without duplicates.
 */
package cn.com.telnovex.e5s.query.adhocqry;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.log.CatLoggerWrap;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Function: 实现临时查询条件的获取
 */
@SuppressWarnings("unchecked")
public class QryAdHocQueries {
	
	private static transient CatLoggerWrap cat = new CatLoggerWrap();
	
	private HttpServletRequest request;

	private ExecuteQueryForm form = new ExecuteQueryForm();

	/**
	 * The constructor overwrites both defaults with the session values, which may be null.
	 */
	private UserView user = new UserView();

	public QryAdHocQueries(HttpServletRequest req) {	
		this.request = req;	
		getFormForReq();
	}

	/* 模糊查找查询列表 */
	public List getQueryListFuzzy() {
		return null;
	}

	/* 精确查找参数列表*/
	public String getExactParam(){		
		String result = "";
		Iterator paramInIter = form.getParamOfInDefs().iterator();		
		while(paramInIter.hasNext()){
			ParameterOfInDef inparam = ((ParameterOfInDef)paramInIter.next());
			if(inparam.getParaid()!=null && !inparam.getParaid().equals("")){
				// Every kept ID is followed by ":", so P1 and P2 give "P1:P2:"; null or blank IDs
				// are skipped.
				result+=inparam.getParaid()+":";
			}
		}
		return result;
	}
	/* 精确查找参数列表 */
	public List getParam() {		
		List array = new ArrayList();
		Map map = new HashMap();
		Iterator paramInIter = form.getParamOfInDefs().iterator();		
		while(paramInIter.hasNext()){
			ParameterOfInDef inparam = ((ParameterOfInDef)paramInIter.next());
			if(inparam.getParaid()!=null && !inparam.getParaid().equals("")){
				map.put("paramkey", inparam.getParaid());
				map.put("name", inparam.getParameterName());
				// contains compares maps by content, so an ID with the same name in both inputs
				// and outputs is listed once, but the same ID with a different name is listed
				// twice.
				if(!array.contains(map)){
					array.add(map);
				}
				// A new map is needed after each use so entries already added are not changed.
				map = new HashMap();
			}
		}
		Iterator paramoutIter = form.getParamOfOutDefs().iterator();
		while(paramoutIter.hasNext()){
			ParameterOfOutDef outparam = ((ParameterOfOutDef)paramoutIter.next());
			if(outparam.getParaid()!=null && !outparam.getParaid().equals("")){
				map.put("paramkey", outparam.getParaid());
				map.put("name", outparam.getParameterName());
				if(!array.contains(map)){
					array.add(map);
				}
				map = new HashMap();
			}
		}
		return array;
	}

	
	private void getFormForReq(){
		if(request==null){
			cat.error("[QryAdHocQueries.getForm]request = null");
		}	
		// 传递表单
		form = (ExecuteQueryForm) request.getSession().getAttribute("executeQueryForm");
		user = (UserView) request.getSession().getAttribute("userView");
		if(form==null){
			cat.error("[QryAdHocQueries.getForm]= null");
		}
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public ExecuteQueryForm getForm() {
		return form;
	}

	public void setForm(ExecuteQueryForm form) {
		this.form = form;
	}

	public UserView getUser() {
		return user;
	}

	public void setUser(UserView user) {
		this.user = user;
	}
	
}
