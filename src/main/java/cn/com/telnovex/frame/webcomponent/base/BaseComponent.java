/*
 * Builds the shared part of a component's JavaScript object literal. The parameterless
 * constructAtrribute writes the id, title, size and position properties. The ComponentState
 * overload adds a visibility or disabled flag and trims the trailing comma, so callers receive a
 * finished property list.
 */
package cn.com.telnovex.frame.webcomponent.base;

import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

public abstract class BaseComponent implements Component{

	 
	private String id;
	private String title;
	private String height;
	private String width;
	private String top;
	private String left;
	
	public static final String COMPONENT_ID_SUFFIX = "isc_compid_";
	
	/**
	 * @description: 生成组件公共属性的javascript片段, 每项以逗号结尾
	 * @return String
	 */
	protected String constructAtrribute(){
		// Each property is written only when it is non-null, and each ends with a comma so more
		// text can be appended. For example, id "btn" with title "Save" gives
		// ID:"isc_compid_btn",title:"Save",
		StringBuffer sb = new StringBuffer();
		
		sb.append("ID:\"")
		  .append(getJsId())
		  .append("\",");
		if(getTitle() != null)
			sb.append("title:\"")
			  .append(getTitle())
			  .append("\",");
		if(getHeight() != null)
			sb.append("height:\"")
			  .append(getHeight())
			  .append("\",");
		if(getWidth() != null)
			sb.append("width:\"")
			  .append(getWidth())
			  .append("\",");
		
		if(getTop() != null)
			sb.append("top:\"")
			  .append(getTop())
			  .append("\",");
		if(getLeft() != null)
			sb.append("left:\"")
			  .append(getLeft())
			  .append("\",");
		
		return sb.toString();
	}
	
	protected String constructAtrribute(ComponentState state) {
		StringBuffer sb = new StringBuffer();
		sb.append(constructAtrribute());
		
		if(state != null) {
			// Hidden takes precedence over disabled: a component that is both hidden and disabled
			// emits only visibility:"hidden".
			if(!state.isVisibility()) {		//visibility 优先级最高
				sb.append("visibility:\"")
				  .append("hidden")
				  .append("\",");
			} else if(!state.isEnabled()) {
				sb.append("disabled:")
				  .append("true")
		 		  .append(",");
			}
		}
		// Removes the final comma so the list can close an object literal. Because ID is always
		// written, the buffer is never empty at this point.
		if(sb.lastIndexOf(",") == sb.length() - 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
			
	}
	
	public String getId() {
		return id;
	}
	
	/**
	 * The id is prefixed with the constant. A null id gives "isc_compid_null".
	 */
	public String getJsId() {
		return new StringBuilder(COMPONENT_ID_SUFFIX)
				.append(id)
				.toString();
	}
	public String getHeight() {
		return height;
	}
	public String getTitle() {
		return title;
	}
	public String getWidth() {
		return width;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWidth(String width) {
		this.width = width;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}
	
	
}
