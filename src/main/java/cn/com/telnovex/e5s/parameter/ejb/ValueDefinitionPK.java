/*
 * Composite key of a ValueDefinition row: the parameter id plus the value column id.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the ValueDefinition entity: paramID, valueID.
 */
public class ValueDefinitionPK implements Serializable {
    public String paramID;
    public String valueID;

    public ValueDefinitionPK() {
    }

    public ValueDefinitionPK(String paramID, String valueID) {
        this.paramID = paramID;
        this.valueID = valueID;
    }

    /**
     * Compares both fields by their String.valueOf text, so null on both sides matches.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ValueDefinitionPK)) {
            return false;
        }
        ValueDefinitionPK other = (ValueDefinitionPK) obj;
        return String.valueOf(paramID).equals(String.valueOf(other.paramID)) && String.valueOf(valueID).equals(String.valueOf(other.valueID));
    }

    /**
     * With paramID "A" (hash 65) and valueID "B" (hash 66), the result is 65 * 31 + 66 = 2081.
     */
    public int hashCode() {
        return String.valueOf(paramID).hashCode() * 31 + String.valueOf(valueID).hashCode();
    }
}
