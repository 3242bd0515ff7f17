/*
 * Toolbar item tag built on ButtonTag. At start, ItemFactory picks the component from this tag's
 * attributes. At end, the component's config is passed to the enclosing tag, which must implement
 * ContainerParams; otherwise the cast fails and the exception is only printed.
 */
package cn.com.telnovex.otptag.toolbar;

import cn.com.telnovex.frame.ui.components.ContainerParams;
import cn.com.telnovex.frame.ui.components.toolbar.ItemFactory;
import cn.com.telnovex.frame.ui.components.toolbar.ItemParams;
import cn.com.telnovex.otptag.button.ButtonTag;

import javax.servlet.jsp.JspException;

public class ItemTag  extends  ButtonTag implements ItemParams {

	
	private String itemType ;
	
	private String tdStyle ;
	
	public int doStartTag() throws JspException {
		
		// The container sets the tag's attributes before doStartTag, so itemType and the other
		// attributes are available to the factory here.
		component =  ItemFactory.create(this) ;
		
		return EVAL_BODY_INCLUDE ;
	}


	public int doEndTag() throws JspException {
	
		try {
		
			// With no enclosing tag, nothing is output, because the item appears only through its
			// parent's list.
			if (this.getParent() != null){
				
				ContainerParams c = (ContainerParams) this.getParent() ;
				c.addItem(this.getComponent().getConfig(this)) ;
			}
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		
		return SKIP_BODY ;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	
	public String getTdStyle() {
		return tdStyle;
	}


	public void setTdStyle(String tdStyle) {
		this.tdStyle = tdStyle;
	}


	public void release() {
		
		itemType = null ; 
		
		tdStyle = null ;
		
		super.release() ;
	}

	
}
