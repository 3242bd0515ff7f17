/*
 * Data-access checked exception; as a DomainException it fits any throws DomainException clause.
 */
package cn.com.telnovex.download.exception;

/**
 * 用于Dao层的异常处理。
 */
public class DaoException extends DomainException{
	public DaoException(String message) {
		super(message);
	}
}
