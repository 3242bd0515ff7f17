/*
 * Backs a Struts form that edits one single-value parameter within a category. setParameter takes
 * the SimpleParameter and copies its start date into year, month and day strings for display.
 * validate reads those strings back, checks them and writes the resulting date into the same
 * SimpleParameter object.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameter;

import java.util.Calendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SimpleParameterInputForm extends ActionForm {
    private String categoryID;
    private String categoryName;
    private String year = null;
    private String month = null;
    private String date = null;
    /**
     * Expected to be set through setParameter before validate runs, since validate stores the
     * checked date straight into it.
     */
    private SimpleParameter parameter = null;

    public SimpleParameterInputForm() {
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public SimpleParameter getParameter() {
        return parameter;
    }

    public void setParameter(SimpleParameter parameter) {
        this.parameter = parameter;
        // The parameter itself must not be null; a null start date leaves year, month and day as
        // they were. Months are shifted by 1 from Calendar's 0-based numbering, so a July date
        // gives month "7".
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        if (parameter.getStartDate() != null) {
            cal.setTime(parameter.getStartDate());
            year = String.valueOf(cal.get(Calendar.YEAR));
            month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            date = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDate() {
        return date;
    }

    /**
     * 验证表单
     * 
     * @return 表单错误
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        Calendar cal = Calendar.getInstance(Locale.CHINESE);

        // Whitespace-only parts become null, so " " counts as not entered.
        if ((year != null)) {
            year = year.trim();
        }
        if ((year != null) && (year.equals(""))) {
            year = null;
        }
        if ((month != null)) {
            month = month.trim();
        }
        if ((month != null) && (month.equals(""))) {
            month = null;
        }
        if ((date != null)) {
            date = date.trim();
        }
        if ((date != null) && (date.equals(""))) {
            date = null;
        }

        // Leaving all three parts empty passes validation and keeps the parameter's existing start
        // date; entering any part requires all three.
        if ((year != null) || (month != null) || (date != null)) {
            if (year == null) {
                errors.add("year", new ActionError("error.year.required"));
            }
            if (month == null) {
                errors.add("month", new ActionError("error.month.required"));
            }
            if (date == null) {
                errors.add("date", new ActionError("error.date.required"));
            }

            try {
                // Non-numeric text such as "abc" makes the Integer constructor throw, which the
                // catch turns into a format error on "date".
                int intYear = (new Integer(year)).intValue();
                int intMonth = (new Integer(month)).intValue() - 1;
                int intDate = (new Integer(date)).intValue();
                cal.set(intYear, intMonth, intDate);

                // The lenient calendar rolls 2023-04-31 over to 1 May, so the fields no longer
                // match and the date is rejected rather than stored.
                if ((intYear == cal.get(Calendar.YEAR))
                        && (intMonth == cal.get(Calendar.MONTH))
                        && (intDate == cal.get(Calendar.DAY_OF_MONTH))) {
                    parameter.setStartDate(cal.getTime());
                } else {
                    errors.add("date", new ActionError("error.date.format"));
                }
            } catch (Exception e) {
                errors.add("date", new ActionError("error.date.format"));
            }
        }

        return errors;
    }
}
