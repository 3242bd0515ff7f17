/*
 * Renders the HTML fragments for query pages: the current query object's title bar, a two-column
 * detail table for one row, the view-only parameters passed from a parent query, the first two
 * output values, the AJBH value and rows of grouped statistics. Output parameters whose hasCode is
 * "1" have their raw value turned into a display name through CodeManager first. Row and request
 * values placed into the markup pass through escapeHtml, and text inside inline JavaScript is
 * escaped for JavaScript first, then for HTML. Each method builds its markup in a local
 * StringBuffer; the class keeps no state between calls.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 用于输出Html格式数据的类
 * 
 * 主要作用是将输入参数或输出参数的代码型字段的值转换为其代码类型对应的实际值
 * 如：性别型的值 1-->男 2-->女
 */
public class HtmlData {

    /**
     * 输出当前查询对象的标题栏
     * @param bufferQuery 当前查询对象
     * @param buffer 为"true"时不显示"置为当前查询对象"按钮
     * @return 生成的html页面字符串
     */
    public String getBufferPage(BufferQuery bufferQuery, String buffer)
    {
        // Returns null, not an empty string, when there is no query or no title, so callers must
        // handle null.
        if(bufferQuery == null || bufferQuery.getTitle() == null)
        {
            return null;
        }
        StringBuffer results = new StringBuffer();
        results.append("<table border='0' cellspacing='0' cellpadding='5' width='100%'  class='tt_bg01'>");
        results.append("<tr>");
        results.append(
        "<td valign=\"bottom\" class=\"s12px\" align='right'><span class=\"font12\">");
        results.append(getBufferName(bufferQuery.getQueryType()));
        results.append("“").append(escapeHtml(bufferQuery.getTitle())).append("”");
        results.append("<img src='/images/qry-list-item.gif' title='点击查询详细信息' style='cursor:pointer' onclick=\"toggleDisplay('detail')\">");
        results.append("&nbsp;&nbsp;");
        if(!EbisStringUtils.isEqualsNumberOrChar(buffer, "true"))
        {
            // 将当前页面的查询对象添加到返回的字符串中 包括name和性质(一站式,一户式,一案式,一人式)
            results.append("<img src='/images/reset_yzs.jpg' ");
            // The escapes run JavaScript first, then HTML, because the browser decodes HTML
            // entities in the attribute before running the script. Reversing the order would let
            // quotes in the title end the string.
            results.append(" onClick=\"setCurrSession('").append(escapeHtml(escapeJs(bufferQuery.getTitle()))).append("','").append(
            escapeHtml(escapeJs(bufferQuery.getQueryType()))).append("')\"");
            results.append(" title='置为当前查询对象' name='btCurrNsr' id='btCurrNsr' style='cursor:pointer'>");
        }

        results.append("</span></td>");
        results.append("</tr>");
        results.append("</table>");

        return results.toString();
    }

