/*
 * Holds the state the report pages show and submit: current class and report identity, paginated
 * report and history lists, the selected report definition and its input parameter definitions.
 * The parameter definitions are the hub of the form. validate checks required values on them,
 * getParamOfInValues turns their values into an index-ordered list, and getQueryRemark renders
 * them as a readable name=value summary, resolving coded values through CodeManager. Both derived
 * getters rebuild their field on every call instead of returning a stored value.
 */
package cn.com.telnovex.commons.report.action;

import cn.com.telnovex.commons.report.valueobject.ParamOfInDefView;
import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * The two PaginationForm members are created eagerly, so the action can set their lists without
 * null checks.
 */
public class ReportForm extends ActionForm
{
	//当前分类ID
	private String classId = "";
	//当前分类名称
	private String className = "";
	//当前报表ID
	private String reportId = "";
	//当前报表名称
	private String reportName = "";
	//当前所选报表
	private ReportDefView selectedReport = null;
	//某一类别下的所有报表
	private PaginationForm listReportForm = new PaginationForm();
	//当前所选报表生成历史记录
	private ReportDefView selectedReportHis = null;
	//某一报表下的生成历史记录
	private PaginationForm listReportFormHis = new PaginationForm();
	
	//报表输入参数定义
	private Vector	paramOfInDefs = null;
	
	//报表输入参数值
	private ArrayList paramOfInValues = null;
	
	//查询条件描述
	private String queryRemark = null;
	
	//生成报表所需统一URL
	private String commonUrl = "";
	
	private FormFile plFile;

	public String getClassId()
	{
		return classId;
	}
	public void setClassId(String classId)
	{
		this.classId = classId;
	}
	public String getClassName()
	{
		return className;
	}
	public void setClassName(String className)
	{
		this.className = className;
	}
	/**
	 * Returns the stored Vector itself, typed as Collection, or null before any definition has
	 * been set.
	 */
	public Collection getParamOfInDefs()
	{
		return paramOfInDefs;
	}
	public void setParamOfInDefs(Vector paramOfInDefs)
	{
		this.paramOfInDefs = paramOfInDefs;
	}
	
