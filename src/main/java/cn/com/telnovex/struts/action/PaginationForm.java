/*
 * Adds page-by-page selection on top of ListSelectForm's working flags. paginationTemp holds the
 * flags of the page on screen, indexed from zero, while temp holds flags for the whole list.
 * paginationSelect copies the page flags back into temp before a page change or a save, and
 * saveSelected then commits temp to select. setList and getList page an in-memory list through
 * Pagination's start and end. setList2 and getList2 treat the list as one page already fetched
 * from the database, sized by a separate total.
 */
package cn.com.telnovex.struts.action;

import cn.com.telnovex.utility.Pagination;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

public class PaginationForm extends ListSelectForm {
	
	/**
	 * This static field hides the inherited instance field cat, so code in this class logs under
	 * PaginationForm.
	 */
	protected static Category cat=Category.getInstance(PaginationForm.class);
	//分页信息模块
	private Pagination pagination =  new Pagination(0);
	//分页信息模块
	private ArrayList paginationTemp=new ArrayList();

	public PaginationForm(){
		

	}
	public void setList(ArrayList aList) {
		if(aList==null){
			aList=new ArrayList();		
		}
		// A null list has already been turned into an empty one. super.setList must run first
		// because it rebuilds temp, and the page slice below copies from temp.
		super.setList(aList);
		//分页模块
		pagination = new Pagination(aList.size());
		// After a new list the view always returns to the first page, and paginationTemp becomes a
		// copy of temp for that page's index range.
		pagination.firstPage();		
		paginationTemp = new ArrayList();
		for (int i = pagination.getStart(); 
				 i <   pagination.getEnd(); i++) {
			paginationTemp.add(temp.get(i));
		}
		
	}

	/**
	 * for 数据库分页
	 */
	public void setList2(ArrayList aList,int total,int current) {
		super.setList(aList);
		// If the caller's total is smaller than the number of rows passed in, the row count wins,
		// so the pager never reports fewer items than are held.
		if(aList!=null&&aList.size()>total){//如果总数取少了
			total=aList.size();
		}
		pagination = new Pagination(total);
		pagination.setCurrent(current);
		paginationTemp = new ArrayList();
		int count=pagination.getCount();
		int pageCount	=pagination.getPageCount();
		int end= pageCount;
		// Only the last page can be short. With count 23 and pageCount 10, end is 23 % 10 = 3;
		// with count 20 the remainder is 0, so end stays 10.
		if(pagination.getCurrent()==pagination.getPages()){//最后一页
			end=count%pageCount==0?pageCount:count%pageCount;
		}
		
		// Indexes start at 0 because the list holds only the current page's rows, and temp.size()
		// caps end when fewer rows came back.
		for ( int i = 0; 
				 i <  end&&i<temp.size(); i++) {
			paginationTemp.add(temp.get(i));
		}
		
	}
	
