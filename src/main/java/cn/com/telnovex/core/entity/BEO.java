/*
 * Persistence operations an entity performs on a JDBC connection supplied by the caller, with
 * failures reported as TxError.
 */
package cn.com.telnovex.core.entity;

import cn.com.telnovex.core.exception.TxError;

import java.sql.Connection;

public interface BEO {
	public void load(Connection con) throws TxError;

	public void store(Connection con) throws TxError;

	public void delete(Connection con) throws TxError;

	public void update(Connection con) throws TxError;
}
