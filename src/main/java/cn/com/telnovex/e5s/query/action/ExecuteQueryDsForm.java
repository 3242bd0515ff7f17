/*
 * Holds the state of one user's run of a query as a Struts form. setInList and setOutList turn the
 * raw DsInView and DsOutView rows into the input and output parameter lists.
 * replaceAllParameterOfOut then expands the angle slot among the outputs into the default angles,
 * and sets groupby from their fields. validate checks the required inputs. initQueryBufferKey
 * fills input values from a buffered query and from queryParameter. assembleToHM and
 * separateFromHM move part of this state to and from the base form map, and a set of numbered
 * HashMaps keeps per-level copies that clearallHM empties and clearendHM pops.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.query.chart.ChartDataSet;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.manager.QueryProcessService;
import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.DsInView;
import cn.com.telnovex.e5s.query.valueobject.DsOutView;
import cn.com.telnovex.e5s.query.valueobject.DsView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.UrlView;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/*
 * 用户执行查询的参数描述
 */
public class ExecuteQueryDsForm extends BaseForm {
	
	private String queryWinId="";// 用户查询窗口ID

	private HashMap queryWinHM= new HashMap();

	private String classId="";// 分类

	private String classtypeId="";// 分类
	
	private String className="";

	private ChartDataSet chartDataSet=null;

	private QueryView selectedQuery=null;
	private QueryView chartQueryView=null;

	private PaginationForm listQueryForm = new PaginationForm();
	
	private ArrayList chartParamOfOutDefs= new ArrayList();

	
	/**
	 * Recomputed by every setSelectedQuery call, and true only when the selected query's showtype
	 * is "3"; setChartQuery can also set it directly.
	 */
	private boolean chartQuery=false;

	// 所需基本表的参数--------------------------------	
    private ArrayList paramOfInDefs = new ArrayList();// 输入字段定义
    private ArrayList paramOfOutDefs = new ArrayList(); // 输出字段定义
    private ArrayList paramOfAngleDefs = new ArrayList(); // 输出角度定义

    private ArrayList urlValues= new ArrayList();// 查询url定义
    private ArrayList buttons= new ArrayList();
    private ArrayList extqrys= new ArrayList();
   
    private String chartscope="0";

	private FormFile personFile;


	private String vParamOfInDef="a";

	private PaginationForm listParamOfOutValuesForm=new PaginationForm();

	private ArrayList inList = new ArrayList();// 输入字段原始信息

	
	private ArrayList outList = new ArrayList();// 输出字段原始信息

	private DsView dsmv= new DsView();// 查询定义原始信息


	
	/**
	 * Returned whole by getStr() and by position through getStr(int), where an index outside 0 to
	 * 3 throws ArrayIndexOutOfBoundsException.
	 */
	String[] str ={"a1","b2","c3","d4"};
		
	private String queryCondition="";

    // ---------------------------------------------
		
	private String qryPath="";

	/**
	 * These nine maps hold one level each under string keys; clearallHM replaces all nine, while
	 * ChartDataSetHM, qryPathHM and queryWinHM are left untouched by both clear methods.
	 */
	private HashMap QueryViewHM= new HashMap();
	private HashMap ParaInListHM= new HashMap();
	private HashMap ParamOfOutDefsHM= new HashMap();
	private HashMap ParamOfAngleDefsHM= new HashMap();
	private HashMap ListHM= new HashMap();
	private HashMap QueryConditionHM= new HashMap();
	private HashMap UrlValuesHM= new HashMap();
	private HashMap ExtqrysHM= new HashMap();
	private HashMap ButtonsHM= new HashMap();
	private HashMap ChartDataSetHM=new HashMap();
	
	private HashMap qryPathHM= new HashMap();


	private String orderby="";
	
	private String groupby="";

	/**
	 * getVParamOfInDef and setVParamOfInDef read and write this capitalised field, not the
	 * lowercase vParamOfInDef declared above.
	 */
	private String VParamOfInDef;

    // 时间段
    private String begintime="";
    private String endtime="";

    /**
     * The getters for cbegintime, cendtime and clong never read these fields; they compute their
     * results from begintime and endtime, so the setters have no effect on what those getters
     * return.
     */
    private String cbegintime="";
    private String cendtime="";
    private String clong="";


    // 操作
    private String fileoper="";


