/*
 * Mutable sample row for grid examples: six values come through the full constructor or setters,
 * and sex starts as "SexM" and changes only through setSex. toString joins all seven values in
 * field order.
 */
package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

/**
 * Sample data bean used on example pages.
 */
public class GridExampleBean {

	private String common;
	private String botanical;
	private String light;
	/**
	 * Boxed Long, so price may be null, and toString then prints "null".
	 */
	private Long   price;
	private Date   availDate;
	private boolean indoor;
    /**
     * Defaulted here so beans built by either constructor carry a value, since neither constructor
     * sets it.
     */
    private String sex = "SexM";
      
    public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
    
    public GridExampleBean() {
		super();
	}
    
	public GridExampleBean(String common, String botanical, String light, Long price, Date availDate, boolean indoor) {
		super();
		this.common = common;
		this.botanical = botanical;
		this.light = light;
		this.price = price;
		this.availDate = availDate;
		this.indoor = indoor;
	}

	public String getCommon() {
		return common;
	}
	public void setCommon(String common) {
		this.common = common;
	}
	public String getBotanical() {
		return botanical;
	}
	public void setBotanical(String botanical) {
		this.botanical = botanical;
	}
	public String getLight() {
		return light;
	}
	public void setLight(String light) {
		this.light = light;
	}
	public Long getPrice() {
		return price;
	}
	public void setPrice(Long price) {
		this.price = price;
	}
	public Date getAvailDate() {
		return availDate;
	}
	public void setAvailDate(Date availDate) {
		this.availDate = availDate;
	}
	public boolean isIndoor() {
		return indoor;
	}
	public void setIndoor(boolean indoor) {
		this.indoor = indoor;
	}
	
	
	@Override
	public String toString() {
		// Null fields print as "null", for example "[ Rose , Rosa , Sun , 5 , null , false , SexM
		// ]" when availDate is unset.
		StringBuffer sb = new StringBuffer();

			sb.append("[ ").append(common).append(" , ").append(botanical);
			sb.append(" , ").append(light).append(" , ").append(price);
			sb.append(" , ").append(availDate).append(" , ").append(indoor);
			sb.append(" , ").append(sex);
			sb.append(" ]");
			
		return sb.toString();
	}
}
