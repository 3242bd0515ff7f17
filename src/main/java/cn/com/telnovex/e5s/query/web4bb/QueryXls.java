/*
 * Builds the layout data and HTML for multi-level column headers and merged-cell result rows of a
 * query report. Group definitions are read from the PARAOUT_GROUP and PARAOUT tables, using a
 * table prefix obtained for userView, as ParaoutGroupView rows linked by parent id. initParaIds
 * turns those rows into a tree and, as a side effect, records the deepest level in cs and the
 * leaves in footParaIds. buildBt and buildDyg read that state, so initParaIds must run on the same
 * instance before them. createTileHM works separately: it derives per-level title cells, with
 * start columns and widths, for the columns of a PageLayout.
 */
package cn.com.telnovex.e5s.query.web4bb;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ParaoutGroupView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class QueryXls {

	/**
	 * Used only to look up the table prefix for the three queries.
	 */
	private UserView userView = null;

	/**
	 * Leaf nodes found by initParaIds, in depth-first order; buildDyg takes the definition of
	 * result column n from entry n. Only initParaIds adds to it, and only setFootParaIds replaces
	 * it.
	 */
	private List footParaIds = new ArrayList();
	/**
	 * Deepest header level seen by initParaIds; it starts at 1 and only grows. It sets how many
	 * rows buildBt writes and how far shallow leaves span down.
	 */
	private int cs = 1;

	public QueryXls(HttpServletRequest request) {
		this.userView = (UserView) request.getSession().getAttribute("userView");
	}
	
	public QueryXls(UserView user) {
		this.userView = user;
	}
	
	public static void main(String[] arg) {
		System.out.println("Hello World!");
	}

	public String getQueryNext() {

		String str ="";
		
		return str;
	}
	
	/**
	 * Returns null when the query has no group rows. Otherwise it returns a map from level key to
	 * a map of sequence number to cell map. Each cell map holds cc, titlecellname, paraid, colwid,
	 * xh and colnum. The level key is the binary string of the level, so level 1 is "1", level 2
	 * "10" and level 3 "11".
	 */
	public HashMap createTileHM(PageLayout layout, String qryid) {
		
		HashMap extTitleHM = new HashMap();
		ArrayList listgroup = new ArrayList();
		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(userView);

		try {

			db = new DBConnectionMgr();
			conn = db.getConnection();
			String sql = "select * from " + tablePrefix + "PARAOUT_GROUP where qryid=?"
					+ " order by PARAFATID";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				ParaoutGroupView pgv = new ParaoutGroupView();
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));
				pgv.setParafatid(rs.getString("PARAFATID") == null ? ""
						: rs.getString("PARAFATID"));
				pgv.setParaname(rs.getString("PARANAME"));
				listgroup.add(pgv);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// listgroup is never null here; a failed query only prints its exception, so it also ends
		// here with null.
		if (listgroup == null || listgroup.size() == 0) {
			return null;
		}

		ArrayList listlayout = (ArrayList) layout.getColumns();
		
		for (int i = 0; i < listlayout.size(); i++) {

			ReportColumn rc = (ReportColumn) listlayout.get(i);
			String paraid = rc.getParaId();
			// cc is the level above the column, starting at 1 for the column's direct group.
			int cc = 1;
			while (paraid != null && paraid.trim().length() > 0) {
				// 取当前项数值
				String scc = Integer.toBinaryString(cc);
				HashMap laycellHM = new HashMap();
				// This gets the parent of the current id. When there is none, a " " cell with
				// width 1 holds the first level; above it the walk ends.
				ParaoutGroupView pgv = performParaid(listgroup, paraid);
				if (pgv == null) {
					if (cc > 1)
						break;
					pgv = new ParaoutGroupView();
					pgv.setParaid(" ");
					pgv.setParaname(" ");
				}
				laycellHM.put("cc", scc);// 项数值
				laycellHM.put("titlecellname", pgv.getParaname());// 标题显示文字
				laycellHM.put("paraid", pgv.getParaid());
				
				// The width is the number of layout columns that have this group somewhere above
				// them.
				int icolwid = getLenParaid(listgroup, listlayout, pgv.getParaid());
				laycellHM.put("colwid", Integer.toString(icolwid));
				if (extTitleHM.get(scc) == null) {
					HashMap layHM = new HashMap();
					extTitleHM.put(scc, layHM);
				}
				
				HashMap layHM = (HashMap) extTitleHM.get(scc);
				// The count of cells already on this level gives the new cell the next sequence
				// number.
				int ilay = layHM.size();

				laycellHM.put("xh", Integer.toString(ilay + 1));

				// When the previous cell on this level is the same group, this column shares it
				// with the column before. The walk stops because the ancestors above were already
				// recorded.
				if (checkExist(extTitleHM, laycellHM))
					break;

				// The start column follows the previous cell: a first cell at colnum 1 with width
				// 2 makes the next one start at 3.
				String colnum = performColNum(extTitleHM, laycellHM);
				laycellHM.put("colnum", colnum);
				layHM.put(Integer.toString(ilay + 1), laycellHM);

				// The next pass finds the parent of this group; after the " " placeholder the
				// trimmed id is empty, so the loop ends.
				paraid = pgv.getParaid();
				cc++;
			}
		}

		return extTitleHM;
	}

	/**
	 * Only the immediately preceding cell on the same level is compared, so columns share a group
	 * cell only when they are adjacent in the layout.
	 */
	private boolean checkExist(HashMap extTitleHM, HashMap laycellHM) {

		String cc = (String) laycellHM.get("cc");// 项数值
		String xh = (String) laycellHM.get("xh");
		if (xh.equals("1"))
			return false;
		HashMap layHM = (HashMap) extTitleHM.get(cc);
		String prixh = Integer.toString(Integer.parseInt(xh) - 1);
		HashMap priHM = (HashMap) layHM.get(prixh);

		String paraid = (String) priHM.get("paraid");
		String comparaid = (String) laycellHM.get("paraid");
		if (paraid.equals(comparaid))
			return true;
		else
			return false;
	}

	private String performColNum(HashMap extTitleHM, HashMap laycellHM) {
		String retuStr = "";

		String cc = (String) laycellHM.get("cc");// 项数值
		String xh = (String) laycellHM.get("xh");

		if (xh.equals("1"))
			return "1";

		HashMap layHM = (HashMap) extTitleHM.get(cc);
		String prixh = Integer.toString(Integer.parseInt(xh) - 1);
		HashMap priHM = (HashMap) layHM.get(prixh);
		String colnum = (String) priHM.get("colnum");
		String colwid = (String) priHM.get("colwid");
		retuStr = Integer.toString(Integer.parseInt(colnum)
				+ Integer.parseInt(colwid));

		return retuStr;
	}

	/**
	 * Two linear scans: the first finds paraid's own row to read its parent id, the second finds
	 * the row of that parent. It returns null when paraid has no row or the parent id, for example
	 * "", matches none.
	 */
	private ParaoutGroupView performParaid(ArrayList listgroup, String paraid) {
		ParaoutGroupView pgv;
		String fatid = null;
		for (int i = 0; i < listgroup.size(); i++) {
			pgv = (ParaoutGroupView) listgroup.get(i);
			if (paraid.equals(pgv.getParaid())) {
				fatid = pgv.getParafatid();
				break;
			}
		}

		if (fatid == null)
			return null;
		for (int i = 0; i < listgroup.size(); i++) {
			pgv = (ParaoutGroupView) listgroup.get(i);
			if (fatid.equals(pgv.getParaid()))
				return pgv;
		}

		return null;
	}

	/**
	 * Each layout column's chain of ancestors is walked upward, and the column counts once if
	 * paraid is among them; a group above three columns returns 3.
	 */
	private int getLenParaid(ArrayList listgroup, ArrayList listlayout,
			String paraid) {
		if (paraid != null && paraid.equals(" "))
			return 1;
		int len = 0;
		for (int i = 0; i < listlayout.size(); i++) {
			ReportColumn rc = (ReportColumn) listlayout.get(i);
			String oriparaid = rc.getParaId();
			ParaoutGroupView pgv;
			while (oriparaid != null && oriparaid.trim().length() > 0) {
				pgv = performParaid(listgroup, oriparaid);
				if (pgv == null)
					break;
				if (paraid.equals(pgv.getParaid())) {
					len++;
					break;
				}
				oriparaid = pgv.getParaid();
			}
		}

		return len;
	}
	
	/**
	 * Reads the cell of row col at the definition's parameter number minus one, because parameter
	 * numbers start at 1. When hasCode is "1", the cell is replaced by its code name.
	 */
	public String getParaIds(ExecuteQueryForm form, String paraid, int col) {
		String str = "";
		ParameterOfOutDef outparam = form.getParamOfOutDefs(paraid);
		ResultRow outValue = (ResultRow) form.getListParamOfOutValuesForm().getAllList().get(col);


		str = outValue.getColValue(outparam.getParameterNumber() - 1);
		if (outparam.getHasCode().equals("1")) {
			CodeManager.getInstance();
			str = CodeManager.getCodeName(outparam.getCodeType(),
					str);
		}
		return str;
	}
	
	/**
	 * 
	 * @param list
	 *            分视图，以qryid查询的结果
	 * @param initstat
	 *            0 根目录节点，1，其他节点
	 * @param tPgv
	 *            父节点
	 * @return 子节点列表
	 */
	public List initParaIds(List list, int initstat, ParaoutGroupView tPgv) {
		// Besides returning the children, this sets each node's level (paracs), child list and
		// child count (paraNm). For each leaf it raises cs and appends the leaf to footParaIds; an
		// initstat other than 0 or 1 returns an empty list.
		List arrayList = new ArrayList();
		if (initstat == 0) {
			for (int i = 0; i < list.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) list.get(i);
				// Roots are rows with a null or empty parent id, so rows from getparasForParaout,
				// whose parent is "", all become roots.
				if (pgv.getParafatid() == null || pgv.getParafatid().equals("")) {
					arrayList.add(pgv);
				}
			}
			for (int x = 0; x < arrayList.size(); x++) {
				ParaoutGroupView tmppgv1 = (ParaoutGroupView) arrayList.get(x);
				tmppgv1.setParacs(1);// 设置节点所在的层级
				tmppgv1.setChildpgvList(initParaIds(list, 1, tmppgv1));
			}
			return arrayList;
		} else if (initstat == 1) {
			int n = 0;
			List tmpList = new ArrayList();
			for (int x = 0; x < list.size(); x++) {
				ParaoutGroupView tmppgv1 = (ParaoutGroupView) list.get(x);
				if (tmppgv1.getParafatid() != null
						&& tPgv.getParaid().equals(tmppgv1.getParafatid())) {
					tmpList.add(tmppgv1);
					arrayList.add(tmppgv1);
					n++;
				}
			}
			
			tPgv.setParaNm(n);
			if (tmpList != null && tmpList.size() > 0) {
				for (int y = 0; y < tmpList.size(); y++) {
					ParaoutGroupView tmppgv2 = (ParaoutGroupView) tmpList.get(y);
					tmppgv2.setParacs(tPgv.getParacs() + 1);
					tmppgv2.setChildpgvList(initParaIds(list, 1, tmppgv2));
				}
				return arrayList;
			} else {
				// A node without children is a leaf. For root A with children B and C plus a
				// childless root D, footParaIds becomes B, C, D and cs becomes 2.
				if (tPgv.getParacs() > cs)
					cs = tPgv.getParacs();
				footParaIds.add(tPgv);
				return arrayList;
			}
		} else {
			return arrayList;
		}
	}

	// 根据qryid取得分视图
	public List getparasForParaout(String qryid) {
		// Returns one flat view per PARAOUT row, in PARANUM order and with an empty parent. If an
		// exception occurs, it is printed and the rows read so far are returned.
		List list = new ArrayList();
		ParaoutGroupView pgv = new ParaoutGroupView();
		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(userView);
		try {
			db = new DBConnectionMgr();
			conn = db.getConnection();
			String sql = "select * from " + tablePrefix + "PARAOUT where qryid=?"
					+ " order by PARANUM";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));
				pgv.setParafatid("");
				pgv.setParaname(rs.getString("PARANM"));
				list.add(pgv);
				// A new object after each add keeps the rows from sharing one instance.
				pgv = new ParaoutGroupView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	// 按qryid取得分视图分组
	public List getParaoutGroup(String qryid) {
		// Runs the same query as createTileHM, but returns the views instead of building cells.
		List list = new ArrayList();
		ParaoutGroupView pgv = new ParaoutGroupView();
		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(userView);
		try {
			db = new DBConnectionMgr();
			conn = db.getConnection();
			String sql = "select * from " + tablePrefix + "PARAOUT_GROUP where qryid=?"
					+ " order by PARAFATID";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));
				pgv.setParafatid(rs.getString("PARAFATID") == null ? "" : rs
						.getString("PARAFATID"));
				pgv.setParaname(rs.getString("PARANAME"));
				list.add(pgv);
				pgv = new ParaoutGroupView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * 
	 * @param list
	 *            ParaoutGroupView list的List
	 * @param form
	 *            查询表单，用于取参数序号
	 * @return 排序后的list
	 */
	public List pxList(List list, ExecuteQueryForm form) {
		// Orders the list in place by parameter number, with entries that have no definition
		// placed after the rest. For each i, the element at i is compared with every earlier one.
		// It is exchanged when its number is smaller, or when the earlier one has no definition.
		for (int i = 0; i < list.size(); i++) {
			for (int n = 0; n < i; n++) {
				ParaoutGroupView pgvv1 = (ParaoutGroupView) list.get(i);
				ParameterOfOutDef outparam1 = form.getParamOfOutDefs(pgvv1
						.getParaid());
				ParaoutGroupView pgvv2 = (ParaoutGroupView) list.get(n);
				ParameterOfOutDef outparam2 = form.getParamOfOutDefs(pgvv2
						.getParaid());
				if (outparam1 != null && outparam2 != null) {
					if (outparam1.getParameterNumber() < outparam2
							.getParameterNumber()) {
						// The entry moved to position i is a new copy holding only paraid,
						// parafatid, paraname and qryid, so its level and child list are not
						// carried over. The entry moved to n is the same object.
						ParaoutGroupView pgvv3 = new ParaoutGroupView();
						pgvv3.setParaid(pgvv2.getParaid());
						pgvv3.setParafatid(pgvv2.getParafatid());
						pgvv3.setParaname(pgvv2.getParaname());
						pgvv3.setQryid(pgvv2.getQryid());
						list.set(n, pgvv1);
						list.set(i, pgvv3);
					}
				} else {
					if (outparam2 == null) {
						ParaoutGroupView pgvv3 = new ParaoutGroupView();
						pgvv3.setParaid(pgvv2.getParaid());
						pgvv3.setParafatid(pgvv2.getParafatid());
						pgvv3.setParaname(pgvv2.getParaname());
						pgvv3.setQryid(pgvv2.getQryid());
						list.set(n, pgvv1);
						list.set(i, pgvv3);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Writes cs header rows breadth first: row m holds the nodes of level m, each spanning its
	 * leaf count in columns, and a leaf above the last level spans down to it. For A{B,C} and D
	 * with cs 2, row 1 has A (colSpan 2, rowSpan 1) and D (colSpan 1, rowSpan 2), and row 2 has B
	 * and C.
	 */
	public StringBuffer buildBt(List list) {
		StringBuffer sb = new StringBuffer();
		List tmpList = new ArrayList();
		List tList = new ArrayList();
		// tmpList starts as the caller's list, but it is only replaced, never changed.
		tmpList = list;
		for (int m = 1; m <= cs; m++) {
			sb.append("<tr>\n");
			for(int i = 0; i < tmpList.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) tmpList.get(i);
				int col = colSpanNm(pgv.getChildpgvList());
				int row = rowSpanNm(pgv);
				sb.append("<td class='td_list_title' style='border-collapse:collapse;border-color: #999'");
				sb.append(" id='").append(escapeHtml(pgv.getParaid())).append("'");
				sb.append(" colSpan='").append(col).append("'");
				sb.append(" rowSpan='").append(row).append("'");
				sb.append(" >");
				sb.append(escapeHtml(pgv.getParaname()));
				sb.append("</td>\n");	
				
				// The children gathered here form the next row; leaves add nothing, which is why
				// they need a rowSpan.
				tList.addAll(pgv.getChildpgvList());
			}
			sb.append("</tr>\n");
			tmpList = new ArrayList();
			tmpList.addAll(tList);
			tList = new ArrayList();
		}
		
		return sb;
	}
	
	/**
	 * Counts the leaves below; a null or empty child list means the node itself is one column.
	 */
	private int colSpanNm(List list) {
		int nm = 0;
		if(list == null || list.size() < 1){
			nm++;
			return nm;
		}
		else{
			for (int i = 0; i < list.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) list.get(i);
				if(pgv.getChildpgvList() == null || pgv.getChildpgvList().size() < 1)
					nm++;
				else
					nm += colSpanNm(pgv.getChildpgvList());
			}
			return nm;
		}
	}
	
	/**
	 * A node with children spans one row; a leaf at level 1 with cs 3 spans 3.
	 */
	private int rowSpanNm(ParaoutGroupView pgv) {
		int nm = 1;
		if(pgv.getChildpgvList() == null || pgv.getChildpgvList().size() < 1)
			nm = cs - pgv.getParacs() + 1;
		
		return nm;
	}
	
	/*
	 * 构建多垂直维度 rowlist 行标识列表 valuelist 结果集 form 查询表单 hbls
	 * 参与合并的列数
	 */
	public StringBuffer buildDyg(List rowlist, List valuelist, ExecuteQueryForm form,
			int hbls) {
		StringBuffer sb = new StringBuffer();
		Map map = new HashMap();
		// Rows are grouped by their column 0 value in a HashMap, so groups come out in hash order;
		// within a group, rows keep their input order.
		for (int i = 0; i < valuelist.size(); i++) {
			// 按首列值分拣结果行
			ResultRow outvalue = (ResultRow) valuelist.get(i);
			if (map.get(outvalue.getColValue(0)) == null) {
				ArrayList al1 = new ArrayList();
				al1.add(outvalue);
				map.put(outvalue.getColValue(0), al1);
			} else {
				ArrayList al2 = new ArrayList();
				al2 = (ArrayList) map.get(outvalue.getColValue(0));
				al2.add(outvalue);
			}
		}

		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			// 取出首列值相同的结果行
			ArrayList rs = new ArrayList();
			rs = (ArrayList) map.get(it.next());
			// no drops by one for each written row, so no > tempno holds only on the group's first
			// row. That row writes the first column once, with rowSpan equal to the group size.
			int no = rs.size();
			int tempno = no - 1;

			// 再次需要操作的节点HashMap Map(列序号+列值，开始行)
			Map rowStartMap = new HashMap();
			// 再次需要操作的节点HashMap Map(列序号+列值，结束行)
			Map rowEndMap = new HashMap();
			// 特殊情况初始，开始行 结束行默认
			int rowCountStart = 0;
			int rowCountEnd = no;
			
			for (int i = 0; i < rs.size(); i++) {

				ResultRow outvalue = (ResultRow) rs.get(i);
				sb.append("<tr>\n");
				// 首列合并单元格，仅在每组第一行输出
				if (no > tempno) {
					sb.append("<td class='td_center' style='border-collapse:collapse;border-color: #999'");
					sb.append(" rowSpan='").append(no).append("' >");
					// The first column's definition comes from rowlist's first entry, while the
					// later columns use footParaIds.
					ParaoutGroupView pgv = (ParaoutGroupView) rowlist.get(0);
					ParameterOfOutDef outparam = form.getParamOfOutDefs(pgv
							.getParaid());

					if (outparam.getHasCode().equals("1")) {
						CodeManager.getInstance();
						sb.append(escapeHtml(CodeManager.getCodeName(outparam
								.getCodeType(), outvalue.getColValue(0))));
					} else {
						sb.append(escapeHtml(outvalue.getColValue(0)));
					}
					sb.append("</td>\n");
				}

				// 根据结果行动态构建其余字段
				for (int n = 1; n < outvalue.getARow().size(); n++) {
					
					// 满足条件：首行，开始行为空，或结束行不大于当前行
					// 比如 第一条 001 A A
					// 第二条 002 B B
					// 第三条 003 A A
					// 第四条 003 B B
					// 第五条 004 A B
					if((i == 0)
							|| (rowStartMap.get(String.valueOf(n)+outvalue.getColValue(n)) == null)
							|| (((String)rowStartMap.get(String.valueOf(n)+outvalue.getColValue(n))).equals("") )
							|| (rowEndMap.get(String.valueOf(n)+outvalue.getColValue(n)) != null && Integer.parseInt((String) rowEndMap.get(String.valueOf(n)+outvalue.getColValue(n))) <= i))
				    {
						// 取上第一字段的行数 默认情况 n=1 时
						if(n == 1){
							// For column 1, the candidate range is the whole group, from row 0 up
							// to its size.
							rowCountStart = 0;
							rowCountEnd = rs.size();
						}
						else{
							// For later columns, the range is the span recorded for the current
							// value of the column to the left, so a value merges only inside its
							// left neighbour's cell.
							rowCountStart = Integer.parseInt((String) rowStartMap.get(String.valueOf(n - 1) + outvalue.getColValue(n - 1)));
							rowCountEnd = Integer.parseInt((String) rowEndMap.get(String.valueOf(n - 1) + outvalue.getColValue(n - 1)));
						}
						
						Map tmpMap = new HashMap();
						// Only columns 1 to hbls-1 merge. For group rows (X,A,p), (X,A,q), (X,B,r)
						// with hbls 3, row 0 finds A in rows 0–1 and gives it rowSpan 2 and range
						// [0,2). At row 1, key "1A" ends at 2, which is more than 1, so no cell is
						// written; at row 2, "1B" is new and gets rowSpan 1.
						if(n < hbls){
							tmpMap = reRowNum(outvalue.getColValue(n), rowCountStart, rowCountEnd, n, rs);
						}
						else{
							// Columns from hbls on get rowSpan 1 and end row 0, so the end test
							// passes on every row and each row writes its own cell.
							tmpMap.put("rowNum","1");
							tmpMap.put("rowCountStart","-1");
							tmpMap.put("rowCountEnd", "0");
						}
						rowCountStart = Integer.parseInt((String) tmpMap.get("rowCountStart"));
						rowCountEnd = Integer.parseInt((String) tmpMap.get("rowCountEnd"));
						
						// Keys are the column index followed by the value; the stored range serves
						// the later test and the column to the right.
						rowStartMap.put(String.valueOf(n) + outvalue.getColValue(n), String.valueOf(rowCountStart));
						rowEndMap.put(String.valueOf(n) + outvalue.getColValue(n), String.valueOf(rowCountEnd));
						
						sb.append("<td class='td_center' style='border-collapse:collapse;border-color: #999'");
						sb.append(" rowSpan='");
						sb.append((String)tmpMap.get("rowNum"));
						sb.append("' >");
						// Column n takes its definition from the nth leaf, so footParaIds must
						// list the leaves in result-column order.
						ParaoutGroupView tmppgv = (ParaoutGroupView) getFootParaIds().get(
								n);
						ParameterOfOutDef outparam = form
								.getParamOfOutDefs(tmppgv.getParaid());
						// Empty values become a non-breaking space, which is written unescaped;
						// other values are escaped after any code lookup.
						String outColValue = outvalue.getColValue(n).equals("") ? "&nbsp;" : outvalue.getColValue(n);
						if (outparam.getHasCode().equals("1")) {
							CodeManager.getInstance();
							outColValue = CodeManager.getCodeName(outparam.getCodeType(), outColValue);
						}
						sb.append("&nbsp;".equals(outColValue) ? outColValue : escapeHtml(outColValue));
						sb.append("</td>\n");	
					}
				}
				// 横向标识结果字段循环结束，不循环结束标签<tr></tr>不完整
				sb.append("</tr>");
				no--;//递减
			}
		}

		return sb;
	}
	

	
	/**
	 * Replaces &, <, >, " and ' with entities. A null input returns null, which
	 * StringBuffer.append writes as the text "null".
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return null;
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Counts rows in [rowCountStart, rowCountEnd) whose column rowNo equals value, and returns
	 * that count, the first matching index and that index plus the count. With no match, the count
	 * is 1 and the range is -1 to 0.
	 */
	private Map reRowNum(String value, int rowCountStart, int rowCountEnd, int rowNo, List valueList) {
		int rowNum = 0;
		int tmpInt = -1;
		Map map = new HashMap();
		for (int i = 0; i < valueList.size(); i++) {
			ResultRow outvalue = (ResultRow) valueList.get(i);
			if (outvalue.getColValue(rowNo).equals(value) && (rowCountStart <= i  && i < rowCountEnd)) {
				rowNum++;
				if(tmpInt == -1)
					tmpInt = i;
			}
		}
		
		if(rowNum == 0){
			rowNum = 1;
		}
		
		map.put("rowNum", String.valueOf(rowNum));
		map.put("rowCountStart", String.valueOf(tmpInt));
		map.put("rowCountEnd", String.valueOf(tmpInt + rowNum));
		
		return map;
	}

	public List getFootParaIds() {
		return footParaIds;
	}

	/**
	 * Replaces the list that later initParaIds calls append to and that buildDyg reads.
	 */
	public void setFootParaIds(List footParaIds) {
		this.footParaIds = footParaIds;
	}
}
