/*
 * Extracts parent dictionary codes from a code-type string by collecting each token after an @, up
 * to the next comma or closing parenthesis. A non-empty list is returned inside an object flagged
 * as a child; otherwise the result is null.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.valueobject.AjaxParamofInDefObject;

import java.util.ArrayList;

/*定义字典的父子联动*/
public class CodeTypePCCUtil {
	public CodeTypePCCUtil() {}

	public static AjaxParamofInDefObject CodeSetFilter(String CodeType) {
		AjaxParamofInDefObject ajaxParamofInDefObject = null;

		if (CodeType != null && !CodeType.equals("")) {
			if (CodeType.indexOf("@") >= 0) {
				int pos = CodeType.indexOf("@");
				ArrayList parentList = new ArrayList();

				while (pos >= 0) {
					try {
						// Trace for "T(@A,@B)": the text after the first @ is "A,@B)", and the
						// comma gives "A". The remainder "B)" has no comma, so the parenthesis
						// gives "B", and no @ is left.
						String CodeTypeTmp = CodeType.substring(pos + 1,
								CodeType.length());
						// A delimiter at index 0, meaning an empty token, adds nothing, but the
						// scan still goes on to the next @.
						if (CodeTypeTmp.indexOf(",") > 0) {
							parentList.add(CodeTypeTmp.substring(0, CodeTypeTmp
									.indexOf(",")));
						} else if (CodeTypeTmp.indexOf(")") > 0) {
							parentList.add(CodeTypeTmp.substring(0, CodeTypeTmp
									.indexOf(")")));
						}
						CodeType = CodeTypeTmp;
						pos = CodeType.indexOf("@");
						
					}
                    catch(Exception e){
                        break;
                }
	
					
				}

				if (parentList.size() > 0) {
					ajaxParamofInDefObject = new AjaxParamofInDefObject();
					ajaxParamofInDefObject.setIsChilder(true);
					ajaxParamofInDefObject.setParentList(parentList);
				}

				return ajaxParamofInDefObject;
			}

			return ajaxParamofInDefObject;
		} else {
			return ajaxParamofInDefObject;
		}
	}
}
