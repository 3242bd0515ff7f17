/*
 * Date picker settings read by DateField and DateTimeField; a null result omits that option or
 * selects its default.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface DateFieldParams extends TriggerFieldParams{
    String getAltFormats() ;
    String getDisabledDates();
    String getDisabledDatesText();
    String getDisabledDays() ;
    String getDisabledDaysText() ;
    String getFormat();
    String getMaxValue(); 
    String getMaxText() ;
    String getMinText() ;
    String getMinValue() ;
    String getTriggerClass() ;
}
