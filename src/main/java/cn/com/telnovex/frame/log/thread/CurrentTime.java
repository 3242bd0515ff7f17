/*
 * Stamps the wall clock, with a label, when constructed. toString(pre) prints the milliseconds
 * since pre, or BEGIN when pre is 0.
 */
package cn.com.telnovex.frame.log.thread;

/**
 * 
 * 类功能说明：当前时间处理的逻辑
 */
class CurrentTime{
	long currentTime = 0;
	String title;
	
    CurrentTime(String title){
		this.currentTime = System.currentTimeMillis();
		this.title = title;
	}
    
	public String toString(long pre){
		return ((pre==0)?"BEGIN":String.valueOf((currentTime-pre))) + "\t:" + title;
	}	
}
