/*
 * Sends a MessageView to a queue as a JMS object message. The connection factory and the queue are
 * looked up by names from SystemConfig, in the JNDI context that ServerContext returns for the JMS
 * server. Each call builds and tears down its own connection, session and sender, so nothing is
 * held between sends.
 */
package cn.com.telnovex.frame.busirealization.server;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.server.ServerContext;
import cn.com.telnovex.frame.valueobject.MessageView;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.NamingException;

public class MessageQueueSender implements Serializable {
	/**
	 * 
	 * @return JMS 服务器的 JNDI 上下文
	 * @throws NamingException
	 */
	private Context getInitialContext() throws NamingException {
		return ServerContext.getJmsServerContext();
	}

	/**
	 * 
	 * @param mv 放入队列的对象
	 * @throws GeneralException
	 */
	public void sender(MessageView mv) throws GeneralException {
		// The value named topic is used as the JNDI name of the queue and is cast to Queue below.
		String topic_name = SystemConfig.getTopic();
		String jms_factory = SystemConfig.getJmsFactory();
		QueueSender queueSender = null;
		QueueSession queueSession = null;
		QueueConnection queueConnection = null;
		try {
			Context jndiContext = getInitialContext();
			QueueConnectionFactory queueConnectionFactory = (QueueConnectionFactory)jndiContext.lookup(jms_factory);
			Queue queue = (Queue)jndiContext.lookup(topic_name);

			queueConnection = queueConnectionFactory.createQueueConnection();              
			// Non-transacted session with automatic acknowledgement, so the message is sent
			// without a commit step.
			queueSession = queueConnection.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
			queueSender = queueSession.createSender(queue);        
			queueConnection.start();
			ObjectMessage message = queueSession.createObjectMessage();       
			// The reply-to destination is the same queue the message is sent to.
			message.setJMSReplyTo(queue);
			message.setObject(mv);        
			queueSender.send(message);
		}catch(JMSException e){
			e.printStackTrace();
			throw new GeneralException("err.jms.notSet");
		}catch(Throwable te){
			te.printStackTrace();
			throw new GeneralException("err.jms.notSet");
		}finally{
			 // Resources close in reverse order of creation, and the connection is stopped before
			 // it is closed.
			 try {
					if (queueSender != null) {
						queueSender.close();
						queueSender = null;
					}
					if (queueSession != null) {
						queueSession.close();
						queueSession = null;
					}
					if (queueConnection != null) {
						queueConnection.stop();
						queueConnection.close();
						queueConnection = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
}
