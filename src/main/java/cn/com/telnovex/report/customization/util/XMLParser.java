/*
 * Reads a report layout XML file into a PDFXMLFile using a DOM parser. The root element's
 * pageWidth and pageHeight attributes are read first and passed on. FILE_OPTION children then fill
 * fileOption, and every other named child is treated as a page whose children are categories
 * holding drawable objects. Each object element becomes a report object, its child elements are
 * applied as properties, and it is added to the current template page. The page size and the
 * target are instance state, and parseFile relies on the target and path set by the one-argument
 * constructor.
 */
package cn.com.telnovex.report.customization.util;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.report.customization.objects.CircleObject;
import cn.com.telnovex.report.customization.objects.DbObject;
import cn.com.telnovex.report.customization.objects.ImageObject;
import cn.com.telnovex.report.customization.objects.LineObject;
import cn.com.telnovex.report.customization.objects.PDFObject;
import cn.com.telnovex.report.customization.objects.RectObject;
import cn.com.telnovex.report.customization.objects.ScallopObject;
import cn.com.telnovex.report.customization.objects.TextBoxObject;
import cn.com.telnovex.report.customization.objects.TextObject;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML解析器
 * 
 **/
public class XMLParser {
	private PDFXMLFile pdfxmlfile; 					// 解析结果存放的PDFXMLFile对象
	private String filePath;
    private int pageWidth;
    private int pageHeight;
    
	public XMLParser() {
	}

	/**
	 * @param pdfxmlFile
	 *            PDFXMLFile的一个对象，能存取相应的属性
	 */
	public XMLParser(PDFXMLFile pdfxmlFile){
		this.pdfxmlfile = pdfxmlFile;
		this.filePath = pdfxmlFile.getFileName();
	}
	

	/**
	 * 解析整个文件
	 * 
	 * @exception 
	 *                GeneralException
	 */
	public void parseFile() throws GeneralException {
		try {
		//初始化
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// 禁止加载外部实体和外部DTD
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		//准备文件
		InputStream is1 = new FileInputStream(this.filePath);
      
	  	if(is1 == null) 
			throw new GeneralException("", "装载报表XML文件" + this.filePath + "失败", "", "");
	
		Document doc;
		try {
			// The stream is closed in finally, whether parsing succeeds or throws.
			doc = docBuilder.parse(is1);
		} finally {
			is1.close();
		}
		Element fileElement = doc.getDocumentElement();
		// Normalising merges adjacent text nodes, so each property's value is one text child that
		// getPropertyValue reads from item(0).
		fileElement.normalize();
		
		//处理FILE元素
		this.processFileElement(fileElement);
    }
    catch(GeneralException ex) {
     // A GeneralException from below passes through unchanged. Any other failure, such as a
     // non-numeric page size, is printed and replaced by a GeneralException naming the file.
     throw ex;
		}
		catch(Throwable tex) {
			tex.printStackTrace();
			throw new GeneralException("", "解析报表XML文件" + this.filePath + "失败", "", "");
		}
	}
	
	/**
   * 处理FILE元素的解析
   * @param 
   * fileElement 文件元素
   **/
  private void processFileElement(Element fileElement){
  	// 先得到FILE 节点的属性
  	NamedNodeMap fileAttrs = fileElement.getAttributes();
  	// 得到所有子节点
		NodeList childNodes = fileElement.getChildNodes();
		
		// 循环处理FILE 节点的属性
		for(int i=0; i<fileAttrs.getLength(); i++) {
			// Attributes are read before any child because processPageElement builds each page
			// from pageWidth and pageHeight; a missing attribute leaves that value at 0.
			Node attr = fileAttrs.item(i);
			this.processFileAttribute(attr);
		}
		
		//设置页面大小
		pdfxmlfile.setPageSize(pageWidth, pageHeight);
		// 循环处理FILE 节点中的子节点(参数项及<PAGE>标签处理)
    for(int i=0; i<childNodes.getLength(); i++) {
    	// Every other child, including whitespace text between elements, goes to
    	// processPageElement, which skips nodes without a NAME attribute.
    	String nodeName = childNodes.item(i).getNodeName(); 
			// 参数项
			if(nodeName.equals("FILE_OPTION"))
				this.processFileOptionElement(childNodes.item(i));
			// 页面<PAGE>标签
			else
				this.processPageElement(childNodes.item(i));
		}	
  }
  
  /**
   * 处理FILE标签属性
   * @param 
   * attr 属性节点
   **/
  private void processFileAttribute(Node attr) {
  	String name = attr.getNodeName();
  	String value = attr.getNodeValue();
  	
  	if(name.trim().equals("pageWidth")){
  		// Other attribute names are ignored. Values are trimmed before parsing, so " 600 " is
  		// accepted.
  		pageWidth=Integer.parseInt(value.trim());
  		}
  	else if(name.trim().equals("pageHeight")){
  		pageHeight=Integer.parseInt(value.trim());
  		}
  }
  
  /**
   * 处理FILE中的FILE_OPTION元素
   * @param 
   * fileOptionNode 参数项元素
   **/
	private void processFileOptionElement(Node fileOptionNode) {
		// 得到<FILE_OPTION>标签子节点
		NodeList childNodes = fileOptionNode.getChildNodes();
		for(int i=0; i<childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			// Whitespace text and empty elements are skipped. Each remaining element's first child
			// text becomes the option value under the element's own name.
			if(childNode.getNodeType() == Node.TEXT_NODE) continue;
			if(childNode.getChildNodes().getLength() == 0) continue;

			String propertyName = childNodes.item(i).getNodeName();
			
			String propertyValue = this.getPropertyValue(childNode.getChildNodes().item(0));
			pdfxmlfile.fileOption.setPropertyValue(propertyName, propertyValue);
		}
	}

