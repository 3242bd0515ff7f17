/*
 * Rewrites a query template holding CASEWHEN markers into SQL with one column per code value read
 * from the code table, and optionally a column summing them. It also builds the code-table queries
 * and rewrites ISNULL conditions. setDynSql reads the output definitions and query text from the
 * context and fetches code values through getCodeValue. getCodeValue parses the code-type
 * configuration and runs one getQuerySql statement per entry on the context's connection.
 * setDynSql then passes the values to updateDynSql and stores the result back as the query
 * content.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SqlParserUtil {
    public static String updateDynSql(String sql, ArrayList codeValueList, boolean containSumSql) {
        // The block holds "CASEWHEN:", some text, a second colon, then the per-value expression
        // with a "{CODE_VALUE}" placeholder, ending before "STATE_DM_". The 9 skips "CASEWHEN:",
        // so the colon found is the second one.
        int index_1 = sql.indexOf("CASEWHEN:");
        int index_2 = sql.indexOf(":", index_1 + 9);
        int index_3 = sql.indexOf("STATE_DM_", index_2);

        // The whole block from "[CASEWHEN" to the next "]" is replaced. Because "[CASEWHENSUM"
        // shares this prefix, the dynamic block must come first in the template.
        int index_4 = sql.indexOf("[CASEWHEN");
        int index_5 = sql.indexOf("]", index_4);
        String str_1 = sql.substring(index_2 + 1, index_3);
        int index_6 = str_1.indexOf("{CODE_VALUE}");
        String str_2 = sql.substring(0, index_4);
        String str_3 = sql.substring(index_5 + 1);
        String str_4 = str_1.substring(0, index_6);
        // The 12 skips the "{CODE_VALUE}" placeholder, leaving the text before and after it.
        String str_5 = str_1.substring(index_6 + 12);

        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer sqlSumBuffer = new StringBuffer();
        // With an empty list nothing is appended, so the rewritten SQL is empty.
        if (codeValueList.size() > 0) {
            sqlBuffer.append(str_2);
            for (int i = 0; i < codeValueList.size(); i++) {
                HashMap codeItem = (HashMap)codeValueList.get(i);
                String codevalue = (String)codeItem.get("codevalue");
                String codename = (String)codeItem.get("codename");
                // For an item text of f('{CODE_VALUE}') as  and values A and B, the block becomes
                // f('A') as STATE_DM_0,f('B') as STATE_DM_1.
                String dynSqlItem = str_4 + codevalue + str_5;
                StringBuffer sqlBufferItem = new StringBuffer();
                // The sum part is each item cut before its last "as", so every item must contain
                // "as". The example gives f('A') +f('B') , later closed with "as CASEWHENSUM".
                int asIndex = dynSqlItem.lastIndexOf("as");
                String sqlSumItem = dynSqlItem.substring(0,asIndex);
                sqlSumBuffer.append(sqlSumItem);
                sqlBufferItem.append(dynSqlItem);
                sqlBufferItem.append("STATE_DM_" + i);
                if (i < codeValueList.size() - 1) {
                    sqlBufferItem.append(",");
                    sqlSumBuffer.append("+");
                }

                sqlBuffer.append(sqlBufferItem);
            }
            sqlBuffer.append(str_3);
        }

        String dynSql = sqlBuffer.toString();

        if (containSumSql) {
            StringBuffer dynSqlBuf = new StringBuffer();
            // Searched in the already rewritten SQL, from "[CASEWHENSUM" to the next "]".
            int index_10 = dynSql.indexOf("[CASEWHENSUM");
            int index_11 = dynSql.indexOf("]", index_10);
            String str_10 = dynSql.substring(0, index_10);
            String str_11 = dynSql.substring(index_11 + 1);

            dynSqlBuf.append(str_10);
            dynSqlBuf.append(sqlSumBuffer.toString() + "as CASEWHENSUM");
            dynSqlBuf.append(str_11);
            dynSql = dynSqlBuf.toString();
        }
        return dynSql;
    }

    public static void setDynSql(QueryModuleContext context) throws GeneralException {
        ArrayList paramOutDefs = context.getQueryConfig().getParamOfOutDefs();
        String sql = context.getQueryConfig().getQueryView().getQueryContent();
        // Returns unchanged when CASEWHEN is absent or sits at the very start of the text.
        if (sql.indexOf("CASEWHEN") <= 0) {
            return;
        }
        boolean isDynType = false;
        boolean isDynSumType = false;
        String codetype = null;
        for (int i = 0; i < paramOutDefs.size(); i++) {
            ParameterOfOutDef paraOfOutItem = (ParameterOfOutDef)paramOutDefs.get(i);
            String hasCode = paraOfOutItem.getHasCode();
            // hasCode "3" marks the dynamic columns and "4" the sum column. The code type comes
            // from the first "3" definition; without one, the code values are not used.
            if (!isDynType) {
                codetype = paraOfOutItem.getCodeType();
            }
            if ("3".equals(hasCode.trim())) {
                isDynType = true;
            } else if ("4".equals(hasCode.trim())) {
                isDynSumType = true;
            }
            // Stops once both kinds are seen; otherwise every definition is read.
            if (isDynType && isDynSumType) {
                break;
            }
        }

        // Code values are fetched whenever the query contains CASEWHEN, before checking whether
        // any dynamic column was found.
        Connection conn = context.getConnection();
        ArrayList codeValueList = getCodeValue(codetype, conn);
        // A sum definition without a dynamic one leaves the query unchanged.
        if (isDynType && !isDynSumType) {
            String dynsql = SqlParserUtil.updateDynSql(sql, codeValueList, false);
            context.getQueryConfig().getQueryView().setQueryContent(dynsql);
        }
        if (isDynType && isDynSumType) {
            String dynsql = SqlParserUtil.updateDynSql(sql, codeValueList, true);
            context.getQueryConfig().getQueryView().setQueryContent(dynsql);
        }
    }

    public static ArrayList getCodeValue(String codeTypeConfig, Connection conn) {
        ArrayList codeValueList = new ArrayList();
        // Entries are separated by ";". Each is a code type with an optional parenthesised part of
        // "=" filters and a sort(...) group joined by "&". For STATE(valid=1,sort(codeno=asc)) the
        // type is STATE, the filters {valid=1} and the sorts {codeno=asc}.
        String[] codeConfigs = codeTypeConfig.split(";");
        for (int i = 0; i < codeConfigs.length; i++) {
            HashMap filters = new HashMap();
            HashMap sorts = new HashMap();
            String codeConfig = codeConfigs[i];
            int index_1 = codeConfig.indexOf("(");
            String codetype = "";
            // A "(" that is absent or at position 0 means the whole entry is the code type, with
            // no filters or sorts.
            if (index_1 > 0) {
                codetype = codeConfig.substring(0, index_1);
            } else {
                codetype = codeConfig;
            }
            if (index_1 > 0) {
                int index_2 = codeConfig.lastIndexOf(")");
                String condition = codeConfig.substring(index_1 + 1, index_2);
                String[] splitStrs = condition.split(",");
                for (int j = 0; j < splitStrs.length; j++) {
                    String temp = splitStrs[j];
                    // Any piece containing "sort" is read as the sort group. Pieces that do not
                    // split into exactly one name and one value are ignored.
                    if (temp.indexOf("sort") >= 0) {
                        int index_3 = temp.indexOf("(");
                        int index_4 = temp.lastIndexOf(")");
                        String strSort = temp.substring(index_3 + 1, index_4);
                        String[] sortFileds = strSort.split("&");
                        for (int k = 0; k < sortFileds.length; k++) {
                            String tempFiled = sortFileds[k];
                            String[] filedSplit = tempFiled.split("=");
                            if (filedSplit.length == 2) {
                                sorts.put(filedSplit[0], filedSplit[1]);
                            }
                        }
                    } else {
                        String[] tempSplit = temp.split("=");
                        if (tempSplit.length == 2) {
                            filters.put(tempSplit[0], tempSplit[1]);
                        }
                    }

                }
            }
            // Rows from every entry are appended to one list in entry order, each as a map with
            // keys codevalue and codename.
            String querySql = getQuerySql(codetype, sorts, filters);

            Statement stat = null;
            ResultSet rs = null;
            try {
                stat = conn.createStatement();
                rs = stat.executeQuery(querySql);
                if (rs != null) {
                    while (rs.next()) {
                        String codeValue = rs.getString("CODENO");
                        String codeName = rs.getString("CODENAME");
                        HashMap codeItem = new HashMap();
                        codeItem.put("codevalue", codeValue);
                        codeItem.put("codename", codeName);
                        codeValueList.add(codeItem);
                    }
                }

            } catch (SQLException sqle) {
                sqle.printStackTrace();
                throw new RuntimeException(sqle);
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                    if (stat != null)
                        stat.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return codeValueList;
    }

    /**
     * 根据代码类型、过滤条件和排序字段拼出代码表查询语句
     */
    public static String getQuerySql(String codetype, HashMap sorts, HashMap filters) {
        // Each filter adds an "and field='value'" test, with names and values placed into the text
        // as given.
        String querySql = "select * from code where codetype='" + codetype + "' ";
        StringBuffer querySqlBuf = new StringBuffer();
        querySqlBuf.append(querySql);
        for (Iterator filterIt = filters.keySet().iterator(); filterIt.hasNext(); ) {
            String filterField = (String)filterIt.next();
            querySqlBuf.append(" and ");
            querySqlBuf.append(filterField + "='" + filters.get(filterField) + "'");
        }

        Iterator sortIt = sorts.keySet().iterator();
        // A comma follows each sort field that has another after it, so two fields read order by a
        // asc,b desc.
        if (sortIt.hasNext()) {
            querySqlBuf.append("order by ");
            while (sortIt.hasNext()) {
                String sortField = (String)sortIt.next();
                if(sortIt.hasNext()){
                    querySqlBuf.append(sortField + " " + sorts.get(sortField)+",");
                }else{
                    querySqlBuf.append(sortField + " " + sorts.get(sortField));
                }

            }
        }

        return querySqlBuf.toString();
    }

	/**
	 * Each "X ISNULL" condition, found after the nearest preceding AND or WHERE and ending before
	 * the next "AND", or at the ISNULL when no AND follows, is replaced by "X is null". For
	 * example, "WHERE a ISNULL AND b=1" becomes "WHERE a is null AND b=1". An "ISNULL" with no AND
	 * or WHERE before it is left as it is.
	 */
	public static String updateNullSign(String sql){
		int from = 0;
		while (sql.indexOf("ISNULL", from) != -1) {
			int i = sql.indexOf("ISNULL", from);
			// The text before ISNULL is upper-cased, so lowercase and and where also mark the
			// start of the condition.
			String upperHead = sql.toUpperCase().substring(0, i);
			String rest = "";

			if (upperHead.lastIndexOf("AND") != -1){
				rest = sql.substring(upperHead.lastIndexOf("AND") + 3);
			}
			else if (upperHead.lastIndexOf("WHERE") != -1){
				rest = sql.substring(upperHead.lastIndexOf("WHERE") + 5);
			}
			else {
				// Moves the search past an ISNULL that has no AND or WHERE before it.
				from = i + 1;
				continue;
			}

			int end = rest.indexOf("AND");
			String field = rest.substring(0, end != -1 ? end : rest.indexOf("ISNULL") + 6).trim();
			// The column is the text before the first space of the condition, so a space must
			// separate it from ISNULL. replace then changes every occurrence of that condition
			// text.
			String fieldID = field.substring(0,field.indexOf(" "));

			// The replacement no longer contains "ISNULL", which is what lets the loop advance.
			sql = sql.replace(field, fieldID + " is null");
		}
		return sql;
	}
}