	/**
	 * 提取出当前记录
	 * @param nIdx 记录序号
	 * @return 对应的输入参数定义,不存在时返回null
	 */
	public ParamOfInDefView getParamOfInDefs( int nIdx )
	{
        // Walks the collection counting positions until nIdx. An index past the end, or a negative
        // one, yields null, and a null collection throws NullPointerException, so callers check
        // for null first, as validate does.
        Iterator itr = paramOfInDefs.iterator();
        int i = 0;
        while( itr.hasNext())
        {
       	    ParamOfInDefView item = (ParamOfInDefView)itr.next();
       	    if( i == nIdx )
        	    return item;
       	    i++;
        }
        return null;
	}
	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors(); 
		try
		{
			// With no definitions loaded there is nothing to check, so the form is valid.
			if( paramOfInDefs == null )
				return errors;
			for( int i = 0; i < paramOfInDefs.size(); i++)
			{
	            // The first parameter with a null or blank name ends validation and returns the
	            // errors collected so far; later parameters are not checked.
	            if( this.getParamOfInDefs(i).getParamName() == null  )
	            	return errors;
	            if( this.getParamOfInDefs(i).getParamName().trim().length() == 0)
	            	return errors;
	            String strIsNeed = this.getParamOfInDefs(i).getIsNeed();
	            if( strIsNeed != null )
	            {
		            // A required flag of "1" makes a null or whitespace-only value an error. Each
		            // failing parameter adds another error under the query property.
		            if( strIsNeed.trim().equals("1"))
		            {
			            String strValue = this.getParamOfInDefs(i).getValue();
			            if( strValue == null )
			            	errors.add("query",new ActionError("err.query.ParamInValueInvalid"));
			            else if( strValue.trim().length() == 0)
			            	errors.add("query",new ActionError("err.query.ParamInValueInvalid"));
		            }
		            String strParamType = this.getParamOfInDefs(i).getParamType();
		            if(strParamType != null)
			            if( strParamType.trim().equals("1"))
			            {
		            	}
	                
	            }
			}
		}
		catch(Exception e)
		{
        	// Any runtime failure while reading definitions, such as an element that is not a
        	// ParamOfInDefView, is reported as the same invalid-value error instead of
        	// propagating.
        	errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
		}
		return errors;
	}

	

	public PaginationForm getListReportForm()
	{
		return listReportForm;
	}
	public void setListReportForm(PaginationForm listReportForm)
	{
		this.listReportForm = listReportForm;
	}
	public PaginationForm getListReportFormHis()
	{
		return listReportFormHis;
	}
	public void setListReportFormHis(PaginationForm listReportFormHis)
	{
		this.listReportFormHis = listReportFormHis;
	}
	public ReportDefView getSelectedReport()
	{
		return selectedReport;
	}
	public void setSelectedReport(ReportDefView selectedReport)
	{
		this.selectedReport = selectedReport;
	}
	public ReportDefView getSelectedReportHis()
	{
		return selectedReportHis;
	}
	public void setSelectedReportHis(ReportDefView selectedReportHis)
	{
		this.selectedReportHis = selectedReportHis;
	}
	
	public String getReportName()
	{
		return reportName;
	}
	public void setReportName(String reportName)
	{
		this.reportName = reportName;
	}
	public String getReportId()
	{
		return reportId;
	}
	public void setReportId(String reportId)
	{
		this.reportId = reportId;
	}
	public ArrayList getParamOfInValues()
	{
		// The field is rebuilt on each call. With no definitions the method returns null, not the
		// empty list just assigned.
		paramOfInValues = new ArrayList();
		if(paramOfInDefs == null)
			return null;
		for( int i = 0; i < paramOfInDefs.size(); i++)
		{
			ParamOfInDefView paraOfInDef = (ParamOfInDefView)paramOfInDefs.get(i);
			// Values are copied as they are, including null or untrimmed strings, and each list
			// position matches its definition's index.
			paramOfInValues.add( paraOfInDef.getValue());
		}
		return paramOfInValues;
	}
	public void setParamOfInValues( ArrayList paramOfInValues )
	{
		this.paramOfInValues = paramOfInValues;
	}
	
	public String getQueryRemark()
	{
		// Rebuilt on each call, and parameters whose trimmed value is empty are left out.
		queryRemark = "";
		if(paramOfInDefs == null)
			return "";
		for( int i = 0; i < paramOfInDefs.size(); i++)
		{
			ParamOfInDefView paraOfInDef = (ParamOfInDefView)paramOfInDefs.get(i);
			String strValue = paraOfInDef.getValue();
			if( strValue == null )
				strValue = "";
			strValue = strValue.trim();
			if(strValue.length() > 0)
			{
				// Only parameters with hasCode "1" are translated, and "#" is shown as the all
				// label. Otherwise the code type up to any "(" names the code table, so codeType
				// "abc(x)" with value "5" looks up item 5 in table abc.
				if(paraOfInDef.getHasCode() != null)
					if(paraOfInDef.getHasCode().equals("1"))
						if(strValue.equals("#"))
							strValue = "全部";
						else
						{	
							// codeType must be non-null for coded parameters; a null one throws
							// NullPointerException, which this method does not catch.
							String	strCodeName = paraOfInDef.getCodeType();
							if( strCodeName.indexOf("(") >= 0)
								strCodeName = strCodeName.substring(0, strCodeName.indexOf("(") );
				            // The singleton is obtained before the static lookup by table name and
				            // code number.
				            CodeManager.getInstance();
				            strValue = CodeManager.getCodeItemByNo(strCodeName, strValue).getCodeName();
						}
				
				// A code item with a null name is shown as an empty value.
				if( strValue == null ) strValue = "";
				// Each entry is prefixed with two spaces. For example, parameters A and B with
				// values "1" and blank give "  A=1", since B is skipped.
				queryRemark = queryRemark + "  " + paraOfInDef.getParamName() + "=" + strValue;	
			}
		}
		return queryRemark;
	}
	public String getCommonUrl()
	{
		return commonUrl;
	}
	public FormFile getPlFile()
	{
		return plFile;
	}
	public void setCommonUrl(String commonUrl)
	{
		this.commonUrl = commonUrl;
	}
	public void setPlFile(FormFile plFile)
	{
		this.plFile = plFile;
	}
	
	
}
