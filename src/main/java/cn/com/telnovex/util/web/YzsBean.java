/*
 * Rebuilds a query-string fragment from the ISYZS, queryType, paraidAJBH and paraidAJXH request
 * parameters. It returns an empty string when ISYZS is empty. It also returns an empty string when
 * queryType is "yas" and both case parameters are empty.
 */
package cn.com.telnovex.util.web;

import cn.com.telnovex.util.tools.string.EbisStringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: </p>
 * <p>Description: 用于处理三合一系统的Bean</p>
 *
 */

public class YzsBean {
	public YzsBean() {
	}

	public String parseRequest(HttpServletRequest request) {
		String PISYZS = "";
		String pQueryType = "";
		String paraidAJBH = "";
		String paraidAJXH = "";
		StringBuffer filterCond = new StringBuffer();
		try {
			PISYZS = request.getParameter("ISYZS");
			if (EbisStringUtils.isEmpty(PISYZS)) {
				//非三合一系统，直接返回
				return "";
			}
			// If queryType is absent, the equals call below throws, and the catch returns the
			// still-empty buffer.
			pQueryType = request.getParameter("queryType");

			if (pQueryType.equals("yas")) {
				paraidAJBH = request.getParameter("paraidAJBH");
				paraidAJXH = request.getParameter("paraidAJXH");

				if (EbisStringUtils.isEmpty(paraidAJBH)
						&& EbisStringUtils.isEmpty(paraidAJXH)) {
					//案件编号和案件序号同时为空，则返回
					return "";
				}
			}

			// For example, ISYZS=1, queryType=yas and paraidAJBH=A7 with no paraidAJXH give
			// "ISYZS=1&queryType=yas&paraidAJBH=A7&paraidAJXH=". Values are appended as given,
			// without encoding.
			filterCond.append("ISYZS=").append(PISYZS);
			filterCond.append("&queryType=").append(pQueryType);
			filterCond.append("&paraidAJBH=").append(paraidAJBH == null ? "" : paraidAJBH).append("");
			filterCond.append("&paraidAJXH=").append(paraidAJXH == null ? "" : paraidAJXH).append("");
		} catch (Exception mainex) {
			System.err.println("YzsBean.parseRequest Found Exception :"
					+ mainex.getMessage());
		}
		// After an exception, whatever had been appended so far is returned.
		return filterCond.toString();
	}
}
