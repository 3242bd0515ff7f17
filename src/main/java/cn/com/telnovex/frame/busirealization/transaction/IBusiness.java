/*
 * Holds the per-call context a business object runs with: the form map for input and output, the
 * user, a database connection with a statement, result set and row set, and a transaction info
 * view. Subclasses such as BaseTransactionTran and PageCmd read the form map and the connection
 * inside execute. The setters must therefore run before execute is called. The class itself
 * performs no checks and no closing of the JDBC objects it holds.
 */
package cn.com.telnovex.frame.busirealization.transaction;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.sql.RowSet;

public abstract class IBusiness implements Serializable {
    /**
     * The map is stored and returned as the same object, so entries a subclass puts in, such as
     * "PageObject" or "otp.ajax.message", are seen by whoever passed the map in.
     */
    protected HashMap formHM;
    protected UserView user;
    protected Connection frameconn;/**db连接*/
    protected PreparedStatement frameps;
    protected ResultSet framerus;
    protected RowSet frameros;
    protected TransInfoView transInfoView;

    /**
     * 执行事务
     */
    public  abstract void execute() throws GeneralException;

    public UserView getUser() {
        return user;
    }

    public void setUser(UserView user) {
        this.user = user;
    }

    public HashMap getFormHM() {
        return formHM;
    }

    public void setFormHM(HashMap formHM) {
        this.formHM = formHM;
    }


    public Connection getFrameconn() {
        return frameconn;
    }

    public PreparedStatement getFrameps() {
        return frameps;
    }

    public RowSet getFrameros() {
        return frameros;
    }

    public ResultSet getFramerus() {
        return framerus;
    }

    public void setFrameconn(Connection frameconn) {
        this.frameconn = frameconn;
    }

    public void setFrameps(PreparedStatement frameps) {
        this.frameps = frameps;
    }

    public void setFrameros(RowSet frameros) {
        this.frameros = frameros;
    }

    public void setFramerus(ResultSet framerus) {
        this.framerus = framerus;
    }

    public TransInfoView getTransInfoView() {
        return transInfoView;
    }

    public void setTransInfoView(TransInfoView transInfoView) {
        this.transInfoView = transInfoView;
    }
}
