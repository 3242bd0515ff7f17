/*
 * Backs a JSP form-field tag. doStartTag creates a Field component. When a property attribute is
 * set, supportStruts reads the field's value, and optionally a raw value, from a bean and rewrites
 * name into the field's parameter name, adding an iteration prefix such as items[2]. when indexed
 * is set. doEndTag then writes the component's markup to the page, or hands the component config
 * to an enclosing container or editor tag. Subclasses swap in other components in doStartTag and
 * share the attribute fields and the release reset kept here.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.ContainerParams;
import cn.com.telnovex.frame.ui.components.editor.EditorParams;
import cn.com.telnovex.frame.ui.components.form.Field;
import cn.com.telnovex.frame.ui.components.form.FieldParams;
import org.apache.struts.taglib.TagUtils;
import cn.com.telnovex.otptag.base.BaseComponentTag;
import cn.com.telnovex.struts.taglib.logic.ExtendIterateTag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.util.RequestUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * A set of base configs that fields share.
 */
public class FieldTag extends BaseComponentTag implements FieldParams {
	/**
	 * Holds the bean name for the lookup until supportStruts runs with property set; after that it
	 * holds the field's parameter name.
	 */
	private String name;
	private String inputType;
	private String fieldLabel;
	private boolean hideLabel;
	private String labelSeparator;
	private boolean readOnly = false;
	private String value;
	private String invalidText;
	private String msgTarget;
	private String focusClass;
	private String fieldClass;
	private String invalidClass;
	private String anchor;
	private String rawValue;
	private String property;
	private boolean indexed;
	private String tooltip;
	private String rawProperty;

	/**
	 * Does nothing unless property is set. The bean is looked up under the name attribute, so the
	 * lookup must run before setName replaces name with the property path. A null bean value
	 * becomes an empty string rather than null.
	 */
	protected void supportStruts() throws JspException {
		if (property != null) {
			String name = getName();
			// local copy, so the indexed name does not overwrite the property attribute
			String property = getProperty();
			Object value = TagUtils.getInstance().lookup(pageContext, name, getProperty(), null);
			this.value = value == null ? "" : value.toString();
			
			// rawProperty is read from the same bean, and the result is cast to String, so that
			// property must hold a String.
			if(rawProperty != null){
				Object rawValue = TagUtils.getInstance().lookup(pageContext, name, rawProperty, null);
				if(rawValue != null){
					setRawValue((String)rawValue);
				}
			}
			
			// Example: inside an iterate over property items at index 2 with property name, the
			// prefix is items[2]. and the final name is items[2].name; without indexed the name is
			// just name.
			if (indexed) {
				StringBuffer results = new StringBuffer();
				prepareIndex_forebis(results, property);
				results.append(getProperty());
				property = results.toString();
			}
			setName(property);
		}
	}

