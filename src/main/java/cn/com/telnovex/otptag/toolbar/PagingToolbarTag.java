/*
 * Paging toolbar tag that creates a PagingToolbar component at start and decides at end where it
 * goes. With no parent, the toolbar is written straight to the page; inside a grid, its config
 * becomes that grid's bottom toolbar. pageSize, command, dataset and pagingAlign are exposed to
 * the component through PagingToolbarParams, and release resets all four of them.
 */
package cn.com.telnovex.otptag.toolbar;

import cn.com.telnovex.frame.ui.components.grid.GridParams;
import cn.com.telnovex.frame.ui.components.toolbar.PagingToolbar;
import cn.com.telnovex.frame.ui.components.toolbar.PagingToolbarParams;
import cn.com.telnovex.otptag.base.ContainerTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class PagingToolbarTag extends ContainerTag implements PagingToolbarParams {

	/**
	 * Because pageSize is a primitive, it reads 0 when the attribute is omitted, and release sets
	 * it back to 0.
	 */
	private int    pageSize   ;

	private String command    ;

	private String dataset    ;
	
	private String pagingAlign ;
	
	public int doStartTag() throws JspException {

		component = new PagingToolbar() ;
		
		return EVAL_BODY_INCLUDE ;
	}


	public int doEndTag()   throws JspException {
			
			try {

				Tag parent = this.getParent() ;
			
				// There are three cases: no parent renders HTML directly, a GridParams parent
				// receives the config, and any other parent gets nothing, so the toolbar is
				// silently left out.
				if(parent == null){
				
					getComponent().write(pageContext.getOut(),this) ;
				
				} else if (parent instanceof GridParams) {
					
					GridParams c = (GridParams)this.getParent() ;
					c.setBottomToolbar(this.getComponent().getConfig(this)) ;
				
				} 
				

			} catch (Exception e) {
				// Failures while rendering or building the config are only printed, and the tag
				// still returns.
				e.printStackTrace() ;
			}

		return SKIP_BODY ;
	}

	public void release() {

		command = null ;

		dataset = null ;

		pageSize = 0  ;

		pagingAlign = null ;
		
		super.release() ;
	}
	
	public String getCommand() {
		return command;
	}


	public void setCommand(String command) {
		this.command = command;
	}


	public int getPageSize() {
		return pageSize;
	}


	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


	public String getDataset() {
		return dataset;
	}


	public void setDataset(String dataset) {
		this.dataset = dataset;
	}


	public String getPagingAlign() {
		return pagingAlign;
	}


	public void setPagingAlign(String pagingAlign) {
		this.pagingAlign = pagingAlign;
	}
}
