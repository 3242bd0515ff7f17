/*
 * Turns the column arrays that the page posts for table QRYDSANGLE into one DataObject per grid
 * row and passes them on through the framework's form map. validate stores the query id on b_query
 * and rebuilds al on b_save or b_addcol. assembleToHM then publishes al under "dsanglelist" with
 * t_dsid, and separateFromHM shows in the list form whatever "dsanglelist" the map holds
 * afterwards.
 */
package cn.com.telnovex.qrydef.actionform.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QrydsAngleForm extends BaseForm {
	private String tableName = QryContent.check("QRYDSANGLE");
	
	private String t_dsid;   //查询定义

	private ArrayList al;  //页面对象和dataobject队对
    /**
     * Order matters: rows are created only while reading the first entry, so no later field may
     * post more values than ANGLENUM does.
     */
    private String[] fieldArray={"ANGLENUM","ANGLENM","FIELD","PARAID"};
	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		
		if(request.getParameter("b_query")!=null){
			this.setT_dsid(request.getParameter("tqryid"));  //获取查询id
		}
		if(request.getParameter("b_save")!=null||request.getParameter("b_addcol")!=null){
			al = new ArrayList();
			for(int col=0;col<fieldArray.length;col++){
				String[] tmpValue=request.getParameterValues("String("+fieldArray[col]+")");
				if(tmpValue==null) continue;
				for(int row=0;row<tmpValue.length;row++){
					// Value n of every field goes into row n; e.g. ANGLENUM=[1,2] and
					// ANGLENM=[a,b] give the rows {1,a} and {2,b}.
					if(col==0)al.add(row,new DataObject(tableName));
					((DataObject)al.get(row)).setString(fieldArray[col], tmpValue[row]);
				}
			}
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
				this.getFormHM().put("dsanglelist", al);}
			this.getFormHM().put("t_dsid", this.getT_dsid());
	}
	
	public void separateFromHM(){
		ArrayList dsanglelist = (ArrayList)this.getFormHM().get("dsanglelist");
		this.getListForm().setList(dsanglelist);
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
