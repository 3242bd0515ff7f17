/*
 * Base entity that hands each persistence operation to the DAO returned by getDao, passing the
 * caller's connection and the value object. A SQLException is wrapped through TxErrorFactory under
 * the "DAO" category, with a message naming this class and the DAO class. The value object
 * defaults to the entity itself, so a subclass can carry its own fields or hold a separate object
 * set through setValueObject.
 */
package cn.com.telnovex.core.entity;

import cn.com.telnovex.core.exception.NotFindException;
import cn.com.telnovex.core.exception.TxError;
import cn.com.telnovex.core.exception.TxErrorFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

public class BEOSupport implements Serializable, BEO {

	private Object vo;
	
	public void setValueObject(Object _vo)
	{
		vo = _vo;
	}
	
    /**
     * Returns null in this class; each operation below calls methods on the result, including
     * inside its catch block.
     */
    public DAO getDao()
    {
    	return null;
    }

    /**
     * Falls back to this entity when no value object is set, for example after
     * setValueObject(null).
     */
    public Object getValueObject()
	{
		if (vo == null)
			return this;
		else
			return vo;
	}
    
	/**
	 * Only SQLException is wrapped; NotFindException from doFind passes through unchanged, and the
	 * object doFind returns is discarded.
	 */
	public void load(Connection con) throws TxError, NotFindException {
		try
        {
			//调用子类提供的Dao的doFind方法加载值对象
        	getDao().doFind(con, this.getValueObject());
        }        
        //当调用子类的doFind()方法出现错误
        // 并抛出SQLException的错误时,
        //这个BEO也要抛出一个TxError
        catch(SQLException e)
        {
            String detailMsg = this.getClass().getName() + "调用" 
            + getDao().getClass().getName() + "的doFind()方法出现SQLException的错误";
            throw TxErrorFactory.Handle("DAO", detailMsg, e);
        }
	}

	public void store(Connection con) throws TxError {
		try
        {
            getDao().doStore(con, this.getValueObject());
        }
        catch(SQLException e)
        {
            String detailMsg = this.getClass().getName() + "调用" 
            + getDao().getClass().getName() + "的doStore()方法出现SQLException的错误";
            throw TxErrorFactory.Handle("DAO", detailMsg, e);
        }
	}

	public void delete(Connection con) throws TxError {
		try
        {
            getDao().doDelete(con, this.getValueObject());
        }    
        catch(SQLException e)
        {
            String detailMsg = this.getClass().getName() + "调用" 
            + getDao().getClass().getName() + "的doDelete()方法出现SQLException的错误";
            throw TxErrorFactory.Handle("DAO", detailMsg, e);
        }
	}

	public void update(Connection con) throws TxError {
		
        try
        {
            getDao().doUpdate(con, this.getValueObject());
        }
        catch(SQLException e)
        {
            String detailMsg = this.getClass().getName() + "调用" 
            + getDao().getClass().getName() + "的doUpdate()方法出现SQLException的错误";
            throw TxErrorFactory.Handle("DAO", detailMsg, e);
        }  	
	}

}
