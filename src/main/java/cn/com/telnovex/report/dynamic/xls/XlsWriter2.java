/*
 * Exports a DBRowSet query result as an Excel sheet through JExcelApi, either to a named file or
 * to an OutputStream. Both createXLS variants store the layout and rows in instance fields and
 * build one sheet named after the layout title. writeFormatSheet first calls WriteReportTitleFrame
 * for the column widths and header rows (title row 0, query description row 1, column names row
 * 3), then writes the data from row 4. Because workbook, layout and data are fields reassigned on
 * every call, concurrent calls on one instance would overwrite each other's state. Every failure
 * reaches the caller as DynamicPDFException code 101.
 */
package cn.com.telnovex.report.dynamic.xls;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.DynamicPDFException;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Vector;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.log4j.Category;

/**
 * <p>Description: 将查询结果集以xls的格式写出,实现导出XLS文件功能. 根据PageLayout页面参数设置标题、查询描述和列宽.
 * </p>
 */
public class XlsWriter2
{
    private WritableWorkbook workbook;
    /**
     * Divisor for the total sheet width: 100 times the column count, divided by this value. For
     * example, 3 columns give 300/6 = 50 width units to share among them.
     */
    private double proportion = 6f;
    private PageLayout layout;
    private DBRowSet data;

    /**
     * Used only to log a debug message when the header frame fails. Being transient, it is skipped
     * by serialization.
     */
    transient protected Category cat = Category.getInstance(this.getClass());

    //无参构造函数
    public XlsWriter2() {
    }

