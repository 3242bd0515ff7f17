/*
 * Emits an Ext.form.DateField expression whose config adds date settings from DateFieldParams to
 * the TriggerField properties. altFormats defaults to Ymd and format to Y-m-d; other options are
 * written only when set.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class DateField extends TriggerField{
    @Override
    public String getConfig(Parameters p) {
        return " new Ext.form.DateField({" + getProperties(p) + "}) ";
    }

    @Override
    protected String getProperties(Parameters p) {
        DateFieldParams bp = (DateFieldParams) p;
        StringBuffer sb = new StringBuffer();
        sb.append(super.getProperties(p));
        sb.append(",vtypeText :''");
        if (bp.getAltFormats() != null) {
            sb.append(",altFormats:'").append(bp.getAltFormats()).append("'");
        } else {
            sb.append(",altFormats:'").append("Ymd").append("'");
        }

        if (bp.getDisabledDates() != null) {
            // Comma lists are written as double-quoted arrays, so x,y becomes ["x","y"], and
            // deleteCharAt drops the comma after the last entry. Entries are not trimmed.
            String[] disDates = bp.getDisabledDates().split(",");
            if (disDates.length > 0) {
                sb.append(",disabledDates:[");
                int size = disDates.length;
                for (int i = 0; i < size; i++) {
                    sb.append("\"" + disDates[i] + "\",");
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
            }
        }
        
        if (bp.getDisabledDatesText() != null) {
            sb.append(",disabledDatesText:'").append(bp.getDisabledDatesText()).append("'");
        }

        if (bp.getDisabledDays() != null) {
            // Handled like disabledDates, so each day stays a quoted string; for example 0,6
            // becomes ["0","6"].
            String[] disDays = bp.getDisabledDays().split(",");
            if (disDays.length > 0) {
                sb.append(",disabledDays:[");
                int size = disDays.length;
                for (int i = 0; i < size; i++) {
                    sb.append("\"" + disDays[i] + "\",");
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
            }
        }
        if (bp.getDisabledDaysText() != null) {
            sb.append(",disabledDaysText:'").append(bp.getDisabledDaysText()).append("'");
        }
        if (bp.getFormat() != null) {
            sb.append(",format:'").append(bp.getFormat()).append("'");
        } else {
            sb.append(",format:'").append("Y-m-d").append("'");
        }
        
        // The min and max values and their messages are each written as a quoted string only when
        // set.
        if(bp.getMaxValue()!=null){
            sb.append(",maxValue:'").append(bp.getMaxValue()).append("'");
        }
        if(bp.getMaxText()!=null){
            sb.append(",maxText:'").append(bp.getMaxText()).append("'");
        }
        if(bp.getMinText()!=null){
            sb.append(",minText:'").append(bp.getMinText()).append("'");
        }
        if(bp.getMinValue()!=null){
            sb.append(",minValue:'").append(bp.getMinValue()).append("'");
        }
        
        if(bp.getTriggerClass()!=null){
            sb.append(",triggerClass:'").append(bp.getTriggerClass()).append("'");
        }
        // Drops the leading comma that appears when the TriggerField properties are empty.
        if (sb.indexOf(",") == 0)
            sb.deleteCharAt(0);
        return sb.toString();
    }
}
