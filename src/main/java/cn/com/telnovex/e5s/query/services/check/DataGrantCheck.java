package cn.com.telnovex.e5s.query.services.check;

/**
 * DataGrantService creates implementations by class name through a no-argument constructor.
 */
public interface DataGrantCheck {
	/**
	 * 
	 * 
	 * @param resultmap
	 * @return 鉴权结果
	 */
	public String execute(DataGrantVO resultmap) throws Exception;

}
