/*
 * Holds one chart point: a numeric value plus axis and category labels, which default to empty
 * strings and zero.
 */
package cn.com.telnovex.e5s.query.chart;

import java.io.Serializable;

public class ChartData implements Serializable
{
	private String axis="";
	private String categroy="";
	private double value=0;

	public ChartData()
	{
	}

	/**
	 * Argument order is value, then axis, then category.
	 */
	public ChartData(double value,String axis,String categroy)
	{
		this.axis=axis;
		this.categroy=categroy;
		this.value=value;
	}
	public String getAxis()
	{
		return this.axis;
	}

	public String getCategroy()
	{
		return this.categroy;
	}

	public double getValue()
	{
		return this.value;
	}
	public void setAxis(String axis)
	{
		this.axis=axis;
	}
	public void setCategroy(String categroy)
	{
		this.categroy=categroy;
	}
	public void setValue(double value)
	{
		this.value=value;
	}

}
