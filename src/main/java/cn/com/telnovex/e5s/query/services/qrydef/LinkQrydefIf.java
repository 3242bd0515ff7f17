package cn.com.telnovex.e5s.query.services.qrydef;

import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.util.HashMap;

/**
 * LinkQrydefService creates implementations by class name. Any exception makes it fall back to
 * returning that class name.
 */
public interface LinkQrydefIf {
	
	/**
	 * 计算外链查询ID的类应实现此接口
	 * @param outMap
	 * @param currRecord
	 * @return 外链查询ID
	 */
	public String execute(HashMap outMap, ResultRow currRecord) throws Exception;

}
