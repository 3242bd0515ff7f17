/*
 * Runs a paginated database query built from form input and hands the rows back to the form.
 * executeUseTransaction reads the "input" data set from the form map and copies thirteen of its
 * fields into an ordered parameter list. It then calls the DAO's named method "findResult" with
 * the page object, and stores the resulting list and the same pagination under "output".
 */
package cn.com.telnovex.cqap.cmd;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;
import java.util.List;


public class FindResultCmd extends UseTransactionTran {

	// Shared across all calls
	private static List resultList = null;

	public FindResultCmd() {
	}

	public void executeUseTransaction() throws GeneralException {
		DataSetQuery cqapInputDs = (DataSetQuery) getFormHM().get("input");
		ValueObject inputVo = (ValueObject) cqapInputDs.getData();
		DataSet cqapOutDs = DataSetHelper.getDataSet("output");

		Pagination pagination = (Pagination) cqapInputDs.getPage();
		List voList = new ArrayList();

		try {
			{
				// Values go into the list in a fixed order, eleven strings then two dates, and the
				// DAO receives them in that order, so adding or moving a field changes which value
				// lands where in the query.
				List paraList = new ArrayList();

				paraList.add(inputVo.getString("DWSBH"));
				paraList.add(inputVo.getString("NSR_ID"));
				paraList.add(inputVo.getString("NSR_MC"));
				paraList.add(inputVo.getString("SWJG_QJ_DM"));
				paraList.add(inputVo.getString("SWJG_DM"));
				paraList.add(inputVo.getString("SSGLYDM"));
				paraList.add(inputVo.getString("SB_GSJZBL"));
				paraList.add(inputVo.getString("SB_GSBXBL"));
				paraList.add(inputVo.getString("SB_XZQH_DM"));
				paraList.add(inputVo.getString("SB_DWSSHY_DM"));
				paraList.add(inputVo.getString("SB_DWLX_DM"));
				paraList.add(inputVo.getDate("SB_CBRQS"));
				paraList.add(inputVo.getDate("SB_CBRQZ"));

				CommDao dao = new CommDao(getFrameconn());
				// The DAO is built on the command's connection, and 2000 is passed as its rows
				// argument alongside the pagination.
				voList = dao.findByMethodAndRowsAndPagination(new ValueObject("OUTPUT"),
						"findResult", paraList, pagination, 2000);
			}

		} catch (Exception e) {

			e.printStackTrace();
			// The stack trace is printed and any exception from the block is converted to a
			// GeneralException, so failures reach the caller as that type.
			throw GeneralExceptionHandler.Handle(e);
		}
		// When the query throws, the error is passed on to the caller and no output is set.
		cqapOutDs.setData(voList);
		cqapOutDs.setPage(pagination);
		getFormHM().put("output", cqapOutDs);
	}

}
