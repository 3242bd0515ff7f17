/*
 * Builds chart images with JFreeChart from the ChartDataSet held by an ExecuteQueryForm and writes
 * the matching HTML image map to a PrintWriter. getChart picks an XY, bar or pie renderer by the
 * type code "1", "2" or "3". Each renderer reads width, height and query name from the form's
 * ChartQueryView and swaps category keys for names from a CodeManager code table when the chosen
 * output parameter has a code type. It then saves a PNG into the servlet session through
 * ServletUtilities and returns the generated filename, or a fixed error image name after any
 * exception. getChartDataList renders the same data set as an HTML table instead.
 */
package cn.com.telnovex.e5s.query.chart;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.utility.TranslateCharSet;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Insets;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.StandardCategoryLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Holds only static methods and no fields, so calls share nothing but the form, session and writer
 * they are given.
 */
public class ChartGenerate {
	
	/**
	 * 图形生成入口<br>
	 * 从ExecuteQueryForm中的ChartQueryView中获取缺省图形类型
	 * @param session
	 * @param form
	 * @param pw
	 * @return String
	 */
	public static String getChart(HttpSession session,ExecuteQueryForm form, PrintWriter pw){
		// An empty string is returned, and nothing is written to the PrintWriter, when the type is
		// null or is not "1", "2" or "3".
		String filename = "";
		String type = form.getChartQueryView().getCharttype();
		// Both values come from the same getter, so the bar or pie renderer here always gets the
		// type that was also used to pick it.
		String defaultType = form.getChartQueryView().getCharttype();//缺省图形类型
		if(type!=null && type.equals("1")){
			filename = xyChart(session,form, pw);
		} else if(type!=null && type.equals("2")) { 
			filename = barChart(session,form, pw, defaultType);	
		} else if(type!=null && type.equals("3")) {
			filename = pieChart(session,form, pw, defaultType);
		}
	
		return filename;
	}
	
	/**
	 * 图形生成入口<br>
	 * 从ExecuteQueryForm中的ChartQueryView中获取缺省图形类型<br>
	 * <b>带有显示图形类型的输入参数</b><br>
	 * 1.XY图<br>
	 * 2.直方图<br>
	 * 3.饼图<br>
	 * @param session
	 * @param form
	 * @param pw
	 * @return String
	 */
	public static String getChart(HttpSession session,ExecuteQueryForm form, PrintWriter pw,String type){
		String filename = "";
		// The default type still comes from the form, whatever type the caller passes. For
		// example, a caller asking for "3" on a form whose type is "1" gets pieChart with "1",
		// which then takes its code table from a type 3 column.
		String defaultType = form.getChartQueryView().getCharttype();//缺省图形类型
		if(type!=null && type.equals("1")){
			filename = xyChart(session,form, pw);
		} else if(type!=null && type.equals("2")) { 
			filename = barChart(session,form, pw, defaultType);	
		} else if(type!=null && type.equals("3")) {
			filename = pieChart(session,form, pw, defaultType);
		}
		return filename;
	}
	
	/**
	 * Emits a header row of category, axis and value names, then one row per ChartData in each
	 * category list. Rows follow the Hashtable's key order, which is unspecified, so the row order
	 * can differ from the query order.
	 */
	public static String getChartDataList(ExecuteQueryForm form) {
		StringBuffer result=new StringBuffer();
		ChartDataSet dataSet=form.getChartDataSet();
		Hashtable ctable=dataSet.getCategroyTable();
		// The code table comes from the chart output parameter at index 2, so the list must hold
		// at least three entries.
		ParameterOfOutDef outparam = (ParameterOfOutDef)form.getChartParamOfOutDefs().get(2);
		String codetype=outparam.getCodeType();
		
		result.append("<table>");
		result.append("<tr><td>"+escapeHtml(dataSet.getCategroyName())+"</td>");
		result.append("<td>"+escapeHtml(dataSet.getAxisName())+"</td>");
		result.append("<td>"+escapeHtml(dataSet.getValueName())+"</td></tr>");
		
		Iterator iter=ctable.keySet().iterator();
		while(iter.hasNext()){
			String categroy=(String)iter.next();
			String categroyValue=categroy;
			// A code type that is null or empty skips the lookup. Any exception from the lookup,
			// including one caused by a missing code item, keeps the raw key.
			if(codetype!=null && !codetype.equals("")){
				try {
					categroyValue=CodeManager.getInstance().getCodeItemByNo(codetype,categroy).getCodeName();
				} catch (Exception xe) {
					categroyValue=categroy;
				}
			}
			ArrayList categroylist=dataSet.getCategroy(categroy);
			for(int i=0;i<categroylist.size();i++){
				ChartData chartdata = (ChartData)categroylist.get(i);
				result.append("<tr><td>"+escapeHtml(categroyValue)+"</td>");
				result.append("<td>"+escapeHtml(chartdata.getAxis())+"</td>");
				result.append("<td>"+chartdata.getValue()+"</td></tr>");
			}
		}
		result.append("</table>");
		return result.toString();
	}
	
