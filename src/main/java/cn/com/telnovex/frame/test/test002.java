/*
 * Gets an id from GenId with the key "wz_delete_2006", loads the WZ_TEST row with that primary
 * key, deletes it, and puts the count returned by deleteValueObject into the form map as the
 * string "jls". The DAO uses the transaction's frame connection both for the lookup and for the
 * delete.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.GenId;

import org.apache.log4j.Category;

public class test002 extends IBusiness {
    protected transient Category cat = Category.getInstance(this.getClass());

    public test002() {
    }

    public void execute() throws GeneralException {
        ValueObject vo = new ValueObject("WZ_TEST");
        try {
            String id = GenId.getId("wz_delete_2006", this.getFrameconn(), 10);
            vo.setString("ID", id);
            cat.debug("  delete id = " + id);
            ContentDAO dao = new ContentDAO(this.getFrameconn());
            // vo is replaced by the object findByPrimaryKey returns, and that loaded object is the
            // one passed to deleteValueObject.
            vo = dao.findByPrimaryKey(vo);
            int jls = dao.deleteValueObject(vo);
            // The count is stored as a string, for example "1" when the delete reports one row.
            this.getFormHM().put("jls", Integer.toString(jls));
        }
        catch (Exception e) {
            // Failures are printed and passed on to the caller.
            e.printStackTrace();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

}
