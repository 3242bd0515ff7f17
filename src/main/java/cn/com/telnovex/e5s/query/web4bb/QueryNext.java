/*
 * Builds the header and body of a grouped query result table. It reads output-column groups for a
 * query from the PARAOUT_GROUP or PARAOUT table and links them into a parent/child tree. That tree
 * is rendered as multi-row HTML header cells with colSpan and rowSpan, and data rows are rendered
 * with vertical cell merging. initParaIds must run before buildBt, buildBtForSort, buildDyg or
 * getCs, because it fills the shared depth cs and the ordered leaf list footParaIds that they
 * read; both accumulate across calls on one instance. createTileHM separately lays out header
 * levels as nested maps for a PDF page layout.
 */
package cn.com.telnovex.e5s.query.web4bb;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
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

public class QueryNext {
	/**
	 * Source of the table prefix for every query this class runs.
	 */
	private UserView userView = null;
	/**
	 * Leaf header nodes, appended in depth-first order by initParaIds; buildDyg reads entry n as
	 * the definition of data column n.
	 */
	private List footParaIds = new ArrayList();
	/**
	 * Deepest header level seen so far, starting at 1; it only grows, and it sets how many header
	 * rows are emitted.
	 */
	private int cs = 1;

	/**
	 * Takes the user from the session attribute "userView"; if it is absent the user stays null.
	 */
	public QueryNext(HttpServletRequest request) {
		this.userView = ((UserView) request.getSession().getAttribute(
				"userView"));
	}

	public QueryNext(UserView user) {
		this.userView = user;
	}

	public String getQueryNext() {
		String str = "";
		return str;
	}

	/**
	 * Returns, per header level, a map from sequence number ("xh") to a cell map holding level,
	 * title, group id, width in columns and starting column. For each layout column it climbs the
	 * group chain one level per step. Returns null when the query has no group rows or the read
	 * failed.
	 */
	public HashMap createTileHM(PageLayout layout, String qryid) {
		HashMap extTitleHM = new HashMap();

		ArrayList listgroup = new ArrayList();

		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService()
				.getTablePrefix(userView);
		try {
			db = new DBConnectionMgr();
			conn = db.getConnection();

			// Group rows are read once here; the layout walk below searches this list linearly for
			// every lookup.
			String sql = "select * from " + tablePrefix
					+ "PARAOUT_GROUP where qryid=? order by PARAFATID";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				ParaoutGroupView pgv = new ParaoutGroupView();
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));

				// A null parent becomes "", so root groups later match no parent in performParaid.
				pgv.setParafatid((rs.getString("PARAFATID") == null) ? ""
						: rs.getString("PARAFATID"));

