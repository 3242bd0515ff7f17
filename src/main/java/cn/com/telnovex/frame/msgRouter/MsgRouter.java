/*
 * Routes a request TransInfoView to the transaction proxy obtained from ServiceProxyManager and
 * stores the proxy's reply back in the same field. Callers set the request with
 * setReqTransInfoView, call execute, and can read the reply from the return value or from
 * getReqTransInfoView. A GeneralException from the proxy is logged and rethrown unchanged. Any
 * other exception is logged and wrapped in a new GeneralException that carries the cause.
 */
package cn.com.telnovex.frame.msgRouter;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.service.tx.proxy.ServiceProxy;
import cn.com.telnovex.frame.service.tx.proxy.ServiceProxyManager;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.io.Serializable;

import org.apache.log4j.Category;

/**
 * 消息路由类, 接受请求消息Bean TransInfoView, 交给交易代理之后
 * 再返回最终处理结果.
 */
public class MsgRouter implements Serializable {
	private transient Category cat = Category.getInstance("cn.com.telnovex.frame.msgRouter.MsgRouter");
  private TransInfoView reqTransInfoView;

  /**
   * execute
   * 将消息路由给交易代理，并得到处理结果
   *
   * @return cn.com.telnovex.frame.valueobject.TransInfoView
   */
  public TransInfoView execute() throws GeneralException {
    try
    {
      //尝试访问交易代理
      ServiceProxy txAgent = ServiceProxyManager.getServiceProxy();

      //交易代理如果不存在，说明环境中没有集成交易实现类
      if ( txAgent == null ) {
        cat.error("找不到交易实现类，请加入otpv3-tx.jar");
      }

      // The reply overwrites the request field, so a second execute call without a new
      // setReqTransInfoView sends the previous reply rather than the original request.
      reqTransInfoView = (TransInfoView)txAgent.execute(reqTransInfoView);
        return reqTransInfoView;
    }
    catch (GeneralException e)
    {
      cat.error("cn.com.telnovex.frame.MsgRouter", e);
      throw e;
    }
    catch (Exception ex)
    {
      cat.error("cn.com.telnovex.frame.MsgRouter", ex);
      GeneralException exception = new GeneralException("Invoke OTP3.0 Server Error.");
      exception.setException(ex);

      throw exception;
    }
  }

  /**
   * getReqTransInfoView
   *
   * @return cn.com.telnovex.frame.valueobject.TransInfoView
   */
  public TransInfoView getReqTransInfoView() {
    return reqTransInfoView;
  }

  /**
   * setReqTransInfoView
   *
   * @param reqTransInfoView
   */
  public void setReqTransInfoView(TransInfoView reqTransInfoView) {
   this.reqTransInfoView = reqTransInfoView;
  }
}
