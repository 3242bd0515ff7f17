/*
 * Models one report column as a database column (name and type from DBColumn) plus its display
 * settings: a shown name, a shown length, a display order, a node-total flag, a comma-format flag
 * and a running sum. Columns are ranked by display order through compareTo, but equals matches
 * them by database column name alone, so ordering and identity rest on different keys.
 */
package cn.com.telnovex.report.customization.pdf;

import cn.com.telnovex.report.customization.db.DBColumn;

import java.io.Serializable;

public class ReportColumn extends DBColumn implements Serializable ,Comparable
 {
 	private String showColumnName = null;
 	private int showLength = 0;
 	private int showOrder = 0;
 	

 	//节点总计标记
 	private boolean colStatFlag = false;
 	private boolean commaFormatFlag = false;
 	/**
 	 * Running total exposed through getSum and setSum; nothing in this class adds to it, so
 	 * callers must read, add and store it back themselves.
 	 */
 	private double tmpSum = 0;
 	
	public ReportColumn()
	 {
 	 }
	public ReportColumn(String columnName,String columnType,
		String showColumnName,int showLength,int showOrder,boolean colStatFlag)
	 {
		super(columnName,columnType);
		this.showColumnName = showColumnName;
		this.showLength = showLength;
		this.showOrder = showOrder;
		this.colStatFlag = colStatFlag;
	 }
	public String getShowColumnName()
	 {
		return showColumnName;
	 }
	public void setShowColumnName(String showColumnName)
	 {
        this.showColumnName = showColumnName;
	 }
	public int getShowLength()
	 {
        return showLength;
	 }
	public void setShowLength(int showLength)
	 {
        this.showLength = showLength;
	 }
	public int getShowOrder()
	 {
	 	return showOrder;
	 }
	public void setShowOrder(int showOrder)
	 {
	 	this.showOrder = showOrder;
	 }	
	public boolean getColStatFlag()
	 {
	 	return colStatFlag;
	 }
	public void setColStatFlag(boolean colStatFlag)
	 {
	 	this.colStatFlag = colStatFlag;
	 }
	 public boolean getCommaFormatFlag()
	 {
		return commaFormatFlag;
	 }
	 public void setCommaFormatFlag(boolean commaFormatFlag)
	 {
		this.commaFormatFlag =commaFormatFlag;
	 }
	 public double getSum()
	 {
		return tmpSum; 
	 }
	 public void setSum(double tmpSum)
	 {
		this.tmpSum = tmpSum;
	 }
	 public String toString()
	 {
	 	String sRet 
	 						= "DB COLUMN NAME:= "+this.getColumnName()+"; "
	 							+"COLUMN TYPE:="+this.getColumnType()+"; "
	 							+"SHOW COLUMN NAME:= "+this.showColumnName+"; "
	 							+"SHOW COLUMN LENGTH:="+this.showLength+"; "
	 							+"SHOW COLUMN ORDER:= "+this.showOrder+"\n";
	 	return sRet;
	 }
	 //按显示顺序比较
	 public int compareTo(Object o)
	 {
	 	// The -1 default covers two cases: a smaller showOrder and an argument that is not a
	 	// ReportColumn. With orders 2 and 5 this gives -1, with 5 and 2 it gives 1, and with 3 and
	 	// 3 it gives 0.
	 	int iRet = -1;
	 	if (o instanceof ReportColumn)
	 	{
	 	  ReportColumn reportColumn = (ReportColumn)o;
	 	  if (this.showOrder == reportColumn.getShowOrder()) iRet = 0;
	 	  if (this.showOrder > reportColumn.getShowOrder()) iRet = 1;
	 	}
	 	return iRet;
	 }
	 public boolean isEmpty()
	 {
	 	// A column counts as empty when either the database name or the display name is missing;
	 	// length, order and the flags are not checked.
	 	if (this.getColumnName() == null || this.showColumnName == null)
	 	{
	 		return true;
	 	}
	 	else
	 	{
	 		return false;
	 	}
	 }
	 public boolean equals(Object o)
	 {
	 	boolean bRet=false;
	 	if (o instanceof ReportColumn)
	 	{
	 	  ReportColumn reportColumn = (ReportColumn)o;
	 	  // Only the database column name decides equality, so two columns that differ only in
	 	  // display name or order are equal here while compareTo may still rank them apart.
	 	  if (reportColumn.getColumnName().equals(this.getColumnName()))
	 	  {
	 	  	bRet = true;
	 	  }
	 	}
	 	return bRet;
	 }
	
 }
