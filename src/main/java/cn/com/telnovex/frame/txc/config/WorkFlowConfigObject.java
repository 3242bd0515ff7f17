/*
 * Builds static routing tables when the class loads. Three small maps turn protocol, run-mode and
 * server-version keys into bean names. Two maps, keyed by request id and by function id, are
 * filled from the XML mapping files listed in system.properties. getWorkFlowConfigObject chains
 * the two maps: request id to MrMappingsItem, then to its WorkFlow, then to that workflow's
 * function id, then to the WfMappingsItem, and returns them on a new instance. All shared state is
 * static and loaded once; the public lookups only read it.
 */
package cn.com.telnovex.frame.txc.config;

import cn.com.telnovex.frame.txc.config.common.MrMappings;
import cn.com.telnovex.frame.txc.config.common.MrMappingsItem;
import cn.com.telnovex.frame.txc.config.common.WorkFlow;
import cn.com.telnovex.frame.txc.config.otp.WfMappings;
import cn.com.telnovex.frame.txc.config.otp.WfMappingsItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorkFlowConfigObject extends MrMappingsItem {
	
	private static transient Log _log = LogFactory.getLog(WorkFlowConfigObject.class);
	
	/**
	 * Protocol keys of hmTxCommunicateService; LOCAL is also the value given to workflows whose
	 * protocol type is left blank.
	 */
	public static String ProtocolEJB = "EJB";
	public static String ProtocolPC2PC = "PC2PC";
	public static String ProtocolLOCAL = "LOCAL";
	public static String ProtocolWEBS = "WEBS";
	public static String ProtocolJMS = "JMS";
	
	public static String RunSYN = "SYN";
	public static String RunASYN = "ASYN";
	
	public static String VersionEtax = "1.0";
	public static String VersionOtp = "2.0";
	
	/**
	 * Filled by init; they stay null until the static block below has run.
	 */
	private static HashMap hmTxCommunicateService;
	private static HashMap hmTxCommunicateModelService;
	private static HashMap hmTxServerVersion;
	
	public static String txRouterServiceBean = "TxRouterService";
	
    public static String txSessionServiceBean = "TxSessionService";
    
	public static String txContextBean = "TxContext";
	
    public static String txManagerServiceBean = "TxManagerService";
    
	/**
	 * Static initializers run in textual order, so these empty maps are created before the static
	 * block fills them. Moving the block above these lines would let these assignments replace the
	 * loaded maps with empty ones.
	 */
	private static HashMap hmMrMappings = new HashMap();
	private static HashMap hmWfMappingsOtp = new HashMap();
    
	static
    {
    	// A throwaway instance runs init once per class load, because the loaders and
    	// getConfigFileResource are instance methods.
    	new WorkFlowConfigObject().init();
    }
    
	/**
     * 初始化内部缓存的工作流程的对应关系。
     */
    protected void init()
    {
    	hmTxCommunicateService = new HashMap();
    	hmTxCommunicateService.put(ProtocolEJB,"TxCommunicateService."+ProtocolEJB);
    	hmTxCommunicateService.put(ProtocolPC2PC,"TxCommunicateService."+ProtocolPC2PC);
    	hmTxCommunicateService.put(ProtocolLOCAL,"TxCommunicateService."+ProtocolLOCAL);
    	hmTxCommunicateService.put(ProtocolWEBS,"TxCommunicateService."+ProtocolWEBS);
    	hmTxCommunicateService.put(ProtocolJMS,"TxCommunicateService."+ProtocolJMS);
    	
    	hmTxCommunicateModelService = new HashMap();
    	hmTxCommunicateModelService.put(RunSYN,"TxCommunicateModelService."+RunSYN);
    	hmTxCommunicateModelService.put(RunASYN,"TxCommunicateModelService."+RunASYN);
    	
    	hmTxServerVersion = new HashMap();
    	hmTxServerVersion.put(VersionEtax,"TxServerService."+VersionEtax);
    	hmTxServerVersion.put(VersionOtp,"TxServerService."+VersionOtp);
    	
        // Each loader catches its own exceptions, so a failure in the MR files still lets the WF
        // files load and the class finish initializing.
        loadMrMappings();
        loadWfMappingsOtp();
        
    }
    /**
     * 获取Tx通信服务的SessionBean名
     * @param ProtocolType
     * @return
     */
    public static String getTxCommunicateServiceBean(String ProtocolType)
    {
    	// Unknown keys give "" rather than null: "EJB" yields "TxCommunicateService.EJB", "FOO"
    	// yields "".
    	Object obj = hmTxCommunicateService.get(ProtocolType);
    	
    	if(obj == null)
    	{
    		return "";
    	}
    	else
    	{
    		return obj.toString();
    	}
        
    }
    
    public static String getTxCommunicateModelServiceBean(String ProtocolType)
    {
    	// Keyed by run mode despite the parameter name: "ASYN" yields
    	// "TxCommunicateModelService.ASYN".
    	Object obj = hmTxCommunicateModelService.get(ProtocolType);
    	
    	if(obj == null)
    	{
    		return "";
    	}
    	else
    	{
    		return obj.toString();
    	}
        
    }
    
    public static String getTxServerVersionBean(String ProtocolType)
    {
    	// Keyed by server version: "2.0" yields "TxServerService.2.0".
    	Object obj = hmTxServerVersion.get(ProtocolType);
    	
    	if(obj == null)
    	{
    		return "";
    	}
    	else
    	{
    		return obj.toString();
    	}
        
    }
    
    /**
     * 获取Event交易信息。Event  的服务请求编码进入，与Event关联的WorkFlowID 返回
     * @param requestId
     * @return
     */
    public static MrMappingsItem getMrMappingsItem(String requestId)
    {
        // Returns the item held in the cache, or null for an id not defined in any MR file.
        Object obj = hmMrMappings.get(requestId);
        
        if (obj == null){
          return null;
        }
        else
        {
            return (MrMappingsItem)obj;
        }
    }
    
    /**
     * 获取WfMappingsItem
     * @param functionId
     * @return
     */
    public static WfMappingsItem getWfMappingsItem(String functionId)
    {
        Object obj = hmWfMappingsOtp.get(functionId);
        
        if (obj == null){
          return null;
        }
        else
        {
            return (WfMappingsItem)obj;
        }
    }
    
    /**
     * 得到配置对象，该对象包含工作流的配置信息
     * @param requestId
     * @return
     */
    public static WorkFlowConfigObject getWorkFlowConfigObject(String requestId)
    {
        // Null only when the request id is unknown; if the workflow's function id has no WF
        // mapping, the object is still returned with a null wfMappingsItem.
        WorkFlowConfigObject workFlowConfigObject = new WorkFlowConfigObject() ;
        MrMappingsItem mrMappingsItem = getMrMappingsItem(requestId) ;
        if (mrMappingsItem == null) return null;
        WorkFlow workFlow = mrMappingsItem.getWorkFlow() ;
        workFlowConfigObject.setWorkFlow(workFlow);
        WfMappingsItem wfMappingsItem = getWfMappingsItem(workFlow.getFunctionId()) ;
        workFlowConfigObject.setWfMappingsItem(wfMappingsItem);
        return workFlowConfigObject ;
    }
    
    /**
     * Event与WFMapping 对应关系的配置文件，该文件包含Event 的服务请求编码，还有Event编码
     */
    private void loadMrMappings()
    {
    	String strMrMappingFilePath = null;
        try
        {
        	// The EventFunc value lists paths separated by ';', so "a.xml;b.xml" reads two files
        	// in that order. A missing key yields null, which the StringTokenizer constructor
        	// rejects, and the outer catch then logs the error and leaves hmMrMappings as it was.
        	strMrMappingFilePath = ConfigFile.getMRMapping();
            _log.debug("MRMapping="+strMrMappingFilePath);
            StringTokenizer st = new StringTokenizer(strMrMappingFilePath,";");
            // The map is replaced before any file is parsed, so it holds only entries from this
            // run.
            hmMrMappings = new HashMap();
            MrMappings tmp = null;
            int count = 0;
            while (st.hasMoreTokens())
            {
                String childxmlpath = null;
                InputStream ins = null;
                InputStreamReader insr = null;
                
                try
                {
                    childxmlpath = st.nextToken();
                    ins = getConfigFileResource(childxmlpath);
                    // getConfigFileResource has already logged a path it cannot find; continue
                    // skips to the next path, and the finally block still runs.
                    if (ins == null) continue ;
                    insr = new InputStreamReader(ins,ConfigFile.getMRCharset());
                    
                    tmp = MrMappings.unmarshalMrMappings(insr);
                    
                    for (int i=0;i<tmp.getMrMappingsItemCount();i++)
                    {
                        String requestId = tmp.getMrMappingsItem(i).getWorkFlow().getRequestId();
                        String protocolType = tmp.getMrMappingsItem(i).getWorkFlow().getProtocoltype() ;
                        // A blank protocol type is set to LOCAL on the cached WorkFlow itself. A
                        // later getTxCommunicateServiceBean call with that value then yields
                        // "TxCommunicateService.LOCAL".
                        if ( protocolType==null || "".equals(protocolType) )
                        {
                            tmp.getMrMappingsItem(i).getWorkFlow().setProtocoltype(ProtocolLOCAL);
                        }
                    	// The first definition wins across all files. If a.xml and b.xml both
                    	// define request id R, a.xml's entry stays and b.xml's is only logged. The
                    	// count below still includes duplicates.
                    	if (hmMrMappings.get(requestId)!=null)
                    	{
                            _log.error("requestId = "+requestId +"    重复定义");
                    	}
                    	else
                    	{
                        	hmMrMappings.put(requestId,tmp.getMrMappingsItem(i));
                    	}
                    }
                    count += tmp.getMrMappingsItemCount();
                    _log.debug("load config:"+childxmlpath+"; count="+tmp.getMrMappingsItemCount());
                }
                catch (Exception e) 
                {
                    // A file that fails to parse is logged and the loop goes on to the next path;
                    // items it added before the failure stay in the map.
                    _log.error("load config:"+childxmlpath+" error",e);
                }
                finally
                {
                    // The reader is closed before its underlying stream, and close failures are
                    // ignored.
                    if (insr!=null){try {insr.close();} catch (IOException e) {}}
                    if (ins!=null){try {ins.close();} catch (IOException e) {}}
                }
            }
            _log.debug("MrMapping Count ="+count);
        }
        catch (Exception e) 
        {
            _log.error("load config:"+strMrMappingFilePath+" error",e);
        }
    }
    
    /**
     * 得到配置文件路径对应的输入流表示
     * @param filepath
     * @return
     */
    private InputStream getConfigFileResource(String filepath)
    {
        // A path that exists on the file system is opened directly. Otherwise it is looked up on
        // the classpath through this class, where a name without a leading '/' resolves against
        // this class's package. The result is null when neither source has the file, and the
        // caller must close any stream returned.
        InputStream inputstream = null;
        File configbyfile = new File(filepath);
        if (configbyfile.exists())
        {
            try 
            {    
                inputstream = new FileInputStream(configbyfile);
                if (inputstream != null)
                {
                    _log.debug("<DEBUG> <log load config file["+configbyfile+"] by File Path.>");
                }
            }
            catch (FileNotFoundException e) 
            {
            }
        }
        else
        {
            inputstream = this.getClass().getResourceAsStream(filepath) ;
            if (inputstream != null)
            {
                _log.debug("<DEBUG> <log load config file["+configbyfile+"] by Class Path.>");
            }            
        }
        
        if (inputstream == null)
        {
            _log.error("未在文件系统或资源文件中找到该配置文件["+filepath+"]。");
        }
        
        return inputstream;
        
    }
    /**
     * WorkFlow与WFImpl 对应关系的配置文件，该文件包含workflow 和 WFImpl 之间的对应关系
     */
    private void loadWfMappingsOtp()
    {
    	String strWfMappingFilePath = null;
        try
        {
            // The paths come from FuncSeq_NEW; without that key the method returns early and
            // hmWfMappingsOtp stays the empty map from its initializer.
            strWfMappingFilePath = ConfigFile.getWFMapping();
            _log.debug("WFMapping="+strWfMappingFilePath);
            if (strWfMappingFilePath == null) return ;
            StringTokenizer st = new StringTokenizer(strWfMappingFilePath,";");
            hmWfMappingsOtp = new HashMap();
            WfMappings tmp = null;
            int count = 0;
            while (st.hasMoreTokens())
            {
                InputStream ins = null;
                InputStreamReader insr = null;
                String childxmlpath = null;
                try
                {
                    childxmlpath = st.nextToken();
                    ins = getConfigFileResource(childxmlpath);
                    // This reader uses the platform default charset, not MR_Charset. A path that
                    // was not found gives a null stream, and the exception that follows is logged
                    // by the catch below.
                    insr = new InputStreamReader(ins);
                    tmp = WfMappings.unmarshalWfMappings(insr);
                    for (int i=0;i<tmp.getWfMappingsItemCount();i++)
                    {
                    	String funcId = tmp.getWfMappingsItem(i).getWfiMapping().getFunctionId();
                 	// As with request ids, the first definition of a function id wins and later
                 	// ones are only logged.
                 	if (hmWfMappingsOtp.get(funcId)!=null)
                	{
                        _log.error("funcId = "+funcId +"    重复定义");
                	}
                	else
                	{
                    	hmWfMappingsOtp.put(funcId,tmp.getWfMappingsItem(i));
                	}  
                    	
                    }
                    count += tmp.getWfMappingsItemCount();
                    _log.debug("load config:"+childxmlpath+"; count="+tmp.getWfMappingsItemCount());
                }
                catch (Exception e) 
                {
                    _log.error("load config:"+childxmlpath+" error",e);
                    
                }
                finally
                {
                    if (insr!=null){try {insr.close();} catch (IOException e1) {}}
                    if (ins!=null){try {ins.close();} catch (IOException e2) {}}
                }
            }
            _log.debug("MrMapping Count ="+count);
        }
        catch (Exception e) 
        {
        	_log.error("load config:"+strWfMappingFilePath+" error",e);
        }
        
    }
	/**
	 * @return the wfMappingsItem
	 */	    
	public WfMappingsItem getWfMappingsItem() {
		return wfMappingsItem;
	}

	/**
	 * @param wfMappingsItem the wfMappingsItem to set
	 */
	public void setWfMappingsItem(WfMappingsItem wfMappingsItem) {
		this.wfMappingsItem = wfMappingsItem;
	}
   	/**
   	 * Set only on instances built by getWorkFlowConfigObject; it is not part of the static tables.
   	 */
   	private WfMappingsItem wfMappingsItem = null ;

}
