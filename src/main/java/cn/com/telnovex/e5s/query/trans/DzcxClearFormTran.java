/*
 * Resets the form map: it puts a fresh conditionPamaHM and listForm and then clears the whole map,
 * so the map ends empty, those two entries included.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxClearFormTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category.getInstance(getClass());
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			cat.debug("=========HashMap_Clear_end===========");
			this.getFormHM().put("conditionPamaHM",new HashMap());
			this.getFormHM().put("listForm", new PaginationForm());
			this.getFormHM().clear();
			
			cat.debug("=========HashMap_Clear_end===========");
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);

			}
			// Any failure is logged only in debug mode and rethrown as the exception built by
			// Handle.
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
