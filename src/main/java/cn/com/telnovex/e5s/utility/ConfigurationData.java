/*
 * Reads an XML file of ejb entries once into a process-wide singleton and turns the entry whose
 * jndi-name matches a requested name into EnterpriseBeanMetaData. getSingleton must run first,
 * because until the file is loaded getEnterpriseBeanMetaData only hands back unfilled metadata.
 * Each lookup stores its result in a per-thread slot, which narrowObject and readElement then
 * read. On a given thread, a lookup or setEnterpriseBeanMetaData must therefore come before them.
 * The lookup reuses the singleton's iLocation and globalNode fields, and the static synchronized
 * method keeps concurrent lookups from mixing them.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.utility.ResourceLoad;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigurationData {
    private static final String JNDI_PROPERTY = "jndi-property";
    private static final String JNDI_NAME = "jndi-name";
    private static final String HOME = "home";
    private static final String HELPER_CLASS = "helper-class";

    /**
     * Each thread's own. Each getEnterpriseBeanMetaData call on a thread replaces it, and
     * narrowObject reads what that thread stored last.
     */
    private static final ThreadLocal enterpriseBeanMetaData = new ThreadLocal();

    /**
     * Created by the first getSingleton call. Later calls return it whatever path they pass.
     */
    private static volatile ConfigurationData aConfigurationData = null;
    private DocumentBuilderFactory dbf = null;
    private DocumentBuilder db = null;
    private Document doc = null;

    /**
     * Holds all ejb elements of the loaded document. It stays null when loading fails.
     */
    private NodeList globalNodeList = null;
    /**
     * iLocation and globalNode hold the index and node of the entry chosen by the latest lookup.
     * getHomeClass, getNarrowMethodName and getJndiProperties read globalNode.
     */
    private int iLocation = 0;
    private Node globalNode = null;

    /* initialize documents */
    public ConfigurationData(String xmlPath) {
    	
        try {
            dbf = DocumentBuilderFactory.newInstance();
            // 不解析外部实体
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            db = dbf.newDocumentBuilder();

            // If the resource is missing, doc stays null. The getElementsByTagName call below then
            // throws, the catch-all prints the error, and globalNodeList remains null.
            InputStream inputstream = ResourceLoad.getInstance().getConfigFileResource(xmlPath);
            if(inputstream != null) {
              try {
                doc = db.parse(inputstream);
              } finally {
                inputstream.close();
              }
            }
            
            globalNodeList = doc.getElementsByTagName("ejb");

        } catch (ParserConfigurationException pce) {
            System.err.println(pce);
        } catch (IOException ioe) {
            System.err.println(ioe);
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Only the first xmlPath is ever loaded.
     */
    public static synchronized ConfigurationData getSingleton(String xmlPath) {
        if (aConfigurationData == null) {
            aConfigurationData = new ConfigurationData(xmlPath);
        }

        return aConfigurationData;
    }

    public static synchronized EnterpriseBeanMetaData getEnterpriseBeanMetaData(String homeClassName) {
        EnterpriseBeanMetaData enterpriseBeanMetaData = new EnterpriseBeanMetaData();
        // Stored before any early return, so even a lookup that finds nothing replaces this
        // thread's previous metadata.
        ConfigurationData.enterpriseBeanMetaData.set(enterpriseBeanMetaData);

        // With no loaded singleton or configuration, the caller gets fresh, unfilled metadata.
        if (aConfigurationData == null || aConfigurationData.globalNodeList == null)
            return enterpriseBeanMetaData;
        
        aConfigurationData.iLocation = aConfigurationData.getNodeIndex(homeClassName);
        // The requested name is recorded as the JNDI name even when no entry matches.
        enterpriseBeanMetaData.jndiName = homeClassName;
        // No match (-1) leaves home, helper class and properties unset.
        if (aConfigurationData.iLocation < 0)
            return enterpriseBeanMetaData;
        aConfigurationData.globalNode = aConfigurationData.globalNodeList.item(aConfigurationData.iLocation);
        // Missing sub-tags come back as "" rather than null.
        enterpriseBeanMetaData.homeName = aConfigurationData.getHomeClass();
        enterpriseBeanMetaData.narrowMethodName = aConfigurationData.getNarrowMethodName();
        enterpriseBeanMetaData.jndiProperties = aConfigurationData.getJndiProperties();
        
                
        return enterpriseBeanMetaData;
    }

    public static void setEnterpriseBeanMetaData(EnterpriseBeanMetaData metadata) {
        enterpriseBeanMetaData.set(metadata);
    }

    public Object narrowObject(Object objref)
		    throws RemoteException
    {	
        Object home = null;
        // This is null if nothing was stored for this thread, and the field access below then
        // throws NullPointerException.
        EnterpriseBeanMetaData enterpriseBeanMetaData = (EnterpriseBeanMetaData) ConfigurationData.enterpriseBeanMetaData.get();

        // getSubTagValue never returns null, so metadata filled from a matching entry always has a
        // non-null helper class and takes the else branch. Narrowing happens only for metadata
        // whose helper class was left null.
        if (enterpriseBeanMetaData.narrowMethodName == null)
        {
            try
            {
                String packageName = "cn.com.telnovex.e5s.admin.ejb.";
			    String className = packageName.concat(enterpriseBeanMetaData.getJndiName());
			    // The class name is the fixed package plus the JNDI name. For example, "XHome"
			    // resolves to cn.com.telnovex.e5s.admin.ejb.XHome.
			    home = (EJBHome) PortableRemoteObject.narrow(objref, Class.forName(className));	    			    
            } 

            catch (Exception re)
            {
                // Failures are printed and rethrown as RemoteException.
                re.printStackTrace();
                throw new RemoteException(re.toString(), re);
            }
        }
        else
        {
             try {
                // The reference is returned as received, without narrowing.
                home = objref;
             }
             catch( Exception ex) {
                ex.printStackTrace() ;
            }
        }

        return home;
    }

    /**
     * Returns the text of the first child tag with this name that has a text value, or "" when
     * none does. A matching tag that is empty is skipped.
     */
    private static String getSubTagValue(Node node, String subTagName) {
        String returnString = "";

        NodeList children = node.getChildNodes();
        Node child;
        for (int innerLoop = 0; innerLoop < children.getLength(); innerLoop++) {
            child = children.item(innerLoop);
            // Only direct children are examined, not deeper descendants.
            if (child != null && child.getNodeName() != null && child.getNodeName().equals(subTagName)) {
                Node grandChild = child.getFirstChild();
                if (grandChild != null && grandChild.getNodeValue() != null)
                    return grandChild.getNodeValue();
            }
        }

        return returnString;
    }

    /**
     * Returns the index of the last ejb entry whose jndi-name matches, or -1 when none matches.
     */
    private int getNodeIndex(String homeClassName) {
        // Each match overwrites index, so duplicate jndi-names resolve to the last entry. An entry
        // with no jndi-name tag compares as "".
        int index = -1;
        for(int i =0;i<globalNodeList.getLength();i++){
        	Node node = globalNodeList.item(i);
        	String tmpStr = getSubTagValue(node,JNDI_NAME);
                if(tmpStr.equals(homeClassName))
                    index = i;
        }

        return index;
    }

    /**
     * Returns the value of the node's first child, which for an element holding text is that text,
     * or the node's own value when it has no children. A first child that is itself an element
     * gives null.
     */
    private static String getNodeValue(Node node) {
        String tmpStr = new String();

        if (node.hasChildNodes()) {
            Node child = node.getFirstChild();
            tmpStr = child.getNodeValue();
        } else
            tmpStr = node.getNodeValue();

        return tmpStr;
    }

    /**
     * The key is everything before the first '='. A property without '=' makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static String getPropertyKey(String property) {
        String tmpStr = new String();
        int equalIndex = property.indexOf('=');
        tmpStr = property.substring(0, equalIndex);
        return tmpStr;
    }

    /**
     * The value runs from after the first '=' up to but not including the final character, so
     * "k=v;" gives "v".
     */
    private static String getPropertyValue(String property) {
        String tmpStr = new String();
        int startIndex = property.indexOf('=');
        tmpStr = property.substring(startIndex + 1, property.length() - 1);
        return tmpStr;
    }

    private static String getAttrContent(String attribute, NodeList nodeLst) {
        String tmpStr = null;

        for (int i = 0; i < nodeLst.getLength(); i++) {
            Node tmpNode = nodeLst.item(i);
            if (tmpNode.getNodeName().equals(attribute)) {
                return getNodeValue(tmpNode);
            } else if (tmpNode.hasChildNodes() && getAttrContent(attribute, tmpNode.getChildNodes()) != null)
                return getAttrContent(attribute, tmpNode.getChildNodes());
        }
        return tmpStr;
    }

    private String getAttrContent(String attribute){
        return getAttrContent(attribute,globalNodeList);
    }

    private Properties getJndiProperties(){
        Properties jndiProperties = new Properties();
        // Reads every jndi-property of the selected ejb. A later
        // entry with the same key replaces an earlier one.
        NodeList nodeList = ((Element) globalNode).getElementsByTagName(JNDI_PROPERTY);
        String tmpStr = new String();
        for(int i=0;i<nodeList.getLength();i++){
            Node node = nodeList.item(i);
            tmpStr = getNodeValue(node);
            jndiProperties.setProperty(getPropertyKey(tmpStr),getPropertyValue(tmpStr));
        }
        return jndiProperties;
    }

    private String getJndiName(){
        String jndiName = getSubTagValue(globalNode,JNDI_NAME);
        return jndiName;
    }

    private String getHomeClass(){
        String homeName = getSubTagValue(globalNode,HOME);
        return homeName;
    }

    private String getNarrowMethodName(){
        String narrowMethodName = getSubTagValue(globalNode,HELPER_CLASS);
        return narrowMethodName;
    }

    private static Method getNarrowMethod() {
        try {
            Class tmpClass = Class.forName(
                    "cn.com.telnovex.utility.EnterpriseBeanMetaData");
            Method narrowMethod = tmpClass.getMethod("narrowObject", null);
            return narrowMethod;
        } catch (Exception e) {
            System.err.println("getNarrowMethod error" + e.getMessage());
        }

        return null;
    }

    /**
     * Fills this thread's metadata directly from an ejb element rather than from the singleton's
     * document. This thread must already hold metadata, from a lookup or
     * setEnterpriseBeanMetaData, or the write below throws NullPointerException.
     */
    public void readElement(Element element) {
        NodeList tmpNodeList = element.getElementsByTagName(JNDI_PROPERTY);
        Node node = null;
        String[] tmpStr = new String[tmpNodeList.getLength() + 1];
        Properties jndiProperties = new Properties();
        for (int i = 0; i < tmpNodeList.getLength(); i++) {
            node = tmpNodeList.item(i);
            tmpStr[i] = getNodeValue(node);
            jndiProperties.setProperty(
                    getPropertyKey(tmpStr[i]),
                    getPropertyValue(tmpStr[i]));
        }
        // Writes into this thread's metadata.
        EnterpriseBeanMetaData enterpriseBeanMetaData = (EnterpriseBeanMetaData) ConfigurationData.enterpriseBeanMetaData.get();
        enterpriseBeanMetaData.jndiProperties = jndiProperties;

        // Only the first matching tag at any depth is used. A missing jndi-name, home or
        // helper-class tag gives a null node, and getNodeValue then throws.
        tmpNodeList = element.getElementsByTagName(JNDI_NAME);
        node = tmpNodeList.item(0);
        enterpriseBeanMetaData.jndiName = getNodeValue(node);

        tmpNodeList = element.getElementsByTagName(HOME);
        node = tmpNodeList.item(0);
        enterpriseBeanMetaData.homeName = getNodeValue(node);

        tmpNodeList = element.getElementsByTagName(HELPER_CLASS);
        node = tmpNodeList.item(0);
        enterpriseBeanMetaData.narrowMethodName = getNodeValue(node);
    }
}
