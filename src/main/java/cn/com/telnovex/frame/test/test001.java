/*
 * Inserts one WZ_TEST row. Its ID comes from GenId with the key "wz_add_2006", the frame
 * connection and 10; NAME holds the system time, ADDRESS the first ten characters of it, and
 * DM_FLAG is "1". The count returned by addValueObject is stored in the form map as the string
 * "jls".
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.utility.GenId;

//添加WZ_TEST表
public class test001 extends IBusiness {

    public test001() {
    }

    public void execute() throws GeneralException {
        ValueObject vo = new ValueObject("WZ_TEST");
        try {
            String id = GenId.getId("wz_add_2006", this.getFrameconn(), 10);
            vo.setString("ID", id);
            vo.setString("NAME", DateStyle.getSystemTime());
            // A system-time string shorter than ten characters would throw here, and the catch
            // block would wrap that exception.
            vo.setString("ADDRESS", DateStyle.getSystemTime().substring(0, 10));
            vo.setString("DM_FLAG", "1");
            ContentDAO dao = new ContentDAO(this.getFrameconn());
            // Any failure is passed to the caller, so jls is not put in the form map.
            int jls = dao.addValueObject(vo);
            this.getFormHM().put("jls", Integer.toString(jls));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed, wrapped by GeneralExceptionHandler.Handle, and thrown as a
            // GeneralException.
            throw GeneralExceptionHandler.Handle(e);
        }
    }

}
