/*
 * Wraps an ExecuteQueryForm so that callers can clear its stored query result.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;

/**查询控制
 *
 */
public class QueryControl {
	ExecuteQueryForm form;
	
	public QueryControl(ExecuteQueryForm form) {
		this.form = form;
		
	}
	
	public void clearCurrentResult(){
		form.setQueryResult(null);
	}

}
