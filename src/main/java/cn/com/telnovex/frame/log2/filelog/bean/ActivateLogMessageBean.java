/*
 * Plain holder for two string settings: the physical directory to watch and a switch saying
 * whether file listening starts.
 */
package cn.com.telnovex.frame.log2.filelog.bean;

public class ActivateLogMessageBean {

	/**
	 * 监控目录物理地址
	 */
	private String logPath;
	/**
	 * 是否启动文件监听
	 */
	private String logSwitch;
	
	public String getLogPath() {
		return logPath;
	}
	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}
	public String getLogSwitch() {
		return logSwitch;
	}
	public void setLogSwitch(String logSwitch) {
		this.logSwitch = logSwitch;
	}
	
	
	
}
