/*
 * Base JSP tag that owns the component to render. At the end tag it either writes the component to
 * the page or hands the component's configuration string to the enclosing container tag.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.ContainerParams;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.otptag.event.ObservableTag;

import javax.servlet.jsp.JspException;

/**
 * 描述：Struts标签的基类
 */
public class BaseTag extends ObservableTag implements Parameters {
	protected Component component;
	public Component getComponent(){
		return component;
	}
	public void setComponent(Component c){
		this.component=c;
	}
	
	public int doEndTag() throws JspException {
		try {
			// The component must already be set, normally by a subclass's doStartTag. Any failure
			// in either branch is wrapped in a JspException.
			if(getParent()==null){
		        this.getComponent().write(this.pageContext.getOut(), (Parameters)this);
			}else{
				ContainerParams c=null;
				try{
					// 父标签为容器时加入其子项，否则直接输出
					c=(ContainerParams)this.getParent();
					c.addItem(this.getComponent().getConfig((Parameters)this));
				}catch(Exception ex){
					// Also reached when getConfig or addItem throws, not only when the parent is
					// not a ContainerParams.
					this.getComponent().write(this.pageContext.getOut(), (Parameters)this);
				}
			}
		} catch (Exception e) {
			throw new JspException(e.getMessage(), e);
		}
	    return SKIP_BODY;   
	}
	public void release(){
		component=null;
		super.release();
	}
}
