/*
 * Composite key of a TableParam row: the row key code and the version start date.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the TableParam entity: keyCode, startDate.
 */
public class TableParamPK implements Serializable {
    public String keyCode;
    public java.sql.Date startDate;

    public TableParamPK() {
    }

    public TableParamPK(String keyCode, java.sql.Date startDate) {
        this.keyCode = keyCode;
        this.startDate = startDate;
    }

    /**
     * Dates are compared by their yyyy-mm-dd text through String.valueOf, so the time part is
     * ignored and null fields match each other.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TableParamPK)) {
            return false;
        }
        TableParamPK other = (TableParamPK) obj;
        return String.valueOf(keyCode).equals(String.valueOf(other.keyCode)) && String.valueOf(startDate).equals(String.valueOf(other.startDate));
    }

    /**
     * With keyCode "A" (hash 65), the result is 65 * 31 = 2015 plus the hash of the date text.
     */
    public int hashCode() {
        return String.valueOf(keyCode).hashCode() * 31 + String.valueOf(startDate).hashCode();
    }
}
