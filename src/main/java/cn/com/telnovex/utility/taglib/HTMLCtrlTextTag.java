package cn.com.telnovex.utility.taglib;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.TextTag;

public class HTMLCtrlTextTag extends TextTag {
    private static Log log = LogFactory.getLog(HTMLCtrlTextTag.class);

    /**
     * datatype, min, max, precision, onerrclear, required, requiredMsg and minlength are written
     * as extra attributes on the input element. This tag does not check them itself.
     */
    private String datatype = null;
    public String getDatatype(){
        return this.datatype;
    }
    public void setDatatype(String datatype){
        this.datatype = datatype;
    }
  private String min = null;
  public String getMin(){
    return this.min;
  }
  public void setMin(String min){
    this.min=min;
  }
   private String max = null;
   public String getMax(){
     return this.max;
   }
   public void setMax(String max){
     this.max=max;
   }

   private String precision = null;
   public String getPrecision(){
     return this.precision;
   }
   public void setPrecision(String precision){
     this.precision=precision;
   }

  protected Boolean onerrclear = new Boolean(false);
  public Boolean getOnerrclear(){
     return this.onerrclear;
  }
  public void setOnerrclear(Boolean onerrclear){
     this.onerrclear = onerrclear;
  }

    /**
     * This value must not be null, because renderInputElement unboxes it to decide whether to add
     * the red asterisk.
     */
    protected Boolean required = new Boolean(false);

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    protected String requiredMsg = "该项目必须填写";

    public String getRequiredMsg() {
        return requiredMsg;
    }

    public void setRequiredMsg(String requiredMsg) {
        this.requiredMsg = requiredMsg;
    }

    protected String minlength;
    public String getMinlength() {
      return minlength;
    }
    public void setMinlength(String minlength) {
        this.minlength = minlength;
    }

  public HTMLCtrlTextTag() {
    super();
  }

  /**
   * Render the beginning of the input element.
   *
   * @throws JspException Description of Exception
   */
  public int doStartTag() throws JspException {
    // The complete input element is written when the tag starts. doEndTag writes nothing and only
    // continues the page.
    TagUtils.getInstance().write(pageContext, this.renderInputElement());
    return (EVAL_BODY_BUFFERED);
  }

    public int doEndTag() throws JspException {
       return EVAL_PAGE;
    }

    /**
   * The handler can't wait until endTag to send back our
   * resources (since endTag does not always happen; JSP spec
   * ignores it when Exception's are thrown, and does not make
   * any guarantees that the tags will be closed.  So we
   * recycle everything here.  Side effect of bumping
   * resources after this tag is closed, rather than after
   * entire JSP (as we would if we reset these values in
   * endTag).
   */
  public void release() {
    super.release();
      // Resets name to the Struts default form bean key. The custom range and type attributes are
      // also cleared before the handler is reused.
      setName("org.apache.struts.taglib.html.BEAN");
      setDatatype(null);
      setMin(null);
      setMax(null);
      setPrecision(null);
  }

  /**
   * 在对应页面写入html表单控件。
   *
   * @return 输入控件的html代码。
   * @throws JspException 异常。
   */
  protected String renderInputElement() throws JspException {

      StringBuffer results = new StringBuffer();
      results.append("<input");
      prepareAttribute(results, "type", this.type);
      prepareAttribute(results, "name", prepareName());
      prepareAttribute(results, "accesskey", getAccesskey());
      prepareAttribute(results, "accept", getAccept());
      prepareAttribute(results, "size", getCols());
      prepareAttribute(results, "tabindex", getTabindex());
      // A date datatype forces maxlength to 10 and dateYM forces it to 7, overriding any maxlength
      // given on the tag. This must run before maxlength is rendered below. The setter changes
      // this instance, so the value stays until it is set again.
      if ("date".equalsIgnoreCase(getDatatype())) {
          setMaxlength("10");
      }
    if ("dateYM".equalsIgnoreCase(getDatatype())) {
        setMaxlength("7");
    }
      prepareAttribute(results, "minlength", getMinlength());
      prepareAttribute(results, "maxlength", getMaxlength());

      prepareAttribute(results, "datatype", getDatatype());
    prepareAttribute(results, "min", getMin());
    prepareAttribute(results, "max", getMax());
    prepareAttribute(results, "precision", getPrecision());
    prepareAttribute(results, "onerrclear", getOnerrclear());
    prepareAttribute(results, "required", getRequired());
    prepareAttribute(results, "requiredMsg", getRequiredMsg());
    // The value, event handlers, styles and other attributes follow the custom ones, and the
    // element is then closed.
    prepareValue(results);
    results.append(prepareEventHandlers());
    results.append(prepareStyles());
    prepareOtherAttributes(results);
    results.append(getElementClose());
      // Required inputs get a bold red asterisk after the element.
      if (getRequired())
          results.append(
                  "<font style=\"font-weight: bold; color: red\">*</font>");

      return (results.toString());
  }
}
