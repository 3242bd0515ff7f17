/*
 * Chooses the grid class from two flags, editable and lockable, giving one of four GridPanel
 * types.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.Component;

public class GridFactory {
	public static Component create(GridParams gp) {
		if (!gp.isEditable())
		{
			if (!gp.isLockable())
				return new GridPanel();
			else
				return new LockingGridPanel();
		}
		else{
			//editable
			if (!gp.isLockable())
				return new EditorGridPanel();
			else
				return new LockingEditorGridPanel();
		}
		
	}
}
