/*
 * Logs each element of a collection at debug level under the given class's log4j category; a null
 * collection logs nothing.
 */
package cn.com.telnovex.e5s.query.manager;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Category;

public class InterLogService {
	public static void debugPrareterOut(Collection list,Class clazz)
	{
		Category cat = Category.getInstance(clazz);
		if(list == null)
		{return;}
		for(Iterator iter = list.iterator();iter.hasNext();)
		{ 
			Object element = iter.next();
			cat.debug("查询输出参数定义："+element);
		}
	}
}
