/*
 * Form holding the t_ strings, four lists and a ValueObject, which it moves to and from the map
 * returned by getFormHM. assembleToHM writes them under string keys and separateFromHM reads them
 * back, so the two must use the same keys. The butonList field travels under the key buttonList.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

public class DzcxFbForm extends BaseForm
{
    public DzcxFbForm()
    {
        super();
    }

    private String t_dm_fz;
    /**
     * t_fbzt and bzForm both start as 1.
     */
    private String t_fbzt="1";
    private String t_qryid;
    private String t_qrynme;
    private String t_clsid;


    private String bzForm="1";

    private ArrayList inList = new ArrayList();
    private ArrayList outList = new ArrayList();

    /**
     * defVo starts as a ValueObject built with QRYDEF and is replaced wholesale by separateFromHM.
     */
    private ValueObject defVo = new ValueObject("QRYDEF");
    private ArrayList butonList = new ArrayList();
    private ArrayList sonList = new ArrayList();
    transient private Category cat = Category.getInstance(this.getClass());


    /**
     * Puts go into the form's own map, not a copy; the new HashMap is only a placeholder that gets
     * replaced by it, and if getFormHM returns null nothing is written. Any exception is printed
     * and swallowed, which can leave the map partly filled.
     */
    public void assembleToHM()
    {
        try
        {
            HashMap hs = new HashMap();
            if (getFormHM() != null)
            {
                hs = getFormHM();
                hs.put("conditionPamaHM", getConditionPamaHM());
                hs.put("requestPamaHM", getRequestPamaHM());
                hs.put("t_dm_fz", getT_dm_fz());
                hs.put("t_qryid", getT_qryid());
                hs.put("t_qrynme", getT_qrynme());
                hs.put("t_clsid", getT_clsid());
                hs.put("t_fbzt", getT_fbzt());
                hs.put("listForm", getListForm());
                hs.put("inList", getInList());
                hs.put("outList", getOutList());
                hs.put("buttonList", getButonList());
                hs.put("sonList", getSonList());
                hs.put("defVo", getDefVo());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same keys back with casts and no null check on the map. A missing key sets its
     * field to null, replacing the initial empty list, and a value of the wrong type throws
     * ClassCastException. t_fbzt is written by assembleToHM but not read here, and bzForm is in
     * neither method.
     */
    public void separateFromHM()
    {
        setConditionPamaHM((HashMap) getFormHM().get("conditionPamaHM"));
        setRequestPamaHM((HashMap) getFormHM().get("requestPamaHM"));
        setT_dm_fz((String) getFormHM().get("t_dm_fz"));
		setT_qryid((String) getFormHM().get("t_qryid"));
		setT_qrynme((String) getFormHM().get("t_qrynme"));
		setT_clsid((String) getFormHM().get("t_clsid"));
        setListForm((PaginationForm) getFormHM().get("listForm"));
        this.setInList((ArrayList)getFormHM().get("inList"));
		this.setOutList((ArrayList)getFormHM().get("outList"));
		this.setButonList((ArrayList)getFormHM().get("buttonList"));
		this.setSonList((ArrayList)getFormHM().get("sonList"));
		this.setDefVo((ValueObject)getFormHM().get("defVo"));
    }
    public String getBzForm() {
		return bzForm;
	}
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}
    public String getT_clsid() {
		return t_clsid;
	}
	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}
	public String getT_qryid() {
		return t_qryid;
	}
	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}
	public String getT_qrynme() {
		return t_qrynme;
	}
	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}
	public String getT_dm_fz() {
		return t_dm_fz;
	}
	public void setT_dm_fz(String t_dm_fz) {
		this.t_dm_fz = t_dm_fz;
	}
	public String getT_fbzt() {
		return t_fbzt;
	}
	public ArrayList getButonList() {
		return butonList;
	}
	public ValueObject getDefVo() {
		return defVo;
	}
	public ArrayList getInList() {
		return inList;
	}
	public ArrayList getOutList() {
		return outList;
	}
	public ArrayList getSonList() {
		return sonList;
	}
	public void setT_fbzt(String t_fbzt) {
		this.t_fbzt = t_fbzt;
	}
	/**
	 * Stores the given list as is, so later changes made by the caller show here.
	 */
	public void setButonList(ArrayList butoonList) {
		this.butonList = butoonList;
	}
	public void setDefVo(ValueObject defVo) {
		this.defVo = defVo;
	}
	public void setInList(ArrayList inList) {
		this.inList = inList;
	}
	public void setOutList(ArrayList outList) {
		this.outList = outList;
	}
	public void setSonList(ArrayList sonList) {
		this.sonList = sonList;
	}
}
