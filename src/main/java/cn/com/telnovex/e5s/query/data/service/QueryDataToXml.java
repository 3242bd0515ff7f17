/*
 * Builds the XML tree for query results from XmlDataObject nodes. A business root holds one group,
 * which holds header data, a title business with one element per output column, and a detail
 * business with one group per result row. The protected toXmlData used by QueryDataService puts a
 * success result in the header and returns the tree. The public overloads put the query id and
 * name there instead and write the tree through XMLDataManager to a Writer or OutputStream.
 * Columns follow the iteration order of titles in both the title and the detail parts.
 */
package cn.com.telnovex.e5s.query.data.service;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlDataObject;
import cn.com.telnovex.util.xmlprocotol.XmlPrintUtil;

import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.DOMException;

public class QueryDataToXml {

	protected XmlDataObject toXmlData(ArrayList result, Collection titles){

		XmlDataObject rsult = new XmlDataObject("business");
		XmlDataObject group = new XmlDataObject("group");
		// The order of these calls sets the element order inside group: result, then titles, then
		// data rows.
		addResultMessage(group);
		addTitleMessage(titles,group);
		addDataMessage(result,titles,group);
		rsult.addNode(group);
		return rsult;
	}


	public void toXmlData(QueryView queryview,ArrayList result,Collection titles, Writer writer) throws DOMException, ParserConfigurationException, TransformerFactoryConfigurationError{

		XmlDataObject rsult = getResultXmlDataObject(queryview,result,titles);
		XMLDataManager xmldm = XMLDataManager.getInstance();
		xmldm.insert(rsult, writer);

	}

	public void toXmlData(QueryView queryview,ArrayList result,Collection titles, OutputStream writer) throws DOMException, ParserConfigurationException, TransformerFactoryConfigurationError{

		XmlDataObject rsult = getResultXmlDataObject(queryview,result,titles);
		XMLDataManager xmldm = XMLDataManager.getInstance();
		xmldm.insert(rsult, writer);

	}

	protected XmlDataObject getResultXmlDataObject(QueryView queryview,ArrayList result,Collection titles){
		XmlDataObject rsult = new XmlDataObject("business");
		XmlDataObject group = new XmlDataObject("group");
		getQueryName(queryview,group);
		addTitleMessage(titles,group);
		addDataMessage(result,titles,group);
		rsult.addNode(group);
		return rsult;

	}

	protected void getQueryName(QueryView queryview,XmlDataObject group){

		XmlDataObject data = new XmlDataObject("data");
		data.addAttribute("name","QRYID");
		// queryview must not be null, since its id and name are read directly.
		data.addAttribute("value",queryview.getQueryId());
		group.addNode(data);


		data = new XmlDataObject("data");
		data.addAttribute("name","QRYNAME");
		data.addAttribute("value",queryview.getQueryName());
		group.addNode(data);

	}

	protected void addDataMessage(ArrayList result,Collection titles,XmlDataObject group){
		XmlDataObject business = new XmlDataObject("business");
		business.addAttribute("id", "telnovex.QUERY.DATA.DETAIL");
		Iterator iterator = result.iterator();
		ResultRow  resultrow;
		while(iterator.hasNext()){
			resultrow = (ResultRow) iterator.next();
			addMessage(resultrow,titles,business);
		}
		group.addNode(business);

	}

	protected void addTitleMessage(Collection titles,XmlDataObject group){

		XmlDataObject business = new XmlDataObject("business");
		business.addAttribute("id", "telnovex.QUERY.DATA.TITLE");
		addTitle(titles,business);
		group.addNode(business);
	}

	protected void addResultMessage(XmlDataObject group){
		// The result is always code "00" with a success message, whatever the rows contain.
		String resultCode = "00";
		String resultMessage = "成功";
		XmlPrintUtil.getResult(group, resultCode, resultMessage);
	}

	protected void addTitle(Collection titles,XmlDataObject business){
		XmlDataObject group = new XmlDataObject("group");
		Iterator  iter = titles.iterator();
		ParameterOfOutDef element = null;
		String paraid;
		while (iter.hasNext()){
			element = (ParameterOfOutDef)iter.next();
			paraid = getParaId(element);
			XmlPrintUtil.addElement(group,paraid,element.getParameterName());
		}
		business.addNode(group);
	}

	protected String getParaId(ParameterOfOutDef element){

		String paraid = element.getParaid();
		// A blank or whitespace-only paraid falls back to the parameter name; for example, paraid
		// "  " with name "AMOUNT" gives "AMOUNT".
		if(paraid == null || "".equals(paraid.trim())){
			paraid = element.getParameterName();
		}

		return paraid;
	}

	protected void addMessage(ResultRow rsw,Collection titles,XmlDataObject business){
		XmlDataObject group = new XmlDataObject("group");
		Iterator  iter = titles.iterator();
		ParameterOfOutDef element = null;
		String paraid;
		while (iter.hasNext()){
			element = (ParameterOfOutDef)iter.next();
			// The parameter number is treated as a 1-based column position, so number 3 reads
			// getColValue(2).
			int j = element.getParameterNumber() - 1;
			paraid = getParaId(element);
			// The element name comes from getParaId, the same as in addTitle, so each row's
			// elements match the title elements.
			XmlPrintUtil.addElement(group,paraid,rsw.getColValue(j));
		}
		business.addNode(group);
	}

}
