/*
 * GridPanel variant that uses Ext's locking grid class and locking column model.
 */
package cn.com.telnovex.frame.ui.components.grid;

public class LockingGridPanel extends GridPanel {

	protected String getGridType() {
		return "Ext.grid.LockingGridPanel";
	}

	protected String getColumnModel() {
		return "Ext.grid.LockingColumnModel";
	}

}
