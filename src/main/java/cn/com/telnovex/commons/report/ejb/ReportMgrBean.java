package cn.com.telnovex.commons.report.ejb;

import cn.com.telnovex.commons.report.util.ReportBase;
import cn.com.telnovex.commons.report.util.ReportConfig;
import cn.com.telnovex.commons.report.valueobject.ParamOfInDefView;
import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.commons.report.valueobject.ReportHisView;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;
import cn.com.telnovex.frame.busirealization.valueobject.TxsLogView;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.report.customization.db.DBQueryDAO;
import cn.com.telnovex.report.customization.db.DBRowSet;
import cn.com.telnovex.report.customization.pdf.GenCustomizationPDFImpl;
import cn.com.telnovex.report.customization.util.PDFXMLFile;
import cn.com.telnovex.report.customization.util.XMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Font;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

import sun.jdbc.rowset.CachedRowSet;

public class ReportMgrBean implements SessionBean {
	
	private SessionContext sessionContext;

	protected transient Category cat = Category.getInstance(getClass());	
	/**
	 * lifecycle methods
	 */
	public void ejbCreate() {
	}
	public void ejbRemove() throws RemoteException {
	}
	public void ejbActivate() throws RemoteException {
	}
	public void ejbPassivate() throws RemoteException {
	}
	public void setSessionContext(SessionContext sc) throws RemoteException {
		sessionContext = sc;
	}

	
	/**
	 * 描述：插入日志
	 */
	private void insertLog(TxsLogView logView) {
		Connection conn = null;
		try {
			QRConnectionMgr connectionMgr = new QRConnectionMgr();
			conn = connectionMgr.getConnection();
			ContentDAO contentDao = new ContentDAO(conn);
			ValueObject vPs = new ValueObject("QRLog");
			vPs.setString("SEQUENCENO", logView.getSequenceNo());
			vPs.setString("ID", logView.getId());
			vPs.setString("NAME", logView.getName());
			vPs.setString("DESCRIPTION", logView.getDescription());
			vPs.setString("TYPE", logView.getType());
			vPs.setString("COMMITOR", logView.getCommitor());
			vPs.setString("BEGINEXECTIME", DateStyle.getSystemTime());
			vPs.setString("EXECSTATUS", logView.getExecStatus());
			vPs.setString("ERRORMSG",
					InetAddress.getLocalHost().getHostAddress() + " & "
							+ logView.getShortError());
			contentDao.addValueObject(vPs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
				cat.debug(e.getMessage());
			}
		}
	}

