package cn.com.telnovex.e5s.query.chart;

import java.io.Serializable;

/**
 * Name, type and format of one output column that feeds a chart.
 */
public class ChartDataType implements Serializable
{
	private String name;
	private String type;
	private String format;

	public ChartDataType(String name,String type,String format)
	{
		this.name=name;
		this.type=type;
		this.format=format;
	}
	public String getName()
	{
		return this.name;
	}
	public String getType()
	{
		return this.type;
	}
	public String getFormat()
	{
		return this.format;
	}
}
