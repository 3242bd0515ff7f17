package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.cmd.CommandFatory;
import cn.com.telnovex.frame.ui.components.cmd.CommandParams;

import javax.servlet.jsp.JspException;

/**
 * Builds its component from CommandFatory in doStartTag and writes it in doEndTag.
 */
public class CommandTag extends BaseTag implements CommandParams{
	
	//commandType:命令的类型
	private String commandType;
	
    //commitTypes：提交的类型
	private String commitTypes;
	
	//requestDataSet:请求的数据集
	private String requestDataSet;
	//responseDataSet:返回的数据集
	private String responseDataSet;
	//serviceId:请求的服务
	private String serviceId;
	//timeout:请求的超时时间
	private int timeout = -1;
	//append:返回数据是否加到当前的后面。
	private boolean append;
    //url:请求的url.
	private String url;
	//mask:请求时是否遮挡页面
	private boolean mask=true;
	//target:是否在mask范围。
	private String target;
	//waitMsg:请求的等待信息。
	private String waitMsg;
	//successMsg:请求成功的提示信息。
	public String successMsg;
	//failureMsg:请求失败的提示信息。
	public String failureMsg;
	//confirmMsg:确认提示信息
	public String confirmMsg;
	//validateForms:需要校验的表单
	public String validateForms;
	//uploadFormId 根据ID的表单上传文件
	private String uploadFormId=null;
    /**
     * The JSP container needs a public no-argument constructor to create the handler.
     */
    public CommandTag(){
    	
    }
	/**
	 * @return waitMsg
	 */
	public String getWaitMsg() {
		return waitMsg;
	}

	/**
	 * @param waitMsg
	 */
	public void setWaitMsg(String waitMsg) {
		this.waitMsg = waitMsg;
	}
	/**
	 * @return mask
	 */
	public boolean isMask() {
		// Defaults to true and release restores true, so a command masks the page unless told
		// otherwise.
		return this.mask;
	}

	/**
	 * @param mask
	 */
	public void setMask(boolean mask) {
		this.mask = mask;
	}
	/**
	 * @return target
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * @param target
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	
	public int doStartTag() throws JspException {   
	     // The factory is handed the tag at start, so it sees only attributes set before
	     // doStartTag. The body is included, so nested tags run before the end tag writes.
	     this.component = CommandFatory.create(this);
	     return EVAL_BODY_INCLUDE;   
	}

	/**
	 * Overrides BaseTag.doEndTag. A command is always written directly and never added to a parent
	 * container's items.
	 */
	public int doEndTag() throws JspException { 
		try {
		       this.getComponent().write(this.pageContext.getOut(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	   return SKIP_BODY;   
	}
	/**
	 * 重置标签属性。
	 */
	public void release(){
		// mask goes back to true, timeout to -1, the other fields to null or false. super.release
		// then drops the component.
		commandType=null;
		validateForms=null;
		commitTypes=null;
		requestDataSet=null;
		responseDataSet=null;
		serviceId=null;
		// timeout goes back to -1, the value a new instance starts with.
		timeout=-1;
		append=false;
		url=null;
		mask=true;
		target=null;
		waitMsg=null;
		successMsg=null;
		failureMsg=null;
		confirmMsg=null;
		uploadFormId=null;
		super.release();
	}
	/**
	 * @return append
	 */
	public boolean isAppend() {
		return append;
	}

	/**
	 * @param append
	 */
	public void setAppend(boolean append) {
		this.append = append;
	}

	/**
	 * @return commandType
	 */
	public String getCommandType() {
		return commandType;
	}

	/**
	 * @param commandType
	 */
	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	/**
	 * @return commitTypes
	 */
	public String getCommitTypes() {
		return commitTypes;
	}

	/**
	 * @param commitTypes
	 */
	public void setCommitTypes(String commitTypes) {
		this.commitTypes = commitTypes;
	}

	/**
	 * @return requestDataSet
	 */
	public String getRequestDataSet() {
		return requestDataSet;
	}

	/**
	 * @param requestDataSet
	 */
	public void setRequestDataSet(String requestDataSet) {
		this.requestDataSet = requestDataSet;
	}

	/**
	 * @return serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param serviceId
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * @return timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return responseDataSet
	 */
	public String getResponseDataSet() {
		return responseDataSet;
	}

	/**
	 * @param responseDataSet
	 */
	public void setResponseDataSet(String responseDataSet) {
		this.responseDataSet = responseDataSet;
	}

	/**
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getFailureMsg() {
		return failureMsg;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public void setFailureMsg(String failureMsg) {
		this.failureMsg = failureMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}

	public String getConfirmMsg() {
		return confirmMsg;
	}

	public void setConfirmMsg(String confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

	public String getValidateForms() {
		return validateForms;
	}

	public void setValidateForms(String validateForms) {
		this.validateForms = validateForms;
	}

	public String getUploadFormId() {
		return uploadFormId;
	}

	public void setUploadFormId(String uploadFormId) {
		this.uploadFormId = uploadFormId;
	}
	
	
}