    // 排序相关
    private String sortIndex="";
    private String sortName="";
    private String sortType="";
    private String sortOrder="";

	private String allSize="0";
	
	
	
	// 传递条件相关
	
	private ArrayList restList = new ArrayList();// 传递条件

	private String defFlag="0"; //是否输入标记


	public QueryConfig getQueryConfig() {
		return queryConfig;
	}

	public void setQueryConfig(QueryConfig queryConfig) {
		this.queryConfig = queryConfig;
	}

	private boolean keytransfer;
	// 所需基本表的参数--------------------------------
	
	private BufferQuery bufferQuery;
	public BufferQuery getBufferQuery() {
		return bufferQuery;
	}

	public void setBufferQuery(BufferQuery bufferQuery) {
		this.bufferQuery = bufferQuery;
	}

	private QueryResult queryResult;

	private QueryConfig queryConfig;


	/**
	 * Consumed once by initQueryBufferKey, which applies its entries to the input parameters and
	 * then clears it.
	 */
	private Map queryParameter = new HashMap();

	/**
	 * Publishes five entries to the base form map for the service layer, with selectedList taken
	 * from listParamOfOutValuesForm at call time; one try covers all five puts, so an exception
	 * stops the remaining ones and is only printed.
	 */
	public void assembleToHM() {
	
		try {
			ArrayList selectedList =getListParamOfOutValuesForm().getSelectedList();
 
			getFormHM().put("queryConfig",queryConfig);
			getFormHM().put("selectedList",selectedList);
			getFormHM().put("listQueryForm",listQueryForm);
			getFormHM().put("inList",inList);
			getFormHM().put("restList",restList);
			
		} catch (Exception e) {           // Catch exception if any
			e.printStackTrace();
		}
	}

	 /**
	 * 将Form的内容初始化。
	 */
	public void separateFromHM() {

		try {
			// These reads run in order inside one try, so an exception from any setter, for
			// example setInList walking a null list, leaves the later fields unchanged; setInList
			// also rebuilds paramOfInDefs from the returned rows.
			setQueryConfig((QueryConfig)getFormHM().get("queryConfig"));
			setListQueryForm((PaginationForm)getFormHM().get("listQueryForm"));
			setListForm((PaginationForm)getFormHM().get("listForm"));
			setInList((ArrayList)getFormHM().get("inList"));
			setRestList((ArrayList)getFormHM().get("restList"));
		} catch (Exception e) {           // Catch exception if any
			e.printStackTrace();
		}
	}	

	/**
	 * @return Returns the classId.
	 */
	public String getClassId() {
		return classId;
	}
	/**
	 * @param classId
	 *            The classId to set.
	 */
	public void setClassId(String classId) {
		this.classId = classId;
	}
	
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the listQueryForm
	 */
	public PaginationForm getListQueryForm() {
		return listQueryForm;
	}
	/**
	 * @param listQueryForm the listQueryForm to set
	 */
	public void setListQueryForm(PaginationForm listQueryForm) {
		this.listQueryForm = listQueryForm;
	}
	/**
	 * @return the selectedQuery
	 */
	public QueryView getSelectedQuery() {
		return selectedQuery;
	}
	
	/**
	 * @param selectedQuery the selectedQuery to set
	 */
	public void setSelectedQuery(QueryView selectedQuery) {
		this.selectedQuery = selectedQuery;
		// A null argument throws NullPointerException here after the field is already assigned; a
		// null showtype counts as not a chart.
		if(selectedQuery.getShowtype()!=null&&selectedQuery.getShowtype().equals("3"))
		   chartQuery=true;
		else
		   chartQuery=false;
	}
		   
	/**
	 * @return the listParamOfOutValuesForm
	 */
	public PaginationForm getListParamOfOutValuesForm() {
		return listParamOfOutValuesForm;
	}
	/**
	 * @param listParamOfOutValuesForm the listParamOfOutValuesForm to set
	 */
	public void setListParamOfOutValuesForm(PaginationForm listParamOfOutValues) {
		this.listParamOfOutValuesForm = listParamOfOutValues;
	}

    public ArrayList getParamOfInDefs() {
      return paramOfInDefs;
    }

    public void setParamOfInDefs(ArrayList ardList1){
      paramOfInDefs = ardList1;
    }

