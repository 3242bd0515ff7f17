/*
 * Renders an HTML text input, or only its attribute tail, from the FieldRule row that matches a
 * domain name and a field name. A constructor or setRules supplies the names, the input name and
 * the default value. A JDBC connection must be given with setConnection before toString or
 * getCheckRule is called, or they return an empty string. Each rendering call queries the row
 * again, overwrites the cached rule fields and builds markup with values escaped for HTML or for
 * JavaScript inside HTML attributes. A missing row or an SQL error also yields an empty string.
 */
package cn.com.telnovex.frame.utility;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * <p> Title: TaxPlatform </p>
 * <p> Description: </p>
 * <p> 用于处理录入界面通用控件录入框的生成 </p>
 * <p> 按FIELD为主体 </p>
 */

public class JRuleText implements Serializable {
  private String strTextName = null;
  private String strDomainName = null;
  private String strFieldName = null;
  private String strFieldCNName = null;
  private String strFieldType = null;
  private String strDefValue = null;
  /**
   * Holds the rule_id column as an int; the values 1 and 2 make rule_args act as a MAXLENGTH.
   */
  private int strRuleID;
  private String strRuleName = null;
  private String strRuleArgs = null;
  private java.sql.Connection conn = null;
  private String explain = null;

  /**
   * default constructor
   */
  public JRuleText() {
  }

  /**
   * Constructor
   * @param strTextName String
   * @param strDomainName String
   * @param strFieldName String
   */
  public JRuleText(
      String strTextName, String strDomainName, String strFieldName) {
    // The default value becomes an empty string, so the VALUE attribute renders empty rather than
    // as null.
    this(strTextName, strDomainName, strFieldName, "");
  }

  /**
   * Constructor
   * @param strTextName String
   * @param strDomainName String
   * @param strFieldName String
   * @param strDefValue String
   */
  public JRuleText(
      String strTextName, String strDomainName, String strFieldName,
      String strDefValue) {
    this.strTextName = strTextName;
    this.strDomainName = strDomainName;
    this.strFieldName = strFieldName;
    this.strDefValue = strDefValue;
  }

  /**
   * 设置规则
   * @param strTextName String
   * @param strDomainName String
   * @param strFieldName String
   * @param strDefValue String
   */
  public void setRules(
      String strTextName, String strDomainName, String strFieldName,
      String strDefValue) {
    this.strTextName = strTextName;
    this.strDomainName = strDomainName;
    this.strFieldName = strFieldName;
    this.strDefValue = strDefValue;
  }

  /**
   * 设置规则
   * @param strTextName String
   * @param strDomainName String
   * @param strFieldName String
   */
  public void setRules(
      String strTextName, String strDomainName, String strFieldName) {
    setRules(strTextName, strDomainName, strFieldName, "");
  }

