package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.busirealization.txslog.CommonTxsLog;
import cn.com.telnovex.frame.busirealization.txslog.TradeLogManager;
import cn.com.telnovex.frame.busirealization.valueobject.TxsLogView;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;

public class WriteLog implements Serializable
{
	/**
	 * Replaced with a new manager on every getLogMgr() call; the field is shared by all threads.
	 */
	private static TradeLogManager log = null;

	/**
	 * there is no exception processing.
	 * <p>Custom method
	 */
	public static void writeBeginLog(TxsLogView logView)
	{
		try
		{
			// Inserts a new log row; writeEndLog and exceptionProcess later update it through
			// TradeLogManager.
			CommonTxsLog log = new CommonTxsLog();
			logView.setExecStatus("正在执行");
			logView.setBeginExecTime(DateStyle.getSystemTime());
			log.insertLog(logView);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * there is no exception processing.
	 * <p>Custom method
	 */
	public static void writeEndLog(TxsLogView logView)
	{
		// Failures are only printed, so the caller never learns that the end log was not written.
		try
		{	
			logView.setExecStatus("成功");
			logView.setEndExecTime(DateTool.getCurrentDateTime());	
            getLogMgr();
			log.updateTradeLog(logView);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * throws exception processing.
	 * <p>Custom method
	 */
	public static void exceptionProcess(TxsLogView logView) throws GeneralException
	{
		try
		{
			logView.setExecStatus("交易失败");
			logView.setEndExecTime(DateTool.getCurrentDateTime());
            getLogMgr();
			log.updateTradeLog(logView);
		}
		catch(Exception ex)
		{
			// Unlike the other writers, a failure here is converted and thrown to the caller.
			GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
			throw exceptionHandler.Handle(ex);
		}
	}

	/**
	 * locked state
	 */
	public static void lock(String id)
	{
		try
		{
			CommonTxsLog log = new CommonTxsLog();
			log.lock(id);
		}
		catch(GeneralException ex)
		{
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			
		}
	}
	
	/**
	 * unlocking status
	 */
	public static void unlock(String id)
	{
		try
		{
			CommonTxsLog log = new CommonTxsLog();
			log.unlock(id);
		}
		catch(GeneralException ex)
		{
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * judgment is lock
	 */
	public static boolean islock(String id)
	{
		String is = "0";
		try
		{
			CommonTxsLog log = new CommonTxsLog();
			is = log.islock(id);
		}
		catch(GeneralException ex)
		{
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Any lookup failure leaves "0", so the id is then treated as unlocked.
		if(is.equals("1"))  //1代表加锁
			return true;
		else
			return false;
	}
	
	private static void getLogMgr()
	{
		log = new TradeLogManager("");
	}

	/**
	 * Checks once, waits one second and checks again if locked. Returns true only when the last
	 * check found no lock, after lock() was called. One caller at a time checks and locks.
	 */
	public static synchronized boolean isCanExecute(String id)
	{
		boolean is = false;
		
		is = islock(id);
		
		try
		{
			if(!is)
			{
				lock(id);
			}
			else
			{
				Thread.sleep(1000);
				is = islock(id);
				if(!is)
				{
					lock(id);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	
		return !is;
	}

}
