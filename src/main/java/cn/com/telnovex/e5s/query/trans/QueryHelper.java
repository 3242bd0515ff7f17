/*
 * Translates numeric parameter-type codes into Chinese display labels held in a fixed static
 * table.
 */
package cn.com.telnovex.e5s.query.trans;

public final class QueryHelper {
	private QueryHelper() {};
	private static String[] code2Msgs = { "", "字符型", "整型", "实形", "日期型",
			"文本录入当前用户ID",
			"文本录入当前用户数据权限",
			"文本录入当前用户orgid",
			"文本录入当前日期", "文本录入月初", "文本录入年初","文本录入当前年月","文本录入当前年","文本录入去年","文本录入去年同期",
			"文本录入当前用户id_jg",
			"文本录入年初（年月）","","","","","根据数据权限下拉分局","根据数据权限下拉科所",
			"根据数据权限下拉税务管理员"};
	public static String paraTypeTranslation(String typeCode) {
		if (typeCode != null) {
			// A non-numeric code throws NumberFormatException; null, negative codes and codes
			// above 23 return "".
			int index = Integer.parseInt(typeCode);
			if(index>=0 && index<code2Msgs.length) {
				return code2Msgs[index];
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
}
