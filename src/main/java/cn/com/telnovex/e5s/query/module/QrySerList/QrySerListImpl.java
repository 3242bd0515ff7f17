/*
 * Builds the list of query services for the current user, optionally first adding or removing one
 * entry in the user's QRYENJOY rows. The context's class id chooses the listing. "xx" gives the
 * services in the user's QRYENJOY rows, and "yy" gives every service whose RELESTAT is null or
 * '0'. Any other value gives the class's services with RELESTAT '1', minus those the user has
 * under QRYPERSON type '003'. A second query loads the user's type '002' SERIDs, and when that
 * list is non-empty only listed services are kept. The result is set as both service lists on the
 * context. Statements and result sets are local and are closed in the finally block.
 */
package cn.com.telnovex.e5s.query.module.QrySerList;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 *  <p>Title: 获取服务名称</p>
 *  <p>Description: 获取用户可用的查询服务列表</p>
 */

public class QrySerListImpl implements QrySerListOif
{
    protected transient Category cat = Category.getInstance(this.getClass());

    /**
     * Description: 获取服务名称
     * @param context QueryModuleContext
     * @throws GeneralException
     */
    public void execute(QueryModuleContext context) throws GeneralException
    {
        PreparedStatement ps=null;
        ResultSet rs=null;
        ResultSet rs1=null;
        ResultSet rs2=null;
        ArrayList arrList = new ArrayList();
        ArrayList arrList1 = new ArrayList();
        QueryView queryView =null;
        String tablePrefix  =  QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser());
        // Needs a user. There is no "Guest" fallback here, unlike the log modules.
        String userId = context.getUser().getUserId();
        // The left join keeps services with no matching QRYSERCLS row, and their CLSNME comes back
        // null.
        String sSql = new StringBuilder("select a.SERID,a.SERNAME,a.REMARK,a.QRYID,a.CLSID,b.CLSNME FROM ").
        		append(tablePrefix).
        		append("QRYSERDEF a left join ").
        		append(tablePrefix).
        		append("QRYSERCLS b").
        		append(" on a.CLSID=b.CLSID where  a.CLSID = ? and ").
        		append("       RELESTAT = '1' and ").
        		append("       SERID NOT IN (SELECT N1 FROM ").
        		append(tablePrefix).
        		append("QRYPERSON WHERE TYPE = '003' AND USER_ID = ? ) ").
        		append("   ORDER BY SERID").toString();

        // QRYPERSON rows of type '002' give the allow-list of SERIDs used to filter the listing
        // below.
        String sSql1 = new StringBuilder("SELECT N1 FROM ").
        		append(tablePrefix).
        		append("QRYPERSON WHERE USER_ID = ? and TYPE = '002'").toString();

        //查看用户可使用服务，总提供
        if (context.getClassId() != null && context.getClassId().equals("xx"))
        {
            // A literal blank CLSNME keeps the same columns as the default query, so the row
            // mapping below works for every mode.
            sSql = new StringBuilder("SELECT  a.SERID,a.SERNAME,a.REMARK,a.QRYID,a.CLSID,' ' CLSNME  FROM ").
            		append(tablePrefix).
            		append("QRYSERDEF a WHERE SERID IN (SELECT QRYID FROM ").
            		append(tablePrefix).
            		append("QRYENJOY WHERE USERID = ? ) ORDER BY SERID").toString();
        }

