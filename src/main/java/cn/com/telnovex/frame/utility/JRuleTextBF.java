/*
 * Builds the HTML for a text input whose validation rule is read from the FieldRule table, keyed
 * by a domain name and a field name. Callers set the input name, domain, field and default value
 * through a constructor or setRules, then pass a JDBC connection through setConnection. toString
 * queries the table, copies the matching row into fields, and writes an INPUT tag with an onBlur
 * call to a checkText script function. getCheckRule runs the same lookup but returns the markup
 * from the closing quote of the NAME value onward. Both return empty text when there is no
 * connection, no domain, no matching row or a database error.
 */
package cn.com.telnovex.frame.utility;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JRuleTextBF implements Serializable{
    private String strTextName;
    private String strDomainName;
    private String strFieldName;

    /**
     * These four fields are filled by each lookup and keep the last row read, so a later call that
     * finds no row leaves the earlier values in place.
     */
    private String strFieldCNName;
    private String strFieldType;
    private String strDefValue;

    private int strRuleID;
    private String strRuleName;
    private String strRuleArgs;

    /**
     * Only the statements built from this connection are closed here, so the caller keeps
     * ownership of the connection itself.
     */
    private Connection conn;


    /**
     * Leaves strDefValue null, so toString writes VALUE="null" unless setRules supplies a value
     * first.
     */
    public JRuleTextBF() {

    }

    /**
     * Passes an empty default so the tag gets VALUE="" instead of the text "null".
     */
    public JRuleTextBF(String strTextName, String strDomainName, String strFieldName) {
        this(strTextName, strDomainName, strFieldName, "");
    }

    public JRuleTextBF(String strTextName, String strDomainName, String strFieldName, String strDefValue) {
        this.strTextName = strTextName;
        this.strDomainName = strDomainName;
        this.strFieldName = strFieldName;
        this.strDefValue  = strDefValue;
    }

    public void setRules(String strTextName, String strDomainName, String strFieldName, String strDefValue) {
        this.strTextName = strTextName;
        this.strDomainName = strDomainName;
        this.strFieldName = strFieldName;
        this.strDefValue  = strDefValue;
    }

    public void setRules(String strTextName, String strDomainName, String strFieldName) {
        setRules(strTextName, strDomainName, strFieldName, "");
    }

    public void setConnection(Connection conn) {
        this.conn = conn;
    }

    /**
     * Replaces the five characters that could close a quoted attribute or start markup, e.g. a"b
     * becomes a&quot;b. A null input stays null, and StringBuffer.append then writes the text
     * "null".
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes apostrophes for a single-quoted script string, then escapes the result for use
     * inside a double-quoted attribute. A null input stays null.
     */
    private static String escapeScriptString(String value) {
        if (value == null) {
            return null;
        }
        return escapeAttribute(value.replace("'", "\\'"));
    }

    public String toString() {
        if (conn == null) {
            return "";
        }

        StringBuffer sbRetn = new StringBuffer("");

        // When no domain is set, the buffer stays empty and the result is an empty string.
        if (strDomainName != null) {
            String strSQL = null;
            PreparedStatement stmt = null;

            try {
                strSQL = "select field_cnname, field_type, rule_id, rule_args from FieldRule where " +
                    "Domain_NAME = ? and FIELD_NAME = ?";
                stmt = conn.prepareStatement(strSQL);
                stmt.setString(1, strDomainName);
                stmt.setString(2, strFieldName);
                ResultSet rs = stmt.executeQuery();
                // Only the first matching row is used.
                if (rs.next()) {
                    this.strFieldCNName = rs.getString("field_cnname");
                    this.strFieldType = rs.getString("field_type");
                    this.strRuleID = rs.getInt("rule_id");
                    this.strRuleArgs = rs.getString("rule_args");
                }
                else {
                    return "";
                }
            }
            catch (SQLException sqlEx) {
                sqlEx.printStackTrace();
                return "";
            }
            finally {
                // The finally block closes the statement on the early returns too, and any error
                // from close is dropped.
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException closeEx) { }
                }
            }

            // Example: with name "amt", default "5", rule_id 1, rule_args "10" and field_cnname
            // "Amount", the result is <INPUT TYPE="text" VALUE="5" NAME="amt" MAXLENGTH="10"
            // onBlur="checkText(this, 'Amount', '1', '10')">.
            sbRetn.append("<INPUT TYPE=\"text\" VALUE=\"");
            sbRetn.append(escapeAttribute(strDefValue));
            sbRetn.append("\" NAME=\"");
            sbRetn.append(escapeAttribute(strTextName));
            // For rule ids 1 and 2, rule_args also serves as the input's MAXLENGTH.
            if ((strRuleID == 1) || (strRuleID == 2)) {
                sbRetn.append("\" MAXLENGTH=\"");
                sbRetn.append(strRuleArgs);
            }
            sbRetn.append("\" onBlur=\"checkText(this, '");
            sbRetn.append(escapeScriptString(strFieldCNName));
            sbRetn.append("', '");
            // The int rule id is written in decimal inside quotes, so the script receives it as a
            // string.
            sbRetn.append(strRuleID);
            sbRetn.append("', '");
            sbRetn.append(escapeScriptString(strRuleArgs));
            sbRetn.append("')\">");

            // A field_type of null or "0" adds no asterisk, and any other value marks the field as
            // required.
            if(strFieldType != null && !strFieldType.equals("0")){
                sbRetn.append(" <font color='red'>*</font>");
            }
        }

        return sbRetn.toString();
    }

    /**
     * Gives the same text as toString minus everything up to and including the NAME value, so the
     * caller must write the tag's opening and NAME value itself and leave that quote open.
     */
    public String getCheckRule(){
        if (conn == null) {
            return "";
        }

        StringBuffer sbRetn = new StringBuffer("");

        if (strDomainName != null) {
            String strSQL = null;
            PreparedStatement stmt = null;

            try {
                strSQL = "select field_type, field_cnname, field_type, rule_id, rule_args from FieldRule where " +
                    "Domain_NAME = ? and FIELD_NAME = ?";
                stmt = conn.prepareStatement(strSQL);
                stmt.setString(1, strDomainName);
                stmt.setString(2, strFieldName);
                ResultSet rs = stmt.executeQuery();
                if (rs.next()) {
                    this.strFieldCNName = rs.getString("field_cnname");
                    this.strFieldType = rs.getString("field_type");
                    this.strRuleID = rs.getInt("rule_id");
                    this.strRuleArgs = rs.getString("rule_args");
                }
                else {
                    return "";
                }
            }
            catch (SQLException sqlEx) {
                sqlEx.printStackTrace();
                return "";
            }
            finally {
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException closeEx) { }
                }
            }

            // The output starts with a closing quote, which ends the NAME value the caller has
            // already written.
            if ((strRuleID == 1) || (strRuleID == 2)) {
                sbRetn.append("\" MAXLENGTH=\"");
                sbRetn.append(strRuleArgs);
            }
            sbRetn.append("\" onBlur=\"checkText(this, '");
            sbRetn.append(escapeScriptString(strFieldCNName));
            sbRetn.append("', '");
            sbRetn.append(strRuleID);
            sbRetn.append("', '");
            sbRetn.append(escapeScriptString(strRuleArgs));
            sbRetn.append("')\">");

            if(strFieldType != null && !strFieldType.equals("0")){
                sbRetn.append(" <font color='red'>*</font>");
            }
        }

        return sbRetn.toString();
    }

}