	private static String escapeHtml(Object value) {
		// String.valueOf turns a null value into the text "null" before escaping.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each of the five characters is replaced by its entity. For example, a<b & 'c'
			// becomes a&lt;b &amp; &#39;c&#39;.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Uses one of two layouts. With a type 2 output parameter it draws a 3D bar chart with one
	 * series per category. Otherwise it draws a flat single-series bar chart keyed by axis values.
	 */
	public static String barChart(HttpSession session,ExecuteQueryForm form, PrintWriter pw,String defaultType){
		String filename = null;
		try {
			DefaultCategoryDataset data = new DefaultCategoryDataset();
			ChartDataSet dataSet=form.getChartDataSet();
			int width=form.getChartQueryView().getChartwidth();
			int height=form.getChartQueryView().getChartheight();
			Hashtable axistable=dataSet.getAxisTable();
			Hashtable cattable=dataSet.getCategroyTable();
			Iterator iter;
			ParameterOfOutDef outparam=null;
			ParameterOfOutDef paramType1=null;
			ParameterOfOutDef paramType2=null;
			ParameterOfOutDef paramType3=null;
			
			// After the loop each paramTypeN holds the last parameter of that chart data type, and
			// outparam holds the last parameter in the list. A null getChartdatatp throws, and the
			// chart falls back to the error image.
			for(int i=0;i<form.getParamOfOutDefs().size();i++){
				outparam=form.getParamOfOutDefs(i);
				
				if (outparam.getChartdatatp().equals("1"))
					paramType1=outparam;
				if (outparam.getChartdatatp().equals("2"))
					paramType2=outparam;
				if (outparam.getChartdatatp().equals("3"))
					paramType3=outparam;
			}
			if (paramType2!=null){
				//有类型二的情况下直接取类型三的码表
				outparam=paramType3;
			}
			
			// outparam is null if the parameter list is empty, or if type 2 is present without
			// type 3. Either case throws here and ends in the error image.
			String codetype=outparam.getCodeType();
			if (paramType2!=null){
				iter=cattable.keySet().iterator();
				while(iter.hasNext()){
					String categroy=(String)iter.next();
					String categroyValue=categroy;
					if(codetype!=null && !codetype.equals("")){
						try {
							categroyValue=CodeManager.getInstance().getCodeItemByNo(codetype,categroy).getCodeName();
						} catch (Exception xe) {
							categroyValue=categroy;
						}
					}
					// In this branch the category is the series (row key) and the axis value is
					// the column. For example, key "01" translated to "North" with an item at axis
					// Q1 and value 5 fills the cell (North, Q1) with 5. A repeated (series,
					// column) pair overwrites the earlier value.
					ArrayList categroylist=dataSet.getCategroy(categroy);
					int iSize=categroylist.size();
					double[] dataaxis=new double[iSize];

					for(int i=0;i<iSize;i++){
						ChartData chartdata = (ChartData)categroylist.get(i);
						String categrotp = chartdata.getAxis();
						if (i==0)
							dataaxis=new double[iSize];
						dataaxis[i]=chartdata.getValue();
						data.addValue(chartdata.getValue(),categroyValue,chartdata.getAxis());
					}
				}				
				String title=form.getChartQueryView().getQueryName() + "(直方图)";
				// The axis labels are null, so the 3D chart shows no axis titles. Only the legend
				// is enabled.
				JFreeChart chart = ChartFactory.createBarChart3D(title,
						                              null,                            
						                              null,
						                              data,
						                              PlotOrientation.VERTICAL, //垂直显示图像
						                              true, 						    // 显示图例
						                              false,							//显示工具提示 
						                              false);
				CategoryPlot plot = chart.getCategoryPlot();
				CategoryAxis domainAxis = plot.getDomainAxis();
				plot.setDomainAxis(domainAxis);
				ValueAxis rangeAxis=plot.getRangeAxis();
				// Adds 20% head room above and below the value range so that the item labels drawn
				// on the bars stay inside the plot.
				rangeAxis.setUpperMargin(0.2); 
				rangeAxis.setLowerMargin(0.2);
				plot.setRangeAxis(rangeAxis);
				// Replaces the factory's renderer so the item margin and value labels set below
				// take effect.
				BarRenderer3D renderer = new BarRenderer3D();
				//设置同一分类中各柱之间的距离
				renderer.setItemMargin(0.2);
				renderer.setBaseLabelGenerator(new StandardCategoryLabelGenerator());
                renderer.setItemLabelsVisible(true);
              plot.setRenderer(renderer);
				plot.setForegroundAlpha(0.8f); //前景透明度
				plot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_RIGHT);
				// The entity collection records each bar's screen area while the PNG is drawn.
				// writeImageMap then turns those areas into the map, so the same info object must
				// go to both calls, in this order.
				ChartRenderingInfo info=new ChartRenderingInfo(new StandardEntityCollection());
				filename=ServletUtilities.saveChartAsPNG(chart,  width, height, info, session);
				ChartUtilities.writeImageMap(pw, filename, info);
				pw.flush();
				return filename;
			}else{
				//无类型二的情况下,按横轴逐项生成单序列直方图
				codetype=paramType3.getCodeType();
				// codetype was just taken from the type 3 parameter, so a missing type 3 parameter
				// throws before this point. Each item goes into the single series "hits" under its
				// axis label, translated through the code table where possible. Items whose
				// translated labels are equal overwrite each other.
				iter=axistable.keySet().iterator();
				while(iter.hasNext()){
					String axis=(String)iter.next();
					ArrayList axislist=dataSet.getCategroy(axis);
					for(int i=0;i<axislist.size();i++){
						ChartData chartdata = (ChartData)axislist.get(i);
						String categrotp = chartdata.getAxis();
						String axisValue=categrotp;
						// 类别码表翻译
						if(codetype!=null && !codetype.equals("")){ 
						      try {
								axisValue=CodeManager.getInstance().getCodeItemByNo(codetype,categrotp).getCodeName();
							} catch (Exception xe) {}
						}
						// A failed translation keeps the raw axis text because the catch block is
						// empty.
						data.addValue(chartdata.getValue(),"hits",axisValue);
					}			
				}			
				// create a bar chart...
				CategoryAxis axis= new CategoryAxis(dataSet.getAxisName());
				// create a bar renderer for the data and display a bar for each series...
				ValueAxis valueAxis = new NumberAxis(dataSet.getValueName());
				BarRenderer renderer = new BarRenderer();
				// create a plot from the data, axis and renderer...
				Plot plot = new CategoryPlot(data,axis,valueAxis,renderer);
				((CategoryPlot)plot).setForegroundAlpha(0.9f);
				// The final false disables the legend, since there is only the one series.
				JFreeChart chart = new JFreeChart(form.getChartQueryView().getQueryName(),
				                                 JFreeChart.DEFAULT_TITLE_FONT, plot, false);
				// set the background color for the chart...
				chart.setBackgroundPaint(
				        	    new GradientPaint(
				        	        0, 0, Color.white,
				        	        1000, 0, Color.red)
				        	);
			
				Font font =new Font("隶书",Font.PLAIN,12);
				String title=form.getChartQueryView().getQueryName() +"(直方图)";
				title=TranslateCharSet.TranslateToString(title);
				// This title, with the suffix and italic font, replaces the plain title the
				// constructor set from the query name.
				chart.setTitle(new TextTitle(title,new Font("隶书",Font.ITALIC,15)));
				
				ChartRenderingInfo info=new ChartRenderingInfo(new StandardEntityCollection());
				filename= ServletUtilities.saveChartAsPNG(chart,  width, height, info, session);
				ChartUtilities.writeImageMap(pw, filename, info);
				pw.flush();
				return filename;
			}
			
			}catch(Exception e){
				// Any failure prints its trace to standard output and returns the error image
				// name, with no image map written to the PrintWriter.
				e.printStackTrace(System.out);
				filename="public_error_500x300.png";
			}
		return filename;
	}

