/*
 * Struts form for maintaining QRYBOX records and a tree of them. validate reacts to button
 * parameters in the request: it resets state, fills fields and, on save, builds row objects from
 * the submitted column arrays. assembleToHM copies the fields a given event needs into the shared
 * form map. separateFromHM reads results back from that map into the list form and tree fields.
 * Several fields are emptied right after being put into the map, so each event sees only values
 * set for it.
 */
package cn.com.telnovex.qrydef.actionform.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**<p>Title:QryboxForm</p>
  */
public class QryboxForm extends BaseForm {
	/**
	 * Declared before every DataObject field because instance initialisers run in text order; if
	 * it moved below them, those objects would be built with a null table name.
	 */
	String tableName=QryContent.check("QRYBOX");
	
	private DataObject dataObject = new DataObject(tableName);

	/**
	 * Column names read on b_save from request parameters named like "String(NAME)"; BOXID must
	 * stay first because rows are created only while reading column 0.
	 */
	private String[] fieldaArray =  { "BOXID", "XH", "QRYSERFLAG", "QRYSERID",
			"NAME", "LOCAN", "TRANPARA", "TYPE", "URL", "RELESTAT" };


	/**
	 * Rows built on b_save; handed to the map as retlist.
	 */
	private ArrayList al;

	private String t_boxid;

	private String t_xh;

	private String t_name;

	private String t_relestat;

	private String t_qryserid;

	private String t_qryserflag;

	/**
	 * "1" until the enter reset sets it to "0"; nothing else in this form changes it.
	 */
	private String bzForm = "1";
    
	/**
	 * The t__ fields carry approval and halt arguments and are emptied as soon as they are put
	 * into the map.
	 */
	private String t__boxid;

	private String t__qryserid;
    
	private String t__name;
    
	private String t__qryserflag;
    
	/**
	 * Stays "0" on the form; only b_edit puts "1" into the map, for that event alone.
	 */
	private String bzEdit = "0";

	private String newcol;

    private String leftTreeStr;
    
	/**
	 * The tree_ fields are cleared by enter and b_query and set from request parameters by b_edit.
	 */
	private String tree_boxid;
    
	private String tree_qryserid;

	private String tree_name;
    
	private String isTopNode;
     
	private DataObject tree_dataObject = new DataObject(tableName);

	/**
	 * Replaced in separateFromHM by a clone of the returned tree node, or by an empty object when
	 * none came back.
	 */
	private DataObject tree_dataObjectBak = new DataObject(tableName);

	private DataObject rootVO = new DataObject(tableName);

