/*
 * Server entry point that passes transaction data to the router. execute takes the BusinessData
 * from the TxContext. If the data is a TransInfoView, it replaces the context data with the result
 * of a new MsgRouterOTP run. Null data or data of another type is only logged, which leaves the
 * context unchanged, and exceptions from routing propagate to the caller.
 */
package cn.com.telnovex.frame.msgRouter;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.service.tx.container.TxServerService;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

 public class TxServerServiceImplEtax implements TxServerService {
    private transient Log _log = LogFactory.getLog(this.getClass());
   /**
    * 执行业务
    * @see cn.com.telnovex.frame.service.tx.container.TxServerService#execute(cn.com.telnovex.frame.service.tx.container.TxContext)
    */
  
   public void execute(TxContext context) throws Exception {    	
       if (_log.isDebugEnabled()) {
           _log.debug("OTP1.0 Server Exceute.");
       }
       
       BusinessData data = context.getData();
       if (data == null) {
           _log.error("Request Data is null.");
       } else if (data instanceof TransInfoView) {
    	   TransInfoView transInfoView = (TransInfoView)data;
    	   // A new router is built for each call because it keeps per-request state in its fields.
    	   MsgRouterOTP msgrt = new MsgRouterOTP(); 
    	   msgrt.setReqTransInfoView(transInfoView);
    	   context.setData(msgrt.execute());
       } else {
           _log.error("Request Data is not instance of TransInfoView.[" + data.getClass().getName() + "]");
       } 
   }
}
