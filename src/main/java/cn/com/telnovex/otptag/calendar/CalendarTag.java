/*
 * Renders a date-picker text input in two halves. doStartTag writes the opening input element with
 * id, size and maxlength and leaves it unclosed. The body is then included, landing inside that
 * open element. doEndTag appends onclick and onblur handlers produced by a Calendar component and
 * closes the element with />. The tag passes itself to Calendar as CalendarParams, so the
 * component can read the attribute values through the getters.
 */
package cn.com.telnovex.otptag.calendar;

import cn.com.telnovex.frame.ui.components.calendar.Calendar;
import cn.com.telnovex.frame.ui.components.calendar.CalendarParams;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 *<p>Title: 日期控件标签</p>
 */
@SuppressWarnings("serial")
public class CalendarTag extends TagSupport implements CalendarParams {

    private String id = null;

    private String size = null;

    /**
     * Defaults to 10. release restores this value and the forward default of direction rather than
     * null.
     */
    private String maxlength = "10";

    private String direction = "forward";
 
     /**
     * @return Returns the id.
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int doStartTag() throws JspTagException {
        JspWriter out = pageContext.getOut();

        try {
            out
                    .write("<input type=\"text\" id= \"" + getId() + "\" size=\""
                            + getSize() + "\"  maxlength=\"" + getMaxlength()
                            + "\" ");
        } catch (IOException e) {
            // An IOException is only printed; the tag still returns EVAL_BODY_INCLUDE.
            e.printStackTrace();
        }

        return EVAL_BODY_INCLUDE;
    }

    /**
     * A new Calendar is created on each use. Both handlers receive an empty first argument
     * together with this tag.
     */
    public int doEndTag() throws JspTagException {
        JspWriter out = pageContext.getOut();
        Calendar calendar = new Calendar();

        try {
            out.write(" onclick=\"" + calendar.getOnclickEvent("", this)
                    + "\" onblur=\"" + calendar.getOnblurEvent("", this) + "\"/>");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return EVAL_PAGE;
    }

    public void release() {
        this.id = null;
        this.size = null;
        this.maxlength = "10";
        this.direction = "forward";
        super.release();
    }

    /**
     * @return Returns the size.
     */
    public String getSize() {
        return size;
    }

    /**
     * @param size
     *            The size to set.
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * @return Returns the maxlength.
     */
    public String getMaxlength() {
        return maxlength;
    }

    /**
     * @param maxlength
     *            The maxlength to set.
     */
    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    /**
     * @return Returns the direction.
     */
    public String getDirection() {
        return direction;
    }

    /**
     * @param direction
     *            The direction to set.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

}
