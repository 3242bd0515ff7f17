/*
 * Struts input-field tag base that adds client-side validation markup and indexed field naming.
 * While writing its element, a subclass calls preValidateAttribute, which picks a validation type
 * from the require, repeatTo, min, max and regexp settings and stores it in dataType. After the
 * element, afterValidateAtrribute reads that type and emits a required marker plus a script taken
 * from a resource bundle. prepareName builds names like items[2].name from the nearest
 * ExtendIterateTag or JSTL loop, which is found through reflection cached per tag instance.
 * release resets all of this so a pooled tag starts clean.
 */
package cn.com.telnovex.frame.taglib;

import cn.com.telnovex.struts.taglib.logic.ExtendIterateTag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Category;
import org.apache.struts.taglib.html.BaseFieldTag;
import org.apache.struts.util.RequestUtils;

/**
 * 扩展的tag基类
 * 
 * 
 */
public abstract class BaseInputTag extends BaseFieldTag {
	/**
	 * Logger named after the actual subclass; it is transient, so it is not serialised with the
	 * tag.
	 */
	private transient Category cat = Category.getInstance(this.getClass());

	/**
	 * Validation type name. It can be set directly or chosen by preValidateAttribute; it is
	 * written as the dataType attribute and used as the resource-bundle key in the after methods.
	 */
	private String dataType = null;
	/** 和表单验证相关 */
	private boolean require = false;
	/**
	 * Custom validation message, written out as the msg attribute.
	 */
	private String msg = null;
	/**
	 * Bounds for length-style checks: setting both gives LimitB with min and max, setting max
	 * alone gives Limit, and setting min alone adds nothing.
	 */
	private Integer min = null;
	private Integer max = null;
	/**
	 * Name of another field whose value must match; setting it selects the Repeat type.
	 */
	private String repeatTo = null;
	/**
	 * Pattern written as the regexp attribute; setting it selects the Custom type.
	 */
	private String regexp = null;
	/**
	 * Base name of the ResourceBundle that holds the per-type validator script; release restores
	 * this default.
	 */
	private String dataTypeResource = "datatype";

	/**
	 * 
	 * evaluate name as expression if neccessary and assign value to this.name
	 * 
	 */
	public String evaluateProperty() throws JspException {
		Object result = null;
		if (property != null) {
			// With a null scope, Struts searches the page, request, session and application scopes
			// for the bean called name and reads property from it.
			result = RequestUtils.lookup(pageContext, name, property, null);
		}

		// A null result leaves value unchanged, so a value attribute set on the tag is still
		// shown.
		if (result != null) {
			this.value = (result == null) ? "" : result.toString();
		}
		return this.value;
	}

	/**
	 * 
	 * 表单验证属性生成,必须在tag输出之前调用
	 * 
	 * @return
	 */
	protected String preValidateAttribute() {
		StringBuffer results = new StringBuffer();
		// Require is only a default, used when no type was set. Each later matching rule
		// overwrites dataType, so the last one wins: with require, min=1, max=10 and regexp all
		// set, the type goes Require, LimitB, Custom, and Custom is written.
		if (isRequire() && getDataType() == null) {
			setDataType("Require");
		}
		// The require attribute is always written, as either true or false.
		results.append("  require=\"").append(isRequire()).append("\" ");

		// Repeat overrides Require or any type set on the tag; the to attribute names the other
		// field.
		if (getRepeatTo() != null) {
			setDataType("Repeat");
			results.append(" to=\"").append(getRepeatTo()).append("\" ");
		}

		if (getMin() != null && getMax() != null) {
			setDataType("LimitB");
			results.append(" min=\"").append(getMin()).append("\" ");
			results.append(" max=\"").append(getMax()).append("\" ");
		}
		
		// With max alone, for example max=20, dataType becomes Limit and only max="20" is written;
		// min alone matches neither branch and is not written.
		if (getMax() != null && getMin() == null) {
			setDataType("Limit");
			results.append(" max=\"").append(getMax()).append("\" ");
		}	

		if (getRegexp() != null) {
			setDataType("Custom");
			results.append(" regexp=\"").append(getRegexp()).append("\" ");
		}

		if (getMsg() != null) {
			results.append(" msg=\"").append(getMsg()).append("\" ");
		}

		// Written last so it reflects every override above. The choice also stays in the dataType
		// field, where afterValidateAtrribute reads it, until release or setDataType changes it.
		if (getDataType() != null) {
			results.append(" dataType=\"").append(getDataType()).append("\" ");
		}
		return results.toString();
	}

