/*
 * Sample bean with the same property names as GridExampleBean, but price and indoor are Strings.
 * It has only the implicit default constructor, so values are set through setters or direct field
 * access.
 */
package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

public class TestBean {
	
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors.
	 */
	String common;  //주제 
	String botanical;   //발화자
	String light;   //집단
	String price;  //집단id
	Date availDate;  //발화시간
	String indoor;  //파일명
	
	public Date getAvailDate() {
		return availDate;
	}
	public void setAvailDate(Date availDate) {
		this.availDate = availDate;
	}
	public String getBotanical() {
		return botanical;
	}
	public void setBotanical(String botanical) {
		this.botanical = botanical;
	}
	public String getCommon() {
		return common;
	}
	public void setCommon(String common) {
		this.common = common;
	}
	public String getIndoor() {
		return indoor;
	}
	public void setIndoor(String indoor) {
		this.indoor = indoor;
	}
	public String getLight() {
		return light;
	}
	public void setLight(String light) {
		this.light = light;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	@Override
	public String toString() {

		// getClass() makes a subclass print its own name, for example
		// "cn.com.telnovex.otptag.sample.data.TestBean:{common=a,botanical=b,light=c,price=1,availDate=null,indoor=x".
		StringBuilder sb = new StringBuilder(getClass().getName())
		.append(":{")
		.append("common=")
		.append(common)
		.append(",botanical=")
		.append(botanical)
		.append(",light=")
		.append(light)
		.append(",price=")
		.append(price)
		.append(",availDate=")
		.append(availDate)
		.append(",indoor=")
		.append(indoor);
		return sb.toString();
	}

}
