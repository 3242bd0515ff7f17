/*
 * Message-driven bean that turns each incoming JMS ObjectMessage carrying a MessageItemView into a
 * report-creation call. onMessage unwraps the view, gets a ReportMgrRemote from the EJBFactory
 * singleton and passes it the report id, parameter list, remark and user. Report generation
 * therefore runs apart from whoever sent the message.
 */
package cn.com.telnovex.commons.report.ejb;

import cn.com.telnovex.commons.report.valueobject.MessageItemView;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Category;

/**
 * JMS方式
 */
public class MsgReportBean implements MessageDrivenBean, MessageListener {
	/**
	 * Logger keyed by the runtime class; transient, so it stays out of any serialized state.
	 */
	protected transient Category cat = Category.getInstance(getClass());

	private MessageDrivenContext m_context = null;

	public MsgReportBean() {
	}

	public void ejbActivate() {
	}

	public void ejbRemove() {
	}

	public void ejbPassivate() {
	}

	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		this.m_context = ctx;
	}

	public void ejbCreate() throws CreateException {
	}

	public void onMessage(Message msg) {
		// Any message that is not an ObjectMessage fails this cast with ClassCastException,
		// outside the try block, so it is not wrapped in EJBException.
		ObjectMessage tm = (ObjectMessage) msg;
		MessageItemView messageItem = null;
		ArrayList insuList = null;
		try {
			cat.debug("-----JMS：异步复杂查询开始");
			messageItem = (MessageItemView) tm.getObject();
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			ReportMgrRemote report = ejbFactory.getReportMgrRemote();
			cat.debug("-----JMS：异步复杂查询...reportid=" + messageItem.getReportId());
			report.createReport(messageItem.getReportId(), messageItem
					.getParamOfInValues(), messageItem.getQueryRemark(),
					messageItem.getUserView());
			cat.debug("-----JMS：异步复杂查询结束");
		} catch (Exception e) {
			// Any failure, including getObject(), lookup or createReport, is printed and rethrown
			// so the container does not treat the message as delivered.
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

}
