/*
 * Exports query results to an Excel file. execute turns each listed output definition into a
 * report column and a data column, copies every result row into display strings with codes
 * translated to names, sums the sum type "1" columns into a closing total row, and then writes the
 * sheet through XlsWriter, either from a named template or from a plain layout. translateDM gives
 * the template the input parameter values keyed param1, param2 and so on, and formatdb with
 * javaRound prints decimal totals to two places. dataList and queryView must be set before execute
 * runs, while a null paramOfOutDefs is treated as empty.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.commons.report.util.ReportConfig;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.query.web4bb.QueryXls;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.utility.DateFormat;
import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.LayoutManager;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;
import cn.com.telnovex.report.dynamic.xls.XlsWriter;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Category;

public class MakeXlsCmd extends DataExportBaseCmd {
    //--------------------------------------------日志对象-----------------------------------------------//
    private static Category cat = Category.getInstance("cn.com.telnovex.xmds.commqry.command.MakeXlsCmd");
    public MakeXlsCmd() {
        MODULENAME = "通用查询";
        COMMANDNAME = "生成数据文本文件";
        AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    }

    public void execute() throws GeneralException {
        String defamodel="";//取模板
        try {
            // A null list becomes empty, so the column loop and the per-row copy below both do
            // nothing.
            if (paramOfOutDefs == null) {
                paramOfOutDefs = new Vector();
            }
            //--------------------------------------------创建打印列---------------------------------------//
            ArrayList repColsList = new ArrayList();
            ArrayList dbColsList = new ArrayList();
            int reportWidthTotal = 0;
            for (int i = 0; i < paramOfOutDefs.size(); i++) {
                ParameterOfOutDef outDef = (ParameterOfOutDef) paramOfOutDefs.get(i);
                // Only definitions with hasList "1" become columns; getHasList must not return
                // null, since equals is called on it here and again in the row and total loops.
                if (outDef.getHasList().equals("1")) {
                    // Sum type "1" column: a blank or negative width falls back to 12, but a
                    // non-numeric width throws NumberFormatException here, which the outer catch
                    // turns into a GeneralException that aborts the export.
                    if (outDef.getIsSum() != null && outDef.getIsSum().equals("1") &&
                        outDef.getSumType() != null && outDef.getSumType().equals("1")) {
                        String reportwidth = outDef.getReportWidth();
                        int ireportwidth = 0;
                        if ( (reportwidth != null) && !"".equals(reportwidth.trim()) &&
                            (Integer.parseInt(reportwidth) >= 0)) {
                            ireportwidth = Integer.parseInt(reportwidth);
                        }
                        else {
                            ireportwidth = 12;
                        }
                        reportWidthTotal += ireportwidth;
                        ReportColumn reportColumn = new ReportColumn(outDef.getParameterName(),
                            outDef.getParameterType(), outDef.getParameterName(),
                            ireportwidth,
                            0, true,outDef.getParaid());
                        repColsList.add(reportColumn);
                    }
                    else {
                        cat.debug("column " + outDef.getParameterName() + " type is " +
                            outDef.getParameterType() + " not sum");
                        String definewidth = outDef.getReportWidth();
                        int width = 12;
                        // Other columns keep 12 when the width is blank or not a number, and a
                        // negative number is used as given, unlike the summed branch.
                        if (definewidth != null && !"".equals(definewidth.trim())) {
                            try {
                                width = Integer.parseInt(definewidth);
                            }
                            catch (NumberFormatException nex) {
                              nex.printStackTrace();
                            }
                        }
                        // The running total picks the flag for the untemplated writer below; for
                        // example, eight columns at the default 12 give 96, which is above 90.
                        reportWidthTotal += width;
                        ReportColumn reportColumn = new ReportColumn(outDef.getParameterName(),
                            outDef.getParameterType(), outDef.getParameterName(), width,
                            0, false,outDef.getParaid());
                        repColsList.add(reportColumn);
                    }
                    // dbColsList gets one DBColumn per listed definition in the same order as
                    // repColsList, so both lists line up with the cells of each row.
                    DBColumn column = new DBColumn(outDef.getParameterName(),
                        outDef.getParameterType());
                    dbColsList.add(column);

                }
            }
            //--------------------------------------------创建页面结构-------------------------------------//
            cat.debug("queryView.getPageType() = " + queryView.getPageType());
            // The page type must parse as an int, or the whole export fails through the outer
            // catch.
            PageLayout layout = LayoutManager.getLayout(Integer.parseInt(queryView.
                getPageType()));
            layout.setColumns(repColsList);
            layout.setTitleText(queryView.getQueryName());
            layout.setOperator( "");
            layout.setQueryCondition(queryCon);
            layout.setViewQryCondition(viewQryCondition);
            //--------------------------------------------创建数据-----------------------------------------//
            ArrayList dbData = new ArrayList();
            ArrayList hjData = new ArrayList();;//合计行

            //用于存合计值
            HashMap hjDatahm = new HashMap();
            boolean blysbz = false;
            // dataList must not be null; null rows are skipped and add no line.
            for (int i = 0; i < dataList.size(); i++) {
                ResultRow row = (ResultRow) dataList.get(i);
                if (row != null) {
                    ArrayList columns = row.getARow();
                    ArrayList rowData = new ArrayList();
                    int j = 0;
                    for (int k = 0; k < columns.size(); k++) {
                        // k is bounded by both the row width and the definition count, and the
                        // cell comes from index parameterNumber - 1, so definitions can reorder
                        // source columns; for example, a definition with parameterNumber 3 at
                        // position 0 puts source column 2 first.
                        if (k < paramOfOutDefs.size()) {
                            j = ( (ParameterOfOutDef) paramOfOutDefs.get(k)).
                                getParameterNumber() - 1;
                            String columnStr = (String) columns.get(j);
                            ParameterOfOutDef outDef = (ParameterOfOutDef)
                                paramOfOutDefs.get(k);
                            if (outDef.getHasList().equals("1")) {
                                if (columnStr == null || columnStr.equals("")) {
                                    columnStr = "";
                                }
                                // Coded columns show the code name found under the definition's
                                // code type; an empty name keeps the raw code.
                                if (outDef != null && outDef.getHasCode() != null &&
                                    outDef.getHasCode().equals("1")) {
                                    if (columnStr != null && !columnStr.equals("")) {
                                        CodeManager cm = CodeManager.getInstance();
                                        String tmpCodeName = cm.getCodeItemByNo(
                                            outDef.getCodeType(), columnStr).
                                            getCodeName();
                                        if (!EbisStringUtils.isEmpty(tmpCodeName)) {
                                            columnStr = tmpCodeName;
                                        }
                                    }
                                    else {
                                        columnStr = "";
                                    }
                                }
                                // The cell is stored before the sum step, so a blank cell shows
                                // empty but counts as 0 in the total; the total parses the value
                                // as displayed, after any code translation.
                                rowData.add(columnStr);
                                //处理合计行
                                if ((outDef.getIsSum() != null && outDef.getIsSum().equals("1")) &&
                                    (outDef.getSumType() != null && (outDef.getSumType().trim().startsWith("5") || outDef.getSumType().trim().startsWith("6")))) {
                                  blysbz=true;
                                }

                                // Only type "2" (int) and type "3" (double) columns add up; other
                                // types leave no entry. Example, type "2" cells "5", "" and "7"
                                // give totals "5", "5", then "12". A value that does not parse
                                // throws and aborts the export.
                                if ( (outDef.getIsSum() != null && outDef.getIsSum().equals("1")) &&
                                    (outDef.getSumType() != null && outDef.getSumType().equals("1"))) {
                                    String lh = Integer.toString(j);
                                    String cz = (String) hjDatahm.get(lh);
                                    if (cz != null && !cz.trim().equals("")) {
                                        cz = cz.trim();
                                    }
                                    else {
                                        cz = "0";
                                    }
                                    if (columnStr != null &&
                                        !columnStr.trim().equals("")) {
                                        columnStr = columnStr.trim();
                                    }
                                    else {
                                        columnStr = "0";
                                    }
                                    if (outDef.getParameterType().equals("2")) {
                                        int kkk = Integer.parseInt(cz) +
                                            Integer.parseInt(columnStr);
                                        hjDatahm.put(lh, Integer.toString(kkk));
                                    }
                                    if (outDef.getParameterType().equals("3")) {
                                        String kkk = Double.toString(Double.
                                            parseDouble(cz) +
                                            Double.parseDouble(columnStr));
                                        hjDatahm.put(lh, kkk);
                                    }
                                }
                            }
                        }
                    }
                    dbData.add(rowData);
                }
            }
            //合计
            if (hjDatahm.size() > 0) {
                int j = 0;
                for (int k = 0; k < paramOfOutDefs.size(); k++) {
                    j = ( (ParameterOfOutDef) paramOfOutDefs.get(k)).
                        getParameterNumber() - 1;
                    ParameterOfOutDef outDef = (ParameterOfOutDef)
                        paramOfOutDefs.get(k);
                    if (outDef.getHasList().equals("1")) {
                        // The first definition's cell, if listed, holds the label 合计 (total)
                        // instead of a value, even when that column is summed.
                        if (k == 0) {
                            hjData.add("合计");
                        }
                        else {
                            String lh = Integer.toString(j);
                            String cz = (String) hjDatahm.get(lh);
                            // Columns without a total leave null in the total row. Type "3" totals
                            // are rounded to two decimals by formatdb.
                            if (outDef.getParameterType().equals("3") && cz != null) {
                                cz = formatdb(Double.parseDouble(cz));
                            }
                            if (outDef.getSumType() != null && !outDef.getSumType().
                                trim().startsWith("5") &&
                                !outDef.getSumType().trim().startsWith("6")) {
                            }
                            else {
                                if (outDef.getSumType() != null &&
                                    outDef.getSumType().trim().startsWith("6")) {
                                }
                                else {
                                }
                            }

                            hjData.add(cz);
                        }
                    }
                }
                // The total row is always the last row of dbData.
                dbData.add(hjData);
            }
            // addCalculate runs after the total row is appended, so it receives that row along
            // with the data rows.
            addCalculate(dbData);
            DBRowSet data = new DBRowSet(dbColsList, dbData);
            //--------------------------------------------创建报表-----------------------------------------//
            XlsWriter xls = new XlsWriter();
            OutputStream stream1=getOutputStream(getFileName(".xls"));
            try {
            defamodel=getQueryView().getDefaModel();
            /**判断是否导出数据，重新制作扩展模式*/
            HashMap extTitleHM = null;
            // Output format "2" builds extra title data from the layout and the query id; for any
            // other format extTitleHM stays null and is passed on as null.
            if("2".equals(getOutFormat())){
              QueryXls qn=new QueryXls(getUserView());
              extTitleHM=qn.createTileHM(layout,getQueryView().getQueryId());
            }
            // A non-blank template name is looked up under the report template directory and
            // filled with the input parameters translated by translateDM.
            if (defamodel!= null && !defamodel.trim().equals("")){
              String tempFile = ReportConfig.getReportTemplatePath()+getQueryView().getDefaModel();
              HashMap tjhm=translateDM();
              xls.createXLS(stream1, tempFile, layout, data,getQueryView(),tjhm,getOutFormat(), extTitleHM);
            }else{
              if (reportWidthTotal > 90) { //调整输出内容
                xls.createXLS(stream1, layout, data, true,getQueryView(),getOutFormat(), extTitleHM);
              }
              else {
                xls.createXLS(stream1, layout, data, false,getQueryView(),getOutFormat(), extTitleHM);
              }
            }
            }
            finally {
              // The stream and the inherited output are closed even when writing fails; an
              // exception from close itself goes to the outer catch.
              stream1.close();
              this.closeOutput();
            }
        }
        catch (Exception e) {
            // Every failure, including the parse errors above, is printed and then converted by
            // GeneralExceptionHandler into the thrown GeneralException.
            e.printStackTrace();
            throw new GeneralExceptionHandler().Handle(e);
        }

    }

    //javaround  四舍五入
  public double javaRound(double num,long decimal_length) {
    double n = 0;
    long NumberLong = 1;
    for(int i=1;i<=decimal_length;i++){
      NumberLong *= 10;
    }
    n = num * NumberLong;
    n = Math.round(n);
    n /= NumberLong;
    return n;
  }

  //格式化
  private String formatdb(double sum) {
    DateFormat dateformat = new DateFormat();
    int fs=1;//符号 1为正，-1为负
    if (sum<0){fs=-1;sum=sum*-1;}
    //当大于等于1千万时候，分段处理
    String strSum="";
    // Double.toString switches to scientific notation from 10^7 upward, so large values are split
    // into a leading part (sum / 10^7) and a remainder printed separately; for example,
    // 123456789.456 gives 12 and 3456789.46, joined as "123456789.46".
    if (sum>=10000000){
      int temp=0;
      temp=(int)(sum/10000000);
      strSum=Integer.toString(temp);
      String temp1=Double.toString(javaRound((sum-temp*1E07),2));
      // Zero-pads the remainder until its point sits at index 7, which means seven integer digits;
      // for example, 10000005.5 gives 1 and "5.5", padded to "0000005.5", so the result is
      // "10000005.5".
      while (temp1.indexOf(".")<7){
        temp1="0"+temp1;
      }
      strSum=strSum+temp1;
    }else{
      strSum=Double.toString(javaRound(sum,2));
    }
    // Double.toString prints a point, so the first branch is the usual one; adding six zeros and
    // then cutting two places past the point fixes the scale, turning "10000005.5" into
    // "10000005.50".
    int p=strSum.indexOf(".");
    if (p>=0){
      strSum=strSum+"000000";
    }else{
      strSum=strSum+".000000";
    }
    int q=strSum.indexOf(".");
    strSum=strSum.substring(0,q+3);
    if (fs==1){
      return strSum;
    }else{
      return "-"+strSum;
    }
  }

   //取参数并翻译代码
  private HashMap translateDM() throws GeneralException {
       HashMap rethm = new HashMap();
       for(int i=1;i<=getParamOfInDefs().size();i++){
        String ii=Integer.toString(i);
        ParameterOfInDef indef=(ParameterOfInDef)getParamOfInDefs().get(i-1);
        String strValue=indef.getValue();
         String dmy=indef.getCodeType();
         cat.debug("----dmy = ["+dmy+"]");
        if (dmy!=null && !dmy.trim().equals("")){
          if (strValue==null){
            strValue="全部";
          }else if(strValue.trim().length()==0){
             strValue="全部";
          }else if(strValue.trim().equals("#%")){
             strValue="全部";
          }else if(strValue.trim().equals("#")){
             strValue="全部";
          }else{
            String oldStrValue=strValue;
            try{
              // 判断是否含（
              if (dmy.indexOf("(")>=0){
                dmy = dmy.substring(0,dmy.indexOf("("));
              }
              CodeManager cm = CodeManager.getInstance();
              strValue = cm.getCodeItemByNo(dmy.trim(),strValue).getCodeName();
            }catch(Exception e){
              e.printStackTrace();
              strValue=oldStrValue;
            }
          }
        }
        cat.debug("----param"+ii+" = ["+strValue+"]");
        rethm.put("param"+ii,strValue);
      }
       return rethm;
  }
}
