/*
 * Builds the list of query definitions for the current user. Before that, it can add the given
 * query to the user's QRYENJOY rows or remove it. The class id selects the list. An ordinary id
 * lists queries in that class that are released with QRYFLAG '1', minus ids the user has under
 * QRYPERSON type '003'. "xx" lists the ids in the user's QRYENJOY rows, and "yy" lists unreleased
 * ones. When the user has QRYPERSON rows of type '002', only those ids are kept. The list goes to
 * the context, and the statements and result sets are closed at the end.
 */
package cn.com.telnovex.e5s.query.module.QryList;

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
 *
 * 查询定义列表
 *
 */
public class QryListImpl implements QryListOif
{
    /**
     * log4j category named after the runtime class.
     */
    protected transient Category cat = Category.getInstance(getClass());

    /**
     * 获取查询列表，包括查询编号和查询名称。
     * */
	public void execute(QueryModuleContext ctx)
			throws GeneralException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		ArrayList arrList = null;
		ArrayList arrList1 = new ArrayList();// 存储个人关注查询列表
		ArrayList s1 = new ArrayList();
		QueryView queryView = null;
        String  tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(ctx.getUser());
		 String sSql = "SELECT a.CLSID AS CLSID,"
			+ "CLSNME,QRYID,QRYNME,QRYCNT,PGENME,LNELMT,HASDTL,REMARK,"
			+ "DATA_PART_ID,PAGETYPE," 
			+ "QRYFLAG,CHKFLAG,DTLURL,SHOWTYPE,CHARTTYPE,"
			+ "CHARTWIDTH,CHARTHEIGHT,SHOWURL,QRYTYPE,CREATOR  " + "FROM "
			+ tablePrefix + "QRYCLS a right join "+tablePrefix+"QRYDEF b "
			+ " on a.CLSID = b.CLSID  "
			+ " WHERE b.CLSID = ? AND "
			+ "b.RELESTAT = '1' "
			+ " AND b.QRYFLAG = '1' "
			+ "   AND b.QRYID NOT IN (SELECT N1 FROM "+tablePrefix+"QRYPERSON WHERE TYPE = '003' AND "
			+ "USER_ID = ? ) "
			+ "   ORDER BY QRYID";

		// 个人关注查询
		String sSql1 = "SELECT N1 FROM "+tablePrefix+"QRYPERSON WHERE USER_ID = ? and TYPE = '002'";
		// The "xx" select takes its id list from QRYENJOY and needs the user id as its only
		// parameter; CLSNME is an empty constant here.
		if (ctx.getClassId() != null&& ctx.getClassId().equals("xx")) {
			sSql = "SELECT CLSID,'' CLSNME,QRYID,QRYNME,QRYCNT,PGENME,LNELMT,"
					+ "HASDTL,REMARK,DATA_PART_ID,PAGETYPE,"
					+ "QRYFLAG,CHKFLAG,DTLURL,SHOWTYPE,CHARTTYPE,"
					+ "CHARTWIDTH,CHARTHEIGHT,SHOWURL,QRYTYPE,CREATOR " + "FROM "
					+tablePrefix+ "QRYDEF " + "WHERE QRYFLAG = '1' "
					+ "AND QRYID IN (SELECT QRYID FROM "+tablePrefix+"QRYENJOY WHERE USERID = ? ) "
					+ "ORDER BY QRYID";
		}
		// The "yy" select has no parameters and keeps rows whose RELESTAT is null or '0'.
		if (ctx.getClassId() != null&& ctx.getClassId().equals("yy")) {
			sSql = "SELECT CLSID,'' CLSNME,QRYID,QRYNME,QRYCNT,PGENME,LNELMT,"
					+ "HASDTL,REMARK,DATA_PART_ID,PAGETYPE,"
					+ "QRYFLAG,CHKFLAG,DTLURL,SHOWTYPE,CHARTTYPE,"
					+ "CHARTWIDTH,CHARTHEIGHT,SHOWURL,QRYTYPE,CREATOR " + "FROM "
					+tablePrefix+ "QRYDEF " + "WHERE QRYFLAG = '1' "
					+"AND (QRYDEF.RELESTAT is null or QRYDEF.RELESTAT = '0') "
					+ "ORDER BY QRYID";
		}
		
