/*
 * Abstract checked-exception base holding a structured error: code, originating module, level,
 * description, wrapped Java exception and attached parameter objects. Subclasses set the level in
 * their constructors, TxError to ERROR and TxWarning to WARN. Every field also has a public
 * setter, so an instance stays mutable after construction.
 */
package cn.com.telnovex.core.exception;

public abstract class TxException extends Exception {
    /* 
   * 定义系统错误级别 */
	public static String ERROR = "error";
	public static String WARN = "warn";
	
  /*
   *   错误代码 
   */
	protected String code;
	
  /*
   *  代码产生的模块位置*/
	protected String module;
	
  /*
   *   异常级别 */
	protected String level;
	
  /*
   *  异常描述信息 */
	protected String description;
	
  /*
   *   异常关联的 Java Exception   */
	protected Exception linkedException;
	
  /* 
   *   错误相关的参数信息对象 
   */
	protected Object[] attachedObjects;

	public Exception getLinkedException() {
		return linkedException;
	}

	public String getLevel() {
		return level;
	}

	public String getModule() {
		return module;
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	public Object[] getAttachedObjects() {
		return attachedObjects;
	}

	/**
	 * Builds one labelled line per field and appends the linked exception's own toString only when
	 * one is set; a null field prints as the text null.
	 */
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("错误代码:").append(code);
		strBuffer.append("\n错误模块:").append(module);
		strBuffer.append("\n错误级别:").append(level);
		strBuffer.append("\n错误描述:").append(description);
		if (linkedException != null)
			strBuffer.append("\n关联错误:").append(linkedException.toString());

		return strBuffer.toString();
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setAttachedObjects(Object[] attachedObjects) {
		this.attachedObjects = attachedObjects;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLinkedException(Exception linkedException) {
		this.linkedException = linkedException;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
