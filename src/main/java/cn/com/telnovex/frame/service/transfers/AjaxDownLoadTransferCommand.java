package cn.com.telnovex.frame.service.transfers;

import javax.servlet.http.HttpServletResponse;

/**
 * Ajax提供下载文件实现
 */
public interface AjaxDownLoadTransferCommand {
	/**
	 * 下载文件
	 * @param name
	 * @param response
	 * @param isTemporaryFile
	 */
	public void downLoad(String name,HttpServletResponse response, boolean isTemporaryFile) throws Exception;
}
