/*
 * Derives sex and birth date from an ID number given through setPersonID, which must be called
 * first since both getters read personID directly. For 15 digits the sex digit is the 15th
 * character and the birth date is "19" plus characters 7 to 12. For 18 digits they are the 17th
 * character and characters 7 to 14.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 根据身份证号码判断对应的生日，性别等信息
 * 
 */
public class PersonIDAnalysis implements Serializable {
	private String personID;
	private String sex;
	/**
	 * One DateStyle is overwritten on each call and returned unchanged for other lengths.
	 */
	private DateStyle birthdayDate=new DateStyle();//时间类型

    public PersonIDAnalysis() {
     
    }
    public void setPersonID(String personID) {
    	this.personID=personID;
    }
	 /**
	 * 返回性别
	 * @return
	 */
	public String getSex(){
		String sexSub=null;
		String[] singular={"1","3","5","7","9"};
		List singularList=Arrays.asList(singular);
		if(personID.length()==15){
			//15位的身份证号码
			sexSub=personID.substring(14,15);
		}else if(personID.length()==18){
			//18位的身份证号码
			sexSub=personID.substring(16,17);
		}
		// An odd digit gives "1"; anything else, including other lengths where sexSub stays null,
		// gives "0".
		if(singularList.contains(sexSub)){
			sex="1";
		}else{
			sex="0";
		}
		return sex;
	}
	/**
	 * 返回生日时间
	 * @return
	 */
	public DateStyle getBirthdayDate(){
		if(personID.length()==15){
			birthdayDate.setYear("19"+personID.substring(6,8));//19(06,08)
			birthdayDate.setMonth(personID.substring(8,10));//(8,10)
			birthdayDate.setDate(personID.substring(10,12));//(10,12)
		}else if(personID.length()==18){
			birthdayDate.setDateString_noseparator(personID.substring(6,14));
		}
		return birthdayDate;
	}
    
}
