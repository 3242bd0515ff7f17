/*
 * Holds a business type's code and name plus a third string, bz, each with a plain getter and
 * setter that do no checks.
 */
package cn.com.telnovex.portal.integrate.service.vo;

public class BusinessType {
		private String business_type_code;
		private String business_type_name;
		private String bz;
		
		
		public String getBusiness_type_code() {
			return business_type_code;
		}
		public void setBusiness_type_code(String business_type_code) {
			this.business_type_code = business_type_code;
		}
		public String getBusiness_type_name() {
			return business_type_name;
		}
		public void setBusiness_type_name(String business_type_name) {
			this.business_type_name = business_type_name;
		}
		public String getBz() {
			return bz;
		}
		public void setBz(String bz) {
			this.bz = bz;
		}
		
}