	/**
	 * (生成XY图,日期型横轴使用日期坐标轴)
	 * @param session
	 * @param form
	 * @param pw
	 * @return String
	 */
	public static String xyChart(HttpSession session,ExecuteQueryForm form, PrintWriter pw){
		String filename = null;
		try {
			XYSeriesCollection dataset = new XYSeriesCollection();
			XYSeries dataset_serial = null;
			ChartDataSet chartdataset=form.getChartDataSet();
			int width=form.getChartQueryView().getChartwidth();
			int height=form.getChartQueryView().getChartheight();
			Hashtable ctable=chartdataset.getCategroyTable();
			
			ParameterOfOutDef outparam=null;
			// The loop stops at the first type 3 parameter. If there is none, outparam is the last
			// parameter, and an empty list leaves it null, which throws at the next line.
			for(int i=0;i<form.getParamOfOutDefs().size();i++){
				outparam=form.getParamOfOutDefs(i);
				if(outparam.getChartdatatp().equals("3")) break;
			}
			String codetype=outparam.getCodeType();	//获取类别名对应的Codetype
			Iterator iter=ctable.keySet().iterator();
			while(iter.hasNext()){
				String categroy=(String)iter.next();
				String categroyValue=categroy;
				if(codetype!=null && !codetype.equals("")){
					try {
						categroyValue=CodeManager.getInstance().getCodeItemByNo(codetype,categroy).getCodeName();
					} catch (Exception xe) {
						categroyValue=categroy;
					}
				}
				
				ArrayList categroylist=chartdataset.getCategroy(categroy);
				
				// Each category becomes its own line series, named by its translated value.
				dataset_serial=new XYSeries(categroyValue);
				for(int i=0;i<categroylist.size();i++){
					ChartData chartdata = (ChartData)categroylist.get(i);
					// With axis type "4" the axis text is parsed into epoch milliseconds using the
					// data set's format and Locale.UK. Otherwise the text must parse as a double.
					// A single unparsable axis value aborts the whole chart into the error image.
					if(chartdataset.getAxisType().equals("4")){//如果为日期类型，加入
						SimpleDateFormat sdf = new SimpleDateFormat(chartdataset.getAxisFormat(), Locale.UK);
						long longdate = sdf.parse(chartdata.getAxis()).getTime();
						dataset_serial.add(longdate,chartdata.getValue());
					}else{
						dataset_serial.add(Double.parseDouble(chartdata.getAxis()),chartdata.getValue());
					}
				}
				dataset.addSeries(dataset_serial);
			}

			//分别创建x,y坐标轴（x,y）
			ValueAxis timeAxis = null;
			NumberAxis valueAxis = null;
			// The DateAxis displays the millisecond x values as dates. In both branches the value
			// axis drops zero from its auto range, so the lines fill the plot height.
			if(chartdataset.getAxisType().equals("4")){
				timeAxis = new DateAxis(chartdataset.getAxisName());
				valueAxis = new NumberAxis(chartdataset.getValueName());
				valueAxis.setAutoRangeIncludesZero(false);
			}else{
				timeAxis = new NumberAxis(chartdataset.getAxisName());
				valueAxis = new NumberAxis(chartdataset.getValueName());
				valueAxis.setAutoRangeIncludesZero(false);
			}
			
			StandardXYItemRenderer renderer = new StandardXYItemRenderer(); 
			renderer.setPlotShapes(true);
			renderer.setItemLabelsVisible(true);
			XYPlot plot = new XYPlot(dataset, timeAxis, valueAxis, renderer);
			JFreeChart chart=new JFreeChart(form.getChartQueryView().getQueryName(), 
					JFreeChart.DEFAULT_TITLE_FONT,plot,true);
			chart.setBackgroundPaint(Color.white);
			
			// The one bold 20-point font is shared by the title and the legend items.
			Font font =new Font("隶书",Font.BOLD,20);
			String title=form.getChartQueryView().getQueryName();
			TextTitle textTitle = new TextTitle();
			textTitle.setText(title);
			textTitle.setFont(font);
			chart.setTitle(textTitle);
			
			// The cast depends on the chart having been built with a legend (the true flag above)
			// of the StandardLegend type.
			StandardLegend legend=(StandardLegend)chart.getLegend();
			legend.setDisplaySeriesShapes(true);
			legend.setDisplaySeriesLines(true);
			legend.setItemFont(font);
				
			ChartRenderingInfo info=new ChartRenderingInfo(new StandardEntityCollection());
			filename=ServletUtilities.saveChartAsPNG(chart,  width, height, info, session);
			ChartUtilities.writeImageMap(pw, filename, info);
			pw.flush();
			return filename;
		}catch(Exception e){
			e.printStackTrace(System.out);
			filename="public_error_500x300.png";
		}
		return filename;
	}	

