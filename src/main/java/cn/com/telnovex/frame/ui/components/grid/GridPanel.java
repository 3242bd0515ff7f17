/*
 * Generates a JavaScript expression that builds an Ext grid. One function body declares the
 * selection model `sm`, then the column model `cm`, then a config object that refers to both, and
 * finally constructs getGridType() with that config. Subclasses change only getGridType and
 * getColumnModel.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.layout.Layout;

public class GridPanel extends Layout {

	public String getConfig(Parameters p) {
		StringBuffer sb = new StringBuffer();
		GridParams grid = (GridParams) p;
		sb.append("(function(){");
		// Order matters: the column model may include `sm`, and the config refers to both, so each
		// must be declared before it is used.
		writeSelectionModel(sb, grid);
		writeColumnModel(sb, grid);

		sb.append("var config = {");
		sb.append(getProperties(p));
		sb.append("};");
		sb.append("return new ").append(getGridType()).append("(config);");
		sb.append("})()");
		return sb.toString();
	}

	protected String getColumnModel() {
		return "Ext.grid.ColumnModel";
	}

	protected String getGridType() {
		return "Ext.grid.GridPanel";
	}

	private void writeColumnModel(StringBuffer sb, GridParams grid) {
		sb.append("var cm = new ");
		sb.append(getColumnModel());
		if (grid.isHasCheckBox()) {
			// With a checkbox, `sm` itself becomes the first column. The column list is written
			// through List.toString, so two column scripts c1 and c2 yield ([sm].concat([c1,
			// c2])).
			sb.append("([sm].concat(").append(grid.getColumnList())
					.append("));");
		} else {
			sb.append("(")
					.append(grid.getColumnList())
					.append(");");
		}
	}

	protected void writeSelectionModel(StringBuffer sb, GridParams grid) {
		// Declares a JavaScript flag that the selection model reads.
		sb.append("var singleSelect = false ;");
		if (grid.isSingleSelect())
			sb.append(" singleSelect = true ;");
		sb.append("var sm=");
		if (grid.isHasCheckBox()) {
			sb
					.append("new Ext.grid.CheckboxSelectionModel({singleSelect:singleSelect,rowSelectMulti:"
							+ grid.isRowSelectMulti() + "});");
		} else {
			sb
					.append("new Ext.grid.RowSelectionModel({singleSelect:singleSelect,rowSelectMulti:"
							+ grid.isRowSelectMulti() + "});");
		}
	}

	protected String getProperties(Parameters p) {
		GridParams grid = (GridParams) p;
		StringBuffer sb = new StringBuffer();
		// The parent's properties may be empty, which leaves a leading comma; that comma is
		// removed at the end.
		sb.append(super.getProperties(p));
		// The dataset is written quoted, as a store name.
		sb.append(",store:\"").append(grid.getDataset()).append("\",");
		sb.append("enableColumnMove:").append(grid.isEnableColumnMove())
				.append(",");
		sb.append("enableColumnResize:").append(grid.isEnableColumnResize())
				.append(",");
		// Drag and drop is left out when a checkbox column is used.
		if (!grid.isHasCheckBox())
			sb.append("enableDragDrop:").append(grid.isEnableDragDrop())
					.append(",");
		sb.append("serverSort:").append(grid.isServerSort()).append(",");
		sb.append("stripeRows:").append(grid.isStripeRows()).append(",");
		sb.append(" viewConfig: { serverSort:").append(grid.isServerSort()).append(", percentFill: ").append(grid.isPercentFill()).append(" },");
		sb.append("enableColumnHide:").append(grid.isEnableColumnHide())
				.append(",");
		// These names refer to variables declared in getConfig's function, so this text is only
		// valid inside that function.
		sb.append("selModel:sm,");
		sb.append("cm:cm");
		// Plugins are written through List.toString and only when the list is non-empty.
		if(grid.getPluginList() != null && grid.getPluginList().size() > 0) {
			sb.append(",plugins: ");
			sb.append(grid.getPluginList());
		}
		if (sb.indexOf(",") == 0)
			sb.deleteCharAt(0);
		return sb.toString();
	}

}