        //查看所有服务，准备赋权
        if (context.getClassId() != null && context.getClassId().equals("yy"))
        {
            // This query has no placeholders, so nothing is bound for "yy" below.
            sSql =new StringBuilder("select  a.SERID,a.SERNAME,a.REMARK,a.QRYID,a.CLSID,' ' CLSNME  FROM ").
            		append(tablePrefix).
            		append("QRYSERDEF a WHERE (a.RELESTAT is null or a.RELESTAT = '0') ORDER BY SERID").
            		toString();
        }
        //用户添加服务
        String clString = "";
        // Both changes take the user id and the context's service id and run before the listing,
        // so an "xx" listing already shows the change.
        if (context.getOper() != null && context.getOper().equals("add"))
        {
            clString =new StringBuilder("INSERT INTO ").
            		append(tablePrefix).
            		append("QRYENJOY(USERID,QRYID) VALUES(?,?)").
            		toString();
        }
        //用户删除服务
        if (context.getOper() != null && context.getOper().equals("delete"))
        {
            clString =new StringBuilder("DELETE FROM ").
            		append(tablePrefix).
            		append("QRYENJOY WHERE USERID = ? and QRYID = ? ").toString();
        }
        try
        {
            arrList = new ArrayList();
        	// With no recognised oper, clString stays empty and the length check skips the change.
        	if (clString != null && clString.length()>5)
            {
                // An error in the add or delete is printed and ignored, so the listing still runs.
                try
				{
					ps = context.getConnection().prepareStatement(clString);
					ps.setString(1, userId);
					ps.setString(2, String.valueOf(context.getSerId()));
					ps.execute();
				}
                catch(Exception ddd)
				{
                	ddd.printStackTrace();
				}
            }
            // The change statement is closed before ps is reused for the allow-list query.
            if (ps != null)
            {
                ps.close();
            }
            ps = context.getConnection().prepareStatement(sSql1);
            ps.setString(1, userId);
            rs1 = ps.executeQuery();
            while (rs1.next())
            {
                arrList1.add(rs1.getString("N1"));
            }

            // A size of 0 means no allow-list, and every row from the listing is kept.
            int size1 = arrList1.size();
            ps.close();
            ps = context.getConnection().prepareStatement(sSql);
            // Any class id other than "xx" or "yy", null included, uses the default query, which
            // binds the class id and then the user id.
            if (!"xx".equals(context.getClassId()) && !"yy".equals(context.getClassId()))
            {
                ps.setString(1, context.getClassId());
                ps.setString(2, userId);
            }
            if (context.getClassId() != null && context.getClassId().equals("xx"))
            {
                ps.setString(1, userId);
            }

            rs = ps.executeQuery();
            while (rs.next())
            {
            	// SERID, not QRYID, is what gets compared with the allow-list entries.
            	String qryId = rs.getString("SERID");
            	queryView = new QueryView();
                queryView.setSerId(rs.getString("SERID"));//服务ID（查询服务级别ID）
                queryView.setSerName(rs.getString("SERNAME"));//服务名称
                queryView.setQueryName(rs.getString("SERNAME"));
                String remark=rs.getString("REMARK");
                // A null or blank REMARK falls back to SERNAME, so each entry has a description.
                if (remark==null||remark.trim().equals(""))
                {
                    remark=rs.getString("SERNAME");
                }
                queryView.setRemark(remark);//服务描述

                queryView.setQueryId(rs.getString("QRYID"));//指定查询ID
                queryView.setClassId(rs.getString("CLSID"));//场景号
                queryView.setClassName(rs.getString("CLSNME"));//场景名称


                //有可用服务限制时，只保留列表中的服务
                if(size1>0)
                {
                	 // Linear scan per row. With an allow-list of S1 and S3 and rows S1, S2, S3,
                	 // only S1 and S3 are kept, still in SERID order.
                	 for(int k=0;k<size1;k++)
                     {
                         String id = (String)arrList1.get(k);
                         if(id.equals(qryId))
                         {

                             arrList.add(queryView);
                             break;
                         }
                     }
                }
                else
                {
                	 arrList.add(queryView);
                }


            }


            // The same list object is given to both setters, so a change made through one is seen
            // through the other.
            context.setQrySerList(arrList);
            context.setQryList(arrList);

        }

        catch (SQLException sqle)
        {
            // The SQLException is converted and thrown after the finally block has closed the
            // resources.
            throw GeneralExceptionHandler.Handle(sqle);
        }
         finally
        {
            // Close errors are ignored so they cannot replace the result or the exception being
            // thrown.
            try
            {
                if(rs!=null)
                {
                    rs.close();
                }
                if(rs1!=null)
                {
                    rs1.close();
                }
                if(rs2!=null)
                {
                    rs2.close();
                }
                if(ps!=null)
                {
                    ps.close();
                }
            }
            catch(Exception e)
            {}
        }
    }

}