	/**
	 * (生成饼图,缺省类型可保证唯一的值为CategroyName)
	 * @param session
	 * @param form
	 * @param pw
	 * @param defaultType
	 * @return String
	 */
	public static String pieChart(HttpSession session,ExecuteQueryForm form, PrintWriter pw,String defaultType){
		String filename = null;
		try {
			DefaultPieDataset data = new DefaultPieDataset();
			ChartDataSet chartdataset=form.getChartDataSet();
			int width=form.getChartQueryView().getChartwidth();
			int height=form.getChartQueryView().getChartheight();
			Hashtable ctable=chartdataset.getCategroyTable();
			Iterator iter=ctable.keySet().iterator();
			//筛选出相应的值
			ParameterOfOutDef outparam=null;
			// Scanning backwards makes each break stop at the last matching parameter. If nothing
			// matches, or the default type is not "1" to "3", outparam ends at the first parameter
			// (index 0).
			for(int i=form.getParamOfOutDefs().size()-1;i>=0;i--){
				outparam=form.getParamOfOutDefs(i);
				// defaultType picks which column supplies the code table. "2" uses the type 2
				// parameter, while "1" and "3" use type 3; the last such parameter, the one whose
				// values MakeChartCmd takes. A null defaultType throws and yields the error image.
				if(defaultType.equals("1")){
					if(outparam.getChartdatatp().equals("3")) break;
				} else if(defaultType.equals("2")){
					if(outparam.getChartdatatp().equals("2")) break;
				} else if(defaultType.equals("3")){
					if(outparam.getChartdatatp().equals("3")) break;
				}
			}
			String codetype=outparam.getCodeType();
			
		 while(iter.hasNext()){
			String categroy=(String)iter.next();
			ArrayList categroylist=chartdataset.getCategroy(categroy);
			for(int i=0;i<categroylist.size();i++){
				ChartData chartdata = (ChartData)categroylist.get(i);
				// The slice name starts as the item's own category. When a code type is set, both
				// the lookup and its fallback use the outer table key instead.
				String categroyValue=chartdata.getCategroy();
				if(codetype!=null && !codetype.equals("")){
					try {
						categroyValue=CodeManager.getInstance().getCodeItemByNo(codetype,categroy).getCodeName();
					} catch (Exception xe) {
						categroyValue=categroy;
					}
				}
				// Items sharing a key add up in its slice.
				int at=data.getIndex(categroyValue);
				data.setValue(categroyValue,chartdata.getValue()+(at<0?0:data.getValue(at).doubleValue()));
				}
		 	}
			PiePlot plot = new PiePlot(data);
			// Leaves no space above the pie and 5 pixels on the other sides.
			plot.setInsets(new Insets(0, 5, 5, 5));
				// create the chart...
			JFreeChart chart = new JFreeChart(form.getChartQueryView().getQueryName(),JFreeChart.DEFAULT_TITLE_FONT,plot,true);
				// set the background color for the chart...
			chart.setBackgroundPaint(Color.white);
			
			Font font =new Font("黑体",Font.BOLD,20);
			// The empty text replaces the query-name title given to the constructor, so the pie
			// chart is drawn without a visible title.
			String title="";
			TextTitle textTitle = new TextTitle();
			textTitle.setText(title);
			textTitle.setFont(font);
			chart.setTitle(textTitle);
			ChartRenderingInfo info=new ChartRenderingInfo(new StandardEntityCollection());
			filename=ServletUtilities.saveChartAsPNG(chart,  width, height, info, session);
			// The image map gives each pie section its own area, taken from the rendering info
			// filled by saveChartAsPNG.
			ChartUtilities.writeImageMap(pw, filename, info);
			pw.flush();
			return filename;
			}catch(Exception e){
				e.printStackTrace(System.out);
				 filename="public_error_500x300.png";
			}
		return filename;
	}	
}
