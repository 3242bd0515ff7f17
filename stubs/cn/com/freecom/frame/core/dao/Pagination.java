/*
 * Stand-in for the freecom DAO framework's Pagination (outside code that no registry serves): the
 * page a DataManager.find reads. The project's own cn.com.telnovex.utility.Pagination already keeps
 * the row count, page size and current page, so this is that class under the framework's name.
 */
package cn.com.freecom.frame.core.dao;

public class Pagination extends cn.com.telnovex.utility.Pagination {
	public Pagination(int count) {
		super(count);
	}
}
