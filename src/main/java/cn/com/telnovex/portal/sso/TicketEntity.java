/*
 * Holds one ticket row: the ticket id, the user id, and a creation time kept as a yyyy-MM-dd
 * HH:mm:ss string that TicketDao.addTicket sets on insert.
 */
package cn.com.telnovex.portal.sso;

public class TicketEntity {
    private String Ticketid;
    private String Userid;
    private String Createtime;
    public TicketEntity() {
    }
    public void setTicketid(String Ticketid){this.Ticketid=Ticketid;}
    public String getTicketid(){return this.Ticketid;}
    public void setCreatetime(String Createtime){this.Createtime=Createtime;}
    public String getCreatetime(){return this.Createtime;}
    public void setUserid(String Userid){this.Userid=Userid;}
    public String getUserid(){return this.Userid;}
}
