/*
 * Renders a paging bar for a Pagination bean found through name, property and scope. The bar has a
 * script that appends hidden inputs to the named HTML form, a summary cell with the current page,
 * record count and page count, and first, next, previous, last and go-to links. Each enabled link
 * writes an action code into the hidden action input in its onclick, and its javascript href then
 * submits the form; a disabled link prints only its label. Before the lookup, extendProcess may
 * swap the form name and prefix the property from request attributes, and doStartTag restores the
 * property afterwards.
 */
package cn.com.telnovex.struts.taglib.html;

import cn.com.telnovex.utility.Pagination;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag that renders pagination controls (first, next, previous, last
 * and go-to-page links) for a {@link Pagination} bean, submitting the
 * named form with the selected pagination action.
 */

public class paginationLinkTagback extends LinkTag {


    /**
     * Trimmed body text captured by doAfterBody; doStartTag and release clear it.
     */
    protected String text = null;
    public String getAnchor() {
        return anchor;
    }
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }
    protected String anchor = null;
    /**
     * Unit word appended to the default link labels and used in the go-to alert; doStartTag puts
     * this default back if the value is null.
     */
    protected String paginame="页";
    public String getForward() {
        return forward;
    }
    public void setForward(String forward) {
        this.forward = forward;
    }
    protected String forward = null;
    public String getHref() {
        return href;
    }
    public void setHref(String href) {
        this.href = href;
    }
    protected String href = null;
    public String getLinkName() {
        return linkName;
    }
    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }
    protected String linkName = null;
    /**
     * Shared by all instances and loaded once from the Struts html tag message bundle.
     */
    protected static MessageResources messages =
            MessageResources.getMessageResources("org.apache.struts.taglib.html.LocalStrings");
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    protected String name = null;
    public String getPage() {
        return page;
    }
    public void setPage(String page) {
        this.page = page;
    }
    protected String page = null;
    public String getParamId() {
        return paramId;
    }
    public void setParamId(String paramId) {
        this.paramId = paramId;
    }
    protected String paramId = null;
    public String getParamName() {
        return paramName;
    }
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
    protected String paramName = null;
    public String getParamProperty() {
        return paramProperty;
    }
    public void setParamProperty(String paramProperty) {
        this.paramProperty = paramProperty;
    }
    protected String paramProperty = null;
    public String getParamScope() {
        return paramScope;
    }
    public void setParamScope(String paramScope) {
        this.paramScope = paramScope;
    }
    protected String paramScope = null;
    public String getProperty() {
        return property;
    }
    public void setProperty(String property) {
        this.property = property;
    }
    protected String property = null;
    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }
    protected String scope = null;
    public String getTarget() {
        return target;
    }
    public void setTarget(String target) {
        this.target = target;
    }
    protected String target = null;
    public boolean getTransaction() {
        return (this.transaction);
    }
    public void setTransaction(boolean transaction) {
        this.transaction = transaction;
    }
    protected boolean transaction = false;

    /**
     * Names of request attributes that extendProcess reads to replace name and to prefix property;
     * when null, no attribute is read.
     */
    private String nameId;
    private String propertyId;

    /**
     * With the default unit this yields the first-page label; setFirstValue replaces it and marks
     * it as explicit.
     */
    private String firstValue = "第一" + getPaginame();
    private String nextValue = "下一" + getPaginame();;
    private String previoValue="前一" + getPaginame();
    private String lastValue="最后一" + getPaginame();
    /**
     * Fixed text of the go-to link; it has no setter and does not follow paginame.
     */
    private String gotoPage1="前往";
    /**
     * Each flag records that the matching label came from its setter, so doStartTag keeps that
     * label instead of rebuilding it from paginame.
     */
    private boolean firstValueSet = false;
    private boolean nextValueSet = false;
    private boolean previoValueSet = false;
    private boolean lastValueSet = false;

    public String getPaginame() {
        return paginame;
    }

    public void setPaginame(String paginame) {
        this.paginame = paginame;
    }

    /**
     * Builds the whole bar as one string and writes it in a single call, so the body and end tag
     * add nothing to the output.
     */
    public int doStartTag()
            throws JspException
    {
        // Without this reset, a null unit would put the text "null" into every rebuilt label and
        // into the go-to alert.
        if(getPaginame()==null){
            setPaginame("页");
        }
        // Labels not given as tag attributes are rebuilt on every start from the current
        // paginame, since the field initialisers ran before any tag attribute was set.
        if (!firstValueSet) firstValue="第一" + getPaginame();
        if (!nextValueSet) nextValue="下一" + getPaginame();
        if (!previoValueSet) previoValue="前一" + getPaginame();
        if (!lastValueSet) lastValue="最后一" + getPaginame();
        // Input names come from static fields of Pagination, so the hidden inputs created below
        // carry the same names that the onclick handlers write to.
        String paginationActionTag = Pagination.paginationActionTag;
        String currentTag = Pagination.currentTag;

        // Saved because extendProcess may prepend a request-supplied prefix to property. The
        // finally block restores it even if the lookup throws, so a reused handler does not add
        // the prefix again: for example, "list" would otherwise become "a.a.list".
        String propertySaved = property;
        extendProcess();

        String results = "";

        Pagination pagination;
        try {
            pagination = (Pagination)RequestUtils.lookup(pageContext, name, property,
                    scope);
        } finally {
            property = propertySaved;
        }
        // The script runs where the tag sits, so the form called name must already exist earlier
        // in the document. It adds hidden inputs for the current page (valued from the bean), for
        // the action code (empty until a link sets it) and for the selected page number.
        results += "<script> var form = document." + name + "; document.createElement('input');";
        results += "var currentTag =  document.createElement('input');";
        results += "currentTag.setAttribute('name','" + currentTag + "');";
        results += "currentTag.setAttribute('id','" + currentTag + "');";
        results += "currentTag.setAttribute('value','" + pagination.
                getCurrent() + "');";
        results += "currentTag.setAttribute('type','hidden');";
        results += "form.appendChild(currentTag);";
        results += "var paginationActionTag =  document.createElement('input');";
        results += "paginationActionTag.setAttribute('name','" + paginationActionTag +
                   "');";
        results += "paginationActionTag.setAttribute('id','" + paginationActionTag +
                   "');";
        results += "paginationActionTag.setAttribute('value','');";
        results += "paginationActionTag.setAttribute('type','hidden');";
        results += "form.appendChild(paginationActionTag);";
        results += "var selectedTag =  document.createElement('input');";
        results += "selectedTag.setAttribute('name','" + Pagination.pageSelect +
                   "');";
        results += "selectedTag.setAttribute('id','" + Pagination.pageSelect +
                   "');";
        results += "selectedTag.setAttribute('value','');";
        results += "selectedTag.setAttribute('type','hidden');";
        results += "form.appendChild(selectedTag);";
        results += " </script>";

         // Example: current 2, count 35 and pages 4 yield "第2页 共35条 共4页".
         results += "<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr class=\"editGrid\">";
         results += "<td width=\"50%\" class=\"normalFont\">";
         results += "第" + pagination.getCurrent() + "页 共" + pagination.getCount() +
                   "条 " + "共" + pagination.getPages() + "页";
         results += "</td>";
       results += "<td width=\"50%\" align=\"right\" class=\"normalFont\">";

        // Every link uses this href; the browser runs onclick first, so the action value is set
        // before the form is submitted.
        String url = "document." + name + ".submit()";

        // Only when the bean allows it does the label become a link that sets
        // Pagination.firstAction; otherwise the plain label is printed so the bar keeps its
        // layout.
        if (pagination.firstEnable()) {
            results += new StringBuilder("<a href=\"javascript:").append(url).append("\" onclick=\"document.").append(name).append(".").
                    append(paginationActionTag).append(
                            ".value='").append(Pagination.firstAction).append(
                            "';\"").toString();
            // Target, styles and event handlers from the inherited link attributes are appended in
            // the same way to all five links.
            if (this.target != null) {
                results += " target=\"";
                results += this.target;
                results += "\"";
            }
            results += prepareStyles();
            results += prepareEventHandlers();
            results += ">";
            results +=firstValue;
            results += "</a>&nbsp";
        } else {
            results += firstValue;
            results += "&nbsp";
        }

        // Same pattern with nextAction; next is emitted before previous, so the page shows first,
        // next, previous, last.
        if (pagination.nextEnable()) {
            results += new StringBuilder("<a href=\"javascript:").append(url).append("\" onclick=\"document.").append(name).append(".").
                    append(paginationActionTag).append(
                            ".value='").append(Pagination.nextAction).append(
                            "';\"").toString();
            if (this.target != null) {
                results += " target=\"";
                results += this.target;
                results += "\"";
            }
            results += prepareStyles();
            results += prepareEventHandlers();
            results += ">";
            results += nextValue;
            results += "</a>";
            results += "&nbsp";
        } else {
            results += nextValue;
            results += "&nbsp";
        }

        // Same pattern, setting previoAction when the bean allows a step back.
        if (pagination.previoEnable()) {
            results += new StringBuilder("<a href=\"javascript:").append(url).append("\" onclick=\"document.").append(name).append(".").
                    append(paginationActionTag).append(
                            ".value='").append(Pagination.previoAction).append(
                            "';\"").toString();
            if (this.target != null) {
                results += " target=\"";
                results += this.target;
                results += "\"";
            }
            results += prepareStyles();
            results += prepareEventHandlers();
            results += ">";
            results += previoValue;
            results += "</a>";
            results += "&nbsp";
        } else {
            results += previoValue;
            results += "&nbsp";
        }

        // Same pattern, setting lastAction when the bean allows a jump to the end.
        if (pagination.lastEnable()) {
            results += new StringBuilder("<a href=\"javascript:").append(url).append("\" onclick=\"document.").append(name).append(".").
                    append(paginationActionTag).append(
                            ".value='").append(Pagination.lastAction).append(
                            "';\"").toString();
            if (this.target != null) {
                results += " target=\"";
                results += this.target;
                results += "\"";
            }
            results += prepareStyles();
            results += prepareEventHandlers();
            results += ">";
            results += lastValue;
            results += "</a>";
            results += "&nbsp";
        } else {
            results += lastValue;
            results += "&nbsp";
        }

        // The go-to link is always active and reads the visible text box whose id is pageSelect
        // followed by "1". If the box is empty, it alerts and returns false, which cancels the
        // javascript href so nothing is submitted. Otherwise it sets gotoPageAction and copies the
        // typed number into the hidden pageSelect input before the href submits the form.
        results += new StringBuilder("<a href=\"javascript:").append(url).append("\" onclick=\"if(document.getElementById('").
                append(Pagination.pageSelect).append("1')").append(".value==''){ alert('").append(getPaginame()).
                append("号必须输入');return false;} else {document.").
                append(name).append(".").append(paginationActionTag).
                append(".value='").append(Pagination.gotoPageAction).append(
                        "'; document.").append(name).append(".").append(Pagination.pageSelect)
                .append(".value=document.getElementById('").
                append(Pagination.pageSelect).append("1')").append(".value }\"").
                toString();
        if (this.target != null) {
            results += " target=\"";
            results += this.target;
            results += "\"";
        }
        results += prepareStyles();
        results += prepareEventHandlers();
        results += ">";
        results += gotoPage1;
        results += "</a>";
        // The visible box gets a name and id with the suffix "1" so it is distinct from the hidden
        // pageSelect input that the script created.
        results += "<input type=text size='4' id='" +
                   Pagination.pageSelect + "1' name='" +
                   Pagination.pageSelect + "1' value=''/>&nbsp";
        results += "</td></tr></table>";
        // One write puts the whole bar into the response at the tag's position.
        ResponseUtils.write(pageContext, results.toString());

        // Clean up and release resources
        this.text = null;

        // Control processing for this request
        return (EVAL_BODY_BUFFERED);

    }
    /**
     * Continue processing this page.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doAfterBody() throws JspException {

        // Only non-blank body text replaces text; a whitespace-only body leaves it unchanged.
        if (bodyContent != null) {
            String value = bodyContent.getString().trim();
            if (value.length() > 0) {
                text = value;
            }
        }

        // One pass over the body is enough; this class never writes the buffered body out, so the
        // body only supplies text.
        return (SKIP_BODY);

    }
    /**
     * Continue evaluating the rest of the page.
     */
    public int doEndTag()
            throws JspException {

        // Does not call the inherited end processing; the bar was already written in doStartTag,
        // so the page simply continues.
        return EVAL_PAGE;

    }
    /**
     * Release all allocated resources for this tag.
     */
    public void release() {

        // Clears inherited state first, then this class's own copies of the link attributes.
        // Labels, paginame and their flags are left as they are.
        super.release();

        anchor = null;
        forward = null;
        href = null;
        linkName = null;
        name = null;
        page = null;
        paramId = null;
        paramName = null;
        paramProperty = null;
        paramScope = null;
        property = null;
        scope = null;
        target = null;
        text = null;
        transaction = false;

    }
    /**
     * Read by extendProcess at each start.
     */
    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getNameId() {
        return nameId;
    }

    /**
     * Read by extendProcess at each start; the attribute it names supplies the prefix for
     * property.
     */
    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyId() {
        return propertyId;
    }


    // Overrides name and prefixes property from request attributes named by nameId / propertyId.
    private void extendProcess() throws
            JspException {
        // Example: if propertyId names an attribute holding "order" and property is "pager",
        // property becomes "order.pager". name is replaced whole by its attribute. A null id or an
        // absent attribute leaves the field unchanged. Each attribute is cast to String, so a
        // non-string value throws ClassCastException.
        String propertyTemp = null;
        String nameTemp = null;
        if (propertyId != null) {
            propertyTemp = (String)pageContext.getRequest().getAttribute(
                    propertyId);
        }
        if (nameId != null) {
            nameTemp = (String)pageContext.getRequest().getAttribute(nameId);
        }

        if (propertyTemp != null) {
            property = new StringBuilder(propertyTemp).append(".").append(property).
                    toString();

        }
        if (nameTemp != null) {
            name = nameTemp;
        }

    }

    /**
     * Marks the label as explicit so doStartTag no longer rebuilds it from paginame.
     */
    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
        firstValueSet = true;
    }

    public String getFirstValue() {
        return firstValue;
    }

    /**
     * Marks the next label as explicit in the same way.
     */
    public void setNextValue(String nextValue) {
        this.nextValue = nextValue;
        nextValueSet = true;
    }

    public String getNextValue() {
        return nextValue;
    }

    /**
     * Marks the previous label as explicit in the same way.
     */
    public void setPrevioValue(String previoValue) {
        this.previoValue = previoValue;
        previoValueSet = true;
    }

    public String getPrevioValue() {
        return previoValue;
    }

    /**
     * Marks the last label as explicit in the same way.
     */
    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
        lastValueSet = true;
    }

    public String getLastValue() {
        return lastValue;
    }


}
