package cn.com.telnovex.download.domain;

import cn.com.telnovex.download.dao.FileMessageDao;
import cn.com.telnovex.download.entity.FileMessage;
import cn.com.telnovex.download.exception.DomainException;

import java.util.Collection;

public class FileMessageDomain {
	public FileMessageDomain() {}

	/**
	 * 创建一下载附件的信息。
	 * @param object
	 */
	public void createFileInfo(FileMessage object) throws DomainException{
		filedao.createDownLoadInfo(object);
	}

	/**
	 * 更新下载附件信息。
	 * @param object
	 * @throws DomainException
	 */
	public void updateFileInfo(FileMessage object) throws DomainException{
		filedao.updateDownLoadInfo(object);
	}

	/**
	 * 读取所以下载附件记录。
	 * @throws DomainException
	 * @return Collection
	 */
	public Collection readAllFileInfo() throws DomainException{
		return filedao.readAllFileData();
	}

	/**
	 * 根据状态读取下载信息。
	 * @param State
	 * @throws DomainException
	 * @return Collection
	 */
	public Collection readFileInfoByState(String State) throws DomainException{
		return filedao.readFileDataByState(State);
	}

	/**
	 *删除信息。
	 * @param idlist 所以要删除数据的id所组成的数组。
	 * @throws DomainException
	 */
	public void deleteFileInfo(int[]idlist) throws DomainException{
		filedao.deleteFileInfo(idlist);
	}

	/**
	 * 根据ＩＤ获得数据行，以便下载。
	 * @param key
	 * @throws DomainException
	 * @return FileMessage
	 */
	public FileMessage downloadFile(int key) throws DomainException{
		return filedao.downloadFile(key);
	}

	/**
	 * 下载次数设置。
	 * @param key
	 * @throws DomainException
	 */
	public void addCountNumber(int key) throws DomainException{
		filedao.addCountNumber(key);
	}

	public FileMessage readFileMessageById(int id) throws DomainException{
		return filedao.readFileMessageById(id);
	}

	private FileMessageDao filedao = FileMessageDao.getInstance();

}
