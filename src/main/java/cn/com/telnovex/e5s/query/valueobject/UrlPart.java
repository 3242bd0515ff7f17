/*
 * Serializable bean pairing an int partNum with a string partStr; until set, they are 0 and null.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class UrlPart implements Serializable{
	
	private int partNum;
    private String partStr;
	public int getPartNum() {
		return partNum;
	}
	public void setPartNum(int partNum) {
		this.partNum = partNum;
	}
	public String getPartStr() {
		return partStr;
	}
	public void setPartStr(String partStr) {
		this.partStr = partStr;
	}
    
}