  /**
   * 设置数据库连接
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    // The connection is only used here and is never closed by this class. The statement and the
    // result set are closed by try-with-resources.
    this.conn = conn;
  }

  /**
   * 返回串对象
   * @return String
   */
  public String toString() {
    if (conn == null) {
      return "";
    }

    StringBuffer sbRetn = new StringBuffer("");

    // With no domain name, the query is skipped and the empty buffer is returned.
    if (strDomainName != null) {
      try {
        String strSQL =
            "select field_cnname, field_type, rule_id, rule_args from FieldRule where Domain_NAME = ?" +
            " and FIELD_NAME = ?";

        try (PreparedStatement stmt = conn.prepareStatement(strSQL)) {
          stmt.setString(1, strDomainName);
          stmt.setString(2, strFieldName);
          try (ResultSet rs = stmt.executeQuery()) {
            // Only the first matching row is used.
            if (rs.next()) {
              strFieldCNName = rs.getString("field_cnname");
              strFieldType = rs.getString("field_type");
              strRuleID = rs.getInt("rule_id");
              strRuleArgs = rs.getString("rule_args");
            }
            else {
              return "";
            }
          }
        }
      }
      catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        return "";
      }
      // A null value reaches append as null, and StringBuffer writes it as the text null.
      sbRetn.append("<INPUT TYPE=\"text\" VALUE=\"");
      sbRetn.append(escapeHtml(strDefValue));
      sbRetn.append("\" NAME=\"");
      sbRetn.append(escapeHtml(strTextName));
      //规则1和2需要输入长度
      if (strRuleID == 1 || strRuleID == 2) {
        sbRetn.append("\" MAXLENGTH=\"");
        sbRetn.append(escapeHtml(strRuleArgs));
      }

      sbRetn.append("\" ");

      // Field names that start with DM_ get key handlers: key code 123 (F12) calls getCode and key
      // code 113 (F2) calls getCnCode, both with the field name and the input. The length check
      // keeps substring(0, 3) from throwing on names shorter than three characters.
      if (strFieldName != null && strFieldName.length() > 2 && strFieldName.substring(0, 3).equals("DM_")) {
        sbRetn.append(" onkeydown=\"if(event.keyCode==123) getCode('" + escapeJsInHtml(strFieldName) + "',this); else if(event.keyCode==113) getCnCode('"+escapeJsInHtml(strFieldName)+"',this);\"   ");
      }

      sbRetn.append(" onBlur=\"checkText(this, '");
      sbRetn.append(escapeJsInHtml(strFieldCNName));
      sbRetn.append("', '");
      // The rule ID is an int, so it needs no escaping.
      sbRetn.append(strRuleID);
      sbRetn.append("', '");
      sbRetn.append(escapeJsInHtml(strRuleArgs));
      sbRetn.append("')\">");

      // Field type 1 adds one red asterisk and type 2 adds two; other types add none.
      if (strFieldType != null && strFieldType.equals("1")) {
        sbRetn.append(" <font color='red'>*</font>");
      }

      if (strFieldType != null && strFieldType.equals("2")) {
        sbRetn.append(" <font color='red'>**</font>");
      }
    }
    return sbRetn.toString();
  }

  /**
   * 返回串对象
   * @return String
   */
  public String getCheckRule() {
    // Runs the same lookup as toString plus the explain column, but writes no INPUT tag. Its
    // output starts by closing a double-quoted attribute value, so it only forms valid markup when
    // appended after such an open value.
    if (conn == null) {
      return "";
    }

    StringBuffer sbRetn = new StringBuffer("");

    if (strDomainName != null) {
      try {
        String strSQL =
            "select field_type, field_cnname, field_type, rule_id, rule_args, explain from FieldRule where Domain_NAME = ?" +
            " and FIELD_NAME = ?";

        try (PreparedStatement stmt = conn.prepareStatement(strSQL)) {
          stmt.setString(1, strDomainName);
          stmt.setString(2, strFieldName);
          try (ResultSet rs = stmt.executeQuery()) {
            if (rs.next()) {
              strFieldCNName = rs.getString("field_cnname");
              strFieldType = rs.getString("field_type");
              strRuleID = rs.getInt("rule_id");
              strRuleArgs = rs.getString("rule_args");
              explain = rs.getString("explain");
            }
            else {
              return "";
            }
          }
        }
      }
      catch (SQLException sqlEx) {
        sqlEx.printStackTrace();
        return "";
      }

      //规则1和2需要输入长度
      if (strRuleID == 1 || strRuleID == 2) {
        sbRetn.append("\" MAXLENGTH=\"");
        sbRetn.append(escapeHtml(strRuleArgs));
      }

      sbRetn.append("\" ");

      // Unlike toString, DM_ fields get a single getHelp handler that fires on any key press.
      if (strFieldName != null && strFieldName.length() > 2){

          if ((strFieldName.substring(0, 3).equals("DM_"))) {
            // The explain column replaces the help code only when it also starts with DM_ and
            // differs from the field name. For example, field DM_A with explain DM_B calls
            // getHelp('DM_B'), while a null, short or equal explain falls back to DM_A.
            if(null != explain && explain.length()>2){
                	if(explain.substring(0, 3).equals("DM_") && (!(explain.equals(strFieldName)))){
            		sbRetn.append(" onkeydown=\"getHelp('" +  escapeJsInHtml(explain)  +"',this);\"   ");
            	}else{
            		 sbRetn.append(" onkeydown=\"getHelp('" + escapeJsInHtml(strFieldName) + "',this);\"   ");
			}
            }else{
		sbRetn.append(" onkeydown=\"getHelp('" + escapeJsInHtml(strFieldName) + "',this);\"   ");
            }

          }
      }
      sbRetn.append(" onBlur=\"checkText(this, '");
      sbRetn.append(escapeJsInHtml(strFieldCNName));
      sbRetn.append("', '");
      sbRetn.append(strRuleID);
      sbRetn.append("', '");
      sbRetn.append(escapeJsInHtml(strRuleArgs));
      sbRetn.append("')\">");

      if (strFieldType != null) {
      	if(strFieldType.equals("1")){
	        sbRetn.append(" <font color='red'>*</font>");
      	}
      	else if(strFieldType.equals("2")){
		sbRetn.append(" <font color='red'>**</font>");
       	}
      }
    }
    return sbRetn.toString();
  }

  /**
   * Replaces the five HTML-special characters with entities in a single pass, so a<b&c becomes
   * a&lt;b&amp;c and an existing entity is escaped again. A null input stays null.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * The value sits in a JS string inside a double-quoted HTML attribute, so it is JS-escaped first
   * and then HTML-escaped. Example: O'Brien becomes O\'Brien, then O\&#39;Brien, and the browser
   * decodes the attribute back to O\'Brien before running the script.
   */
  private static String escapeJsInHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        // Newlines and carriage returns become two-character escapes, which keeps the JavaScript
        // string literal on one line.
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    return escapeHtml(sb.toString());
  }

}
