/*
 * Exports code-table documentation to Excel workbooks, one file per subsystem. doService calls
 * load to read the column configuration from XML resources, opens a database connection and lists
 * the subsystems. For each subsystem it builds a workbook with createXls and writes it with
 * createFile. createXls sets column widths from codeTitles, then for each description row writes a
 * heading block via createTitle and a code grid via createCode, with a blank row after each pair.
 * initStyle rebuilds the style fields for each workbook, and initCodeTitle sets displayStatus just
 * before createCode reads it, so these calls must keep that order.
 */
package cn.com.telnovex.leostudio.tools.code;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.freecom.frame.core.xml.DefaultXmlParser;
import cn.com.telnovex.leostudio.database.DBBean;
import cn.com.telnovex.leostudio.tools.tool.Executer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

public class Main implements Executer {
	
	/**
	 * Heading descriptions written under each code's name, one merged row per entry; filled by
	 * load.
	 */
	protected Collection titles;
	
	/**
	 * Base column list of the code grid, which also sets the sheet's column widths; initCodeTitle
	 * copies and extends it for each code.
	 */
	protected Collection codeTitles;
	
	/**
	 * Reassigned by initStyle for every new workbook, because a POI cell style belongs to the
	 * workbook that created it.
	 */
	HSSFCellStyle codeStyle;
	HSSFCellStyle codeTitleStyle;
	HSSFCellStyle codeDescriptionStyle;
	HSSFCellStyle codeNameStyle;
	
	/**
	 * True when the current code shows a status column; createCode then drops its YXBZ_DM='Y'
	 * filter and lists all values.
	 */
	boolean displayStatus;
	
	public Collection getTitles() {
		return titles;
	}

	public void setTitles(Collection titles) {
		this.titles = titles;
	}

	/**
	 * The parser's result is cast to Main and both lists are copied onto this instance; this must
	 * run before createXls, which iterates codeTitles without a null check.
	 */
	protected void load() {
		String file = "/cn/com/telnovex/leostudio/tools/code/title-config.xml";
		String mapping = "/cn/com/telnovex/leostudio/tools/code/title-config-mapping.xml";

		DefaultXmlParser parser = new DefaultXmlParser();
		Reader r = parser.getReaderByResource(file);
		Main main = (Main) parser.read(this, mapping, r);
		setCodeTitles(main.getCodeTitles());
		setTitles(main.getTitles());
		
	}

