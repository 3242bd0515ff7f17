/*
 * Tracks whether a record is new, deleted or dirty; each state has a test, a set and a reset
 * method.
 */
package cn.com.telnovex.core.display;

public interface DirtyMarker {
	/**
	 * The values are distinct powers of two, so they can be combined in one int, for example 1 | 4
	 * = 5 for new and dirty.
	 */
	public static final int FLAG_NEW = 1;
	public static final int FLAG_DELETED = 2;
	public static final int FLAG_DIRTY = 4;

	public abstract boolean isDirty();

	public abstract void setDirty();

	public abstract void resetDirty();

	public abstract boolean isNew();

	public abstract void setNew();

	public abstract void resetNew();

	public abstract boolean isDeleted();

	public abstract void setDeleted();

	public abstract void resetDeleted();
}
