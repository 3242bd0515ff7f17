/*
 * Renders a collapsible title bar as a JSP body tag. The tag buffers its body, then at the end tag
 * creates a DrawIn and passes it the page writer together with this tag as the DrawInParams
 * source, so DrawIn pulls titles, CSS class names, images and the body text through the getters.
 * The release method restores the field defaults so a pooled tag instance starts clean on its next
 * use.
 */
package cn.com.telnovex.otptag.drawin;

import cn.com.telnovex.frame.ui.components.drawin.DrawIn;
import cn.com.telnovex.frame.ui.components.drawin.DrawInParams;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Acts both as the tag handler and as the parameter object for DrawIn, so the attribute setters
 * the container calls decide what DrawIn draws.
 */
public class DrawInTag extends BodyTagSupport implements DrawInParams {

	//  title 为收缩渐变条的标题
	private String title ="";
	// type 为收缩渐变条的类型
	private String type ="";
	// drawInState 为渐变条的状态，默认为 close
	private String drawInState ="close";
	// imgPath 为图片路径
	private String imgPath = "/test/pic/";			
	// 外面div的样式名
	private String outterDivCss = "msgDiv";    		
	// 标题所在div的样式名	
	private String titleDivCss = "drawInTitle";     	
	// 标题所在tr的样式名
	 private String titleTrCss = "drawInTitle";  
	// 内容所在div的样式名 
	 private String contentCss = "drawInContent";  
	// 方角渐变标题所在div的样式名	 
	 private String squareTitleCss = "squareDrawInTitle"; 		  	 
	 // 方角渐变内容所在div的样式名
	 private String squareCotentCss = "squareDrawInContent";
	 //是否显示
	 private String display = "";
	// 触发器图片
	private String img = "";
	//提示文字：默认为 展开..
	private String alt = "展开..";
	
/** 缓冲标签体，供 getContent 读取 */
	public int doStartTag() throws JspTagException { 
		// Asks the container to buffer the body into a BodyContent instead of writing it out,
		// which is what getContent later reads.
		return EVAL_BODY_BUFFERED;                         
	}
	
/* 标签处理*/
	public int doEndTag() throws JspTagException 
	{
		// The writer of the enclosing page, so the markup DrawIn writes lands in the page, not in
		// this tag's buffered body.
		JspWriter out = pageContext.getOut();

		// A fresh DrawIn for each tag use, so nothing is shared between renders.
		DrawIn drawIn = new DrawIn(); 
		this.getType();
		this.getDrawInState();
		
		try {	
			//　　将　out 和本标签的参数传到  drawIn 对象中
			drawIn.doDrawIn(out, this);		
		} catch (IOException e) {
			// Only the IOException's text is kept in the JspTagException message; the original
			// exception is not attached as a cause.
			throw new JspTagException(e.toString());
		}
		return SKIP_BODY;
	}
	
	public void release() {
		//　title 为收缩渐变条的标题
		this.title ="";
		//   type 为收缩渐变条的类型
		this.type ="";
		//   drawInState 为渐变条的状态
		this.drawInState ="close";		
		//   imgPath 为图片路径
		this.imgPath = "/test/pic/";
		// 外面div的样式名
		this.outterDivCss = "msgDiv";    		
		// 标题所在div的样式名
		this.titleDivCss = "drawInTitle"; 	  	
		// 标题所在tr的样式名		
		 this.titleTrCss = "drawInTitle";   
		// 内容所在div的样式名 
		 this.contentCss = "drawInContent";  	  
		// 方角渐变标题所在div的样式名 		 
		 this.squareTitleCss = "squareDrawInTitle" ;	  	
		 // 方角渐变内容所在div的样式名		 
		 this.squareCotentCss = "squareDrawInContent";
		 //是否显示
		 this.display = "";
		//触发器图片
		this.img ="";
		// Called after this tag's own fields are reset so the superclass can clear its own state
		// as well.
		super.release();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDrawInState() {
		return drawInState;
	}

	public void setDrawInState(String drawInState) {
		this.drawInState = drawInState;
	}

	/**
	 * Needs a buffered body to be present, which the EVAL_BODY_BUFFERED return of doStartTag
	 * provides when the tag has a body.
	 */
	public String getContent() {
		BodyContent bc = getBodyContent();
        String content = bc.getString();
        // Empties the buffer after reading, so a second call in the same render returns an empty
        // string rather than the body again.
        bc.clearBody();
        return content;
	}

	public String getImgPath() {
		return imgPath;
	}
	
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getOutterDivCss() {
		return outterDivCss;
	}
	
	public void setOutterDivCss(String outterDivCss) {
		this.outterDivCss = outterDivCss;
	}

	public String getTitleDivCss() {
		return titleDivCss;
	}
	
	public void setTitleDivCss(String titleDivCss) {
		this.titleDivCss = titleDivCss;
	}
	
	public String getTitleTrCss() {
		return titleTrCss;
	}
	
	public void setTitleTrCss(String titleTrCss) {
		this.titleTrCss = titleTrCss;
	}

	public String getContentCss() {
		return contentCss;
	}

	public void setContentCss(String contentCss) {
		this.contentCss = contentCss;
	}

	public String getSquareTitleCss() {
		return squareTitleCss;
	}
	
	public void setSquareTitleCss(String squareTitleCss) {
		this.squareTitleCss = squareTitleCss;
	}

	public String getSquareCotentCss() {
		return squareCotentCss;
	}

	public void setSquareCotentCss(String squareCotentCss) {
		this.squareCotentCss = squareCotentCss;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}
	

}
