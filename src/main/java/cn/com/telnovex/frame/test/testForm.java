/*
 * Form bean that moves values between its fields and the shared form hash map, and times the round
 * trip. assembleToHM stamps begintime and fills ID, NAME and ADDRESS into the map. separateFromHM
 * copies ID, NAME, ADDRESS, jls and a non-empty retlist back out of the map, then stamps endtime.
 * getClong reports the whole seconds between the two stamps, so its value only means something
 * after assembleToHM has run and separateFromHM has followed it.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.utility.DateStyle;

import java.util.ArrayList;
import java.util.Calendar;

public class testForm extends BaseForm {
    private String ID;

    private String NAME;

    private String ADDRESS;
    
    private String DM_FLAG;
    
    private String clong;
    
    /**
     * Both stamps start at construction time, so getClong gives about 0 before either map method
     * has run.
     */
    private String begintime = DateStyle.getSystemTime();
    private String endtime = DateStyle.getSystemTime();
    
    private String jls;

    public void separateFromHM() {
        // Each key is copied only when the map holds a non-null value, so a missing key leaves the
        // field as it was.
        if (getFormHM().get("jls")!= null)
        {
            setJls(((String) getFormHM().get("jls")));
        }        
        if ((String) getFormHM().get("ID")!= null)
            setID(((String) getFormHM().get("ID")));
        if ((String) getFormHM().get("NAME")!= null)
            setNAME(((String) getFormHM().get("NAME")));
        if ((String) getFormHM().get("ADDRESS")!= null)
            setADDRESS(((String) getFormHM().get("ADDRESS")));
        
        // An absent or empty retlist leaves the list form's current list untouched.
        ArrayList retlist =  ((ArrayList) getFormHM().get("retlist"));    
        if (retlist != null && retlist.size()>0){
            getListForm().setList(retlist);
        }            
        // Closes the round trip that assembleToHM opened; getClong measures from begintime to this
        // stamp.
        setEndtime(DateStyle.getSystemTime());
    }

    public void assembleToHM() {
        setBegintime(DateStyle.getSystemTime());
        // A DM_FLAG of "1" (surrounding spaces ignored) keeps a non-blank ID the caller supplied.
        // Any other flag, or a null or blank ID, replaces ID with the characters at offsets 17–18
        // of the system time, the span getClong parses as seconds, e.g. "30" when the seconds
        // field is 30.
        if( getDM_FLAG()!= null && getDM_FLAG().trim().equals("1")){
            if( getID() == null || getID().trim().equals("")){ 
                getFormHM().put("ID",DateStyle.getSystemTime().substring(17,19));
                setID(DateStyle.getSystemTime().substring(17,19));
            }
            else {
                getFormHM().put("ID",getID());
            }            
        } else {
            getFormHM().put("ID",DateStyle.getSystemTime().substring(17,19));
            setID(DateStyle.getSystemTime().substring(17,19));
        }
        getFormHM().put("NAME",getNAME());    
        // The map gets the current system time under ADDRESS, not the ADDRESS field.
        getFormHM().put("ADDRESS",DateStyle.getSystemTime());    
    }
    
    
    
    public static void main(String args[]){
     // Only constructs the form, whose field initializers stamp begintime and endtime.
     testForm t=new testForm();
     
 }

    /**
     * @return Returns the aDDRESS.
     */
    public String getADDRESS() {
        return ADDRESS;
    }
    /**
     * @param address The aDDRESS to set.
     */
    public void setADDRESS(String address) {
        ADDRESS = address;
    }
    /**
     * @return Returns the iD.
     */
    public String getID() {
        return ID;
    }
    /**
     * @param id The iD to set.
     */
    public void setID(String id) {
        ID = id;
    }
    /**
     * @return Returns the nAME.
     */
    public String getNAME() {
        return NAME;
    }
    /**
     * @param name The nAME to set.
     */
    public void setNAME(String name) {
        NAME = name;
    }
    /**
     * @return Returns the dM_FLAG.
     */
    public String getDM_FLAG() {
        return DM_FLAG;
    }
    /**
     * @param dm_flag The dM_FLAG to set.
     */
    public void setDM_FLAG(String dm_flag) {
        DM_FLAG = dm_flag;
    }
    /**
     * @return Returns the seconds elapsed between begintime and endtime.
     */
    public String getClong() {
        // Each stamp is read at fixed offsets: year 0–3, month 5–6, day 8–9, hour 11–12, minute
        // 14–15 and second 17–18. A stamp shorter than 19 characters throws
        // StringIndexOutOfBoundsException, and a non-digit in any of those spans throws
        // NumberFormatException.
        Calendar c1= Calendar.getInstance();   
        int c1year =Integer.parseInt(begintime.substring(0,4));
        int c1month =Integer.parseInt(begintime.substring(5,7));
        int c1day =Integer.parseInt(begintime.substring(8,10));
        int c1hour =Integer.parseInt(begintime.substring(11,13));
        int c1minute =Integer.parseInt(begintime.substring(14,16));
        int c1second =Integer.parseInt(begintime.substring(17,19));
        // Calendar months are zero-based
        c1.set(c1year,c1month - 1,c1day,c1hour,c1minute,c1second );
        
        Calendar c2= Calendar.getInstance();   
        int c2year =Integer.parseInt(endtime.substring(0,4));
        int c2month =Integer.parseInt(endtime.substring(5,7));
        int c2day =Integer.parseInt(endtime.substring(8,10));
        int c2hour =Integer.parseInt(endtime.substring(11,13));
        int c2minute =Integer.parseInt(endtime.substring(14,16));
        int c2second =Integer.parseInt(endtime.substring(17,19));
        c2.set(c2year,c2month - 1,c2day,c2hour,c2minute,c2second );      
        
        // The millisecond difference is divided by 1000, which truncates toward zero. For example,
        // begintime at 10:15:30 and endtime at 10:16:05 on the same day differ by roughly 35000
        // ms, returned as "35". An endtime earlier than begintime gives a negative count.
        long ll = (c2.getTime().getTime()-c1.getTime().getTime())/1000;
        
        
        return Long.toString(ll) ;
    }
    /**
     * @return Returns the begintime.
     */
    public String getBegintime() {
        return begintime;
    }
    /**
     * @return Returns the endtime.
     */
    public String getEndtime() {
        return endtime;
    }
    /**
     * @return Returns the jls.
     */
    public String getJls() {
        return jls;
    }
    /**
     * @param clong The clong to set.
     */
    public void setClong(String clong) {
        this.clong = clong;
    }
    /**
     * @param begintime The begintime to set.
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }
    /**
     * @param endtime The endtime to set.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    /**
     * @param jls The jls to set.
     */
    public void setJls(String jls) {
        this.jls = jls;
    }
}