	/**
	 * 描述：创建一个报表
	 * @param String reportId 报表号
	 * @param ArrayList paramInValues 输入参数值
	 * @param String queryRemark 描述
	 * @param UserView uv 用户信息
	 * @return 无
	 * @exception GeneralException
	 */
	public void createReport(String reportId, ArrayList paramInValues,
			String queryRemark, UserView uv) throws RemoteException,
			GeneralException {
		cat.debug("-----EJB："+"复杂查询开始");
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ReportDefView reportDefView = null;
		String strDate = null;
		String destFile = null;	
		String xmlFile = null;
		ReportBase reportBase = null;
		HashMap hmParam = null;
		try {
			ArrayList parain = this.searchParamInDefs(reportId);
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			boolean commitflag = conn.getAutoCommit();
			cat.debug("" + commitflag);			
			strDate = this.getSystemDate();
			reportDefView = this.getReportDefView(reportId, "%");
			destFile = SystemConfig.getPdfTempPath()
					+ reportDefView.getStorePlace()
					+ reportDefView.getFileNamePrefix() + strDate
					+ uv.getUserId() + ".pdf";
			// 若创建报表的Java类存在则使用相应的类生成报表，若不存在则使用新方式生成
			if (reportDefView.getCreateClass() != null) {
				reportBase = (ReportBase) Class.forName(
						reportDefView.getCreateClass()).newInstance();
				reportBase.printReport(destFile, SystemConfig.getPdfTempPath()
						+ reportDefView.getStorePlace(), paramInValues, uv);
			} else {
				// 若既没有使用java类创建报表，也没有定义可选择的xml文件时抛出异常
				if (reportDefView.getXmlFile() == null) {
					throw new GeneralException("", "报表没有定义完整！", "", "");
				}
				hmParam = this.translateDM(reportId, paramInValues);
				if (reportDefView.getProcedureSql() != null) {
					conn.setAutoCommit(false);
					this.callPro(reportId, reportDefView, paramInValues, conn,
							parain);
				}
				xmlFile = ReportConfig.getReportTemplatePath()
						+ reportDefView.getXmlFile();
				// 构造报表生成操作记录
				TxsLogView logview = new TxsLogView();
				logview.setBeginExecTime(DateStyle.getSystemTime());
				logview.setCommitor(uv.getUserId());
				if ((reportDefView.getQuerySql() != null)
						&& (reportDefView.getQuerySql().length() >= 500)) {
					logview.setDescription(reportDefView.getQuerySql()
							.substring(0, 500));
				} else {
					logview.setDescription(reportDefView.getQuerySql());
				}
				logview.setId(reportId);
				logview.setName(reportId);
				logview.setSequenceNo(CreateSequence.getUUID());
				logview.setTxsType("2");
				logview.setType("2");
				this.insertLog(logview);
				DBQueryDAO query = new DBQueryDAO(conn);
				DBRowSet data = query
						.search(parseSql(reportDefView.getQuerySql(),
								paramInValues, parain));
				// 如果值为"0"，把它改为空字符串
				this.trimZero(data);
				cat.debug("file path = " + destFile + "\n" + "xml file = "
						+ xmlFile);
				if (xmlFile.toUpperCase().endsWith("XML")) {
					PDFXMLFile pxf = new PDFXMLFile(xmlFile);
					XMLParser xp = new XMLParser(pxf);
					xp.parseFile();
					GenCustomizationPDFImpl gPdf = new GenCustomizationPDFImpl();
					gPdf.createPDF(destFile, pxf, data, hmParam);
				}
				if (xmlFile.toUpperCase().endsWith("XLS")) {
					destFile = SystemConfig.getPdfTempPath()
							+ reportDefView.getStorePlace()
							+ reportDefView.getFileNamePrefix() + strDate
							+ uv.getUserId() + ".xls";
					WritableWorkbook workbook = null ;// 新的excel文件
					WritableSheet wsheet = null;// 新的excel工作簿
					Sheet sheet = null;// 模板工作簿
					Workbook book = null;// 源excel文件
					FileInputStream fis = null;
					FileOutputStream fos = null;
					try {
						File file1 = new File(xmlFile);
						book = Workbook.getWorkbook(file1);
						sheet = book.getSheet(0);
						File file2 = new File(destFile);
						workbook = Workbook.createWorkbook(file2);
						wsheet = workbook.createSheet(sheet.getName(), 0);
						WritableFont wordFont = new WritableFont(
								WritableFont.ARIAL,
								10,
								WritableFont.NO_BOLD, false,
								UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
						int rows = sheet.getRows();
						int cols = sheet.getColumns();
						for (int i = 0; i < rows; i++) {
							// 复制行高
							int iheight = sheet.getRowHeight(i);
							if (iheight > 0)
								wsheet.setRowView(i, iheight);
						}
						for (int j = 0; j < cols; j++) {
							int jwidth = sheet.getColumnWidth(j);
							if (jwidth > 0)
								wsheet.setColumnView(j, jwidth);
						}
						Range[] rg = sheet.getMergedCells();
						cat.debug("rg length = " + rg.length);
						for (int i = 0; i < rg.length; i++) {
							wsheet.mergeCells(rg[i].getTopLeft().getColumn(),
									rg[i].getTopLeft().getRow(), rg[i]
											.getBottomRight().getColumn(),
									rg[i].getBottomRight().getRow());
						}
						WritableCellFormat rcellFormat = this
								.CreateCellFormat(null, wordFont,
										Alignment.CENTRE,
										VerticalAlignment.CENTRE,
										"1111", null,true);
						// 循环从模板文件取值
						boolean bcy = true;
						int datarows = data.getRowCount();
						int datacols = data.getColumnCount();
						for (int i = 0; i < rows; i++) {
							for (int j = 0; j < cols; j++) {
								Cell cl = sheet.getCell(j, i);
								String sp = cl.getContents();
								if (sp == null) {
									sp = "";
								}
								sp = sp.trim();
								if (sp != null && sp.trim().length() > 0) {
									wordFont = new WritableFont(
											Font.createFont(cl.getCellFormat()
													.getFont().getName()),
											cl.getCellFormat().getFont()
													.getPointSize(),
											WritableFont.NO_BOLD,
											cl.getCellFormat().getFont()
													.isItalic(),
											cl.getCellFormat().getFont()
													.getUnderlineStyle(), cl
													.getCellFormat().getFont()
													.getColour());
								}
								if (sp.equals("title")) {
									sp = reportDefView.getReportName();
									rcellFormat = this.CreateCellFormat(
											null, wordFont, Alignment.CENTRE,
											VerticalAlignment.CENTRE, "1111", null,true);
									Label l = new Label(j, i, sp, rcellFormat);
									wsheet.addCell(l);
								} else if (sp.startsWith("param")) {
									sp = (String) hmParam.get(sp);
									rcellFormat = this.CreateCellFormat(
											null, wordFont, Alignment.LEFT,
											VerticalAlignment.CENTRE, "1111", null,true);
									Label l = new Label(j, i, sp, rcellFormat);
									wsheet.addCell(l);
								} else if (sp.startsWith("data(")) {
									bcy=false;
									wordFont = new WritableFont(WritableFont.ARIAL,
											10,
											WritableFont.NO_BOLD, false,
											UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
									sp = sp.substring(5);
									String ii = sp.substring(0, sp.indexOf(","));
									sp = sp.substring(sp.indexOf(",") + 1);
									String jj = sp.substring(0, sp.indexOf(")"));
									int iii = Integer.parseInt(ii);
									int jjj = Integer.parseInt(jj);
									sp = (String) data.getValueAt(iii, jjj);
									if (sp != null && sp.trim().length() > 0
											&& "0123456789"
													.indexOf(sp.trim().substring(0,
															1)) >= 0) {
										rcellFormat = this.CreateCellFormat(
												null, wordFont,
												Alignment.RIGHT,
												VerticalAlignment.CENTRE,
												"1111", null,true);

										String dataFormat = null;
										if (dataFormat == null
												|| "".equals(dataFormat)) {
											if (sp.indexOf(".") >= 0)
												dataFormat = "###.##";
											else
												dataFormat = "###";
										}
										NumberFormat nf = new NumberFormat(
												dataFormat);
										rcellFormat = this.CreateCellFormat(
												null, wordFont,
												Alignment.RIGHT,
												VerticalAlignment.CENTRE,
												"1111", nf,true);
										jxl.write.WritableCell n = null;
										try {
										if (sp.indexOf(".") >= 0) {
											double value = Double
													.parseDouble(sp);
											n = new jxl.write.Number(j, i,
													value, rcellFormat);
										} else {
											int value = Integer.parseInt(sp);
											n = new jxl.write.Number(j, i,
													value, rcellFormat);
										}
										} catch (NumberFormatException nfe) {
											n = new Label(j, i, sp, this.CreateCellFormat(
													null, wordFont, Alignment.LEFT,
													VerticalAlignment.CENTRE, "1111", null, true));
										}
										wsheet.addCell(n);
									} else {
										rcellFormat = this.CreateCellFormat(
												null, wordFont, Alignment.LEFT,
												VerticalAlignment.CENTRE, "1111",
												null,true);
										Label l = new Label(j, i, sp,
												rcellFormat);
										wsheet.addCell(l);
									}

								} else if (sp.length() > 0) {
									rcellFormat = this.CreateCellFormat(
											null, wordFont,
											cl.getCellFormat().getAlignment(),
											VerticalAlignment.CENTRE, "1111",
											null,true);
									Label l = new Label(j, i, sp, rcellFormat);
									wsheet.addCell(l);
								}
							}

						}
						if(bcy){
							wordFont = new WritableFont(WritableFont.ARIAL,
									10,
									WritableFont.NO_BOLD, false,
									UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
							for (int i = rows; i < datarows+rows; i++) {
								for (int j = 0; j < datacols; j++) {
									cat.debug(i+","+j);
									String standStr = "";
									if (data.getValueAt(i - rows, j) != null) {
										standStr = (String) data.getValueAt(
												i - rows, j);
									}
									if (standStr != null
											&& standStr.trim().length() > 0
											&& "0123456789.".indexOf(standStr
													.substring(0,1)) >= 0
											|| (standStr.trim().length() > 1
													&& "0123456789.".indexOf(standStr
															.substring(1, 2)) >= 0 && standStr
													.startsWith("-"))) {
										
										String dataFormat = null;
										if (dataFormat == null
												|| "".equals(dataFormat)) {
											if (standStr.indexOf(".") >= 0)
												dataFormat = "###.##";
											else
												dataFormat = "###";
										}
										NumberFormat nf = new NumberFormat(
												dataFormat);
										rcellFormat = this.CreateCellFormat(
												null, wordFont,
												Alignment.RIGHT,
												VerticalAlignment.CENTRE,
												"1111", nf,true);
										jxl.write.WritableCell n = null;
										try {
										if (standStr.indexOf(".") >= 0) {
											double value = Double
													.parseDouble(standStr);
											n = new jxl.write.Number(j, i,
													value, rcellFormat);
										} else {
											int value = Integer
													.parseInt(standStr);
											n = new jxl.write.Number(j, i,
													value, rcellFormat);
										}
										} catch (NumberFormatException nfe) {
											n = new Label(j, i, standStr, this.CreateCellFormat(
													null, wordFont, Alignment.LEFT,
													VerticalAlignment.CENTRE, "1111", null, true));
										}
										wsheet.addCell(n);
									} else {
										rcellFormat = this.CreateCellFormat(
												null,
												wordFont,
												Alignment.LEFT,
												VerticalAlignment.CENTRE,
												"1111", null,true);
										Label l = new Label(j, i, standStr,
												rcellFormat);
										wsheet.addCell(l);
									}
								}
							}
						}
						workbook.setColourRGB(Colour.LIME, 255, 0, 0);
						workbook.write();
					} catch (Exception exx) {
						throw exx;
					} finally {
						if (book != null) {
							book.close();
						}
						if (workbook != null) {
							workbook.close();
						}
					}				
				}
			}
			// 插入查询结果表中
			String sSql = "INSERT INTO RPTHIS(RPTID,"
					+ "CRTDATE,REMARK,FILENAME,DATA_PART_ID,OPER) VALUES(?,?,?,?,?,?) ";
			ps = conn.prepareStatement(sSql);
			ps.setString(1, reportId);
			ps.setString(2, this.getSystemDate());
			ps.setString(3, queryRemark);
			if(xmlFile!=null&&xmlFile.toUpperCase().endsWith("XLS"))
				ps.setString(4, reportDefView.getStorePlace()
						+ reportDefView.getFileNamePrefix() + strDate
						+ uv.getUserId() + ".xls");
			else
				ps.setString(4, reportDefView.getStorePlace()
						+ reportDefView.getFileNamePrefix() + strDate
						+ uv.getUserId() + ".pdf");
			ps.setString(5, uv.getUserDataPart());
			ps.setString(6, uv.getUserId());
			ps.executeUpdate();
			ps.close();
			// 删除当天该用户该报表的控制记录
			sSql = "delete from XT_RPTCTL where RQ_RPT = ? " +
					"and USER_ID = ? and RPT_ID = ? ";
			ps = conn.prepareStatement(sSql);
			ps.setString(1, DateStyle.getSystemDate().getDataStringToDate());
			ps.setString(2, uv.getUserId());
			ps.setString(3, reportId);
			ps.executeUpdate();
		} catch (GeneralException ge) {
			ge.printStackTrace();
			throw ge;
		} catch (SQLException e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} catch (Throwable t) {
			t.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(t);
		} finally {
			try {
				if (dbConn != null)
					dbConn.cleanup(conn, ps);
			} catch (Exception e1) {
				new GeneralExceptionHandler();
				throw GeneralExceptionHandler.Handle(e1);
			}
		}
	}

	/**
	 * 描述：查询报表定义
	 */
	public ReportDefView getReportDefView(String reportId, String dataPartId)
			throws RemoteException, GeneralException {
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.RPTID,A.CLSID,B.CLSNUM,B.CLSNME,A.RPTNM,A.REMARK,A.FNMPRE,A.STOREPL,");
		sbSql.append("A.CRTCLASS,A.DATA_PART_ID,A.QRYSQL,A.PROSQL,A.IMPLTYPE,A.XMLFILE,A.PRINTMOD ");
		if (dataPartId != null && !dataPartId.equals("")) {
			sbSql.append(" FROM RPTDEF A, RPTCLS B WHERE A.CLSID=B.CLSID(+) AND A.RPTID=?"
					+ " AND A.DATA_PART_ID LIKE ?");
		} else {
			sbSql.append(" FROM RPTDEF A, RPTCLS B WHERE A.CLSID=B.CLSID(+) AND A.RPTID=?");
		}
		cat.debug("sql0 = " + sbSql.toString());
		ReportDefView reportDefView = null;
		try {
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			ps = conn.prepareStatement(sbSql.toString());
			ps.setString(1, reportId);
			if (dataPartId != null && !dataPartId.equals("")) {
				ps.setString(2, dataPartId + "%");
			}
			rs = ps.executeQuery();
			if (rs.next()) {
				reportDefView = new ReportDefView();
				reportDefView.setReportId(rs.getString(1));
				reportDefView.setClsId(rs.getString(2));
				reportDefView.setClsNum(rs.getInt(3));
				reportDefView.setClsName(rs.getString(4));
				reportDefView.setReportName(rs.getString(5));
				reportDefView.setRemark(rs.getString(6));
				reportDefView.setFileNamePrefix(rs.getString(7));
				reportDefView.setStorePlace(rs.getString(8));
				reportDefView.setCreateClass(rs.getString(9));
				reportDefView.setData_part_id(rs.getString(10));
				reportDefView.setQuerySql(rs.getString(11));
				reportDefView.setProcedureSql(rs.getString(12));
				reportDefView.setImplType(rs.getString(13));
				reportDefView.setXmlFile(rs.getString(14));
				reportDefView.setPrintMode(rs.getString(15));
			} else {
				throw new GeneralException("", "该报表没有定义", "", "");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				dbConn.cleanup(conn, ps);
			} catch (Exception e1) {
				new GeneralExceptionHandler();
				throw GeneralExceptionHandler.Handle(e1);
			}
		}
		return reportDefView;
	}

	/**
	 * 描述：按分类查询报表
	 * @param String classId 报表分类ID <br>
	 * @return ArrayList　报表数据
	 * @exception GeneralException
	 */
	public ArrayList searchReportByCls(String classId, String dataPartId)
			throws RemoteException, GeneralException {
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList alRet = new ArrayList();
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT A.RPTID,A.CLSID,B.CLSNUM,B.CLSNME,A.RPTNM,A.REMARK,A.FNMPRE,A.STOREPL,");
		sbSql.append("A.CRTCLASS,A.DATA_PART_ID,A.QRYSQL,A.PROSQL,A.IMPLTYPE,A.XMLFILE,A.PRINTMOD ");
		sbSql.append(" FROM RPTDEF A, RPTCLS B WHERE B.CLSID=?"
				+ " AND A.CLSID=B.CLSID(+) and A.XMLFILE is not null ");
		if (dataPartId != null && !dataPartId.equals("")) {
			sbSql.append("  AND A.DATA_PART_ID LIKE ? ");
		}
		sbSql.append("  order by A.RPTID ");
		cat.debug("sql1 = " + sbSql.toString());
		ReportDefView reportDefView = null;
		try {
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			ps = conn.prepareStatement(sbSql.toString());
			ps.setString(1, classId);
			if (dataPartId != null && !dataPartId.equals("")) {
				ps.setString(2, dataPartId + "%");
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				reportDefView = new ReportDefView();
				reportDefView.setReportId(rs.getString(1));
				reportDefView.setClsId(rs.getString(2));
				reportDefView.setClsNum(rs.getInt(3));
				reportDefView.setClsName(rs.getString(4));
				reportDefView.setReportName(rs.getString(5));
				reportDefView.setRemark(rs.getString(6));
				reportDefView.setFileNamePrefix(rs.getString(7));
				reportDefView.setStorePlace(rs.getString(8));
				reportDefView.setCreateClass(rs.getString(9));
				reportDefView.setData_part_id(rs.getString(10));
				reportDefView.setQuerySql(rs.getString(11));
				reportDefView.setProcedureSql(rs.getString(12));
				reportDefView.setImplType(rs.getString(13));
				reportDefView.setXmlFile(rs.getString(14));
				reportDefView.setPrintMode(rs.getString(15));
				alRet.add(reportDefView);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				dbConn.cleanup(conn, ps);
			} catch (Exception e1) {
				new GeneralExceptionHandler();
				throw GeneralExceptionHandler.Handle(e1);
			}
		}
		return alRet;
	}

	/**
	 * 描述：报表历史查询
	 * @param String reportId 报表编号 <br>
	 * @return ArrayList　报表的历史数据
	 * @exception GeneralException <br>
	 */
	public ArrayList searchReportHistoryById(String reportId, UserView uv)
			throws RemoteException, GeneralException {
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList alRet = new ArrayList();
		ReportHisView reportHisView = null;
		StringBuffer sbSql = new StringBuffer();

		sbSql
				.append("SELECT B.CLSID,C.CLSNME,A.RPTID,B.RPTNM,A.CRTDATE,A.REMARK,A.FILENAME,A.OPER,A.DATA_PART_ID ");
		sbSql.append(" FROM RPTHIS A,RPTDEF B,RPTCLS C" + " WHERE A.RPTID=?"
				+ " AND B.RPTID=A.RPTID(+)"
				+ " AND C.CLSID=B.CLSID(+)"
				+ " AND A.OPER = ? ");
		sbSql.append("  ORDER BY A.CRTDATE DESC");
		cat.debug("sql2 = " + sbSql.toString());
		String userId = uv.getUserId();
		try {
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			ps = conn.prepareStatement(sbSql.toString());
			ps.setString(1, reportId);
			ps.setString(2, userId);
			rs = ps.executeQuery();
			while (rs.next()) {
				reportHisView = new ReportHisView();
				reportHisView.setClassId(rs.getString(1));
				reportHisView.setClassName(rs.getString(2));
				reportHisView.setReportId(rs.getString(3));
				reportHisView.setReportName(rs.getString(4));
				reportHisView.setCreateDate(rs.getString(5));
				reportHisView.setRemark(rs.getString(6));
				reportHisView.setFileName(rs.getString(7));
				reportHisView.setOperator(rs.getString(8));
				reportHisView.setData_part_id(rs.getString(9));
				alRet.add(reportHisView);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				dbConn.cleanup(conn, ps);
			} catch (Exception e1) {
				new GeneralExceptionHandler();
				throw GeneralExceptionHandler.Handle(e1);
			}
		}
		return alRet;
	}

	/**
	 * 描述：查询参数信息
	 */
	public ArrayList searchParamInDefs(String reportId)
			throws RemoteException, GeneralException {
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList alRet = new ArrayList();
		ParamOfInDefView paramOfInDefView = null;
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT RPTID,PARANUM,PARATP,PARANM,HASCODE,DFTVLU,CODETP,");
		sbSql.append("PARAFMT,ISNEED,LENGTH,ISPROPARA,ISSELECTALL FROM RPTPARAIN ");
		sbSql.append(" WHERE RPTID=? ORDER BY PARANUM");
		cat.debug("sql3 = " + sbSql.toString());
		try {
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			ps = conn.prepareStatement(sbSql.toString());
			ps.setString(1, reportId);
			rs = ps.executeQuery();
			while (rs.next()) {
				paramOfInDefView = new ParamOfInDefView();
				paramOfInDefView.setReportId(rs.getString(1));
				paramOfInDefView.setParamNumber(rs.getInt(2));
				paramOfInDefView.setParamType(rs.getString(3));
				paramOfInDefView.setParamName(rs.getString(4));
				paramOfInDefView.setHasCode(rs.getString(5));
				paramOfInDefView.setDefaultValue(rs.getString(6));
				paramOfInDefView.setCodeType(rs.getString(7));
				paramOfInDefView.setParamFormat(rs.getString(8));
				paramOfInDefView.setIsNeed(rs.getString(9));
				paramOfInDefView.setLength(rs.getInt(10));
				paramOfInDefView.setIsProParam(rs.getString(11));
				paramOfInDefView.setIsSelectAll(rs.getString(12));
				alRet.add(paramOfInDefView);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				dbConn.cleanup(conn, ps);
			} catch (Exception e1) {
				new GeneralExceptionHandler();
				throw GeneralExceptionHandler.Handle(e1);
			}
		}
		return alRet;
	}

	/**
	 * 描述：得到系统时间
	 */
	public String getSystemDate() {
		Calendar c = Calendar.getInstance();
		Date date = c.getTime();
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return simple.format(date);
	}

	/**
	 * 描述：此方法是用来执行存储过程的
	 * @return CachedRowSet 未填充数据的结果集
	 */
	private CachedRowSet callPro(String rptid, ReportDefView reportDefView,
			ArrayList paraInList, Connection conn, ArrayList parain)
			throws SQLException, GeneralException {
		CallableStatement cst = null;
		PreparedStatement ps1 = null;
		CachedRowSet crs = new CachedRowSet();
		String strValue = null;
		try {
			ArrayList parasIn = this.searchParamInDefs(rptid);
			cst = conn.prepareCall(reportDefView.getProcedureSql().trim());
			cst.registerOutParameter(1, Types.INTEGER);
			for (int i = 0; i < paraInList.size(); i++) {
				if (((ParamOfInDefView) parasIn.get(i)).getIsProParam().equals(
						"1")) {
					strValue = (String) paraInList.get(i);
					ParamOfInDefView paramInDef = (ParamOfInDefView)parain.get(i);
					String hasCode = paramInDef.getHasCode();
					if(hasCode!=null && hasCode.equals("1") && 
							(paramInDef.getCodeType().startsWith("DM_SWJG")&&paramInDef.getCodeType().indexOf("n9=1")<0)){
						for(int j=0;j<6;j++){
							if(strValue!=null&&(strValue.endsWith("%")||strValue.endsWith("00"))){
								if(strValue.endsWith("00")){
									strValue = strValue.substring(0,strValue.length()-2);
								}else{
									strValue = strValue.substring(0,strValue.length()-1);
								}						
							}else{
								break;
							}
						}
						if(strValue!=null&&!strValue.endsWith("%")){
							strValue = strValue.trim()+"%";
						}

					}					
					
					if (strValue == null)
						strValue = "%";
					if (strValue.trim().length() == 0)
						strValue = "%";
					if (strValue.trim().equals("#"))
						strValue = "%";
					if (strValue.trim().equals("#%"))
						strValue = "%";
					cst.setString(i + 2, strValue);
				}
			}
			cst
					.registerOutParameter(paraInList.size() + 2,
							Types.INTEGER);
			cst.executeQuery();
		} catch (RemoteException re) {
			re.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		} finally {
			if (ps1 != null)
				ps1.close();
			if (cst != null)
				cst.close();
		}
		return crs;
	}

	/**
	 * 描述：将参数代码转换为名称
	 */
	private HashMap translateDM(String rptid, ArrayList paraInList)
			throws SQLException, RemoteException, GeneralException {
		HashMap rethm = new HashMap();
		ArrayList parasIn = this.searchParamInDefs(rptid);
		String strValue = null;
		for (int i = 1; i <= paraInList.size(); i++) {
			String ii = Integer.toString(i);
			strValue = (String) paraInList.get(i - 1);
			String dmy = ((ParamOfInDefView) parasIn.get(i - 1)).getCodeType();
			cat.debug("----dmy = [" + dmy + "]");
			if (dmy != null && !dmy.trim().equals("")) {
				if (strValue == null) {
					strValue = "全部";
				} else if (strValue.trim().length() == 0) {
					strValue = "全部";
				} else if (strValue.trim().equals("#%")) {
					strValue = "全部";
				} else if (strValue.trim().equals("#")) {
					strValue = "全部";
				} else {
					String oldStrValue = strValue;
					try {
						if(dmy.indexOf("(")>=0){
							dmy = dmy.substring(0,dmy.indexOf("("));
						}
						CodeManager.getInstance();
						strValue = CodeManager.getCodeItemByNo(dmy.trim(), strValue).getCodeName();
					} catch (Exception e) {
						e.printStackTrace();
						strValue = oldStrValue;
					}
				}
			}
			cat.debug("----param" + ii + " = [" + strValue + "]");
			rethm.put("param" + ii, strValue);
		}
		return rethm;
	}
	
	/**
	 * 描述：替换SQL中的输入参数　
	 * @param String sql 含参数标记的SQL语句 <br>
	 * @return String Sql语句
	 * @exception GeneralException <br>
	 */
	private String parseSql(String sql, ArrayList paraInList,ArrayList parain)
			throws GeneralException {
		if (paraInList != null) {
			ArrayList values = new ArrayList();
			for (int i = 0; i < paraInList.size(); i++) {
				String inParam = (String) paraInList.get(i);					
				ParamOfInDefView paramInDef = (ParamOfInDefView)parain.get(i);
				String hasCode = paramInDef.getHasCode();	
				if(hasCode!=null && hasCode.equals("1") && 
						(paramInDef.getCodeType().startsWith("DM_SWJG")&&paramInDef.getCodeType().indexOf("n9=1")<0)){
					for(int j=0;j<6;j++){
						if(inParam!=null&&(inParam.endsWith("%")||inParam.endsWith("00"))){
							if(inParam.endsWith("00")){
								inParam = inParam.substring(0,inParam.length()-2);
							}else{
								inParam = inParam.substring(0,inParam.length()-1);
							}						
						}else{
							break;
						}
					}
				}
				if(hasCode!=null&&hasCode.equals("1")&&inParam!=null){
					inParam = inParam+"%";
				}
				
				if (inParam == null)
					inParam = "%";
				else if (inParam.trim().length() == 0)
					inParam = "%";
				else if (inParam.trim().equals("#%"))
					inParam = "%";
				else if (inParam.trim().equals("#"))
					inParam = "%";
				values.add(inParam);
			}
			return bindLiterals(sql, values);
		} else {
			
			return sql;
		}
	}

	private static String bindLiterals(String sql, ArrayList values) {
		for (int i = values.size() - 1; i >= 0; i--) {
			sql = StringUtils.replace(sql, (i + 1) + "?", "\u0000" + i + "\u0001");
		}
		StringBuffer buf = new StringBuffer();
		int pos = 0;
		int start;
		while ((start = sql.indexOf('\u0000', pos)) != -1) {
			int end = sql.indexOf('\u0001', start);
			buf.append(sql.substring(pos, start));
			String value = (String) values.get(Integer.parseInt(sql.substring(start + 1, end)));
			buf.append('\'').append(StringUtils.replace(value, "'", "''")).append('\'');
			pos = end + 1;
		}
		buf.append(sql.substring(pos));
		return buf.toString();
	}
	
	/**
	 * 描述：替换SQL中的输入参数　
	 * @param String sql 含参数标记的SQL语句 <br>
	 * @return String Sql语句
	 * @exception GeneralException <br>
	 */
	public String parseSql(String sql, ArrayList paraInList)
			throws GeneralException {
		if (paraInList != null) {
			ArrayList values = new ArrayList();
			for (int i = 0; i < paraInList.size(); i++) {
				String inParam = (String) paraInList.get(i);			
				if (inParam == null)
					inParam = "%";
				else if (inParam.trim().length() == 0)
					inParam = "%";
				else if (inParam.trim().equals("#%"))
					inParam = "%";
				else if (inParam.trim().equals("#"))
					inParam = "%";
				values.add(inParam);
			}
			return bindLiterals(sql, values);
		} else {
			return sql;
		}
	}
	
	public void checkDataPermission(ArrayList paraInList,ArrayList paraInDefList,UserView uv) throws GeneralException{
		for(int i=0;i<paraInDefList.size();i++){
			ParamOfInDefView paramInDef = (ParamOfInDefView)paraInDefList.get(i);
			String paraType = paramInDef.getParamType();
			// 需检查数据权限的参数类型
			if(paraType!=null&&(paraType.equals("6")||paraType.equals("7")||paraType.equals("15"))){
				String inParam = (String)paraInList.get(i);
				if(inParam!=null){
					inParam = inParam.trim();
					String datap = uv.getUserDataPart();									
					int j = 0;
					while(j<6){
						if(datap!=null&&datap.endsWith("%")){
							datap = datap.substring(0,datap.length()-1);
							j++;
						}else{
							break;
						}
					}
					j = 0;
					
					while(j<6){
						if(inParam!=null&&(inParam.endsWith("%") || inParam.equals("0"))){
							inParam = inParam.substring(0,inParam.length()-1);
							j++;
						}else{
							break;
						}
					}
					if(datap==null||!inParam.startsWith(datap)){
						throw new GeneralException("", "您没有查询输入参数："+paramInDef.getParamName()+"="+inParam
								+"的数据权限！", "", "");
					}
				}
			}
		}
	}
	
	/**
	 * 描述：处理0值
	 * @param data 报表数据
	 */
	private void trimZero(DBRowSet data) {
		if (data != null) {			
			int columnCount = data.getColumnCount();
			List row;
			Iterator iter = data.getRows().iterator();
			while (iter.hasNext()) {
				row = (List) iter.next();
				for (int i = 0; i < columnCount; i++) {					
					if ("0".equals(row.get(i)))
						row.set(i, "");
				}
			}
		}
	}
	private WritableCellFormat CreateCellFormat(Colour bg,
			WritableFont bfont, Alignment alignment,
			VerticalAlignment valignment, String frame,
			NumberFormat nf, boolean zh) throws WriteException {
		
		WritableCellFormat rs = null;
		if (nf == null) {
			rs = new WritableCellFormat(bfont);
		} else {
			rs = new WritableCellFormat(bfont, nf);
		}
		if (bg != null)
			rs.setBackground(bg);
		rs.setAlignment(alignment);
		rs.setVerticalAlignment(valignment);
		// frame 依次为左、上、右、下边框，"1" 表示加细线
		if (frame.substring(0, 1).equals("1"))
			rs.setBorder(Border.LEFT, BorderLineStyle.THIN);
		if (frame.substring(1, 2).equals("1"))
			rs.setBorder(Border.TOP, BorderLineStyle.THIN);
		if (frame.substring(2, 3).equals("1"))
			rs.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		if (frame.substring(3, 4).equals("1"))
			rs.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
		rs.setWrap(zh);
		return rs;
	}
	
}
