/*
 * Maps a value of a given code type to its display name.
 */
package cn.com.telnovex.e5s.query.html;

public interface CodeService {
			
	public String getCodeName(String codeType,String codeValue);

}
