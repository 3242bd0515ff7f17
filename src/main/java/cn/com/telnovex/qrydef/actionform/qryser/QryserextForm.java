/*
 * Backs a screen that edits rows of the table QryContent.check names for the QRYEXT key, laid out
 * as a tree under a service id, and approves or halts single rows. validate copies request
 * parameters into fields and, on b_save, builds a list of DataObjects from the String(COLUMN)
 * parameters. assembleToHM puts into getFormHM what the current event needs. separateFromHM runs
 * the same steps for every event: it reloads the list, tree text, selected node with a clone of
 * it, root object, top-node flag, isChildQry and defId from the map. The selected node and its
 * clone, held in tree_dataObject and tree_dataObjectBak, travel back to the map together on
 * b_singleSave and b_del.
 */
package cn.com.telnovex.qrydef.actionform.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <p> Title: 查询服务定义-关联查询子区域</p>
 * <p> Description: 查询服务定义-关联查询子区域</p>
 */
public class QryserextForm extends BaseForm{
    String tableName=QryContent.check("QRYEXT");//要查询的表
    private DataObject dataObject = new DataObject(tableName);
    /**
     * Columns read from parameters named String(NAME). The first entry, QRYID, is the one that
     * creates the row objects, so it must stay first.
     */
    private String[] fieldaArray = new String[] {"QRYID","EXTQRYID","NAME","LOCAN","TRANPARA","TYPE","URL","RELESTAT"};
    /**
     * Rows built by validate on b_save; only that branch assigns it, and b_save, b_addcol,
     * b_singleSave and b_del pass it to the map as it stands, which may be null if no b_save has
     * run on this form instance.
     */
    private ArrayList al;

    private String t_serid;
	private String t_name;
	private String t_relestat;
	private String t_qryid;
	private String t_extqryid;
    private String bzForm="1";
    private String t__serid;
    private String t__qryid;
    private String t__extqryid;
    private String bzEdit = "0";
    private String newcol;
    
    private String leftTreeStr;
    private String tree_serid;
	private String tree_qryid;
	private String tree_extqryid;
	private String tree_name;
	private String isTopNode;
	private String jwindowid;//字表父窗口的ID
	/**
	 * Node loaded by separateFromHM; its clone goes into tree_dataObjectBak, and both are sent on
	 * b_singleSave and b_del.
	 */
	private DataObject tree_dataObject = new DataObject(tableName);
	private DataObject tree_dataObjectBak = new DataObject(tableName);
    /**
     * Replaced on every separateFromHM call by the map's rootVO entry, so it is null whenever that
     * entry is absent.
     */
    private DataObject rootVO = new DataObject(tableName);
    
    /**
     * Also overwritten by every separateFromHM call, so it changes from '' to null when the map
     * holds no defId.
     */
    private String defId = "";
    
    /**
     * Replaced only when the map has an isChildQry entry; otherwise it keeps its last value, '1'
     * at first.
     */
    private String isChildQry = "1";//明细子表是否已经完成修改

