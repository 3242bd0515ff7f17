/*
 * Checks each input value whose parameter type is 6, 7 or 15 against the current user's data part,
 * and throws GeneralException when the value falls outside it. Both strings lose up to six
 * trailing % signs, and then the input must start with the trimmed data part. A null data part
 * rejects every such non-null input.
 */
package cn.com.telnovex.e5s.query.module.DatapermChk;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 查询组件中的数据权限校验模块的功能实现
 */

public class DatapermChkImpl implements DatapermChkOif {
  /**
   * Debug
   */
  protected transient Category cat = Category.getInstance(this.getClass().getName());
  public DatapermChkImpl(){
  	
  }
/**
 * 传入参数为机构、区域以及单位代码的，如果用户输入代码超出其权限范围则报错
 */
  public void execute(QueryModuleContext context) throws GeneralException {
    // Definitions and values are matched by index, so the value list must be at least as long as
    // the definition list.
    ArrayList paraInDefList = context.getQueryConfig().getParamOfInDefs();
    ArrayList paraInList = context.getQueryConfig().getParaInValueList();
    for (int i = 0; i < paraInDefList.size(); i++) {
      ParameterOfInDef paramInDef = (ParameterOfInDef) paraInDefList.get(i);
      String paraType = paramInDef.getParameterType();
      if (paraType != null && (paraType.equals("6") || paraType.equals("7") ||
                               paraType.equals("15"))) {
        String inParam = (String) paraInList.get(i);
        if (inParam != null) {
          inParam = inParam.trim();
          String datap = context.getUser().getUserDataPart();
          // Example: a data part of 0101%% loses both % signs and becomes 0101; the value 0110 is
          // left untouched by this loop.
          for (int j = 0; j < 6; j++) {
            if (datap == null) {
              break;
            }
            if (!datap.endsWith("%") || datap.equals("0110")) {
              break;
            }
            datap = datap.substring(0, datap.length() - 1);
          }
          for (int j = 0; j < 6; j++) {
            if (inParam == null) {
              break;
            }
            // A value of exactly 0 is also trimmed, which leaves an empty string that only an
            // empty data part can prefix.
            if (!inParam.endsWith("%") && !inParam.equals("0")) {
              break;
            }
            if (inParam.equals("0110")) {
              break;
            }
            inParam = inParam.substring(0, inParam.length() - 1);
          }
          // Example: the input 010123% trims to 010123, which starts with 0101, so the check
          // passes.
          if (datap == null || !inParam.startsWith(datap)) {
            throw new GeneralException(
                "error.query.parameter.permission",
                "您没有查询输入参数：" + paramInDef.getParameterName() + "=" +
                inParam + "的数据权限！", "", "");
          }
        }
      }
    }
  }
}
