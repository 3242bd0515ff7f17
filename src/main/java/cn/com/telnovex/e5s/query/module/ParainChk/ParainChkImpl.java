/*
 * Validates the query's input values before it runs. It throws NoInputException when no parameter
 * carries a real value. It throws GeneralException when the query view limits date ranges and the
 * first two date-type values span more days than allowed.
 */
package cn.com.telnovex.e5s.query.module.ParainChk;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.exception.NoInputException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.utility.DateStyle;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 查询组件中的输入参数检查模块的功能实现
 */

public class ParainChkImpl implements ParainChkOif {
  /**
   * Debug
   */
  protected transient Category cat = Category.getInstance(this.getClass().
      getName());
  public ParainChkImpl(){
  	
  }
  public void execute(QueryModuleContext context) throws GeneralException {
    ArrayList parain = context.getQueryConfig().getParamOfInDefs();
    ArrayList paraInList = context.getQueryConfig().getParaInValueList();
    // fhtj stays 1 only while every value looks empty; qttj counts the values that are exactly #.
    int fhtj = 1;
    int qttj = 0;
    // Both dates start as the same sentinel string so the loop can tell whether a slot is already
    // filled. The first date-type value goes into day1 and the second into day2; later ones are
    // ignored.
    String day1 = "1969-11-18";
    String day2 = "1969-11-18";
    for (int i = 1; i <= paraInList.size(); i++) {
      String t = (String) paraInList.get(i - 1);
      ParameterOfInDef paramInDef = (ParameterOfInDef) parain.get(i - 1);
      String type = paramInDef.getParameterType();
      // A null value is treated as %, that is, as empty.
      if (t == null) {
        t = "%";
      }
      else {
        t = t.trim();
      }
      if (type != null &&
          (type.equals("4") || type.equals("8") || type.equals("9") ||
           type.equals("10") || type.equals("11") || type.equals("12") ||
           type.equals("13") || type.equals("14") || type.equals("16"))) {
        if (day1.equals("1969-11-18")) {
          day1 = t;
        }
        else if (!day1.equals("1969-11-18") && day2.equals("1969-11-18")) {
          day2 = t;
        }
      }

      // These count as empty: % or %%, and any value that starts and ends with #. Anything else,
      // including an empty string, counts as input.
      if ( (t.startsWith("%") && t.endsWith("%") && t.length() < 3) ||
          (t.startsWith("#") && t.endsWith("#"))
          ) { //如果是%或者没有任何输入则继续往下循环
        if (t.equals("#")) {
          qttj++;
        }
        if (type != null && type.equals("21") && t.startsWith("%") &&
            t.endsWith("%") && t.length() < 3) {
          fhtj = 0; //类型为21的参数输入%时也视为已有输入
        }
      }
      else {
        fhtj = 0;
      }
    }
    // This also covers an empty value list: both counts are zero, so no exception is raised.
    if (paraInList.size() == qttj) {
      fhtj = 0; //全部参数均为#时不视为无输入
    }

    if (fhtj == 1) {
      throw new NoInputException();
    }

    QueryView queryView = context.getQueryConfig().getQueryView();
    if (queryView.getUseextcond() != null &&
        queryView.getUseextcond().startsWith("D")) {
      // Example: a useextcond of D31 allows 31. The text after D must parse as a long, or
      // NumberFormatException is thrown.
      long days = Long.parseLong(queryView.getUseextcond().substring(1));
      if (cn.com.telnovex.frame.utility.DateStyle.minusDays(day1, day2) > days) {
        throw new GeneralException("error.query.parameter.date.overlength",
                                   "日期范围超过系统限定！","","");
      }
    }

  }
}
