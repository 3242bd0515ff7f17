/*
 * Keeps one shared instance that reads every row of SYS_TREECONFIG. Each row becomes a TreeConfig
 * in treeConfigMap, keyed by TREEID. For each row it also creates, by reflection, the IfTreeData
 * class named in TREEDSCLASS and stores it in treeDSMap under the same id. Callers look up a
 * tree's configuration or data source by its id.
 */
package cn.com.telnovex.tree;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

public class TreeConfigInit
{
    // 树结构的数据源操作类[key(treeId),value(IfTreeData)]
    Map treeDSMap = new HashMap();
    
    //树定义的配置列表[key(treeId),value(TreeConfig)]
    Map treeConfigMap = new HashMap();

   //单实例
    private static TreeConfigInit factory;
    // 树配置是否已成功加载
    private boolean loaded = false;
    /**
     * The first call builds the instance, which loads the configuration. Later calls retry the
     * load only while the last attempt has not set loaded.
     */
    public static TreeConfigInit getInstance(){
    	if (factory==null) factory=new TreeConfigInit();
    	else if (!factory.loaded) factory.initTreeConfig();
    	return factory;
    }
    
    private TreeConfigInit(){
    	initTreeConfig();
    }

    // 从数据库加载树配置
    private void initTreeConfig() {
        String sql = "SELECT TREEID,TREEDSCLASS,TREENAME,ICONFOLDER,URL,ISNODELINK "
                     + "FROM SYS_TREECONFIG ";
        DBConnection dbc = DBConnectionHelper.getDBConnection();
        Connection conn = dbc.getConnection();
        RowSet crs = null;
        CommDao dao = null;
        try {

            dao = new CommDao(conn);
            crs = dao.commSearch(sql, null);
            // Both maps are emptied before filling, so a reload replaces earlier entries instead
            // of merging with them.
            treeConfigMap.clear();
            treeDSMap.clear();
            // 将查询结果加入到树配置清单treeConfigMap(key=TREEID,value=TreeConfig)
            while (crs.next()) {
            	TreeConfig config = new TreeConfig();
            	config.setTREEID(crs.getString("TREEID"));
            	config.setTREEDSCLASS(crs.getString("TREEDSCLASS"));
            	config.setTREENAME(crs.getString("TREENAME"));
            	config.setICONFOLDER(crs.getString("ICONFOLDER"));
            	config.setURL(crs.getString("URL"));
            	config.setISNODELINK(crs.getString("ISNODELINK"));
            	// If two rows share a TREEID, the later row overwrites the earlier one in both
            	// maps.
            	treeConfigMap.put(config.getTREEID(), config);
                // 同时初始化TREEDS
                InitTreeDS(config.getTREEID(), config.getTREEDSCLASS());
            }
            // Reached only after every row is read. Any exception leaves loaded false, so the next
            // getInstance call tries again.
            loaded = true;
        } catch (SQLException e) {
            System.err.println("加载树配置失败：" + e.toString());
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
        	// The connection is closed whether or not the load succeeded.
        	DBConnectionHelper.getDBConnection().closeConnection(conn);
        }
    }
    
    // 初始化树结构的数据操作类(TREEDS[key(treeId),value(IfTreeData)])
    private void InitTreeDS(String treeId, String treeDSClass) {
        try {
            // The named class must implement IfTreeData and have a public no-argument constructor.
            // If this fails, the error is only printed, so the tree keeps its TreeConfig but
            // getTreeDS returns null for it.
            IfTreeData tmpTreeDs = (IfTreeData) Class.forName(treeDSClass).
                                   newInstance();
            treeDSMap.put(treeId, tmpTreeDs);
        } catch (ClassNotFoundException cnfe) {
            System.err.println("树结构的数据源操作类找不到：CLASS=" + treeDSClass + "\n" +
                               cnfe.toString());
        } catch (Exception e) {
            System.err.println("树结构的数据源操作类实例化失败：" + e.toString());
        }
    }
    
    // 获取指定TREEID下的数据源操作的实例
    public IfTreeData getTreeDS(String treeId) {
        // Returns null for an unknown id or a data source that failed to load.
        return (IfTreeData) treeDSMap.get(treeId);
    }
    
    //取树的节点图标文件夹
	public String getTreeIconFolder(String treeId) {
		try {
			//从treeConfigMap中读取树配置
			TreeConfig config = (TreeConfig) treeConfigMap.get(treeId);
			// An unknown treeId yields null rather than an exception.
			if (config==null) return null; 
			return config.getICONFOLDER();
		} catch (Exception e) {
			System.err.println("取树的节点图标路径失败："+e.toString());
			return null;
		}
	}
    
	//取树配置
	public TreeConfig getTreeConfig(String treeId) {
		try {
			return (TreeConfig) treeConfigMap.get(treeId);
		} catch (Exception e) {
			System.err.println("取树配置失败："+e.toString());
			return null;
		}
	}
}
