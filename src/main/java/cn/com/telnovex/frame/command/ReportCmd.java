/*
 * Produces a report by running the business class named in its stored definition. execute calls
 * createReport, which takes reportId from the request's form map and loads the definition row
 * through getReportView. It then creates the IBusiness class named by CRTCLASS, hands it the
 * request's view, form map and user, runs it, and copies the form map and user back into the
 * request. The JDBC objects used by getReportView are kept in fields and closed before that method
 * returns.
 */
package cn.com.telnovex.frame.command;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.OrgView;
import cn.com.telnovex.frame.valueobject.ReportView;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.struts.command.CommandBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ReportCmd extends CommandBase {

	// 结果集<Viewbean>
	private ArrayList orgList = new ArrayList();

	private OrgView orgView = new OrgView();

	private transient Category cat = Category.getInstance("cn.com.telnovex.frame.command.ReportCmd");

	private TransInfoView transInfoView = new TransInfoView();
	/**
	 * These are set and closed within each getReportView call, and after it returns they still
	 * point at closed objects.
	 */
	private DBConnectionMgr dbConn=null;
	private Connection conn=null;
	private PreparedStatement ps=null;
	private ResultSet rs=null;

	public void execute() throws GeneralException {
		cat = Category.getInstance("cn.com.telnovex.frame.command.ReportCmd");
		createReport();

	}

	public TransInfoView getTransInfoView() {
		return transInfoView;
	}

	public void setTransInfoView(TransInfoView transInfoView) {
		this.transInfoView = transInfoView;
	}
	
	
	 public ReportView getReportView(String reportId) throws GeneralException{
			
	        String qryContent=null;
			String sSql = "select RPTCLS.CLSID,RPTCLS.CLSNME,RPTDEF.RPTID,RPTDEF.RPTNM,RPTDEF.REMARK,";
			sSql += "RPTDEF.FNMPRE,RPTDEF.STOREPL,RPTDEF.CRTCLASS,RPTDEF.DATAFROMTYPE,RPTDEF.DATAFROMID,";
			sSql += "RPTDEF.DATA_PART_ID FROM  RPTCLS,RPTDEF ";
	        // (+) is Oracle's outer-join marker. Since RPTDEF.RPTID must equal the bound id, only
	        // definitions with that id are returned.
	        sSql+="WHERE RPTCLS.CLSID=RPTDEF.CLSID(+) AND RPTDEF.RPTID=?";
	        System.out.println("ReportCmd sql"+sSql);
	        ReportView reportView=null;
	        try {
	        	// 连接供接口使用的数据库
				dbConn=new DBConnectionMgr();

		        conn=dbConn.getConnection();
				ps=conn.prepareStatement(sSql);
				ps.setString(1, reportId);

				rs = ps.executeQuery();
				// Only the first row is read, by column position in select order.
				if(rs.next()){
					reportView=new ReportView();
					reportView.setClassId(rs.getString(1));
					reportView.setClassName(rs.getString(2));
					reportView.setReportId(rs.getString(3));
					reportView.setReportName(rs.getString(4));
					reportView.setRemark(rs.getString(5));
					reportView.setFileNamePrefix(rs.getString(6));
					reportView.setStorePlace(rs.getString(7));
					reportView.setCreateClass(rs.getString(8));
					reportView.setDataFromType(rs.getString(9));
					reportView.setDataFromId(rs.getString(10));
					reportView.setData_part_id(rs.getString(11));
					// 数据来源类型为空时默认为2
					if(reportView.getDataFromType()==null){
						reportView.setDataFromType("2");
						}
					if(reportView.getDataFromType().trim().length()==0){
						reportView.setDataFromType("2");
						}
					
					}else{
					// 否则抛出异常
					throw new GeneralException("", "此打印功能不存在", "",
								"");

				}
			} catch (SQLException sqle) {
				throw new GeneralException("", "报表参数设置不当，请检查", "",
						"");
			} catch (GeneralException e) {
				// Rethrown as is, so the not-found error is not wrapped by the generic handler
				// below.
				throw e;
			}catch (Exception e) {

				e.printStackTrace();
	            GeneralExceptionHandler handler =new GeneralExceptionHandler();
	            throw handler.Handle(e);

			} finally {

				// Closes in reverse order of opening. Any failure while closing is caught and
				// ignored, so it cannot replace the returned view or the thrown exception.
				try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();

				if (conn != null && !conn.isClosed())
					conn.close();

				} catch (Exception e) {

				}

			}
			return reportView;
	        
	    }
	
	public void createReport() throws GeneralException{
        
        ReportView reportView=null;
        String pdfTempPath=SystemConfig.getPdfTempPath();
        String pdfUrlPath=SystemConfig.getPdfUrlPath();
		
		// This is read before the try, so a value under "reportId" that is not a String raises
		// ClassCastException unwrapped.
		String reportId=(String)this.getTransInfoView().getFormHM().get("reportId");
		
		try {
			// 首先取报表定义参数
			reportView = this.getReportView(reportId);
			if (reportView == null) {
				throw new GeneralException(
						"err.report.NoThisReportDef");

			}
			
//			 判断数据来源类型
			String strDataFromType = reportView.getDataFromType();
			
//			 如果为空不能兼容
			if (strDataFromType == null) {
				throw new GeneralException(
						"err.report.InValidDataFromType");
			}
			// The class must be loadable, have a no-argument constructor and implement IBusiness.
			// Any failure here goes to GeneralExceptionHandler.
			IBusiness trans = (IBusiness) Class.forName(reportView.getCreateClass()).newInstance();
			// perform the function
			trans.setTransInfoView(this.getTransInfoView());
			trans.setFormHM(this.getTransInfoView().getFormHM());
			trans.setUser(getTransInfoView().getUserView());
			// Inputs are set before execute. Afterwards the business object's form map and user
			// replace the request's, so callers see the results through getTransInfoView.
			trans.execute();
			// 回写执行结果
			this.getTransInfoView().setFormHM(trans.getFormHM());
			this.getTransInfoView().setUserView(trans.getUser());
			return ;

		} catch (GeneralException e) {
			throw e;
		} catch (Exception e) {
			GeneralExceptionHandler handler = new GeneralExceptionHandler();
			throw handler.Handle(e);
		}
		
	}

}
