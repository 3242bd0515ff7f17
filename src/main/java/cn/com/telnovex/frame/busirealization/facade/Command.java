package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.MessageView;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>标题: 大灾%##￥B短信平台</p>
 * <p>描述: 面向服务器端的外观模式的远程接口</p>
 */

public interface Command extends EJBObject
{
    /**
     * 根据TransInView定义的功能号，找出WorkFlow.xml文件定义的业务序列，然后按配置环境，将业务类串列执行
     * @param tv TransInfoView
     * @throws GeneralException
     * @return TransInfoView
     */

    public TransInfoView execute(TransInfoView tv) throws
        RemoteException, GeneralException;

    /**
     * 处理结点间的消息流转
     * @param mv MessageView
     * @throws GeneralException
     * @return TransInfoView
     */

    public TransInfoView messageProcess(MessageView mv) throws
        RemoteException, GeneralException;
}
