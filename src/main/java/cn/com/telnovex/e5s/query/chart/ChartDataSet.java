/*
 * Groups chart points by category and records which output columns play the value, axis and series
 * roles. addChartType registers roles from output parameter definitions. The name, type and format
 * getters read the roles back, falling from axis to series and back when only one of the two
 * exists.
 */
package cn.com.telnovex.e5s.query.chart;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Category;

public class ChartDataSet implements Serializable
{
	private Hashtable categroyTable=null;
	private Hashtable axisTable=null;
	/**
	 * Maps role keys "0" (value), "1" (axis) and "2" (series) to column descriptions.
	 */
	private Hashtable typeTalbe=null;
	/**
	 * Transient, so readObject recreates it after deserialization.
	 */
	protected transient Category cat=Category.getInstance(this.getClass());
	public ChartDataSet()
	{
		categroyTable=new Hashtable();
		axisTable=new Hashtable();
		typeTalbe=new Hashtable();
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		cat=Category.getInstance(this.getClass());
	}
	/**
	 * A chart data type that is set and not "0" maps to a key one lower, so "1", "2" and "3"
	 * become "0", "1" and "2". A repeated type replaces the earlier column, and a non-numeric type
	 * throws NumberFormatException.
	 */
	public void addChartType(ParameterOfOutDef outparam)
	{
		if (outparam.getChartdatatp() != null
				&& (!outparam.getChartdatatp().equals("0")))
		{
			ChartDataType cdt = new ChartDataType(outparam.getParameterName(), outparam.getParameterType(), outparam.getParameterFormat());
			int type = Integer.parseInt(outparam.getChartdatatp()) - 1;
			typeTalbe.put(type+"", cdt);
		}
	}
	/**
	 * With no value column registered, the lookup is null and this throws NullPointerException.
	 */
	public String getValueName()
	{
		return ((ChartDataType)typeTalbe.get("0")).getName();
	}
	/**
	 * If only a series column exists (type "3"), the axis and category getters both return that
	 * same column.
	 */
	public String getAxisName()
	{
		String axisname="";
		if(((ChartDataType)typeTalbe.get("1"))!=null)//有轴
		{
			axisname=((ChartDataType)typeTalbe.get("1")).getName();
		}
		else//没轴
		{
			//有轴系列
			axisname=((ChartDataType)typeTalbe.get("2")).getName();
		}
		cat.debug("----- axisname ---"+axisname);
		return axisname;
	}
	public String getCategroyName()
	{
		if(((ChartDataType)typeTalbe.get("2"))!=null)//有轴系列
			{
				return ((ChartDataType)typeTalbe.get("2")).getName();
			}
			else//没轴系列
			{
				return ((ChartDataType)typeTalbe.get("1")).getName();
			}
	}
	public String getValueType()
	{
		return ((ChartDataType)typeTalbe.get("0")).getType();
	}
	public String getAxisType()
	{
		if(((ChartDataType)typeTalbe.get("1"))!=null)//有轴
		{
			return ((ChartDataType)typeTalbe.get("1")).getType();
		}
		else//没轴
		{
			//有轴系列
			return ((ChartDataType)typeTalbe.get("2")).getType();
		}

	}
	public String getCategroyType()
	{
		if(((ChartDataType)typeTalbe.get("2"))!=null)//有轴系列
			{
				return ((ChartDataType)typeTalbe.get("2")).getType();
			}
			else//没轴系列
			{
				return ((ChartDataType)typeTalbe.get("1")).getType();
			}
	}
	public String getAxisFormat()
	{
		if(((ChartDataType)typeTalbe.get("1"))!=null)//有轴
		{
			return ((ChartDataType)typeTalbe.get("1")).getFormat();
		}
		else//没轴
		{
			//有轴系列
			return ((ChartDataType)typeTalbe.get("2")).getFormat();
		}
	}
	/**
	 * Each point is filed under its category key in both tables, each table with its own list.
	 * Hashtable rejects a null category.
	 */
	public void addChartDataItem(ChartData data)
	{
		ArrayList cItems=(ArrayList)categroyTable.get(data.getCategroy());	///series
		if(cItems==null)
		{
			cItems=new ArrayList();
			cItems.add(data);
			categroyTable.put(data.getCategroy(),cItems);
		}
		else
			cItems.add(data);

		ArrayList aItems = (ArrayList)axisTable.get(data.getCategroy());
		if(aItems == null)
		{
			aItems = new ArrayList();
			aItems.add(data);
			axisTable.put(data.getCategroy(),aItems);
		}
		else
		{
			aItems.add(data);
		}
	}
	public ArrayList getCategroy(String categroy)
	{
		return (ArrayList)categroyTable.get(categroy);
	}
	 /**
	  * @return Returns the axisTable.
	  */
	 public Hashtable getAxisTable()
	 {
	  return axisTable;
	 }
	 public Hashtable getCategroyTable()
	 {
	  return categroyTable;
	 }
	 /**
	  * @param axisTable The axisTable to set.
	  */
	 public void setAxisTable(Hashtable axisTable)
	 {
	  this.axisTable = axisTable;
	 }
	 public void setCategroyTable(Hashtable categroyTable)
	 {
	  this.categroyTable=categroyTable;
	 }

}
