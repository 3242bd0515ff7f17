/*
 * Form bean that carries a string code, a ValueObject created with the name DJ_NSR_JBXX, a
 * DateStyle, a list and an int array, each exposed through a getter and a setter. init fills the
 * list with placeholder entries. separateFromHM and assembleToHM have empty bodies, so this form
 * moves no values to or from the form map.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.utility.DateStyle;

import java.util.ArrayList;

public class TestForm2 extends BaseForm{
//问卷编码
    protected String wjbm;
    public String getWjbm() {
        return wjbm;
    }
    public void setWjbm(String wjbm) {
        this.wjbm = wjbm;
    }
    //基本信息登记
    protected ValueObject nsrjbxx = new ValueObject("DJ_NSR_JBXX");

    public ValueObject getNsrjbxx() {
        return nsrjbxx;
    }
    public void setNsrjbxx(ValueObject nsrjbxx) {
        this.nsrjbxx = nsrjbxx;
    }
    //表单的日期
    protected DateStyle dt_lrrq = new DateStyle();
    public DateStyle getDt_lrrq() {
        return dt_lrrq;
    }
    public void setDt_lrrq(DateStyle dt_lrrq) {
        this.dt_lrrq = dt_lrrq;
    }
    //表单的list
    protected ArrayList listData = new ArrayList();
    public ArrayList getListData() {
        return listData;
    }
    public void setListData(ArrayList listData) {
        this.listData = listData;
    }
    //表单的数组
    protected int intValues[] = new int[10];
    public int[] getIntValues() {
        return intValues;
    }
    public void setIntValues(int[] intValues) {
        this.intValues = intValues;
    }
    /**
     * Each call appends three more empty strings, so calling it twice leaves six entries.
     */
    public void init(){
        listData.add("");
        listData.add("");
        listData.add("");
    }
    //从表单中传来
    public void separateFromHM() {
    }
    //放到表单中
    public void assembleToHM() {
    }



}
