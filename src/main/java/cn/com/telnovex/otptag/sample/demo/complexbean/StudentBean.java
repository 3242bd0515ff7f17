/*
 * JavaBean for a student whose address is a nested bean, so a property path such as address.phone
 * resolves through getAddress and then getPhone.
 */
package cn.com.telnovex.otptag.sample.demo.complexbean;

import java.util.Date;

/**
 * Sample data: a student with a nested address bean, for datasets with dotted field names.
 */
public class StudentBean {

	private String id;
	private String name;
	private Date date;
	/**
	 * age is a Long and can be null when unset, while age1 is a primitive long that starts at 0
	 * and is never null.
	 */
	private Long age;
	private long age1;
	/**
	 * Created together with the bean, so address.phone can be read or set on a new student without
	 * a null check; setAddress(null) gives up that guarantee.
	 */
	private Address address = new Address();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Long getAge() {
		return age;
	}

	public void setAge(Long age) {
		this.age = age;
	}

	public long getAge1() {
		return age1;
	}

	public void setAge1(long age1) {
		this.age1 = age1;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}


	/**
	 * The address of a student.
	 */
	public static class Address {

		private String phone;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
