/*
 * GridPanel variant whose script constructs Ext.grid.EditorGridPanel.
 */
package cn.com.telnovex.frame.ui.components.grid;

public class EditorGridPanel extends GridPanel {

	@Override
	protected String getGridType() {
		return "Ext.grid.EditorGridPanel";
	}

}
