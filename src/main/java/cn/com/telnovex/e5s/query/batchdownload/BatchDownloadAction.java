/*
 * Exports one batch of query rows to a file written to the response. processExtFile switches the
 * form's selected query to pagination type "2" and installs the given input definitions. It picks
 * an export command by file type and reruns the query for the requested page through
 * BatchQueryManagerService. It then hands the rows, plus the form's output definitions, condition
 * text, user and result, to that command. The form's full row list is saved before the batch query
 * and put back afterwards, so only the batch goes to the file.
 */
package cn.com.telnovex.e5s.query.batchdownload;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.command.DataExportBaseCmd;
import cn.com.telnovex.e5s.query.command.MakeDataFileCmd;
import cn.com.telnovex.e5s.query.command.MakeReportCmd;
import cn.com.telnovex.e5s.query.command.MakeXlsCmd;
import cn.com.telnovex.e5s.query.command.MakeXmlCmd;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @Description 批量导出数据
 */
public class BatchDownloadAction {

	/**
	 * @Title: processExtFile
	 * @Description: 批量导出数据
	 * @param request
	 * @param response
	 * @param paramDefLists
	 * @param serId
	 * @param qryId
	 * @param executeQueryForm
	 * @param user
	 * @param fileType
	 * @param pageIndex
	 * @param pageSize
	 * @throws GeneralException
	 * @throws IOException
	 */
	public void processExtFile(HttpServletRequest request,
			HttpServletResponse response, ArrayList paramDefLists,
			String serId, String qryId, ExecuteQueryForm executeQueryForm,
			UserView user, String fileType, int pageIndex, int pageSize)
			throws GeneralException, IOException {
		executeQueryForm.getSelectedQuery().setPaginationtype("2");
		executeQueryForm.setParamOfInDefs(paramDefLists);
		// File types other than txt, xls, xml and pdf leave cmd null, and the method then returns
		// without writing anything.
		DataExportBaseCmd cmd = null;
		if ("txt".equals(fileType)) {// 文本文件
			cmd = new MakeDataFileCmd();
		} else if ("xls".equals(fileType)) {// EXCEL
			cmd = new MakeXlsCmd();
		} else if ("xml".equals(fileType)) {// XML文件
			cmd = new MakeXmlCmd();
		} else if ("pdf".equals(fileType)) {// PDF文件
			cmd = new MakeReportCmd();
		}

		// 生成文件并下载
		if (cmd != null) {
			String noteExplain = request.getParameter("noteExplain");
			QueryView queryview = executeQueryForm.getSelectedQuery();
			if (noteExplain != null && noteExplain.trim().length() > 0) {
				// A non-blank noteExplain renames the exported query, e.g. explain X and note
				// 1-1000 give X(1-1000); the name stays changed on the form's selected query.
				queryview.setQueryName(queryview.getExplain() + "(" + noteExplain + ")");
			}
			cmd.setQueryView(queryview);
			ArrayList datalist = null;
			//只导出当前批量导出页面的数据。 将listParamOfOutValuesForm中存放全部数据进行备份,再放回去
			ArrayList tempdatalist = executeQueryForm
					.getListParamOfOutValuesForm().getAllList();
			//获取service集合
			datalist = getServiceList(executeQueryForm, user, pageIndex,
					pageSize);
			// Restores the saved rows after getServiceList has replaced them with the batch.
			executeQueryForm.getListParamOfOutValuesForm().setList(tempdatalist);
			cmd.setDataList(datalist); // 设置所有数据结果

			cmd.setParamOfOutDefs(executeQueryForm.getParamOfOutDefs()); // 设置出参列表

			cmd.setParamOfInDefs(executeQueryForm.getParamOfInDefs()); // 设置入参条件

			cmd.setQueryCon(executeQueryForm.getQueryCondition());// 设置条件

			cmd.setUserView(user); // 设置用户视图

			cmd.setResponse(response);//返回值

			cmd.setQueryResult(executeQueryForm.getQueryResult());

			cmd.execute();
		}
	}

	/**
	 * @Title: getServiceList
	 * @Description: 获取service数据
	 * @param executeQueryForm
	 * @param user
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws GeneralException
	 * @throws IOException
	 */
	public ArrayList getServiceList(ExecuteQueryForm executeQueryForm,
			UserView user, int pageIndex, int pageSize)
			throws GeneralException, IOException {
		ArrayList datalist = new ArrayList();
		BatchQueryManagerService queryservice = new BatchQueryManagerService();
		// Results land on the form, not in a return value, so the list is read back from it after
		// the call.
		queryservice.executeQuery(executeQueryForm, user, pageIndex, pageSize);
		datalist = executeQueryForm.getListParamOfOutValuesForm().getAllList();
		return datalist;
	}
}
