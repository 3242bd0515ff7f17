package cn.com.telnovex.utility.taglib;

import cn.com.telnovex.utility.StringUtil;

import java.math.BigInteger;
import java.util.Date;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.bean.WriteTag;

public class HTMLCtrlWriteTag extends WriteTag {
	
    private static Log log = LogFactory.getLog(HTMLCtrlWriteTag.class);

	private Object value = null;
	
	public Object getValue(){
		return value;
	}
	public void setValue(Object value){
		this.value = value;
	}
	
    /**
     * Process the start of this tag.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {

        // A value that parses to a number is formatted directly. Otherwise, if name is set, the
        // parent WriteTag does the bean lookup; with neither, the current date is written.
        Object val = parseValue(value);
	    String output = null;
        if (val != null) {
        	output = formatValue(val);
        }else{
            if (name!=null) return super.doStartTag();
	        val = new Date();
	        output = formatValue(val);
        }

        if (filter){
            TagUtils.getInstance().write(pageContext, TagUtils.getInstance().filter(output));
        }else{
            TagUtils.getInstance().write(pageContext, output);
        }

        // The tag body is never evaluated.
        return SKIP_BODY;
    }
	
    protected Object parseValue(Object val){
		// Blank or non-String values give null. A numeric string containing "." becomes a Double,
		// and any other numeric string an Integer, or a BigInteger if it does not fit in an int.
		// Non-numeric strings depend on parseDate, which returns null
		// here.
		if (val instanceof String && !StringUtil.isEmpty(((String)val).trim())){
			String temp = ((String)val).trim();
			Object retVal = null ;
			try {
			    if (StringUtil.isNumeric(temp)){
                    if (temp.indexOf(".")>=0){
                        retVal = Double.valueOf(temp);
                    }else{
                        try {
                            retVal = Integer.valueOf(temp);
                        } catch (NumberFormatException nfe) {
                            retVal = new BigInteger(temp);
                        }
                    }
                    
                }else{
                    Date dateVal = parseDate(temp);
                    if (dateVal != null){
                        retVal = dateVal;
                    } 
                }
			} catch (Exception ex) {
			    log.debug(ex.getMessage());
			}
			return retVal;
		}else{
			return null;
		}
	}
	
    /**
     * 日期解析未实现，始终返回 null。
     *
     * @param dateStr
     * @return null
     */
    protected Date parseDate(String dateStr) {
        return null;
    }

}
