/*
 * Builds a JavaScript expression for one grid column: a self-invoking function that loads a code
 * table into `codes` when a code type is set, fills a column config object from the ColumnParams,
 * and returns it. The code table and the renderer work together, so a coded value can be shown as
 * its label. Only getConfig produces output.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;
import cn.com.telnovex.frame.ui.util.JSUtil;

import java.io.IOException;
import java.io.Writer;

public class Column implements Component {

	// {header:'CPU',dataIndex:'cpu',renderer:formatCode,sortable:true,width:150}
	public String getConfig(Parameters p) {
		// The parameters must be a ColumnParams, or the cast throws ClassCastException.
		ColumnParams col = (ColumnParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append("(function(){");
		String codeType = col.getCodeType();

		// `codes` is declared inside the function only when a code type exists, so each column's
		// renderer below closes over its own table.
		if (codeType != null)
			sb.append("var codes= " + new JSUtil().getCodeData(codeType) + ";");
		sb.append("var col= {");
		// dataIndex is always written first and without a comma, so every optional property after
		// it can begin with a comma.
		sb.append("dataIndex:\"" + col.getDataIndex() + "\"");

		if (col.getHeader() != null){
			// The header is used as a key and resolved through the resource config factory, not
			// written as it stands.
			String str = FactoryImpl.getResourceConfigFactory().getValue(col.getHeader());
			sb.append(",header:\"" + str + "\"");
		}		
		// Only a true value is written; false leaves sortable out of the config.
		if (col.isSortable())
			sb.append(",sortable:" + col.isSortable());
		if (col.getWidth() != null) {
			// A width containing "%" is quoted, so "50%" gives width:'50%' while "150" gives the
			// number width:150.
			if (col.getWidth().indexOf("%") > -1)
				sb.append(",width:'" + col.getWidth() + "'");
			else
				sb.append(",width:" + col.getWidth());
		}
		// Editor and renderer are written unquoted, as JavaScript expressions.
		if (col.getEditor() != null)
			sb.append(",editor:" + col.getEditor());
		if (col.getSortType() != null)
			sb.append(",sortType:'" + col.getSortType() + "'");
		
		if (col.getTooltip() != null)
			sb.append(",tooltip:'" + col.getTooltip() + "'");
		if (codeType != null) {
			sb.append(",codeType:'" + col.getCodeType() + "'");
			if (col.getRenderer() != null) {
				// With a custom renderer, the value is first mapped through `codes`, keeping the
				// raw value when no code matches, and then passed on. With codes {"1":"On"}, v="1"
				// passes "On" and v="9" passes "9".
				sb.append(",renderer: function(v){var value=codes[v]||v;return ");
				sb.append(col.getRenderer());
				sb.append(".apply(this,[value]);}");
			} else {
				sb.append(",renderer:function(v){return codes[v]}");
			}
		} else if (col.getRenderer() != null)
			sb.append(",renderer:" + col.getRenderer());
		
		if (col.getTooltipIndex() != null)
			sb.append(",tooltipIndex:'" + col.getTooltipIndex() + "'");
		sb.append("};");
		sb.append("return col;})()");
		return sb.toString();
	}

	public void write(Writer out, Parameters p) throws IOException {
	}

}