	/**
	 * Starts as "" but separateFromHM replaces it with the map's defId, which is null when that
	 * key is absent.
	 */
	private String defId="";

	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// Nothing adds to errors, so validation never stops the request; this method only prepares
		// form state.
		ActionErrors errors = new ActionErrors();
		//调用返回按钮
		if(request.getParameter("enter") != null){
			// Back-button reset: a new empty list, an empty form map, and cleared search and tree
			// fields.
			setListForm(new PaginationForm());
			// Emptying the map keeps separateFromHM from reading back results left by earlier
			// events.
			getFormHM().clear();
			this.setT_relestat("");
			this.setT_qryserflag("");
			this.setT_boxid("");
			this.setBzForm("0");
			this.setT__boxid("");
			this.setT_name("");
			this.setTree_boxid("");
			this.setNewcol("");
			this.setLeftTreeStr("");
			this.setTree_dataObject(new DataObject(tableName));
			this.setTree_qryserid("");
			this.setTree_name("");
			this.setBzEdit("0");
		}
		// These are separate ifs, so several buttons in one request run in this order and later
		// blocks overwrite: with enter and b_query both present, the reset runs first and t_boxid
		// ends up holding tserid.
		if (request.getParameter("b_query") != null) {
            this.setT_boxid(request.getParameter("tserid"));						
            this.setT_name(request.getParameter("sername"));
			this.setLeftTreeStr("");
			this.setTree_dataObject(new DataObject(tableName));
			this.setTree_qryserid("");
			this.setTree_boxid("");
			this.setTree_name("");
		}
		if (request.getParameter("b_edit") != null) {			
			this.setTree_boxid(request.getParameter("tree_boxid"));
			this.setTree_qryserid(request.getParameter("tree_qryserid"));
			this.setTree_name(request.getParameter("tree_name"));
			this.setTree_dataObject(new DataObject(tableName));
		}
		if (request.getParameter("b_save") != null) {
			al = new ArrayList();
			// Fills rows column by column. Example: BOXID values a, b and NAME values x, y give
			// two rows, {BOXID a, NAME x} and {BOXID b, NAME y}. A column missing from the request
			// is skipped. A later column with more values than BOXID would index past the list.
			for (int col = 0; col < fieldaArray.length; col++) {
				String[] temp = request.getParameterValues("String("
						+ fieldaArray[col] + ")");
				if (temp != null) {
					for (int row = 0; row < temp.length; row++) {
						if (col == 0) {
							// Rows are created in order from 0, so adding at index row appends.
							al.add(row, new DataObject(tableName));
						}
						DataObject do1 = (DataObject) al.get(row);
						do1.setString(fieldaArray[col], temp[row]);
					}
				}
			}
			// Every row's BOXID and XH are overwritten with the form's t_boxid and t_xh. For
			// example, t_boxid B1 gives BOXID B1 on both rows above. The submitted BOXID values
			// still decide how many rows exist.
			for (int row = 0; row < al.size(); row++) {
			    DataObject do1 = (DataObject) al.get(row);
			    do1.setString("BOXID", this.getT_boxid());						
			    do1.setString("XH", this.getT_xh());
			}
			return errors;
		}
		return errors;
	}

	public void assembleToHM() {
		// The event string chooses which keys go into the form map; b_addcol matches two blocks
		// and gets retlist, t_boxid and newcol plus fathObject and defId.
		if (getEvent().equals("b_query")) {
			getFormHM().put("t_boxid", this.getT_boxid());
			getFormHM().put("t_name", this.getT_name());
            // Nulls overwrite tree state left in the map by earlier events, so a new query starts
            // with no node selected.
            getFormHM().put("tree_dataObject", null);      
            getFormHM().put("leftTreeStr", null);
            getFormHM().put("tree_dataObjectBak", null);
            getFormHM().put("rootVO", null);
            getFormHM().put("defId", null);
            getFormHM().put("bzEdit", this.getBzEdit());
		}
		if (getEvent().equals("b_edit")) {
			getFormHM().put("tree_boxid", this.getTree_boxid());	
			getFormHM().put("tree_qryserid", this.getTree_qryserid());
            getFormHM().put("tree_name", this.getTree_name());
            getFormHM().put("tree_dataObject", null);
            // The map gets "1" while the form field goes back to "0" right after, so only this
            // event's handling sees edit mode.
            this.setBzEdit("1");
            getFormHM().put("bzEdit", this.getBzEdit());
            this.setBzEdit("0");
		}    
		if (getEvent().equals("b_queryApproval")) {
			getFormHM().put("t_boxid", this.getT_boxid());
			getFormHM().put("t_name", this.getT_name());
			getFormHM().put("t_qryserid", this.getT_qryserid());
			getFormHM().put("t_relestat", this.getT_relestat());
			getFormHM().put("t_qryserflag", this.getT_qryserflag());
		}
        if (getEvent().equals("b_save") ||
        	getEvent().equals("b_addcol")) {
			getFormHM().put("retlist", this.getAl());
			getFormHM().put("t_boxid", this.getT_boxid());
			getFormHM().put("newcol", this.getNewcol());
        }
        if (getEvent().equals("b_addcol")) {
			getFormHM().put("fathObject", this.getTree_dataObject());
			getFormHM().put("defId", this.getDefId());
        }
		if (getEvent().equals("b_approval")) {
			getFormHM().put("t__boxid", this.getT__boxid());
			getFormHM().put("t__qryserid", this.getT__qryserid());
			getFormHM().put("t__name", this.getT__name());
            // Emptied after copying, so the next request does not send the same arguments again.
            this.setT__boxid("");
            this.setT__qryserid("");
            this.setT__name("");			
		}		
        if (getEvent().equals("b_halt")) {
			getFormHM().put("t__boxid", this.getT__boxid());
			getFormHM().put("t__qryserid", this.getT__qryserid());
			getFormHM().put("t__name", this.getT__name());
            this.setT__boxid("");
            this.setT__qryserid("");
            this.setT__name("");
        }
        if (getEvent().equals("b_singleSave")) {
			getFormHM().put("retlist", this.getAl());//新子节点list
			getFormHM().put("t_boxid", this.getT_boxid());
			getFormHM().put("t_xh", this.getT_xh());
            getFormHM().put("tree_dataObject", this.getTree_dataObject());
            getFormHM().put("tree_dataObjectBak", this.getTree_dataObjectBak());
        }
        if (getEvent().equals("b_del")) {
        	getFormHM().put("retlist", this.getAl());
        	getFormHM().put("t_boxid", this.getT_boxid());
            getFormHM().put("tree_dataObject", this.getTree_dataObject());
            getFormHM().put("tree_dataObjectBak", this.getTree_dataObjectBak());
        }
	}

	/*
	 * 分离属性
	 *  
	 */
	public void separateFromHM() {
		// May be null; it is handed to the list form as it is.
		ArrayList retlist = (ArrayList) getFormHM().get("retlist");
		getListForm().setList(retlist);
        String leftTreeStr=(String) getFormHM().get("leftTreeStr");
		this.setLeftTreeStr(leftTreeStr);
        DataObject dataObject=(DataObject) getFormHM().get("tree_dataObject");
        // Keeps the returned node and stores its clone() as the backup; when no node came back,
        // both become fresh empty objects for the table.
        if (dataObject !=null){
	        this.setTree_dataObject(dataObject);
            this.setTree_dataObjectBak((DataObject)dataObject.clone());
	    }else{
			this.setTree_dataObject(new DataObject(tableName));
            this.setTree_dataObjectBak(new DataObject(tableName));
	    }       
		// Only the value "true" sets "true"; a missing key or any other value gives "false".
		if (getFormHM().get("isTopNode") != null && getFormHM().get("isTopNode").equals("true")){			
		    this.setIsTopNode("true");
	    }else{
		    this.setIsTopNode("false");
	    }
        // Cast directly, so rootVO and defId become null when the map lacks those keys.
        this.setRootVO((DataObject)getFormHM().get("rootVO"));
        this.setDefId((String)getFormHM().get("defId")); 	
	} 

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * Returns the array itself; changing its entries changes the columns validate reads on b_save.
	 */
	public String[] getFieldaArray() {
		return fieldaArray;
	}


	public void setFieldaArray(String[] fieldaArray) {
		this.fieldaArray = fieldaArray;
	}


	public ArrayList getAl() {
		return al;
	}

	public void setAl(ArrayList al) {
		this.al = al;
	}

	public String getT_boxid() {
		return t_boxid;
	}

	public void setT_boxid(String t_boxid) {
		this.t_boxid = t_boxid;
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

	public String getT_qryserid() {
		return t_qryserid;
	}

	public void setT_qryserid(String t_qryserid) {
		this.t_qryserid = t_qryserid;
	}

	public String getT_qryserflag() {
		return t_qryserflag;
	}

	public void setT_qryserflag(String t_qryserflag) {
		this.t_qryserflag = t_qryserflag;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getT__boxid() {
		return t__boxid;
	}

	public void setT__boxid(String t__boxid) {
		this.t__boxid = t__boxid;
	}

	public String getT__qryserid() {
		return t__qryserid;
	}

	public void setT__qryserid(String t__qryserid) {
		this.t__qryserid = t__qryserid;
	}

	public String getT__qryserflag() {
		return t__qryserflag;
	}

	public void setT__qryserflag(String t__qryserflag) {
		this.t__qryserflag = t__qryserflag;
	}

	public String getBzEdit() {
		return bzEdit;
	}

	public void setBzEdit(String bzEdit) {
		this.bzEdit = bzEdit;
	}

	public String getNewcol() {
		return newcol;
	}

	public void setNewcol(String newcol) {
		this.newcol = newcol;
	}

    public String getLeftTreeStr() {
        return leftTreeStr;
    }

    public void setLeftTreeStr(String leftTreeStr) {
        this.leftTreeStr = leftTreeStr;
    }

    public String getTree_boxid() {
        return tree_boxid;
    }

    public void setTree_boxid(String tree_boxid) {
        this.tree_boxid = tree_boxid;
    }

    public String getTree_qryserid() {
        return tree_qryserid;
    }

    public void setTree_qryserid(String tree_qryserid) {
        this.tree_qryserid = tree_qryserid;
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

	public String getT_xh() {
		return t_xh;
	}

	public void setT_xh(String t_xh) {
		this.t_xh = t_xh;
	}

	public String getT__name() {
		return t__name;
	}

	public void setT__name(String t__name) {
		this.t__name = t__name;
	}

}
