package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.frame.utility.DateStyle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 根据表达式要求写出日期的TAG
 * <p>
 * 支持的格式：yyyy-MM、yyyy-MM-dd、yyyy-MM-dd hh:mm:ss；
 * 未指定格式时以“年”“月”“日”的中文形式输出
 */
public class DateStyleWriteTag extends TagSupport {

    // --------------------------------------------------------- Instance
    // Variables
    /**
     * Whether the rendered output is filtered for HTML-sensitive characters.
     */
    protected boolean filter = true;

    /**
     * 时间格式
     */
    private String format = null;

    /**
     * Return the filter flag value.
     */
    public boolean getFilter() {
        return (this.filter);
    }

    /**
     * Set the filter flag value.
     * 
     * @param filter
     *            The new filter flag
     */
    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    /**
     * If there is no bean defined in the specified scope, ignore the bean name.
     */
    protected boolean ignore = false;

    /**
     * Return the "ignore missing bean" flag for this tag.
     */
    public boolean getIgnore() {
        return (this.ignore);
    }

    /**
     * Set the "ignore missing bean" flag for this tag.
     * 
     * @param ignore
     *            The new ignore flag
     */
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    /**
     * The name of the bean containing our underlying data.
     */
    protected String name = null;

    /**
     * Return the name of the bean containing the data to be output.
     */
    public String getName() {
        return (this.name);
    }

    /**
     * Set the name of the bean containing the data to be output.
     * 
     * @param name
     *            The new bean name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name of the property to be rendered. Compound property expressions
     * can use <code>PropertyUtils</code> style syntax.
     */
    protected String property = null;

    /**
     * Return the name of the property to be output. Compound property
     * expressions can use <code>PropertyUtils</code> style syntax.
     */
    public String getProperty() {
        return (this.property);
    }

    /**
     * Set the name of the property to be output. Compound property expressions
     * can use <code>PropertyUtils</code> style syntax.
     * 
     * @param property
     *            The new property name
     */
    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * The scope to be searched to retrieve the specified bean.
     */
    protected String scope = null;

    /**
     * Return the scope to be searched.
     */
    public String getScope() {
        return (this.scope);
    }

    /**
     * Set the scope to be searched.
     * 
     * @param scope
     *            The new scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 
     * Process the start of this tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {

        // Acquire the bean we are going to use
        Object bean = null;
        if (ignore && RequestUtils.lookup(pageContext, name, scope) == null) {
            return (SKIP_BODY);
        }

        // Look up the requested bean, and extract the property
        Object value = RequestUtils.lookup(pageContext, name, property, scope);

        if (value == null) {
            return (SKIP_BODY);
        }
        String valueText = value.toString();
        
        String output = "";
        DateStyle temp = new DateStyle();
        temp.setDateString(valueText); //给对象数据赋值

        if (format != null) { // 有期望的表达式要求
            if (format.equalsIgnoreCase("yyyy-MM")) { // 只要yyyy-MM 时间表达式
                if (temp.getYear() != null && !temp.getYear().equals("")) {
                    output += temp.getYear();
                }
                if (temp.getMonth() != null && !temp.getMonth().equals("")) {
                    output += ("-" + temp.getMonth());
                }
            }
            if (format.equalsIgnoreCase("yyyy-MM-dd")) { // 只要yyyy-MM-dd
                // 的时间表达式
                if (temp.getYear() != null && !temp.getYear().equals("")) {
                    output += temp.getYear();
                }
                if (temp.getMonth() != null && !temp.getMonth().equals("")) {
                    output += ("-" + temp.getMonth());
                }
                if (temp.getDate() != null && !temp.getDate().equals("")) {
                    output += ("-" + temp.getDate());
                }

            }
            else if (format.equalsIgnoreCase("yyyy-MM-dd hh:mm:ss")) {
                if (temp.getYear() != null && !temp.getYear().equals("")) {
                    output += temp.getYear();
                }
                if (temp.getMonth() != null && !temp.getMonth().equals("")) {
                    output += ("-" + temp.getMonth());
                }
                if (temp.getDate() != null && !temp.getDate().equals("")) {
                    output += ("-" + temp.getDate());
                }
                if (temp.getHour() != null && !temp.getHour().equals("")) {
                    output += (" " + temp.getHour());
                }
                if (temp.getMinute() != null && !temp.getMinute().equals("")) {
                    output += (":" + temp.getMinute());
                }
                if (temp.getSecond() != null && !temp.getSecond().equals("")) {
                    output += (":" + temp.getSecond());
                }

            }
        }
        else { // 没有任何表达式要求 将数据取出加中文显示后输出
            if (temp.getYear() != null && !temp.getYear().equals("")) {
                output += (temp.getYear() + "年");
            }
            if (temp.getMonth() != null && !temp.getMonth().equals("")) {
                output += (temp.getMonth() + "月");
            }
            if (temp.getDate() != null && !temp.getDate().equals("")) {
                output += (temp.getDate() + "日");
            }
        }

        // Perform appropriate rendering
        if (filter) {
            ResponseUtils.write(pageContext, ResponseUtils.filter(output));
        }
        else {
            ResponseUtils.write(pageContext, output);
        }

        // Continue processing this page
        return (SKIP_BODY);

    }

    // -------------------------------------------------------- Public Methods

    /**
     * Release all allocated resources.
     */
    public void release() {
        super.release();
        filter = true;
        ignore = false;
        name = null;
        property = null;
        scope = null;
        format = null;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
