/*
 * Serializable bean of parameter metadata keyed by a queryId: two ints and six strings, each with
 * a getter and setter. Its toString comes from BeanToString and lists every property. print
 * renders a fixed subset as bracketed pairs with Chinese labels.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class BaseParameterDef extends BeanToString implements java.io.Serializable {

	// Fields

	 private String queryId = "";

	 private int parameterNumber = 0;

	 private String parameterName = "";

	 private String parameterType = "";

	 /**
	  * Unlike parameterNumber, this field has no initializer, so it takes Java's int default of 0.
	  */
	 private int shownum;
	 
	 private String hasCode="";
	 
	 private String codeType="";

	 private String paraid = "";

	public BaseParameterDef() {
	}

    /**
     * Concatenates six bracketed pairs in a fixed order: queryId, parameterNumber, paraid,
     * shownum, parameterName, parameterType. hasCode and codeType are left out, so use toString
     * when those are needed. The values are read through the getters. For example, a fresh bean
     * prints empty text after each string label and 0 for both numbers.
     */
    public  String print() {
        return
            "[查询标识：" + getQueryId() + "]" +
            "[参数序号：" + getParameterNumber() +
            "]" +
            "[语义标识：" + getParaid() +
            "]" +
            "[显示序号：" + getShownum() +
            "]" +
            "[参数名称：" + getParameterName() +
            "]" +
            "[参数类型：" + getParameterType() +
            "]";
   }
	public String getCodeType() {
		return codeType;
	}

	public String getHasCode() {
		return hasCode;
	}

	public String getParaid() {
		return paraid;
	}

	public String getParameterName() {
		return parameterName;
	}

	public int getParameterNumber() {
		return parameterNumber;
	}

	public String getParameterType() {
		return parameterType;
	}

	public String getQueryId() {
		return queryId;
	}

	public int getShownum() {
		return shownum;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setHasCode(String hasCode) {
		this.hasCode = hasCode;
	}

	public void setParaid(String paraid) {
		this.paraid = paraid;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public void setParameterNumber(int parameterNumber) {
		this.parameterNumber = parameterNumber;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public void setShownum(int shownum) {
		this.shownum = shownum;
	}

}
