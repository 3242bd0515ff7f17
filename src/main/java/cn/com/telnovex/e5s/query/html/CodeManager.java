/*
 * Static source of a CodeService; as written it returns null.
 */
package cn.com.telnovex.e5s.query.html;

public class CodeManager {
	
	public static CodeService getCodeService(){
		return null;
	}

}
