/*
 * Runs a paged command: the final execute reads the Pagination stored under "PageObject" in the
 * form map, calls the subclass's perform, then writes pageObject back under the same key.
 * setPageSize and setShowAll change the current pageObject only when one exists. Before execute
 * has loaded the object, they do nothing unless clearPageObject has created one.
 */
package cn.com.telnovex.frame.busirealization.transaction;

import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.exception.GeneralException;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PageCmd extends IBusiness {
    private static Log log = LogFactory.getLog(PageCmd.class);
    protected Connection connOfWZ = null;
    protected boolean wzConnAutoCommit = true;
    protected Pagination pageObject = null;
    static protected Boolean showProcessTimesFlag = null;



    protected void getObjects() {
        // A missing "PageObject" entry leaves pageObject null, which perform must allow for; a
        // value of another type throws ClassCastException here.
        pageObject = (Pagination) this.getFormHM().get("PageObject");
    }

    protected void setObject() {
        this.getFormHM().put("PageObject", pageObject);
    }

    public Pagination getPageObject() {
        return pageObject;
    }

    public void setConnOfWZ(Connection conn) {
        connOfWZ = conn;
    }

    public void setPageSize(int pageSize) {
        if (pageObject != null) {
            pageObject.setCountOfPage(pageSize);
        }
    }
    public void setShowAll(boolean showAll){
        if (pageObject != null) {
            pageObject.setShowAll(showAll);
        }
    }

    @Override
    public final void execute() throws GeneralException {
        getObjects();
        // If perform throws, setObject is skipped, so the form map keeps its earlier entry and any
        // replacement made during perform is lost.
        perform();
        setObject();
    }

    public void clearPageObject() {
        // Discards the loaded state, including any page size set earlier, and the new object is
        // what execute stores after perform.
        this.pageObject = new Pagination(20);
    }

    public abstract void perform() throws GeneralException;

}