				pgv.setParaname(rs.getString("PARANAME"));
				listgroup.add(pgv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		if (listgroup == null || listgroup.size() == 0) {
			return null;
		}

		ArrayList listlayout = (ArrayList) layout.getColumns();
		int cc;

		// Columns are visited left to right, which the sequence numbers and start columns below
		// rely on.
		for (int i = 0; i < listlayout.size(); i++) {
			String paraid = ((ReportColumn) listlayout.get(i)).getParaId();
			cc = 1;

			while ((paraid != null) && (paraid.trim().length() > 0)) {
				// Levels are keyed by the binary text of cc: level 1 is "1", level 2 is "10",
				// level 3 is "11".
				String scc = Integer.toBinaryString(cc);

				// performParaid gives the parent group of paraid, not the group itself. A missing
				// parent yields an empty view on the first level and ends the walk above it.
				ParaoutGroupView pgv = performParaid(listgroup, paraid);
				if (pgv == null) {
					if (cc > 1)
						break;
					pgv = new ParaoutGroupView();
				}

				HashMap laycellHM = new HashMap();
				laycellHM.put("cc", scc);
				laycellHM.put("titlecellname", pgv.getParaname());
				laycellHM.put("paraid", pgv.getParaid());
				// Width is the number of layout columns that have this group somewhere above them.
				int icolwid = getLenParaid(listgroup, listlayout, pgv
						.getParaid());

				laycellHM.put("colwid", Integer.toString(icolwid));

				if (extTitleHM.get(scc) == null) {
					HashMap layHM = new HashMap();
					extTitleHM.put(scc, layHM);
				}

				HashMap layHM = (HashMap) extTitleHM.get(scc);
				int ilay = layHM.size();

				// The new cell takes the next sequence number on its level, so numbers run 1, 2, 3
				// in column order.
				laycellHM.put("xh", Integer.toString(ilay + 1));

				// When the previous cell on this level is the same group, the column is already
				// covered by that cell and by all cells above it, so the climb stops without
				// adding anything. Example: columns A and B both under G; for B, level 1 would
				// repeat G as xh 2, so B adds nothing.
				if (checkExist(extTitleHM, laycellHM)) {
					break;
				}

				String colnum = performColNum(extTitleHM, laycellHM);
				laycellHM.put("colnum", colnum);
				layHM.put(Integer.toString(ilay + 1), laycellHM);

				// Continue from the group just placed, so the next pass finds its parent one level
				// up.
				paraid = pgv.getParaid();
				cc++;
			}

		}

		return extTitleHM;
	}

	/**
	 * Reports whether the cell would repeat the group of the cell just before it on the same
	 * level; the first cell on a level never counts as a repeat.
	 */
	private boolean checkExist(HashMap extTitleHM, HashMap laycellHM) {
		String cc = (String) laycellHM.get("cc");
		String xh = (String) laycellHM.get("xh");

		if (xh.equals("1")) {
			return false;
		}

		HashMap layHM = (HashMap) extTitleHM.get(cc);
		String prixh = Integer.toString(Integer.parseInt(xh) - 1);

		HashMap priHM = (HashMap) layHM.get(prixh);

		String paraid = (String) priHM.get("paraid");

		String comparaid = (String) laycellHM.get("paraid");

		return paraid.equals(comparaid);
	}

