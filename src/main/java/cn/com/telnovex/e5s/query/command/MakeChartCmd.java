/*
 * Turns query result rows into chart data on an ExecuteQueryForm. Each output definition's
 * chartdatatp code marks its column as value, axis or category. performchart reads those columns
 * from every row, skips total rows, and stores the resulting ChartDataSet, a chart flag and the
 * summed codes as the chart scope on the form.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.chart.ChartData;
import cn.com.telnovex.e5s.query.chart.ChartDataSet;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.util.ArrayList;

/**
 * <p>Description: 生成图表数据表</p>
 */

public class MakeChartCmd {

    public ExecuteQueryForm performchart(ArrayList chartdatalist,ExecuteQueryForm form){
        ChartDataSet chartDataSet = new ChartDataSet();
        //统计范围
        int ics = 0;
        // ics sums the numeric chartdatatp of every output definition, and the sum becomes
        // chartscope; for example, definitions marked "1", "2" and "3" give 6. A non-numeric code
        // makes parseInt throw.
        for(int i=0;i<form.getParamOfOutDefs().size();i++){
            ParameterOfOutDef outParam = form.getParamOfOutDefs(i);//输出项定义
            String cdt = outParam.getChartdatatp();
            if(cdt!=null)
                ics+=Integer.parseInt(cdt);
            chartDataSet.addChartType(outParam);
        }
        // For each row, the column whose definition is "1" gives the value, "2" the axis and "3"
        // the category; columns are read at the definition's position j, and if several
        // definitions share a code the last one wins.
        for(int i = 0 ; i<chartdatalist.size(); i++){
            String value = "0";
            String axis = "0";
            String categroy = "0";
            for(int j=0;j<form.getParamOfOutDefs().size();j++){
                ParameterOfOutDef outParam = form.getParamOfOutDefs(j);//输出项定义
                if(outParam.getChartdatatp()!=null){
                    if (outParam.getChartdatatp().equals("1")) {
                        value = ((ResultRow)chartdatalist.get(i)).getColValue(j);
                    } else if (outParam.getChartdatatp().equals("2")) {
                        axis = ((ResultRow)chartdatalist.get(i)).getColValue(j);
                        // With chart type "2" the category mirrors the axis, but a code "3" column
                        // that comes later in the definitions overwrites that category.
                        if(form.getChartQueryView().getCharttype().equals("2"))
                            categroy = axis;
                    } else if (outParam.getChartdatatp().equals("3")) {
                        categroy = ((ResultRow)chartdatalist.get(i)).getColValue(j);
                        if(form.getChartQueryView().getCharttype().equals("3"))
                            axis = categroy;
                    }
                }
            }
            // A blank or null part defaults to "0", so a row with no value column plots zero.
            if(value==null||value.trim().equals("")) value="0";
            if(axis==null||axis.trim().equals("")) axis="0";
            // After defaulting, the check below leaves out total rows whose axis or category is
            // 合计; any other value must parse as a double or Double.parseDouble throws.
            if(categroy==null||categroy.trim().equals("")) categroy="0";
            //如果是合计行，则不进行统计
            if((axis==null||!axis.trim().equals("合计"))&&(categroy==null||!categroy.trim().equals("合计")))
                chartDataSet.addChartDataItem(new ChartData(Double.parseDouble(value),axis,categroy));
        }
        // The same form that was passed in is filled and returned.
        form.setChartDataSet(chartDataSet);
        form.setChartQuery(true);
        form.setChartscope(Integer.toString(ics));
        return form;
    }
}
