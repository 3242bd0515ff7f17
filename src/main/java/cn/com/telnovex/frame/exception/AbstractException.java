package cn.com.telnovex.frame.exception;

import com.ibm.hursley.asg.ws.skeleton.command.CommandException;

import java.util.HashMap;

/**
 * Root of the frame and e5s GeneralException trees. Carries the error code (a message key, or a
 * text shown as the title), a description, the module, the level ("ERROR", "WARNING", "Info")
 * and a map of field errors. It extends CommandException so that commands may throw it; the
 * message of one made with a description is that description, else the error code.
 */
public abstract class AbstractException extends CommandException {

	protected String errorCode;

	protected String errorDescription;

	protected String errorModel;

	protected String errorLevel;

	protected HashMap errorHm;

	public AbstractException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}

	public AbstractException(String errorCode, String errorLevel) {
		this(errorCode);
		this.errorLevel = errorLevel;
	}

	public AbstractException(String errorCode, String errorModel, String errorLevel) {
		this(errorCode, errorLevel);
		this.errorModel = errorModel;
	}

	public AbstractException(String errorCode, String errorDescription, String errorModel,
			String errorLevel) {
		super(errorDescription);
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
		this.errorModel = errorModel;
		this.errorLevel = errorLevel;
	}

	public AbstractException(String errorCode, String errorDescription, String errorModel,
			String errorLevel, HashMap errorHm) {
		this(errorCode, errorDescription, errorModel, errorLevel);
		this.errorHm = errorHm;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getErrorLevel() {
		return errorLevel;
	}

	public HashMap getErrorHm() {
		return errorHm;
	}

	public void setErrorHm(HashMap errorHm) {
		this.errorHm = errorHm;
	}

	/**
	 * The detail shown to the user is the error description.
	 */
	public String getDetailMessage() {
		return errorDescription;
	}
}
