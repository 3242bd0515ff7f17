/*
 * Registers a row event listener whose handler script is the tag's body text. When the tag closes,
 * it hands itself to the nearest Observable ancestor tag. When there is no such ancestor, it
 * writes itself straight to the page output through an EventWriter. The event and arguments come
 * from tag attributes.
 */
package cn.com.telnovex.otptag.event;

import cn.com.telnovex.frame.ui.components.event.EventListener;
import cn.com.telnovex.frame.ui.components.event.EventWriter;
import cn.com.telnovex.frame.ui.components.event.Observable;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * 行事件监听标签
 *
 */
public class EventListenerTag extends BodyTagSupport implements
		EventListener {
	private String event;
	private String script;
	private String arguments;

	/**
	 * 关闭标签时处理
	 */
	public int doEndTag() throws JspException {
		// 将body的内容作为行事件的处理器
		this.setScript(this.getBodyContent().getString());
		// 将此事件监听出自己添加到observable
		Tag target = this.findAncestorWithClass(this, Observable.class);
		// ObservableTag copies the event, script and arguments into its own map, so clearing these
		// fields later in release does not touch what it stored.
		if (target != null) {
			((Observable) target).addEventListener(this);
		} else {
			EventWriter writer = new EventWriter();
			try {
				writer.write(this.pageContext.getOut(), this);
			} catch (IOException e) {
				// The IOException is wrapped as a JspException with the original cause kept.
				throw new JspException(e.getMessage(), e);
			}
		}
		return SKIP_BODY;
	}

	/**
	 * Resets all three attributes to null so that a pooled tag instance does not carry values into
	 * its next use.
	 */
	public void release() {
		this.arguments = null;
		event = null;
		this.script = null;
		super.release();
	}

	public String getEvent() {
		return event;
	}

	public String getScript() {
		return script;
	}

	/**
	 * 设置监听的事件名
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	/**
	 * 设置行事件的处理脚本
	 */
	public void setScript(String script) {
		this.script = script;
	}

	/**
	 * @return the arguments
	 */
	@Override
	public String getArguments() {
		return arguments;
	}

	/**
	 * @param arguments
	 *            the arguments to set
	 */
	@Override
	public void setArguments(String arguments) {
		this.arguments = arguments;
	}

}
