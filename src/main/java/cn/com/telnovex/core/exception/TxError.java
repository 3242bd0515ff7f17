/*
 * Error-level exception whose constructors all funnel into the five-argument one, which stamps the
 * level as ERROR and fills the inherited fields, so callers pass whichever subset of code, module,
 * description, cause and attached objects they have.
 */
package cn.com.telnovex.core.exception;

public class TxError extends TxException {

  // 根据java 中的异常构造
	public TxError(Exception linkedException) {
		this(null, null, null, linkedException, null);
	}

  // 手动处理构造
	public TxError(String code, String module, String description) {
		this(code, module, description, null, null);
	}

	public TxError(String code, String module, String description,
			Exception linkedException) {
		this(code, module, description, linkedException, null);
	}

	public TxError(String code, String module, String description,
			Object[] attachedObjects) {
		this(code, module, description, null, attachedObjects);
	}

	public TxError(String code, String module, String description,
			Exception linkedException, Object[] attachedObjects) {
		this.level = ERROR;
		// A null code, as from the cause-only constructor or an unmapped exception from
		// TxErrorFactory, becomes FAILURE.UNKNOWN_ERROR, so a freshly built error always carries a
		// code.
		if (code == null) {
			this.code = "FAILURE.UNKNOWN_ERROR";
		} else {
			this.code = code;
		}
		this.module = module;
		this.description = description;
		this.linkedException = linkedException;
		this.attachedObjects = attachedObjects;
	}
}