	/**
	 * Start column is the previous cell's start plus its width on the same level, or 1 for the
	 * first cell. Example: previous colnum 1 and colwid 3 give 4.
	 */
	private String performColNum(HashMap extTitleHM, HashMap laycellHM) {
		String retuStr = "";
		String cc = (String) laycellHM.get("cc");
		String xh = (String) laycellHM.get("xh");

		if (xh.equals("1")) {
			return "1";
		}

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
	 * Two linear scans: the first finds the first group whose id equals paraid and takes its
	 * parent id, the second returns the group carrying that id. Returns null when paraid is not
	 * listed or no group carries the parent id.
	 */
	private ParaoutGroupView performParaid(ArrayList listgroup, String paraid) {
		String fatid = null;
		for (int i = 0; i < listgroup.size(); i++) {
			ParaoutGroupView pgv = (ParaoutGroupView) listgroup.get(i);
			if (paraid.equals(pgv.getParaid())) {
				fatid = pgv.getParafatid();
				break;
			}
		}
		if (fatid == null) {
			return null;
		}

		for (int i = 0; i < listgroup.size(); i++) {
			ParaoutGroupView pgv = (ParaoutGroupView) listgroup.get(i);
			if (fatid.equals(pgv.getParaid())) {
				return pgv;
			}
		}

		return null;
	}

	/**
	 * For each layout column, walks up the parent chain until it reaches paraid, counting at most
	 * one hit per column, or until the chain ends. The column's own id is never compared, only the
	 * groups above it.
	 */
	private int getLenParaid(ArrayList listgroup, ArrayList listlayout,
			String paraid) {
		int len = 0;
		for (int i = 0; i < listlayout.size(); i++) {
			String oriparaid = ((ReportColumn) listlayout.get(i)).getParaId();
			while ((oriparaid != null) && (oriparaid.trim().length() > 0)) {
				ParaoutGroupView pgv = performParaid(listgroup, oriparaid);
				if (pgv == null) {
					break;
				}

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
	 * Returns the display value of output parameter paraid in result row col, or "" when the form
	 * has no such parameter.
	 */
	public String getParaIds(ExecuteQueryForm form, String paraid, int col) {
		String str = "";

		ParameterOfOutDef outparam = form.getParamOfOutDefs(paraid);
		if (outparam != null) {
			ResultRow outValue = (ResultRow) form
					.getListParamOfOutValuesForm().getAllList().get(col);
			// Parameter numbers are 1-based while row columns are 0-based, hence the minus one.
			str = outValue.getColValue(outparam.getParameterNumber() - 1);
			// A flag of "1" means the raw value is a code, and it is replaced by its name for the
			// parameter's code type.
			if (outparam.getHasCode().equals("1")) {
				CodeManager.getInstance();
				str = CodeManager.getCodeName(outparam.getCodeType(), str);
			}
		}

		return str;
	}

	/**
	 * Builds the header tree from a flat group list. Mode 0 returns the roots, those with a null
	 * or empty parent, at level 1. Mode 1 returns the direct children of tPgv. Any other mode
	 * returns an empty list. Each node gets its level and its child list, recursively.
	 */
	public List initParaIds(List list, int initstat, ParaoutGroupView tPgv) {
		List arrayList = new ArrayList();

		if (initstat == 0) {
			for (int i = 0; i < list.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) list.get(i);
				if ((pgv.getParafatid() == null)
						|| (pgv.getParafatid().equals(""))) {
					arrayList.add(pgv);
				}
			}
			for (int x = 0; x < arrayList.size(); x++) {
				ParaoutGroupView tmppgv1 = (ParaoutGroupView) arrayList.get(x);
				tmppgv1.setParacs(1);

				tmppgv1.setChildpgvList(initParaIds(list, 1, tmppgv1));
			}
			return arrayList;
		}

		// Children take levels one deeper than their parent and are matched by parent id in list
		// order.
		if (initstat == 1) {
			int n = 0;
			List tmpList = new ArrayList();
			for (int x = 0; x < list.size(); x++) {
				ParaoutGroupView tmppgv1 = (ParaoutGroupView) list.get(x);
				if ((tmppgv1.getParafatid() != null)
						&& (tPgv.getParaid().equals(tmppgv1.getParafatid()))) {
					tmpList.add(tmppgv1);
					arrayList.add(tmppgv1);
					n++;
				}
			}
			// Child count is stored on the parent even when it is zero.
			tPgv.setParaNm(n);
			// A node without children is a leaf; it raises cs to its level if deeper and joins
			// footParaIds. Roots without children become leaves at level 1.
			if ((tmpList == null) || (tmpList.size() <= 0)) {
				if (tPgv.getParacs() > this.cs) {
					this.cs = tPgv.getParacs();
				}
				this.footParaIds.add(tPgv);
				return arrayList;
			}
			for (int y = 0; y < tmpList.size(); y++) {
				ParaoutGroupView tmppgv2 = (ParaoutGroupView) tmpList.get(y);
				tmppgv2.setParacs(tPgv.getParacs() + 1);

				tmppgv2.setChildpgvList(initParaIds(list, 1, tmppgv2));
			}

			return arrayList;
		}

		return arrayList;
	}

	/**
	 * Reads the plain output parameters of a query in PARANUM order as parentless views, so
	 * initParaIds treats every one as a root and leaf. On a failure the rows read so far are
	 * returned.
	 */
	public List getparasForParaout(String qryid) {
		List list = new ArrayList();
		ParaoutGroupView pgv = new ParaoutGroupView();

		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService()
				.getTablePrefix(userView);
		try {
			db = new DBConnectionMgr();
			conn = db.getConnection();

			String sql = "select * from " + tablePrefix
					+ "PARAOUT where qryid=? order by PARANUM";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));
				pgv.setParafatid("");
				pgv.setParaname(rs.getString("PARANM"));
				list.add(pgv);
				// A new view per row keeps each list entry a separate object.
				pgv = new ParaoutGroupView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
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
	 * Like getparasForParaout but reads the group table, keeps parent ids (null as "") and stores
	 * PARANUM on each view.
	 */
	public List getParaoutGroup(String qryid) {
		List list = new ArrayList();
		ParaoutGroupView pgv = new ParaoutGroupView();

		DBConnectionMgr db = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String tablePrefix = QueryServiceUtil.getQueryTableService()
				.getTablePrefix(userView);
		try {
			db = new DBConnectionMgr();
			conn = db.getConnection();

			String sql = "select * from " + tablePrefix
					+ "PARAOUT_GROUP where qryid=? order by PARANUM";
			ps = conn.prepareStatement(sql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			while (rs.next()) {
				pgv.setQryid(qryid);
				pgv.setParaid(rs.getString("PARAID"));

				pgv.setParafatid((rs.getString("PARAFATID") == null) ? ""
						: rs.getString("PARAFATID"));

				pgv.setParaname(rs.getString("PARANAME"));
				pgv.setParamNum(rs.getInt("PARANUM"));
				list.add(pgv);
				pgv = new ParaoutGroupView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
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
	 * Adjusts the header list for the form and returns that same list, changed in place.
	 */
	public List pxList(List list, ExecuteQueryForm form) {
		list = replaceAllParamOutGroup(list, form);
		return list;
	}

	/**
	 * Emits cs rows; row m holds the nodes at level m, taken as the concatenated child lists of
	 * the row before. Example: cs 3, root R with a leaf child A and a child B with two leaves
	 * gives R colSpan 3, then A rowSpan 2 and B colSpan 2, then B's leaves.
	 */
	public StringBuffer buildBt(List list) {
		StringBuffer sb = new StringBuffer();
		List tmpList = new ArrayList();
		List tList = new ArrayList();
		tmpList = list;
		for (int m = 1; m <= this.cs; m++) {
			sb.append("<tr>\n");
			for (int i = 0; i < tmpList.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) tmpList.get(i);
				int col = colSpanNm(pgv.getChildpgvList());
				int row = rowSpanNm(pgv);
				sb
						.append(
								"<td class='td_list_title' style='border-collapse:collapse;border-color: #999'")
						.append(" id='").append(pgv.getParaid()).append("'")
						.append(" colSpan='").append(col).append("'").append(
								" rowSpan='").append(row).append("'").append(
								" >").append(pgv.getParaname()).append("</td>\n");

				// Leaves contribute nothing to the next row, so their rowSpan must reach down to
				// the bottom header row.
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
	 * Counts the leaves below a node, recursing into children that have children; a null or empty
	 * list means the node is itself one column.
	 */
	private int colSpanNm(List list) {
		int nm = 0;
		if ((list == null) || (list.size() < 1)) {
			nm++;
			return nm;
		}
		for (int i = 0; i < list.size(); i++) {
			ParaoutGroupView pgv = (ParaoutGroupView) list.get(i);
			if ((pgv.getChildpgvList() != null)
					&& (pgv.getChildpgvList().size() >= 1))
				nm += colSpanNm(pgv.getChildpgvList());
			else {
				nm++;
			}
		}
		return nm;
	}

	/**
	 * Inner nodes span one row; a leaf spans from its level to the bottom. Example: cs 3, leaf at
	 * level 1 gives 3 - 1 + 1 = 3.
	 */
	private int rowSpanNm(ParaoutGroupView pgv) {
		int nm = 1;
		if ((pgv.getChildpgvList() == null)
				|| (pgv.getChildpgvList().size() < 1)) {
			nm = this.cs - pgv.getParacs() + 1;
		}
		return nm;
	}

	/**
	 * Renders data rows grouped by their first column value; columns with index below hbls merge
	 * equal values vertically. Row groups come out in HashMap key order, not input order.
	 */
	public StringBuffer buildDyg(List rowlist, List valuelist,
			ExecuteQueryForm form, int hbls) {
		StringBuffer sb = new StringBuffer();

		Map map = new HashMap();

		// Rows sharing a first-column value are collected into one list, keeping their input order
		// within the list.
		for (int i = 0; i < valuelist.size(); i++) {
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

		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			ArrayList rowGroup = new ArrayList();
			rowGroup = (ArrayList) map.get(it.next());
			int no = rowGroup.size();
			// no starts at the group size and drops by one per row, so no > tempno holds only on
			// the group's first row.
			int tempno = no - 1;

			Map rowStartMap = new HashMap();
			Map rowEndMap = new HashMap();
			int rowCountStart = 0;
			int rowCountEnd = no;

			for (int i = 0; i < rowGroup.size(); i++) {
				ResultRow outvalue = (ResultRow) rowGroup.get(i);

				sb.append("<tr>\n");

				// The first-column cell is written once per group and spans all its rows.
				if (no > tempno) {
					sb
							.append(
									"<td class='td_center' style='border-collapse:collapse;border-color: #999'")
							.append(" rowSpan='").append(no).append("' >");

					// The first column is labelled through the parameter of the first header node
					// in rowlist.
					ParaoutGroupView pgv = (ParaoutGroupView) rowlist.get(0);

					ParameterOfOutDef outparam = form.getParamOfOutDefs(pgv
							.getParaid());
					if (outparam.getHasCode().equals("1")) {
						CodeManager.getInstance();
						sb
								.append(CodeManager.getCodeName(
										outparam.getCodeType(), outvalue
												.getColValue(0)));
					} else {
						sb.append(outvalue.getColValue(0));
					}

					sb.append("</td>\n");
				}

				// A cell is written on the first row, or when this column's value has no recorded
				// span yet, or when its recorded end is not after the current row.
				for (int n = 1; n < outvalue.getARow().size(); n++) {
					if ((i == 0)
							|| (rowStartMap.get(String.valueOf(n)
									+ outvalue.getColValue(n)) == null)
							|| (((String) rowStartMap.get(String.valueOf(n)
									+ outvalue.getColValue(n))).equals(""))
							|| ((rowEndMap.get(String.valueOf(n)
									+ outvalue.getColValue(n)) != null) && (Integer
									.parseInt((String) rowEndMap.get(String
											.valueOf(n)
											+ outvalue.getColValue(n))) <= i))) {
						// Column 1 may merge across the whole group; a later column may merge only
						// inside the span recorded for its left neighbour's value, so merges nest.
						if (n == 1) {
							rowCountStart = 0;
							rowCountEnd = rowGroup.size();
						} else {
							rowCountStart = Integer.parseInt((String) rowStartMap
									.get(String.valueOf(n - 1)
											+ outvalue.getColValue(n - 1)));
							rowCountEnd = Integer.parseInt((String) rowEndMap
									.get(String.valueOf(n - 1)
											+ outvalue.getColValue(n - 1)));
						}

						Map tmpMap = new HashMap();
						// Merge range is counted by reRowNum; columns from hbls on always get
						// rowSpan 1.
						if (n < hbls) {// 需合并的列
							tmpMap = reRowNum(outvalue.getColValue(n),
									rowCountStart, rowCountEnd, n, rowGroup);
						} else {// 不合并的列
							// An end of 0 is never after a row index, so the next row writes this
							// column again.
							tmpMap.put("rowNum", "1");
							tmpMap.put("rowCountStart", "-1");
							tmpMap.put("rowCountEnd", "0");
						}

						rowCountStart = Integer.parseInt((String) tmpMap
								.get("rowCountStart"));
						rowCountEnd = Integer.parseInt((String) tmpMap
								.get("rowCountEnd"));

						// Spans are keyed by column number joined with the value, so the same
						// value in two columns is tracked apart.
						rowStartMap.put(String.valueOf(n)
								+ outvalue.getColValue(n), String
								.valueOf(rowCountStart));
						rowEndMap.put(
								String.valueOf(n) + outvalue.getColValue(n),
								String.valueOf(rowCountEnd));
						sb
								.append(
										"<td class='td_center' style='border-collapse:collapse;border-color: #999'")
								.append(" rowSpan='")
								.append((String) tmpMap.get("rowNum"))
								.append("' >");

						// footParaIds must list leaf headers in data column order, since index n
						// picks the definition of column n.
						ParaoutGroupView tmppgv = (ParaoutGroupView) getFootParaIds()
								.get(n);

						ParameterOfOutDef outparam = form
								.getParamOfOutDefs(tmppgv.getParaid());
						// Empty values render as a non-breaking space so the cell keeps its
						// borders.
						String outColValue = (outvalue.getColValue(n)
								.equals("")) ? "&nbsp;" : outvalue
								.getColValue(n);
						if (outparam.getHasCode().equals("1")) {
							CodeManager.getInstance();
							outColValue = CodeManager.getCodeName(
									outparam.getCodeType(), outColValue);
						}
						sb.append(outColValue).append("</td>\n");
					}

				}

				sb.append("</tr>");

				no--;
			}

		}

		return sb;
	}

	/**
	 * Counts rows in [rowCountStart, rowCountEnd) whose column rowNo equals value and reports the
	 * first match as the new start and start plus count as the end. Every match in the range is
	 * counted, so the span lines up only when equal values sit next to each other. Example: values
	 * X, X, Y over 0..3 and value X give rowNum 2, start 0, end 2.
	 */
	private Map reRowNum(String value, int rowCountStart, int rowCountEnd,
			int rowNo, List valueList) {
		int rowNum = 0;
		int tmpInt = -1;
		Map map = new HashMap();
		for (int i = 0; i < valueList.size(); i++) {
			ResultRow outvalue = (ResultRow) valueList.get(i);
			if ((outvalue.getColValue(rowNo).equals(value))
					&& (rowCountStart <= i) && (i < rowCountEnd)) {
				rowNum++;

				if (tmpInt == -1) {
					tmpInt = i;
				}
			}
		}

		// With no match the cell still spans one row, and start -1 makes the end 0.
		if (rowNum == 0) {
			rowNum = 1;
		}

		map.put("rowNum", String.valueOf(rowNum));

		map.put("rowCountStart", String.valueOf(tmpInt));
		map.put("rowCountEnd", String.valueOf(tmpInt + rowNum));

		return map;
	}

	public List getFootParaIds() {
		return this.footParaIds;
	}

	public void setFootParaIds(List footParaIds) {
		this.footParaIds = footParaIds;
	}

	/**
	 * Same level-by-level header as buildBt with different styling, plus a leading label cell on
	 * the first row that spans all cs rows.
	 */
	public StringBuffer buildBtForSort(List list) {
		StringBuffer sb = new StringBuffer();
		List tmpList = new ArrayList();
		List tList = new ArrayList();
		tmpList = list;
		for (int m = 1; m <= this.cs; m++) {
			sb
					.append("<tr id='biaotou_row' style='background: #FFFFFF repeat;'>\n");

			if (m == 1) {
				sb.append("<td align='left' rowSpan='").append(this.cs).append(
						"'  nowrap>详细</td>");
			}

			for (int i = 0; i < tmpList.size(); i++) {
				ParaoutGroupView pgv = (ParaoutGroupView) tmpList.get(i);
				int col = colSpanNm(pgv.getChildpgvList());
				int row = rowSpanNm(pgv);
				sb
						.append("<td  style='border-collapse:collapse;' align='center'")
						.append(" id='").append(pgv.getParaid()).append("'")
						.append(" colSpan='").append(col).append("'").append(
								" rowSpan='").append(row).append("'").append(
								" >").append(pgv.getParaname()).append("</td>\n");
				tList.addAll(pgv.getChildpgvList());
			}
			sb.append("</tr>\n");
			tmpList = new ArrayList();
			tmpList.addAll(tList);
			tList = new ArrayList();
		}
		return sb;
	}

	public int getCs() {
		return this.cs;
	}

	/**
	 * Two passes over the header list. If the output parameters include SWGLY_DM and no header has
	 * that id yet, each SWJG_DM header is renamed to SWGLY_DM with a fixed title. Then the angle
	 * definitions remove or reorder headers.
	 */
	private List replaceAllParamOutGroup(List list, ExecuteQueryForm form) {
		ArrayList paramOfOutList = form.getParamOfOutDefs();
		boolean replaceSWGLYflag = true;// 当表头中已存在SWGLY_DM时，不做SWGLY_DM切换操作

		for (int x = 0; (paramOfOutList != null) && (x < paramOfOutList.size()); x++) {
			ParameterOfOutDef paramOfOut = (ParameterOfOutDef) paramOfOutList
					.get(x);
			if ("SWGLY_DM".equals(paramOfOut.getParaid())) {
				// 当SWGLY_DM存在时，首先需做判断
				ParaoutGroupView group = null;

				for (int y = 0; (list != null) && (y < list.size()); y++) {
					group = (ParaoutGroupView) list.get(y);
					if ("SWGLY_DM".equals(group.getParaid())) {
						replaceSWGLYflag = false;
						break;
					}
				}

				// The flag is cleared once and stays cleared, so a later SWGLY_DM parameter entry
				// does not rename again.
				if ((replaceSWGLYflag) && (list != null))
					for (int z = 0; z < list.size(); z++) {
						group = (ParaoutGroupView) list.get(z);
						if ("SWJG_DM".equals(group.getParaid())) {
							group.setParaid("SWGLY_DM");
							group.setParaname("税收管理员");
							list.set(z, group);
						}
					}
			}
		}
		// 根据角度定义，移除非默认表头并调整默认表头顺序
		if ((form != null) && (list != null)) {
			for (int i = 0; i < form.getParamOfAngleDefs().size(); i++) {
				AngleView angleView = form.getParamOfAngleDefs(i);
				// Angles not marked "1" as default have their headers removed from the list.
				if ((angleView.getDftflag() == null)
						|| (!angleView.getDftflag().equals("1"))) {
					for (int x = 0; x < list.size(); x++) {
						ParaoutGroupView paraoutGroupView = (ParaoutGroupView) list
								.get(x);
						if ((paraoutGroupView.getParaid() != null)
								&& (paraoutGroupView.getParaid().equals(angleView.getParaid()))) {
							list.remove(x);
						}
					}
				}

				// A default angle's header is swapped into position i, the angle's own index, and
				// both swapped views take their new indices as paramNum. Example: angle 0 matching
				// the header at 2 swaps entries 0 and 2.
				if ((angleView.getDftflag() != null)
						&& (angleView.getDftflag().equals("1"))) {
					for (int y = 0; y < list.size(); y++) {
						ParaoutGroupView paraoutGroupView = (ParaoutGroupView) list
								.get(y);
						if ((paraoutGroupView.getParaid() != null)
								&& (paraoutGroupView.getParaid().equals(angleView.getParaid()))) {
							ParaoutGroupView paraoutGroupView2 = (ParaoutGroupView) list
									.get(i);
							paraoutGroupView.setParamNum(i);
							paraoutGroupView2.setParamNum(y);
							list.set(y, paraoutGroupView2);
							list.set(i, paraoutGroupView);
						}
					}
				}
			}
			return list;
		}
		return list;
	}
}
