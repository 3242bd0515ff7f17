/*
 * Holds a list of items for a Struts form, with one checkbox flag per item. Edits from setSelect,
 * select, unSelect and the select-all methods go into the working flags temp. saveSelected commits
 * temp into select and resets temp to false, and getSelectedList returns the items whose committed
 * flag is true. selectList caches that result for getSeleckdList, and every edit clears it, so the
 * cache only lasts until the next change.
 */
package cn.com.telnovex.struts.action;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;

public class ListSelectForm extends  ActionForm implements Serializable{
	protected transient  Category cat = Category.getInstance(getClass());
	protected ArrayList list = new ArrayList();
	public void setList(ArrayList aList) {
		Boolean bool = null;
		// Copies the caller's list, then gives every item a false flag in both select and temp and
		// empties the cache; with an empty list all three lists end up empty.
		list = new ArrayList(aList);
		select.clear();
		selectList.clear();
		for(int i=0 ; i<list.size() ; i++){
			bool = new Boolean(false);
			select.add(bool);
		}
		temp.clear();
		temp.addAll(select);
	}
	public ArrayList getList(){
		return list;
    }
	protected ArrayList select = new ArrayList();
	protected ArrayList temp = new ArrayList();
	//select 为显式jsp页面中的内容
	//temp 为显式jsp页面中当前分页中的内容
	public ArrayList getSelect() {
		return select;
    }
	protected ArrayList selectList = new ArrayList();
	public ArrayList getSelectList() {
	    return selectList;
	}
	public void setSelectList(ArrayList selectList) {
	    this.selectList = selectList;
	}
	public List getSeleckdList(){
		// An empty cache is recomputed on each call, which also runs saveSelected; the caller gets
		// a copy, so changing it does not touch the cache.
		if(selectList.isEmpty()){
			selectList=getSelectedList();
		}
		List returnList = new ArrayList();
		returnList.addAll(selectList);
		return returnList;
	}
	
	public void setSelect(int index, boolean selected) {
        Boolean b = (Boolean)temp.get(index);

        selectList.clear();
        temp.set(index, new Boolean(selected));
    }
	public boolean getSelect(int index) {
        // A posted check box "listForm.select[i]" is stored as its text: on this JDK the bean
        // introspector sees select as the list of getSelect(), not as setSelect(int, boolean).
        if(select.get(index) instanceof String){
        	return Boolean.valueOf((String)select.get(index)).booleanValue();
        }
        // An element that is neither a String nor a Boolean throws ClassCastException here, and a
        // null element throws NullPointerException on unboxing.
        if(((Boolean)select.get(index))){
        	return true;
        }else if(((Boolean)select.get(index)).equals(new Boolean(true))){
        	return true;
        }else{
        	return false;
        }
    }
	
    public void select(int index) {
    	selectList.clear();
        Boolean b = (Boolean)temp.get(index);
        temp.set(index, new Boolean(true));
    }
	public ArrayList getSelectedList() {
	    // saveSelected runs first, so this reads the flags just committed from temp. Because temp
	    // is then all false, a second call without new edits commits all false and returns an
	    // empty list.
	    saveSelected();
	    ArrayList arrayList = new ArrayList();
	    int i = 0;
	    for (Iterator it = list.iterator(); it.hasNext(); i++) {
		Object object = it.next();
		if (this.getSelect(i)) {
		    arrayList.add(object);
		}
	    }
	    return arrayList;
	}
	public void saveSelected() {
        int i = temp.size();
        select.clear();
        selectList.clear();
        // For example, temp [true,false,true] becomes select [true,false,true], and temp is then
        // refilled as [false,false,false].
        for(int j = 0; j < temp.size(); j++){
           select.add(temp.get(j));
        }
        temp.clear();
        
        for(int j = 0; j < i; j++){
        	temp.add(new Boolean(false));
         }
    }



	
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
	}
	
	protected void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException 
	{
					ois.defaultReadObject(); 			

		}
	public ArrayList getTemp() {
		return temp;
	}
	public void setTemp(ArrayList temp) {
		// Replacing temp clears the cache; the new list is used as given, with no size check
		// against list.
		selectList.clear();
		this.temp = temp;
	}
	
	public void selectAll() {
        int i = temp.size();
        temp.clear();
        selectList.clear();
        for(int j = 0; j < i; j++){
        	temp.add(new Boolean(true));
         }
        
   }
	public void unSelectAll() {
        int i = temp.size();
        temp.clear();
        selectList.clear();
        for(int j = 0; j < i; j++){
        	temp.add(new Boolean(false));
         }
        
   }
	public void unSelect(int i) {
		selectList.clear();
		temp.set(i, new Boolean(false));
	}
	
	public void removeList(ArrayList removeList){
		ArrayList newList = new ArrayList();
		for(int i = 0; i < list.size();i++){
			
			// Matching uses equals through contains; setList then resets every flag, so existing
			// selections are lost.
			if(!removeList.contains(list.get(i))){
				newList.add(list.get(i));
			}
		}
		setList(newList);
	}

}
