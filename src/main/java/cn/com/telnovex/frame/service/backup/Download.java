package cn.com.telnovex.frame.service.backup;

import java.sql.Connection;

/**
 * 此接口为系统保留配置使用
 */
public interface Download {

   	/**
   	* 导出系统数据
   	* @param xmlFile 表示存放在磁盘上的xml文件名,包含有绝对路径
   	* @param exceptTables 需要忽略的table列表
   	* @return File path
   	* @exception Exception 当发生错误时会由系统抛出
   	*/
    public String execute( String xmlFile,String[] exceptTables,Connection conn )throws Exception;

    /**
	 * 获取当前导出文件的格式
	 *
	 * @return ，例如zip ,xml ,doc etc.
	 */
	public String getExtFileName();
}
