/*
 * Loads one query definition by its query id into a fresh QueryView and stores it in the context's
 * query config. The query id, parse flag and query angle come from the view already in the config;
 * the parse flag and query angle are copied onto the new view. Query text is read from the QRYCNT
 * CLOB, with a plain-string read as fallback. Blank flags then get fixed defaults. A clone of the
 * finished view is stored as the original view. The statement and result set are kept on the
 * context and are not closed here.
 */
package cn.com.telnovex.e5s.query.module.QryDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * 查询定义读取接口
 *
 */
public class QryDefImpl implements QryDefOif
{
    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    protected transient Log cat = LogFactory.getLog(this.getClass());

    public QryDefImpl()
    {

    }

	public void execute(QueryModuleContext ctx) throws GeneralException {

		// Both values are captured before the view in the config is replaced, so what the caller
		// set survives the reload.
		String parseflag=ctx.getQueryConfig().getQueryView().getParseflag();
		String filtsql=ctx.getQueryConfig().getQueryView().getQueryangle();

		// If the lookup later throws, the old view keeps parse flag "0".
		ctx.getQueryConfig().getQueryView().setParseflag("0");
		ctx.getQueryConfig().getQueryView().setQueryangle(filtsql);
		
		
		String qryid = ctx.getQueryConfig().getQueryView().getQueryId();
		// The user-dependent prefix goes in front of every table name below.
		String  tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(ctx.getUser());
		 // The right join keeps definitions that have no class row, leaving CLSID and CLSNME null.
		 // The left join adds at most the QRYPERSON row whose N1 equals the query id, with USER_ID
		 // 'QRYDEF_SYSTEM' and TYPE 'DOWNLOAD'. Its N2 column becomes DOWNLOAD_TYPE. The query id
		 // is bound as a parameter, not concatenated.
		 String sSql = "SELECT "
			+ tablePrefix + "QRYCLS.CLSID AS CLSID,"
			+ "CLSNME,QRYID,QRYNME,QRYCNT,PGENME,LNELMT,HASDTL,REMARK,"
			+ "DATA_PART_ID,PAGETYPE,PRODEF,CALLPROFLAG,QRYFLAG,CHKFLAG,"
			+ "DTLURL,SHOWTYPE,CHARTTYPE,CHARTSHOWTYPE,CHARTWIDTH,CHARTHEIGHT,USEEXTCOND,SHOWURL,"
			+ "QRYTYPE,RUNTYPE,CONLAYTYPE,SHOWLAYTYPE,PAGINATIONTYPE,RELESTAT,"
			+ "SQLEXECTYPE,CALMOD,DSID,EXPLAIN "
            + ",BZ_SHOW "
            + ",VALCLASS"
            + ",DEFAMODEL"
            + ",N2 DOWNLOAD_TYPE ,"
            + " DATASOURCE"
			+ " FROM "+tablePrefix+"QRYCLS right join "+tablePrefix+"QRYDEF "
			+ " LEFT JOIN " + tablePrefix + "QRYPERSON ON  " + tablePrefix + "QRYDEF.QRYID=" + tablePrefix + "QRYPERSON.N1 AND " + tablePrefix + "QRYPERSON.USER_ID ='QRYDEF_SYSTEM' AND " + tablePrefix + "QRYPERSON.TYPE='DOWNLOAD' "
			+ " on " + tablePrefix + "QRYDEF.CLSID=" + tablePrefix + "QRYCLS.CLSID where " +tablePrefix+ "QRYDEF.QRYID=?";
		cat.debug(sSql);
		try {
			QueryView queryView = new QueryView();
			try {
				// The statement and result set live on the context; the CLOB and column reads
				// below use that same open result set.
				ctx.setPs(ctx.getConnection().prepareStatement(sSql));
				ctx.getPs().setString(1, qryid);
				ctx.setRs(ctx.getPs().executeQuery());
				
			} catch (SQLException e1) {
				// The error is logged and rethrown, so the outer catch turns it into a
				// GeneralException.
				cat.error("sSql", e1);
				throw e1;
			}
			// Only the first row is read. When no row exists, a GeneralException carrying the
			// query id is thrown; it is not an SQLException, so it passes the outer catch
			// unchanged.
			if (ctx.getRs().next()) {
				queryView.setClassId(ctx.getRs().getString("CLSID"));
				queryView.setPageName(ctx.getRs().getString("CLSNME"));
				queryView.setQueryId(ctx.getRs().getString("QRYID"));
				queryView.setQueryName(ctx.getRs().getString("QRYNME"));
				queryView.setPageName(ctx.getRs().getString("PGENME"));
				queryView.setLinesLimit(ctx.getRs().getInt("LNELMT"));
				queryView.setHasDetail(ctx.getRs().getString("HASDTL"));
				queryView.setClassName(ctx.getRs().getString("CLSNME")); 
				queryView.setDatasource(ctx.getRs().getString("DATASOURCE"));
                String remark = ctx.getRs().getString("REMARK");
                // A null, empty or whitespace-only remark falls back to the query name.
                if(remark==null || remark.trim().equals(""))
                {
                    remark = ctx.getRs().getString("QRYNME");
                }
				queryView.setRemark(remark);
				queryView.setDataPart(ctx.getRs().getString("DATA_PART_ID"));
				queryView.setPageType(ctx.getRs().getString("PAGETYPE"));
				queryView.setProDef(ctx.getRs().getString("PRODEF"));
				queryView.setCallProFlag(ctx.getRs().getString("CALLPROFLAG"));
				queryView.setQryFlag(ctx.getRs().getString("QRYFLAG"));
				queryView.setChkFlag(ctx.getRs().getString("CHKFLAG"));
				queryView.setDtlurl(ctx.getRs().getString("DTLURL"));
				queryView.setUseextcond(ctx.getRs().getString("USEEXTCOND"));
				queryView.setShowtype(ctx.getRs().getString("showtype"));
				queryView.setCharttype(ctx.getRs().getString("charttype"));
				// Per JDBC, getInt returns 0 for a NULL column, so a missing size reads as 0.
				queryView.setChartwidth(ctx.getRs().getInt("chartwidth"));
				queryView.setChartheight(ctx.getRs().getInt("chartheight"));
				queryView.setShowurl(ctx.getRs().getString("SHOWURL"));
				queryView.setQrytype(ctx.getRs().getString("QRYTYPE"));
				queryView.setRuntype(ctx.getRs().getString("RUNTYPE"));
				queryView.setConlaytype(ctx.getRs().getString("CONLAYTYPE"));
				queryView.setShowlaytype(ctx.getRs().getString("SHOWLAYTYPE"));
				queryView.setPaginationtype(ctx.getRs().getString("PAGINATIONTYPE"));
				queryView.setRelestat(ctx.getRs().getString("RELESTAT"));
				queryView.setSqlexectype(ctx.getRs().getString("SQLEXECTYPE"));
				queryView.setCalmod(ctx.getRs().getString("CALMOD"));
				queryView.setDsId(ctx.getRs().getString("DSID"));
				queryView.setExplain(ctx.getRs().getString("EXPLAIN"));
				queryView.setBz_show(ctx.getRs().getString("BZ_SHOW"));
                queryView.setValclass(ctx.getRs().getString("VALCLASS"));
                queryView.setDefaModel(ctx.getRs().getString("DEFAMODEL"));
 
                // These restore the values captured at the start, so the reload does not lose the
                // caller's parse flag and query angle.
                queryView.setParseflag(parseflag);
                queryView.setQueryangle(filtsql);
                queryView.setChartShowType(ctx.getRs().getString("CHARTSHOWTYPE"));
                String qryLoadType = ctx.getRs().getString("DOWNLOAD_TYPE");//下载配置中手动配置的下载类型
                // A download type is set only when the joined row supplies one; otherwise the
                // QueryView keeps whatever it holds by default.
                if(!EbisStringUtils.isEmpty(qryLoadType)){//如果有配置下载，则优先使用
                    	queryView.setDownLoadType(qryLoadType);
                  }
			} else {
				String sExcept = "未找到指定的查询，查询编号=" + qryid;
				throw new GeneralException("未找到指定的查询", sExcept, "", "");
			}

			// 获得查询文本
			try{
				// Reads in 1024-char chunks. For example, 2500 characters arrive as 1024, 1024 and
				// 452, then -1 ends the loop.
				StringBuffer qrynct = new StringBuffer();
				char[] buffer = new char[1024];
				Clob clobtt = null;
				Reader rd = null;
				// 获得CLOB字段对应的java.sql.Clob对象
				clobtt = ctx.getRs().getClob("QRYCNT");
				try {
				// 通过Clob对象获得文本数据对应的java.io.Reader对象
				if (clobtt != null) {
					int readLen = 0;
					rd = clobtt.getCharacterStream();
					// 通过循环将Reader对象中的数据全部读入StringBuffer对象中
					while ((readLen = rd.read(buffer)) != -1) {
						qrynct.append(buffer, 0, readLen);
					}
				}
			} catch (Exception eee) {
				// Read errors are printed and swallowed, so whatever text was appended so far is
				// kept.
				eee.printStackTrace();
			}finally {
				// The reader is closed on every path, and errors from close are ignored.
				try {
					if (rd != null) {
						rd.close();
					}
				} catch (Exception e1) {
					
				}
			}
		    queryView.setQueryContent(qrynct.toString());
			}catch(Exception qe){
				// Reached when getClob or the append fails; the column is then read as a plain
				// string instead.
				queryView.setQueryContent(ctx.getRs().getString("QRYCNT"));
			}
		    // Empty or whitespace-only text after the CLOB read triggers one more string read. If
		    // that fails it is only logged at debug level, and the content stays empty.
		    if(queryView.getQueryContent()==null||queryView.getQueryContent().trim().equals("")){
		    	try {
		    		queryView.setQueryContent(ctx.getRs().getString("QRYCNT"));
		    	}catch(Exception e){
		    		cat.debug("QryDefImpl无法获得SQL，请检查！");
		    	}
		    }
		    // StringUtils.isEmpty counts only null and "" as empty, so a whitespace-only flag
		    // keeps its value and gets no default.
		    if (StringUtils.isEmpty(queryView.getChkFlag())) {
				queryView.setChkFlag("2");
		    }
		    if (StringUtils.isEmpty(queryView.getHasDetail())) {
				queryView.setHasDetail("1");
		    }
		    if (StringUtils.isEmpty(queryView.getQryFlag())) {
				queryView.setQryFlag("1");
		    }
		    if (StringUtils.isEmpty(queryView.getQrytype())) {
				queryView.setQrytype("1");
		    }
		    if (StringUtils.isEmpty(queryView.getRuntype())) {
				queryView.setRuntype("0");
		    }
		    if (StringUtils.isEmpty(queryView.getShowlaytype())) {
				queryView.setShowlaytype("0");
		    }
		    if (StringUtils.isEmpty(queryView.getSqlexectype())) {
				queryView.setSqlexectype("1");
		    }
		    if (StringUtils.isEmpty(queryView.getCallProFlag())) {
				queryView.setCallProFlag("2");
		    }
		    if (StringUtils.isEmpty(queryView.getConlaytype())) {
				queryView.setConlaytype("2");
		    }
		    if (StringUtils.isEmpty(queryView.getUseextcond())) {
				queryView.setUseextcond("1");
		    }
		    if (StringUtils.isEmpty(queryView.getPageType())) {
				queryView.setPageType("6");
		    }
		    if (StringUtils.isEmpty(queryView.getShowtype())) {
				queryView.setShowtype("1");
		    }
		    if (StringUtils.isEmpty(queryView.getCharttype())) {
				queryView.setCharttype("1");
		    }
		    // This only turns a null ispage into "".
		    if (StringUtils.isEmpty(queryView.getIspage())) {
				queryView.setIspage("");
		    }
		    if (StringUtils.isEmpty(queryView.getBz_show())) {
				queryView.setBz_show("0");    
		    }

			// The clone is taken after the defaults are applied, so the original view records the
			// loaded state. It is stored next to the working view, which later steps may change.
			QueryView oriView = (QueryView) queryView.clone();
			ctx.getQueryConfig().setQueryView(queryView);	
			ctx.getQueryConfig().setOriQueryView(oriView);
			
		} catch (SQLException sqle) {
			// Any SQLException, including the one rethrown above, becomes the handler's
			// GeneralException.
			GeneralExceptionHandler eh = new GeneralExceptionHandler();
			throw eh.Handle(sqle);
		}
	}
	// End of execute
}