    /**
     * 导出文件
     *
     * @param fileName 导出文件地址
     * @param layoutTemp 页面布局
     * @param queryTemp 查询结果集
     * @throws DynamicPDFException 导出异常
     */
    public void createXLS(String fileName, PageLayout layoutTemp,
                           DBRowSet queryTemp,Vector paramOfOutDefs) throws DynamicPDFException
    {
        try
        {
            //准备导出数据
            layout = layoutTemp;
            data = queryTemp;
            //创建XLS workbook对象,用于写出
            WorkbookSettings ws = new WorkbookSettings();
            ws.setLocale(new Locale("en", "EN"));
            // The workbook is kept in a field rather than a local so that the catch block can
            // still close it after a failure.
            workbook = jxl.Workbook.createWorkbook(new File(fileName), ws);
            WritableSheet sheet = workbook.createSheet(layout.getTitleText(), 0);//设置工作簿名称和编号
            this.writeFormatSheet(sheet,paramOfOutDefs);
            // Remaps the palette slot LIME to pure red (255,0,0). It runs before write(), so the
            // remapping is saved with the file.
            workbook.setColourRGB(Colour.LIME, 255, 0, 0);
            //将定义好的工作簿写入输出文件流中,并关闭文件
            workbook.write();
            workbook.close();
            workbook = null;
            ws = null;
            sheet = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Cleanup runs only if createWorkbook succeeded: the partial workbook is closed and
            // the half-written file is deleted. A close failure is printed and does not stop the
            // deletion.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
                workbook = null;
                new File(fileName).delete();
            }
            // The cause is only printed, not chained, so callers see just code 101 and the file
            // name.
            throw new DynamicPDFException(101, "创建XLS文件" + fileName +"失败");
        }
    }

    /**
     * 导出文件到OutputStream
     *
     * @param os 导出的输出流
     * @param layoutTemp 页面布局
     * @param queryTemp 查询结果集
     * @throws DynamicPDFException 导出异常
     */
    public void createXLS(OutputStream os, PageLayout layoutTemp,
                           DBRowSet queryTemp,Vector paramOfOutDefs) throws DynamicPDFException
    {
        try
        {
            //准备导出数据
            layout = layoutTemp;
            data = queryTemp;
            //创建XLS workbook对象,用于写出
            WorkbookSettings ws = new WorkbookSettings();
            ws.setLocale(new Locale("en", "EN"));
            // Same flow as the file variant, but writes into the given stream instead of creating
            // a file.
            workbook = jxl.Workbook.createWorkbook(os, ws);
            WritableSheet sheet = workbook.createSheet(layout.getTitleText(), 0);//设置工作簿名称和编号
            this.writeFormatSheet(sheet,paramOfOutDefs);
            workbook.setColourRGB(Colour.LIME, 255, 0, 0);
            //将定义好的工作簿写入输出文件流中,并关闭文件
            workbook.write();
            workbook.close();
            workbook = null;
            ws = null;
            sheet = null;
        }
        catch (Exception e)
        {
            // Unlike the file variant, there is no close or delete here; the error is printed and
            // rethrown.
            e.printStackTrace();
            throw new DynamicPDFException(101, "创建XLS文件到OutputStream失败");
        }
    }

    /* 创建一个指定属性的WritableCellFormat(单元格格式)
       bg     背景色(即,单元格颜色) Colour.  为null时不设置背景色
       bfont  字体样式 WritableFont
       alignment 水平向对齐方式 Alignment  (LEFT, CENTRE, RIGHT)
       valignment 垂直向对齐方式 VerticalAlignment  (TOP, CENTRE, BOTTOM)
       frame 单元格框线 frame ("xxxx",x为0/1,依次为左、上、右、下边框,0表示不显示该边框)
       nf    数字格式 NumberFormat, 为null时不设置
       zh    是否换行 boolean  true为换行,false为不换行
    */
    private WritableCellFormat CreateCellFormat(Colour bg,           //背景色
                                                WritableFont bfont,   //字体格式
                                                Alignment alignment,  //文字对齐方式
                                                VerticalAlignment valignment, //垂直对齐
                                                String frame,         //框线  0000 - 1111
                                                NumberFormat nf,      //文字输出格式 (NumberFormat)
                                                boolean zh            //是否换行
) throws WriteException
    {
        // The frame string must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException. For example, "1111" draws thin borders on all four
        // sides and "0000" draws none.
        WritableCellFormat rs = null;
        // 设置内容的基本格式
        if (nf == null) {
            // Without a number format the cell format carries only the font.
            rs = new WritableCellFormat(bfont);
        } else {
            rs = new WritableCellFormat(bfont, nf);
        }
        // 设置单元格颜色
        if (bg != null) {
            rs.setBackground(bg);
        }
        // 设置水平对齐方式
        rs.setAlignment(alignment);
        // 设置垂直对齐方式
        rs.setVerticalAlignment(valignment);
        // 设置单元格的边框
        if (frame.substring(0, 1).equals("1")) {  // 左
            rs.setBorder(Border.LEFT, BorderLineStyle.THIN);
        }
        if (frame.substring(1, 2).equals("1")) {  //上
            rs.setBorder(Border.TOP, BorderLineStyle.THIN);
        }
        if (frame.substring(2, 3).equals("1")) {  //右
            rs.setBorder(Border.RIGHT, BorderLineStyle.THIN);
        }
        if (frame.substring(3, 4).equals("1")) {  //下
            rs.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
        }
        // 设置单元格内自动换行
        rs.setWrap(zh);
        return rs;
    }


    /**
     * Sets the column widths and writes the title, the query description and the column-name rows.
     * It reads the layout field, so createXLS must have set it first.
     */
    private void WriteReportTitleFrame(WritableSheet s) throws WriteException, Exception
    {
        WritableFont wordFont_title = new WritableFont(
                WritableFont.ARIAL, 16,
                WritableFont.BOLD, false,
                UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.BLACK);    //标题样式
        WritableFont wordFont = new WritableFont(
                WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.BLACK);    //单元格字体
        WritableFont wordFont_White = new WritableFont(
                WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.WHITE);   //单元格字体

        WritableCellFormat cellFormat = null;

        // The total width is cast to an int, which truncates: 4 columns give 400/6 = 66.67, so 66.
        int pageWidth=(new Double((100 * layout.getColumns().size()) / proportion)).intValue();//导出文件列总宽度
        int defWidth = 0;//report定义的宽度
        //计算全部列定义宽度
        for (int i=0; i< layout.getColumns().size(); i++)
        {
            // Sums the show lengths so that each column can receive a proportional share of
            // pageWidth.
            int colWidth=((ReportColumn)layout.getColumns().get(i)).getShowLength();
            defWidth += colWidth;
        }
        //设置单元格宽度
        for (int i=0; i< layout.getColumns().size(); i++)
        {
            int colWidth=((ReportColumn)layout.getColumns().get(i)).getShowLength();
            // Worked example: with two columns of show length 10 and 30, pageWidth is 200/6 = 33.
            // The shares are 0.25 and 0.75, giving widths 8 and 24 after truncation. If every show
            // length is 0, 0.0/0 is NaN and each width becomes 0.
            double percent = (double) colWidth / defWidth;
            int cellWidth=(new Double(pageWidth * percent)).intValue();
            s.setColumnView(i, cellWidth);
        }

        Label l = null;
        String standStr = null;
        try
        {
            //1.0表格抬头 ,position 表格0000,(左，上，右，下)
            cellFormat = CreateCellFormat(null, wordFont_title,
                Alignment.CENTRE, VerticalAlignment.CENTRE, "0000", null,
                false);
            standStr = layout.getTitleText();//抬头
            l = new Label(0, 0, standStr, cellFormat);
            // The title is merged across every report column in row 0.
            s.mergeCells(0, 0, layout.getColumns().size() - 1, 0);
            s.addCell(l);

            //2.0查询描述
            cellFormat = CreateCellFormat(null, wordFont, Alignment.LEFT,
                                          VerticalAlignment.CENTRE, "0000", null,
                                          false);
            standStr = layout.getQueryCondition();//查询描述
            l = new Label(0, 1, standStr, cellFormat);
            // The description is always merged over columns 0 to 9, whatever the number of report
            // columns. Row 2 is left empty as a spacer.
            s.mergeCells(0, 1, 9, 1);
            s.addCell(l);

            //3.0 title
            cellFormat = CreateCellFormat(Colour.GREEN, wordFont_White,
                                          Alignment.CENTRE, VerticalAlignment.CENTRE,
                                          "1111", null, true);//title 换行
            for (int i = 0; i < layout.getColumns().size(); i++)
            {
                standStr = ((ReportColumn)layout.getColumns().get(i)).getShowColumnName();//列名
                l = new Label(i, 3, standStr, cellFormat);
                s.addCell(l);
            }
        }
        catch (Exception e)
        {
            cat.debug("产生文件格式时错误！");
            // Logged at debug level and rethrown unchanged, so createXLS turns it into
            // DynamicPDFException.
            throw e;
        }
        l = null;
    }


    /**
     * 将查询内容输出至文件
     * @param s 要输出的Sheet对象
     * @param paramOfOutDefs 各列的输出参数定义
     * @throws jxl.write.WriteException 异常
     * @throws Exception
     */
    private void writeFormatSheet(WritableSheet s,Vector paramOfOutDefs) throws WriteException, Exception
    {

        WritableFont wordFont = new WritableFont(
                WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false,
                UnderlineStyle.NO_UNDERLINE, jxl.format.Colour.BLACK);    //单元格字体

        WritableCellFormat rcellFormat = null;
        String standStr = "";
        Label l = null;
        try
        {
            // The header must be written first: it sets the widths and fills rows 0 to 3, and the
            // data starts below it.
            this.WriteReportTitleFrame(s);
            //4.0 数据表达内容
            WritableCellFormat leftFormat = CreateCellFormat(null, wordFont,
                          Alignment.LEFT,VerticalAlignment.CENTRE,
                          "1111", null, true);
            // Both formats are created once and shared by every data cell rather than built per
            // cell.
            WritableCellFormat rightFormat = CreateCellFormat(null, wordFont,
                          Alignment.RIGHT,VerticalAlignment.CENTRE,
                          "1111", null, true);

            for (int i = 0; i < data.getRowCount(); i++)
            {
                // The loop runs over the row set's column count, so paramOfOutDefs needs at least
                // that many entries. Otherwise Vector.get throws ArrayIndexOutOfBoundsException
                // and the export fails.
                for (int j = 0; j < data.getColumnCount(); j++)
                {
                    rcellFormat=null;
                    //参数类型为"1"时左对齐,其余右对齐
                    ParameterOfOutDef outDef=(ParameterOfOutDef)paramOfOutDefs.get(j);
                    // A missing definition or a missing type falls through to right alignment, and
                    // only the exact type "1" is left-aligned.
                    if(outDef!=null && outDef.getParameterType()!=null && outDef.getParameterType().equals("1")){
                    rcellFormat = leftFormat;
                    }else{
                        NumberFormat format=new NumberFormat("3");
                        rcellFormat = rightFormat;

                    }

                    try {
                        // A null value, or any other failure in reading the cell, becomes an empty
                        // string. Every value, numbers included, is written as a text Label.
                        standStr=data.getValueAt(i,j).toString();
                    }
                    catch (Exception ee) {
                        standStr = "";
                    }
                    // Data row i goes to sheet row 4 + i, directly under the column names in row
                    // 3.
                    l = new Label(j, 4 + i, standStr, rcellFormat);

                    s.addCell(l);

                }
            }
        }
        catch (Exception e)
        {
            // Rethrown unchanged so that the createXLS catch block handles cleanup and wrapping.
            throw e;
        }
        l = null;
    }
}
