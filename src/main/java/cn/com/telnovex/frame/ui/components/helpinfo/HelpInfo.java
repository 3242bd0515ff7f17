package cn.com.telnovex.frame.ui.components.helpinfo;

import java.io.IOException;
import java.io.Writer;

/**
 *  <pre>
 *  Title:        添加帮助信息的组件类
 *  Description:  输出帮助信息的HTML片段
 *  </pre>
 */
public class HelpInfo {
	
	/**
	 *  <pre>
	 *  Title:        显示帮助信息的方法 
	 *  Description:  把帮助信息包装成DIV和表格写出
	 *  </pre>
	 *	@param out out
	 *	@param helpInfoPara helpInfoPara
	 *	@throws IOException
	 */
	public void showHelpInfo(Writer out,HelpInfoParams helpInfoPara) throws IOException {
		try {
			StringBuilder sbuHtml = new StringBuilder();
			// Content and class names go in exactly as given, so the content can carry its own
			// markup.
			sbuHtml.append("<div style=\"display=block\" class=\"").append(helpInfoPara.getOutterDivCss()).append("\">")
			       .append("<table width=\"98%\">")
			       .append("<tr style=\"font-size: 12px;\" class=\"").append(helpInfoPara.getContentCss()).append("\">")
				   .append("<td colspan=\"2\" width=\"100%\" align=\"left\" id=\"drawInArea.drawInAreaCotent\">")
				   .append(helpInfoPara.getContent())
				   .append("</td>").append("</tr>")
				   .append("</table>")
				   .append("</div>");
			// The whole fragment is built before this single write, so nothing reaches out if
			// building it fails.
			out.write(sbuHtml.toString());//写出帮助信息的HTML片段
		} catch (IOException e) {			
			// The exception is rethrown unchanged; the catch adds no handling.
			throw e;
		}
	}
}
