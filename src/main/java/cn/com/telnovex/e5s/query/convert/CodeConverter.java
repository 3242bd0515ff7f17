/*
 * Turns a code number into its code name by asking the CodeManager singleton under the code type
 * given to initial. With no code type, or no matching code item, the input comes back unchanged.
 */
package cn.com.telnovex.e5s.query.convert;

import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;

public class CodeConverter implements Converter {

	String codeType;

	public void initial(String codeType1) {
		codeType = codeType1;
	}

	public Object convert(Object data) {
		if (codeType != null && !codeType.equals("")) {
			CodeManager codeman = CodeManager.getInstance();
			// The input is cast to String, so a non-String value throws ClassCastException.
			CodeItem codeitem = codeman.getCodeItemByNo(codeType,
					(String) data);
			if (codeitem == null) {
				return data;
			} else {
				String codename = codeitem.getCodeName();
				// An item that is found but has a blank name yields the input followed by a marker
				// text that names the code type.
				if (codename == null || "".equals(codename))
					return data+"[代码项未找到,codetype="+codeType+"]";
				return codename;
			}
		} else {
			return data;
		}
	}
}
