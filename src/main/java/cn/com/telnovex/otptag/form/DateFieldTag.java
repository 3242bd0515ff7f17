package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.DateField;
import cn.com.telnovex.frame.ui.components.form.DateFieldParams;

import javax.servlet.jsp.JspException;

/**
 * Date field tag. All date settings are plain strings passed on unparsed. Nothing here checks
 * minValue or maxValue against format.
 */
public class DateFieldTag extends TriggerFieldTag implements DateFieldParams {
	/**
	 * The fields are public, so they can be set directly as well as through the setters, and
	 * release nulls every one of them.
	 */
	public String altFormats;
	public String disabledDates;
	public String disabledDatesText;
	public String disabledDays;
	public String disabledDaysText;
	public String format;
	public String maxValue;
	public String maxText;
	public String minText;
	public String minValue;
	public String triggerClass;
	/**
	 * @return the altFormats
	 */
	public String getAltFormats() {
		return altFormats;
	}
	/**
	 * @return the disabledDates
	 */
	public String getDisabledDates() {
		return disabledDates;
	}
	/**
	 * @return the disabledDatesText
	 */
	public String getDisabledDatesText() {
		return disabledDatesText;
	}
	/**
	 * @return the disabledDays
	 */
	public String getDisabledDays() {
		return disabledDays;
	}
	/**
	 * @return the disabledDaysText
	 */
	public String getDisabledDaysText() {
		return disabledDaysText;
	}
	/**
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}
	/**
	 * @return the maxText
	 */
	public String getMaxText() {
		return maxText;
	}
	/**
	 * @return the maxValue
	 */
	public String getMaxValue() {
		return maxValue;
	}
	/**
	 * @return the minText
	 */
	public String getMinText() {
		return minText;
	}
	/**
	 * @return the minValue
	 */
	public String getMinValue() {
		return minValue;
	}
	/**
	 * @return the triggerClass
	 */
	public String getTriggerClass() {
		return triggerClass;
	}

	/**
	 * @param altFormats the altFormats to set
	 */
	public void setAltFormats(String altFormats) {
		this.altFormats = altFormats;
	}
	/**
	 * @param disabledDates the disabledDates to set
	 */
	public void setDisabledDates(String disabledDates) {
		this.disabledDates = disabledDates;
	}
	/**
	 * @param disabledDatesText the disabledDatesText to set
	 */
	public void setDisabledDatesText(String disabledDatesText) {
		this.disabledDatesText = disabledDatesText;
	}
	/**
	 * @param disabledDays the disabledDays to set
	 */
	public void setDisabledDays(String disabledDays) {
		this.disabledDays = disabledDays;
	}
	/**
	 * @param disabledDaysText the disabledDaysText to set
	 */
	public void setDisabledDaysText(String disabledDaysText) {
		this.disabledDaysText = disabledDaysText;
	}
	/**
	 * @param format the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @param maxText the maxText to set
	 */
	public void setMaxText(String maxText) {
		this.maxText = maxText;
	}
	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * @param minText the minText to set
	 */
	public void setMinText(String minText) {
		this.minText = minText;
	}
	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}
	/**
	 * @param triggerClass the triggerClass to set
	 */
	public void setTriggerClass(String triggerClass) {
		this.triggerClass = triggerClass;
	}
	/**
	 * 标签开始事件
	 */
	public int doStartTag() throws JspException {
		// Creates a new DateField on every start tag. DateTimeFieldTag overrides this to create a
		// DateTimeField instead.
		component = new DateField();
		return EVAL_BODY_INCLUDE;
	}
	/**
	 * Nulls every date attribute, then lets TriggerFieldTag reset the inherited ones.
	 * DateTimeFieldTag relies on this running before it restores its width.
	 */
	public void release() {
		altFormats = null;
		disabledDates = null;
		disabledDatesText = null;
		disabledDays = null;
		disabledDaysText = null;
		format = null;
		maxValue = null;
		maxText = null;
		minText = null;
		minValue = null;
		triggerClass = null;
		super.release();
	}
}
