package cn.com.telnovex.frame.service.backup.upload;

import java.sql.Connection;

/**
 * 此接口为系统保留配置使用
 */
public interface Upload {

	/**
	 * 导入系统数据
	 * @param xmlFile 表示存放了xml文件的zip文件名,包含有绝对路径
	 * @param impType 导入的类型
	 * @return xml data
	 */
    public String execute( String xmlFile,String impType,String userId,Connection conn );

}
