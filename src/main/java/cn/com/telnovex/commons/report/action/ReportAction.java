/*
 * Dispatches report requests by the suffix of the mapped action path: CreateReport, GetReportDef,
 * ListAllReports or ListReportHis. Each branch reads an id from the request, fills a command
 * object and runs it through the inherited execute. It then copies the command's results into the
 * shared ReportForm that the forwarded page reads. A missing id sends the user to the global error
 * forward with a message key and page title. A GeneralException from any command goes to the same
 * forward, carrying the exception's error code and description.
 */
package cn.com.telnovex.commons.report.action;

import cn.com.telnovex.commons.report.command.CreateReportCmd;
import cn.com.telnovex.commons.report.command.GetReportDefCmd;
import cn.com.telnovex.commons.report.command.ListAllReportCmd;
import cn.com.telnovex.commons.report.command.ListReportHisCmd;
import cn.com.telnovex.commons.report.util.ReportConfig;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**报表管理
 */
public class ReportAction extends ActionBase
{

	/**
	 * 根据提交的动作执行相应的命令处理方法
	 * @see cn.com.telnovex.e5s.utility.ActionBase#performIt(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward performIt(ActionMapping anActionMapping, ActionForm anActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse) throws ServletException, IOException
	{
		ActionErrors errors = new ActionErrors();
		ActionForward forward = null;
		// Matching is by suffix, so any mapping whose path ends in one of the four names reaches
		// that branch. A path matching none leaves forward null and falls through to the final
		// return.
		String	path = anActionMapping.getPath();
		// The cast requires every mapping routed here to be configured with a ReportForm. Any
		// other form type throws ClassCastException, which the GeneralException handler does not
		// catch.
		ReportForm form =(ReportForm)anActionForm;
		try {
			if( path.endsWith( "CreateReport") ) {
				//创建报表
				if( aHttpServletRequest.getParameter("print") != null ) {
					// Only null counts as missing; an empty reportId is passed on to the command
					// unchanged.
					String reportId = aHttpServletRequest.getParameter( "reportId");
					if( reportId == null ) {
						errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.parameter.insufficentparameter"));
						forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
						aHttpServletRequest.setAttribute(WebConstant.title, "报表管理");
						aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
						saveErrors(aHttpServletRequest, errors);
						return forward;	
					}
					form.getParamOfInValues();
					CreateReportCmd cmd = new CreateReportCmd();
					cmd.setReportId(reportId);
					// Parameter values come from the form's input definitions in index order, and
					// the query remark is built from the same definitions as name=value pairs.
					cmd.setParamOfInValues(form.getParamOfInValues());
					cmd.setQueryRemark( form.getQueryRemark());
					// execute is inherited from ActionBase. Command failures that arrive as
					// GeneralException are handled by the catch block at the end.
					execute(cmd, aHttpServletRequest);
					forward = anActionMapping.findForward("DisplayCreateReportResult");
					return forward;
				} {
					// Without the print parameter nothing is generated, and the request goes back
					// to the mapping's input page.
					forward = new ActionForward(anActionMapping.getInput());	
					return forward;
				}
	
			} else if( path.endsWith( "GetReportDef") ) {
				//获取指定报表的定义
				String reportId = aHttpServletRequest.getParameter( "reportId");
				if( reportId == null ) {
					errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.parameter.insufficentparameter"));
					forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
					aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
					aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
					saveErrors(aHttpServletRequest, errors);
					return forward;	
				}
				GetReportDefCmd cmd = new GetReportDefCmd();
				cmd.setReportId(reportId);
				execute(cmd, aHttpServletRequest);	
				form.setSelectedReport( cmd.getReportView());
				form.setClassId(cmd.getClassId());
				form.setClassName( cmd.getClassName());
				form.setReportId( cmd.getReportId());
				form.setReportName( cmd.getReportName());
				// These definitions are what ReportForm.validate, getParamOfInValues and
				// getQueryRemark iterate over.
				form.setParamOfInDefs( cmd.getParamOfInDefs());
				// Each display branch sets the common report URL from ReportConfig for the page.
				form.setCommonUrl( ReportConfig.getReportUrl());
				forward = anActionMapping.findForward("GetReportDef");
				return forward;
			} else if( path.endsWith( "ListAllReports") ) {
				//查询指定类别的报表列表
				String classId = aHttpServletRequest.getParameter( "classId");
				if( classId == null ) {
					// The listing branches use a query-specific message key, while the create and
					// definition branches use a parameter key.
					errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.query.insufficentQuery"));
					forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
					aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
					aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
					saveErrors(aHttpServletRequest, errors);
					return forward;	
				}
				ListAllReportCmd cmd = new ListAllReportCmd();
				cmd.setClassId(classId);
				execute(cmd, aHttpServletRequest);
				// The class id echoed back is the request parameter, while the class name comes
				// from the command.
				form.setClassId(classId);
				form.setClassName( cmd.getClassName());
				form.getListReportForm().setList( cmd.getListReport());
				form.setCommonUrl( ReportConfig.getReportUrl());
				forward = anActionMapping.findForward("ListAllReports");
				return forward;
			} else if( path.endsWith( "ListReportHis") ) {
				//查询指定报表的生成历史记录
				String	reportId = aHttpServletRequest.getParameter( "reportId");
				if( reportId == null ) {
					errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.query.insufficentQuery"));
					forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
					aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
					aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
					saveErrors(aHttpServletRequest, errors);
					return forward;	
				}
				ListReportHisCmd cmd = new ListReportHisCmd();
				cmd.setReportId(reportId);
				execute(cmd, aHttpServletRequest);
				form.setClassId( form.getClassId());
				form.setClassName( cmd.getClassName());
				// History rows go into the separate history pagination form, leaving
				// listReportForm untouched.
				form.getListReportFormHis().setList( cmd.getListReportHis());
				// Class id and name are taken from the command here, although the request supplies
				// only reportId.
				form.setClassId( cmd.getClassId());
				form.setClassName( cmd.getClassName());
				form.setReportId( cmd.getReportId());
				form.setReportName( cmd.getReportName());
				form.setSelectedReport( cmd.getReportView());
				form.setCommonUrl( ReportConfig.getReportUrl());
				forward = anActionMapping.findForward("ListReportHis");
				return forward;
			}
		} catch(GeneralException e) {
			e.printStackTrace();
			// The exception's description is exposed as request attribute errordesc, and its error
			// code becomes the message key, so the error page can show both.
			aHttpServletRequest.setAttribute( "errordesc", e.getErrorDescription());
			errors.add( ActionErrors.GLOBAL_ERROR, new ActionError(e.getErrorCode()));
			saveErrors(aHttpServletRequest, errors);
			forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			return forward;
		}
		
		// Reached only when the path matched none of the four suffixes; forward is still null
		// here.
		return forward;
	}

}
