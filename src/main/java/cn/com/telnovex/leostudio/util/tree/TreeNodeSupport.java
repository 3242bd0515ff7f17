/*
 * Base type for tree nodes that a TreeNodeBase can hold as children. By default add and remove
 * return false and iter returns null. Subclasses must supply the level path methods.
 */
package cn.com.telnovex.leostudio.util.tree;

import cn.com.telnovex.leostudio.util.JavaScript;

import java.util.Iterator;

public abstract class TreeNodeSupport implements JavaScript,TreeItem{
/**
 * Public constructors
 */
		public TreeNodeSupport(){
    }
    
	public boolean add(TreeNodeSupport children){
		return false;
	}
	
	public boolean remove(TreeNodeSupport node){
		return false;
	}
   	public Iterator iter(){
    	return null;
    }
    
    public abstract String getLevel();
    public abstract void setLevel(String level);
    public abstract void concatLevel();
}
