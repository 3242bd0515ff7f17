package cn.com.telnovex.util.menu;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.grantmanager.IQueryGrant;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * 描述信息：菜单服务类，所有操作只对当前用户有效，不能操作其它用户数据
 */
public class MyQueryService {
	
	private transient Category cat = Category.getInstance(this.getClass());
	/**
	 * 操作表名
	 */
	private static String QUERY_TABLE = "SYS_ZDYFL";
	/**
	 * 表字段名称
	 */
	private static String[] SYS_ZDYFL_COLUMN ={"FLBM","CZYDM","QRYMODULE","URL","FLMC","FJFLBM","ISLEAF","CZSJ"};
	/**
	 * 用户信息 
	 */
	private UserView user = null;
	/**
	 * 初始化服务类信息，需要制定当前操作用户
	 */
	public MyQueryService(UserView pUser){
		this.user = pUser;
	}
	
	/**
	 * 自定义查询菜单查询用输入参数
	 */
	private static String[] SYS_ZDYFL_INPUTPARAM ={"FLBM","CZYDM","QRYMODULE","URL","LIKE@FLMC","FJFLBM","ISLEAF","CZSJ"};
	/**
	 * 根据输入参数查询用户查询菜单列表
	 * @param  Map pMap 系统菜单实体
	 * @return List
	 */
	public List qryMyQueryMenuList(Map pMap ){
		return qryMyQueryMenuList(pMap,null,null,null);
	}
	
	/**
	 * 根据输入参数查询用户查询菜单列表
	 * @param  String pTable(查询表名称)
	 * @param  Map pMap 系统菜单实体
	 * @param  String[] pColumn 查询表字段
	 * @param  String[] pInputParam 输入参数
	 * @return List
	 */
	public List qryMyQueryMenuList(Map pMap,String pTable,String[] pColumn,String[] pInputParam){
		if(EbisStringUtils.isEmpty(pTable)){
			pTable = this.QUERY_TABLE;
		}
		if(pColumn==null ){
			pColumn = this.SYS_ZDYFL_COLUMN;
		}
		if(pInputParam==null){
			pInputParam = SYS_ZDYFL_INPUTPARAM;
		}
		ArrayList  sysMenuList = new ArrayList();
		// A null or empty map returns an empty list without opening a connection, so no filter
		// never means all rows.
		if(pMap==null || pMap.size()<=0){
			return sysMenuList;
		}
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			String sql = SqlParser.parseToQuery(pMap, pTable, pColumn, pInputParam);
			sysMenuList = (ArrayList)dataMgr.find(sql);
			//采用公共权限验明正身
			IQueryGrant queryGrant =(IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.MyQuerySerGrantImpl");
			// The grant check replaces the raw result. Exceptions in this block are only logged at
			// debug level and are never rethrown.
			sysMenuList = (ArrayList) queryGrant.checkFuncGrant(sysMenuList,user);
			}catch(Exception e){
				cat.debug("菜单查询失败:"+e.getMessage());
				sysMenuList = new ArrayList();
			}finally{
				try{
					SqlParser.close(null,conn);
				}catch(Exception ee){
					cat.debug("关闭数据库连接失败:"+ee.getMessage());
				}
			}
		return sysMenuList;
	}
	
