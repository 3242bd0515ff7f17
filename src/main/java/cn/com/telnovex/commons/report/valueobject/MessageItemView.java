/*
 * Serializable carrier for one asynchronous report request: report id, parameter values, query
 * remark and requesting user. It travels inside a JMS ObjectMessage and is read by MsgReportBean.
 */
package cn.com.telnovex.commons.report.valueobject;

import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageItemView implements Serializable {

    private String reportId;//报表ID
    /**
     * Passed unchanged to createReport as its parameter list; its elements must also be
     * serializable for the message to be built.
     */
    private ArrayList paramOfInValues;//参数列表
    private String queryRemark;
    /**
     * Must be serializable too, since it is part of this object's serialized form.
     */
    private UserView userView;

    public ArrayList getParamOfInValues() {
        return paramOfInValues;
    }

    public String getQueryRemark() {
        return queryRemark;
    }

    public String getReportId() {
        return reportId;
    }

    public UserView getUserView() {
        return userView;
    }

    public void setParamOfInValues(ArrayList paramOfInValues) {
        this.paramOfInValues = paramOfInValues;
    }

    public void setQueryRemark(String queryRemark) {
        this.queryRemark = queryRemark;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

}