    /**
     * Walks the list rather than calling get, so any index below zero or past the end returns null
     * instead of throwing.
     */
    public ParameterOfInDef getParamOfInDefs(int index){
	  Iterator itr = paramOfInDefs.iterator();
	  int i=0;
	  while(itr.hasNext()){	  
	    ParameterOfInDef item = (ParameterOfInDef)itr.next();
	    if(i==index)
	      return item;
	    i++;
	  }
      return null;
    }

    /**
     * Returns the first item whose paraid equals the argument, so with duplicate ids later ones
     * are never found; a null paraid, a null item or an item without an id never matches.
     */
    public ParameterOfInDef getParamOfInDefs(String paraid){
	  Iterator itr = paramOfInDefs.iterator();
	  while(itr.hasNext()){	  
	    ParameterOfInDef item = (ParameterOfInDef)itr.next();
	    if(item!=null&&item.getParaid()!=null&&paraid!=null&&item.getParaid().equals(paraid))
	      return item;
	  }
      return null;
    }
    
    /**
     * Maps each input paraid to its parameter number as a string, for example paraid "p1" with
     * number 3 gives "p1" -> "3"; items with a null paraid are skipped, and a repeated paraid
     * keeps the number of the last one.
     */
    public HashMap getInMap(){
  	  Iterator itr = getParamOfInDefs().iterator();
  	  HashMap inMap =new HashMap();
  	  while(itr.hasNext()){	  
  	    ParameterOfInDef item = (ParameterOfInDef)itr.next();
  	    if(item.getParaid()!=null)
          inMap.put(item.getParaid(),Integer.toString(item.getParameterNumber()));
  	  }
        return inMap;
    }
    /**
     * Same mapping as getInMap but over the output definitions; a null element in the list would
     * throw here because it is not checked.
     */
    public HashMap getOutMap(){
    	  Iterator itr = getParamOfOutDefs().iterator();
    	  HashMap outMap =new HashMap();
    	  while(itr.hasNext()){	  
    	    ParameterOfOutDef item = (ParameterOfOutDef)itr.next();
    	    if(item.getParaid()!=null)
    	        outMap.put(item.getParaid(),Integer.toString(item.getParameterNumber()));
    	  }
          return outMap;
      }
 

	/**
	 * @return the str
	 */
	public String[] getStr() {
		return str;
	}
	/**
	 * @param str the str to set
	 */
	public void setStr(String[] str) {
		this.str = str;
	}
	public String getStr(int index) {
		return str[index];
	}


    public Collection getParamOfOutDefs() {
      return paramOfOutDefs;
    }

    public Collection getParamOfAngleDefs() {
      return paramOfAngleDefs;
    }

    public void setParamOfOutDefs(ArrayList ardList1){
    	paramOfOutDefs = ardList1;
    }

    public void setParamOfAngleDefs(ArrayList ardList1){
    	paramOfAngleDefs = ardList1;
    }

    // 角度拆分
    public void replaceAllParameterOfOut(){
  	    ArrayList newParaOutDefs = new ArrayList();
  	    int oldsize=this.getParamOfOutDefs().size();
  	    int paranum=0;
  	    int angleflag=0;
  	    String gp="";
  	    for(int i=0;i<oldsize;i++){
  	    	// Indexes the old list, which stays in place until setParamOfOutDefs runs after the
  	    	// loop.
  	    	ParameterOfOutDef parameterOfOutDef = this.getParamOfOutDefs(i);
  	    	if(parameterOfOutDef.getDitp()!=null&&parameterOfOutDef.getDitp().equals("1")){
  	    	   if(angleflag!=1){
  	    	   	  int anglesize=this.getParamOfAngleDefs().size();
  	    	   	  for(int j=0;j<anglesize;j++){
  	    	   		  AngleView angleView=this.getParamOfAngleDefs(j);
  	    	   		  if(angleView.getDftflag()!=null&&angleView.getDftflag().equals("1")){
                         ParameterOfOutDef newdef = (ParameterOfOutDef)parameterOfOutDef.clone();
                         paranum++;
                	     newdef.setParameterNumber(paranum);
                	     newdef.setCodeType(angleView.getCodetp());
                	     newdef.setParameterName(angleView.getAnglenm());
                	     newdef.setParaid(angleView.getParaid());
                	     
                	     newParaOutDefs.add(newdef);
                	     // gp gains a leading comma per default angle, so the substring(1) below
                	     // removes only that first comma.
                	     gp=gp+","+angleView.getField();
  	    	   		  }
  	    	   	  }
                  angleflag=1;
  	    	   }
  	    	}else{
    	        ParameterOfOutDef newdef = (ParameterOfOutDef)parameterOfOutDef.clone();
    	        paranum++;
        	    newdef.setParameterNumber(paranum);
        	    newParaOutDefs.add(newdef);
  	    	}
  	    }

  	    this.setParamOfOutDefs(newParaOutDefs);
  	    // With no angle slot or no default angle, gp stays empty and groupby keeps its previous
  	    // value.
  	    if(gp.length()>1){
  	       this.setGroupby(gp.substring(1));
  	       String[] ar=InputPerform.splitt(gp, ",");
  	       // When splitt yields a single piece, calmod of the selected query becomes "1";
  	       // selectedQuery must be set before this method or this line throws.
  	       if(ar.length==1)
  	    	   this.getSelectedQuery().setCalmod("1");
  	    }
    }

