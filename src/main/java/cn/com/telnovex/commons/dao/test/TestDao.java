/*
 * Exercises CommDao on the connection in conn, which the caller must set first: testFindByPk loads
 * a ValueObject by its primary-key value, appends "test" to the NSR_MC column and writes it back
 * with updateByPk, and testExtends prints a model's attributes.
 */
package cn.com.telnovex.commons.dao.test;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.FinderException;
import cn.com.telnovex.commons.dao.SynchronizationException;
import cn.com.telnovex.commons.dao.ValueObject;

import java.sql.Connection;
import java.sql.SQLException;

public class TestDao {
	/**
	 * Package-private so TestMain can assign it directly.
	 */
	Connection conn; 
	/**
	 * 按主键查询记录，修改后按主键更新
	 */
	public void testFindByPk() throws SQLException, FinderException, SynchronizationException
	{
		
		ValueObject vo1 = new ValueObject("DJ_QYFRJBXX");
		vo1.setString("DWSBH", "5000008363");
		
		CommDao dao = new CommDao(conn);
		dao.findByPk(vo1);
		
		vo1.setString("NSR_MC", vo1.getString("NSR_MC") + "test");
		
		dao.updateByPk(vo1, true);
	}
	
	public void testExtends() throws SQLException, FinderException
	{
		ValueObject vo1 = new ValueObject("SYS_DEPARTMENT_MAPPING_2");
		System.out.println("attributes=" + vo1.getModelAttrs());
	}
	
}
