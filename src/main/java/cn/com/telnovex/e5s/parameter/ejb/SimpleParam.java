package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one value of a simple parameter, in force from its start date; isNew 1 marks the latest (SimpleParamEJB).
 */
public interface SimpleParam extends EJBLocalObject {
    public java.sql.Date getStartDate();

    public String getValue();

    public void setValue(String value);

    public String getOperator();

    public void setOperator(String operator);

    public java.sql.Date getOperateTime();

    public void setOperateTime(java.sql.Date operateTime);

    public Integer getIsNew();

    public void setIsNew(Integer isNew);
}
