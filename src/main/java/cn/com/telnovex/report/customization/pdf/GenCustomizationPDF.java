package cn.com.telnovex.report.customization.pdf;

import cn.com.telnovex.report.customization.db.DBRowSet;
import cn.com.telnovex.report.customization.util.PDFXMLFile;

import java.util.HashMap;

/**
 * 对外提供的接口类。生成PDF文件
 */
public interface GenCustomizationPDF  {
	/**
     * 由指定的参数数据生成CustomizationPDF文件
     * @param file 目标pdf文件名
     * @param pdfxmlfile XML 模板定义
     * @param data 核心数据
     * @param params 参数数据
     * @exception CustomizationPDFException 异常
     */
    public void createPDF(String file, PDFXMLFile pdfxmlfile,DBRowSet data,HashMap params) throws CustomizationPDFException;       
}
