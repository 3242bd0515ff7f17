/*
 * Reads an XML configuration of ejb entries and turns one entry into EnterpriseBeanMetaData for
 * looking up an EJB home. getSingleton parses the file into a static instance and keeps every ejb
 * element. getEnterpriseBeanMetaData then finds the entry whose jndi-name matches, stores it in
 * instance fields, and lets the private getters read its home, helper-class and jndi-property
 * values. The resulting metadata sits in one static field that narrowObject and readElement also
 * use, so each of them acts on the most recent lookup or setter call. Without a prior
 * getSingleton, lookups return empty metadata.
 */
package cn.com.telnovex.frame.utility;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ConfigurationData {
	
	/*
	定义常量
	*/
	private static final String JNDI_PROPERTY="jndi-property";
	private static final String JNDI_NAME="jndi-name";
	private static final String HOME="home";
	private static final String HELPER_CLASS="helper-class";
	/*
	实例化各种数据
	*/
	private static EnterpriseBeanMetaData enterpriseBeanMetaData=null;
	/**
	 * The shared instance that getSingleton builds and that getEnterpriseBeanMetaData reads. It is
	 * volatile so that other threads see the assignment.
	 */
	private static volatile ConfigurationData aConfigurationData=null;
	private DocumentBuilderFactory dbf=null;
	private DocumentBuilder db=null;
	private Document doc=null;
	private NodeList globalNodeList=null;
	/**
	 * iLocation and globalNode hold the entry chosen by the latest lookup. getHomeClass,
	 * getNarrowMethodName, getJndiName and getJndiProperties read globalNode, so these fields must
	 * be set first.
	 */
	private int iLocation=0;
	private Node globalNode=null;
	/*
	constructors
	*/
	public ConfigurationData(String xmlPath) {
		try
		{
			dbf = DocumentBuilderFactory.newInstance();
			// no external entities in the configuration file
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			db = dbf.newDocumentBuilder();
			InputStream inputstream=ResourceLoad.getInstance().getConfigFileResource(xmlPath);
			InputSource is=new InputSource(inputstream);
			try{
				// The stream is closed in finally, so it is released whether parsing succeeds or
				// throws.
				doc = db.parse(is);
			}finally{
				if(inputstream!=null) inputstream.close();
			}
			// Collects every ejb element in document order. getNodeIndex positions refer to this
			// list.
			globalNodeList=doc.getElementsByTagName("ejb");				
		}
		catch(javax.xml.parsers.ParserConfigurationException pce)
		{
			System.err.println(pce);
		}
		catch(java.io.IOException ioe)
		{
			System.err.println(ioe);
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
	}
	
	/**
	 * Created on first call, and again while the file has not loaded; later calls return that
	 * instance whatever path they pass.
	 */
	public static synchronized ConfigurationData getSingleton(String xmlPath){
		if(aConfigurationData==null||aConfigurationData.globalNodeList==null){
			aConfigurationData=new ConfigurationData(xmlPath);
		}
		return aConfigurationData;
	}	
	public static synchronized EnterpriseBeanMetaData getEnterpriseBeanMetaData(String homeClassName){
		try{
			// Each call replaces the shared metadata with a new object, including on the early
			// return below.
			enterpriseBeanMetaData=new EnterpriseBeanMetaData();
			if(aConfigurationData==null)
				return enterpriseBeanMetaData;
			// getNodeIndex yields -1 when no entry matches, and reading that entry fails below.
			aConfigurationData.iLocation=aConfigurationData.getNodeIndex(homeClassName);
			aConfigurationData.globalNode=aConfigurationData.globalNodeList.item(aConfigurationData.iLocation);
			// The argument is stored as jndiName, since it equals the jndi-name text of the
			// matched entry.
			enterpriseBeanMetaData.jndiName=homeClassName;
			enterpriseBeanMetaData.homeName=aConfigurationData.getHomeClass();
			enterpriseBeanMetaData.narrowMethodName=aConfigurationData.getNarrowMethodName();
			// Properties come from the jndi-property elements of the selected entry.
			enterpriseBeanMetaData.jndiProperties=aConfigurationData.getJndiProperties();			
		}catch(Exception e){
			// Any failure in the steps above, including a bad index, is rethrown unchecked with
			// the original as its cause.
			throw new RuntimeException("获取EJB时,解析data.xml文件出错!请联系管理员!",e);
		}
		return enterpriseBeanMetaData;
	}
	public static void setEnterpriseBeanMetaData(EnterpriseBeanMetaData metadata){
		 // Replaces the shared metadata that narrowObject and readElement then use.
		 enterpriseBeanMetaData=metadata;
	}

/**
 * Without a helper class, narrows to the class named by the package prefix plus jndiName; with
 * one, casts directly. Failures are rethrown as a RemoteException.
 */
public EJBHome narrowObject(Object objref) throws RemoteException{
		EJBHome home=null;
		// Reads the static metadata, so the branch depends on the latest getEnterpriseBeanMetaData
		// or setter call.
		if(enterpriseBeanMetaData.narrowMethodName==null){		
			try{
				String  packageName="cn.com.telnovex.frame.admin.ejb.";
				String className=packageName.concat(enterpriseBeanMetaData.getJndiName());
				home=(EJBHome)javax.rmi.PortableRemoteObject.narrow(objref,Class.forName(className));				
			}catch(Exception re){
				throw new RemoteException("narrow failed", re);
			}				
		}else{
			try{				
				home=(javax.ejb.EJBHome)objref;				
			}catch(Exception ex){
				throw new RemoteException("narrow failed", ex);
			}
		}
		return home;
	}//public EJBHome narrowObject(Object objref) throws RemoteException
	/**
	 * Checks direct children only, in order, and returns the first text under a child with that
	 * name whose first child has a value. For example, <ejb><home>H</home></ejb> with "home" gives
	 * "H". It returns "" when nothing matches.
	 */
	private static String getSubTagValue(Node node,String subTagName){
		String returnString = "";
		NodeList children = node.getChildNodes();
		for (int innerLoop = 0; innerLoop < children.getLength(); innerLoop++){
			Node child = children.item(innerLoop);
			if ( ((child != null) && (child.getNodeName() != null)) && (child.getNodeName().equals(subTagName)) ){
				Node grandChild = child.getFirstChild();
					if (grandChild != null && grandChild.getNodeValue() != null)
						return grandChild.getNodeValue();
			}
		}
		return returnString;
	}//private static String getSubTagValue(Node node,String subTagName)
	/**
	 * When several entries match, the last one wins; none matching gives -1.
	 */
	private int getNodeIndex(String homeClassName){
		int index=-1;
		for(int i=0;i<globalNodeList.getLength();i++){
			Node node = globalNodeList.item(i);
			// getSubTagValue returns "" rather than null, so equals is safe here.
			String tmpStr=getSubTagValue(node,"jndi-name");
			if(tmpStr.equals(homeClassName)){
				index=i;
			}
		}
		return index;
	}
	/**
	 * For an element such as <jndi-name>X</jndi-name> this returns the first child's text "X". For
	 * a node without children it returns the node's own value.
	 */
	private static String getNodeValue(Node node){
		String tmpStr=new String();
		if(node.hasChildNodes()){   	//value taken from the first child
			Node child=node.getFirstChild();
			tmpStr=child.getNodeValue();
	    	}else{     		//value taken from the node itself
	    		tmpStr=node.getNodeValue();
	    	}
	    	
	    	return tmpStr;
	}//private static String getNodeValue(Node node)
	private static String getPropertyKey(String property){
		String tmpStr=new String();
		// The key is the text before the first '=', so "k=v" gives "k".
		int equalIndex=property.indexOf('=');
		tmpStr=property.substring(0,equalIndex);
		return tmpStr;
	}//private static String getPropertyKey (String property)
	private static String getPropertyValue(String property){
		String tmpStr=new String();
		int startIndex=property.indexOf('=');
		// The value runs from after the first '=' up to, but not including, the final character,
		// so "k=abc;" gives "abc".
		tmpStr=property.substring(startIndex+1,property.length()-1);
		return tmpStr;
	}//private static String getPropertyValue(String property)
	/**
	 * Searches depth-first and returns the value of the first node with the given name at any
	 * depth, or null if none is found.
	 */
	private static String getAttrContent(String attribute,NodeList nodeLst){
		String tmpStr=null;
		for(int i=0;i<nodeLst.getLength();i++){
			Node tmpNode=nodeLst.item(i);
			if(tmpNode.getNodeName().equals(attribute)){
				return getNodeValue(tmpNode);
			}else if(tmpNode.hasChildNodes()&&getAttrContent(attribute,tmpNode.getChildNodes())!=null){
				return getAttrContent(attribute,tmpNode.getChildNodes());
			}
		}
		return tmpStr;
	}
	private String getAttrContent(String attribute){
		// Searches across all ejb entries, not only the one selected by the latest lookup.
		return getAttrContent(attribute,globalNodeList);
	}
	private Properties getJndiProperties(){
		Properties jndiProperties=new Properties();
		String tmpStr;
		// getElementsByTagName matches jndi-property elements at any depth under the selected
		// entry. A later element with the same key overwrites an earlier one.
		NodeList nodeList=((Element)globalNode).getElementsByTagName(JNDI_PROPERTY);
		tmpStr=new String();
		for(int i=0;i<nodeList.getLength();i++){
			Node node=nodeList.item(i);
			tmpStr=getNodeValue(node);
			jndiProperties.setProperty(getPropertyKey(tmpStr),getPropertyValue(tmpStr));
		}
		return jndiProperties;
	}
	private String getJndiName(){
		String jndiName=getSubTagValue(globalNode,JNDI_NAME);
		return jndiName;
	}//private String getJndiName()
	private String getHomeClass(){
		String homeName=getSubTagValue(globalNode,HOME);
		return homeName;
	}//private String getHomeClass()
	private String getNarrowMethodName(){
		String narrowMethodName=getSubTagValue(globalNode,HELPER_CLASS);
		return narrowMethodName;
	}//private String getNarrowMethodName()
	private Method getNarrowMethod(){
		try{
			// Any failure in loading the class or finding the method is printed to stderr and
			// turns into a null return.
			Class tmpClass=Class.forName("cn.com.telnovex.utility.EnterpriseBeanMetaData");
			Method narrowMethod=tmpClass.getMethod("narrowObject",null);
			return narrowMethod;
		}catch(Exception e){
			System.err.println("getNarrowMethod error"+e.getMessage());
			return null;
		}
	}//private Method getNarrowMethod()
	/**
	 * Fills the shared metadata from the given element, taking the first jndi-name, home and
	 * helper-class found at any depth. enterpriseBeanMetaData must already be non-null, as set by
	 * getEnterpriseBeanMetaData or the setter.
	 */
	public void readElement(Element element){
		NodeList tmpNodeList=element.getElementsByTagName(JNDI_PROPERTY);
		Node node;
		String[] tmpStr=new String[tmpNodeList.getLength()+1];
		Properties jndiProperties=new Properties();
		for(int i=0;i<tmpNodeList.getLength();i++){
			node=tmpNodeList.item(i);
			tmpStr[i]=getNodeValue(node);
			jndiProperties.setProperty(getPropertyKey(tmpStr[i]),getPropertyValue(tmpStr[i]));
		}
		enterpriseBeanMetaData.jndiProperties=jndiProperties;
		tmpNodeList=element.getElementsByTagName(JNDI_NAME);
		node=tmpNodeList.item(0);
		enterpriseBeanMetaData.jndiName=getNodeValue(node);
		tmpNodeList=element.getElementsByTagName(HOME);
		node=tmpNodeList.item(0);
		enterpriseBeanMetaData.homeName=getNodeValue(node);
		tmpNodeList=element.getElementsByTagName(HELPER_CLASS);
		node=tmpNodeList.item(0);
		enterpriseBeanMetaData.narrowMethodName=getNodeValue(node);
	}//public void readElement(Element element)
}
