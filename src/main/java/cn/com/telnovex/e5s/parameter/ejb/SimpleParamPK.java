/*
 * Composite key of a SimpleParam row: the parameter id and the date its value starts.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the SimpleParam entity: paramID, startDate.
 */
public class SimpleParamPK implements Serializable {
    public String paramID;
    public java.sql.Date startDate;

    public SimpleParamPK() {
    }

    public SimpleParamPK(String paramID, java.sql.Date startDate) {
        this.paramID = paramID;
        this.startDate = startDate;
    }

    /**
     * Dates are compared by their yyyy-mm-dd text through String.valueOf, and null fields match
     * each other.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof SimpleParamPK)) {
            return false;
        }
        SimpleParamPK other = (SimpleParamPK) obj;
        return String.valueOf(paramID).equals(String.valueOf(other.paramID)) && String.valueOf(startDate).equals(String.valueOf(other.startDate));
    }

    /**
     * With paramID "A" (hash 65), the result is 65 * 31 plus the hash of the date text, so a
     * one-day change of startDate changes the hash.
     */
    public int hashCode() {
        return String.valueOf(paramID).hashCode() * 31 + String.valueOf(startDate).hashCode();
    }
}
