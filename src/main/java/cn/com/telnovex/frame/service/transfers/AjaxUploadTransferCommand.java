package cn.com.telnovex.frame.service.transfers;

/**
 * Ajax提供上传文件实现
 */
public interface AjaxUploadTransferCommand extends AjaxTransferCommand{
	/**
	 * 清除Ajax临时文件
	 */
	public void CleanTempFile() throws Exception;
	
}
