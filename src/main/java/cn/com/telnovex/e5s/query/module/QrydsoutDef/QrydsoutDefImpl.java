/*
 * Reads the output-column rows of the query's data set from the prefixed QRYDSOUT table into
 * DsOutView objects, fills in sort defaults, and stores the list as the config's DsOut
 * definitions. The query has no ORDER BY, so list order follows the order in which rows come back.
 * A running counter numbers columns by list position. Rows whose HASCODE is "3" are replaced by
 * one column per code value, fetched through SqlParserUtil.getCodeValue on the same connection.
 * The statement and result set live on the shared context.
 */
package cn.com.telnovex.e5s.query.module.QrydsoutDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.SqlParserUtil;
import cn.com.telnovex.e5s.query.valueobject.DsOutView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

public class QrydsoutDefImpl implements QrydsoutDefOif {
	protected transient Category cat = Category.getInstance(getClass());

	public void execute(QueryModuleContext context) throws GeneralException {
		String dsid = context.getQueryConfig().getQueryView().getDsId();
		String sSql = "";
		ArrayList arrList = null;
		sSql = "SELECT * FROM " + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYDSOUT " +
				"WHERE DSID=? ";
		DsOutView dout=null;
		try {
			arrList = new ArrayList();
			context.setPs(context.getConnection().prepareStatement(sSql));
			context.getPs().setString(1, dsid);
			context.setRs(context.getPs().executeQuery());
			// Next position in the output list, starting at 1, and advanced once for each column
			// actually added.
			int i = 1;
			while (context.getRs().next()) {
				String hascode=context.getRs().getString("HASCODE");
				
				dout = new DsOutView();
				dout.setDsId(context.getRs().getString("DSID"));
				// For HASCODE "4" the stored PARANUM is ignored and the row takes its list
				// position; after two columns have been added it gets 3.
				if ("4".equals(hascode)){
					dout.setParanum(i);
				}else{
					dout.setParanum(context.getRs().getInt("PARANUM"));
				}
				dout.setParaType(context.getRs().getString("PARATP"));
				dout.setParaName(context.getRs().getString("PARANM"));
				dout.setDiType(context.getRs().getString("DITP"));
				dout.setParaid(context.getRs().getString("PARAID"));
	        	dout.setIsSum(context.getRs().getString("ISSUM"));
	        	dout.setSumType(context.getRs().getString("SUMTYPE"));
	        	dout.setCalName(context.getRs().getString("CALNAME"));
				dout.setField(context.getRs().getString("FIELD"));
				dout.setSortfield(context.getRs().getString("SORTFIELD"));
				dout.setIsSort(context.getRs().getString("ISSORT"));
				dout.setDefaultSort(context.getRs().getString("DEFAULTSORT"));
				
				// This default is applied after the "4" check above, and "2" matches neither "4"
				// nor "3", so defaulted rows keep their stored PARANUM and are added as they are.
				if(hascode==null||"".equals(hascode)){
					hascode="2";
				}
				dout.setHasCode(hascode);
				
				dout.setCodeTp(context.getRs().getString("CODETP"));
				dout.setParaFmt(context.getRs().getString("PARAFMT"));
				// A non-blank sort field with a blank ISSORT marks the column sortable with "1".
				if ((dout.getSortfield() != null) && (!("".equals(dout.getSortfield()))) && ((dout.getIsSort() == null) || ("".equals(dout.getIsSort())))) {
                    dout.setIsSort("1");
				}
			    // A sortable column with no sort field sorts by its own FIELD, and a blank
			    // DEFAULTSORT becomes "2".
			    if ("1".equals(dout.getIsSort())) {
			    	if ((dout.getSortfield() == null) || ("".equals(dout.getSortfield()))) {
			    		dout.setSortfield(dout.getField());
			    	}
			        if ((dout.getDefaultSort() == null) || ("".equals(dout.getDefaultSort()))) {
			        	dout.setDefaultSort("2");
			        }
			    }
				// Code-expanded column: the original row is not added, and each code value becomes
				// a column of its own.
				if ("3".equals(hascode)){
					
					String codeTypeConfig = dout.getCodeTp();
					ArrayList codeValueList = SqlParserUtil.getCodeValue(codeTypeConfig, context.getConnection());
					for(int j=0,jLen=codeValueList.size();j<jLen;j++) {
						HashMap codeItem = (HashMap) codeValueList.get(j);
						String codevalue = (String) codeItem.get("codevalue");
						String codeName = (String) codeItem.get("codename");
						
						// Example: three code values with i at 2 give columns with PARANUM 2, 3
						// and 4 and fields STATE_DM_0 to STATE_DM_2, leaving i at 5.
						DsOutView dsout = new DsOutView();
						dsout.setDsId(dout.getDsId());
						dsout.setParanum(i);
						dsout.setParaType(dout.getParaType());
						// The column heading comes from the code name rather than the row's
						// PARANM.
						dsout.setParaName(codeName);
						dsout.setDiType(dout.getDiType());
						dsout.setParaid(dout.getParaid());
						dsout.setCodeTp(dout.getCodeTp());
						dsout.setIsSum(dout.getIsSum());
			        	dsout.setSumType(dout.getSumType());
			        	dsout.setCalName(dout.getCalName());
						dsout.setField("STATE_DM_"+j);
						dsout.setSortfield(dout.getSortfield());
						dsout.setIsSort(dout.getIsSort());
						dsout.setDefaultSort(dout.getDefaultSort());
						
						dsout.setHasCode(dout.getHasCode());
						
						i++;
						arrList.add(dsout);
					}
				}else{
					i++;
					arrList.add(dout);
				}
			}
			// An empty result stores an empty list, while an SQLException skips this step and is
			// rethrown unchecked.
			context.getQueryConfig().setDsOutDefs(arrList);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new RuntimeException(sqle);
		}
	}
}