	/**
	 * 
	 * 表单验证属性生成,必须在tag输出之后调用
	 * 
	 * @return
	 */
	protected String afterValidateAtrribute() {
		StringBuffer results = new StringBuffer();
    	// The red asterisk span marks a required field and is output even when no validator script
    	// follows.
    	if (isRequire()) {
    		results.append("<span id=\"__ErrorMessagePanel\" style=\"color: red;\">*</span>\n");
    	}
		// This reads what preValidateAttribute left in dataType, so that method must run first for
		// derived types such as Limit or Custom.
		if ( getDataType() != null) {
			String msg = null;
			try {
				// A missing bundle and a missing key both throw MissingResourceException; it is
				// logged, msg stays null, and no script is emitted.
				ResourceBundle dataTypeResourceBundle = ResourceBundle.getBundle(this.getDataTypeResource());
				msg = dataTypeResourceBundle.getString(getDataType());
			} catch (MissingResourceException e) {
				cat.error("not find datatype: " +getDataType());
			}
			// Bundle values take the form script::message; a value without :: produces nothing.
			if (msg != null && msg.indexOf("::") > -1) {
				results.append("<script type=\"text/javascript\" > \n");
				String strs[] = msg.split("::");
				// Only a value that splits into exactly two parts produces assignments; a value
				// such as A::B::C yields an empty script element.
				if (strs.length == 2) {
					results.append(" if(" + "Validator"  + ") {");
					// Example: type Limit with the value A::B gives Validator.Limit=A; and
					// Validator.ErroMsgMap.Limit =" B". The first part goes in as raw script and
					// the second as a quoted string with a leading space.
					results.append("Validator." + dataType + "=" + strs[0]+ ";\n");
					results.append("Validator.ErroMsgMap." + dataType + " =\" " + strs[1] + "\";\n");
					results.append(" } ");
				}
				results.append("</script>");
			}
		}
		return results.toString();
	}
	
	/**
	 * 
	 * 表单验证属性生成,必须在tag输出之后调用
	 * 
	 * @return
	 */
	protected String afterValidateAtrribute_() {
		// Same bundle lookup and script output as afterValidateAtrribute, but without the required
		// asterisk.
		StringBuffer results = new StringBuffer();
		if (getDataType() != null) {
			String msg = null;
			try {
				ResourceBundle dataTypeResourceBundle = ResourceBundle.getBundle(this.getDataTypeResource());
				msg = dataTypeResourceBundle.getString(getDataType());
			} catch (MissingResourceException e) {
				cat.error("not find datatype: " +getDataType());
			}
			if (msg != null && msg.indexOf("::") > -1) {
				results.append("<script type=\"text/javascript\" > \n");
				String strs[] = msg.split("::");
				if (strs.length == 2) {
					results.append(" if(" + "Validator"  + ") {");
					results.append("Validator." + dataType + "=" + strs[0]+ ";\n");
					results.append("Validator.ErroMsgMap." + dataType + " =\" " + strs[1] + "\";\n");
					results.append(" } ");
				}
				results.append("</script>");
			}
		}
		return results.toString();
	}

	protected String prepareName(String property) throws JspException {
		if (property == null) {
			return null;
		}

		// Only indexed tags get a prefix. Inside an ExtendIterateTag over items at index 2, the
		// property name becomes items[2].name.
		if (this.indexed) {
			StringBuffer results = new StringBuffer();
			prepareIndex_forebis(results, property);
			results.append(property);
			return results.toString();
		}

		return property;
	}

	/**
	 * 获取ExtendIterateTag的index，生成[1]
	 * 
	 * @param handlers
	 * @param iterateTagPro
	 * @throws JspException
	 */
	protected void prepareIndex_forebis(StringBuffer handlers, String iterateTagPro)
			throws JspException {
		// Nearest enclosing ExtendIterateTag, or null when the tag is not inside one.
		ExtendIterateTag iterateTag = (ExtendIterateTag) findAncestorWithClass(this, ExtendIterateTag.class);
		
		// The loop's own property prefixes the index only when a field property follows, as in
		// items[2].; with a null property only [2] is added.
		if (iterateTagPro != null && iterateTag != null) {
			handlers.append(iterateTag.getProperty());
		}
		
		//check JSTL 1.0 if available
		String index = null;
		if(iterateTag !=null){
			index = String.valueOf(iterateTag.getIndex());
		}
		
		// When the tag is inside a JSTL loop, the JSTL index replaces the ExtendIterateTag index,
		// so it wins even when both loops enclose the tag.
		Integer i = getJstlLoopIndex();
		if(i !=null){
			index = String.valueOf(i.intValue());
		}
		
		

		handlers.append("[");
		handlers.append(index);
		handlers.append("]");
		if (iterateTagPro != null)
			handlers.append(".");
		
		

		// With no index from either source this throws JspException, and prepareName passes it on
		// instead of returning a name.
		if (index == null) {
			throw new JspException();
		}
	}
	

