/*
 * Plain holder that WfMappings fills through the setters for one wfi-mapping element; nothing here
 * checks or derives values.
 */
package cn.com.telnovex.frame.txc.config.otp;

/**
 * A &lt;wfi-mapping&gt;: the function id, the run attribute (SYN or ASYN), whether the container
 * opens the connection and the transaction, and the two class sequences.
 */
public class WfiMapping {

	private String functionId;
	/**
	 * Null when the attribute was missing or empty; otherwise the text exactly as written.
	 */
	private String runAttribute;
	/**
	 * True only when the XML attribute was exactly "true"; the same rule sets
	 * containerTransaction.
	 */
	private boolean containerConnection;
	private boolean containerTransaction;
	/**
	 * Null when the element had no validate-sequence child.
	 */
	private ValidateSequence validateSequence;
	/**
	 * Null when the element had no workflow-sequence child.
	 */
	private WorkflowSequence workflowSequence;

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getRunAttribute() {
		return runAttribute;
	}

	public void setRunAttribute(String runAttribute) {
		this.runAttribute = runAttribute;
	}

	public boolean getContainerConnection() {
		return containerConnection;
	}

	public void setContainerConnection(boolean containerConnection) {
		this.containerConnection = containerConnection;
	}

	public boolean getContainerTransaction() {
		return containerTransaction;
	}

	public void setContainerTransaction(boolean containerTransaction) {
		this.containerTransaction = containerTransaction;
	}

	public ValidateSequence getValidateSequence() {
		return validateSequence;
	}

	public void setValidateSequence(ValidateSequence validateSequence) {
		this.validateSequence = validateSequence;
	}

	public WorkflowSequence getWorkflowSequence() {
		return workflowSequence;
	}

	public void setWorkflowSequence(WorkflowSequence workflowSequence) {
		this.workflowSequence = workflowSequence;
	}
}
