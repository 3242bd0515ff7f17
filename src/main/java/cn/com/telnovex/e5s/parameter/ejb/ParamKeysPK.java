/*
 * Composite key of a ParamKeys row: the parameter id plus the key column id.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the ParamKeys entity: paramID, keyID.
 */
public class ParamKeysPK implements Serializable {
    public String paramID;
    public String keyID;

    public ParamKeysPK() {
    }

    public ParamKeysPK(String paramID, String keyID) {
        this.paramID = paramID;
        this.keyID = keyID;
    }

    /**
     * Compares both fields through String.valueOf, so two keys whose paramID is null on both sides
     * still match.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ParamKeysPK)) {
            return false;
        }
        ParamKeysPK other = (ParamKeysPK) obj;
        return String.valueOf(paramID).equals(String.valueOf(other.paramID)) && String.valueOf(keyID).equals(String.valueOf(other.keyID));
    }

    /**
     * With paramID "A" (hash 65) and keyID "B" (hash 66), the result is 65 * 31 + 66 = 2081.
     */
    public int hashCode() {
        return String.valueOf(paramID).hashCode() * 31 + String.valueOf(keyID).hashCode();
    }
}
