package cn.com.telnovex.otptag.sample.i18n;

/**
 * Sample data: the object whose properties fill the placeholders of a message resource.
 */
public class TestObject {

	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