    /**
     * 当结果只有一行时显示他的详细信息
     * @param outParamList 出参种类
     * @param rowData 行中数据
     * @return 生成的html页面字符串
     */
    public String getRowDetail(ArrayList outParamList, ResultRow rowData) {
        StringBuffer results = new StringBuffer();
        results.append("<table border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"1\" class=\"tb_background2\">");
        results.append("<tr>");
        results.append("<td class=\"td_title2\" nowrap >详细信息</td>");
        results.append("</tr> ");
        results.append("</table>");
        results.append(
        "<table border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"1\" class=\"tb_background2\">");
        // Steps by two so that each table row holds two parameters. With 5 parameters the rows are
        // (0,1), (2,3) and (4, empty).
        for(int i = 0; i < outParamList.size(); i += 2)
        {
            //设置每行显示两个字段
            ParameterOfOutDef outParam1 = (ParameterOfOutDef)outParamList.get(i);
            ParameterOfOutDef outParam2 = null;
            // Parameter numbers are 1-based, while getColValue takes a 0-based column, hence the
            // minus one.
            String value1 = rowData.getColValue((outParam1.getParameterNumber() - 1));
            if(outParam1.getHasCode().equals("1")){
            	value1=CodeManager.getInstance().getCodeName(outParam1.getCodeType(), value1);
            }
            String value2 = "";
            if(i + 1 < outParamList.size())
            {
                outParam2 = (ParameterOfOutDef)outParamList.get(i + 1);
                value2 = rowData.getColValue((outParam2.getParameterNumber() - 1));
                if(outParam2.getHasCode().equals("1")){
                	value2=CodeManager.getInstance().getCodeName(outParam2.getCodeType(), value2);
                }
            }
            else
            {
                // With an odd count, the last row's right half uses an empty parameter and value2
                // stays "".
                outParam2 = new ParameterOfOutDef();
            }
            results.append("<tr>");
            results.append("<td class='td_right' width='20%' nowrap>");
            results.append(outParam1.getParameterName());
            results.append("</td>");
            results.append("<td  class='td_left' width='30%' >");
            // A null value renders as &nbsp;.
            results.append(value1 == null ? "&nbsp;" : escapeHtml(value1));
            results.append("</td>");
            results.append("<td class='td_right' width='20%' nowrap>");
            results.append(outParam2.getParameterName());
            results.append("</td>");
            results.append("<td  class='td_left' width='30%' >");
            results.append(value2 == null ? "&nbsp;" : escapeHtml(value2));
            results.append("</td>");
            results.append("</tr>");
        }
        results.append("</table>");
        return results.toString();
    }

    /**
     * 获取基本信息，即父查询给子查询传递的只做显示用的默认值
     * @param request Request
     * @param viewQryCondiForLoad 用于接收这些默认值的文本描述
     * @return 基本信息
     */
    public String getViewCondition(HttpServletRequest request, StringBuffer viewQryCondiForLoad){
    	StringBuffer results = new StringBuffer();
    	// A null buffer is replaced by a local one, so the text description is built but not
    	// returned to the caller.
    	if (viewQryCondiForLoad == null) {
    	    viewQryCondiForLoad = new StringBuffer();
    	}
    	try {
    		StringBuffer tmpParam = new StringBuffer(); //用来存储页面显示的查询条件
    	    Map paramMap = new HashMap();
    	    Enumeration paramNames = request.getParameterNames();
    	    // 收集需要显示的参数，键为"view_序号"，值为"名称@值"
    	    while (paramNames.hasMoreElements()) {
    			String paramName = paramNames.nextElement().toString();
    			// 获取从父查询传递过来的需要显示参数，参数名必须以"view_"开头
    			if (paramName.startsWith("view_") && paramName.indexOf(".")>4) {
    				String paramValue = request.getParameter(paramName);
    				if(paramValue==null || paramValue.length() < 1){
    					// An empty value becomes a space so that split("@") below still yields a
    					// second element. "Name@" alone would split into one element.
    					paramValue = " ";
    				}
    				// Two parameters with the same number share a key, and the later one read
    				// wins.
    				paramMap.put(paramName.substring(0,paramName.indexOf(".")),
    						paramName.substring(paramName.indexOf(".")+1)+"@"+paramValue);
    			}
    		}
    	    // Keys are looked up as view_1 through view_n, where n is the number of entries, so
    	    // the numbers must run from 1 without gaps. A gap yields a null value, and the
    	    // exception is caught below, returning "".
    	    for (int index = 0; index < paramMap.size(); index++) {
    			String tmpKey = "view_"+(index + 1);
    			String tmpValue = (String)paramMap.get(tmpKey);
    			// Only the part between the first and second "@" is shown, so a value that
    			// contains "@" is cut short.
    			String[] arrParams = tmpValue.split("@");
    			//每行显示两个字段
    			if((index%2)==0){
    				tmpParam.append("<tr>");
    			}
				tmpParam.append("<td class='td_right' width='20%' nowrap>");
				tmpParam.append(escapeHtml(arrParams[0]));
				tmpParam.append("</td>");
				tmpParam.append("<td  class='td_left' width='30%' >");
				tmpParam.append(arrParams[1] == null ? "&nbsp;" : escapeHtml(arrParams[1]));
				tmpParam.append("</td>");
				viewQryCondiForLoad.append(arrParams[0]);
				viewQryCondiForLoad.append("：");
				viewQryCondiForLoad.append((arrParams[1] == null ? "&nbsp;" : arrParams[1]));
				viewQryCondiForLoad.append("   ");
				if(((index+1)%2)==0){
					tmpParam.append("</tr>");
				}
    		}
    	    if(tmpParam.length()>0){
    	    	results.append("<table border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"1\" class=\"tb_background2\">");
        	    results.append("<tr>");
        	    results.append("<td class=\"td_title2\" nowrap >基本信息</td>");
        	    results.append("</tr> ");
        	    results.append("</table>");
        	    results.append(
        	    "<table border=\"0\" align=\"center\" cellpadding=\"2\" cellspacing=\"1\" class=\"tb_background2\">");
    	    	results.append(tmpParam);
    	    	if(!results.toString().endsWith("</tr>")){
    	    		results.append("</tr>");
    			}
    	    	results.append("</table>");
    	    	return results.toString();
    	    }else{
    	    	return "";
    	    }
    	} catch(Exception e) {
    	    System.err.println("解析从父查询传过来的只做显示用的默认值失败:"+e.toString());
    	    return "";
    	}
        }

