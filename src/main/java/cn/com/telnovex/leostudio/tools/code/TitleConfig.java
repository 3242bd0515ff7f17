/*
 * Holds one configured column or heading line: key names the data column read, define is its
 * label, width a column width, and code an optional list of CodeConfig entries that getCode uses
 * to turn raw values into display names.
 */
package cn.com.telnovex.leostudio.tools.code;

import java.util.Collection;
import java.util.Iterator;

public class TitleConfig {
	
	protected String key;
	
	protected String define;
	
	protected String codeType;
	
	/**
	 * Main applies only values above zero and casts them to short.
	 */
	protected int width;
	
	protected Collection code;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getDefine() {
		return define;
	}

	public void setDefine(String define) {
		this.define = define;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Leaves out codeType and code when they are null; this is what Main.main prints.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("key=").append(this.key);
		buffer.append(",define=").append(this.define);
		if(this.codeType != null){
			buffer.append(",codeType=").append(this.codeType);
		}
		if(this.code != null){
			buffer.append(",code=").append(this.code);
		}
		return buffer.toString();
	}

	/**
	 * Searches the list in order and returns the name of the first entry whose id equals the given
	 * id; returns the id itself when it is null, when there is no list, or when nothing matches,
	 * e.g. "2" with no entry "2" stays "2".
	 */
	public String getCode(String id){
		if( id ==null) return id;
		if(this.code != null){
			Iterator iter = this.code.iterator();
			while(iter.hasNext()){
				CodeConfig codeConfig = (CodeConfig)iter.next();
				if(id.equals(codeConfig.getId())){
					return codeConfig.getName();
				}
			}
			return id;
		}
		return id;
	}
	
	public Collection getCode() {
		return code;
	}
	public void setCode(Collection code) {
		this.code = code;
	}
}
