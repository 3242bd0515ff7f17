/*
 * Loads one parent-to-child query link (a QRYEXT row) and the parameter metadata an edit page
 * needs to show it, putting every result into the form map from getFormHM(). execute() opens a
 * connection into the shared conn field, builds a ContentDAO on it, branches on the child query
 * id, and always closes the connection in its finally block. For an ordinary child query it checks
 * that both queries and the child's input parameters exist. It then lines up the link's TRANPARA
 * segments against the child's input parameters and builds a readable explanation for each one.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

/**
 * <p>
 * Title: DzcxQryextDetailLinkTran
 * </p>
 * <p>
 * Description: 查询查询线 关联交易
 * </p>
 */
public class DzcxQryextDetailLinkTran extends IBusiness
{
	/**
	 * Set by connectionDB() and closed by closeDB(). Shared only for the span of one execute()
	 * call, so connectionDB() must run before the ContentDAO is built.
	 */
	private Connection conn = null;

	/**
	 * Used only for debug output and for deciding whether stack traces are printed. It is
	 * transient, so it is not serialized with the business object.
	 */
	private transient Category cat = Category.getInstance(this.getClass());

	/**
	 * 读取关联交易明细及父/子查询的参数信息
	 * 
	 * @throws GeneralException
	 */
	public void execute() throws GeneralException
	{
		// Declared outside the try so the finally block can close whichever result set was opened
		// last.
		RowSet rs = null;
		try
		{
			connectionDB();
			// 连接数据库
			ContentDAO dao = new ContentDAO(conn);
			// 建立与数据库相连的操作对象

			DbTools dbTools = new DbTools();
			String sql;
			// The three request values come from the nested map under "requestPamaHM". A missing
			// map or a missing a_EXTQRYID key throws NullPointerException, which the catch block
			// wraps.
			HashMap hs = (HashMap) getFormHM().get("requestPamaHM");
			String qryId = (String) hs.get("a_QRYID");
			// 父查询编号
			String extqryId = (String) hs.get("a_EXTQRYID");
			// 子查询编号
			String locan = (String) hs.get("a_LOCAN");// 仅用与查询线的区别(常量)

			// The literal "vm" as child id selects the branch that reads only QRYEXT. That branch
			// skips the QRYDEF and PARAIN checks and puts bz_vm "1". Any other id goes through
			// validation and puts bz_vm "2".
			if (extqryId.equals("vm")) {
				// vm类型仅从QRYEXT中取数据
				ValueObject vo_vm = new ValueObject("QRYEXT");
				String sql_vm = "SELECT * FROM QRYEXT WHERE QRYID=? AND EXTQRYID=?"
						+ "  AND LOCAN=?";
				ArrayList vmValues = new ArrayList();
				vmValues.add(qryId);
				vmValues.add(extqryId);
				vmValues.add(locan);
				rs = dao.search(sql_vm, vmValues);
				// If no QRYEXT row matches all three keys, no t_* or oldLocan entries are put by
				// this branch. Unlike the other branch, the raw TRANPARA string is passed on as
				// t_tranpara.
				if (rs.next()) {
					getFormHM().put("t_qryid", rs.getString("QRYID"));
					// 父查询编号
					getFormHM().put("t_extqryid", rs.getString("EXTQRYID"));
					// 子查询编号
					getFormHM().put("t_locan", rs.getString("LOCAN"));
					getFormHM().put("oldLocan", rs.getString("LOCAN"));
					// 隐含bz，置位
					getFormHM().put("t_name", rs.getString("NAME"));
					getFormHM().put("t_type", rs.getString("TYPE"));
					getFormHM().put("t_url", rs.getString("URL"));
					getFormHM().put("t_tranpara", rs.getString("TRANPARA"));
				}
				rs.close();
				ArrayList str_tranpara = new ArrayList();

				ArrayList explanlist = new ArrayList();
				// 用于存放关联交易属性中的解释部分
				ArrayList qryParainList = new ArrayList();
				// 用于存放查询定义中输入参数
				ArrayList qryParaoutList = new ArrayList();
				// 用于存放查询定义中输出参数
				ArrayList qryextParainList = new ArrayList();
				// 用于存放调用定义中输入参数
				ArrayList qryAngleList = new ArrayList();
				// Runs exactly once, so each list holds a single empty string rather than real
				// parameter data.
				for (int i = 0; i < 1; i++) {
					str_tranpara.add(i, "");
					explanlist.add(i, "");
					qryParainList.add(i, "");
					qryParaoutList.add(i, "");
					qryAngleList.add(i, "");
					qryextParainList.add(i, "");
				}
				getFormHM().put("qryParainList", qryParainList);
				getFormHM().put("qryParaoutList", qryParaoutList);
				getFormHM().put("str_tranpara", str_tranpara);
				getFormHM().put("explanlist", explanlist);
				getFormHM().put("qryextParainList", qryextParainList);

				getFormHM().put("qryAngleList", qryAngleList);

				getFormHM().put("bz_vm", "1");
			}
			else {// 非尾模块
				// 校验父查询、子查询及子查询输入参数是否已定义
				ArrayList qryIdValues = new ArrayList();
				qryIdValues.add(qryId);
				ArrayList extqryIdValues = new ArrayList();
				extqryIdValues.add(extqryId);

				// Each of the three existence checks only tests for at least one row. The first
				// missing item throws GeneralException with its own message, before any list is
				// put in the form map.
				rs = dao.search("SELECT QRYID FROM QRYDEF WHERE QRYID=?", qryIdValues);
				boolean tt1 = rs.next();
				rs.close();
				cat.debug("========tt1==========" + tt1);
				if (!tt1) {
					throw new GeneralException("", "父查询标识未定义,此为垃圾数据，请删除!", "", "");
				}
				rs = dao.search("SELECT QRYID FROM QRYDEF WHERE QRYID=?", extqryIdValues);
				boolean tt2 = rs.next();
				rs.close();
				cat.debug("========tt2==========" + tt2);
				if (!tt2) {
					throw new GeneralException("", "子查询标识未定义,此为垃圾数据，请删除!", "", "");
				}
				rs = dao.search("SELECT QRYID FROM PARAIN WHERE QRYID=?", extqryIdValues);
				boolean tt3 = rs.next();
				rs.close();
				cat.debug("========tt3==========" + tt3);
				if (!tt3) {
					throw new GeneralException("", "子查询输入参数未定义,请核对!", "", "");
				}

				// 取出子查询定义中的输入参数
				sql = "SELECT PARANUM,PARANM,DFTVLU,PARATP,PARAID FROM PARAIN" + " WHERE QRYID=?"
						+ " ORDER BY PARANUM";
				cat.debug("===查询语句是strsql：====" + sql);
				// Child input parameters in PARANUM order. This order fixes the slot index k used
				// by str_tranpara and explanlist below.
				rs = dao.search(sql, extqryIdValues);
				ArrayList qryextParainList = new ArrayList();
				// 用于存放调用定义中输入参数
				while (rs.next()) {
					ValueObject vo = new ValueObject("PARAIN");
					vo.setString("PARANUM", rs.getString("PARANUM"));
					vo.setString("PARANM", rs.getString("PARANM"));
					vo.setString("DFTVLU", rs.getString("DFTVLU"));
					vo.setString("PARATP", rs.getString("PARATP"));
					vo.setString("PARAID", rs.getString("PARAID"));
					qryextParainList.add(vo);
				}
				rs.close();
				getFormHM().put("qryextParainList", qryextParainList);
				// 用于初始化关联交易属性中的解释部分
				ArrayList str_tranpara = new ArrayList();
				ArrayList explanlist = new ArrayList();

				// Pre-fills both lists with one empty string per child parameter, so set(k, ...)
				// later is always in range. Slots that never match stay "".
				for (int i = 0; i < qryextParainList.size(); i++) {

					str_tranpara.add(i, "");
					explanlist.add(i, "");
				}
				// 取出父查询中的全部parain，以供查询
				sql = "SELECT PARANUM,PARANM,PARATP,PARAID FROM PARAIN" + " WHERE QRYID=?"
						+ " ORDER BY PARANUM";
				cat.debug("===查询语句是strsql1：====" + sql);
				rs = dao.search(sql, qryIdValues);
				ArrayList qryParainList = new ArrayList();
				while (rs.next()) {
					ValueObject vo = new ValueObject("PARAIN");
					vo.setString("PARANUM", rs.getString("PARANUM"));
					vo.setString("PARANM", rs.getString("PARANM"));
					vo.setString("PARATP", rs.getString("PARATP"));
					vo.setString("PARAID", rs.getString("PARAID"));
					qryParainList.add(vo);
				}
				rs.close();
				getFormHM().put("qryParainList", qryParainList);
				// 取出父查询定义中分析角度
				String strsqlAngle = "SELECT PARAID,ANGLENM,CODETP FROM QRYANGLE" + " WHERE QRYID=?"
						+ " ORDER BY ANGLENUM";
				cat.debug("===查询语句是strsqlAngle：====" + strsqlAngle);
				rs = dao.search(strsqlAngle, qryIdValues);
				ArrayList qryAngleList = new ArrayList();
				// Holds the PARAID of each analysis angle, so the output-parameter loop can tell
				// angles apart from plain outputs.
				ArrayList qryAngleParaidList = new ArrayList();
				// 用于存放qryAngleList中的paraid
				while (rs.next()) {
					ValueObject vo = new ValueObject("QRYANGLE");
					vo.setString("PARAID", rs.getString("PARAID"));
					vo.setString("ANGLENM", rs.getString("ANGLENM"));
					vo.setString("CODETP", rs.getString("CODETP"));
					qryAngleList.add(vo);
					qryAngleParaidList.add(rs.getString("PARAID"));
				}
				rs.close();
				getFormHM().put("qryAngleList", qryAngleList);
				// 取出父查询定义中输出参数
				ArrayList qryParaoutList = new ArrayList();
				String strsql2 = "SELECT PARANUM,PARANM,PARATP,PARAID FROM PARAOUT" + " WHERE QRYID=?"
						+ " ORDER BY PARANUM";
				cat.debug("===查询语句是strsql2：====" + strsql2);
				rs = dao.search(strsql2, qryIdValues);
				while (rs.next()) {
					// A PARAOUT row whose PARAID is also an analysis angle is left out, so that id
					// appears only in qryAngleList.
					if (!qryAngleParaidList.contains(rs.getString("PARAID")))// 如果qryAngleList中不包含qryParaoutList中的元素，该元素放入qryParaoutList中
					{
						ValueObject vo = new ValueObject("PARAOUT");
						vo.setString("PARANUM", rs.getString("PARANUM"));
						vo.setString("PARANM", rs.getString("PARANM"));
						vo.setString("PARATP", rs.getString("PARATP"));
						vo.setString("PARAID", rs.getString("PARAID"));
						qryParaoutList.add(vo);
					}
				}

				rs.close();
				getFormHM().put("qryParaoutList", qryParaoutList);
				sql = "SELECT * FROM QRYEXT WHERE QRYID=? AND EXTQRYID=?"
						+ "  AND LOCAN=?";
				cat.debug("查询语句是：============= " + sql);
				ArrayList qryextValues = new ArrayList();
				qryextValues.add(qryId);
				qryextValues.add(extqryId);
				qryextValues.add(locan);
				rs = dao.search(sql, qryextValues);
				String tranpara = null;
				if (rs.next()) {

					getFormHM().put("t_qryid", rs.getString("QRYID"));
					// 父查询编号
					getFormHM().put("t_extqryid", rs.getString("EXTQRYID"));
					// 子查询编号
					getFormHM().put("t_locan", rs.getString("LOCAN"));
					getFormHM().put("oldLocan", rs.getString("LOCAN"));
					// 隐含bz，置位
					getFormHM().put("t_name", rs.getString("NAME"));
					getFormHM().put("t_type", rs.getString("TYPE"));
					getFormHM().put("t_url", rs.getString("URL"));
					tranpara = rs.getString("TRANPARA");
				}

				rs.close();

				// 把tranpara按'@'拆分成若干部分，每部分含结尾的'@'

				ArrayList temp_tranpara = new ArrayList();

				// Each segment runs up to and including an '@'. For example, "P1$in2@P3$con5@"
				// gives ["P1$in2@", "P3$con5@"]. Text after the last '@' is dropped, and a string
				// with no '@' yields an empty list.
				if (tranpara != null && !"".equals(tranpara)) {
					int j = 0;

					int start = 0;

					cat.debug("==========" + tranpara.charAt(0));

					for (int k = 0; k < tranpara.length(); k++) {

						if (tranpara.charAt(k) == '@') {
							int end = k + 1;
							temp_tranpara.add(tranpara.substring(start, end));
							start = end;
						}

					}

				}
				cat.debug("temp_tranpara=======" + temp_tranpara);

				if (temp_tranpara.size() != 0) {
					cat.debug("首个元素" + temp_tranpara.get(0));

					// j points at the next unmatched segment and advances only on a match.
					// Segments must therefore appear in the same order as the child parameters. A
					// segment that matches no later parameter blocks all the segments after it.
					int j = 0;
					for (int k = 0; k < qryextParainList.size(); k++) {

						if (j < temp_tranpara.size())

						{
							ValueObject tempvo = new ValueObject("PARAIN");
							tempvo = (ValueObject) qryextParainList.get(k);

							String strNumParain = tempvo.getString("PARAID");
							cat.debug("参数序号=====" + strNumParain);

							cat.debug("此时j的值====" + j);
							String tempstr = (String) temp_tranpara.get(j);
							// 根据参数特点,得到的需要比较的字符串。

							cat.debug("第" + j + "个元素" + temp_tranpara.get(j));
							// Only the first '$' counts. The text before it must equal the child
							// parameter's PARAID, and the text after it must begin with in, out or
							// con.
							int c = tempstr.indexOf("$");
							if ((c != -1 && tempstr.charAt(c + 1) == 'i' && tempstr.charAt(c + 2) == 'n')
									|| (c != -1 && tempstr.charAt(c + 1) == 'o' && tempstr.charAt(c + 2) == 'u'
											&& tempstr.charAt(c + 3) == 't') || (c != -1 && tempstr.startsWith("con", c + 1))) {// $in、$out、$con参数
								String tempstr2 = "";

								tempstr2 = tempstr2 + tempstr.substring(0, c);
								cat.debug("tempstr2的首字符串====" + tempstr2);

								// With child PARAIDs [P1, P2, P3] and the two segments above,
								// str_tranpara becomes ["P1$in2@", "", "P3$con5@"]. P2 is skipped
								// because "P3" does not equal "P2", and j stays at 1 until k
								// reaches P3.
								if (strNumParain.equals(tempstr2)) {
									str_tranpara.set(k, tempstr);// 放到与子查询输入参数对应的位置

									j++;
								}
							}
						}// end if
					}// end for

				}

				getFormHM().put("str_tranpara", str_tranpara);
				cat.debug("初始化str_tranpara结果" + str_tranpara);
				// 查询父查询框中的参数
				String qryid = (String) getFormHM().get("t_qryid");

				for (int k = 0; k < str_tranpara.size(); k++) {
					String s = (String) str_tranpara.get(k);

					int ca = s.indexOf("$");
					cat.debug("ca===" + ca);
					if (ca != -1) {
						if (s.charAt(ca + 1) == 'i' && s.charAt(ca + 2) == 'n')// 查询输入参数
						{
							// Drops the kind marker and the trailing '@'. For "P1$in2@", ca is 2,
							// so this is substring(5, 6), which is "2". That value is matched
							// against the parent's PARANUM.
							String num = s.substring(ca + 3, s.length() - 1);
							String numstr = "父查询输入参数" + num;
							// Both conditions use LIKE with bound values, so a '%' or '_' in the
							// value matches as a pattern. If no row matches, the slot keeps its
							// empty string.
							String numsql = "select PARANM,PARATP from PARAIN where PARANUM like ?"
									+ " and QRYID like ?";
							ArrayList numValues = new ArrayList();
							numValues.add(num);
							numValues.add(qryid);
							rs = dao.search(numsql, numValues);
							if (rs.next()) {

								numstr = numstr + "  参数名称：" + rs.getString("PARANM") + "  参数类型："
										+ QueryHelper.paraTypeTranslation(rs.getString("PARATP"));
								explanlist.set(k, numstr);
								cat.debug("输入参数explanlist:" + explanlist);
							}
							rs.close();
						}
						else if (s.charAt(ca + 1) == 'o' && s.charAt(ca + 2) == 'u' && s.charAt(ca + 3) == 't') {
							// For "$out" the text between "$out" and '@' is a PARAID. It is looked
							// up first in the parent's PARAOUT and, when absent there, in its
							// QRYANGLE. This mirrors the split between qryParaoutList and
							// qryAngleList.
							String num = s.substring(ca + 4, s.length() - 1);
							String numstr = "";
							String numsql = "select PARANM,PARATP from PARAOUT where PARAID like ?"
									+ " and QRYID like ?";
							ArrayList numValues = new ArrayList();
							numValues.add(num);
							numValues.add(qryid);
							rs = dao.search(numsql, numValues);
							if (rs.next()) {

								numstr = numstr + "父查询输出参数" + num + "  参数名称：" + rs.getString("PARANM") + "  参数类型："
										+ QueryHelper.paraTypeTranslation(rs.getString("PARATP"));
								explanlist.set(k, numstr);
								cat.debug("linkTran输出参数explanlist:" + explanlist);
								rs.close();
							}
							else {
								rs.close();
								numsql = "select ANGLENM,CODETP from QRYANGLE where QRYID=? and "
										+ "PARAID=?";
								ArrayList angleValues = new ArrayList();
								angleValues.add(qryid);
								angleValues.add(num);
								rs = dao.search(numsql, angleValues);
								if (rs.next()) {

									numstr = numstr + "父查询分析角度:" + num + "  角度名称：" + rs.getString("ANGLENM") + "  代码类型："
											+ rs.getString("CODETP");
									explanlist.set(k, numstr);
									cat.debug("分析角度explanlist:" + explanlist);
								}
								rs.close();
							}
						}
						else if (s.startsWith("con", ca + 1)) // 常量参数
						{
							// A constant needs no lookup. For "P3$con5@" the explanation is just
							// the constant label followed by "5".
							String num = s.substring(ca + 4, s.length() - 1);
							String numstr = "常量参数:" + num;
							explanlist.set(k, numstr);
						}
					}
				}
				getFormHM().put("bz_vm", "2");
				getFormHM().put("explanlist", explanlist);
				cat.debug("=====Explanlist===" + explanlist);
			}// 非尾模块

			// Set on both branches once every step has succeeded. It is not set when any step
			// throws.
			getFormHM().put("zt", "1");
			// 各个参数的状态
		}
		catch (Exception e)
		{
			// Stack traces are printed only when debug logging is on. Every exception, including
			// the validation GeneralExceptions, is rethrown through
			// GeneralExceptionHandler.Handle.
			if (cat.isDebugEnabled())
			{
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		}

		finally
		{
			try
			{
				// Runs on success and on failure, closing the last result set and then the
				// connection. A failure here is wrapped and thrown the same way as in the main
				// catch.
				if (rs != null)
					rs.close();
				closeDB();
				// 关闭数据库
			}
			catch (Exception e)
			{

				if (cat.isDebugEnabled())
				{
					e.printStackTrace();
					cat.debug(e);
				}

				throw GeneralExceptionHandler.Handle(e);
			}
		}

	}

	/**
	 * Takes a fresh connection from a new DBConnectionMgr on each call and stores it in conn,
	 * where the DAO and closeDB() find it.
	 */
	private void connectionDB() throws Exception
	{
		DBConnectionMgr dbConn = new DBConnectionMgr();

		// 取得连接
		conn = dbConn.getConnection();

	}

	/**
	 * Does nothing when connectionDB() never assigned a connection, for example if getting it
	 * failed.
	 */
	private void closeDB() throws Exception
	{
		if (conn != null)
			conn.close(); // 关闭连接
	}
}
