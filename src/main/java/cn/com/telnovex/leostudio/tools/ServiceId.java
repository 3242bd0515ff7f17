/*
 * Builds a list of TO_FUNCTION DataObjects recording which service ids each menu function's pages
 * forward to. getFunction loads the function rows and calls getService, which starts getForward at
 * level 0 for each row. getForward reads the pages configured for a service and scans each JSP for
 * service ids with the FileFinder from getFinder. It adds one row per target and recurses with the
 * level raised by one. Rows accumulate in result. pageCatch lets each service and page pair be
 * expanded only once, so recursion stops even when forwards form a cycle.
 */
package cn.com.telnovex.leostudio.tools;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.util.xml.StringUtil;
import cn.com.freecom.frame.file.FileFinder;
import cn.com.freecom.frame.file.FileUtil;
import cn.com.freecom.frame.file.Replacer;
import cn.com.freecom.frame.javadoc.DefinitionConfig;
import cn.com.freecom.frame.javadoc.DomainConfig;
import cn.com.telnovex.leostudio.util.SystemConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ServiceId extends ModelConfig {
    FileUtil fileutil = new FileUtil();
    /**
     * web应用程序根目录
     */
    String fileroot = SystemConfig.getRoot();
    /**
     * 获得系统所有功能的sql
     */
    String functionSql = " select * from (" +
                         "  select FUNID, decode(IMPLEMENTID,null,SERVICEID,IMPLEMENTID) as SERVICEID," +
                         "  FUNNAME,    STATE, ISMENU, REMARK," +
                         "    LEVELNO, FATFUNID, SUBSYS," +
                         "    ISLEAF,null as LIKESERVICEID" +
                         " from sys_funitem where funid not in(select funid from sys_funitem_jc) " +
                         " union all select FUNID, SERVICEID, FUNNAME," +
                         "    STATE, ISMENU, REMARK," +
                         "    LEVELNO, FATFUNID, SUBSYS," +
                         "    ISLEAF,decode(LIKESERVICEID,null,null,LIKESERVICEID||'_%') as LIKESERVICEID" +                         
                         " from sys_funitem_jc ) where funid like ? order by FUNID";
    
    /**
     * 模块内的serviceid sql
     */
    String functionSql2 = "select service_id as SERVICEID from TO_webfrontconfig where service_id not in (select service_id from TO_FUNCTION where funid like ?) order by service_id";
    /**
     * 获得页面配置的sql
     */
    String pageSql =
            " select FORWARD_NAME,FORWARD_PATH from TO_WEBFRONTCONFIG_FORWARD where SERVICE_ID=?" +
            " union all select 'inputpath',input from TO_WEBFRONTCONFIG where service_id = ? and input is not null" +
            " union all select 'directpath',path from TO_WEBFRONTCONFIG where service_id = ? and path is not null"
            ;
    HashMap serviceIdCatch = new HashMap();
    /**
     * Keys are a service id concatenated with a page path, e.g. SVC/x.jsp; values are unused. A
     * key is added before its page is scanned, so a page that fails to read is not retried.
     */
    HashMap pageCatch = new HashMap();
    HashMap serviceIdPageCatch = new HashMap();
    
   
   

    /**
     * Set by getFunction through getFinder; getForward calls it for every page it reads.
     */
    FileFinder finder;
    DataManager dm;
    /**
     * Accumulates rows across getFunction calls on one instance.
     */
    ArrayList result = new ArrayList();
    /**
     * 菜单配置表
     */
    Collection menuList = null;
    
    /**
     * 获得所有功能模块
     * @param conn 数据库连接
     * @return Collection
     * @throws SQLException
     * @throws IOException
     */
    public Collection getFunction(Connection conn) throws SQLException,
            IOException {
        dm = DataManager.getInstance(conn);
        
        finder = getFinder();
        // Loads, ordered by FUNID, the sys_funitem entries not overridden in sys_funitem_jc, with
        // IMPLEMENTID replacing SERVICEID when present. It also loads the sys_funitem_jc entries,
        // whose LIKESERVICEID becomes a LIKE pattern by appending _%, e.g. ORD gives ORD_%.
        Collection functionColl = dm.find(functionSql, getModelName(),"TO_MENU");
        // The raw function rows are kept for getMenuList.
        menuList = functionColl;
        
        getService(functionColl);
        
       
        
        return result;
    }
    
    /**
     * 获得功能服务
     * @param functionColl 功能列表
     * @throws SQLException
     */
    private void getService(Collection functionColl)throws SQLException{
    	  // A null list adds nothing. Each function row starts its own walk at level 0 and carries
    	  // its FUNID and FUNNAME down to every row it produces.
    	  if (functionColl != null) {
        	
        	  
              String serviceid; //服务id
              String functionId;//功能编号
              String functionName;//功能名称
              String likeserviceid;//代理服务id
              
              Iterator functionIter = functionColl.iterator();
              DataObject do1;
              while (functionIter.hasNext()) {
                  do1 = (DataObject) functionIter.next();
                  serviceid = do1.getString("SERVICEID");
                  functionId = do1.getString("FUNID");
                  functionName = do1.getString("FUNNAME");
                  likeserviceid = do1.getString("LIKESERVICEID");
                  
                 
                  
                  getForward(serviceid, functionId, functionName, likeserviceid,0);
              }
              }
              
    }

    /**
     * 获得获取页面中的service id的fileFinder
     * @return FileFinder
     */
    private FileFinder getFinder() {
        FileFinder finder = new FileFinder();

        String filedefinition =
                "/cn/com/pansky/leostudio/tools/jsp-definition.xml";
        // Pattern definitions come from a classpath XML; without a SERVICE_ID definition the
        // method returns null.
        DomainConfig config = DomainConfig.getInstance(filedefinition);
        DefinitionConfig definition = config.getDefinition("SERVICE_ID");
        if (definition == null) {
            return null;
        }
        // Applied in order to each match: the first removes the serviceID=" prefix and the second
        // the closing quote, so serviceID="X1" yields X1.
        Replacer[] replace = new Replacer[] {
                             new Replacer("\\QserviceID=\"\\E", ""),
                             new Replacer("\\Q\"\\E", "")};
        finder.setReplace(replace);

        finder.setPattern(definition.getPattern());
        return finder;
    }

    /**
     * 获得模块内的页面
     * @param serviceid 功能实现服务id
     * @param functionId 功能编号
     * @param functionName 功能名称
     * @param level 级别
     * @return 是否存在
     * @throws SQLException
     */
    private boolean getForward(String serviceid, final String functionId,
                               final String functionName,
                               final String likeserviceid,
                               final int level
                               ) throws SQLException {
        // A null or empty id returns false with no rows; reaching the end returns true.
        if (StringUtil.isNull(serviceid)) {
            return false;
        } else if (serviceIdCatch.containsKey(serviceid)) {

            return false;
        }

       
       
        
        // Base row for this service. It is never added itself, only cloned into one row per
        // forward target, with the FORWARD fields and level filled in.
        final DataObject value = new DataObject("TO_FUNCTION");
        value.setString("SERVICE_ID", serviceid);

        value.setString("FUNCTION_ID", functionId);
        value.setString("FUNCTION_NAME", functionName);
       
                   
          
       
        // A function with a LIKESERVICEID pattern forwards through the worklist page to every
        // configured service id that matches it. The key of serviceid plus worklist path limits
        // this expansion to once per service.
        if(likeserviceid != null){//存在代理
        	   final String FORWARD_NAME = "default";
               final String FORWARD_PATH = "/commons/worklist.jsp";
               if(pageCatch.containsKey(new StringBuilder(serviceid).append(FORWARD_PATH).toString())){//已存在
            	   
               }else{
            	   pageCatch.put(new StringBuilder(serviceid).append(FORWARD_PATH).toString(), null);
            	    Collection serv = dm.find("select distinct service_id from TO_WEBFRONTCONFIG where service_id like ? ",likeserviceid);
            	    
            	    Iterator iter = serv.iterator();
            	    
            	    DataObject do2;
            	    while(iter.hasNext()){
            	    	 do2 = (DataObject)iter.next();
            	    	final String toserviceId = do2.getString("service_id");
            	       
                    	final DataObject function = (DataObject) value.clone();
                    	function.setString("FORWARD_NAME", FORWARD_NAME);
                    	function.setString("FORWARD_PAGE", FORWARD_PATH);
                        function.setString("FORWARD_SERVICE_ID", toserviceId);
                        function.setInt("FORWARD_LEVEL", level);
                        result.add(function);
                        // Targets reached through the pattern recurse without a pattern of their
                        // own.
                        getForward(toserviceId, functionId,functionName, null,level +1);
            	    }
               }
               
           }
        
        
        
        
        
        // Pages are both the named forwards and the input and direct paths of the service's web
        // config, as getPage returns them.
        final Collection pageColl = getPage(serviceid);

        // Tracks the target ids already handled on the current page. It is cleared before each
        // page, so a target found on two pages yields one row per page.
        HashMap serviceIdMap = new HashMap();
        if (pageColl != null) {
            String FORWARD_NAME;
            String FORWARD_PATH;

            Iterator pageIter = pageColl.iterator();
            DataObject do2;

            while (pageIter.hasNext()) {
                do2 = (DataObject) pageIter.next();

                FORWARD_NAME = do2.getString("FORWARD_NAME");

                FORWARD_PATH = do2.getString("FORWARD_PATH");

                // Rows with no path are skipped before the cache check, so they are never cached.
                if(do2.isNull("FORWARD_PATH")){//空
                	continue;
                }
                
                if (pageCatch.containsKey(new StringBuilder(serviceid).append(FORWARD_PATH).toString())) {
                    continue;
                }
                
                pageCatch.put(new StringBuilder(serviceid).append(FORWARD_PATH).toString(), null);

                try {
                    // The JSP is read from the web root plus the forward path, joined by plain
                    // concatenation. The finder returns the cleaned service ids found in it.
                    Collection serviceIdColl = finder.getValue(fileutil.
                            getSource(new StringBuilder(fileroot).append(FORWARD_PATH).toString()));
                    serviceIdColl = getNotEqual(serviceIdColl);
                    Iterator serviceIdIter = serviceIdColl.iterator();
                    serviceIdMap.clear();

                    
                   
                    while (serviceIdIter.hasNext()) {
                        String toserviceId = (String) serviceIdIter.next();
                        // Empty ids, and ids already handled on this page, are logged to standard
                        // out and skipped.
                        if (!StringUtil.isNull(toserviceId)
                            && !serviceIdMap.containsKey(toserviceId)) {

                        } else {
                            System.out.println(FORWARD_PATH + " serviceId is null. ");
                            continue;
                        }
                        serviceIdMap.put(toserviceId,null);
                  
                        final DataObject function = (DataObject) value.clone();
                        function.setString("FORWARD_NAME", FORWARD_NAME);
                        function.setString("FORWARD_PAGE", FORWARD_PATH);
                        function.setString("FORWARD_SERVICE_ID", toserviceId);
                        function.setInt("FORWARD_LEVEL", level);
                        result.add(function);
                        getForward(toserviceId, functionId,functionName, null,level +1);

                    }

                } catch (IOException ex) {
                    System.out.println(ex.getMessage());
                }

            }
        }
        return true;
    }
    
 
   
    /**
     * 获得页面
     * @param serviceid 功能实现服务id
     * @return Collection
     * @throws SQLException
     */
    private Collection getPage(String serviceid) throws SQLException{
    	// The same id binds all three placeholders, one per union branch. Rows come back as
    	// FORWARD_NAME and FORWARD_PATH pairs, with the input and direct paths named inputpath and
    	// directpath.
    	Collection pageColl = dm.find(pageSql, new String[]{serviceid,serviceid,serviceid});
    	return pageColl;
    }
    /**
     * Runs the finder against one JSP of the web application (WEB_HOME), named relative to it by the
     * first argument; the found values are discarded.
     */
    public static void main(String[] args ){
    	FileUtil fileutil = new FileUtil();
    	ServiceId  ser = new ServiceId();
    	FileFinder finder = ser.getFinder();
    	StringBuffer buffer = null;
    	try {
			// The argument is appended to the root as is, the same way getForward joins a forward
			// path.
			buffer = fileutil.getSource(ser.fileroot + args[0]);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		  finder.getValue(buffer);
    	
    }
        
    /**
     * 获得Collection中，元素不相同的Collection
     * @param serviceIdColl 含相同元素的Collection
     * @return Collection 转换后的Collection
     */
    public Collection getNotEqual(Collection serviceIdColl) {
        // Null gives null. Otherwise the result is the key set of a HashMap, so duplicates
        // collapse and input order is lost: [A, B, A] gives A and B in hash order. A null element
        // stays as one null key.
        if (serviceIdColl == null) {
            return null;
        } else {
           
            HashMap map = new HashMap();
            Iterator serviceIdIter = serviceIdColl.iterator();

            while (serviceIdIter.hasNext()) {
                String toserviceId = (String) serviceIdIter.next();
                 
                map.put(toserviceId, null);
            }                
            return map.keySet();
            

        	
        }

    }
	/**
	 * Holds the function rows from the last getFunction call, or whatever setMenuList stored; it
	 * is null before either.
	 */
	public Collection getMenuList() {
		return menuList;
	}
	public void setMenuList(Collection menuList) {
		this.menuList = menuList;
	}

   
}
