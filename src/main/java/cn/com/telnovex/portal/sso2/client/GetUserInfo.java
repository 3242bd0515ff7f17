package cn.com.telnovex.portal.sso2.client;

public interface GetUserInfo {

    	/**
    	 * 根据ticketId获取用户在SSO中的唯一ID
    	 * @param ticketId
    	 * @param appId
    	 * @return 返回用户的唯一编号，为null表示获取失败。
    	 */
	public String getUserIdByTicketId(String ticketId, String appId);

}
