/*
 * Locking grid variant that constructs Ext.grid.LockingEditorGridPanel and keeps the locking
 * column model.
 */
package cn.com.telnovex.frame.ui.components.grid;

public class LockingEditorGridPanel extends LockingGridPanel {

	@Override
	protected String getGridType() {
		return "Ext.grid.LockingEditorGridPanel";
	}

}
