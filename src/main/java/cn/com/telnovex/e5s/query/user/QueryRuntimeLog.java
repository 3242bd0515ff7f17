/*
 * Records one query run: the SQL executed, the summary SQL, start and end times, and any Throwable
 * raised while executing or while rendering the JSP. getExecuteTime derives the elapsed time from
 * the two Dates.
 */
package cn.com.telnovex.e5s.query.user;

import java.io.Serializable;
import java.util.Date;

public class QueryRuntimeLog implements Serializable {
	private String excuteSql;
	private String calculateSql;
	Date excuteStartTime;
	Date excuteEndTime;
	protected Throwable exception;
	protected Throwable jspException;
	public String getExcuteSql() {
		return excuteSql;
	}
	public void setCalculateSql(String calculateSql) {
		this.calculateSql = calculateSql;
	}
	public void setExcuteSql(String excuteSql) {
		this.excuteSql = excuteSql;
	}
	public String getCalculateSql() {
		return calculateSql;
	}
	public Throwable getJspException() {
		return jspException;
	}
	public void setJspException(Throwable jspException) {
		this.jspException = jspException;
	}
	public Throwable getException() {
		return exception;
	}
	public void setException(Throwable exception) {
		this.exception = exception;
	}
	public Date getExcuteStartTime() {
		return excuteStartTime;
	}
	public void setExcuteStartTime(Date excuteStartTime) {
		this.excuteStartTime = excuteStartTime;
	}
	public Date getExcuteEndTime() {
		return excuteEndTime;
	}
	public void setExcuteEndTime(Date excuteEndTime) {
		this.excuteEndTime = excuteEndTime;
	}
	public long getExecuteTime(){
		// Returns -1 when either time is unset; otherwise it returns the difference in
		// milliseconds, so a start at 1000 and an end at 1250 give 250.
		long result = -1;
		if(this.excuteStartTime!=null&&this.excuteEndTime!=null){
			long time = this.excuteEndTime.getTime()-this.excuteStartTime.getTime();
			result = time;
		}
		return result;
	}
}
