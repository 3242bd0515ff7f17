/*
 * Reads up to 499 WZ_TEST rows through the DAO and copies the ID, NAME, ADDRESS and DM_FLAG
 * columns of each row into a ValueObject, then puts the list into the form map under "retlist".
 * The result set is stored with setFrameros, and each read goes back through getFrameros.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.util.ArrayList;

public class test004 extends IBusiness {
    public test004() {
    }

    public void execute() throws GeneralException {
        ContentDAO dao = new ContentDAO(this.getFrameconn());
        ArrayList list = new ArrayList();
        try {
            // The condition rownum < 500 caps the result at 499 rows. The empty list passed to
            // search supplies no parameters because the query has no placeholders.
            String sql = " select * from WZ_TEST where rownum < 500 ";
            this.setFrameros(dao.search(sql, new ArrayList()));
            while (this.getFrameros().next()) {
                ValueObject vo = new ValueObject("WZ_TEST");
                vo.setString("ID", this.getFrameros().getString("ID"));
                vo.setString("NAME", this.getFrameros().getString("NAME"));
                vo.setString("ADDRESS", this.getFrameros().getString("ADDRESS"));
                vo.setString("DM_FLAG", this.getFrameros().getString("DM_FLAG"));
                list.add(vo);
            }
            // An empty table still produces an empty list under "retlist".
            this.getFormHM().put("retlist",list);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

}
