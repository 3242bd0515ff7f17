/*
 * Backs a Struts form for one row of a table parameter: category and parameter identity, a key
 * code, DataItem name/value pairs, and a start date. The start date is held both as a Date and as
 * year, month and day strings. setStartDate fills the strings for display, the page posts them
 * back, and validate either rebuilds startDate from them or reports errors. validate also requires
 * a value on every key item, and items are read and written by 1-based position.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.parameter.valueobject.DataItem;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class MultiParameterInputForm extends ActionForm {
	private String categoryID;
	private String categoryName;
	private String parameterID;
	private String parameterName;
	private String keyCode;
	private Date startDate = null;
	private Date operateTime;
	private String year = null;
	private String month = null;
	private String date = null;
	private String operator;
	/**
	 * DataItem objects in insertion order; the indexed accessors count positions from 1.
	 */
	private Vector items = new Vector();

	public MultiParameterInputForm() {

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

	public String getParameterID() {
		return parameterID;
	}

	public void setParameterID(String parameterID) {
		this.parameterID = parameterID;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
		// Adds 1 because Calendar months start at 0, so 5 March 2024 gives "2024", "3" and "5"; a
		// null date leaves the old strings in place.
		Calendar cal = Calendar.getInstance(Locale.CHINESE);
		if (startDate != null) {
			cal.setTime(startDate);
			year = String.valueOf(cal.get(Calendar.YEAR));
			month = String.valueOf(cal.get(Calendar.MONTH) + 1);
			date = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		}
	}

	public void addItem(DataItem item) {
		items.add(item);
	}

	public Vector getItems() {
		return items;
	}

	/**
	 * Scans from the start with a 1-based counter, so getName(1) is the first item's name, and 0,
	 * a negative index or one past the size gives null. The other indexed accessors scan the same
	 * way, and the setters ignore such an index.
	 */
	public String getName(int index) {
		Iterator itr = items.iterator();
		int i = 1;
		while (itr.hasNext()) {
			DataItem item = (DataItem) itr.next();
			if (i == index) {
				return item.getName();
			}
			i++;
		}
		return null;
	}

	public String getValue(int index) {
		Iterator itr = items.iterator();
		int i = 1;
		while (itr.hasNext()) {
			DataItem item = (DataItem) itr.next();
			if (i == index) {
				return item.getValue();
			}
			i++;
		}
		return null;
	}

	public void setName(int index, String name) {
		Iterator itr = items.iterator();
		int i = 1;
		while (itr.hasNext()) {
			DataItem item = (DataItem) itr.next();
			if (i == index) {
				item.setName(name);
				break;
			}
			i++;
		}
	}

	public void setValue(int index, String value) {
		Iterator itr = items.iterator();
		int i = 1;
		while (itr.hasNext()) {
			DataItem item = (DataItem) itr.next();
			if (i == index) {
				item.setValue(value);
				break;
			}
			i++;
		}
	}

	public DataItem getItem(int index) {
		Iterator itr = items.iterator();
		int i = 1;
		while (itr.hasNext()) {
			DataItem item = (DataItem) itr.next();
			if (i == index) {
				return item;
			}
			i++;
		}
		return null;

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
		// The calendar starts at the current moment and set(year, month, day) changes only the
		// date, so an accepted startDate keeps the current time of day.
		ActionErrors errors = new ActionErrors();
		Calendar cal = Calendar.getInstance(Locale.CHINESE);

		// Trimming and then nulling blank parts makes whitespace-only input count as not entered.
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

		// With no part entered the start date defaults to now; otherwise each missing part is
		// reported, and parsing that null part then throws, adding a format error on "date" as
		// well.
		if ((year == null) && (month == null) && (date == null)) {
			startDate = new Date();
		} else {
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
				int intYear = (new Integer(year)).intValue();
				int intMonth = (new Integer(month)).intValue() - 1;
				int intDate = (new Integer(date)).intValue();
				cal.set(intYear, intMonth, intDate);

				// Calendar is lenient, so 2023-02-30 rolls over to 2 March; the month no longer
				// matches and a format error is added instead of storing the date.
				if ((intYear == cal.get(Calendar.YEAR)) && (intMonth == cal.get(Calendar.MONTH))
						&& (intDate == cal.get(Calendar.DAY_OF_MONTH))) {
					startDate = cal.getTime();
				} else {
					errors.add("date", new ActionError("error.date.format"));
				} 
			} catch (Exception e) {
				errors.add("date", new ActionError("error.date.format"));
			}
		}
		Iterator itr = items.iterator();
		while(itr.hasNext()) {
			DataItem item = (DataItem)itr.next();
			// Only key items are checked; the first one with an empty or blank value adds a single
			// error under the "date" property and ends the loop.
			if (item.getIsKey() == false) continue;
			String value = item.getValue();
			if ( (value == null) || (value.trim().equals(""))) {
				errors.add("date", new ActionError("error.key.required"));
				break;
			}
		}
		return errors;
	}
}
