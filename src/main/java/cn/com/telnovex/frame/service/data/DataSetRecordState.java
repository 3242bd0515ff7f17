/*
 * Flags on a record: created, modified, removed, selected, or current.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;

public interface DataSetRecordState extends Serializable{
	boolean isCreated();
	boolean isModified();
	boolean isRemoved();
	boolean isSelected();
	boolean isCurrent();
}
