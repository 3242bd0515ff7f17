/*
 * Fetches generated key IDs, either one or a batch, by sequence name and an optional dm_swjg
 * value, through the ID factory bean that EJBFactory hands out. The single-ID getId picks the
 * local or the remote interface from isLocal, which the constructors set and which defaults to
 * true. The other overloads delegate to the three-argument getId methods and pass an empty string
 * when dm_swjg is missing. A GeneralException is printed and rethrown; a RemoteException is
 * printed and replaced by what GeneralExceptionHandler returns.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.busirealization.facade.IDFactory;
import cn.com.telnovex.frame.busirealization.facade.IDFactoryLocal;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * 
 * 业务描述：
 * 获取主键信息
 */
public class IDMgr implements Serializable {

	public IDMgr() {
	 this.isLocal = true;
	}
    public IDMgr(boolean isLocal)
    {
        this.isLocal = isLocal;
    }
	private  static Object lock1 = new Object();

	private  static Object lock2 = new Object();
    
    private boolean isLocal;

                       
	/**
	  * 功能描述： 获取主键
	  * @param seqName  主键名称
	  * @return 主键ID
	 */
	public String getId(String seqName, String dm_swjg) throws GeneralException {
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
            // 本地模式下使用本地接口，否则使用远程接口
            if(this.isLocal&&"1".equals("1"))
            {
                IDFactoryLocal cmd = ejbFactory.getIDFactoryLocal();
                return cmd.getId(seqName, dm_swjg);
            }
            else
            {
                IDFactory cmd = ejbFactory.getIDFactory();
        		return cmd.getId(seqName, dm_swjg);
            }
		}
		catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		}
		catch (RemoteException e) {
			e.printStackTrace();
			GeneralExceptionHandler gs;
			gs = new GeneralExceptionHandler();
			throw gs.Handle(e);
		}
		
	}
	
	/**
	 * When dm_swjg is omitted, an empty string is passed, not null.
	 */
	public String getId(String seqName) throws GeneralException {
			return getId(seqName, "");
		}
		
		public String getId_sy(String seqName) throws GeneralException {
			return getId_sy(seqName, "");
		}
		
		/**
		 * Gives the same result as getId with the same arguments.
		 */
		public String getId_sy(String seqName, String dm_swjg) throws GeneralException {
            return getId(seqName, dm_swjg);
			
		}
	
	/**
	  * 功能描述： 获取主键
	  * @param seqName  主键名称
	  * @param cnt  总数
	  *	@return   主键组
	 */
	public ArrayList getId(String seqName, String dm_swjg, int cnt) throws GeneralException {
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
       
            // 始终使用本地接口
			if("1".equals("1"))
            {
                IDFactoryLocal cmd = ejbFactory.getIDFactoryLocal();
                return cmd.getId(seqName, dm_swjg, cnt);
            }
            else
            {
                IDFactory cmd = ejbFactory.getIDFactory();
                return cmd.getId(seqName, dm_swjg, cnt);
            }
		}
		catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		}
		catch (RemoteException e) {
			e.printStackTrace();
			GeneralExceptionHandler gs;
			gs = new GeneralExceptionHandler();
			throw gs.Handle(e);
		}
		
	}
	
	public ArrayList getId(String seqName, int cnt) throws GeneralException {
		return getId(seqName, "", cnt);
	}
	
	/**
	 * Delegates straight to getId; the two-argument getId_sy reaches this method with an empty
	 * dm_swjg.
	 */
	public ArrayList getId_sy(String seqName, String dm_swjg, int cnt) throws GeneralException {
		return getId(seqName, dm_swjg, cnt);
	}
	
	public ArrayList getId_sy(String seqName, int cnt) throws GeneralException {
		return getId_sy(seqName, "", cnt);
	}
	
	
	
}
