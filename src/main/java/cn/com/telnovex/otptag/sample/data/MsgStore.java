package cn.com.telnovex.otptag.sample.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * this MsgStore is a message bound for instant msg send and recevice
 *
 */
public class MsgStore {
	/**
	 * This map goes from receiver id to a list of that receiver's undelivered RealTimeMsg objects.
	 */
	private Map msgMap=new HashMap();
	
	/**
	 * The single instance is created when the class loads. The private constructor makes this the
	 * only instance.
	 */
	private static MsgStore msgStore=new MsgStore();
	
	private MsgStore(){
		
	} 
	
	/**
	 * get singlecase for MsgStore
	 *
	 * @return MsgStore
	 */
	public static MsgStore getMsgStore() {
		return msgStore;
	}
	/**
	 * put RealTimeMsg
	 *
	 * @param msg  It put in the msgMap and find for the userId to store RealTimeMsg
	 */
	public synchronized void putMsg(RealTimeMsg  msg){
		// Messages are filed under getRecevicer(). A null receiver becomes a valid HashMap key.
		if(msgMap.containsKey(msg.getRecevicer())){
			List msgList=(List)msgMap.get(msg.getRecevicer());
			msgList.add(msg);
		}else{
			List msgList=new ArrayList();
			msgList.add(msg);
			msgMap.put(msg.getRecevicer(), msgList);
		}
	}
	/**
	 * get the List include RealTimeMsg By userId
	 *
	 * @param userId  userId
	 * @return List
	 */
	public synchronized List getMsg(final String userId){
		// Reading drains the queue. The caller gets a copy and the stored list is cleared, so each
		// message is returned once. An unknown userId gets an empty list, never null.
		List msgList=(List)msgMap.get(userId);
		List retrunMsgList=new ArrayList();
		if(msgList!=null){
			retrunMsgList.addAll(msgList);
			msgList.clear();
		}
		return retrunMsgList;
	}
}
