package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

/**
 * One choice of a CheckComboxButton: the value submitted and the name shown.
 */
public class CheckComboxItem {

	private String id;
	private String name;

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

}
