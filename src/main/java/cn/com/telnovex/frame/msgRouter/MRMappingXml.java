/*
 * Concrete getElements for BaseMappingXml that turns each work-flow element into a RequestMapping
 * keyed by its request-id. The resulting request map is wrapped in an outer map under
 * REQUEST_MAPPING. Calling loadMappings on this class therefore yields a two-level map: outer key
 * REQUEST_MAPPING, inner key request-id, with RequestMapping values.
 */
package cn.com.telnovex.frame.msgRouter;

import java.util.HashMap;

import org.apache.log4j.Category;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRMappingXml extends BaseMappingXml{
           
    private static final String WORK_FLOW = "work-flow";
    private static final String FUNCTION_ID = "function-id";

	//hash map key
	public static final String REQUEST_ID = "request-id";        //请求代码
	public static final String WORKTYPE = "worktype";            //业务处理类型
	public static final String PROTOCOLTYPE = "protocoltype";
    public static final String REQUEST_MAPPING = "REQUEST_MAPPING";	
	public static final String TWOTRAN = "twotran";
    
	private transient Category cat = Category.getInstance(ResourceMapping.class.getName());
    
    /**
     * 利用DOM解析映射文件
     * @param root Element
     * @return HashMap
     */
    @Override
    protected HashMap getElements(Element root)  {
        HashMap MsgRouterHash = new HashMap();
		HashMap requestHash = new HashMap();
                        
        // getElementsByTagName matches work-flow elements at any depth, not only direct children,
        // and returns them in document order. If loadDocument failed, root is null and this call
        // throws NullPointerException.
        NodeList list = root.getElementsByTagName(MRMappingXml.WORK_FLOW);
        
        for( int loop = 0; loop < list.getLength(); loop++) {
            Node node = list.item(loop);
            if( (node != null) && (node instanceof Element) ) {
                String strRequestId = ((Element)node).getAttribute(REQUEST_ID);
                String strFunctionId = ((Element)node).getAttribute(FUNCTION_ID);
                String strWorktype = ((Element)node).getAttribute(WORKTYPE);
                //请求代码、功能代码、业务处理代码
                
                String protocal = ((Element)node).getAttribute(PROTOCOLTYPE);
                
                // 指定协议时按协议决定业务处理类型：EJB为1，其他为0
                if (protocal != null && protocal.length() > 0){
					// The comparison is case-sensitive, so protocoltype="ejb" gives "0". An absent
					// protocoltype attribute reads as an empty string, which leaves the worktype
					// attribute as written.
					if("EJB".equals(protocal)){
							strWorktype = "1";
                    }else{
                    	strWorktype = "0";
                    }
                }
                
				String strTwotran = ((Element)node).getAttribute(TWOTRAN);
				// The first occurrence wins: a later work-flow with a repeated request-id is
				// ignored. An element without a request-id is stored under the empty-string key.
				if(!requestHash.containsKey(strRequestId) )  {
					RequestMapping requestMapping = new RequestMapping(strRequestId, strFunctionId, strWorktype,strTwotran);
					requestHash.put(strRequestId, requestMapping);				
				}
            }
        }
        MsgRouterHash.put(REQUEST_MAPPING, requestHash);

        return MsgRouterHash;
    }
}
