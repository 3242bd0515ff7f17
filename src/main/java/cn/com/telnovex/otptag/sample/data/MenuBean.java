/*
 * Plain JavaBean for one menu entry: private fields with matching getters and setters, no logic,
 * and no checks on any value.
 */
package cn.com.telnovex.otptag.sample.data;

/**
 * Sample data: one entry of the sample menu bar.
 */
public class MenuBean {

	private String id;
	/**
	 * Holds another entry's id; nothing here checks that such an entry exists.
	 */
	private String parentId;
	private String title;
	private String url;
	/**
	 * img and iconClass are independent string properties; either, both or neither may be set.
	 */
	private String img;
	private String iconClass;
	/**
	 * The boolean getters use the is prefix, so bean tools see the properties as hasSubMenu and
	 * wrapOff.
	 */
	private boolean hasSubMenu;
	private boolean wrapOff;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getIconClass() {
		return iconClass;
	}

	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}

	public boolean isHasSubMenu() {
		return hasSubMenu;
	}

	public void setHasSubMenu(boolean hasSubMenu) {
		this.hasSubMenu = hasSubMenu;
	}

	public boolean isWrapOff() {
		return wrapOff;
	}

	public void setWrapOff(boolean wrapOff) {
		this.wrapOff = wrapOff;
	}

}