  	 public ParameterOfOutDef getParamOfOutDefs(int index){
  		Iterator itr = paramOfOutDefs.iterator();
  		int i=0;
  		while(itr.hasNext()){	  
  	  		ParameterOfOutDef item = (ParameterOfOutDef)itr.next();
  	  		if(i==index)
  	  			return item;
  	  		i++;
  		}
  	    return null;
  	 }

	 /**
	  * A null item in the list throws here because, unlike the input lookup, the item itself is
	  * not checked; duplicate ids resolve to the first match.
	  */
	 public ParameterOfOutDef getParamOfOutDefs(String paraid){
	   Iterator itr = paramOfOutDefs.iterator();
	   ParameterOfOutDef item;	   
	   while(itr.hasNext()){	  
	     item = (ParameterOfOutDef)itr.next();
	     if(item.getParaid()!=null&&paraid!=null&&item.getParaid().equals(paraid))
	       return item;
	   }
	   return null;
	 }

	 public AngleView getParamOfAngleDefs(int index){
	  Iterator itr = paramOfAngleDefs.iterator();
	  int i=0;
	  while(itr.hasNext()){	  
	    AngleView item = (AngleView)itr.next();
	    if(i==index)
	      return item;
	    i++;
	  }
	  return null;
	 }

	 /**
	  * Checks input parameters in list order and stops at the first one whose name is null or
	  * blank, so parameters after it are never checked. Each parameter whose trimmed isNeed is "1"
	  * and whose value is null or blank adds one err.query.ParamInValueInvalid error under
	  * "query", so several gaps give several errors. Any exception, such as a null element, adds
	  * the same error once, and the errors found up to that point are kept. A null list yields no
	  * errors.
	  */
	 public ActionErrors validate(ActionMapping mapping,
			 HttpServletRequest request) {
		 ActionErrors errors = new ActionErrors();
		 try{
			 
			 if(paramOfInDefs==null){
				 return errors;
			 }
			 
			 String strIsNeed;
			 for(int i=0;i<paramOfInDefs.size();i++){
				 if(this.getParamOfInDefs(i).getParameterName()==null)
					 break;
				 if( (this.getParamOfInDefs(i).getParameterName()).trim().length()==0)
					 break;
				 strIsNeed=this.getParamOfInDefs(i).getIsNeed();
				 if(strIsNeed!=null){
					 strIsNeed=strIsNeed.trim();
					 if(strIsNeed.equals("1")){
						String strValue = this.getParamOfInDefs(i).getValue();
						if (strValue == null)
							errors.add("query", new ActionError(
											"err.query.ParamInValueInvalid"));
						else if (strValue.trim().length() == 0)
									errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
					 }
					 String strParamType=this.getParamOfInDefs(i).getParameterType();
					 if(strParamType!=null){
						 strParamType.trim().equals("1");
					 }

				 }
			 }

		 } catch (Exception e ){
			 errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
		 }		 
		 return errors;
		 
	 }

	/**
	 * @return the urlValues
	 */
	public Collection getUrlValues() {
		return urlValues;
	}
	/**
	 * @param urlValues the urlValues to set
	 */
	public void setUrlValues(ArrayList ardList2) {
		urlValues = ardList2;
	}
	/**
	 * Same walk as the other positional lookups: an out-of-range index yields null.
	 */
	public UrlView getUrlValues(int index) {
		  Iterator itr = urlValues.iterator();
		  int i=0;
		  while(itr.hasNext()){	  
		    UrlView item = (UrlView)itr.next();
		    if(i==index)
		      return item;
		    i++;
		  }

		return null;
	}

