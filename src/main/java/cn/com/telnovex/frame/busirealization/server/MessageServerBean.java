/*
 * Message-driven bean that takes MessageView objects off JMS and hands each one to the Command
 * bean for processing. Only ObjectMessage input is handled; any other message type is ignored
 * without error. The Command reference is fetched from the EJBFactory singleton for every message.
 */
package cn.com.telnovex.frame.busirealization.server;

import cn.com.telnovex.frame.busirealization.facade.Command;
import cn.com.telnovex.frame.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.MessageView;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;

/**
 * <p>
 * Class Name:MessageServerBean
 * </p>
 * <p Description:ejb 接收处理 jms 中的数据</p>
 */
public class MessageServerBean implements MessageDrivenBean, MessageListener {

    private transient MessageDrivenContext mdc = null;
    private Context context;

    public MessageServerBean() {
    }

    public void setMessageDrivenContext(MessageDrivenContext mdc) {
        this.mdc = mdc;
    }

    public void ejbCreate() {
    }

    public void onMessage(Message inMessage) {
        String sSequenceNo = "";
        ObjectMessage msg = null;
        try {
            // 如果messag是ObjectMessage
            if (inMessage instanceof ObjectMessage) {
                // 改造类型
                msg = (ObjectMessage)inMessage;
                // The payload must be a MessageView; anything else fails the cast and goes to the
                // catch block.
                MessageView mv = (MessageView)msg.getObject();

                EJBFactory ejbFactory = EJBFactory.getSingleton();
                Command cmd = ejbFactory.getCommand();
                cmd.messageProcess( mv);
            }
        } catch (Throwable te) {
        	te.printStackTrace();
        	// EJBException takes an Exception, so an Error or any other non-Exception throwable is
        	// first wrapped in a plain Exception before the failure is reported to the container.
        	throw new EJBException(te instanceof Exception ? (Exception) te : new Exception(te));
        }
    }
    public void ejbRemove() {
    }
}
