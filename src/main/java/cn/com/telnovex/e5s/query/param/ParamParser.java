/*
 * Turns a query input parameter definition into the HTML for its input control. All three
 * getParamHtml overloads end in the Collection one. The String overload looks up code data by name
 * and passes it on only if it is a Collection, and passes null otherwise. That method returns an
 * empty string when the parameter has no input type. Otherwise it picks a control class by the
 * trimmed type code, gives it the page context and code data, and returns its toHtml output for
 * the given index.
 */
package cn.com.telnovex.e5s.query.param;

import cn.com.telnovex.e5s.query.param.control.AjaxCombox;
import cn.com.telnovex.e5s.query.param.control.AjaxComboxTree;
import cn.com.telnovex.e5s.query.param.control.CalendarBox;
import cn.com.telnovex.e5s.query.param.control.CheckBox;
import cn.com.telnovex.e5s.query.param.control.CheckBoxGroup;
import cn.com.telnovex.e5s.query.param.control.ComBox;
import cn.com.telnovex.e5s.query.param.control.IInputControl;
import cn.com.telnovex.e5s.query.param.control.MultiSelectBox;
import cn.com.telnovex.e5s.query.param.control.PopSelectBox;
import cn.com.telnovex.e5s.query.param.control.RadioBox;
import cn.com.telnovex.e5s.query.param.control.RadioBoxGroup;
import cn.com.telnovex.e5s.query.param.control.ReportDateBox;
import cn.com.telnovex.e5s.query.param.control.TextBox;
import cn.com.telnovex.e5s.query.param.control.TreeSelectBox;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;
import org.apache.struts.util.RequestUtils;

/**
 * 查询参数解析器
 */
public class ParamParser {
	/**
	 * A per-instance log4j category named after the runtime class, marked transient.
	 */
	private transient Category log = Category.getInstance(getClass());

	/**
	 * 判断参数是否为客户自定义、新增或扩展类型
	 */
	public boolean isNewParam(ParameterOfInDef inParam) {
		String inputParamType = inParam.getInputType();
		// A null or empty input type gives false. Any other value counts as a new parameter,
		// including one made only of spaces.
		if (!StringUtils.isEmpty(inputParamType)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取控件的html源码
	 */
	public String getParamHtml(ParameterOfInDef inParam, String bufferValue,
			int index, PageContext pageContext) throws JspException {
		return getParamHtml(inParam, bufferValue, index, pageContext,
				(Collection) null);
	}

	public String getParamHtml(ParameterOfInDef inParam, String bufferValue,
			int index, PageContext pageContext, String codeDataName) throws JspException {
		if (pageContext != null) {
			// Searches the page's attribute scopes for codeDataName, because the scope argument is
			// null.
			Object codeData = RequestUtils.lookup(pageContext, codeDataName,
					null);
			// A value that is found but is not a Collection is ignored and treated the same as no
			// code data.
			if (codeData != null && codeData instanceof Collection)
				return getParamHtml(inParam, bufferValue, index, pageContext,
						(Collection) codeData);
		}
		return getParamHtml(inParam, bufferValue, index, pageContext,
				(Collection) null);
	}

	public String getParamHtml(ParameterOfInDef inParam, String bufferValue,
			int index, PageContext pageContext, Collection codeData) throws JspException {
		// Parameters without an input type produce no markup here.
		if (!isNewParam(inParam)) {
			return "";
		}
		String inputParamType = inParam.getInputType();
		if (StringUtils.isEmpty(inputParamType)) {
			inputParamType = "";
		}
		// Trimming lets " 9 " match the multi-select code. A type made only of spaces trims to
		// empty and falls through to the text box, like any unlisted code.
		inputParamType = inputParamType.trim();
		String result = "";
		IInputControl ctrl = null;
		// Codes are compared as whole strings, so "09" does not match "9" and renders a text box.
		if ("1".equalsIgnoreCase(inputParamType)) {//普通文本
			ctrl = new TextBox(inParam, bufferValue);
		} else if ("2".equalsIgnoreCase(inputParamType)) {
			ctrl = new ComBox(inParam, bufferValue);
		} else if ("11".equalsIgnoreCase(inputParamType)) {
			ctrl = new CalendarBox(inParam, bufferValue);
		} else if ("5".equalsIgnoreCase(inputParamType)) {
			ctrl = new CheckBox(inParam, bufferValue);
		} else if ("3".equalsIgnoreCase(inputParamType)) {
			ctrl = new CheckBoxGroup(inParam, bufferValue);
		} else if ("4".equalsIgnoreCase(inputParamType)) {
			ctrl = new RadioBox(inParam, bufferValue);
		} else if ("6".equalsIgnoreCase(inputParamType)) {
			ctrl = new RadioBoxGroup(inParam, bufferValue);
		} else if ("7".equalsIgnoreCase(inputParamType)) {
			ctrl = new PopSelectBox(inParam, bufferValue);
		} else if ("8".equalsIgnoreCase(inputParamType)) {
			ctrl = new ReportDateBox(inParam, bufferValue);
		} else if ("9".equalsIgnoreCase(inputParamType)) {//多选下拉框
			log.debug("多选下拉 "+inputParamType);
			ctrl = new MultiSelectBox(inParam, bufferValue);
			log.debug("结果： "+result);
		} else if ("10".equalsIgnoreCase(inputParamType)) {//目录树下拉框
			log.debug("目录树下拉 "+inputParamType);
			ctrl = new TreeSelectBox(inParam, bufferValue);
			log.debug("结果： "+result);
		} 	else if ("30".equalsIgnoreCase(inputParamType)) {//otpajax的combox标签
			log.debug("otpajax的combox标签 "+inputParamType);
			ctrl = new AjaxCombox(inParam, bufferValue);
			log.debug("结果： "+result); 
		} else if ("31".equalsIgnoreCase(inputParamType)) {//otpajax的comboxtree标签
			log.debug("otpajax的comboxtree标签 "+inputParamType);
			ctrl = new AjaxComboxTree(inParam, bufferValue);
			log.debug("结果： "+result); 
		}
		else {
			// Unlisted codes default to a plain text box, so every path leaves ctrl set before it
			// is used below.
			ctrl = new TextBox(inParam, bufferValue);
		}

        // The page context and code data are set before toHtml is called. The code data may be
        // null when it comes from the other overloads.
        ctrl.setPageContext(pageContext);
        ctrl.setCodeData(codeData);
		result = ctrl.toHtml(index);
		return result;
	}
}
