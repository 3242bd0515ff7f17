/*
 * Decodes a list of string state codes into five independent boolean flags, which DataSetHelper's
 * filters read to pick records.
 */
package cn.com.telnovex.frame.ui.data;

import cn.com.telnovex.frame.service.data.DataSetRecordState;

import java.util.List;

public class RecordState implements DataSetRecordState {
	
	/**
	 * The constructor compares entries with equals against these codes, so unknown codes are
	 * ignored and a non-String entry throws ClassCastException.
	 */
	public static String RECORD_NEW = "0";
	public static String RECORD_UPDATE = "1";
	public static String RECORD_REMOVE = "-1";
	public static String RECORD_SELECTED = "2";
	public static String RECORD_CURRENT = "-2";

	private boolean modified = false;

	private boolean created = false;

	private boolean removed = false;

	private boolean selected = false;

	private boolean current = false;


	/**
	 * 根据状态标记列表初始化记录状态
	 */
	public RecordState(List state) {
		// For example, ["0", "2"] sets created and selected, and leaves the other flags false. An
		// empty list leaves every flag false.
		int len = state.size();
		String tmp;
		for (int i = 0; i < len; i++) {
			tmp = (String) state.get(i);
			if (RECORD_SELECTED.equals(tmp))
				selected = true;
			if (RECORD_NEW.equals(tmp))
				created = true;
			if (RECORD_REMOVE.equals(tmp))
				removed = true;
			if (RECORD_UPDATE.equals(tmp))
				modified = true;
			if (RECORD_CURRENT.equals(tmp))
				current = true;
		}
	}

	@Override
	public boolean isCreated() {
		return created;
	}


	@Override
	public boolean isCurrent() {
		return current;
	}



	@Override
	public boolean isModified() {
		return modified;
	}


	@Override
	public boolean isRemoved() {
		return removed;
	}


	@Override
	public boolean isSelected() {
		return selected;
	}

}