	/**
	 * @return the queryCondition
	 */
	public String getQueryCondition() {
		return queryCondition;
	}
	/**
	 * @param queryCondition the queryCondition to set
	 */
	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}

	public ArrayList getButtons() {
		return buttons;
	}
	public ArrayList getExtqrys() {
		return extqrys;
	}

	public String getOrderby() {
		return orderby;
	}

	public ChartDataSet getChartDataSet() {
		return chartDataSet;
	}

	public ArrayList getChartParamOfOutDefs() {
		return chartParamOfOutDefs;
	}

	public boolean isChartQuery() {
		return chartQuery;
	}

	public QueryView getChartQueryView() {
		return chartQueryView;
	}

	public String getVParamOfInDef() {
		return VParamOfInDef;
	}

	public String getChartscope() {
		return chartscope;
	}

	public String getBegintime() {
		return begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public FormFile getPersonFile() {
		return personFile;
	}

	public String getCbegintime() {
		// This getter overwrites begintime when it is null or shorter than 19 characters, the
		// length the substring calls below need.
		if(begintime==null||begintime.trim().length()<19)
			begintime="1900-01-01 01:01:01";
		// The begintime characters at 0-3, 5-6, 8-9, 11-12, 14-15 and 17-18 become year, month,
		// day, hour, minute and second, each followed by its Chinese unit.
		String ret=begintime.substring(0,4)+"年"+begintime.substring(5,7)+"月"+begintime.substring(8,10)+"日"+begintime.substring(11,13)+"时"+begintime.substring(14,16)+"分"+begintime.substring(17,19)+"秒";
		return ret;
	}
	public String getCendtime() {
		// An endtime that is null or shorter than 19 characters is replaced by
		// DateStyle.getSystemTime(), and the replacement is stored back in endtime.
		if(endtime==null||endtime.trim().length()<19)
			endtime=DateStyle.getSystemTime();
		String ret=endtime.substring(0,4)+"年"+endtime.substring(5,7)+"月"+endtime.substring(8,10)+"日"+endtime.substring(11,13)+"时"+endtime.substring(14,16)+"分"+endtime.substring(17,19)+"秒";
		return ret;
	}
	
	/**
	 * Returns the whole seconds from begintime to endtime, negative when the end is earlier.
	 * Unlike the two getters above, it fills no defaults, so both strings need at least 19
	 * characters with digits at the same positions, or substring or parseInt throws. Both
	 * Calendars use the default time zone, and the month is lowered by one because Calendar months
	 * start at 0. Example: begin 10:00:00 and end 10:01:30 on the same day give "90".
	 */
	public String getClong() {
        Calendar c1 =Calendar.getInstance(); 
        int c1year=Integer.parseInt(begintime.substring(0,4));
        int c1month=Integer.parseInt(begintime.substring(5,7));
        int c1day=Integer.parseInt(begintime.substring(8,10));
        int c1hour=Integer.parseInt(begintime.substring(11,13));
        int c1minute=Integer.parseInt(begintime.substring(14,16));
        int c1second=Integer.parseInt(begintime.substring(17,19));
        c1.set(c1year,c1month-1,c1day,c1hour,c1minute,c1second);

        Calendar c2 =Calendar.getInstance(); 
        int c2year=Integer.parseInt(endtime.substring(0,4));
        int c2month=Integer.parseInt(endtime.substring(5,7));
        int c2day=Integer.parseInt(endtime.substring(8,10));
        int c2hour=Integer.parseInt(endtime.substring(11,13));
        int c2minute=Integer.parseInt(endtime.substring(14,16));
        int c2second=Integer.parseInt(endtime.substring(17,19));
        c2.set(c2year,c2month-1,c2day,c2hour,c2minute,c2second);

        long ll=(c2.getTime().getTime()-c1.getTime().getTime())/1000;
		return Long.toString(ll);
	}	

	/**
	 * @return the fileoper
	 */
	public String getFileoper() {
		return fileoper;
	}
	/**
	 * Builds a prefix pattern from classId and ignores the classtypeId field. The system property
	 * cxfzlong sets the prefix length and falls back to 2 when reading it fails or it is blank; a
	 * non-numeric value throws NumberFormatException, since parseInt is outside the try. The
	 * prefix is cut to classId's length, its trailing zeros are stripped, and "%" is appended.
	 * Example: classId "120034" with length 4 gives "1200", then "12", then "12%"; an empty
	 * classId gives "%".
	 */
	public String getClasstypeId() {
		String cxfzlong="";
		try {

			cxfzlong=SystemConfig.getProperty("cxfzlong");

		} catch (Exception e1) {
			cxfzlong="2";
		}
		
		if(cxfzlong==null||cxfzlong.trim().equals(""))
           cxfzlong="2";
    	int cxfzl=Integer.parseInt(cxfzlong);
    	// classId must not be null, or length() throws.
    	if(this.getClassId().length()<cxfzl)
    		cxfzl=this.getClassId().length();
    	
    	String cxfzlb=this.getClassId().substring(0,cxfzl);
    	
    	// 清空右边的0
    	while(cxfzlb.endsWith("0")){
    		cxfzlb=cxfzlb.substring(0,cxfzlb.length()-1);
    	}
    	cxfzlb+="%";
	    return cxfzlb;
	}

	public HashMap getQueryWinHM() {
		return queryWinHM;
	}

	public String getQueryWinId() {
		return queryWinId;
	}
	/**
	 * @return the groupby
	 */
	public String getGroupby() {
		return groupby;
	}

	public String getSortIndex() {
		return sortIndex;
	}

	public String getSortName() {
		return sortName;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public String getSortType() {
		return sortType;
	}

	public String getAllSize() {
		return allSize;
	}

	public String getDefFlag() {
		return defFlag;
	}

	public boolean isKeytransfer() {
		return keytransfer;
	}

	public QueryResult getQueryResult() {
		return queryResult;
	}

	public String getQryPath() {
		return qryPath;
	}

	public HashMap getQryPathHM() {
		return qryPathHM;
	}

	public HashMap getChartDataSetHM() {
		return ChartDataSetHM;
	}

	public HashMap getParamOfAngleDefsHM() {
		return ParamOfAngleDefsHM;
	}
	public HashMap getButtonsHM() {
		return ButtonsHM;
	}

	public HashMap getExtqrysHM() {
		return ExtqrysHM;
	}
	public HashMap getUrlValuesHM() {
		return UrlValuesHM;
	}

	public HashMap getQueryViewHM() {
		return QueryViewHM;
	}

	public HashMap getQueryConditionHM() {
		return QueryConditionHM;
	}

	public HashMap getParamOfOutDefsHM() {
		return ParamOfOutDefsHM;
	}

	public HashMap getParaInListHM() {
		return ParaInListHM;
	}

	public HashMap getListHM() {
		return ListHM;
	}

	public void setButtons(ArrayList buttons) {
		this.buttons = buttons;
	}

	public void setExtqrys(ArrayList extqrys) {
		this.extqrys = extqrys;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public void setChartDataSet(ChartDataSet chartDataSet) {
		this.chartDataSet = chartDataSet;
	}

	public void setChartParamOfOutDefs(ArrayList chartParamOfOutDefs) {
		this.chartParamOfOutDefs = chartParamOfOutDefs;
	}

	public void setChartQuery(boolean chartQuery) {
		this.chartQuery = chartQuery;
	}

	public void setChartQueryView(QueryView chartQueryView) {
		this.chartQueryView = chartQueryView;
	}

	public void setVParamOfInDef(String paramOfInDef) {
		VParamOfInDef = paramOfInDef;
	}

	public void setChartscope(String chartscope) {
		this.chartscope = chartscope;
	}

	/**
	 * @param begintime the begintime to set
	 */
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	/**
	 * @param endtime the endtime to set
	 */
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	private String[] splitString(String str1, String str2) {
		StringTokenizer st = new StringTokenizer(str1,str2);
		int ff = st.countTokens();
		String[] res = new String[ff];
		for(int i=0; i<ff; i++){
	    	if(st.hasMoreTokens())
	    		res[i]=st.nextToken();
	    }
		return res;
	}
	
	public void setPersonFile(FormFile personFile) {
		this.personFile = personFile;
	}

	public void setCbegintime(String cbegintime) {
		this.cbegintime = cbegintime;
	}
	public void setCendtime(String cendtime) {
		this.cendtime = cendtime;
	}
	public void setClong(String clong) {
		this.clong = clong;
	}
	
	
	/**
	 * @param fileoper the fileoper to set
	 */
	public void setFileoper(String fileoper) {
		this.fileoper = fileoper;
	}

	public void setClasstypeId(String classtypeId) {
		this.classtypeId = classtypeId;
	}

	public void setQueryWinHM(HashMap queryWinHM) {
		this.queryWinHM = queryWinHM;
	}

	public void setQueryWinId(String queryWinId) {
		this.queryWinId = queryWinId;
	}
	/**
	 * @param groupby the groupby to set
	 */
	public void setGroupby(String groupby) {
		this.groupby = groupby;
	}

	public void setSortIndex(String sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setAllSize(String allSize) {
		this.allSize = allSize;
	}

	public void setDefFlag(String defFlag) {
		this.defFlag = defFlag;
	}

	public void setKeytransfer(boolean keytransfer) {
		this.keytransfer = keytransfer;
	}

	public void setQueryResult(QueryResult queryResult) {
		this.queryResult = queryResult;
	}

	public void setQryPath(String qryPath) {
		this.qryPath = qryPath;
	}

	public void setQryPathHM(HashMap qryPathHM) {
		this.qryPathHM = qryPathHM;
	}

	public void setChartDataSetHM(HashMap ChartDataSetHM) {
		this.ChartDataSetHM = ChartDataSetHM;
	}

	public void setParamOfAngleDefsHM(HashMap ParamOfAngleDefsHM) {
		this.ParamOfAngleDefsHM = ParamOfAngleDefsHM;
	}
	
    public void setParamOfOutDefs(Collection ac1) {
		// This cast throws ClassCastException for any Collection that is not an ArrayList; callers
		// passing an ArrayList reach the other overload instead.
		this.paramOfOutDefs = (ArrayList)ac1;
	}

    public void setParamOfAngleDefs(Collection ac1) {
		this.paramOfAngleDefs = (ArrayList)ac1;
	}

    public void setParamOfInDefs(Collection ac1) {
		this.paramOfInDefs = (ArrayList)ac1;
	}
	public void setButtonsHM(HashMap ButtonsHM) {
		this.ButtonsHM = ButtonsHM;
	}

	public void setExtqrysHM(HashMap ExtqrysHM) {
		this.ExtqrysHM = ExtqrysHM;
	}
	
	public void setUrlValuesHM(HashMap UrlValuesHM) {
		this.UrlValuesHM = UrlValuesHM;
	}

	public void setQueryViewHM(HashMap QueryViewHM) {
		this.QueryViewHM = QueryViewHM;
	}

	public void setQueryConditionHM(HashMap QueryConditionHM) {
		this.QueryConditionHM = QueryConditionHM;
	}

	public void setParamOfOutDefsHM(HashMap ParamOfOutDefsHM) {
		this.ParamOfOutDefsHM = ParamOfOutDefsHM;
	}

	public void setParaInListHM(HashMap ParaInListHM) {
		this.ParaInListHM = ParaInListHM;
	}

	public void setListHM(HashMap ListHM) {
		this.ListHM = ListHM;
	}

	/**
	 * Replaces the nine per-level maps with new empty ones instead of clearing them, so any caller
	 * still holding an old map keeps its contents.
	 */
	public void clearallHM() {
		this.setQueryViewHM(new HashMap());
		this.setParaInListHM(new HashMap());
		this.setParamOfOutDefsHM(new HashMap());
		this.setParamOfAngleDefsHM(new HashMap());
		this.setListHM(new HashMap());
		this.setQueryConditionHM(new HashMap());
		this.setUrlValuesHM(new HashMap());
		this.setButtonsHM(new HashMap());
		this.setExtqrysHM(new HashMap());
	}

	/**
	 * Pops the newest level by removing the key equal to QueryViewHM's size from all nine maps;
	 * for example keys "1", "2" and "3" give size 3 and remove "3". This matches the newest level
	 * only when QueryViewHM's keys run from "1" without gaps, and on an empty map it removes "0".
	 */
	public void clearendHM() {
		int isize=this.getQueryViewHM().size();
		String skey=Integer.toString(isize);
		this.getQueryViewHM().remove(skey);
		this.getParaInListHM().remove(skey);
		this.getParamOfOutDefsHM().remove(skey);
		this.getParamOfAngleDefsHM().remove(skey);
		this.getListHM().remove(skey);
		this.getQueryConditionHM().remove(skey);
		this.getUrlValuesHM().remove(skey);
		this.getButtonsHM().remove(skey);
		this.getExtqrysHM().remove(skey);
	}

	/**
	 * Copies values by position from submitInDefs into the current input definitions, so both
	 * lists must be in the same order and submitInDefs at least as long, or get throws
	 * IndexOutOfBoundsException; a parameter with extflag "9" keeps its current value.
	 */
	public void updateParainValue(ArrayList submitInDefs) {
		 for(int i=0;i<this.getParamOfInDefs().size();i++){
			 // 跳过扩展标记为9的参数
			 if(this.getParamOfInDefs(i).getExtflag()!=null&&this.getParamOfInDefs(i).getExtflag().equals("9"))
				 continue;
			 else 	 
			 this.getParamOfInDefs(i).setValue(((ParameterOfInDef)submitInDefs.get(i)).getValue());
		 }
		 
	}
    


	/**
	 * 查询前将 初始化前一个查询保存的参数. 
	 * @return boolean 是否存在缓冲的查询参数
	 */
	public boolean initQueryBufferKey(){
		QueryProcessService service = new QueryProcessService();
		boolean result = false;
		if(bufferQuery!=null){
			result = service.setParameterValue(paramOfInDefs, bufferQuery.getKey());
		}
		if(queryParameter !=null && !queryParameter.isEmpty()){
			service.setParameterValue(paramOfInDefs, queryParameter);
			queryParameter.clear();
		}
		return result;
	}
	
	/**
	 * 重置缓冲的参数查询.
	 */
	public void resetBufferQuery() {
		bufferQuery = null;
	}

	public Map getQueryParameter() {
		return queryParameter;
	}

	public void setQueryParameter(Map queryParameter) {
		this.queryParameter = queryParameter;
	}

	public ArrayList getInList() {
		return inList;
	}

	/**
	 * Replaces paramOfInDefs with new definitions built from the DsInView rows in order, so any
	 * values entered on the previous list are lost; a null list throws NullPointerException after
	 * the inList field has already been set.
	 */
	public void setInList(ArrayList inList) {
		this.inList = inList;
		ArrayList paraList=new ArrayList();
		for(int i=0;i<inList.size();i++){
			DsInView inview = (DsInView) inList.get(i);
			ParameterOfInDef para = new ParameterOfInDef();
			para.setQueryId(inview.getDsId());
			para.setParameterNumber(inview.getParanum());
			para.setInputType(inview.getParaType());
			para.setParameterName(inview.getParaName());
			para.setProPara(inview.getPropara());
			para.setParaid(inview.getParaid());
			para.setField(inview.getField());
			para.setDefaultValue(inview.getDftvlu());
			
			
			paraList.add(para);
		}
		this.setParamOfInDefs(paraList);
	}

	public ArrayList getOutList() {
		return outList;
	}

	/**
	 * Replaces paramOfOutDefs from the DsOutView rows in the same way, copying diType into ditp,
	 * which replaceAllParameterOfOut later reads to find the angle slot.
	 */
	public void setOutList(ArrayList outList) {
		this.outList = outList;
		ArrayList paraList=new ArrayList();
		for(int i=0;i<outList.size();i++){
			DsOutView outview = (DsOutView) outList.get(i);
			ParameterOfOutDef para = new ParameterOfOutDef();
			para.setQueryId(outview.getDsId());
			para.setParameterNumber(outview.getParanum());
			para.setParameterType(outview.getParaType());
			para.setDitp(outview.getDiType());
			para.setParaid(outview.getParaid());
			
			para.setIsSum(outview.getIsSum());
			para.setSumType(outview.getSumType());
			para.setSumTypeDesc(outview.getCalName());
			
			para.setField(outview.getField());
			para.setSortfield(outview.getSortfield());
			
			paraList.add(para);
		}
		this.setParamOfOutDefs(paraList);
	}

	public DsView getDsmv() {
		return dsmv;
	}

	public void setDsmv(DsView dsmv) {
		this.dsmv = dsmv;
	}

	public ArrayList getRestList() {
		return restList;
	}

	public void setRestList(ArrayList restList) {
		this.restList = restList;
	}

}