	public ArrayList getList() {
		ArrayList temp1=super.getList();
		ArrayList temp=new ArrayList();
		paginationTemp = new ArrayList();
		int end= pagination.getPageCount();
		// Returns only the current page's slice of the full list and resets paginationTemp to one
		// false flag per row shown. Call paginationSelect or saveSelected first if the page flags
		// must be kept.
		for ( int i = pagination.getStart(); 
				 i <  pagination.getEnd(); i++) {
			temp.add(temp1.get(i));
			paginationTemp.add(new Boolean(false));
		}
	    return temp;
	}
	/**
	 * for数据库分页
	 * @return
	 */
	public ArrayList getList2() {
		ArrayList temp1=super.getList();
		ArrayList temp=new ArrayList();
		paginationTemp = new ArrayList();
		int count=pagination.getCount();
		cat.debug("---paginationForm---count---"+count);
		int pageCount	=pagination.getPageCount();
		cat.debug("---paginationForm---pageCount---"+pageCount);
		int end= pageCount;
		if(pagination.getCurrent()==pagination.getPages()){//最后一页
			end=count%pageCount==0?pageCount:count%pageCount;
		}
		cat.debug("---paginationForm---current---"+pagination.getCurrent());
		cat.debug("---paginationForm---end---"+end);
		// Uses the same last-page rule as setList2; the list is already a single page, so rows are
		// taken from index 0.
		for (int i = 0; i  < end&&i<temp1.size(); i++) {
			temp.add(temp1.get(i));
			paginationTemp.add(new Boolean(false));
		}
	    return temp;
	}
	public ArrayList getAllList(){
		return list;
	}
	/**
	 * Appends straight to the full list without adding a flag to select or temp, so the new item
	 * has no flag until setList is called again.
	 */
	public void addToList(Object obj){
		ArrayList temp1=super.getList();
		temp1.add(obj);
	}
	/**
	 * Pages bind the select property to the working flags in temp, not to the committed select
	 * list.
	 */
	public ArrayList getSelect() {
		return getTemp();

	}
	public Integer getStart(){
		return new Integer(pagination.getStart());
	}
	public void setPageCount(int pageCount) {
		pagination.setPageCount(pageCount);
	}

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}
	
	public void setSelect(int index, boolean selected) {
			// paginationTemp is rebuilt from temp whenever its size differs from the page width
			// end - start, for example after getList2 or setList2 sized it differently.
			if(paginationTemp.size()!=pagination.getEnd()-pagination.getStart()){
				paginationTemp.clear();
				for (int i = pagination.getStart(); 
						 i <   pagination.getEnd(); i++) {
				  paginationTemp.add(temp.get(i));
			     }
				
			}
		// The index is list-wide and the page slot is index - start, so with start 10, end 20 and
		// index 13, slot 3 is set. An index outside the page changes only temp, through
		// super.setSelect.
		if(index-pagination.getStart()>=0&&index<pagination.getEnd()){
		     if(paginationTemp.get(index-pagination.getStart()).equals(new Boolean(false))){
		    	 
		    	 paginationTemp.set(index-pagination.getStart(), new Boolean(selected));
		     }else{
		    	 paginationTemp.set(index-pagination.getStart(), new Boolean(selected));
		     }
		}     
		super.setSelect(index, selected);
	}

	
	public void reloadSelect() {
		// Drops edits not yet committed: temp goes back to select, and the page flags are taken
		// from it again.
		temp.clear();
		temp.addAll(select);
		paginationTemp.clear();
		for (int i = pagination.getStart(); 
		i <   pagination.getEnd(); i++) {
		  paginationTemp.add(temp.get(i));
		}
	}
	public void saveSelected() {
		// Page flags must be folded into temp first, or the commit in super.saveSelected would
		// miss the page's latest edits.
		paginationSelect();
		super.saveSelected();
	}
	
	public void paginationSelect() {
		// When start is 0 or less, or the pager is empty, nothing is copied and temp keeps only
		// what setSelect wrote to it directly.
		if(pagination.getStart()<=0){
			return;	
		}
		if (pagination.getPages()==0||pagination.getCount()==0) {
			return;
		}
		int pageCount	=pagination.getPageCount();
		if(paginationTemp.size()!=pagination.getEnd()-pagination.getStart()){
			paginationTemp.clear();
			System.out.println("paginationForm--start---"+pagination.getStart()+"---end---"+pagination.getEnd());
			System.out.println("paginationForm--temp---"+temp.size());
		for (int i = pagination.getStart(); 
						 i <   pagination.getEnd(); i++) {
		   paginationTemp.add(temp.get(i));
		  }
		}
		int j=0;
		for (int i = pagination.getStart(); 
							i <   pagination.getEnd(); i++) {
           // Any page flag other than Boolean true is written as false, and each page flag is
           // reset to false once it has been copied.
           if(paginationTemp.get(j).equals(new Boolean(true))){
			temp.set(i, new Boolean(true));
           }else{
        	   temp.set(i, new Boolean(false));   
        	    
           }
		  paginationTemp.set(j, new Boolean(false));
		  j++;
		}
	}
	
	public void unSelectAll() {
		super.unSelectAll();
		// paginationTemp keeps its size so it still matches the page width.
		int i = paginationTemp.size();		
		paginationTemp.clear();
		for (int j = 0; j < i; j++) {
			paginationTemp.add(new Boolean(false));
		}

	}
	public void unSelect(int i) {
		super.unSelect(i);
		if(i-pagination.getStart()>=0&&i<pagination.getEnd()){
		  paginationTemp.set(i-pagination.getStart(), new Boolean(false));
		}
	}
	public void pagination(HttpServletRequest request) {
		// Page flags are saved into temp before the pager moves, so selections on the page being
		// left survive.
		paginationSelect();		
		// A goto-page action takes its target from the pageSelect parameter; any other action
		// takes it from the currentTag parameter.
		if(request.getParameter(Pagination.paginationActionTag)!=null&&request.getParameter(Pagination.paginationActionTag).equals(Pagination.gotoPageAction)){
		  pagination.pagination(request.getParameter( Pagination.paginationActionTag),request.getParameter( Pagination.pageSelect));
		}else{
          pagination.pagination(request.getParameter( Pagination.paginationActionTag),request.getParameter(Pagination.currentTag));
		}

	}
	public void setPaginationTemp(ArrayList paginationTemp) {
		this.paginationTemp = paginationTemp;
	}
	public ArrayList getPaginationTemp() {
		return paginationTemp;
	}

	private String current;
	private String dbpagi;
	/**
	 * @param current The current to set.
	 */
	public void setCurrent(String current) {
		this.current = current;
	}
	/**
	 * @param dbpagi The dbpagi to set.
	 */
	public void setDbpagi(String dbpagi) {
		this.dbpagi = dbpagi;
	}
	/**
	 * @return Returns the current.
	 */
	public String getCurrent() {
		return current;
	}
	/**
	 * @return Returns the dbpagi.
	 */
	public String getDbpagi() {
		return dbpagi;
	}
}
