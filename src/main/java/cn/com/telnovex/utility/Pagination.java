/*
 * Keeps a 1-based current page over count rows, shown pageCount at a time (10 by default). The
 * navigation methods move current and clamp it between 1 and the last page, and getStart and
 * getEnd turn current into a row range. pagination dispatches one of the action-name constants
 * with a page number given as text. pageCount must not be 0 for the paging arithmetic.
 */
package cn.com.telnovex.utility;

import java.io.Serializable;

public class Pagination implements Serializable {
    //  当前页面
    
    public static String currentTag="current";
    public static String paginationActionTag="paginationAction";
    public static String firstAction="First";
    public static String nextAction="Next";
    public static String previoAction="Previo";
    public static String lastAction="Last";
    public static String gotoPageAction="gotoPage";
    
    public static String pageSelect="pageSelect";


    
    public Pagination(int count){
    	this.count = count;
    }
   private int start = 0;
	private int end = 0;
	
	public int getStart(){
		// Start is the 0-based index of the page's first row: page 3 at 10 per page gives 20.
		start=pageCount*(current-1);
		return start;
	}
	public void setStart(int start){
		this.start = start;
	}
	public void firstPage(){
		current=1;
	}
	public void nextPage(int iCurrent){
		current=iCurrent+1;
		// Moving past the last row snaps to lastPage: with count 25, iCurrent 3 gives 4, and since
		// 40 > 25 lastPage sets 3.
		if(current*pageCount>count){
			lastPage();
		}
	}

	public void previoPage(int iCurrent){
		current=iCurrent-1;
		if(current<=0){
			firstPage();
		}
	}
	public void lastPage(){
        
        // Rounds the page count up: 25 rows at 10 per page gives page 3. A count of 0 gives page
        // 1. pageCount must not be 0.
        if(count%pageCount==0){
            current=count/pageCount;
        }else{
            current=count/pageCount+1;
        }
        if(current<1){
            current=1;
        }
	}
	public void gotoPage(int pageNumber){
        if(count==0)return;
		if(pageNumber<=1){
			firstPage();
		}else{
            
            // A page that reaches or passes count becomes the last page: with count 30, page 5
            // gives 50 >= 30, so current becomes 3.
            if(pageNumber*pageCount>=count){
                lastPage();
            }else{
                current=pageNumber;
            }
            
        }
	}
	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		// End is exclusive and capped at count: with count 25, page 3 gives 25 and page 2 gives
		// 20.
		if(pageCount*current>count){
			end=count;
		}else{
			end=pageCount*current;
		}
		return end;
	}

	private int count;
	private int pageCount = 10;
	private int current = 1;

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setPageCount(int pageCount){
		this.pageCount = pageCount;
	}
    public int getPages(){
        // Unlike lastPage there is no floor of 1, so a count of 0 gives 0 pages.
        if(count%pageCount==0){
            return count/pageCount;
        }else{
            return count/pageCount+1;
        }
    }
    
	public int getPageCount() {
		return pageCount;
	}

	
	public boolean firstEnable(){
		return previoEnable();
	}
	public boolean lastEnable(){
		return nextEnable();
	}
	public boolean nextEnable(){
		if(current*pageCount<count){
			return true;
		}
		return false;
	}
	public boolean previoEnable(){
		if(current>1){
			return true;
		}
		return false;
	}
	
	public void pagination(String paginationAction, String sCurrent) {
		int iCurrent=current;
		try {
			iCurrent=Integer.parseInt(sCurrent);
		}catch(Exception e){
			// A null or non-numeric page text falls back to 1, not to the current page.
			iCurrent=1;
		}
		if (paginationAction != null) {
			if (paginationAction.equals(firstAction)) {
				firstPage();
			}
			if (paginationAction.equals(nextAction)) {
				nextPage(iCurrent);
			}
			if (paginationAction.equals(previoAction)) {
				previoPage(iCurrent);
			}
			if (paginationAction.equals(lastAction)) {
				lastPage();
			}
			if (paginationAction.equals(gotoPageAction)) {
                if(count>0)
				   gotoPage(iCurrent);
			}
		}
	}

    public int getCurrent(){
        return current;
    }
    public void setCurrent(int current){
        this.current = current;
    }
}
