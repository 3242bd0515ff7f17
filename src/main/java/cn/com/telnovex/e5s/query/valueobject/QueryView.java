/*
 * Serializable, cloneable bean holding the definition and display settings of one query, together
 * with paging counters and a Database reference. Most members are plain getters and setters. A few
 * getters normalize their field: getLinesLimit clamps the row limit and stores the result,
 * getShowtype and getPaginationtype turn null into "1", and getIsSum derives "1" or "2" from
 * calmod. The boolean helpers test flag strings directly. clone makes a shallow copy, and toString
 * lists every bean property through Commons BeanUtils, which calls the getters, including the
 * normalizing ones.
 */
package cn.com.telnovex.e5s.query.valueobject;

import cn.com.telnovex.e5s.query.database.Database;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class QueryView implements Serializable, Cloneable{
	
	private String queryId = "";
	
	private String queryName = "";
	
	private String queryContent = "";
		
	private String pageName = "";
	
	private String classId = "";
	
	private String remark = "";
	
	private String dataPart = "";
	
	/**
	 * The default 0 is out of range, so getLinesLimit turns it into 2000 on the first read.
	 */
	private int linesLimit = 0;
	
	private String hasDetail = "";
	
	private String className = "";
	
	/**
	 * Flags are kept as text with defaults such as "6" here; no setter checks the value it
	 * receives.
	 */
	private String pageType = "6";
	
	private String proDef = "";
	
	private String callProFlag = "";
	
	private String qryFlag = "1";
	
	/**
	 * The default "0" makes hasRowCheckbox false until "1" is set.
	 */
	private String chkFlag = "0";
	
	private String dtlurl = "";
	
	private int inColNum = 1;
	
	private String childQuery = "";

    /**
     * Read by getIsSum, where only "1" yields "1".
     */
    private String calmod = "";
    
    private String calsql = "";
    
    private String ispage = "";
    
    private String valclass = "";
        
    private String showtype = ""; 
    
    private String charttype = "";
    
    /**
     * Charts default to 500 by 300; the setters store any int, including zero or negative values.
     */
    private int chartwidth = 500;
    
    private int chartheight = 300;

    private String explain = "";
    
    private String useextcond = "";
    private String showurl = "";
    private String qrytype = "1";
    private String runtype = "0";
    private String conlaytype = "0";
    private String showlaytype = "0"; 
    
    /**
     * getPaginationtype returns the default "0" unchanged, and isDatabasePageination is false for
     * it; only "2" selects database paging.
     */
    private String paginationtype = "0";
    private String relestat = "0";
 
    private String sqlexectype = "1";
    
    private String sizepage = "";
    
    private String dsId = "";
    
    private String serId = "";
    
    private String serName = "";
    
    private String queryangle = "";
    
    private String parseflag = "";
    
    private String bz_show = "0";

    /**
     * The four counters below are independent: nothing in this class derives the page count from
     * the record counts, so callers must keep them consistent.
     */
    private int curpage = 0; //当前页数
	
    private int cntpage = 0; //总页数

    private int cntjls = 0; //总记录数

    private int pagejls = 0; //每页记录数
    
    private String defaModel = "";
    
    private String qryCreator = "";
    private String boxFlag = "0";
    private String boxId = "";
    private String boxName = "";
    
    /**
     * Held as the text "true", not as a boolean.
     */
    private String hasFunGrant = "true";
    
    
    private String downLoadType = "1";
    
    private String chartShowType = "";
    
    public String getChartShowType() {
		return chartShowType;
	}

	public void setChartShowType(String chartShowType) {
		this.chartShowType = chartShowType;
	}

	private String datasource = "";
    
    /**
     * Shared rather than copied by clone, so the clone and the original point to the same Database
     * object.
     */
    private Database database;
    
    
    public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getHasFunGrant() {
		return hasFunGrant;
	}

	public void setHasFunGrant(String hasFunGrant) {
		this.hasFunGrant = hasFunGrant;
	}

    /**
     * Object.clone copies each field as a reference or primitive value. Because the class
     * implements Cloneable, the catch branch and the null return are not reached.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * "1" when calmod is "1", otherwise "2".
     * @return
     */
    public String getIsSum(){
        // Calling equals on the literal means a null calmod gives "2" instead of throwing.
        return "1".equals(this.calmod)?"1":"2";
    }

    public void setQueryId(String val) {
        queryId = val;
    }

    public String getQueryId() {
        return queryId;
    }
    
    public void setQueryName(String val){
    	queryName = val;
    }
    
    public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}
	public String getBoxName() {
		return boxName;
	}

	public void setBoxName(String boxName) {
		this.boxName = boxName;
	}

	public String getQueryName(){
    	return queryName;
    }
    
    public void setQueryContent(String val){
    	queryContent = val;
    }
    public String getQueryContent(){
    	return queryContent;
    }
    public void setPageName(String val){
    	pageName = val;
    }
    public String getPageName(){
    	return pageName;
    }
    public void setClassId(String val){
    	classId = val;
    }
    public String getClassId(){
    	return classId;
    }
    public void setRemark(String val){
    	remark = val;
    }
    public String getRemark(){
    	return remark;
    }
    public void setDataPart(String val){
    	dataPart = val;
    }
    public String getDataPart(){
    	return dataPart;
    }
    public void setLinesLimit(int val){
    	linesLimit = val;
    }
    public int getLinesLimit(){
    	// Out-of-range limits are replaced and written back. After setLinesLimit(8000) or
    	// setLinesLimit(0), this returns 2000 and the field now holds 2000, while 5000 and 1 pass
    	// unchanged.
    	if(linesLimit<=0||linesLimit>5000) {
            linesLimit=2000;
        }
    	return linesLimit;
    }
    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public String getHasDetail() {
        return hasDetail;
    }
    public void setHasDetail(String hasDetail) {
        this.hasDetail = hasDetail;
    }
    public String getPageType() {
        return pageType;
    }
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
    public String getCallProFlag() {
        return callProFlag;
    }
	public void setCallProFlag(String callProFlag) {
        this.callProFlag = callProFlag;
    }
	public String getProDef() {
        return proDef;
    }
	public String getChkFlag() {
        return chkFlag;
    }
	public String getQryFlag() {
        return qryFlag;
    }
	public void setProDef(String proDef) {
        this.proDef = proDef;
    }
	public void setChkFlag(String chkFlag) {
        this.chkFlag = chkFlag;
    }
	public void setQryFlag(String qryFlag) {
        this.qryFlag = qryFlag;
    }
	public void setDtlurl(String dtlurl) {
        this.dtlurl = dtlurl;
    }
    public void setCalmod(String calmod) {
        this.calmod = calmod;
    }
    public void setCalsql(String calsql) {
        this.calsql = calsql;
    }
    public void setChartheight(int chartheight) {
        this.chartheight = chartheight;
    }
    public void setCharttype(String charttype) {
        this.charttype = charttype;
    }
    public void setChartwidth(int chartwidth) {
        this.chartwidth = chartwidth;
    }
    public void setChildQuery(String childQuery) {
        this.childQuery = childQuery;
    }
    public void setExplain(String explain) {
        this.explain = explain;
    }
    public void setInColNum(int inColNum) {
        this.inColNum = inColNum;
    }
    public void setIspage(String ispage) {
        this.ispage = ispage;
    }
    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }
    public void setValclass(String valclass) {
        this.valclass = valclass;
    }
    public void setUseextcond(String useextcond) {
        this.useextcond = useextcond;
    }
    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }
    public void setQrytype(String qrytype) {
        this.qrytype = qrytype;
    }
    public void setRuntype(String runtype) {
        this.runtype = runtype;
    }
    public void setConlaytype(String conlaytype) {
        this.conlaytype = conlaytype;
    }
    public void setShowlaytype(String showlaytype) {
        this.showlaytype = showlaytype;
    }
    public void setPaginationtype(String paginationtype) {
        this.paginationtype = paginationtype;
    }
    public void setRelestat(String relestat) {
        this.relestat = relestat;
    }
    public void setSqlexectype(String sqlexectype) {
        this.sqlexectype = sqlexectype;
    }
    public void setSizepage(String sizepage) {
        this.sizepage = sizepage;
    }
    public void setDsId(String dsId) {
        this.dsId = dsId;
    }
    public void setSerId(String serId) {
        this.serId = serId;
    }
    public void setSerName(String serName) {
        this.serName = serName;
    }
    public void setQueryangle(String queryangle) {
        this.queryangle = queryangle;
    }
    public void setParseflag(String parseflag) {
        this.parseflag = parseflag;
    }
    public String getDtlurl() {
        return dtlurl;
    }
    public String getCalmod() {
        return calmod;
    }
    public String getCalsql() {
        return calsql;
    }
    public int getChartheight() {
        return chartheight;
    }
    public String getCharttype() {
        return charttype;
    }
    public int getChartwidth() {
        return chartwidth;
    }
    public String getChildQuery() {
        return childQuery;
    }
    public String getExplain() {
        return explain;
    }
    public int getInColNum() {
        return inColNum;
    }
    public String getIspage() {
        return ispage;
    }
    public String getShowtype() {
        // Only null becomes "1"; the default empty string is returned as it is.
        if(showtype==null) {
            return "1";
        } 
        return showtype;
    }
    public String getValclass() {
        return valclass;
    }
    public String getUseextcond() {
        return useextcond;
    }
    public String getShowurl() {
        return showurl;
    }
    public String getQrytype() {
        return qrytype;
    }
    public String getRuntype() {
        return runtype;
    }
    public String getConlaytype() {
        return conlaytype;
    }
    public String getShowlaytype() {
        return showlaytype;
    }
    public String getPaginationtype() {
        // Only null is mapped to "1"; the default "0" and every other value pass through.
        if(paginationtype==null) {
            return "1";
        }
        return paginationtype;
    }
    public String getRelestat() {
        return relestat;
    }
    public String getSqlexectype() {
        return sqlexectype;
    }
    public String getSizepage() {
        return sizepage;
    }
    public String getDsId() {
        return dsId;
    }
    public String getSerId() {
        return serId;
    }
    public String getSerName() {
        return serName;
    }
    public String getQueryangle() {
        return queryangle;
    }
    public String getParseflag() {
        return parseflag;
    }
    public boolean isDatabasePageination(){
    	// Reads the field rather than getPaginationtype, so a null paginationtype counts as no
    	// database paging.
    	if("2".equals(paginationtype)){
    		return true;
    	}
    	return false;
    }
    public boolean hasRowCheckbox(){
    	// True only for the exact text "1"; the default "0" gives false.
    	if("1".equals(this.chkFlag)){
    		return true;
    	}
    	return false;
    }
    public boolean hasDetailLink(){
    	// True only when hasDetail is exactly "1"; the default "" gives false.
    	if("1".equals(hasDetail)){
    		return true;
    	}
    	return false;
    }
    
    public String toString(){
        Map values = null;
        // BeanUtils.describe builds a map from property name to string value by calling each
        // readable getter. That includes getLinesLimit, so printing the object may rewrite
        // linesLimit.
        try {
            values = BeanUtils.describe(this);
        }
        catch (Exception ex) {
        }
        // If describe fails, its exception is dropped and Object's default text is returned.
        if (values != null) {
            return values.toString();
        } 
        return super.toString();
    }
    
    public String getBz_show() {
		return bz_show;
	}

	public int getCntjls() {
		return cntjls;
	}

	public int getCntpage() {
		return cntpage;
	}

	public int getCurpage() {
		return curpage;
	}

	public int getPagejls() {
		return pagejls;
	}


	public String getDefaModel() {
		return defaModel;
	}

	public void setBz_show(String bz_show) {
		this.bz_show = bz_show;
	}

	public void setCntjls(int cntjls) {
		this.cntjls = cntjls;
	}

	public void setCntpage(int cntpage) {
		this.cntpage = cntpage;
	}

	public void setCurpage(int curpage) {
		this.curpage = curpage;
	}

	public void setPagejls(int pagejls) {
		this.pagejls = pagejls;
	}

	public void setDefaModel(String defaModel) {
		this.defaModel = defaModel;
	}

	public String getQryCreator() {
		return qryCreator;
	}

	public void setQryCreator(String qryCreator) {
		this.qryCreator = qryCreator;
	}
    public String getBoxFlag() {
		return boxFlag;
	}


	public void setBoxFlag(String boxFlag) {
		this.boxFlag = boxFlag;
	}
	

	public String getDownLoadType() {
		return downLoadType;
	}

	public void setDownLoadType(String downLoadType) {
		this.downLoadType = downLoadType;
	}


	public Database getDatabase() {
		return database;
	}


	public void setDatabase(Database database) {
		this.database = database;
	}

	
	
}