	/**
	 * The mk and fileName request parameters are replaced by each subsystem row's code and name,
	 * so one file "<funname>.xls" is written per subsystem, relative to the working directory.
	 * Exceptions are printed and rethrown, and the DBBean is closed in finally either way.
	 */
	public void doService(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String mk = request.getParameter("mk");
		String fileName = request.getParameter("fileName");
		DBBean dbbean = new DBBean();
		try {
			this.load();

			Connection conn = dbbean.getConnection();
			DataManager dm = DataManager.getInstance(conn);
			// Subsystems are the dm_dmb rows of type 'ZXTID', with dm aliased to subsys and
			// dmzw_mc to funname.
			String sql = "select '' as funid,dm as subsys,dmzw_mc as funname from dm_dmb where dmlx ='ZXTID'";
			Collection systems = dm.find(sql, null);
			Iterator iter = systems.iterator();
			while (iter.hasNext()) {
				DataObject dataObject = (DataObject) iter.next();
				mk = dataObject.getString("subsys");
				HSSFWorkbook wb = createXls(mk, dm);
				fileName = dataObject.getString("funname") + ".xls";
				createFile(fileName, wb);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (dbbean != null) {
				dbbean.close();
			}
		}
	}
		
	protected HSSFWorkbook createXls(String mk, DataManager dm)  throws SQLException {
		//定义一个excel
		HSSFWorkbook wb = new HSSFWorkbook();
		//定义excel的一个sheet
		HSSFSheet sheet = wb.createSheet();
		
		//初始化单元格格式
		initStyle(wb);
		//设置页面宽度信息
		short step = 0;
		// step is the column index; a config with width 0 or less keeps the default width but
		// still advances step, so later widths stay on their own columns.
		Iterator titleIter = codeTitles.iterator();
		while( titleIter.hasNext()){
			TitleConfig titleConfig = (TitleConfig)titleIter.next();
			int width = titleConfig.getWidth();
			if( width > 0){
				sheet.setColumnWidth(step, (short)width);
			}
			step++;
		}
		
		short rowNumber = 0;
		// A null mk becomes "8110_all", which the second placeholder matches so every module is
		// selected, ordered by DM_MK then xh.
		if (mk == null)
			mk = "8110_all";
		String sql = "select * from dm_dmsm where DM_MK = ? or '8110_all' = ? order by DM_MK,xh";
		Collection coll = dm.find(sql, new String[] { mk, mk });
		// Numbers the codes from 1 in their headings, e.g. the third row is headed "3、" followed
		// by its ZWMC.
		int count = 1;
		Iterator iter = coll.iterator();
		while (iter.hasNext()) {
			DataObject dataObject = (DataObject) iter.next();
			ArrayList codeTitle = initCodeTitle(dataObject); 
			// size() - 1 is the last grid column index, so heading rows merge across exactly the
			// grid width; e.g. 4 base columns plus FJXX give 5 columns, merged 0 to 4.
			rowNumber = createTitle(count++, sheet, rowNumber, dataObject,codeTitle.size() - 1);
			rowNumber = createCode(sheet, rowNumber, dataObject, dm,codeTitle);
			rowNumber++;
		}
		return wb;
	}

	/**
	 * Copies the base columns so the shared codeTitles is never modified, then appends optional
	 * columns in this order: FJXX when FJXX_MC is non-empty (header FJXX_MC, codeType FJXX_DM), CC
	 * when DMCC_BZ is "Y", and YXBZ_DM when DMZT_BZ is "Y".
	 */
	private ArrayList initCodeTitle(DataObject dataObject){
		ArrayList codeTitle = new ArrayList();
		codeTitle.addAll(this.codeTitles);
		
		String fjxx = dataObject.getString("FJXX_MC");
		if(fjxx != null && !"".equals(fjxx)){
			TitleConfig config = new TitleConfig();
			config.setKey("FJXX");
			config.setDefine(fjxx);
			config.setCodeType(dataObject.getString("FJXX_DM"));
			codeTitle.add(config);
		}
		if("Y".equals(dataObject.getString("DMCC_BZ"))){
			TitleConfig config = new TitleConfig();
			config.setKey("CC");
			config.setDefine("代码层次");
			codeTitle.add(config);
		}
		if("Y".equals(dataObject.getString("DMZT_BZ"))){
			TitleConfig config = new TitleConfig();
			config.setKey("YXBZ_DM");
			config.setDefine("状态");
			codeTitle.add(config);
			// Read by the following createCode call for this same code.
			this.displayStatus = true;
		} else {
			this.displayStatus = false;
		}
		return codeTitle;
	}
	
	/**
	 * An existing file is overwritten; the stream is closed in finally even when the write fails.
	 */
	private void createFile(String fileName, HSSFWorkbook wb) throws IOException, FileNotFoundException {
		File file = new File(fileName);
		if(!file.exists()) 
			file.createNewFile();
		FileOutputStream fileOut = new FileOutputStream(file);
		try {
			wb.write(fileOut);
		} finally {
			fileOut.close();
		}
	}

	/**
	 * codeStyle gives bordered, wrapped data cells; codeTitleStyle adds a solid fill and a bold
	 * font for grid headers; codeDescriptionStyle wraps without borders; codeNameStyle uses a
	 * 20-point font for the code name.
	 */
	private void initStyle(HSSFWorkbook wb) {
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		
		codeStyle = wb.createCellStyle();
		codeStyle.setBorderBottom((short) 1);
		codeStyle.setBottomBorderColor((short) 8);
		codeStyle.setBorderLeft((short) 1);
		codeStyle.setLeftBorderColor((short) 8);
		codeStyle.setBorderRight((short) 1);
		codeStyle.setRightBorderColor((short) 8);
		codeStyle.setBorderTop((short) 1);
		codeStyle.setTopBorderColor((short) 8);
		codeStyle.setWrapText(true);
		codeStyle.setFont(font);
		
		codeTitleStyle = wb.createCellStyle();
		codeTitleStyle.setBorderBottom((short) 1);
		codeTitleStyle.setBottomBorderColor((short) 8);
		codeTitleStyle.setBorderLeft((short) 1);
		codeTitleStyle.setLeftBorderColor((short) 8);
		codeTitleStyle.setBorderRight((short) 1);
		codeTitleStyle.setRightBorderColor((short) 8);
		codeTitleStyle.setBorderTop((short) 1);
		codeTitleStyle.setTopBorderColor((short) 8);
		codeTitleStyle.setFillForegroundColor((short) 22);
		codeTitleStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont codeTitleFont = wb.createFont();
		codeTitleFont.setFontName("宋体");
		codeTitleFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		codeTitleStyle.setFont(codeTitleFont);
		codeTitleStyle.setWrapText(true);
		
		codeDescriptionStyle =  wb.createCellStyle();
		codeDescriptionStyle.setWrapText(true);
		codeDescriptionStyle.setFont(font);
		
		HSSFFont titleFont = wb.createFont();
		titleFont.setFontHeightInPoints((short) 20);
		titleFont.setFontName("黑体");
		codeNameStyle = wb.createCellStyle();
		codeNameStyle.setFont(titleFont);
		
	}

	/**
	 * <pre>
	 * 1、参数
	 * 1.1、count 代码的序号
	 * 1.2、sheet excel文件的sheet
	 * 1.3、rowNumber excel表格行的指针
	 * 1.4、dataObject 代码表对象
	 * 1.5、column 表格最大列的数量
	 * 2、功能描述
	 *   按照代码表的基础信息，创建标题信息
	 * </pre>
	 */
	protected short createTitle(int count, HSSFSheet sheet, short rowNumber, DataObject dataObject, int column) {
		//判断标题是否为空，空的标题节点，对代码的输出没有意义！
		if(this.titles != null){
			//标题，标题栏合并的起始行、列单元格指针。
			short columnNumber = 0;
			// currentRow is the row being written, while rowNumber already points at the next free
			// row; the value returned is the first row after the block, or rowNumber unchanged
			// when titles is null.
			short currentRow = rowNumber;
			rowNumber++;
			
			HSSFRow row = sheet.createRow(currentRow);
			HSSFCell cell = row.createCell(columnNumber);
			cell.setCellStyle(codeNameStyle);
			//获取代码名称
			String value = dataObject.getString("ZWMC");
			value = (count++) + "、" + value;
			sheet.addMergedRegion(new Region(row.getRowNum(), columnNumber, row.getRowNum(), (short) column));
			setCellValue(cell, value);
			//获取配置类，输出注释信息！
			Iterator titleIter = titles.iterator();
			while( titleIter.hasNext()){
				TitleConfig titleConfig = (TitleConfig)titleIter.next();
				//注释内容服务描述
				value = titleConfig.getDefine();
				//根据配置类中的key，取得代码表中的说明信息
				String temp = dataObject.getString(titleConfig.getKey());
				// Without that column only the label is written; otherwise the raw value is
				// translated through getCode, e.g. a define "Type:" and a value whose code entry
				// has name "Active" give "Type:Active".
				if (temp != null) {
					temp = titleConfig.getCode(temp);
					value += temp;
				}
				short descriptionRow = rowNumber;
				rowNumber++;
				row = sheet.createRow(descriptionRow);
				sheet.addMergedRegion(new Region(row.getRowNum(), columnNumber, row.getRowNum(), (short) column));
				cell = row.createCell(columnNumber);
				cell.setCellStyle(codeDescriptionStyle);
				setCellValue(cell, value);
			}
		}
		return rowNumber;
	}

	private void setCellValue(HSSFCell cell, String value) {
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellValue(value);
	}

	/**
	 * Skips codes whose DM_BZ is "N" and writes nothing when the lookup by YWMC is empty;
	 * otherwise writes a header row of the column defines, then one row per code value with each
	 * cell read by its column key, and returns the row after the last one.
	 */
	protected short createCode(HSSFSheet sheet, short rowNumber, DataObject dataObject, DataManager dm,Collection codeTitles) throws SQLException {
		if(codeTitles != null){
			if ("N".equals(dataObject.getString("DM_BZ"))) 
				return rowNumber++;

			String sql = "select * from dm_dmb_view where dmlx = ?";
			if(!this.displayStatus){
				sql += " and YXBZ_DM='Y'";
			}
			String codeType = dataObject.getString("YWMC");
			Collection coll = dm.find(sql, codeType);
			
			if(!coll.isEmpty()){
				short currentRow = rowNumber;
				rowNumber++;
				HSSFRow row = sheet.createRow(currentRow);
				
				short columnNumber = 0;
				//输出表头
				Iterator titleIter = codeTitles.iterator();
				while( titleIter.hasNext()){
					TitleConfig titleConfig = (TitleConfig)titleIter.next();
					String value = titleConfig.getDefine();

					short titleColumn = columnNumber;
					columnNumber++;
					HSSFCell cell = row.createCell(titleColumn);
					cell.setCellStyle(codeTitleStyle);
					setCellValue(cell,value);
				}
				//输出数据
				Iterator iter = coll.iterator();
				while (iter.hasNext()) {
					DataObject codeObject = (DataObject) iter.next();
					columnNumber = 0;
					short codeRow = rowNumber;
					rowNumber++;
					row = sheet.createRow(codeRow);
					
					titleIter = codeTitles.iterator();
					while( titleIter.hasNext()){
						TitleConfig titleConfig = (TitleConfig)titleIter.next();
						String value = codeObject.getString(titleConfig.getKey());
						short cellColumn = columnNumber;						
						columnNumber++;						
						HSSFCell cell = row.createCell(cellColumn);
						cell.setCellStyle(codeStyle);
						setCellValue(cell,value);
					}					
				}				
				return rowNumber;
			}			
		}
		return rowNumber;
	}
	
	public Collection getCodeTitles() {
		return codeTitles;
	}

	public void setCodeTitles(Collection codeTitles) {
		this.codeTitles = codeTitles;
	}

	/**
	 * Loads the configuration and prints both lists without touching the database.
	 */
	public static void main(String[] args){
		Main m = new Main();
		m.load();
		System.out.println(m.getTitles());
		System.out.println(m.getCodeTitles());
	}
	
	
}
