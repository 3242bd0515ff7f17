/*
 * Reads the PARAIN rows of the current query into ParameterOfInDef objects, links child code
 * parameters to their parents, pads the list to 150 entries and stores it on the query config.
 * execute only supplies the query id, connection and user. getQueryInputParameterInput does the
 * reading and can also be called on its own with any connection. Rows are processed in PARANUM
 * order, so a parent has to be read before its child for the link to be found.
 */
package cn.com.telnovex.e5s.query.module.ParainDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.CodeTypePCCUtil;
import cn.com.telnovex.e5s.query.valueobject.AjaxParamofInDefObject;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 查询组件中的输入参数定义模块的功能实现
 */

public class ParainDefImpl implements ParainDefOif{
  
  /**
   * Debug
   */
  protected transient Category cat = Category.getInstance(this.getClass().getName());
  
  public ParainDefImpl(){
    
  }
  
/**
 * 读取所有输入参数定义
 * 结果：ArrayList ParamofInDefs  所有输入参数定义(原vt)
 */
    public void execute(QueryModuleContext context) throws GeneralException {
        String qryid = context.getQueryConfig().getQueryView().getQueryId();
        Connection conn = context.getConnection();
        UserView user = context.getUser();
        // Any SQL or other failure arrives here as a RuntimeException, not as a GeneralException.
        ArrayList vt = getQueryInputParameterInput(qryid, conn, user);
        context.getQueryConfig().setParamOfInDefs(vt);
    }

  	/**
  	 * Builds the input definitions for qryid in PARANUM order, padded to 150 entries. Any failure
  	 * is printed and rethrown.
  	 */
  	public ArrayList getQueryInputParameterInput(String qryid, Connection conn,
                                               UserView user) {
    // ps and rs are declared outside the try so the finally block can close them; the connection
    // is not closed here.
    PreparedStatement ps = null;
    ResultSet rs = null;
    ArrayList vt = new ArrayList();
    ParameterOfInDef parameterOfInDef = null;
    ParameterOfInDef parentInDef = null;
    AjaxParamofInDefObject ajaxInobj = null;
    String sSql = "SELECT * FROM " +
        QueryServiceUtil.getQueryTableService().getTablePrefix(user) +
        "PARAIN WHERE QRYID=?" +
        " ORDER BY PARANUM";

    try {
      ps = conn.prepareStatement(sSql);
      ps.setString(1, qryid);
      rs = ps.executeQuery();
      while (rs.next()) {
        parameterOfInDef = new ParameterOfInDef();
        parameterOfInDef.setCodeType(rs.getString("CODETP"));
        parameterOfInDef.setDefaultValue(rs.getString("DFTVLU"));
        parameterOfInDef.setHasCode(rs.getString("HASCODE"));

        parameterOfInDef.setIsNeed(rs.getString("ISNEED"));
        parameterOfInDef.setParameterFormat(rs.getString("PARAFMT"));
        parameterOfInDef.setParameterName(rs.getString("PARANM"));
        parameterOfInDef.setParameterNumber(rs.getInt("PARANUM"));
        parameterOfInDef.setShownum(rs.getInt("PARANUM"));
        parameterOfInDef.setParameterType(rs.getString("PARATP"));
        parameterOfInDef.setProPara(rs.getString("PROPARA"));
        parameterOfInDef.setField(rs.getString("FIELD"));
        parameterOfInDef.setAllowSelectAll(rs.getString("ALLOWSELECTALL"));
        parameterOfInDef.setIsHidden(rs.getString("ISHIDDEN"));
        parameterOfInDef.setParaid(rs.getString("PARAID"));
        parameterOfInDef.setExtflag(rs.getString("EXTFLAG"));
        parameterOfInDef.setInputType(rs.getString("INPUTTYPE"));
        parameterOfInDef.setInputAttr(rs.getString("INPUTATTR"));
        //设置查询组件ID
        parameterOfInDef.setQueryId(qryid);
        // A missing ISNEED, ISHIDDEN or HASCODE defaults to 2.
        if (parameterOfInDef.getIsNeed() == null) {
          parameterOfInDef.setIsNeed("2");
        }
        if (parameterOfInDef.getIsHidden() == null) {
          parameterOfInDef.setIsHidden("2");
        }

        if (parameterOfInDef.getHasCode() == null) {
          parameterOfInDef.setHasCode("2");
        }

        // A null or blank code type forces HASCODE to 2, whatever the column held.
        if (parameterOfInDef.getCodeType() != null) {
          if (parameterOfInDef.getCodeType().trim().equals("")) {
            parameterOfInDef.setHasCode("2");
          }
        }
        else {
          parameterOfInDef.setHasCode("2");
        }
        parameterOfInDef.setCodeTp(rs.getString("CODETP")); //代码类型
        parameterOfInDef.setParaFmt(rs.getString("PARAFMT")); //输入格式

        //检查代码类型：是否独立、父代码、子代码等
        ajaxInobj = CodeTypePCCUtil.CodeSetFilter(parameterOfInDef.getCodeType());

        // Parent numbers are PARANUM values used as 1-based indexes into vt. They only resolve
        // when PARANUM runs 1, 2, 3 without gaps and the parent row came earlier. Example: a
        // parent list of ["2"] reads vt index 1, marks that entry as a parent and appends this
        // row's number to its child list.
        if (ajaxInobj != null && ajaxInobj.isIsChilder()) {
          try {
            ArrayList pnumlist = ajaxInobj.getParentList();
            ArrayList templist = null;
            int i = 0;
            while (pnumlist != null && i < pnumlist.size()) {
              parentInDef = (ParameterOfInDef) vt.get(Integer.parseInt( (String)
                  pnumlist.get(i)) - 1);
              //标记为父代码
              parentInDef.setIsParent(true);
              templist = parentInDef.getChildernum();
              if (templist == null) {
                templist = new ArrayList();
              }
              //记录子代码参数的序号
              templist.add(new Integer(parameterOfInDef.getParameterNumber()));
              parentInDef.setChildernum(templist);
              //设置原有入参设置对象的数据
              vt.set(Integer.parseInt( (String) pnumlist.get(i)) - 1,
                     parentInDef);
              i++;
            }

            // The child flag is set only when at least one parent was linked; an empty or null
            // parent list leaves it unset.
            if (i > 0) { //代码类型为子代码
              parameterOfInDef.setIsChilder(true);
            }
            //设置当前入参的数据
            parameterOfInDef.setParentnum(pnumlist);
          }
          catch (Exception e) {
            // A bad index or a non-numeric parent number is printed and swallowed. The row is
            // still added, but without the child flag or parent list if the failure came before
            // those lines.
            e.printStackTrace();
          }
        }
        // init runs only for rows read from the table, not for the padding entries added below.
        parameterOfInDef.init();
        vt.add(parameterOfInDef);
      }

      //补足到150个参数定义
      while (vt.size() < 150) {
        // Each padding entry gets the next number and extflag 9 and nothing else. For example,
        // with 3 rows read, entries 4 to 150 are added; with 150 or more rows, none are added.
        parameterOfInDef = new ParameterOfInDef();
        parameterOfInDef.setParameterNumber(vt.size() + 1);
        parameterOfInDef.setShownum(vt.size() + 1);
        parameterOfInDef.setExtflag("9");
        vt.add(parameterOfInDef);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    finally {
      // Close failures are only printed, so they never replace the returned list or an exception
      // already on its way out.
      try {
        if (rs != null) {
          rs.close();
        }
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
    }
    return vt;
  }
}
