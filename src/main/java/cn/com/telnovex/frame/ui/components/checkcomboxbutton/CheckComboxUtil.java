/*
 * Lets callers render a check-combo button from plain values. It sets them on a
 * CheckComboxButtonParamsImpl through its setters and passes it to CheckComboxButton.write with
 * the given writer.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CheckComboxUtil {

	public static void parsetoHtml(List itemList, String field, String name,
			String type, String flag, Writer out) throws IOException {
		CheckComboxButtonParamsImpl colcp = new CheckComboxButtonParamsImpl();
		colcp.setItemList(itemList);
		colcp.setField(field);
		colcp.setName(name);
		colcp.setType(type);
		colcp.setFlag(flag);
		CheckComboxButton checkComboxcolButton = new CheckComboxButton();
		checkComboxcolButton.write(out, colcp);

	}

}
