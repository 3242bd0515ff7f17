/*
 * Warning-level counterpart of TxError: the constructors chain down to the six-argument one, which
 * sets the level to WARN, replaces a null code with FAILURE.INTERNAL_ERROR and copies the
 * remaining arguments into the inherited fields.
 */
package cn.com.telnovex.core.exception;

public class TxWarning extends TxException {

	public TxWarning(Exception linkedException) {
		this(null, null, null, linkedException, null);
	}

	public TxWarning(String code, String module, String description) {
		this(code, module, description, null, null);
	}

	public TxWarning(String code, String module, String description,
			Exception linkedException) {
		this(code, module, description, linkedException, null);
	}

	public TxWarning(String code, String module, String description,
			Object[] attachedObjects) {
		this(code, module, description, null, attachedObjects);
	}

	public TxWarning(String code, String module, String description,
			Exception linkedException, Object[] attachedObjects) {
		// Passes null for subCode, so module and description move one position to the right to fit
		// the wider signature.
		this(code, null, module, description, linkedException, attachedObjects);
	}

	public TxWarning(String code, String subCode, String module,
			String description, Exception linkedException,
			Object[] attachedObjects) {
		this.level = WARN;
		if (code == null) {
			this.code = "FAILURE.INTERNAL_ERROR";
		} else {
			this.code = code;
		}
		this.module = module;
		this.description = description;
		this.linkedException = linkedException;
		this.attachedObjects = attachedObjects;

	}
}
