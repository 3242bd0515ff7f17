/*
 * A mutable bean holding one configured item and its children, so items nest into a tree through
 * subitems. Sizes, positions and icon dimensions are kept as text and are not parsed or checked
 * here. The two flags default to false, and subitems starts as an empty list.
 */
package cn.com.telnovex.frame.webcomponent.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One &lt;item&gt; of a webcomponent-def*.xml file: its type (the key of its factory in
 * webcomponent-definition.properties), the properties the factory copies onto the component,
 * and its sub-items.
 */
public class ItemConfig {

	private String id;
	private String type;
	private String title;
	/**
	 * Kept as text, so a value such as "20" or "50%" passes through unchanged.
	 */
	private String height;
	private String width;
	private String top;
	private String left;
	private String icon;
	private String iconHeight;
	private String iconWidth;
	private String iconOrientation;
	private String click;
	private String keys;
	private String keyTitle;
	/**
	 * Defaults to false until set.
	 */
	private boolean separator;
	private boolean showMenuButtonImage;
	/**
	 * Starts as an empty list, so getSubitems returns a list rather than null unless
	 * setSubitems(null) is called.
	 */
	private List subitems = new ArrayList();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconHeight() {
		return iconHeight;
	}

	public void setIconHeight(String iconHeight) {
		this.iconHeight = iconHeight;
	}

	public String getIconWidth() {
		return iconWidth;
	}

	public void setIconWidth(String iconWidth) {
		this.iconWidth = iconWidth;
	}

	public String getIconOrientation() {
		return iconOrientation;
	}

	public void setIconOrientation(String iconOrientation) {
		this.iconOrientation = iconOrientation;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getKeyTitle() {
		return keyTitle;
	}

	public void setKeyTitle(String keyTitle) {
		this.keyTitle = keyTitle;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public boolean isShowMenuButtonImage() {
		return showMenuButtonImage;
	}

	public void setShowMenuButtonImage(boolean showMenuButtonImage) {
		this.showMenuButtonImage = showMenuButtonImage;
	}

	/**
	 * Returns the live list, not a copy, so adding to it adds a child to this item.
	 */
	public List getSubitems() {
		return subitems;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show up here;
	 * null is accepted.
	 */
	public void setSubitems(List subitems) {
		this.subitems = subitems;
	}

	/**
	 * Checks for null first because setSubitems can store null; both null and an empty list give
	 * false.
	 */
	public boolean hasChild() {
		return subitems != null && !subitems.isEmpty();
	}
}
