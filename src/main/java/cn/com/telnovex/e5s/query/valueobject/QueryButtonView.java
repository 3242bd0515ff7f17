package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 * <p>
 * Title: QueryButtonView
 * </p>
 * <p>
 * Description: 查询界面button映射对象
 * </p>
 *
 *
 */
public class QueryButtonView implements Serializable {
	/**
	 * The string fields start as "", so the getters return "" rather than null until a setter
	 * stores null.
	 */
	private String queryId = "";

	private String property = "";

	private String value = "";

	private String funcid = "";

	private String successforward = "";

	private String failureforward = "";
	
    /**
     * 按钮类别
     */
    private String type = "1";

	/**
	 *
	 * @return failureforward String
	 */
	public String getFailureforward() {
		return this.failureforward;
	}

	/**
	 *
	 * @return funcid String
	 */
	public String getFuncid() {
		return this.funcid;
	}

	/**
	 *
	 * @return property String
	 */
	public String getProperty() {
		return this.property;
	}

	/**
	 * getter method
	 * @return String
	 */
	public String getQueryId() {
		return this.queryId;
	}

	/**
	 *
	 * @return successforward String
	 */
	public String getSuccessforward() {
		return this.successforward;
	}

	/**
	 * getter method
	 * @return String
	 */
	public String getValue() {
		return this.value;
	}

    /**
     *
     * @return type String
     */
    public String getType() {
        // type starts as "1" and keeps that value unless setType is called.
        return this.type;
    }

	/**
	 * setter method
	 * @param failureforward String
	 */
	public void setFailureforward(String failureforward) {
		this.failureforward = failureforward;
	}

	/**
	 * setter method
	 * @param funcid String
	 */
	public void setFuncid(String funcid) {
		this.funcid = funcid;
	}

	/**
	 * setter method
	 * @param property String
	 */
	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * setter method
	 * @param queryId String
	 */
	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	/**
	 * setter method
	 * @param successforward String
	 */
	public void setSuccessforward(String successforward) {
		this.successforward = successforward;
	}

	/**
	 * setter method
	 * @param value String
	 */
	public void setValue(String value) {
		this.value = value;
	}

    /**
     * setter method
     * @param value String
     */
    public void setType(String value) {
        this.type = value;
    }
}
