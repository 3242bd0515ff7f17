/*
 * Declares the data-access operations for download file records: creating, updating, reading,
 * deleting, downloading and counting them by id or state, each reporting failure as DaoException.
 */
package cn.com.telnovex.download.dao;

import cn.com.telnovex.download.entity.FileMessage;
import cn.com.telnovex.download.exception.DaoException;

import java.sql.Connection;
import java.util.Collection;

public abstract class FileMessageDao {

	/**
	 * Each call returns a new FileMessageDaoImpl; nothing is cached.
	 */
	public static FileMessageDao getInstance() {
		return new FileMessageDaoImpl();
	}
	public abstract void createDownLoadInfo(FileMessage fileMsg) throws DaoException;

	
	public abstract void updateDownLoadInfo(FileMessage fileMsg) throws DaoException;
	/**
	 * Unlike the other operations, uploading takes a Connection from the caller.
	 */
	public abstract void uploadFileData(FileMessage fileMsg,Connection conn) throws DaoException;

	public abstract Collection readAllFileData() throws DaoException;

	public abstract Collection readFileDataByState(String state) throws DaoException;

	public abstract FileMessage readFileMessageById(int id) throws DaoException;

	public abstract void deleteFileInfo(int[] ids) throws DaoException;

	public abstract FileMessage downloadFile(int id) throws DaoException;
     
	public abstract void addCountNumber(int id) throws DaoException;
}
