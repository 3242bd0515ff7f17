/*
 * Exports query results as a tab-separated text file. execute opens an output stream named with a
 * .txt suffix and writes one header line of the listed parameter names. It appends the rows from
 * getAllColumnData to the inherited dataList, then writes each row with values reordered by
 * parameter number and coded values replaced by their names. The writer is flushed and closed, and
 * closeOutput is called on every path.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * 生成数据文件。
 */
public class MakeDataFileCmd extends DataExportBaseCmd {
    /**
     * The constructor fills in the module, command and audit fields inherited from
     * DataExportBaseCmd.
     */
    public MakeDataFileCmd() {
        MODULENAME = "通用查询";
        COMMANDNAME = "生成数据文本文件";
        AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    }
    public void execute() throws GeneralException {
        OutputStream outputstream = null;
        Writer writer = null;
        boolean completed = false;
        try {
            // 生成输出流
            outputstream = getOutputStream(getFileName(".txt"));

            // No encoding is given, so the writer uses the platform default charset.
            writer = new OutputStreamWriter(outputstream);
            // This check comes after the stream is opened, so the finally block still closes the
            // stream.
            if (getUserView() == null) {
                throw new GeneralException("", "userview is null", "", "");
            }

            // A null definition list is treated as empty, which leaves only the header newline and
            // the rows written by position.
            if (paramOfOutDefs == null) {
            	paramOfOutDefs = new Vector();
            }
            
            //写Head
            for (int i = 0; i < paramOfOutDefs.size();i++ ) {
            	// Only definitions with hasList "1" become header cells, and a tab goes before
            	// every cell except position 0.
            	ParameterOfOutDef outDef = (ParameterOfOutDef)paramOfOutDefs.get(i);
                if(outDef.getHasList().equals("1")){
	            	if (i != 0) {
	            		writer.write("\t");
	            	}
	            	writer.write(outDef.getParameterName());
                }
            }
            writer.write("\n");
            ResultRow row;
            String columnStr;
            
            // 对分段查询数据进行处理
            ArrayList calculatedata = getAllColumnData();
            // Rows from getAllColumnData are wrapped as ResultRow and added to the end of
            // dataList, so they are written after the rows already there.
            if (calculatedata != null) {
                Iterator iter = calculatedata.iterator() ;
                while (iter.hasNext()) {
                    ArrayList element = (ArrayList)iter.next();
                    dataList.add(new ResultRow(element));
                }
            }
            //写数据    
            for (int i = 0; i < dataList.size() ; i++) {
                row = (ResultRow)dataList.get(i);
                ArrayList columns = row.getARow();                
                int j = 0;
                for (int k = 0; k < columns.size() ;k++ ) {
                	// Position k reads index parameterNumber - 1 of its definition; for example, a
                	// definition at k=0 with parameterNumber 3 reads columns.get(2). Positions
                	// past the definition list read their own index.
                	j = k < paramOfOutDefs.size()
                		? ((ParameterOfOutDef)paramOfOutDefs.get(k)).getParameterNumber() - 1 : k;
                	columnStr = (String)columns.get(j);
                    if(columnStr==null || columnStr.equals(""))
                    	columnStr="";
					if(k<paramOfOutDefs.size()){
						ParameterOfOutDef outDef = (ParameterOfOutDef)paramOfOutDefs.get(k);
						// Hidden columns are skipped after their value is read, while columns past
						// the end of the definitions are written raw.
						if(!outDef.getHasList().equals("1"))
							continue;
						// When hasCode is "1", the stored code is replaced by its name from
						// CodeManager for the definition's code type; an unknown code or an empty
						// value yields an empty cell.
						if(outDef!=null&&outDef.getHasCode()!=null&&outDef.getHasCode().equals("1")){
	                    	if(columnStr!=null && !columnStr.equals("")){
	                           CodeItem temp=CodeManager.getInstance().getCodeItemByNo(outDef.getCodeType(),
	                            		   																		 columnStr);
	                           if(temp!=null){
	                        	   columnStr = CodeManager.getInstance().getCodeItemByNo(outDef.getCodeType(),
                            		   																		columnStr).getCodeName();
	                           }else{
	                        	   columnStr="";
	                           }
	                        }else{
	                        	columnStr="";
	                        }
	                    }
					}
				
                    if (k != 0) {
                        writer.write("\t");
                    }
                    writer.write(columnStr);
                }
                writer.write("\n");
            }
            // This flag tells the finally block whether an IOException there may be rethrown.
            completed = true;
        }catch (Exception e) {
            // Every exception goes through GeneralExceptionHandler.Handle, including the
            // GeneralException thrown for a missing user view.
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            // Flush and close run before closeOutput. An IOException here is rethrown only when the
            // try block completed, so it never replaces an exception from the try block.
            try {
            	try {
	            	if(writer!=null){
		                writer.flush();
		                writer.close();
	            	}
            	} finally {
            		// The inner finally makes closeOutput run even when flush or close throws.
            		super.closeOutput();
            	}
            } catch (IOException e) {
                e.printStackTrace();
                if (completed) {
                    throw GeneralExceptionHandler.Handle(e);
                }
            }
        }
    }
}
