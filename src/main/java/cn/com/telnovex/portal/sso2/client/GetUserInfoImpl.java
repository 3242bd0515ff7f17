/*
 * Resolves a ticket id to a user id by sending a GET to the configured GET_USER_URL and returning
 * the response body as the id.
 */
package cn.com.telnovex.portal.sso2.client;

import cn.com.telnovex.portal.sso.SSODebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class GetUserInfoImpl implements GetUserInfo {

	SSODebug log = SSODebug.getInstance();
	
	public String getUserIdByTicketId(String ticketId, String appId) {
		StringBuffer rs = new StringBuffer();
		String userId = null;
		BufferedReader br = null;
		InputStreamReader inputstreamreader = null;
		StringBuffer urlStr = new StringBuffer(ClientInitConfig.GET_USER_URL);
		// The single-argument URLEncoder.encode uses the platform default charset; with ticketId
		// "a b" and appId "X1" the URL becomes GET_USER_URL?ticketId=a+b&appId=X1.
		ticketId = URLEncoder.encode(ticketId);
		appId= appId == null ? null : URLEncoder.encode(appId);
		urlStr.append("?ticketId=").append(ticketId);
		if(appId != null) {
			urlStr.append("&appId=").append(appId);
		}
		try {
			String strurl = urlStr.toString();
			log.debug("请求获取用户编号："+strurl);
			URL url = new URL(strurl);
			inputstreamreader = new InputStreamReader(url.openStream());
			br = new BufferedReader(inputstreamreader);

			String line = "";
			// Lines are joined without separators, so a multi-line body becomes one string.
			while ((line = br.readLine()) != null){
				rs.append(line);
			}
		} catch (MalformedURLException e) {
			log.error("取用户信息URL异常，请检查配置！",e);
		} catch (IOException e) {
			log.error("网络异常，得到用户ID失败，请稍后重试",e);
		}finally{
			if (inputstreamreader != null){
				try {
					inputstreamreader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (br != null){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// URL and network errors are only logged, so an empty body or a failure before any data
		// was read yields null, which the interface defines as failure.
		if(rs.length() > 0) {
			userId = rs.toString();
		}
		log.debug("取得用户编号："+userId);
		return userId;
	}

}
