package cn.com.telnovex.leostudio.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class KeyedMessages implements Serializable {

  /**
   * The property name used to store messages that are not specific to one property
   * but apply to the bean in general. Typically these are determined at the end of
   * an action that inter-validates multiple properties.
   */
  public static final String GLOBAL_MESSAGE = "cn.com.telnovex.leostudio.controller.GLOBAL_MESSAGE";

  /*
   * 消息列表
   */
  protected HashMap messages;
  
  protected int iCount = 0;
  
  protected class InnerMessageItem implements Serializable {
  		
  		protected List list = null;
  		
  		protected int iOrder = 0;
  		
  		public InnerMessageItem(List list,int iOrder) {
  			this.list = list;
  			this.iOrder = iOrder;
  		}
  		
		public List getList() {
			return list;
		}
		public void setList(List list) {
			this.list = list;
		}
		public int getOrder() {
			return iOrder;
		}
		public void setOrder(int iOrder) {
			this.iOrder = iOrder;
		}
  }
  

  /**
   * Construct a new empty KeyedMessages object.
   */
  public KeyedMessages() {
  	super();
  	messages = new HashMap();
  }

  /**
   * Construct a new KeyedMessages object with a copy of these messages.
   */
  public KeyedMessages(KeyedMessages messages) {
    this();
    add(messages);
  }
  
  /**
   *  添加消息.
   *  
   */
  public void add(String property, KeyedMessage message) {
  	
  	
  	InnerMessageItem item = (InnerMessageItem)messages.get(property);
  	
  	List list = null;
  	if(item==null) {
  		list = new ArrayList();
  		item = new InnerMessageItem(list,iCount++);
  		messages.put(property,item);
  	} else {
  		list = item.getList();
  	}	
  	
  	list.add(message);
    
  }
  
  
  
  /**
   * Add all messages of the given object, keeping their properties.
   *
   * @param messages
   */
  public void add(KeyedMessages messages) {
    if (messages == null) {
      return;
    }
    
    
    String[] props = messages.properties();
    for (int i = 0; i < props.length; i++) {
    	
		String property = props[i];
		KeyedMessage[] msgs = messages.get(property);
		for (int j = 0; j < msgs.length; j++) {
			KeyedMessage msg = msgs[j];
			add(property,msg);
		}
    }
  }



  /**
   * 对象数据清空.
   */
  public void clear() {
  	messages.clear();
  }
  
  public boolean isEmpty() {
  	return messages.isEmpty();
  }

  
  public KeyedMessage[] get() {
  	
  	if(this.messages.isEmpty()) 
  		return new KeyedMessage[0];
  		
	ArrayList results = new ArrayList();
    
    
    ArrayList items = new ArrayList();
    
    for(Iterator i=this.messages.values().iterator();i.hasNext();) 
    	items.add(i.next());
    	
    Collections.sort(items,new Comparator() {
    		public int compare(Object o1, Object o2) {
    			return ((InnerMessageItem)o1).getOrder()-((InnerMessageItem)o2).getOrder();
    		}
    });
    
    for(Iterator i=items.iterator();i.hasNext();) {
    	InnerMessageItem ami = (InnerMessageItem)i.next();
    	
    	for(Iterator messages=ami.getList().iterator();messages.hasNext();) 
    		results.add(messages.next());
    } 

    return (KeyedMessage[])results.toArray(new KeyedMessage[0]);
  
  }
  
  /**
   * Return the set of error messages from the specified property.
   */
  public KeyedMessage[] get(String property) {
  	
  	InnerMessageItem item = (InnerMessageItem)messages.get(property);
  	if(item == null) return new KeyedMessage[0];
  	
  	return (KeyedMessage[])item.getList().toArray(new KeyedMessage[0]);
  }

  /**
   * Return all property names for which messages have been collected.
   */
  public String[] properties() {

    return (String[])messages.keySet().toArray(new String[0]);
  }

  /**
   * Return the number of messages collected, including messages for
   * all properties.
   */
  public int size() {
  	
  	int total = 0;
  	
  	for(Iterator i=messages.values().iterator();i.hasNext();) {
  		InnerMessageItem ami = (InnerMessageItem)i.next();
  		total += ami.getList().size();
  	}
  
  	return total;
  	
  }
  
  public int size(String name) {
  	
  	InnerMessageItem ami = (InnerMessageItem)messages.get(name);
  	
  	if(ami==null) return 0;
  	return ami.getList().size();

  }


}
