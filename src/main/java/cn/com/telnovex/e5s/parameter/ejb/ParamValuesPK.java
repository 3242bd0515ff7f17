/*
 * Composite key of a ParamValues row: row key code, version start date and value column id.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the ParamValues entity: keyCode, startDate, valueID.
 */
public class ParamValuesPK implements Serializable {
    public String keyCode;
    public java.sql.Date startDate;
    public String valueID;

    public ParamValuesPK() {
    }

    public ParamValuesPK(String keyCode, java.sql.Date startDate, String valueID) {
        this.keyCode = keyCode;
        this.startDate = startDate;
        this.valueID = valueID;
    }

    /**
     * Dates are compared by their String.valueOf text, which for java.sql.Date is yyyy-mm-dd. Two
     * dates on the same day therefore match even if their time parts differ.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ParamValuesPK)) {
            return false;
        }
        ParamValuesPK other = (ParamValuesPK) obj;
        return String.valueOf(keyCode).equals(String.valueOf(other.keyCode)) && String.valueOf(startDate).equals(String.valueOf(other.startDate)) && String.valueOf(valueID).equals(String.valueOf(other.valueID));
    }

    /**
     * Equal to (hash(keyCode) + hash(startDate)) * 31 + hash(valueID), so swapping the keyCode and
     * startDate texts gives the same hash. equals still tells such keys apart.
     */
    public int hashCode() {
        return String.valueOf(keyCode).hashCode() * 31 + String.valueOf(startDate).hashCode() * 31 + String.valueOf(valueID).hashCode();
    }
}