    /*
     * 初始化表单
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    	ActionErrors errors =  new ActionErrors();
        // Each parameter check is independent, so one request can trigger several of these blocks
        // in turn.
        if (request.getParameter("enter") != null) {
        	//清空查询条件
            this.setListForm(new PaginationForm());
            this.getFormHM().clear();
            this.setT_relestat("");
            this.setT_qryid("");
            this.setT_extqryid("");
            this.setBzForm("0");
            this.setT__serid("");
            this.setT_name("");
            this.setT_serid("");
            this.setNewcol("");
            this.setLeftTreeStr("");
            // The tree node is replaced with a blank DataObject rather than null, so getters
            // called before the next load return an empty record.
            this.setTree_dataObject(new DataObject(tableName));
            
            this.setTree_extqryid("");
            this.setTree_qryid("");
            this.setTree_serid("");
            this.setTree_name("");
            this.bzEdit = "0";
        }
        if (request.getParameter("b_query") != null) {
        	
        	// Service id and name are taken from the tserid and sername parameters, not from the
        	// t_serid and t_name bindings, and any tree selection is cleared.
        	this.setT_serid(request.getParameter("tserid"));
        	this.setT_name(request.getParameter("sername"));
        	this.setLeftTreeStr("");
        	this.setTree_dataObject(new DataObject(tableName));
        	this.setTree_extqryid("");
            this.setTree_qryid("");
            this.setTree_serid("");
            this.setTree_name("");
            this.setJwindowid(request.getParameter("jwindowid"));//字表父窗口的ID
        }
        if (request.getParameter("b_edit") != null) {
        	// Node ids and name come from the tree_* parameters; the node object is blanked so the
        	// one read back from the map replaces it.
        	this.setTree_serid(request.getParameter("tree_serid"));
        	this.setTree_qryid(request.getParameter("tree_qryid"));
        	this.setTree_extqryid(request.getParameter("tree_extqryid"));
        	this.setTree_name(request.getParameter("tree_name"));
        	this.setTree_dataObject(new DataObject(tableName));
        }
        // Worked case: String(QRYID)=[A,B] and String(NAME)=[x,y] give two DataObjects, {QRYID=A,
        // NAME=x} and {QRYID=B, NAME=y}, each then stamped with SERID. A column missing from the
        // request is skipped.
        if (request.getParameter("b_save") != null) {
        	//取出表单中的所有数值，组装成dataObject对象
    		al = new ArrayList();
    		int rowNo = 0;
    		for (int colNo=0;colNo<fieldaArray.length;colNo++)
    		{
    			String[] temp = request.getParameterValues("String(" + fieldaArray[colNo] + ")");
    			if (temp != null)
    			{
    				for(rowNo=0;rowNo<temp.length;rowNo++){
    					// Only the QRYID pass creates rows. A later column with more values than
    					// QRYID makes al.get throw IndexOutOfBoundsException, and one with fewer
    					// values leaves the remaining rows without that field.
    					if(colNo == 0)
    					{
    						al.add(rowNo, new DataObject(tableName));
    					}
	    				((DataObject)al.get(rowNo)).setString(fieldaArray[colNo], temp[rowNo]);
    				};
    			}
    		}
    		
    		for(rowNo=0;rowNo<al.size();rowNo++){
    			DataObject do1 = (DataObject)al.get(rowNo);
    			// t_serid has already been filled from the request, since Struts populates the
    			// form before calling validate, so every row gets the same service id.
    			do1.setString("SERID", this.getT_serid());
    			
    		};
    		// Same result as the final return; an empty ActionErrors never blocks the request.
    		return errors;
    	}
        return errors;
    }

    public void assembleToHM() {
        // 查询
        if (getEvent().equals("b_query")) {
        	getFormHM().put("jwindowid", getJwindowid());
        	getFormHM().put("t_serid", getT_serid());
        	getFormHM().put("t_name", getT_name());
        	// Putting null under these keys replaces any earlier values, so the separateFromHM
        	// that follows starts from an empty tree unless the receiver stores new ones.
        	getFormHM().put("tree_dataObject", null);
        	getFormHM().put("leftTreeStr", null);
        	getFormHM().put("tree_dataObjectBak", null);
        	getFormHM().put("rootVO", null);
        	getFormHM().put("defId", null);
        	getFormHM().put("bzEdit", this.getBzEdit());
        }
        
        if (getEvent().equals("b_edit")) {
        	getFormHM().put("tree_serid", getTree_serid());
        	getFormHM().put("tree_qryid", getTree_qryid());
        	getFormHM().put("tree_extqryid", getTree_extqryid());
        	getFormHM().put("tree_name", getTree_name());
        	getFormHM().put("tree_dataObject", null);
        	// The map receives '1' while the field goes straight back to '0', so only this one
        	// exchange sees the edit flag set.
        	this.setBzEdit("1");
        	getFormHM().put("bzEdit", this.getBzEdit());
        	this.setBzEdit("0");
        	
        }
        
        if (getEvent().equals("b_queryApproval")) {
        	getFormHM().put("t_serid", getT_serid());
        	getFormHM().put("t_name", getT_name());
        	getFormHM().put("t_qryid", getT_qryid());
        	getFormHM().put("t_extqryid", getT_extqryid());
        	getFormHM().put("t_relestat", getT_relestat());
        }
        
        // b_addcol passes this block and the next one, so it sends the rows and new column plus
        // the parent node and defId.
        if (getEvent().equals("b_save")||getEvent().equals("b_addcol")) {
        	
        	getFormHM().put("retlist", getAl());
        	getFormHM().put("t_serid", getT_serid());
        	getFormHM().put("newcol", getNewcol());
            
        }
        
        if (getEvent().equals("b_addcol")) {
        	getFormHM().put("fathObject", getTree_dataObject());//父区域
        	getFormHM().put("defId", getDefId());
        }
        // 审批
        if (getEvent().equals("b_approval")) {
        	getFormHM().put("t__serid", getT__serid());
        	getFormHM().put("t__qryid", getT__qryid());
        	getFormHM().put("t__extqryid", getT__extqryid());
        	// Each id is put before being cleared, so the map keeps them while the form drops them
        	// for the next request.
        	this.setT__serid("");
        	this.setT__qryid("");
        	this.setT__extqryid("");
        	
        }
        // 停用
        if (getEvent().equals("b_halt")) {
        	getFormHM().put("t__serid", getT__serid());
        	getFormHM().put("t__qryid", getT__qryid());
        	getFormHM().put("t__extqryid", getT__extqryid());
        	this.setT__serid("");
        	this.setT__qryid("");
        	this.setT__extqryid("");
        	
        }
        
        //只保存单个区域的内容
        if (getEvent().equals("b_singleSave")) {
        	getFormHM().put("retlist", getAl());
        	// A single-node save takes the service id from tree_serid, whereas b_del below uses
        	// t_serid under the same key.
        	getFormHM().put("t_serid", getTree_serid());
        	getFormHM().put("tree_dataObject", getTree_dataObject());
        	getFormHM().put("tree_dataObjectBak", getTree_dataObjectBak());
        	
        }
        
        
        //删除
        if (getEvent().equals("b_del")) {
        	getFormHM().put("retlist", getAl());
        	getFormHM().put("t_serid", getT_serid());
        	getFormHM().put("tree_dataObject", getTree_dataObject());
        	getFormHM().put("tree_dataObjectBak", getTree_dataObjectBak());
        }
        
    }

    public void separateFromHM() {
    	// Runs unchanged for every event; a missing retlist sets the list to null, and a
    	// non-ArrayList value throws ClassCastException.
    	ArrayList retlist = (ArrayList) getFormHM().get("retlist");
    	getListForm().setList(retlist);
    	
    	String leftTreeStr = (String) getFormHM().get("leftTreeStr");
    	this.setLeftTreeStr(leftTreeStr);
    	
    	DataObject dataObject = (DataObject) getFormHM().get("tree_dataObject");
    	if(dataObject!=null){
    		this.setTree_dataObject(dataObject);
    		// tree_dataObjectBak is the separate object returned by clone(), so later changes made
    		// through the tree_dataObject reference do not replace it.
    		this.setTree_dataObjectBak((DataObject) dataObject.clone());
    	}else{
    		// With no node in the map, both fields become blank DataObjects rather than null.
    		this.setTree_dataObject(new DataObject(tableName));
    		this.setTree_dataObjectBak(new DataObject(tableName));
    	}
    	
    	// Only the exact string 'true' gives 'true'; a missing entry, 'TRUE' or Boolean.TRUE
    	// (which is not equal to a String) all give 'false'.
    	if(getFormHM().get("isTopNode")!=null && getFormHM().get("isTopNode").equals("true")){
    		this.setIsTopNode("true");
    	}else{
    		this.setIsTopNode("false");
    	}
    	
    	if(getFormHM().get("isChildQry")!=null){
    		this.setIsChildQry((String)getFormHM().get("isChildQry"));
    	}
    	
    	// Unconditional: an absent rootVO or defId entry sets the field to null.
    	this.setRootVO((DataObject) getFormHM().get("rootVO"));
    	
    	this.setDefId((String)getFormHM().get("defId"));
       
    }

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public String getT__serid() {
		return t__serid;
	}

	public void setT__serid(String t_serid) {
		this.t__serid = t_serid;
	}

	public String getT_name() {
		return t_name;
	}

	public void setT_name(String t_name) {
		this.t_name = t_name;
	}

	public String getT_relestat() {
		return t_relestat;
	}

	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}

	public String getT_serid() {
		return t_serid;
	}

	public void setT_serid(String t_serid) {
		this.t_serid = t_serid;
	}

	public ArrayList getAl() {
		return al;
	}

	public void setAl(ArrayList al) {
		this.al = al;
	}
	public String getT__extqryid() {
		return t__extqryid;
	}

	public void setT__extqryid(String t__extqryid) {
		this.t__extqryid = t__extqryid;
	}

	public String getT__qryid() {
		return t__qryid;
	}

	public void setT__qryid(String t__qryid) {
		this.t__qryid = t__qryid;
	}

	public String getNewcol() {
		return newcol;
	}

	public void setNewcol(String newcol) {
		this.newcol = newcol;
	}

	public String getT_extqryid() {
		return t_extqryid;
	}

	public void setT_extqryid(String t_extqryid) {
		this.t_extqryid = t_extqryid;
	}

	public String getT_qryid() {
		return t_qryid;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public String getLeftTreeStr() {
		return leftTreeStr;
	}


	public void setLeftTreeStr(String leftTreeStr) {
		this.leftTreeStr = leftTreeStr;
	}

	public String getTree_extqryid() {
		return tree_extqryid;
	}

	public void setTree_extqryid(String tree_extqryid) {
		this.tree_extqryid = tree_extqryid;
	}

	public String getTree_qryid() {
		return tree_qryid;
	}

	public void setTree_qryid(String tree_qryid) {
		this.tree_qryid = tree_qryid;
	}

	public String getTree_serid() {
		return tree_serid;
	}

	public void setTree_serid(String tree_serid) {
		this.tree_serid = tree_serid;
	}

	public DataObject getTree_dataObject() {
		return tree_dataObject;
	}

	public void setTree_dataObject(DataObject tree_dataObject) {
		this.tree_dataObject = tree_dataObject;
	}

	public DataObject getTree_dataObjectBak() {
		return tree_dataObjectBak;
	}

	public void setTree_dataObjectBak(DataObject tree_dataObjectBak) {
		this.tree_dataObjectBak = tree_dataObjectBak;
	}

	public DataObject getRootVO() {
		return rootVO;
	}

	public void setRootVO(DataObject rootVO) {
		this.rootVO = rootVO;
	}

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getBzEdit() {
		return bzEdit;
	}

	public void setBzEdit(String bzEdit) {
		this.bzEdit = bzEdit;
	}

	public String getTree_name() {
		return tree_name;
	}

	public void setTree_name(String tree_name) {
		this.tree_name = tree_name;
	}

	public String getIsTopNode() {
		return isTopNode;
	}

	public void setIsTopNode(String isTopNode) {
		this.isTopNode = isTopNode;
	}

	public String getJwindowid() {
		return jwindowid;
	}

	public void setJwindowid(String jwindowid) {
		this.jwindowid = jwindowid;
	}

	public String getIsChildQry() {
		return isChildQry;
	}

	public void setIsChildQry(String isChildQry) {
		this.isChildQry = isChildQry;
	}
	
	
}
