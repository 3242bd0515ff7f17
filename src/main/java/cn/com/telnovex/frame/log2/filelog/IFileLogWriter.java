package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.frame.log2.filelog.bean.LogBean;

/**
 * Implementations keep start and end times and save a log record according to its type.
 */
public interface IFileLogWriter {
	/**
	 * 插入开始时间
	 * @param startTime
	 */
	public void addStartTime(String startTime);
	/**
	 * 插入结束时间
	 * @param endTime
	 */
	public void addEndTime(String endTime);
	//按类型保存日志
	public void saveLog(String type,LogBean logBean);
}
