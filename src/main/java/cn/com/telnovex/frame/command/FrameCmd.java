/*
 * Command that sends its request TransInfoView through a MsgRouter and keeps the router's reply in
 * place of the request.
 */
package cn.com.telnovex.frame.command;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.valueobject.OrgView;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.struts.command.CommandBase;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class FrameCmd extends CommandBase  {
	
	//结果集<Viewbean>
	private ArrayList 
		orgList = new ArrayList();
	private OrgView orgView = new OrgView();
	
	private transient Category cat = Category.getInstance("cn.com.telnovex.frame.command.FrameCmd");

	private TransInfoView transInfoView = new TransInfoView();
		
	/**
	 * Callers must set the view before execute and read it afterwards. The request view is
	 * overwritten by whatever MsgRouter.execute returns, so it is no longer reachable from this
	 * command.
	 */
	public void execute() throws GeneralException {
	     MsgRouter msgrt=new MsgRouter();
	     msgrt.setReqTransInfoView(this.getTransInfoView());
	     this.setTransInfoView(msgrt.execute());

	}
   
 	public TransInfoView getTransInfoView() {
		return transInfoView;
	}
	public void setTransInfoView(TransInfoView transInfoView) {
		this.transInfoView = transInfoView;
	}
    
}
