/*
 * Manages the per-thread logging session through ThreadLogDataManager's thread-local slot. Each
 * begin variant reuses any session already on the thread, except the one that is passed a ready
 * session. A new session takes either a generated id or a caller-given txid, plus the thread name,
 * and records its creator. end clears the slot only for the creator that began it, so nested
 * begin/end pairs leave the outer session in place.
 */
package cn.com.telnovex.frame.log.thread;

import cn.com.telnovex.frame.service.log.LocalSessionLog;
import cn.com.telnovex.frame.service.log.LocalSessionLogData;
import cn.com.telnovex.frame.service.log.LogMessage;
import cn.com.telnovex.frame.service.log.LogStoreMessage;

public class LocalSessionLogImpl implements LocalSessionLog {
	
	public LocalSessionLogData begin(String creator) {
		LocalSessionLogData logManager = ThreadLogDataManager.getLogMassageData();
		if(logManager==null){
			String requestSequenceId = TxUUIDGenerator.getUUID();
			logManager = new ThreadLogDataImpl(requestSequenceId,Thread.currentThread().getName());
			logManager.setCreator(creator);
			ThreadLogDataManager.setLogMassageData(logManager);
		}
		return logManager;
	}
	/**
	 * Removal needs an exact creator match, with null matching null. For example, begin("A")
	 * creates a session, begin("B") reuses it and leaves the creator as "A", end("B") keeps it,
	 * and end("A") removes it. The data is returned either way.
	 */
	public LocalSessionLogData end(String creator) {
		LocalSessionLogData logManager = ThreadLogDataManager.getLogMassageData();
		if (logManager != null) {
			if (creator == null) {
				if (logManager.getCreator() == null) {
					ThreadLogDataManager.removeLogMassageData();
				}
			} else {
				if (creator.equals(logManager.getCreator())) {
					ThreadLogDataManager.removeLogMassageData();
				}
			}
		}
		return logManager;
	}
	/**
	 * Same as begin(creator), except a new session uses the given txid instead of a generated one.
	 * An existing session keeps its own id.
	 */
	public LocalSessionLogData begin(String creator, String txid) {
		LocalSessionLogData logManager = ThreadLogDataManager.getLogMassageData();
		if(logManager==null){
			logManager = new ThreadLogDataImpl(txid,Thread.currentThread().getName());
			logManager.setCreator(creator);
			ThreadLogDataManager.setLogMassageData(logManager);
		}
		return logManager;
	}
	/**
	 * Always installs the given session, replacing any current one and overwriting its creator, so
	 * a later end with this creator clears it. A null session falls back to begin(creator).
	 */
	public LocalSessionLogData begin(String creator,
			LocalSessionLogData logManager) {
		if (logManager != null) {
			logManager.setCreator(creator);
			ThreadLogDataManager.setLogMassageData(logManager);
			return logManager;
		} else {
			return begin(creator);
		}
	}
	@Override
	public LogStoreMessage getLogStoreMessage(LogMessage paramLogMessage) {
		return null;
	}
	@Override
	public LocalSessionLogData getSessionLogData() {
		return ThreadLogDataManager.getLogMassageData();
	}
	
}
