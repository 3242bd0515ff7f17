/*
 * Builds the list of box entries (QueryView) that the current user sees for a class, after an
 * optional add or delete of the user's QRYENJOY entry. The steps run in order: the add or delete,
 * then loading the user's QRYPERSON type '002' box ids, then the class query, then filtering its
 * rows against those ids. Finally it appends the survivors to the context's qrySerList and
 * qryList. A class id of "xx" lists the user's QRYENJOY boxes and "yy" lists unreleased boxes; any
 * other value lists the class's released boxes minus the user's type '003' exclusions. A single ps
 * variable is reused for each statement, and everything still open is closed in finally.
 */
package cn.com.telnovex.e5s.query.module.QryBoxList;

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

public class QryBoxListImpl implements QryBoxListOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryBoxListImpl() {
    }

    public void execute(QueryModuleContext context) throws GeneralException {        
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        ArrayList arrList = new ArrayList();;
        ArrayList arrList1 =  new ArrayList();;
        ArrayList arrList2 = new ArrayList();;
        QueryView queryView =null;
        // The prefix is computed once for the user and put in front of every table name below.
        String tablePrefix=QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser());
        // The left join keeps boxes that have no class row; for those, CLSNME comes back null.
        String sSql = "select a.BOXID,a.BOXNAME,a.REMARK,a.QRYSERID,a.CLSID,b.CLSNME FROM "
            +     tablePrefix+ "QRYBOXDEF a left join "
            +     tablePrefix+ "QRYBOXCLS b"
            +     " on a.CLSID=b.CLSID where  a.CLSID = ? and "
            +     "       RELESTAT = '1' and "
            +     "       BOXID NOT IN (SELECT N1 FROM "
            +     tablePrefix+ "QRYPERSON WHERE TYPE = '003' AND USER_ID = ? ) "
            +     "   ORDER BY BOXID" ;
        // Type '002' rows list the box ids the user may see, and they act as a whitelist further
        // down.
        String sSql1 = "SELECT N1 FROM " + tablePrefix +"QRYPERSON WHERE USER_ID = ? and TYPE = '002'";
        // The "xx" query ignores release state, returns a blank class name, and takes the user id
        // as its only parameter.
        if(context.getClassId() != null && context.getClassId().equals("xx"))
            sSql = "SELECT  a.BOXID,a.BOXNAME,a.REMARK,a.QRYSERID,a.CLSID,' ' CLSNME  FROM "
            +     tablePrefix+ "QRYBOXDEF a WHERE BOXID IN (SELECT QRYID FROM "
            +    tablePrefix+  "QRYENJOY WHERE USERID = ? ) " 
            +    "ORDER BY BOXID";
        // The "yy" query takes no parameters.
        if(context.getClassId() != null && context.getClassId().equals("yy"))
            sSql = "select  a.BOXID,a.BOXNAME,a.REMARK,a.QRYSERID,a.CLSID,' ' CLSNME  FROM "
            +    tablePrefix+  "QRYBOXDEF a WHERE (a.RELESTAT is null or a.RELESTAT = '0') ORDER BY BOXID";
        // The string stays empty unless oper is "add" or "delete", so the length test below skips
        // the write.
        String clString="";
        // query id bound as the second parameter of the add/delete statement
        String clQryId=null;
        // "add" inserts context.getBoxId(), and "delete" removes context.getBoxId().
        if (context.getOper() != null && context.getOper().equals("add")){
            clString = "INSERT INTO "+ tablePrefix+ "QRYENJOY(USERID,QRYID) VALUES(?,?)";
            clQryId = context.getBoxId();
        }
        if (context.getOper() != null && context.getOper().equals("delete")){
            clString = "DELETE FROM "+ tablePrefix+ "QRYENJOY WHERE USERID = ? and QRYID = ? ";
            clQryId = context.getBoxId();
        }
        try {
                arrList = new ArrayList();
                if(clString != null && clString.length() > 5) 
                {
                    // Any failure of the add or delete is printed and ignored, so the listing
                    // still runs.
                    try{
                    ps = context.getConnection().prepareStatement(clString);
                    // From here on the user must be non-null, because every statement binds its
                    // user id.
                    ps.setString(1,context.getUser().getUserId());
                    ps.setString(2,clQryId);
                    ps.execute();
                    }catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // This closes the add/delete statement before ps is reassigned; it is still null
                // if no write was attempted.
                if (ps != null)
                    ps.close();
                ps = context.getConnection().prepareStatement(sSql1);
                ps.setString(1,context.getUser().getUserId());
                rs1 = ps.executeQuery();
              
                while(rs1.next()) {
                    arrList1.add(rs1.getString("N1"));
                }
                // A size of zero means the user has no whitelist rows, and then every row from the
                // main query is kept.
                int size1 = arrList1.size();  
                ps.close();
                ps = context.getConnection().prepareStatement(sSql);
                // A null class id also takes this branch and is bound as-is, together with the
                // user id.
                if(!"xx".equals(context.getClassId()) && !"yy".equals(context.getClassId()))
                {
                    ps.setString(1,context.getClassId());
                    ps.setString(2,context.getUser().getUserId());
                }
                // "yy" matches neither branch, which fits its parameterless query.
                if(context.getClassId() != null && context.getClassId().equals("xx"))
                {
                    ps.setString(1,context.getUser().getUserId());
                }
                rs = ps.executeQuery();
                String id;
                while (rs.next()) {
                    // qryId and boxid both hold BOXID, and qryId is the value compared against the
                    // whitelist.
                    String qryId = rs.getString("BOXID");

                    String boxid = rs.getString("BOXID");
                    String boxname = rs.getString("BOXNAME");
                    
                    queryView = new QueryView();
                    
                    queryView.setBoxId(rs.getString("BOXID"));
                    queryView.setBoxName(rs.getString("BOXNAME"));
                    queryView.setQueryName(rs.getString("BOXNAME"));
                    String remark = rs.getString("REMARK");
                    // A blank or null remark falls back to the box name.
                    if(remark == null || remark.trim().equals("")) remark = rs.getString("BOXNAME");
                    queryView.setRemark(remark);
                    // The query id field receives QRYSERID, not BOXID.
                    queryView.setQueryId(rs.getString("QRYSERID"));
                    queryView.setClassId(rs.getString("CLSID"));
                    queryView.setClassName(rs.getString("CLSNME"));
                    
                    // Every entry built here gets box flag "1". The setters that follow rewrite
                    // the same box id and name already set above.
                    queryView.setBoxFlag("1");
                    queryView.setBoxId(boxid);
                    queryView.setBoxName(boxname);
                    
                    
                    // For example, with whitelist [B1,B3] and rows B1, B2, B3, only B1 and B3 are
                    // kept; an empty whitelist keeps all three.
                    if(size1 > 0)
                    {
                        for(int k=0;k<size1;k++)
                        {
                            id = (String)arrList1.get(k);
                            if(id.equals(qryId)){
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
            // The same QueryView objects are appended to both lists when each one is present.
            if (context.getQrySerList() != null) {
                context.getQrySerList().addAll(arrList);
            }
            if (context.getQryList() != null) {
                context.getQryList().addAll(arrList);
            }
        } catch (SQLException sqle) {
            throw GeneralExceptionHandler.Handle(sqle);
        } finally {
            // Errors while closing are ignored so that they cannot hide the outcome of the main
            // work.
            try {
                if (rs != null)
                    rs.close();
                if (rs1 != null)
                    rs1.close();
                if (rs2 != null)
                    rs2.close();
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
            }
        }
    }
}
