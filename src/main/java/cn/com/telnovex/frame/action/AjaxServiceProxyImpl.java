/*
 * Bridges an Ajax service call into the message router. It builds a TransInfoView from the
 * logged-on user, the context's service id and the context's data map, with the servlet request
 * added to that map. It then runs the view through MsgRouter and writes the router's returned form
 * map back into the context. On failure, setData is skipped and the exception is rethrown.
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.security.UserUtil;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AjaxServiceProxyImpl implements AjaxServiceProxy {
  private static transient Log log = LogFactory.getLog(AjaxServiceProxyImpl.class);
  boolean debug;

  public boolean isDebug() {
    return debug;
  }

  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  @Override
  public void execute(AjaxServiceContext context) throws Exception {
    TransInfoView transInfoView = new TransInfoView();
    UserView user = UserUtil.getLogonUser(context.getRequest(), false);
    transInfoView.setUserView(user);
    transInfoView.setRequestId(context.getServiceId());
    // 处理request
    HashMap hashMap = (HashMap) context.getData();
    // A null data map is replaced with an empty one so the request entry can always be added.
    if (hashMap == null) hashMap = new HashMap();
    hashMap.put("request", context.getRequest());
    transInfoView.setFormHM(hashMap);
    MsgRouter msgrt = new MsgRouter();
    msgrt.setReqTransInfoView(transInfoView);
    try {
      transInfoView = msgrt.execute();
      // The map stored back is the one from the router's result, not necessarily the map passed
      // in.
      hashMap = transInfoView.getFormHM();
    } catch (Exception ex) {
      // debug gates only the logging; the exception is rethrown either way.
      if (debug) {
        log.error(ex);
      }
      throw ex;
    } 
    context.setData(hashMap);
  }
}
