/*
 * A servlet that takes a query statement (dscnt) and a dataset id (qryid) and records the
 * statement's new input parameters and output fields in two parameter tables, skipping any id
 * already stored for that dataset. doPost opens a connection into the shared conn field and wraps
 * it with the request's user view in a DataManagerWapper. It then runs spitParamIn before
 * spitParamOut, and each of these queues and inserts its own batch. doPost is synchronized, so
 * requests on one servlet instance take turns using conn, which is closed in finally; any failure
 * only sets a 500 status.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.qrydef.transaction.util.QueryParameterHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: e5定义平台
 * </p>
 *
 * <p>
 * Description:查询定义 数据集管理
 * </p>
 *
 */
public class SelectParamTran extends HttpServlet {
    Connection conn;
    /**
     * Both table names are resolved once per servlet instance and reused in every lookup and
     * insert below.
     */
    String paramInTableName = QryContent.check("QRYDSIN");
    String paramOutTableName = QryContent.check("QRYDSOUT");

    public synchronized void doPost(HttpServletRequest request, HttpServletResponse response) {
        try {
            String dscnt = request.getParameter("dscnt");
            String qryid = request.getParameter("qryid");

            /* Setting Response Information */
            PrintWriter out = response.getWriter();
            // The connection must exist before the DataManagerWapper is built, because the wrapper
            // is handed conn directly.
            this.dbConnection();
            DataManagerWapper dm = new DataManagerWapper(conn,(UserView) ContextHelper.getUserView(request));
            //输入
            spitParamIn(dscnt,qryid,dm);
            //输出
            spitParamOut(dscnt,qryid,dm);
            // The body is always empty, so a caller learns of success or failure only from the
            // status code.
            String outStr="";
            out.print(outStr);
        } catch (Exception e) {
        	e.printStackTrace();
        	response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            try {
                this.closeDB();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) {
    	doPost(request,response);
    }

    /*
     * 拆分输入参数
     */
    public void spitParamIn(String sql,String qryid,DataManagerWapper dm) throws GeneralException {
    	// Input parameters are split only when the first '?' sits past position 0, so a statement
    	// without placeholders adds no rows.
    	if(sql.indexOf("?")>0){
            try {
                String selsql = "select paraid from " +paramInTableName+ " where DSID=?";
                // Rows already stored for this dataset serve both the duplicate check and the
                // numbering of new rows.
                ArrayList list = (ArrayList)dm.find(selsql,new String[]{qryid});
                int i = sql.split("\\?").length - (sql.endsWith("?")?0:1);
                // The text after the first WHERE (matched in upper case) is cut at each '?'. For
                // example, " T.X = ? AND Y = ?" gives " T.X = " and " AND Y = ", since split drops
                // the trailing empty piece.
                String[] parainArray = sql.substring(sql.toUpperCase().indexOf("WHERE")+5).split("\\?");
                ArrayList noexistParam = new ArrayList();
                for(int n=0;n<parainArray.length;n++){
                	parainArray[n]=QueryParameterHelper.ParaInSplit(parainArray[n]);
                	// Only the part after the first dot is kept, so a qualified name such as "T.X"
                	// is stored as "X".
                	if(parainArray[n].indexOf(".")!=-1){
                		parainArray[n] = parainArray[n].substring(parainArray[n].indexOf(".")+1).trim();
                	}
                	// Empty pieces are skipped, and a name is queued only when no stored row has
                	// an equal PARAID.
                	if(parainArray[n]!=null && !"".equals(parainArray[n])){
                		if(!isExistPara(list,parainArray[n])){
                			noexistParam.add(parainArray[n]);
                		}
                	}
                }
                for(int m = 0;m<noexistParam.size();m++){
                	String param = noexistParam.get(m).toString();
                    DataObject parain = new DataObject(paramInTableName);
                    parain.setString("DSID",qryid);
                    // Numbering continues after the stored rows: with 3 rows already stored, the
                    // new ones get PARANUM 4, 5 and so on.
                    parain.setInt("PARANUM",(list.size()+m+1));
                    parain.setString("HASCODE","2");
                    parain.setString("PROPARA","2");
                    parain.setString("PARAID",param);
                    dm.addBatch(parain);
                }
                // insertBatch runs even when nothing was queued.
                dm.insertBatch();
            }catch (Exception e) {
                // Any failure in the lookup or insert reaches doPost as a GeneralException.
                throw GeneralExceptionHandler.Handle(e);
            }
        }
    }

   /**
     * 拆分拆出参数
     * @param sql
     * @param qryid
     * @param dm
     * @throws GeneralException
     */
    public void spitParamOut(String sql,String qryid,DataManagerWapper dm) throws GeneralException {
        // The whole statement is upper-cased first, so stored FIELD and PARAID values are upper
        // case.
        sql = sql.toUpperCase();
        // The select list is the text between the first SELECT and the first FROM. For example,
        // "select a.id, b.nm as name from t" gives "A.ID, B.NM AS NAME".
        String sfield = sql.substring(sql.indexOf("SELECT")+6,sql.indexOf("FROM")).trim();
        try {
        	if(!sfield.equals("")){
                String selsql = "select paraid from " +paramOutTableName+ " where DSID=?";
                ArrayList list = (ArrayList)dm.find(selsql,new String[]{qryid});
                String[] fieldsplit = sfield.split(",");
                ArrayList noexistParam = new ArrayList();
                for(int j=0;j<fieldsplit.length;j++){
                	// An alias after " AS " becomes the name, so "B.NM AS NAME" gives "NAME",
                	// while "A.ID" stays as it is.
                	if(fieldsplit[j].indexOf(" AS ")>0){
                		fieldsplit[j] = fieldsplit[j].substring(fieldsplit[j].indexOf(" AS ")+4).trim();
                	}else{
                		fieldsplit[j] = fieldsplit[j].trim();
                	}
                	// The duplicate check drops the qualifier ("A.ID" is checked as "ID"), but the
                	// queued value keeps it for FIELD and SORTFIELD.
                	if(!isExistPara(list,fieldsplit[j].substring(fieldsplit[j].indexOf(".")+1).trim())){
                		noexistParam.add(fieldsplit[j]);
                	}
                }
                for(int m = 0;m<noexistParam.size();m++){
                	String param = noexistParam.get(m).toString();
                    DataObject paraout = new DataObject(paramOutTableName);
                    paraout.setString("DSID",qryid);
                    paraout.setInt("PARANUM",(list.size()+m+1));
                    paraout.setString("FIELD",param);
                    paraout.setString("SORTFIELD",param);
                    paraout.setString("HASCODE","2");
                    paraout.setString("ISSORT","2");
                    // PARAID keeps only the text after the first dot, matching the form used in
                    // the duplicate check.
                    paraout.setString("PARAID",param.substring(param.indexOf(".")+1).trim());
                    dm.addBatch(paraout);
                }
                dm.insertBatch();
            }
        }catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    /*
     * 获取数据库连接
     */
    private void dbConnection() throws GeneralException {
        try {
            // Each call builds a new DBConnectionMgr and overwrites conn; a failure is rethrown as
            // a GeneralException.
            DBConnectionMgr dm=new DBConnectionMgr();
            this.conn = dm.getConnection();
        } catch (Exception ex) {
            throw GeneralExceptionHandler.Handle(ex);
        }
    }
    /*
     * 关闭数据库连接
     */
    private void closeDB() throws Exception{
        // Closing is skipped when no connection was obtained.
        if (this.conn != null) {
            this.conn.close();
        }
    }
    /*
     * 是否已经存在此参数
     */
    private boolean isExistPara(ArrayList list,String para){
    	// This is a linear scan with exact, case-sensitive matching; it returns false for an empty
    	// list, and rows whose PARAID is null or empty never match.
    	boolean isExist = false;
    	DataObject row;
    	String paramID;
    	for(int m = 0;m<list.size();m++){
    		row = (DataObject)list.get(m);
            paramID = row.getString("PARAID");
            if(paramID!=null && !"".equals(paramID)){
            	if(paramID.equals(para)){
            		isExist = true;
            		break;
            	}
            }
    	}
    	return isExist;
    }
}
