/*
 * Builds an Ext CheckboxGroup constructor expression as a JavaScript string. getConfig wraps
 * getproperties, which starts from the Field properties and appends group keys. Items come from
 * getItems when that list is non-empty; otherwise, if a code type is set, getItemsData builds them
 * from the static code table, giving each box the group's name. Columns, vertical layout, blank
 * rules, anchor and name follow, and a leading comma is stripped so the literal begins with a key.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.Item;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.util.Collection;
import java.util.Iterator;

public class CheckGroup extends Field {

	protected String getproperties(Parameters bp) {
		CheckGroupParams p = (CheckGroupParams) bp;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		// getItems must not be null; the list is appended through its toString, so each element
		// must print as a JavaScript item.
		if (p.getItems().size() > 0) {
			sb.append(",items: ").append(p.getItems());
		}
		// The codetype list is written only when no explicit items were given.
		else if (p.getCodetype() != null) {
			sb.append(",items: ").append(getItemsData(p.getCodetype(), p));
		}

		if (p.getColumns() != null) {
			// A comma list without a bracket is wrapped, so "1,2" becomes columns : [1,2];
			// "[.5,.5]" or "3" is written unchanged.
			if (p.getColumns().indexOf(",") > -1&&p.getColumns().indexOf("[")<0){
				sb.append(",columns : [").append(p.getColumns()).append("]");
			}else{
				sb.append(",columns : ").append(p.getColumns());
			}
		}
		sb.append(",xtype: 'checkboxgroup' ");
		sb.append(",vertical: ").append(p.isVertical());
		p.getValue();
		// allowBlank is written only when it is false.
		if (!p.isAllowBlank()) {
			sb.append(",allowBlank : ").append(p.isAllowBlank());
		}
		if (p.getBlankText() != null) {
			sb.append(",blankText : '").append(p.getBlankText()).append("'");
		}
		// The 95% anchor is added only when no anchor is given.
		if (p.getAnchor() == null) {
			sb.append(",anchor :'95%' ");
		}
		if (p.getName() != null) {
			sb.append(",name: '").append(p.getName()).append("'");
		}
		// When the Field properties are empty the buffer starts with a comma, which is removed
		// here.
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	}

	public String getConfig(Parameters out) {
		StringBuffer sb = new StringBuffer();
		sb.append("new Ext.form.CheckboxGroup({").append(getproperties(out))
				.append("})");
		return sb.toString();
	}

	/**
	 * Each code item becomes { boxLabel: name, name: group name, inputValue: value }; a null code
	 * list gives "[]".
	 */
	public StringBuffer getItemsData(String codetype, CheckGroupParams p) {
	    Code code = ComponentCreator.getCodeManager();
		 Collection codeList = code.getStaticCodes(codetype);
		StringBuffer selectHtml = new StringBuffer();
		selectHtml.append("[");
		if (codeList != null) {
			for (Iterator it = codeList.iterator(); it.hasNext();) {
				Item item = (Item) it.next();
				selectHtml.append(" { boxLabel: '").append(item.getName())
						.append("',").append("name:'").append(p.getName())
						.append("',").append("inputValue:'").append(
								item.getValue()).append("'},");
			}
		}
		// Drops the trailing comma only after at least one item, since "[" alone has length 1.
		if (selectHtml.length() > 2) {
			selectHtml.deleteCharAt(selectHtml.length() - 1);
		}
		selectHtml.append("]");
		return selectHtml;
	}
}
