/*
 * Wraps TicketDao so callers deal with unchecked exceptions. Each method prints the SQL error's
 * stack trace and rethrows its message in a RuntimeException.
 */
package cn.com.telnovex.portal.sso;

import java.sql.SQLException;

public class TicketDomain {
  private TicketDao tkDao = new TicketDao();
  public void createTicket(TicketEntity te) {
    try {
      tkDao.addTicket(te);
    }
    catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }

  public void deleteTicket(String ticketId) {
    try {
      tkDao.deleteTicket(ticketId);
    }
    catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Access requires a stored row that matches both the ticket id and the user id, so a ticket
   * issued to another user gives false.
   */
  public boolean isAllowAccess(String ticketId, String userId) {
    try {
      TicketEntity ticketEntity = tkDao.selectTicketByTicketIdAndUserId(
          ticketId, userId);
      if (ticketEntity != null) {
        return true;
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
    return false;
  }

  /**
   * Returns true only if the DAO removed at least one ticket older than seven days.
   */
  public boolean deleteAll() {
    boolean result = false;
    try {
      result = tkDao.alldel();
    }
    catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
    return result;
  }
  /**
   * Returns null when no ticket with this id is stored.
   */
  public String getUserIdByTicketId(String ticketId) {
    try {
      return tkDao.getUserIdByTicketId(ticketId);
    }
    catch (SQLException e) {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
  }


}