	/**
	 * 根据输入参数查询用户查询功能数量
	 * @param  String pTable(查询表名称)
	 * @param  Map pMap 系统菜单实体
	 * @param  String[] pColumn 查询表字段
	 * @param  String[] pInputParam 输入参数
	 * @return int
	 */
	public int qryMyQueryMenuCount(Map pMap,String pTable,String[] pColumn,String[] pInputParam){
		if(EbisStringUtils.isEmpty(pTable)){
			pTable = this.QUERY_TABLE;
		}
		if(pColumn==null ){
			// The alias must stay "count", because the row is read back with getInt("count").
			pColumn =new String[]{"count(*) count"};
		}
		if(pInputParam==null){
			pInputParam = SYS_ZDYFL_INPUTPARAM;
		}
		if(pMap==null || pMap.size()<=0){
			return 0;
		}
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			String sql = SqlParser.parseToQuery(pMap, pTable, pColumn, pInputParam);
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			Collection cs=dataMgr.find(sql);
			// No row gives 0, the same as a failure.
			if(cs==null || !cs.iterator().hasNext()) return 0;
			DataObject obj = (DataObject)cs.iterator().next();
			return obj.getInt("count");
			}catch(Exception e){
				cat.debug("菜单查询失败:"+e.getMessage());
			}finally{
				try{
					SqlParser.close(null, null, conn);
				}catch(Exception ee){
					cat.debug("关闭数据库连接失败:"+ee.getMessage());
				}
			}
		return 0;
	}
	/**
	 * 添加自定义查询根目录和自定义查询类别
	 * @param  Map pMap 字段所对应的输入字段实体 包含字段:URL
	 * @param  String pCZYDM 操作员代码
	 * @param  String pFJFLBM 父分类编码
	 * @param  String pQRYMODULE  查询模块  
	 * @return int 成功数
	 */
	public int insertMyQueryMenu(Map pMap,String pCZYDM,String pFJFLBM,String pQRYMODULE){
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		int addCount = 0;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			// The new FLBM is '0' joined to the highest sibling code plus one, among rows with the
			// same operator, parent and module, codes compared as numbers (a.flbm+0), so '010' ranks
			// above '09'. For example, a highest code of '05' gives 5+1, so
			// '06'. With no siblings, max is null, null+1 stays null, and Oracle's '0'||null gives
			// '0'. An aggregate without GROUP BY always returns one row, so one row is inserted.
			String sql = "insert into sys_zdyfl select  '0'||(max(a.flbm+0)+1) ,?,?,?,?,?,?,? from sys_zdyfl a  where a.czydm='"+SqlParser.escape(pCZYDM)+"'" +
					" and a.fjflbm='"+SqlParser.escape(pFJFLBM)+"' and a.QRYMODULE='"+SqlParser.escape(pQRYMODULE)+"' " ;
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			//第一列编码由SQL生成，其余列依次取自pMap，最后一列为操作时间
			String[] tmpData = new String[this.SYS_ZDYFL_COLUMN.length - 1];
			for(int i=1; i <this.SYS_ZDYFL_COLUMN.length - 1; i++){
				if(pMap.get(this.SYS_ZDYFL_COLUMN[i]) != null && !EbisStringUtils.isEmpty((pMap.get(this.SYS_ZDYFL_COLUMN[i])).toString())){
					tmpData[i-1] = (pMap.get(this.SYS_ZDYFL_COLUMN[i])).toString();
				}
			}
			tmpData[this.SYS_ZDYFL_COLUMN.length - 2] = DateStyle.getSystemDate().getDataStringToDate();
			addCount = dataMgr.update(sql,tmpData);
			}catch(Exception e){
				cat.debug("菜单树添加失败:"+e.getMessage());
				addCount = 0;
			}finally{
				try{
					SqlParser.close(null,conn);
				}catch(Exception ee){
					cat.debug("关闭数据库连接失败:"+ee.getMessage());
				}
			}
		return addCount;
	}
	
	/**
	 * 添加自定义查询子目录
	 * @param  Map pMap 字段所对应的输入字段实体
	 * @return int 成功数
	 */
	public int insertMyQueryMenu(Map pMap){
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		PreparedStatement ps = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			String sql = SqlParser.parseToInsert(QUERY_TABLE,SYS_ZDYFL_COLUMN);
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			// All eight columns bind in order, FLBM included, so the caller must supply the code.
			// The last slot is always set to the current time.
			String[] tmpData = new String[this.SYS_ZDYFL_COLUMN.length];
			for(int i=0; i <this.SYS_ZDYFL_COLUMN.length - 1; i++){
				if(pMap.get(this.SYS_ZDYFL_COLUMN[i]) != null && !EbisStringUtils.isEmpty((pMap.get(this.SYS_ZDYFL_COLUMN[i])).toString())){
					tmpData[i] = (pMap.get(this.SYS_ZDYFL_COLUMN[i])).toString();
				}
			}
			tmpData[this.SYS_ZDYFL_COLUMN.length - 1] = DateStyle.getSystemDate().getDataStringToDate();
			return dataMgr.update(sql,tmpData);
			}catch(Exception e){
				cat.debug("添加菜单目录失败:"+e.getMessage());
				return 0;
			}finally{
				try{
					SqlParser.close(ps,conn);
				}catch(SQLException e){
					cat.debug("关闭数据库连接失败:"+e.getMessage());
				}
			}
	}

	/**
	 * 删除查询类别小节点
	 * @param  Map pMap 删除条件
	 * @param  String[] pInputParam 输入参数
	 * @return int
	 */
	public int delMyQueryMenu(Map pMap,String[] pInputParam){
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			// Every name in pInputParam must map to a non-null value in pMap, or building fails
			// and 0 is returned. All conditions are equality.
			String sql = SqlParser.parseToDelete(pMap,QUERY_TABLE,pInputParam);
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			return dataMgr.delete(sql,null);
			}catch(Exception e){
				cat.debug("删除菜单数据失败:"+e.getMessage());
				return 0;
			}finally{
				try{
					SqlParser.close(null,conn);
				}catch(SQLException e){
					cat.debug("关闭数据库连接失败:"+e.getMessage());
				}
			}
	}
	
	
	/**
	 * 级联删除查询类别
	 * @return int
	 */
	public int delMyQueryMenuPrior(Map pMap){
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			// Oracle hierarchical delete that starts at the given FLBM and follows rows whose
			// FJFLBM equals a parent's FLBM, so the node and all its descendants are removed. The
			// operator and module filter applies after the tree is walked. A missing CZYDM,
			// QRYMODULE or FLBM key throws, and 0 is returned.
			String sql="delete from sys_zdyfl " +
					"where rowid in(select rowid from sys_zdyfl s where s.czydm='"+SqlParser.escape(pMap.get("CZYDM").toString())+"' and s.qrymodule='"+SqlParser.escape(pMap.get("QRYMODULE").toString())+"' " +
					" start with FLBM = '"+SqlParser.escape(pMap.get("FLBM").toString())+"' connect by prior FLBM = FJFLBM)";
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			return dataMgr.delete(sql,null);
			}catch(Exception e){
				cat.debug("删除菜单数据失败:"+e.getMessage());
				return 0;
			}finally{
				try{
					SqlParser.close(null,conn);
				}catch(SQLException e){
					cat.debug("关闭数据库连接失败:"+e.getMessage());
				}
			}
	}

	/**
	 * 修改自定义查询类别节点
	 * @param  String pFLBM 分类编码 
	 * @param  String pCZYDM 操作员代码
	 * @param  String pQRYMODULE  查询模块  
	 * @param  String pFLMC 分类名称
	 * @return int
	 */
	public int modifyMyQueryMenu(String pFLBM,String pCZYDM,String pQRYMODULE,String pFLMC){
		DBConnectionMgr   dbConMgr = null;
		Connection conn = null;
		try{
			dbConMgr = new DBConnectionMgr();
			conn = dbConMgr.getConnection();
			// Only FLMC changes. Returns the rows updated, or 0 when none match or on failure.
			String sql = "update "+QUERY_TABLE+" set FLMC='"+SqlParser.escape(pFLMC)+"' where " +
							" FLBM='"+SqlParser.escape(pFLBM)+"' and CZYDM='"+SqlParser.escape(pCZYDM)+"' and QRYMODULE='"+SqlParser.escape(pQRYMODULE)+"' ";
			DataManagerWapper dataMgr = new DataManagerWapper(conn,user);
			return dataMgr.update(sql,null);
			}catch(Exception e){
				cat.debug("修改菜单数据失败:"+e.getMessage());
				return 0;
			}finally{
				try{
					SqlParser.close(null,conn);
				}catch(SQLException e){
					cat.debug("关闭数据库连接失败:"+e.getMessage());
				}
			}
	}
	
}
