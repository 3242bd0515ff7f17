/*
 * Writes a collapsible HTML block to a Writer in one of two layouts, a title bar above a content
 * div or a fieldset whose legend toggles the content. doDrawIn reads the initial state and type
 * from the params, stores the derived display style, toggle image and alt text back into it
 * through its setters, then picks the layout. The two process methods only read those stored
 * values, so calling them directly uses whatever display, image and alt the params already hold.
 * The clicks call page script functions hiddenTitleTypeContent or hiddenSquareTypeContent with the
 * id.
 */
package cn.com.telnovex.frame.ui.components.drawin;

import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.io.IOException;
import java.io.Writer;

/**
 * 用于生成可以展示与折叠的两种形式的画面.</br>
 * 
 * 以title type的形式居多.此形式可以直接打开div,也可以设置成缩放
 */
public class DrawIn {

	
	public DrawIn() {

	}

	/**
	 * 生成Div动画效果和打开后形式
	 * 
	 * @param writer
	 * @param param
	 * @throws IOException
	 */
	public void doDrawIn(Writer writer, DrawInParams param) throws IOException {
		// Only the exact state "none" starts collapsed; any other value, null included, takes the
		// expanded branch. For example, state "none" with type "title" gives display none, image
		// IMG_TITLE_BLOCK and alt OPEN_IMG_ALT.
		if (DrawInParams.NONE_STATE.equals(param.getDrawInState())) { // 缩放
			param.setAlt(DrawInParams.OPEN_IMG_ALT);
			param.setDisplay(DrawInParams.NONE_STATE);
			if (DrawInParams.TITLE_TYPE.equals(param.getType())) {
				param.setImg(DrawInParams.IMG_TITLE_BLOCK);
			} else {
				param.setImg(DrawInParams.IMG_SQUARE_NONE);
			}
		} else {
			param.setAlt(DrawInParams.CLOSE_IMG_ALT);
			param.setDisplay(DrawInParams.BLOCK_STATE);
			if (DrawInParams.TITLE_TYPE.equals(param.getType())) {
				param.setImg(DrawInParams.IMG_TITLE_NONE);
			} else {
				param.setImg(DrawInParams.IMG_SQUARE_BLOCK);
			}
		}
		try {
			// Any type other than "title", including null, renders the square layout.
			if (DrawInParams.TITLE_TYPE.equals(param.getType())) {
				processTitleDrawIn(writer, param);
			} else {
				processSquareDrawIn(writer, param);
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * 生成外围div动画效果和打开后形式
	 * 
	 * @param writer
	 * @param param
	 * @throws IOException
	 */
	public void processTitleDrawIn(Writer writer, DrawInParams param)
			throws IOException {
		try {
			writer.write("<div id=\"drawInArea\" style=\"display=block\" class=\""
					+ param.getOutterDivCss()
					+ "\" ondblclick=\"hiddenTitleTypeContent('"
					+ param.getId() + "');\">");
			writer.write("<div class=\"" + param.getTitleDivCss() + "\">");
			writer.write("<table width=\"98%\">");
			writer.write("<tr class=\"" + param.getTitleTrCss() + "\">");
			writer.write("<td align=left>");
			writer.write("<div id=\"drawInArea.title\">");
			String title = param.getTitle();
			// A non-empty title is used as a key and replaced by the resource config value; a null
			// result is written as an empty string.
			if (title != null && !title.equals(""))
				title = FactoryImpl.getResourceConfigFactory().getValue(title);
			writer.write(title == null ? "" : title);
			writer.write("</div>");
			writer.write("</td>");
			writer.write("<td nowrap=\"nowrap\" align=right>");
			// The image path and image name are joined with no separator, so the path must carry
			// its own trailing one; the image id is the block id plus "Img".
			writer.write("<img src=\"" + param.getImgPath() + param.getImg()
					+ "\" id=\"" + param.getId()
					+ "Img\" style=\"CURSOR: pointer\" alt=\"" + param.getAlt()
					+ "...\" onclick=\"hiddenTitleTypeContent('"
					+ param.getId() + "',this);\" >");
			writer.write("</td>");
			writer.write("</tr>");
			writer.write("</table>");
			writer.write("</div>");
			// This div carries the block id, so the toggle script finds it by id; its display
			// comes from doDrawIn.
			writer.write("<div class=\"" + param.getContentCss()
					+ "\" id=\"" + param.getId() + "\" style=\"display:"
					+ param.getDisplay() + ";\">");
			writer.write("<table width=\"98%\">");
			writer.write("<tr style=\"font-size: 12px;\">");
			writer
					.write("<td colspan=\"2\" width=\"100%\" align=\"left\" id=\"drawInArea.drawInAreaCotent\">");
			// Content is written as given, so it may hold markup.
			writer.write(param.getContent());
			writer.write("</td>");
			writer.write("</tr>");
			writer.write("</table>");
			writer.write("</div>");
			writer.write("</div>");
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * 生成外围Square动画效果和打开后形式
	 * 
	 * @param writer
	 * @param param
	 * @throws IOException
	 */
	public void processSquareDrawIn(Writer writer, DrawInParams param)
			throws IOException {
		try {
			// 生成Square样式的标题
			writer.write("<FIELDSET id=\"formCheckBox_group0\" class=\""
					+ param.getOutterDivCss() + "\">");
			writer.write("<LEGEND style=\"cursor: pointer;\">");
			writer.write("<span id=\"drawInTitleDiv\"  class=\""
					+ param.getSquareTitleCss()
					+ "\"  onclick=\"hiddenSquareTypeContent('" + param.getId()
					+ "');\" >");
			// Unlike the title layout, the square title is written as given, with no resource
			// lookup.
			writer.write(param.getTitle());
			writer.write("<img src=\"" + param.getImgPath() + param.getImg()
					+ "\" id=\"" + param.getId() + "Img\">");
			writer.write("</span>");
			writer.write("</LEGEND>");
			writer.write("<DIV id=\"" + param.getId() + "\" class=\""
					+ param.getSquareCotentCss() + "\" style=\"display:"
					+ param.getDisplay() + ";\">");
			writer.write(param.getContent());
			writer.write("</DIV>");
			writer.write("</FIELDSET>");
		} catch (IOException e) {
			throw e;
		}
	}

}
