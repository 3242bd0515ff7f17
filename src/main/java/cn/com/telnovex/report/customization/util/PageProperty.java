/*
 * Holds one page's settings as seven integers and one string. They can be read and written through
 * typed getters and setters, or generically: propertyNames lists them in the index order used by
 * getPropertyName and getPropertyValue, and setProperty assigns them from strings by those same
 * names.
 */
package cn.com.telnovex.report.customization.util;

/**
 *用来修改页面属性
 */
public class PageProperty {
	int recNum;
	int initheight;
	int endheight;
	int leftposition;
	int rightposition;
	int linetype;
	int linewidth;
	String selectString;//选择的固定数据项名称
	
	/**
	 * The index order here must match the case numbers in getPropertyValue, since both are looked
	 * up by the same property ID.
	 */
	public static final String[] propertyNames={"recNum","initheight","endheight","leftposition","rightposition","linetype","linewidth","selectString"};
	static final int propertyNum=PageProperty.propertyNames.length;
	
	public int getEndheight() {
		return endheight;
	}
	public void setEndheight(int endheight) {
		this.endheight = endheight;
	}
	public int getInitheight() {
		return initheight;
	}
	public void setInitheight(int initheight) {
		this.initheight = initheight;
	}
	public int getLeftposition() {
		return leftposition;
	}
	public void setLeftposition(int leftposition) {
		this.leftposition = leftposition;
	}
	public int getLinetype() {
		return linetype;
	}
	public void setLinetype(int linetype) {
		this.linetype = linetype;
	}
	public int getLinewidth() {
		return linewidth;
	}
	public void setLinewidth(int linewidth) {
		this.linewidth = linewidth;
	}
	public int getRecNum() {
		return recNum;
	}
	public void setRecNum(int recNum) {
		this.recNum = recNum;
	}
	public int getRightposition() {
		return rightposition;
	}
	public void setRightposition(int rightposition) {
		this.rightposition = rightposition;
	}
	public String getPropertyName(int propertyID){
		String result="";
		// IDs outside 0..7 return an empty string instead of throwing.
		if(propertyID<0||propertyID>=propertyNum) return result;
		result=propertyNames[propertyID];
		return result;
	}
	public int getPropertyNum(){
		return propertyNum;
	}
	public String getPropertyValue(int propertyID){
		String result="";
		// An unknown ID returns an empty string, as does ID 7 when selectString is null.
		switch (propertyID) {
		// Each integer field is appended to the empty string, giving its decimal text; recNum 12
		// gives "12".
		case 0: result += recNum;
			break;
		case 1: result += this.initheight;
			break;
		case 2: result += endheight;
			break;
		case 3: result += leftposition;
			break;
		case 4: result += rightposition;
			break;
		case 5: result += linetype;
			break;
		case 6: result += linewidth;
			break;
		case 7: if (selectString != null) result += selectString;
			break;
		}
		return result;
		}
	public void setProperty(String propertyName, String propertyValue) {
		// Names must match exactly, case included, and an unmatched name changes nothing. Numeric
		// values go through Integer.parseInt, so a blank or non-numeric value throws
		// NumberFormatException and leaves the field unchanged.
		if (propertyName.equals("recNum")) {
			this.recNum = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("initheight")) {
			this.initheight = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("endheight")) {
			this.endheight = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("leftposition")) {
			this.leftposition = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("rightposition")) {
			this.rightposition = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("linetype")) {
			this.linetype = Integer.parseInt(propertyValue);
		} else if (propertyName.equals("linewidth")) {
			this.linewidth = Integer.parseInt(propertyValue);
		}else if (propertyName.equals("selectString")) {
		    // The string is stored as given, empty or null included.
		    this.selectString=propertyValue;
	}
	}
	/**
	 * @return the selectString
	 */
	public String getSelectString() {
		return selectString;
	}
	/**
	 * @param selectString the selectString to set
	 */
	public void setSelectString(String selectString) {
		this.selectString = selectString;
	}
}
