/*
 * Exports query results as a PDF report. execute builds one report column and one DB column for
 * each listed output definition, picks a page layout from the query view, and stretches that
 * layout when there are more than eight columns. It then converts each result row into strings
 * ordered by parameter number, with coded values replaced by their names. After addCalculate runs
 * on the rows, they go into a DBRowSet, GenDynamicPDFImpl writes the PDF to the output stream, and
 * closeOutput releases that stream.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.GenDynamicPDFImpl;
import cn.com.telnovex.report.dynamic.pdf.LayoutManager;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 生成PDF报表。
 */

public class MakeReportCmd extends DataExportBaseCmd {
    public MakeReportCmd() {
        MODULENAME = "通用查询";
        COMMANDNAME = "生成数据文本文件";
        AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    }

    public void execute() throws GeneralException {
        try {
            int id = 0;
            // A null definition list becomes empty, which produces no columns and rows with no
            // cells.
            if (paramOfOutDefs == null) {
            	paramOfOutDefs = new Vector();
            }
            /******************
             * 生成ReportColumn的ArrayList及DBColumn的ArrayList
             ******************/
            ArrayList repColsList = new ArrayList();
            ArrayList dbColsList = new ArrayList();
            for (int i = 0; i < paramOfOutDefs.size();i++ ) {
            	ParameterOfOutDef outDef = (ParameterOfOutDef)paramOfOutDefs.get(i);
            	// Only definitions with hasList "1" become report and DB columns, so both lists
            	// keep the same length and order.
            	if(!outDef.getHasList().equals("1"))
            		continue;
            	String tempWidth = outDef.getReportWidth();
            	// The null test runs before trim, so a missing, empty or "0" width falls back to
            	// 20; any other non-numeric width makes parseInt throw.
            	if("".equals(tempWidth) || tempWidth == null || "0".equals(tempWidth.trim())){
            		tempWidth = "20";
            	}
                ReportColumn reportColumn = new ReportColumn(outDef.getParameterName(),
                        outDef.getParameterType(),
                        outDef.getParameterName(),
                        Integer.parseInt(tempWidth), 
                        0, 
                        false,
                        outDef.getParaid());
                // A column gets the stat flag only when the view's calmod is "1" and the
                // definition has both isSum "1" and sumType "1".
                if("1".equals(queryView.getCalmod())){
                	if((outDef.getIsSum() != null) && (outDef.getIsSum().equals("1"))){
                		if(outDef.getSumType().equals("1")){
                			reportColumn.setColStatFlag(true);
                		}
                		
                	}
                }
                repColsList.add(reportColumn);

                DBColumn column = new DBColumn(outDef.getParameterName(),
                                               outDef.getParameterType());
                dbColsList.add(column);

            }
            
            // The page type is parsed as an int to choose the layout, so a non-numeric page type
            // fails here.
            PageLayout layout = LayoutManager.getLayout(Integer.parseInt(queryView.getPageType()));
            
            layout.setColumns(repColsList);

            layout.setTitleText(queryView.getQueryName());
            layout.setOperator(getUserView().getUserFullName());  //设置 打印操作员
            //当前列数
            int iCurrColCount = dbColsList.size();

//          列数超过8时按列数加大页高，并相应调整表体结束、标题及说明的Y坐标
            if(iCurrColCount >8){
            	// Each column past eight adds 55 to the base values; for example, 11 columns add
            	// 165 to the page height, body end, title Y and condition Y.
            	layout.setPageHeight(layout.getPageHeightCon() + (iCurrColCount-8)*55);
            	layout.setBodyEndY(layout.getBodyEndYCon() + (iCurrColCount-8)*55);
            	layout.setTitleY(layout.getTitleYCon() + (iCurrColCount-8)*55);
            	layout.setCondiY(layout.getCondiYCon() + (iCurrColCount-8)*55);
            }else{
            	// With eight or fewer columns, the base values are set unchanged.
            	layout.setPageHeight(layout.getPageHeightCon());
            	layout.setBodyEndY(layout.getBodyEndYCon());
            	layout.setTitleY(layout.getTitleYCon());
            	layout.setCondiY(layout.getCondiYCon());
            }
           
            // The condition text comes from the inherited queryCon field.
            layout.setCondiText(queryCon);
            
            /**********************************
             * 生成DBRowSet对象        
             *******************************/
            ArrayList dbData = new ArrayList();            
            ResultRow row;
            for (int i = 0; i < dataList.size() ; i++) {
                row = (ResultRow)dataList.get(i);
                ArrayList columns = row.getARow();
                ArrayList rowData = new ArrayList();
                int j = 0;
                String columnStr;
                // Only positions covered by a definition are kept, each reading index
                // parameterNumber - 1, so every row matches the listed columns in count and order;
                // positions past the definitions are dropped.
                for (int k = 0; k < columns.size() ;k++ ) {
                	if(k<paramOfOutDefs.size()){
                	j = ((ParameterOfOutDef)paramOfOutDefs.get(k)).getParameterNumber() - 1;
                	columnStr = (String)columns.get(j);
						ParameterOfOutDef outDef = (ParameterOfOutDef)paramOfOutDefs.get(k);
						// Hidden columns are skipped after their value is read, just as the header
						// columns skipped them.
						if(!outDef.getHasList().equals("1"))
							continue;
					
				
	                if(columnStr==null || columnStr.equals(""))
                        columnStr="";

					// Coded columns are shown by name through CodeManager.getCodeName, and an
					// empty value stays empty.
					if(outDef!=null&&outDef.getHasCode()!=null&&outDef.getHasCode().equals("1")){
						if(columnStr!=null && !columnStr.equals(""))
			            {
                           columnStr = CodeManager.getInstance().getCodeName(outDef.getCodeType(),
                            		   																		 columnStr);
			            }else{
			            	columnStr="";
			            }
                    }
	                rowData.add(columnStr);
					}

                }
                dbData.add(rowData);
            }
            // 进行合计处理
            addCalculate(dbData);
            
            //      生成DBRowSet
            DBRowSet data = new DBRowSet(dbColsList, dbData);
            // The zero-row check counts whatever addCalculate left in dbData, and it runs before
            // the output stream is opened.
            if (data.getRowCount() == 0) {
             throw new GeneralException("", "没有符合条件的记录！", "", "");
            }
            // The stream name is built with the .pdf suffix, while createPDF receives
            // getFileName() without an argument.
            PrintWriter printWriter = new PrintWriter(getOutputStream(getFileName(".pdf")));
            
            try {
            GenDynamicPDFImpl genPDF = new GenDynamicPDFImpl();
            genPDF.createPDF(printWriter, getFileName(), layout, data);
            } finally {
            // closeOutput runs whether or not PDF generation succeeds.
            closeOutput();
            }
        }catch (GeneralException ge) {
            // A GeneralException, including the no-records one, passes unchanged; any other
            // exception is wrapped by the handler below.
            throw ge;
        } catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