	/**
	 * 检查jstl1.0版本是否有被使用,且侦测有没有IterateTaglibi的巢状使用,若有请传回最近一层的index
	 * 
	 * @return 巢状最近一层的index
	 */
	private Integer getJstlLoopIndex() {
		// JSTLLoopTag (jstl 1.0)
		if (!triedJstlInit) {
			// The flag is set before the attempt, so a failed lookup is not retried for this tag
			// instance until release clears it.
			triedJstlInit = true;
			try {
				// The classes are loaded by name. ClassNotFoundException or NoSuchMethodException
				// leaves triedJstlSuccess false, and every later call returns null.
				loopTagSupportClass = RequestUtils.applicationClass("javax.servlet.jsp.jstl.core.LoopTagSupport");
						
				loopTagSupportGetStatus = loopTagSupportClass.getDeclaredMethod("getLoopStatus", null);
						

				loopTagStatusClass = RequestUtils
						.applicationClass("javax.servlet.jsp.jstl.core.LoopTagStatus");

				loopTagStatusGetIndex = loopTagStatusClass.getDeclaredMethod("getIndex", null);

				triedJstlSuccess = true;
			} catch (ClassNotFoundException e) {
				;
			} catch (NoSuchMethodException e) {
				;
			}
		}
		if (triedJstlSuccess) {
			try {
				// Nearest enclosing LoopTagSupport; the cached Method objects then read
				// getLoopStatus().getIndex() from it.
				Object loopTag = findAncestorWithClass(this, loopTagSupportClass);
				if (loopTag == null) {
					return null; // not nested in any LoopTagSupport; ok for
									// JSTL
				}
				Object status = loopTagSupportGetStatus.invoke(loopTag,
						(Object[]) null);
				return (Integer) loopTagStatusGetIndex.invoke(status,
						(Object[]) null);
			} catch (IllegalAccessException ex) {
				// Reflection failures are swallowed and fall through to return null, which
				// prepareIndex_forebis treats as no JSTL loop.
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
		// if jstl is not accessable, just ignore it;
		return null;
	}

	// JSTLLoopTag
	private Class loopTagSupportClass = null;
	/**
	 * Reflection handles and flags cached by getJstlLoopIndex: triedJstlInit guards the lookup,
	 * and triedJstlSuccess says whether the handles can be used.
	 */
	private Method loopTagSupportGetStatus = null;
	private Class loopTagStatusClass = null;
	private Method loopTagStatusGetIndex = null;

	private boolean triedJstlInit = false; // 只测试一次，不再重复
	private boolean triedJstlSuccess = false;

	public void release() {
		super.release();
		this.dataType = null;
		this.require = false;
		this.msg = null;
		this.min = null;
		this.max = null;
		this.repeatTo = null;
		this.regexp = null;
		this.dataTypeResource = "datatype";

		// Clearing the JSTL cache makes a reused tag redo the reflective lookup the next time it
		// is used.
		this.loopTagSupportClass = null;
		this.loopTagSupportGetStatus = null;
		this.loopTagStatusClass = null;
		this.loopTagStatusGetIndex = null;

		this.triedJstlInit = false; // 只测试一次，不再重复
		this.triedJstlSuccess = false;

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isRequire() {
		return require;
	}

	public void setRequire(boolean require) {
		this.require = require;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public String getRepeatTo() {
		return repeatTo;
	}

	public void setRepeatTo(String repeatTo) {
		this.repeatTo = repeatTo;
	}

	public String getRegexp() {
		return regexp;
	}

	public void setRegexp(String regexp) {
		this.regexp = regexp;
	}

	public String getDataTypeResource() {
		return dataTypeResource;
	}

	public void setDataTypeResource(String dataTypeResource) {
		this.dataTypeResource = dataTypeResource;
	}

}
