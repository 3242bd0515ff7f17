/*
 * Holds one output column's definition for a query result: display and export flags, column
 * statistics, sorting, width, chart data type and links to related parameters. Most of it is
 * stored as plain strings. Only getChartdatatp, isDisplay and isNumber interpret stored values,
 * and clone gives a field-by-field copy of a definition.
 */
package cn.com.telnovex.e5s.query.valueobject;

/**
 * 参数对象定义
 */
public class ParameterOfOutDef extends BaseParameterDef implements Cloneable{

	@Override
	public Object clone() {
		Object obj=null;
		try{
			obj=super.clone();
		}catch (Exception ex) {
			return null;
		}
    	return obj;
	}
	
	private String hasList = "";
	private String parameterFormat = "";     //参数格式
	
	private String value = "";               //参数对应值
	private String isSum = "";               //是否进行列统计
	/**
	 * sumType and sumTypeDesc are set separately, and this class never derives one from the other.
	 */
	private String sumType = "";             //统计类型
	private String sumTypeDesc = "";
	private String sumValue = "";
	private String allowWrap = "";           //是否允许换行
	private String reportWidth = "";         //返回值显示的宽度
	/**
	 * Unlike the other fields, export starts false, sortfield starts null, and dsext and codelev
	 * start as "0".
	 */
	private boolean export;
	private String sortfield;
	private String isSort = "";
	private String field = "";
	private String sort = "";
	private String chartdatatp = "";         //台账图表打印中的数据类型
	private String ditp = "";
	private String cssid = "";
	private String childqaid = "";
	private String keyflag = "";
	private String extflag = "";
	private String dsext = "0";
	private String codelev = "0";
	private String defaultSort = "";
	private String sortHasList = "";
	
	/**
	 * 设置是否显示
	 * @param val
	 */
	public void setHasList(String val){
		hasList = val;
	}
	
	/**
	 * 获得是否显示
	 * @return
	 */
	public String getHasList() {
		return hasList;
	}
	/**
	 * 得到参数格式
	 * @return String
	 */
	public String getParameterFormat() {
		return this.parameterFormat;
	}

	public void setParameterFormat(String val) {
		parameterFormat = val;
	}

	/**
	 * 一般取值
	 * @return String
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * Stores the argument as given, without the trimming and null-to-empty conversion that
	 * ParameterOfInDef.setValue applies.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 是否进行列统计
	 * @return String
	 */
	public String getIsSum() {
		return isSum;
	}

	public void setIsSum(String isSum) {
		this.isSum = isSum;
	}

	/**
	 * 列统计类型
	 * @return
	 */
	public String getSumType() {
		return sumType;
	}

	public void setSumType(String sumType) {
		this.sumType = sumType;
	}

	public String getSumValue() {
		return sumValue;
	}

	public void setSumValue(String sumValue) {
		this.sumValue = sumValue;
	}

	/**
	 * 列统计类型
	 * @return
	 */
	public String getSumTypeDesc() {
		return sumTypeDesc;
	}

	public void setSumTypeDesc(String sumTypeDesc) {
		this.sumTypeDesc = sumTypeDesc;
	}

	/**
	 * 是否允许换行
	 * @return String
	 */
	public String getAllowWrap() {
		return allowWrap;
	}

	public void setAllowWrap(String allowWrap) {
		this.allowWrap = allowWrap;
	}

	/**
	 * 返回值显示的宽度
	 * @return String
	 */

	public String getReportWidth() {
		return reportWidth;
	}
	
	/**
	 * 返回值是否导出
	 * @return boolean
	 */

	public boolean isExport() {
		return export;
	}

	
	/**
	 * 参数列表排序
	 * @return String
	 */

	public String getSortfield() {
		return sortfield;
	}

	/**
	 * 获得图表数据定义的显示类型，为空时返回"0"
	 * @return
	 */
	public String getChartdatatp() {
		// Null or blank text reads as "0"; any other value is returned untrimmed, so " 2" stays "
		// 2".
		if((chartdatatp==null)||(chartdatatp.trim().equals("")))
			return "0";
		else
			return chartdatatp;
	}

	/**
	 *指示激活的链接关联字段及显示字段
	 * @return
	 */
	public String getField() {
		return this.field;
	}
	
    /**
     *显示排序
     * @return
     */
    public String getIsSort() {
        return isSort;
    }
    
    /**
     * 显示排序
     * @return String
     */
    public String getSort() {
        return sort;
    }
    
    
    /**
     * 导入时的数据类型
     * @return
     */
    public String getDitp() {
        return this.ditp;
    }
    
    /**
     * 激活显示参数id
     * @return
     */
    public String getChildqaid(){
        return this.childqaid;
    }

    public String getCssid(){
        return this.cssid;
    }
    
    /**
     * 主键字段
     * @return
     */
    public String getKeyflag(){
        return this.keyflag;
    }
    
    /**
     * 主项/子项标识
     * @return
     */
    public String getExtflag(){
        return this.extflag;
    }
    
    
    /**
     * 显示或者导入的值ID(数据精简)
     * @return
     */
    public String getDsext() {
        return this.dsext;
    }

    /**
     * 行政区划参数所处级别
     * @return
     */
    public String getCodelev() {
        return this.codelev;
    }
    
    public void setReportWidth(String reportWidth) {
		this.reportWidth = reportWidth;
	}
	public void setExport(boolean export) {
		this.export = export;
	}

	public void setSortfield(String sortfield) {
		this.sortfield = sortfield;
	}

	public void setChartdatatp(String chartdatatp) {
		this.chartdatatp = chartdatatp;
	}

	public void setField(String field) {
		this.field = field;
	} 
	
    public void setIsSort(String isSort) {
        this.isSort = isSort;
    }
    
    public void setSort(String sort) {
        this.sort = sort;
    }
    
    public void setDitp(String ditp) {
        this.ditp = ditp;
    }
    
    public void setChildqaid(String childqaid){
        this.childqaid = childqaid;
    }

    public void setCssid(String cssid){
        this.cssid = cssid;
    }
    
    public void setKeyflag(String keyflag){
        this.keyflag = keyflag;
    }
    
    public void setExtflag(String extflag){
        this.extflag = extflag;
    }
    
    public void setDsext(String dsext) {
        this.dsext = dsext;
    }

    public void setCodelev(String codelev) {
        this.codelev = codelev;
    }
    
    /**
	 * 是否输出内容标志
	 * @return
	 */
	public boolean isDisplay() {
		// True only for exactly "1"; null, "" and " 1" all count as not displayed.
		return "1".equals(getHasList());
	}

    public boolean isNumber()
    {
	
	boolean b = false;
	// True only when getParameterType() is exactly "2" or "3"; null or padded values give false.
	if( "2".equals(getParameterType()) ||
	    "3".equals(getParameterType()))
	 b=true;
	 return b;
	   
    }
    
    /**
     * 获取默认排序
     * @return String
     */
    public String getDefaultSort() {
	return defaultSort;
    }
    /**
     * 设置默认排序
     * @param val String
     */
    public void setDefaultSort(String val) {
	defaultSort = val;
    }

    public String getSortHasList() {
        return sortHasList;
    }

    public void setSortHasList(String sortHasList) {
        this.sortHasList = sortHasList;
    }
}
