/*
 * Runs each child query in the list through AjaxChildQueryMethod on a fresh form. It writes one
 * text response pairing every target div with a label and its row count, and writes nothing when
 * the list is empty.
 */
package cn.com.telnovex.e5s.query.ajaxchildquery;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes the row counts of child queries back to the page.
 */
public class AjaxChildQueryAction {

	public void getChildResultNum(ArrayList list,HttpServletResponse response, UserView user)
			throws Exception {
		
		PrintWriter out = null;
		int num = 0;
		String urlPath = "";
		// The content type is set before getWriter so the writer uses the GB2312 charset.
		response.setContentType("text/html; charset=gb2312");
		out = response.getWriter();
		String outValue = "";
		if (list.size() > 0) {
			for (int ajnum = 0; ajnum < list.size(); ajnum++) {
				AjaxChildQueryObject ajaxChildQueryObject = (AjaxChildQueryObject) list.get(ajnum);
				String divName=ajaxChildQueryObject.getDivIdName();
				String qryid=ajaxChildQueryObject.getQryid();
				String serid=ajaxChildQueryObject.getSerid();
				HashMap map=ajaxChildQueryObject.getParaidValue();
				AjaxChildQueryMethod ajaxChildQueryMethod = new AjaxChildQueryMethod();
				num = ajaxChildQueryMethod.execute(new ExecuteQueryForm(),serid,qryid,user,map);
				// A positive count shows the query URL; zero or less shows the child query value,
				// each followed by the count in parentheses.
				if(num>0){
					urlPath=ajaxChildQueryObject.getQueryUrl()+"("+num+")";
				}else{
					urlPath=ajaxChildQueryObject.getChildQueryValue()+"("+num+")";
				}
				
				// entries are joined as divName@#value, separated by #@
				if ("".equals(outValue)) {
					// Two entries give, for example, d1@#url(3)#@d2@#label(0).
					outValue+=divName+"@#"+urlPath;
				} else {
					outValue+="#@"+divName+"@#"+urlPath;
				}
			}	
			out.print(outValue);
			out.flush();
			out.close();
		}
	}
	
}
