/*
 * Stores and reads file records through JDBC, with each SQL statement looked up by key from
 * Constant.Init() rather than written inline. Every public method takes its own connection from
 * DBConnectionHelper and closes it before returning, except uploadFileData, which runs on the
 * connection and transaction its caller passes in. Creating and updating a record run with
 * auto-commit off, so the record change and the uploadFileData step commit together. Readers map
 * result-set columns by name onto FileMessage objects, while downloadFile reads the file bytes by
 * column position and turns the stream into an array through getBytes.
 */
package cn.com.telnovex.download.dao;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.download.entity.FileMessage;
import cn.com.telnovex.download.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Each method closes its resources at the end of the try block and again in finally; the finally
 * work runs only while the connection is still open, which happens when the try block stopped
 * early, and a failure there throws a new DaoException in place of any the catch block threw.
 */
public class FileMessageDaoImpl extends FileMessageDao {
	
	/*
	 * (non-Javadoc)
	 * 创建文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#createDownLoadInfo(cn.com.telnovex.download.entity.FileMessage)
	 */
	public void createDownLoadInfo(FileMessage object) throws DaoException{
		Connection conn = null;
		PreparedStatement prepare = null;
		ResultSet resu = null;
		try{
			conn = DBConnectionHelper.getDBConnection().getConnection();
			// Auto-commit is off so that the id fetch, the insert and uploadFileData form one
			// transaction, committed only after all three return.
			conn.setAutoCommit(false);
			// 获得要上传文件的id
			prepare = conn.prepareStatement(Constant.Init().getValue("getid_DOWN"));
			resu = prepare.executeQuery();
			// Stays 0 when the id query returns no row, and that 0 is then set on the object and
			// inserted.
			int id = 0;
			if(resu.next()){
				id = resu.getInt("nextval");
			}
			resu.close();	
			// The id is set on the caller's object before the insert, so the caller can read the
			// new key afterwards and uploadFileData binds the same key.
			object.setId(id);
			//将需要的信息保存
            prepare = conn.prepareStatement(Constant.Init().getValue("insert_file"));
			// Parameter order must match the placeholders of the insert_file statement: id, title,
			// remark, issuing user, state, annex name, issuing organ, business system code, file
			// URL.
			prepare.setInt(1, object.getId());
			prepare.setString(2, object.getTitle());
			prepare.setString(3, object.getRemark());
			prepare.setString(4, object.getIssueuserid());
			prepare.setString(5, object.getState());
			prepare.setString(6, object.getAnnexname());
			prepare.setString(7, object.getIssueorganid());
			prepare.setString(8, object.getBusinesssystemcode());	
			prepare.setString(9, object.getFileURL());	
			prepare.executeUpdate();
			prepare.close();
			// 上传文件数据
			uploadFileData(object, conn);
			conn.commit();
			conn.close();
		} catch(Exception e) {
			throw new DaoException("文件信息创建关闭异常:" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("文件信息创建连接关闭异常:" + e.getMessage());
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 修改文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#updateDownLoadInfo(cn.com.telnovex.download.entity.FileMessage)
	 */
	public void updateDownLoadInfo(FileMessage object) throws DaoException{
		Connection conn = null;
		PreparedStatement prepare = null;
		try{
			conn = DBConnectionHelper.getDBConnection().getConnection();
			conn.setAutoCommit(false);
			// 判断是否有文件数据，若没有就不更新文件数据
			if((object.getAnnexname()!=null) && !object.getAnnexname().equals("") && (object.getFiledata()!=null) && (object.getFiledata().length>0)){
				// 修改文件信息
				prepare = conn.prepareStatement(Constant.Init().getValue("update_file"));
				prepare.setString(1, object.getTitle());
				prepare.setString(2, object.getRemark());
				prepare.setString(3, object.getState());
				prepare.setString(4, object.getAnnexname());
				prepare.setString(5, object.getBusinesssystemcode());
				prepare.setString(6, object.getFileURL());	
				// The id is the last placeholder here, after the six changed fields.
				prepare.setInt(7, object.getId());
				prepare.executeUpdate();
				prepare.close();
				// 上传文件数据
				uploadFileData(object,conn);
			}else{
				// 修改文件信息
				prepare = conn.prepareStatement(Constant.Init().getValue("update_nofileData"));
				prepare.setString(1, object.getTitle());
				prepare.setString(2, object.getRemark());
				prepare.setString(3, object.getState());
				prepare.setString(4, object.getBusinesssystemcode());
				prepare.setInt(5, object.getId());
				prepare.executeUpdate();		
				prepare.close();				
			}
			conn.commit();
			conn.close();					
		} catch(Exception e) {
			throw new DaoException("文件信息修改异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("文件信息修改链接关闭异常：" + e.getMessage());
			}
		}				
	}
	
	/*
	 * (non-Javadoc)
	 * 上传文件数据
	 * @see cn.com.telnovex.download.dao.FileMessageDao#uploadFileData(cn.com.telnovex.download.entity.FileMessage, java.sql.Connection)
	 */
	public void uploadFileData(FileMessage object, Connection conn) throws DaoException {
		// Uses the caller's connection and neither commits nor closes it; the caller owns the
		// transaction.
		PreparedStatement prepare = null;		
		PreparedStatement prepared = null;
		ResultSet resu = null;
		try {	
			// 清空文件投已有的数据	
			prepared = conn.prepareStatement(Constant.Init().getValue("clear_filedata"));
			prepared.setInt(1, object.getId());
			prepared.executeUpdate();
			prepared.close();			
			// 查询数据
			prepare = conn.prepareStatement(Constant.Init().getValue("insert_fileData"));
			prepare.setInt(1, object.getId());
			resu = prepare.executeQuery();
			if (resu.next()) {
				throw new RuntimeException("没有实现....");				
			}
			resu.close();
			prepare.close();
			prepared.close();
		} catch (Exception e) {
			try {
				if (prepare != null) {
					prepare.close();
				}				
			} catch (Exception e3) {
				throw new DaoException("文件数据上传异常："	+ e3.getMessage());
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 读取所有文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#readAllFileData()
	 */
	public Collection readAllFileData() throws DaoException {
		Collection result = null;
		Connection conn = null;
		PreparedStatement prepare = null;
		ResultSet resu = null;
		FileMessage object = null;
		try{
			// Created before the query, so a table with no rows yields an empty list rather than
			// null.
			result = new ArrayList<FileMessage>();
			conn = DBConnectionHelper.getDBConnection().getConnection();
			prepare = conn.prepareStatement(Constant.Init().getValue("select_allfile"));					
			resu = prepare.executeQuery();
			// Each row becomes a new FileMessage with columns read by name; no file bytes are read
			// here.
			while(resu.next()){
				object = new FileMessage();
				object.setId(resu.getInt("ID"));
				object.setTitle(resu.getString("TITLE"));
				object.setRemark(resu.getString("REMARK"));
				object.setCreateDate(resu.getDate("CREATEDATE"));
				object.setIssueuserid(resu.getString("ISSUEUSERID"));	
				object.setState(resu.getString("STATE"));	
				object.setAnnexname(resu.getString("ANNEXNAME"));	
				object.setIssueorganid(resu.getString("ISSUEORGANID"));	
				object.setBusinesssystemcode(resu.getString("BUSINESSSYSTEMCODE"));	
				// getInt yields 0 when COUNT is SQL NULL.
				object.setCount(resu.getInt("COUNT"));	
				object.setFileURL(resu.getString("FILEURL"));	
				result.add(object);
			}
			resu.close();
			prepare.close();
			conn.close();
		} catch (Exception e) {
			throw new DaoException("读取文件列表异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (resu != null) {
						resu.close();
					}
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("读取文件列表链接关闭异常：" + e.getMessage());
			}
		}
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 根据状态读取文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#readFileDataByState(java.lang.String)
	 */
	public Collection readFileDataByState(String State) throws DaoException {
		Collection result = null;
		Connection conn = null;
		PreparedStatement prepare = null;
		ResultSet resu = null;
		FileMessage object = null;
		try{
			// Returns an empty list when no row has this state; rows are mapped as in
			// readAllFileData.
			result = new ArrayList<FileMessage>();
			conn = DBConnectionHelper.getDBConnection().getConnection();
			prepare = conn.prepareStatement(Constant.Init().getValue("select_fileBystate"));		
			prepare.setString(1, State);
			resu = prepare.executeQuery();
			while(resu.next()){
				object = new FileMessage();
				object.setId(resu.getInt("ID"));
				object.setTitle(resu.getString("TITLE"));
				object.setRemark(resu.getString("REMARK"));
				object.setCreateDate(resu.getDate("CREATEDATE"));
				object.setIssueuserid(resu.getString("ISSUEUSERID"));	
				object.setState(resu.getString("STATE"));	
				object.setAnnexname(resu.getString("ANNEXNAME"));	
				object.setIssueorganid(resu.getString("ISSUEORGANID"));	
				object.setBusinesssystemcode(resu.getString("BUSINESSSYSTEMCODE"));	
				object.setCount(resu.getInt("COUNT"));	
				object.setFileURL(resu.getString("FILEURL"));	
				result.add(object);
			}
			resu.close();
			prepare.close();
			conn.close();
		} catch (Exception e) {
			throw new DaoException("根据状态读取文件列表异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (resu != null) {
						resu.close();
					}
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("根据状态读取文件列表链接关闭异常：" + e.getMessage());
			}
		}
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 根据id读取文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#readFileMessageById(int)
	 */
	public FileMessage readFileMessageById(int id) throws DaoException {
		Connection conn = null;
		PreparedStatement prepare = null;
		ResultSet resu = null;
		FileMessage object = null;
		try{
			conn = DBConnectionHelper.getDBConnection().getConnection();
			prepare = conn.prepareStatement(Constant.Init().getValue("select_fileById"));		
			prepare.setInt(1, id);
			resu = prepare.executeQuery();
			// Only the first row is mapped; when no row matches, object stays null and null is
			// returned.
			if(resu.next()){
				object = new FileMessage();
				object.setId(resu.getInt("ID"));
				object.setTitle(resu.getString("TITLE"));
				object.setRemark(resu.getString("REMARK"));
				object.setCreateDate(resu.getDate("CREATEDATE"));
				object.setIssueuserid(resu.getString("ISSUEUSERID"));	
				object.setState(resu.getString("STATE"));	
				object.setAnnexname(resu.getString("ANNEXNAME"));	
				object.setIssueorganid(resu.getString("ISSUEORGANID"));	
				object.setBusinesssystemcode(resu.getString("BUSINESSSYSTEMCODE"));	
				object.setCount(resu.getInt("COUNT"));	
				object.setFileURL(resu.getString("FILEURL"));					
			}
			resu.close();
			prepare.close();
			conn.close();
		} catch (Exception e) {
			throw new DaoException("根据ID读取文件列表异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (resu != null) {
						resu.close();
					}
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("根据ID读取文件列表链接关闭异常：" + e.getMessage());
			}
		}
		return object;
	}	

	/*
	 * (non-Javadoc)
	 * 根据id删除文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#deleteFileInfo(int[])
	 */
	public void deleteFileInfo(int [] idlist) throws DaoException {
		Connection conn = null;
		PreparedStatement prepare = null;
		try{		
			conn = DBConnectionHelper.getDBConnection().getConnection();
			// The statement is prepared once and re-executed for each id; it is prepared even when
			// idlist is null or empty, and then nothing is deleted.
			prepare = conn.prepareStatement(Constant.Init().getValue("delete_fileById"));
			if(idlist!=null && idlist.length>0){
				// A duplicate id runs the delete again; auto-commit is not changed here, so when
				// each delete commits depends on the connection's default mode.
				for(int i=0;i<idlist.length;i++){
					prepare.setInt(1, idlist[i]);	
					prepare.executeUpdate();
				}
			}
			prepare.close();
			conn.close();
		} catch (Exception e) {
			throw new DaoException("删除文件信息异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("删除文件信息连接关闭异常：" + e.getMessage());
			}
		}
	}
	
	
	/*
	 * (non-Javadoc)
	 * 根据id下载文件信息
	 * @see cn.com.telnovex.download.dao.FileMessageDao#downloadFile(int)
	 */
	public FileMessage downloadFile(int key)throws DaoException {
		InputStream in = null;
		Connection conn = null;
		PreparedStatement prepare = null;
		ResultSet rs = null;
		FileMessage object = null;
		byte[] data = null;
		try {
			conn = DBConnectionHelper.getDBConnection().getConnection();
			prepare = conn.prepareStatement(Constant.Init().getValue("download_fileById"));
			prepare.setInt(1, key);			
			rs = prepare.executeQuery();
			// Only the first matching row is used; with no match null is returned.
			if(rs.next()){	
				object = new FileMessage();
				in = rs.getBinaryStream(1);
				// The stream is fully read into memory before the next column is read; getBytes
				// returns null for zero-length content, so filedata can be null even when a row
				// exists.
				data = getBytes(in);		
				object.setAnnexname(rs.getString(2));
				object.setFiledata(data);
			}
			rs.close();
			prepare.close();
			conn.close();			
		} catch (Exception e) {
			throw new DaoException("读取文件信息异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (rs != null) {
						rs.close();
					}
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
				// getBytes closes the stream after a full read; this close covers a failure before
				// or during reading.
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				throw new DaoException("读取文件信息连接关闭异常：" + e.getMessage());
			}
		}
		return object;
	}
	
	/*
	 * (non-Javadoc)
	 * 根据id修改文件被下载的次数
	 * @see cn.com.telnovex.download.dao.FileMessageDao#addCountNumber(int)
	 */
	public void addCountNumber(int key) throws DaoException {
		Connection conn = null;
		PreparedStatement prepare = null;
		try{		
			conn = DBConnectionHelper.getDBConnection().getConnection();		
            // The count change is made entirely by the addCountNumber_fileById statement; no value
            // is read or computed in Java.
            prepare = conn.prepareStatement(Constant.Init().getValue("addCountNumber_fileById"));
			prepare.setInt(1, key);	
			prepare.executeUpdate();
			prepare.close();
			conn.close();
		} catch (Exception e) {
			throw new DaoException("修改文件信息异常：" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (prepare != null) {
						prepare.close();
					}
					conn.close();
				}
			} catch (Exception e) {
				throw new DaoException("修改文件信息连接关闭异常：" + e.getMessage());
			}
		}
	}
	
	/*
	 * 根据流数据转成byte[]，无数据时返回null
	 */
	public static byte[] getBytes(InputStream is) throws Exception{
		byte[] data = null;
		// Chunks are kept until the total size is known, so the output buffer is sized once.
		Collection chunks = new ArrayList<byte[]>();
		// Each read fills at most 1,024,000 bytes; a 2,500,000-byte stream delivered in full reads
		// gives chunks of 1,024,000, 1,024,000 and 452,000, so size ends at 2,500,000.
		byte[] buffer = new byte[1024000];
		int read = -1;
		int size = 0;
		// 分块读取流数据
		while ((read = is.read(buffer)) != -1) {
			// A read returning 0 adds no chunk; only -1 ends the loop.
			if (read > 0) {
				byte[] chunk = new byte[read];
				System.arraycopy(buffer, 0, chunk, 0, read);
				chunks.add(chunk);
				size += chunk.length;
			}
		}
		// When nothing was read, data stays null rather than becoming an empty array.
		if (size > 0) {
			ByteArrayOutputStream bos = null;
			try {
				// Presized with the total, so writing the chunks in order keeps their sequence
				// without regrowing the buffer.
				bos = new ByteArrayOutputStream(size);
				Iterator itr = chunks.iterator();
				while (itr.hasNext()) {
					byte[] chunk = (byte[]) itr.next();
					bos.write(chunk);
				}
				data = bos.toByteArray();
			} finally {
				if (bos != null) {
					bos.close();
				}
			}
		}
		// The stream is closed here for the caller, and a failure on close is ignored so the bytes
		// already read are still returned.
		try{
			is.close();
		}catch (Exception e){}
		return data;
	}
}
