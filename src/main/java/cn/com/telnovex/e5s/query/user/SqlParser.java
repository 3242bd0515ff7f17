/*
 * Rewrites query SQL to insert data-permission conditions. The query-id overload gathers the
 * user's permission codes for that query and then delegates. The list form replaces a ${columns}
 * placeholder with an OR chain of LIKE tests, and the {{DATA_PERMISSION marker with a LIKE on the
 * last code minus its trailing "000" groups.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

public class SqlParser {
    protected transient Category cat = Category.getInstance(getClass());

    public String parsePermissionSql(String queryid, String sql,
            UserView permission) {
        ArrayList permissions = new ArrayList();
        String dataPermission = permission.getDataPermission();
        // Per-query permission data is read only when the config property is exactly "false" and
        // the user has check permission for this query.
        if ("false".equals(SystemConfig.getProp("query.display.permission"))) {
            if (permission.hasCheckPermission(queryid)) {
                permissions = permission.getPermissionData(queryid);
            }
        }

        cat.debug("data permission=" + permissions);
        // The list is therefore never empty here, and its last element is the user's own data
        // permission, which the trailing-000 step reads.
        permissions.add(dataPermission);
        sql = parsePermissionSql(sql, permissions);
        return sql;
    }

    public String parsePermissionSql(String sql, ArrayList DataGroupids) {
        if (sql == null) {
            return sql;
        }
        // Starting from 1=2 makes the OR chain false unless some code matches.
        String strDataGroupid = "1=2 ";
        int tmpIdx = sql.indexOf("&not;");
        if (tmpIdx >= 0) {
            sql = sql.replaceAll("&not;", " ");
        }
        //没有权限数据且不含&not;时条件为1=1
        if (tmpIdx < 0 && (DataGroupids == null || DataGroupids.isEmpty())) {
            strDataGroupid = "1=1 ";
        }

        //GROUP_ID
        String groupIdColumnName = StringUtils.getNestedString(sql, "${", "}");
        if (groupIdColumnName == null || groupIdColumnName.trim().equals("")) {
            sql = StringUtils.replace(sql, "${}", " 1=1 ");
        } else {
        // Example: columns "A,B" and codes 11 and 22 give (1=2  or A like '11'  or A like '22'  or
        // B like '11'  or B like '22' ).
        ArrayList datapart = DataGroupids;
        String[] authField = InputPerform.splitt(groupIdColumnName, ",");
        for (int j = 0; j < authField.length; j++) {
            if (DataGroupids != null) {
                for (int i = 0; i < datapart.size(); i++) {
                    String strGroupId = (String) datapart.get(i);
                    strDataGroupid = strDataGroupid + " or " + authField[j] + " like '" + strGroupId + "' ";
                }
            }
        }
        strDataGroupid = "(" + strDataGroupid + ") ";

        sql = StringUtils.replace(sql, "${" + groupIdColumnName + "}",
                strDataGroupid);
        }
        // 去掉权限编码末尾的000，作为DATA_PERMISSION的LIKE条件
        String s = (DataGroupids == null || DataGroupids.isEmpty()) ? null
                : (String) DataGroupids.get(DataGroupids.size() - 1);
        String conditional = "";
        if (s != null && !"".equals(s)) {
            int permissionLength = s.length();
            // Strips at most ten "000" groups. For "320100000", the first pass cuts the length to
            // 6, and the next finds "100" and sets conditional to "320100".
            for (int i = 0; i < 10; i++) {
                String subThree = permissionLength < 3 ? "" : s.substring(permissionLength - 3,
                        permissionLength);
                if ("000".equals(subThree)) {
                    permissionLength -= 3;
                }
                else {
                    conditional = s.substring(0, permissionLength);
                }
            }
        }
        // With no codes, or an empty last code, conditional stays "" and the condition becomes
        // LIKE '%%'.
        sql = sql.replace("{{DATA_PERMISSION", "DATA_PERMISSION LIKE '%" + conditional + "%'");

        return sql;
    }

}
