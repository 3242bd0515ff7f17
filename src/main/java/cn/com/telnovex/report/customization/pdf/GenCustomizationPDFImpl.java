/*
 * Public entry point that opens a PdfFile at the given path and hands it, with the template and
 * data, to a new CustomizationPDFForm for rendering. Both overloads turn a general failure into
 * code 101 with the path in the message, and the list overload lets GeneralException through
 * unchanged. main is a manual run that parses an XML template, fills placeholder parameters, and
 * writes one PDF with an empty row set. The class also holds a JDBC connection helper and a fixed
 * SQL query builder.
 */
package cn.com.telnovex.report.customization.pdf;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.report.customization.db.DBRowSet;
import cn.com.telnovex.report.customization.util.PDFXMLFile;
import cn.com.telnovex.report.customization.util.XMLParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;

import raldatix.PDF.PdfFile;

/**
 * <p>
 * Description: CustomizationPDF实现接口类
 * </p>
 */
public class GenCustomizationPDFImpl implements GenCustomizationPDF {
    
	@Override
	public void createPDF(String file, PDFXMLFile pdfxmlfile,DBRowSet data,HashMap params) throws CustomizationPDFException {
        try {
            //创建目标pdf文件流对象
            PdfFile pdf = new PdfFile(file);
            CustomizationPDFForm form = new CustomizationPDFForm();
            form.createPDF(pdf,pdfxmlfile,data,params);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomizationPDFException(101,"创建PDF文件"+ file+"失败");
        }
	}
	
	/**
	 * GeneralException is caught first and rethrown as is; everything else becomes code 101.
	 */
	public void createPDF(String file, PDFXMLFile pdfxmlfile,ArrayList datas,ArrayList paramslist) throws CustomizationPDFException,GeneralException {
        try {
            //创建目标pdf文件流对象
            PdfFile pdf = new PdfFile(file);
            CustomizationPDFForm form = new CustomizationPDFForm();
            form.createPDF(pdf,pdfxmlfile,datas,paramslist);
        }catch(GeneralException ge){
            throw ge;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomizationPDFException(101,"创建PDF文件"+ file+"失败");
        }
	}

    public static void main(String[] arg) {
    	
        //生成stmt
        generateStatement();
        
        DBRowSet dbRowSet = new DBRowSet();
        HashMap hmParam = new HashMap();
        try {
        	// Keys are matched against the template text boxes' own text; a "text_" placeholder
        	// with no key here is printed as a tab.
        	hmParam.put("text_lsh", "--流水号");        
        	hmParam.put("text_dwmc", "--单位名称:");
        	hmParam.put("text_dz", "单位地址");
        	hmParam.put("text_dwlx", "单位类型");
        	hmParam.put("text_fr", "法人代表");
        	hmParam.put("text_zzjgdm", "组织机构统一代码");
        	hmParam.put("text_swjg", "发证机关");
        	hmParam.put("text_rzrq", "发证日期");
        	
              

            //生成pdf
        	PDFXMLFile pf = new PDFXMLFile("E:\\backup\\e5s\\test\\customizationpdf\\demo\\sbdjz.xml");
            // The template must be parsed before rendering, because the form reads its parsed
            // page, option and component fields.
            XMLParser p = new XMLParser(pf);
            p.parseFile();
            GenCustomizationPDFImpl g = new GenCustomizationPDFImpl();
            g.createPDF("d:\\aaa.pdf",pf,dbRowSet,hmParam);
       
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null after printing the stack trace if loading the driver or connecting fails.
     */
    public static Connection getConnection() {
        Connection conn = null;
        String dbDriver="com.sybase.jdbc2.jdbc.SybDriver";
        
    	String dbUrl="jdbc:sybase:Tds:203.0.113.12:8888/e5s_test";

        String dbUsr="sa";
        String dbPwd="<DB_PASSWORD>";
        try {
            Class.forName(dbDriver);
            conn = DriverManager.getConnection(dbUrl,dbUsr,dbPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
       return conn;
    }

    /**
     * Builds a fixed query whose HJ column is the sum of six of the selected columns.
     */
    protected static String generateStatement() {
        StringBuffer stmt = new StringBuffer();
       stmt.append(
                "SELECT PSID,PSNAME,MZRC,SBYLF,MZZF,HBYLF,ZYRC,SBZYF,ZYZF,HBZYF,");
        stmt.append("SBYLF+MZZF+HBYLF+SBZYF+ZYZF+HBZYF AS HJ ");
        stmt.append("FROM LXRYJSQD WHERE ZFZTBH='00000668' AND JSNY='2003-01'");
        return stmt.toString();

    }


}