		// 关注或取消关注某一条查询定义
		String clString = "";
		// Only "add" and "delete" choose a statement. Any other value, or null, leaves clString
		// empty, so nothing is changed.
		if (ctx.getOper() != null && ctx.getOper().equals("add"))
		{
			clString = "INSERT INTO "+tablePrefix+"QRYENJOY(USERID,QRYID) VALUES(?,?)";
		}
		if (ctx.getOper() != null && ctx.getOper().equals("delete")) {
			clString = "DELETE FROM "+tablePrefix+"QRYENJOY WHERE USERID = ? "
					+ "and QRYID = ? ";
		}
	
		
		try {
			arrList = new ArrayList();

			// 关注、取消关注
			if (clString != null && clString.length()>5 ) {
				// The empty string fails the length test and is skipped. Insert or delete failures
				// are printed and ignored, so the list is still built.
				try {
					ps = ctx.getConnection().prepareStatement(clString);
					ps.setString(1, ctx.getUser().getUserId());
					ps.setString(2, ctx.getQryId());
					ps.execute();
				} catch (Exception ddd) {
					ddd.printStackTrace();
				}
			}

			// 个人关注
			if (ps != null) {
				// Closes the add or delete statement before ps is reused.
				ps.close();
			}
			ps = ctx.getConnection().prepareStatement(sSql1);
			ps.setString(1, ctx.getUser().getUserId());
			rs1 = ps.executeQuery();// 将个人关注查出;
			// Collects every followed id. An empty list later means no filtering.
			for (;rs1.next();) {
				arrList1.add(rs1.getString("N1"));// arrList1是个人关注数组
			}// end for

            int size1 = arrList1.size();//个人关注数组个数
        
			// 常规查询
			cat.debug(sSql);

			rs1.close();
			ps.close();
			// Binding depends on the select chosen above. An ordinary or null class id binds the
			// class and the user; a null class id compares CLSID = NULL, which matches no row.
			// "xx" binds only the user, and "yy" binds nothing.
			ps = ctx.getConnection().prepareStatement(sSql);

			// 非查询列表查询
			if (ctx.getClassId() == null || (!ctx.getClassId().equals("xx")
					&& !ctx.getClassId().equals("yy"))) {
				ps.setString(1, ctx.getClassId());
				ps.setString(2, ctx.getUser().getUserId());
			} else if (ctx.getClassId() != null && ctx.getClassId().equals("xx")) {
				ps.setString(1, ctx.getUser().getUserId());
			}

			rs = ps.executeQuery();

			while (rs.next()) {
				String qryId = rs.getString("QRYID");
				queryView = new QueryView();
				queryView.setQueryId(qryId);
				queryView.setClassId(rs.getString("CLSID"));
				queryView.setDataPart(rs.getString("DATA_PART_ID"));
				queryView.setLinesLimit(rs.getInt("LNELMT"));
				queryView.setPageName(rs.getString("PGENME"));
				queryView.setQueryContent(rs.getString("QRYCNT"));
				queryView.setQueryName(rs.getString("QRYNME"));
                String remark = rs.getString("REMARK");
                if(remark==null || remark.trim().equals(""))
                {
                    remark = rs.getString("QRYNME");
                }
                queryView.setRemark(remark);
				queryView.setClassName(rs.getString("CLSNME"));
				queryView.setPageType(rs.getString("PAGETYPE"));
				queryView.setQryFlag(rs.getString("QRYFLAG"));
				queryView.setChkFlag(rs.getString("CHKFLAG"));
				queryView.setDtlurl(rs.getString("DTLURL"));
				queryView.setShowtype(rs.getString("SHOWTYPE"));
				queryView.setCharttype(rs.getString("CHARTTYPE"));
				queryView.setChartwidth(rs.getInt("CHARTWIDTH"));
				queryView.setChartheight(rs.getInt("CHARTHEIGHT"));
				queryView.setShowurl(rs.getString("SHOWURL"));
				queryView.setQrytype(rs.getString("QRYTYPE"));
				queryView.setQryCreator(rs.getString("CREATOR"));

				// 有个人关注时只保留关注的查询
				    if (size1 > 0) {
						// Keeps the row only if its id is in the followed list. For example, with
						// followed ids [Q2, Q5] and rows Q1, Q2, Q3, only Q2 is added.
						for (int k = 0; k < size1; k++) {
							String id = (String) arrList1.get(k);
							if (id.equals(qryId)) {
								arrList.add(queryView);
								break;
							}
						}
					} else {
						// Without any followed ids, every returned row is kept.
						arrList.add(queryView);
					}
			} // end while

			// 将列表输出[Array List]
			ctx.setQryList(arrList);

		} catch (SQLException sqle) {
			// The SQLException is converted to a GeneralException through the handler's static
			// method.
			throw GeneralExceptionHandler.Handle(sqle);
		} finally {
			// Each resource is closed if it was opened, and any error during closing is ignored.
			try {
				if (rs != null) {
					rs.close();
				}
				if (rs1 != null) {
					rs1.close();
				}
				if (rs2 != null) {
					rs2.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
			}

		}
	}

}