    // 转义请求参数中的html特殊字符
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // "&" is replaced first so the entities added afterwards are not escaped again; "<a&b>"
        // becomes "&lt;a&amp;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    // 转义javascript字符串中的特殊字符
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // The backslash is escaped first, so the backslashes added after it are not doubled. "<"
        // and ">" become \x3C and \x3E so that the text cannot close a script block.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3C").replace(">", "\\x3E");
    }


    /**
     * 输出查询对象(前两个出参的值)
     * @param outParamList 出参种类
     * @param rowData 行中数据
     * @return 生成的html页面字符串
     */
    public String getQueryObj(ArrayList outParamList, ResultRow rowData)
    {
        StringBuffer results = new StringBuffer();
        // Renders at most the first two output parameters, each followed by a line break.
        for(int i = 0; i < 2 && i < outParamList.size(); i++)
        {
            ParameterOfOutDef tmpParamOfOutDef = (ParameterOfOutDef)outParamList.get(i);
            // Uses the list index directly as the column, unlike getRowDetail, which uses the
            // parameter number.
            String tmpColValue = rowData.getColValue(i);
            if(tmpParamOfOutDef.getHasCode().equals("1")){
            	tmpColValue=CodeManager.getInstance().getCodeName(tmpParamOfOutDef.getCodeType(), tmpColValue);
            }
            String htmlValue = escapeHtml(tmpColValue);
            // The escaped value serves as both tooltip and text; a null value renders as &nbsp;.
            tmpColValue=htmlValue == null ? null : "<span title='"+htmlValue+"'>"+htmlValue+"</span>";
            results.append(tmpColValue == null ? "&nbsp;" : tmpColValue);
            results.append("</br>");
        }
        return results.toString();
    }

    /**
     * 输出分级统计的计算结果
     * @param paramCalValues 分级统计的计算结果
	 * @param outParamList 出参种类
	 * @param profixcolumns 前缀列数
     * @param urlsize url列数
     * @return 生成的合计html页面字符串
     */
    public String getCalculatedValueHtml(ArrayList paramCalValues, ArrayList outParamList,int profixcolumns,int urlsize)
    {

        //组合分级统计结果显示
        StringBuffer results = new StringBuffer();
        int outParamNum = outParamList.size();
        results.append("<tr>");
        // The header row starts with profixcolumns blank cells, then one cell per displayed
        // parameter with its statistic label, then urlsize blank cells. This matches the column
        // layout of the data rows.
        for(int i=0;i<profixcolumns;i++)
        {
        	results.append("<td class=\"td_list_title\">&nbsp;</td>");
        }
        for(int j=0;j<outParamList.size();j++)
        {
        	ParameterOfOutDef outParam = (ParameterOfOutDef)outParamList.get(j);
        	if(outParam.isDisplay()){
	        	results.append("<td nowrap  class=\"td_list_title\">");
	        	String calname = outParam.getSumTypeDesc();
	        	if(calname!=null){
	        		results.append(calname);
	        	}
	        	results.append("</td>");
        	}
        }
        for(int i=0;i<urlsize;i++)
        {
        	results.append("<td class=\"td_list_title\">&nbsp;</td>");
        }
        results.append("</tr>");

        for(int index = 0; index < paramCalValues.size(); index++)
        {
        	results.append("<tr>\n");
        	for(int i=0;i<profixcolumns;i++)
            {
            	results.append("<td class=\"td_center\" nowrap>&nbsp;</td>");
            }
            ResultRow row = (ResultRow)paramCalValues.get(index);
            for(int i=0;i< outParamNum;i++)
            {
            	ParameterOfOutDef outParam = (ParameterOfOutDef)outParamList.get(i);
            	if(outParam.isDisplay()){
		            // The column index equals the parameter index, so hidden parameters are
		            // skipped without shifting the later columns.
		            String value = row.getColValue(i);
		            results.append("<td class=\"td_center\" nowrap>");
		        	results.append(escapeHtml(value));
		        	results.append("</td>");
            	}
            }
	        for(int i=0;i<urlsize;i++)
	        {
	        	results.append("<td class=\"td_center\" nowrap>&nbsp;</td>");
	        }
	        results.append("</tr>");
        }
        return results.toString();
    }

    /**
     * 返回AJBH字段的值
     * @param outParamList 出参种类
     * @param rowData 行中数据
     * @return AJBH字段的值
     */
    public String getAjbhStr(ArrayList outParamList,ResultRow rowData){
    	StringBuffer results = new StringBuffer();
        for(int i = 0; i< outParamList.size(); i++)
        {
            ParameterOfOutDef tmpParamOfOutDef = (ParameterOfOutDef)outParamList.get(i);
            // Only the first parameter whose id is AJBH in any letter case is rendered, because of
            // the break below. The result is "" when none matches.
            if(!tmpParamOfOutDef.getParaid().equalsIgnoreCase("AJBH")){
            	continue;
            }
            String tmpColValue = rowData.getColValue(i);
            if(tmpParamOfOutDef.getHasCode().equals("1")){
            	tmpColValue=CodeManager.getInstance().getCodeName(tmpParamOfOutDef.getCodeType(), tmpColValue);
            }
            String htmlValue = escapeHtml(tmpColValue);
            tmpColValue="<span title='"+htmlValue+"'>"+htmlValue+"</span>";
            results.append(tmpColValue);
            results.append("</br>");
            break;
        }
        return results.toString();
    }
    /**
     * @param queryType 查询类型
     * @return 根据不同的查询类型给出不同的查询名称
     */
    public String getBufferName(String queryType)
    {
        // "yhs" matches anywhere in the type, while "yas" and "yrs" are checked with
        // EbisStringUtils.isEqualsNumberOrChar. Any other type gets 一站式.
        if(queryType != null && queryType.indexOf("yhs")>=0)
        {
            return "一户式";
        }
        else if(EbisStringUtils.isEqualsNumberOrChar(queryType, "yas"))
        {
            return "一案式";
        }
        else if(EbisStringUtils.isEqualsNumberOrChar(queryType, "yrs"))
        {
            return "一人式";
        }
        else
        {
            return "一站式";
        }
    }

	/**
	 * 返回结果超过最大记录数的提示信息
	 * @return 提示信息所在的表格行
	 */
	public String getOversizeComment(){
		// Returns a single table row, so the caller must place it inside a table.
		return "<tr><td class='td_title2'>结果超过定义的最大记录数，请缩小查询范围</td></tr>";
	}

}
