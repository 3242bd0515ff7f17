/*
 * Collects the rows of table QRYDSIN, posted as one array per field, and hands them to the
 * framework's form map together with dropdown data read from the session. validate refreshes the
 * dropdowns, takes the query id from b_query or, on b_rsh, from the session form, and rebuilds al
 * on b_save or b_addcol. assembleToHM publishes al as "dsinlist" with the id and the dropdowns,
 * and separateFromHM lists the "dsinlist" the map holds.
 */
package cn.com.telnovex.qrydef.actionform.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QrydsInForm extends BaseForm {
	private String tableName = QryContent.check("QRYDSIN");
	
	private String t_dsid;   //查询定义
	private ArrayList al;  //页面对象和dataobject队对
	
	//下拉框内容
	private List qryConList;
	private String[] allColsInSelectedTblText;
	private String[] fieldArray= {"PARANUM","PARATP","PARANM","PROPARA","PARAID","FIELD","DFTVLU","HASCODE","CODETP","PARAFMT"};
	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Read on every request; QrydsdefForm removes both attributes on enter, which leaves them
		// null here until they are set again.
		HttpSession session = request.getSession();
		qryConList= (List) session.getAttribute("qryConList");
		allColsInSelectedTblText= (String[]) session.getAttribute("allColsInSelectedTblText");
		
		if(request.getParameter("b_query")!=null){
			this.setT_dsid(request.getParameter("tqryid"));  //获取查询id
		}
		
		if(request.getParameter("b_rsh")!=null){
			// b_rsh expects a QrydsInForm stored in the session under "qrydsInForm" and reuses its
			// id.
			QrydsInForm qif = (QrydsInForm) session.getAttribute("qrydsInForm");
			this.setT_dsid(qif.getT_dsid());
		}
		
		if(request.getParameter("b_save")!=null||request.getParameter("b_addcol")!=null){
			al = new ArrayList();
			for(int col=0;col<fieldArray.length;col++){
				String[] tmpValue=request.getParameterValues("String("+fieldArray[col]+")");
				if(tmpValue==null) continue;
				for(int row=0;row<tmpValue.length;row++){
					// PARANUM values create the rows, so e.g. PARANUM=[1,2] yields two rows that
					// every later field fills by index.
					if(col==0)al.add(row,new DataObject(tableName));
					((DataObject)al.get(row)).setString(fieldArray[col], tmpValue[row]);
				}
			}
			// Each row gets DSID from t_dsid, so the id must already be set by b_query or b_rsh
			// when a save arrives.
			for(int row=0;row<al.size();row++){
				DataObject dataObj=((DataObject)al.get(row));
				dataObj.setString("DSID", this.getT_dsid());
				
			}
		}
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	public void assembleToHM(){
			if(this.getEvent().equals("b_save")||this.getEvent().equals("b_addcol")){
				this.getFormHM().put("dsinlist", al);}
			this.getFormHM().put("t_dsid", this.getT_dsid());
			this.getFormHM().put("qryConList", qryConList);
			this.getFormHM().put("allColsInSelectedTblText", allColsInSelectedTblText);
	}
	
	public void separateFromHM(){
		ArrayList dsinlist = (ArrayList)this.getFormHM().get("dsinlist");
		this.getListForm().setList(dsinlist);
	}

	public String getT_dsid() {
		return t_dsid;
	}


	public void setT_dsid(String tDsid) {
		t_dsid = tDsid;
	}

	public String[] getFieldArray() {
		return fieldArray;
	}

	public void setFieldArray(String[] strings) {
		fieldArray = strings;
	}
}
