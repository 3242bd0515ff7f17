/*
 * Compound key made of keyCode and keyID, with the public fields and the no-argument constructor
 * that a container-managed key class needs. equals and hashCode both turn each field into text
 * with String.valueOf, so a null field never throws and the two methods stay consistent with each
 * other.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.io.Serializable;

/**
 * Primary key of the KeyCodeDefinition entity: keyCode, keyID.
 */
public class KeyCodeDefinitionPK implements Serializable {
    public String keyCode;
    public String keyID;

    public KeyCodeDefinitionPK() {
    }

    public KeyCodeDefinitionPK(String keyCode, String keyID) {
        this.keyCode = keyCode;
        this.keyID = keyID;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof KeyCodeDefinitionPK)) {
            return false;
        }
        KeyCodeDefinitionPK other = (KeyCodeDefinitionPK) obj;
        return String.valueOf(keyCode).equals(String.valueOf(other.keyCode)) && String.valueOf(keyID).equals(String.valueOf(other.keyID));
    }

    public int hashCode() {
        // For example, keyCode "A" and keyID "B" hash to 65 × 31 + 66 = 2081.
        return String.valueOf(keyCode).hashCode() * 31 + String.valueOf(keyID).hashCode();
    }
}
