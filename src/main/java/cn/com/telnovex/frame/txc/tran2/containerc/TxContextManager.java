/*
 * Keeps the current TxContext in a ThreadLocal, so code on the same thread can reach it without
 * passing it along. TxServerServiceImplOtp sets it before running the steps and removes it in a
 * finally block.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import cn.com.telnovex.frame.service.tx.container.TxContext;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * 存储事务执行过程上下文的管理类，按线程级别所有方法可进行访问
 * =========================================================
 */
public class TxContextManager {

	/**
	 * When true, each get, set and remove prints the thread name and service id to standard
	 * output.
	 */
	private static boolean debug = false;
	
	/**
	 * 线程
	 */
	private static final ThreadLocal threadContextSession = new ThreadLocal();
	
	/**
	 * 获取会话
	 * @return
	 */
	public static TxContext getTxContext(){
		TxContext txContext = (TxContext)threadContextSession.get();
		if(debug) {
			String txid = null;
			if(txContext != null && txContext.getData() != null) {
				txid = txContext.getData().getServiceId();
			} else {
				txid = " empty.";
			}
			System.out.println("<OTP> <Info> <TxContextManager> <" + Thread.currentThread().getName() + "> get thread log data." + txid);
		}
		return txContext;
	}
	
	public static void setTxContext(TxContext txContext){
		if(debug) {
			String txid = null;
			if(txContext != null && txContext.getData() != null) {
				txid = txContext.getData().getServiceId();
			} else {
				txid = " empty.";
			}
			System.out.println("<OTP> <Info> <TxContextManager> <" + Thread.currentThread().getName() + "> set thread log data." + txid);
		}
		threadContextSession.set(txContext);
	}
	
	/**
	 * 清除会话
	 */
	public static void removeTxContext(){
		if(debug) {
			System.out.println("<OTP> <Info> <TxContextManager> <" + Thread.currentThread().getName() + "> remove thread log data.");
		}
		// Stores null rather than calling remove, so the thread keeps its ThreadLocal entry with a
		// null value, and getTxContext returns null afterwards.
		threadContextSession.set(null);
	}
}