	/**
	 * The component is created before supportStruts runs. SKIP_BODY means any tag body is ignored.
	 */
	public int doStartTag() throws JspException {
		component = new Field();
		supportStruts();
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		try {
			// With no parent tag, the field renders itself straight into the page output.
			if (this.getParent() == null) {
				getComponent().write(pageContext.getOut(), this);
			} else {
				Tag parent = this.getParent();

				// A container parent collects the field config as one of its items, and an editor
				// parent takes it as its single field; any other parent gets rendered markup
				// instead.
				if (parent instanceof ContainerParams) {
					((ContainerParams) parent)
							.addItem(getComponent().getConfig(this));

				} else if (parent instanceof EditorParams) {
					((EditorParams) parent).setField(getComponent()
							.getConfig(this));
				} else {
					getComponent().write(pageContext.getOut(), this);
				}

			}
		} catch (Exception e) {
			// Any rendering or config failure is wrapped so the JSP engine sees a JspException.
			throw new JspException(e);
		}
		return 0;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		// Restores defaults so a pooled tag instance does not carry attributes into its next use;
		// hideLabel, readOnly and indexed go back to false.
		name = null;
		inputType = null;
		fieldLabel = null;
		hideLabel = false;
		labelSeparator = null;
		readOnly = false;
		value = null;
		invalidText = null;
		msgTarget = null;
		focusClass = null;
		fieldClass = null;
		invalidClass = null;
		anchor = null;
		rawValue = null;
		property = null;
		indexed = false;
		super.release();
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getInputType() {
		return inputType;
	}

	public String getMsgTarget() {
		return msgTarget;
	}

	public String getName() {
		return name;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public String getValue() {
		return value;
	}

	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setValue(String value) {
		// The attribute may be an EL expression, and it is evaluated to a String against the
		// current page; null stays null. The checked JspException is rethrown unchecked because a
		// setter cannot declare it. supportStruts assigns the field directly, so looked-up bean
		// values are not evaluated.
		try {
			this.value = value == null ? null : (String) ExpressionEvaluatorManager.evaluate("value",
					value, String.class, this, pageContext);
		} catch (JspException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getFieldClass() {
		return fieldClass;
	}

	public void setFieldClass(String fieldClass) {
		this.fieldClass = fieldClass;
	}

	public String getFocusClass() {
		return focusClass;
	}

	public void setFocusClass(String focusClass) {
		this.focusClass = focusClass;
	}

	public boolean isHideLabel() {
		return hideLabel;
	}

	public void setHideLabel(boolean hideLabel) {
		this.hideLabel = hideLabel;
	}

	public String getInvalidClass() {
		return invalidClass;
	}

	public void setInvalidClass(String invalidClass) {
		this.invalidClass = invalidClass;
	}

	public String getInvalidText() {
		return invalidText;
	}

	public void setInvalidText(String invalidText) {
		this.invalidText = invalidText;
	}

	public String getLabelSeparator() {
		return labelSeparator;
	}

	public void setLabelSeparator(String labelSeparator) {
		this.labelSeparator = labelSeparator;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isIndexed() {
		return indexed;
	}

	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}

	/**
	 * Appends the indexed prefix to handlers in three steps. First comes the enclosing iterate
	 * tag's property: from an ExtendIterateTag only when iterateTagPro is non-null, otherwise from
	 * a Struts IterateTag. Then comes [index], then a dot if iterateTagPro is non-null.
	 */
	protected void prepareIndex_forebis(StringBuffer handlers,
			String iterateTagPro) throws JspException {

		ExtendIterateTag iterateTag = (ExtendIterateTag) findAncestorWithClass(
				this, ExtendIterateTag.class);

		IterateTag strutsiterateTag = (IterateTag) findAncestorWithClass(this,
				IterateTag.class);

		if (iterateTagPro != null && iterateTag != null) {
			handlers.append(iterateTag.getProperty());
		} else if (strutsiterateTag != null) {
			handlers.append(strutsiterateTag.getProperty());
		}

		// An ExtendIterateTag's index wins over a Struts IterateTag, and a JSTL loop index, when
		// found, overrides both.
		String index = null;
		if (iterateTag != null) {
			index = String.valueOf((iterateTag).getIndex());
		} else if (strutsiterateTag != null) {
			index = String.valueOf((strutsiterateTag).getIndex());
		}

		Integer i = getJstlLoopIndex();
		if (i != null)
			index = String.valueOf(i.intValue());

		handlers.append("[");
		handlers.append(index);
		handlers.append("]");

		// The dot separates the prefix from the property name that the caller appends next.
		if (iterateTagPro != null) {
			handlers.append(".");
		}

		// With no enclosing iterate tag or JSTL loop, index is still null here, even though [null]
		// has already been appended, and the exception stops the tag.
		if (index == null) {
			throw new JspException();
		}

	}

	/**
	 * Finds the index of the nearest enclosing JSTL loop tag by reflection, so this class needs no
	 * compile-time JSTL dependency. The JSTL classes and methods are resolved on every call, since
	 * the tried flags are locals. Returns null when JSTL is absent, no loop tag encloses this one,
	 * or the reflective call fails.
	 */
	private Integer getJstlLoopIndex() {

		Class loopTagSupportClass = null;
		Method loopTagSupportGetStatus = null;
		Class loopTagStatusClass = null;
		Method loopTagStatusGetIndex = null;
		boolean triedJstlInit = false;
		boolean triedJstlSuccess = false;

		if (!triedJstlInit) {
			triedJstlInit = true;
			try {
				loopTagSupportClass = RequestUtils
						.applicationClass("javax.servlet.jsp.jstl.core.LoopTagSupport");
				loopTagSupportGetStatus = loopTagSupportClass
						.getDeclaredMethod("getLoopStatus", (Class[]) null);
				loopTagStatusClass = RequestUtils
						.applicationClass("javax.servlet.jsp.jstl.core.LoopTagStatus");
				loopTagStatusGetIndex = loopTagStatusClass.getDeclaredMethod(
						"getIndex", (Class[]) null);
				triedJstlSuccess = true;
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			}
		}

		if (triedJstlSuccess) {
			try {
				Object loopTag = findAncestorWithClass(this, loopTagSupportClass);

				if (loopTag == null) {
					return null;
				}
				// Calls getLoopStatus() and then getIndex() on the result; the null argument array
				// means no arguments.
				Object status = loopTagSupportGetStatus.invoke(loopTag,
						(Class[]) null);
				return (Integer) loopTagStatusGetIndex.invoke(status,
						(Class[]) null);
			} catch (IllegalAccessException ex) {
				ex.getMessage();
			} catch (IllegalArgumentException ex) {
				ex.getMessage();
			} catch (InvocationTargetException ex) {
				ex.getMessage();
			} catch (NullPointerException ex) {
				ex.getMessage();
			} catch (ExceptionInInitializerError ex) {
				ex.getMessage();
			}
		}
		return null;
	}

	public String getRawProperty() {
		return rawProperty;
	}

	public void setRawProperty(String rawProperty) {
		this.rawProperty = rawProperty;
	}
}
