package cn.com.telnovex.frame.busirealization.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>标题: 大灾%##￥B短信平台</p>
 * <p>描述: EJBHome 基本接口</p>
 */

public interface Command2PcHome
    extends EJBHome
{
    /**
     * Method create 创建远程ejb对象
     *
     * @throws CreateException CreateException
     * @return Command2Pc EJB Remote object
     */

    public Command2Pc create()
        throws RemoteException, CreateException;

}
