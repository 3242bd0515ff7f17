/*
 * Loads the output column definitions of the query's view from the per-user-prefixed PARAOUT table
 * in PARANUM order, fills in default flags, and stores the list in the query config. A row whose
 * raw HASCODE is "3" is expanded into one column per code value returned by
 * SqlParserUtil.getCodeValue. Expanded columns and HASCODE "4" rows are numbered by a running
 * counter, and other rows keep PARANUM. SQL errors are printed rather than thrown, so the config
 * may receive a partial or empty list.
 */
package cn.com.telnovex.e5s.query.module.ParaoutDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.user.QueryCalculate;
import cn.com.telnovex.e5s.query.util.SqlParserUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

/**
 * 查询输出值处理接口实现
 */
public class ParaoutDefImpl implements ParaoutDefOif{
	
	// 定义并初始化日志
	protected transient Category cat = Category.getInstance(this.getClass());

	@Override
	public void execute(QueryModuleContext context) throws GeneralException {
		String qryid= context.getQueryConfig().getQueryView().getQueryId();
		Connection conn = context.getConnection();
		UserView user = context.getUser();
		// The context's connection is used but not closed here; only the statement and result set
		// opened below are closed.
		ArrayList arrList= getQueryOutputParameterInput(qryid, conn, user);
		//  查询得到参数输出定义 
		context.getQueryConfig().setParamOfOutDefs(arrList);
	}

	
	/**
	 * 查询页面输出字段
	 * @param qryid 视图ID
	 * @param conn 数据库连接
	 * @param user 当前用户
	 * @return 输出参数定义列表
	 */
	public ArrayList getQueryOutputParameterInput(String qryid, Connection conn, UserView user) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList arrList = new ArrayList();
		ParameterOfOutDef parameterOfOutDef = null;
		// Only QRYID is bound; the table prefix comes from the user through the table service and
		// is concatenated into the SQL.
		String sSql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(user)+"PARAOUT WHERE QRYID=? ORDER BY PARANUM";
		try {
			arrList = new ArrayList();
			ps = conn.prepareStatement(sSql);
			ps.setString(1, qryid);
			rs = ps.executeQuery();
			// Counter starts at 1 and rises once per definition added. Example: a plain row with
			// PARANUM 1 keeps 1 and sets the counter to 2; a "3" row with three code values yields
			// 2, 3 and 4, leaving 5; a following "4" row then gets 5.
			int diaplsyIndex=1;
			while (rs.next()) {
				// The raw HASCODE is kept apart because the definition's own value may be forced
				// to "2" below, while the "4" and "3" branches test the raw column value.
				String hasCode=rs.getString("HASCODE");
				String codeType = rs.getString("CODETP");
				parameterOfOutDef = new ParameterOfOutDef();
				parameterOfOutDef.setCodeType(codeType);  //代码类
				parameterOfOutDef.setHasCode(rs.getString("HASCODE")); //参数是否有代码
				parameterOfOutDef.setHasList(rs.getString("HASLIST"));
				parameterOfOutDef.setParameterFormat(rs.getString("PARAFMT"));
				parameterOfOutDef.setParameterName(rs.getString("PARANM"));
				if("4".equals(hasCode)){
					parameterOfOutDef.setShownum(diaplsyIndex);
					parameterOfOutDef.setParameterNumber(diaplsyIndex); //参数顺序
				}else{
					parameterOfOutDef.setShownum(rs.getInt("PARANUM"));
					parameterOfOutDef.setParameterNumber(rs.getInt("PARANUM")); //参数顺序
				}
				parameterOfOutDef.setParameterType(rs.getString("PARATP"));
				parameterOfOutDef.setIsSum(rs.getString("ISSUM"));
				parameterOfOutDef.setSumType(rs.getString("SUMTYPE"));
				parameterOfOutDef.setQueryId(qryid);
				parameterOfOutDef.setAllowWrap(rs.getString("ALLOWWRAP"));
				parameterOfOutDef.setReportWidth(rs.getString("REPORTWIDTH"));
				parameterOfOutDef.setChartdatatp(rs.getString("CHARTDATATP"));
				parameterOfOutDef.setIsSort(rs.getString("ISSORT"));
				parameterOfOutDef.setField(rs.getString("FIELD"));
				parameterOfOutDef.setSortfield(rs.getString("SORTFIELD"));
				parameterOfOutDef.setDitp(rs.getString("DITP"));
				parameterOfOutDef.setKeyflag(rs.getString("KEYFLAG"));
				parameterOfOutDef.setParaid(rs.getString("PARAID"));
				parameterOfOutDef.setCssid(rs.getString("CSSID"));
				parameterOfOutDef.setChildqaid(rs.getString("CHILDQAID"));
				parameterOfOutDef.setSumTypeDesc(rs.getString("CALNAME"));
				// Blank flags default to "2" and a blank parameter type to "1".
				if (StringUtils.isEmpty(parameterOfOutDef.getHasList()))
					parameterOfOutDef.setHasList("2");
				if (StringUtils.isEmpty(parameterOfOutDef.getHasCode()))
					parameterOfOutDef.setHasCode("2");
				// A definition with no code type, null or blank, is always marked as having no
				// code, whatever HASCODE says.
				if (parameterOfOutDef.getCodeType() != null) {
					if (parameterOfOutDef.getCodeType().trim().equals("")) {
						parameterOfOutDef.setHasCode("2");
					}
				} else {
					parameterOfOutDef.setHasCode("2");
				}
				if (StringUtils.isEmpty(parameterOfOutDef.getIsSum()))
					parameterOfOutDef.setIsSum("2");
				if (StringUtils.isEmpty(parameterOfOutDef.getIsSort()))
					parameterOfOutDef.setIsSort("2");
				if (StringUtils.isEmpty(parameterOfOutDef.getParameterType()))
					parameterOfOutDef.setParameterType("1");
				// DEFAULTSORT is not read from the row here, so this depends on the value the new
				// object starts with.
				if (StringUtils.isEmpty(parameterOfOutDef.getDefaultSort()))
					parameterOfOutDef.setDefaultSort("2");
				// Summed columns without a CALNAME description take one derived from their sum
				// type.
				if ("1".equals(parameterOfOutDef.getIsSum())&&StringUtils.isEmpty(parameterOfOutDef.getSumTypeDesc()))
					parameterOfOutDef.setSumTypeDesc(QueryCalculate.getCalName(parameterOfOutDef.getSumType()));
				//代码输出的特殊处理：每个代码值展开为一个输出字段
				if("3".equals(hasCode)){
					String codeTypeConfig=parameterOfOutDef.getCodeType();  
					//得到代码值
					ArrayList codeValueList =SqlParserUtil.getCodeValue(codeTypeConfig,conn);
					// Each code value becomes its own column: its code name is the caption and the
					// paraid, and its field is "STATE_DM_" plus its position in the code list.
					for(int i=0;i<codeValueList.size();i++){
						HashMap codeItem=(HashMap)codeValueList.get(i);
						String codevalue=(String)codeItem.get("codevalue");
						String codeName=(String)codeItem.get("codename");
						
						ParameterOfOutDef parameterOfOutDefItem = new ParameterOfOutDef();
						parameterOfOutDefItem.setCodeType(parameterOfOutDef.getCodeType());
						parameterOfOutDefItem.setHasCode(parameterOfOutDef.getHasCode());
						// Expanded columns are always marked as list columns, unlike the source
						// row, whose HASLIST defaults to "2".
						parameterOfOutDefItem.setHasList("1");
						parameterOfOutDefItem.setParameterFormat(parameterOfOutDef.getParameterFormat());
						parameterOfOutDefItem.setParameterName(codeName);  //参数名称 Caption
						parameterOfOutDefItem.setParameterNumber(diaplsyIndex); //参数顺序
						parameterOfOutDefItem.setShownum(diaplsyIndex);
						parameterOfOutDefItem.setParameterType(parameterOfOutDef.getParameterType());
						parameterOfOutDefItem.setIsSum(parameterOfOutDef.getIsSum());
						parameterOfOutDefItem.setSumType(parameterOfOutDef.getSumType());
						parameterOfOutDefItem.setQueryId(parameterOfOutDef.getQueryId());
						parameterOfOutDefItem.setAllowWrap(parameterOfOutDef.getAllowWrap());
						parameterOfOutDefItem.setReportWidth(parameterOfOutDef.getReportWidth());
						parameterOfOutDefItem.setChartdatatp(parameterOfOutDef.getChartdatatp());
						parameterOfOutDefItem.setIsSort(parameterOfOutDef.getIsSort());
						parameterOfOutDefItem.setDefaultSort(parameterOfOutDef.getDefaultSort());
						parameterOfOutDefItem.setField("STATE_DM_"+i);
						parameterOfOutDefItem.setSortfield(parameterOfOutDef.getSortfield());
						parameterOfOutDefItem.setDitp(parameterOfOutDef.getDitp());
						parameterOfOutDefItem.setParaid(codeName);
						parameterOfOutDefItem.setCssid(parameterOfOutDef.getCssid());
						parameterOfOutDefItem.setChildqaid(parameterOfOutDef.getChildqaid());
						parameterOfOutDefItem.setSumTypeDesc(parameterOfOutDef.getSumTypeDesc());
						//添加一个定义
						arrList.add(parameterOfOutDefItem);
						
						diaplsyIndex++;
					}
					
				}else{
					// The counter advances for every row, even when PARANUM is kept, so "4" rows
					// and expansions continue from the count of definitions already added.
					diaplsyIndex++;
					arrList.add(parameterOfOutDef);
				}
			}
		} catch (SQLException sqle) {
			// On failure the definitions collected so far are still returned.
			sqle.printStackTrace();
		} finally {
			// Each close has its own try, so a failure closing the result set still lets the
			// statement be closed.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return arrList;
	}


}
