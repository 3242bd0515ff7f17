/*
 * Emits an inline script that, once Ext is ready, builds an Ext.data.Store for a named data set,
 * binds it under the data set's id or name, and can seed it with a string value. write asks
 * getConfig for the store expression; getConfig calls writeStore, which looks up the data set's
 * fields through DataSetHelper and calls writeRecord for the record type. When the data set or its
 * field list is missing, writeStore returns an empty string and write emits null instead.
 */
package cn.com.telnovex.frame.ui.components.data;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetField;
import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.event.EventWriter;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.util.JSUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 描述 : <JSON Reader,记录集> <br>
 */
public class DataSetComponent implements Component {

	/**
	 * The cast means p must be a DataSetParams; any other Parameters type throws
	 * ClassCastException here.
	 */
	public void write(Writer out, Parameters p) throws IOException {
		DataSetParams dp = (DataSetParams) p;
		out.write("<script>Ext.onReady(function() {");
		out.write("var ds = ");
		String config = getConfig(p);
		out.write(config.length() > 0 ? config : "null");
		out.write(";");
		String dataSetId = dp.getId();
		// The id is optional; the name is then used as the binding key.
		if (dataSetId == null) {
			dataSetId = dp.getName();
		}
		out.write(new JSUtil().applyObject(dataSetId, "ds"));
		if (dp.getInitStringValue() != null) {
			// The initial value is escaped for JavaScript because it is placed inside a
			// single-quoted literal.
			out.write(new StringBuilder()
				.append(" ds.setStringValue('").append(StringEscapeUtils.escapeJavaScript(dp.getInitStringValue())).append("'); ").toString());
		}
		out.write("});   ");
		out.write("</script>");
	}

	/**
	 * Each field becomes a name/type entry, e.g. fields a:string and b:int give
	 * Ext.data.Record.create([{name:"a",type:"string"},{name:"b",type:"int"}]); a null or empty
	 * list gives Ext.data.Record.create([]).
	 */
	public String writeRecord(List fields) {
		StringBuffer sb = new StringBuffer();
		sb.append("Ext.data.Record.create([");

		if (fields != null) {
			for (int i = 0; i < fields.size(); i++) {
				DataSetField f = (DataSetField) fields.get(i);
				sb.append("{name:\"").append(f.getName()).append("\"");
				sb.append(",type:\"").append(f.getType()).append("\"");
				sb.append("},");
			}

			// Drops the trailing comma; the size guard keeps an empty list from deleting the
			// opening bracket.
			if (fields.size() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		sb.append("])");

		return sb.toString();
	}

	public String writeStore(String dsName, String primaryKey, Map events) {
		StringBuffer sb = new StringBuffer();
		// 得到 dataset 的 字段
		DataSet ds = DataSetHelper.getDataSet(dsName);
		List fields = ds != null ? ds.getFields() : null;
		if (fields != null) {
			sb.append("new Ext.data.Store({");
			sb.append("storeId:\"");
			sb.append(dsName);
			sb.append("\",");
			sb.append("reader: new Ext.data.JsonReader({");
			// The reader gets an id only when a primary key is given; the record type follows as
			// the second JsonReader argument.
			if (primaryKey != null) {
				sb.append("id:\"").append(primaryKey).append("\"");
			}
			sb.append("},");
			sb.append(writeRecord(fields));
			sb.append(")");
			if (events != null && events.size() > 0) {
				sb.append(",listeners :");
				new EventWriter().write(sb, events);
			}
			sb.append("})");
		}
		return sb.toString();
	}

	public String getConfig(Parameters p) {
		DataSetParams dp = (DataSetParams) p;
		// Null params yield an empty object literal.
		return (dp != null ? writeStore(dp.getName(), dp.getPrimaryKey(), dp.getEventListeners()) : "{}");
	}

}
