/*
 * Extends the Struts select tag with comma-separated hidden, show and blank-option lists, a
 * default option and a showCode flag, parsing each list into a protected array when its setter
 * runs. doStartTag first resolves the default option from the bean property named by name and
 * property, falling back to the defaultID attribute. It then writes the select start element and
 * registers the tag under the Struts select key so nested option tags can find it. The
 * prepareOption overloads each build one escaped option line for rendering code to append.
 */
package cn.com.telnovex.utility.taglib.busi;

import cn.com.telnovex.utility.StringUtil;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.SelectTag;

/**
 * <p>
 * Description: 为 Struts select 标签增加UF的标签参数，使其适用于一些UF的内部数据类型，同时对本标签的详细参数列表进行说明，详
 * 见本标签功能0100，0200
 * </p>
 * 
 */
public class BaseSelectTag extends SelectTag {

  /**
   * Records the message when getThisData fails to read the bean property.
   */
  private Log log = LogFactory.getLog(BaseSelectTag.class);

  // 换行符
  protected static String lineEnd = System.getProperty("line.separator");
  // 隐藏的选项
  protected String[] hiddenValues = null; //hiddenList的脚本数组
  protected String[] showValues = null; //showList的脚本数组
  protected String[] blankOpt = null; //blankOption的脚本数组

  // 本标签功能0101：hiddenList（隐藏项列表）
  protected String hiddenList = null;

  public void setHiddenList(String s) {
    hiddenList = s;
    if (hiddenList != null) {
      hiddenValues = StringUtil.split(hiddenList, ",");
    }
  }

  public String getHiddenList() {
    return hiddenList;
  }

  // 本标签功能0102:defaultID（默认选项）
  protected String defaultID = null;

  // 标签属性中指定的默认选项
  private String tagDefaultID = null;

  /**
   * A null argument is ignored; tagDefaultID keeps the attribute value so getDefaultId can restore
   * it before each render.
   */
  public void setDefaultID(String s) {
    if (s != null) {
      defaultID = s;
      tagDefaultID = s;
    }
  }

  public String getDefaultID() {
    return defaultID;
  }


  //本标签功能0103:showList(显示项列表)
  protected String showList = null;

  public void setShowList(String s) {
    showList = s;
    if (s != null) {
      showValues = StringUtil.split(s, ",");
    }
  }
  public String getShowList(){
  	return showList;
  }
  //本标签功能0104:blankOption(带空选项)
  protected String blankOption = null;
  public void setBlankOption(String s){
	blankOption = s;
	if(s != null){
      blankOpt = StringUtil.split(s,",");
      // 以逗号开头时，空选项的值为空串，唯一的一项作为显示文本
      if(blankOption.indexOf(",") == 0){
          String tmp = blankOpt[0];
          blankOpt = new String[2];
          blankOpt[0] = "";
          blankOpt[1] = tmp;
      }	
	}
  }
  public String getBlankOption(){
  	return blankOption;
  }

	// 本标签功能0105:showCode(显示代码)
	protected boolean showCode = false;

	public void setShowCode(boolean flag) {
		showCode = flag;
	}

	public boolean isShowCode() {
		return showCode;
	}

  /**
   * The default must be resolved before the start element is rendered; EVAL_BODY_BUFFERED lets the
   * body, such as nested options, be captured rather than written straight to the page.
   */
  public int doStartTag() throws JspException {
    // 获取默认选项
		getDefaultId();
		TagUtils.getInstance().write(pageContext, renderSelectStartElement());
		pageContext.setAttribute("org.apache.struts.taglib.html.SELECT", 
		this);
		return EVAL_BODY_BUFFERED;
  }

  /**
   * Resets the added attributes so a reused tag instance does not carry them into its next use.
   */
  public void release() {
    super.release();
    defaultID = null;
    tagDefaultID = null;
    hiddenList = null;
    hiddenValues = null;
    showList = null;
    showValues = null;
    blankOption = null;
  }
  /**
   * 
   * <p>
   * Description:获取默认选项内容
   * </p>
   * 
   * @throws JspException
   */
  protected void getDefaultId() throws JspException {
    // Null here means the lookup failed and is treated the same as an empty value.
    String data = getThisData();
    // An empty or null result keeps the defaultID given as a tag attribute.
    defaultID = tagDefaultID;
    if (data != null && !data.equals("")) { //指定了默认EL表达式
      defaultID = data;
    }
  }
	/**
	 * 填写选项
	 * 
	 * @param Id
	 *            选项的ID 选项的显示值
	 * @return 选项字符串
	 */
  protected String prepareOption(String Id, String value) {
    // The cast selects the String overload, so no extra attribute is written.
    return prepareOption(Id, value, (String) null);
  }
  
  /**
   * 填写选项:<br/>
   * 生成选项，可在选项中附加属性
   * <p>
   * @param Id 选项值
   * @param value 选项显示值
   * @param condition 附加到选项上的属性，可为空
   * @return 选项字符串 
   */
	protected String prepareOption(String Id, String value,String condition) {
		// Id and value pass through TagUtils.filter, which escapes HTML characters, while
		// condition is inserted verbatim; prepareOption("01", "A", "selected") gives `  <option
		// value="01" selected>A</option>` followed by lineEnd.
		StringBuffer result = new StringBuffer();
		result.append("  <option value=\"" + TagUtils.getInstance().filter(Id) + "\" ");
		if (condition != null) {
			result.append(condition);
		}
		result.append(">" + TagUtils.getInstance().filter(value) + "</option>");
		result.append(lineEnd);
		return result.toString();
	}
  /**
   * 填写选项
   * 
   * @param Id：选项的ID,选项的显示值
   * @return 选项字符串
   */
  protected String prepareOption(String Id, String value, boolean condition) {
    StringBuffer result = new StringBuffer();
    result.append("  <option value=\"" + TagUtils.getInstance().filter(Id) + "\" ");
    // True adds the selected attribute; false leaves the option unselected.
    if (condition)
      result.append("selected");
    result.append(">" + TagUtils.getInstance().filter(value) + "</option>");
    result.append(lineEnd);
    return result.toString();
  }

  
   
  /**
   * A null bean name fails with JspException instead of reaching the Struts lookup.
   */
  protected String lookupProperty(String bean, String property) throws
      JspException {
    String data = value;
    if (bean != null) {
      data = super.lookupProperty(bean, property);
    }
    else {
      throw new JspException("BeanName is null.");
    }
    return data;
  }


  /**
   * Any JspException from the lookup is logged and turned into null, so callers such as
   * getDefaultId must treat null as no data.
   */
  protected String getThisData() {
    String data = "";
      try {
        data = lookupProperty(name, property);
      }
    catch (JspException ex) {
      log.error(ex.getMessage());
      data = null;
    }
    return data;
  }
}
