package cn.com.telnovex.frame.service.tx.business;

/**
 * Transaction payload combining control fields, response messages and one untyped business object.
 */
public interface BusinessData extends ControlData, ResponseData{
	
	
	
	/**
	 * 获取数据
	 * @return
	 */
	public Object getObject();
	
	
	/**
	 * 设置数据
	 * @param object
	 */
	public void setObject(Object object);
	
	
	
	

}
