/*
 * Issues and revokes single sign-on tickets carried in a browser cookie. login creates a ticket
 * for a user, saves it through TicketDomain, and writes the ticket id into the cookie named by
 * InitConfig. loginOut reads that cookie back, deletes the stored ticket and removes the cookie.
 * Both methods take the cookie name, lifetime and domain from InitConfig's static settings.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOLogin {
    private static final String CONTENT_TYPE = "text/html; charset=GBK";

    /**
     * Replaced with a new TicketDomain on each call, so no ticket state carries over between
     * requests.
     */
    private TicketDomain doticket = null;

    public String login(HttpServletResponse response, String userId) throws
            Exception {
    	System.out.println("---------------------------------------------");
    	System.out.println("---------------------------------------------");
    	System.out.println("---------------------------------------------");
    	System.out.println("----------------sso write cookie begin!");
        String Cookie_T_name = null;
        Cookie_T_name = InitConfig.cookie_ticketid;
    	System.out.println("----------------sso Cookie_T_name=" + Cookie_T_name);
        String Cookietime = InitConfig.cookie_time;
        // A missing or non-numeric cookie_time leaves -1, and that value is passed to AddCookie as
        // the cookie lifetime.
        int timenum = -1;
        try {
            timenum = Integer.parseInt(Cookietime);
        } catch (Exception e) {
            timenum = -1;
        }

        TicketEntity object = new TicketEntity();
        object.setUserid(userId);
        String tickeid = SSOHelp.buildNewTicketId(userId);
        object.setTicketid(tickeid);
        doticket = new TicketDomain();
        // 启动后第一次登录时清理过期的票据
        if (InitConfig.User_Count == 0) {
            doticket.deleteAll();
            // Raising the counter stops later logins from repeating the cleanup. deleteAll removes
            // only tickets older than seven days.
            InitConfig.User_Count++;
        }
        // A storage failure surfaces here as a RuntimeException, so the cookie is not written for
        // a ticket that was not saved.
        doticket.createTicket(object);
        System.out.println("----AddCookie-----Cookie_T_name="+Cookie_T_name);
        System.out.println("----AddCookie-----tickeid="+(tickeid != null ? "***" : null));
        System.out.println("----AddCookie-----timenum="+timenum);
        System.out.println("----AddCookie-----InitConfig.cookie_Domain="+InitConfig.cookie_Domain);
        CookieBean.AddCookie(response, Cookie_T_name, tickeid, timenum,InitConfig.cookie_Domain);
    	System.out.println("----------------sso write cookie end!");
        return tickeid;
    }

    public void loginOut(HttpServletRequest request,
                         HttpServletResponse response) {
        response.setContentType(CONTENT_TYPE);
        String ticketId = CookieBean.getCookieValue(request,
                InitConfig.cookie_ticketid);
        doticket = new TicketDomain();
        // Without a ticket cookie there is nothing to delete, but the cookie removal below still
        // runs.
        if (ticketId != null) {
            doticket.deleteTicket(ticketId);
        }
        CookieBean.DelCookie(response, InitConfig.cookie_ticketid);
    }
}
