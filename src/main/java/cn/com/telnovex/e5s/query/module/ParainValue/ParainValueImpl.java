/*
 * Turns each raw query input value into a LIKE-style pattern: execute pairs value i with input
 * definition i from the query config, applies the code, blank-value and character-type rules in
 * that order, and stores the new list back in the config.
 */
package cn.com.telnovex.e5s.query.module.ParainValue;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 查询输入值处理接口实现
 */
public class ParainValueImpl implements ParainValueOif {

	// 定义并初始化日志
	protected transient Category cat = Category.getInstance(this.getClass());

	@Override
	public void execute(QueryModuleContext context) throws GeneralException {
		ArrayList newvalueList = new ArrayList();
		ArrayList vt = context.getQueryConfig().getParamOfInDefs();
		ArrayList paraInList = context.getQueryConfig().getParaInValueList();

		for (int i = 0; i < paraInList.size(); i++) {
			String inParam = (String) paraInList.get(i);

			// The definition list must have at least as many entries as the value list, since
			// entry i describes value i.
			ParameterOfInDef paramInDef = (ParameterOfInDef) vt.get(i);
			String hasCode = paramInDef.getHasCode();
			// 多重代码（n9=2）：去掉输入值末尾的%及00，最多处理6次
			if (Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && hasCode != null && hasCode.equals("1")
					&& paramInDef.getCodeType() != null && paramInDef.getCodeType().indexOf("n9=2") >= 0) {
				// Example: "1200%" loses "%" to give "1200", then "00" to give "12", and the loop
				// stops because "12" ends in neither.
				for (int k = 0; k < 6; k++) {
					if (inParam != null && (inParam.endsWith("%") || inParam.endsWith("00"))) {
						if (inParam.endsWith("00")) {
							inParam = inParam.substring(0, inParam.length() - 2);
						} else {
							inParam = inParam.substring(0, inParam.length() - 1);
						}
					} else
						break;
				}
			}
			// 非级联代码（不含n9=1）：输入值后加%，空值或#视为全部
			if (Constant.QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT && hasCode != null && hasCode.equals("1")
					&& paramInDef.getCodeType().indexOf("n9=1") < 0) {
				// Because "%" is appended first, null becomes "%", "" becomes "%", and "#" arrives
				// as "#%" and is reset to "%".
				if (inParam != null)
					inParam = inParam + "%";
				if (inParam == null)
					inParam = "%";
				else if (inParam.trim().length() == 0)
					inParam = "%";
				else if (inParam.trim().equals("#%"))
					inParam = "%";
				else if (inParam.trim().equals("#"))
					inParam = "%";
			} else {
				// 空值或#视为全部
				if (inParam == null)
					inParam = "%";
				else if (inParam.trim().equals("#"))
					inParam = "%";
				else if (inParam.trim().length() == 0)
					inParam = "%";
			}

			// 字符型参数：3 为右侧加%，4 为左右两侧加%
			if (paramInDef != null && (paramInDef.getParameterType().equals("1")) && (paramInDef.getAllowSelectAll() != null)) {
				// Type "3" skips values that already end in "%"; type "4" wraps any value that is
				// not blank and not a lone "%".
				if (paramInDef.getAllowSelectAll().equals("3") && (inParam != null) && (!inParam.trim().equals("")) && (!inParam.trim().equals("%")) && (!inParam.endsWith("%"))) {
					inParam = inParam + "%";
				}
				if (paramInDef.getAllowSelectAll().equals("4") && (inParam != null) && (!inParam.trim().equals("")) && (!inParam.trim().equals("%"))) {
					inParam = "%" + inParam + "%";
				}
			}
			newvalueList.add(inParam);
		}
		// The list is replaced, so modules run after this one see the transformed values.
		context.getQueryConfig().setParaInValueList(newvalueList);
	}
}
