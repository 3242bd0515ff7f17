/*
 * One timestamped title, taken in milliseconds when the object is created.
 */
package cn.com.telnovex.util;

class CurrentTime {
	
	long currentTime = System.currentTimeMillis();
	
	String title;
	
	CurrentTime(String title){
		this.title = title;
	}
	
	public String toString(long pre){
		return ((pre==0)?"BEGIN":String.valueOf(this.currentTime-pre))+"\t:"+title;
	}
}