  /**
   * 处理PAGE元素的解析
   * @param 
   * pageNode 带PAGE标签的元素
   **/
  private void processPageElement(Node pageNode) {
  	// 得到PAGE标签的NAME属性
  	String pageName = this.getAttributeInfo(pageNode, "NAME");

  	// 如果PAGE标签的NAME属性不为空并且不以Template开头则处理
  	if(pageName == null) return;
  	// Pages whose NAME starts with "Template" are skipped; the check is case-sensitive.
  	if(pageName.startsWith("Template")) return;
  	
 		// 创建Page对象
		pdfxmlfile.templatePage = new PDFPageObjects(pageWidth,pageHeight);
		// 设置Page对象的属性NAME
  	pdfxmlfile.templatePage.setPageName(pageName);
  
  	// 得到PAGE标签的所有属性
  	NamedNodeMap pageAttrs = pageNode.getAttributes();
		// 处理PAGE标签的所有属性
		for(int i=0; i<pageAttrs.getLength(); i++) {
			Node attr = pageAttrs.item(i);
			this.processPageAttribute(attr);
		}
				
		// 得到<PAGE>标签的子节点
		NodeList categoryNodes = pageNode.getChildNodes();
		// 循环处理子节点
		for(int i=0;i<categoryNodes.getLength();i++) {
			this.processCategoryElement(categoryNodes.item(i));			
		}
	}
    
  /**
   * 处理PAGE元素节点的属性
   **/
  private void processPageAttribute(Node attrNode) {
	 	String key = attrNode.getNodeName();
	 	String value = (attrNode.getNodeValue());
		// Every attribute, NAME included, is passed on by name with its raw, untrimmed value.
		pdfxmlfile.page.setProperty(key, value);
  }    
    
	/**
   * 处理PAGE中的Category元素
   **/
	private void processCategoryElement(Node categoryNode) {
		NodeList objectNodes = categoryNode.getChildNodes();
		for(int i=0; i<objectNodes.getLength(); i++) {
			this.processObjectElement(objectNodes.item(i));
		}
	}

	/**
   * 处理PAGE中的Object元素
   **/
	private void processObjectElement(Node objectNode) {
		
		String objectName = objectNode.getNodeName();
	   
		// 创建相应的对象
		PDFObject o = null;
		// Polygon and Table are recognised but produce no object. Any other name, including
		// whitespace text nodes, is ignored.
		if(objectName.equals("Text"))
			o = new TextObject();
		else if(objectName.equals("TextBox"))
			o = new TextBoxObject();
		else if(objectName.equals("Line"))
			o = new LineObject();
		else if(objectName.equals("Rect"))
			o = new RectObject();
		else if(objectName.equals("Circle"))
			o = new CircleObject();
		else if(objectName.equals("Scallop"))
			o = new ScallopObject();
		else if(objectName.equals("Polygon"))
			o = null;
		else if(objectName.equals("Image"))
			o = new ImageObject();
		else if(objectName.equals("Table"))
			//画表格不由用户完成，而由系统完成
			o = null;
		else if(objectName.equals("DB"))
			o = new DbObject();
		else
			return;
		// 没有对应对象的元素不做处理
		if(o == null)
			return;
		// 得到根据对象所有属性
		NodeList childNodes = objectNode.getChildNodes();
		
		// All child nodes are passed through, so whitespace text nodes also reach setProperty,
		// with the name "#text" and a null value, because a text node has no children.
		for(int i=0;i<childNodes.getLength();i++)
			this.processPropertyElement(childNodes.item(i), o);
		
		// 把对象添加到page中
		if(objectName.equals("DB"))
			pdfxmlfile.templatePage.addPageDBObject(o);
		else
			pdfxmlfile.templatePage.addPageObject(o);
	}

	/**
   * 处理每个对象的属性
   **/
	private void processPropertyElement(Node propertyNode, PDFObject o) {
		String key = propertyNode.getNodeName();
		String value = this.getPropertyValue(propertyNode.getChildNodes().item(0));
		
		o.setProperty(key, value);
	}
	    
	private String getAttributeInfo(Node node, String attrName) {
  	NamedNodeMap nnm = node.getAttributes();
	// Non-element nodes such as text have no attributes, so they yield null here.
	if(nnm == null) return null;
	
	for(int i=0; i<nnm.getLength(); i++) {
		Node attr = nnm.item(i);
		if (attr.getNodeName().equals(attrName)) return attr.getNodeValue();
	}
	return null;
	}

	private String getPropertyValue(Node node) {
		// A property element with no children yields null rather than an empty string.
		if(node == null) return null;
		return this.removeCR(node.getNodeValue());
	}
	
	private String removeCR(String str) {
		// Trailing spaces and tabs go first, then at most one newline, so "12 \n\t" becomes "12
		// \n" and then "12 ".
		while(str.endsWith(" ") || str.endsWith("\t"))
			str = str.substring(0, str.length()-1);

		if(str.endsWith("\n"))
			str = str.substring(0, str.length()-1);
		
		return str;
	}

}
