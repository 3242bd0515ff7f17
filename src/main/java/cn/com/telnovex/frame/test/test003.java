/*
 * Gets an id from GenId with the key "wz_update_2006", loads that WZ_TEST row, sets its NAME to
 * the current system time, and saves it with updateValueObject. The count that call returns goes
 * into the form map as the string "jls". Both DAO calls go through the transaction's frame
 * connection.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.utility.GenId;

import org.apache.log4j.Category;

public class test003 extends IBusiness {
    protected transient Category cat = Category.getInstance(this.getClass());

    public test003() {
    }

    public void execute() throws GeneralException {
        ValueObject vo = new ValueObject("WZ_TEST");
        try {
            String id = GenId.getId("wz_update_2006", this.getFrameconn(), 10);
            vo.setString("ID", id);
            cat.debug("  update id = " + id);
            ContentDAO dao = new ContentDAO(this.getFrameconn());
            // vo is replaced by the loaded object, so only NAME is changed on it before it is
            // passed to updateValueObject.
            vo = dao.findByPrimaryKey(vo);
            vo.setString("NAME", DateStyle.getSystemTime());
            int jls = dao.updateValueObject(vo);
            this.getFormHM().put("jls", Integer.toString(jls));
        }
        catch (Exception e) {
            // On any exception jls is left unset and the exception is passed on to the caller.
            e.printStackTrace();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

}
