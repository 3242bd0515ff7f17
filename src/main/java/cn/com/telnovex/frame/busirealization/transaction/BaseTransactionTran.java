/*
 * Runs a business transaction with uniform error handling: execute calls the subclass's
 * executeUseTransaction and passes any exception through GeneralExceptionHandler.Handle before
 * throwing the result. Subclasses get DAOs that are built lazily over the connection inherited
 * from IBusiness. They also get two kinds of helper: one records an info message in the form map
 * and lets the transaction continue, the other throws an error message.
 */
package cn.com.telnovex.frame.busirealization.transaction;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.CommDaoV2;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import org.apache.log4j.Logger;

public abstract class BaseTransactionTran extends IBusiness {
    private CommDao commdao;
    private CommDaoV2 commdaov2;

    protected String getDataPermission() {
        return getUser().getDataPermission();
    }

    protected final Logger log = Logger.getLogger(this.getClass());

    /**
     * The DAO is built from the connection getFrameconn returns on the first call and is then
     * reused, so setFrameconn must run before this; a connection set later never reaches an
     * existing DAO.
     */
    protected CommDao getCommdao() {
        if (this.commdao == null) {
            this.commdao = new CommDao(this.getFrameconn());
        }
        return this.commdao;
    }

    protected CommDaoV2 getCommdaov2() {
        if (this.commdaov2 == null) {
            this.commdaov2 = new CommDaoV2(this.getFrameconn());
        }
        return this.commdaov2;
    }

    protected void responseInfoMessage(String title) {
        responseInfoMessage(title, title);
    }

    protected void responseInfoMessage(String title, String message) {
        // The message goes into the shared form map under "otp.ajax.message" instead of being
        // thrown, so work continues, and a second call replaces the first message.
        GeneralException messageInfo = new GeneralException(title, message, null, "Info");
        getFormHM().put("otp.ajax.message", messageInfo);
    }

    protected void responseErrorMessage(String title) throws GeneralException {
        responseErrorMessage(title, title);
    }

    protected void responseErrorMessage(String title, String message) throws GeneralException {
        responseErrorMessage(title, message, null);
    }

    protected void responseErrorMessage(String title, String message,
                                        Throwable cause) throws GeneralException {
        // This method throws on every path, so code after a call to it never runs; the cause is
        // attached only when it is non-null.
        GeneralException e = new GeneralException(title, message, null, "Error");
        if (cause != null) {
            e.setException(cause);
        }
        throw e;
    }


    @Override
    public void execute() throws GeneralException {
        try {
            executeUseTransaction();
        } catch (Exception ex) {
            // Both checked and unchecked exceptions land here, including a GeneralException raised
            // by responseErrorMessage, so each one reaches the caller as whatever Handle returns.
            throw GeneralExceptionHandler.Handle(ex);
        }
    }

    public abstract void executeUseTransaction() throws Exception;

    public Logger getLog() {
        return log;
    }

}
