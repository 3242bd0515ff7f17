/*
 * Local view of the command bean: one entry runs or queues a workflow by id, the other processes a
 * queued MessageView.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.MessageView;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import javax.ejb.EJBLocalObject;

public interface CommandLocal extends EJBLocalObject {

	public TransInfoView execute(TransInfoView tv) throws GeneralException;
    
	public TransInfoView messageProcess(MessageView mv) throws GeneralException;
}
