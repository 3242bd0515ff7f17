/*
 * Returns fixed sample CheckComboxItem lists. getAllItems gives three items with ids 100, 3600 and
 * 300, but returns an empty list when the code type is null or empty. getCheckedItems ignores its
 * parameters and gives the first two of those items.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import java.util.ArrayList;
import java.util.List;

public class CheckComboxButtonSeriveImpl implements CheckComboxButtonSerive {

	public List getAllItems(CheckComboxButtonParams bp) {
		String codetype=bp.getCodetype();
		List itemList = new ArrayList();
		if(codetype==null||codetype.equals(""))
			return itemList;
		
		CheckComboxItem item = new CheckComboxItem();
		item.setId("100");
		item.setName("计算机");
		itemList.add(item);
		CheckComboxItem item1 = new CheckComboxItem();
		item1.setId("3600");
		item1.setName("互联网·电子商务");
		itemList.add(item1);
		CheckComboxItem item2 = new CheckComboxItem();
		item2.setId("300");
		item2.setName("打印机");
		itemList.add(item2);
		return itemList;
	}

	public List getCheckedItems(CheckComboxButtonParams bp) {

		List itemList = new ArrayList();
		CheckComboxItem item = new CheckComboxItem();
		item.setId("100");
		item.setName("计算机");
		itemList.add(item);
		CheckComboxItem item1 = new CheckComboxItem();
		item1.setId("3600");
		item1.setName("互联网·电子商务");
		itemList.add(item1);

		return itemList;
	}

}
