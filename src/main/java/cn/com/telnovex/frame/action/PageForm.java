/*
 * Base form that carries the servlet request and response, client and web-server IP strings, and a
 * Pagination object that starts at 20 rows per page. Subclasses implement assembleFormHM and
 * separateFormHM to copy their own fields into and out of the form HashMap. The final assembleToHM
 * and separateFromHM wrap those hooks and also move the pagination object under the key
 * "PageObject". setPageSize and setShowAll change the current pagination object in place, and
 * formPreprocess and formPostprocess are empty hooks for subclasses.
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.commons.dao.taglib.Pagination;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: 分页控制表单抽象类</p>
 * <p>Description: 原来是用于控制分页的表单。可返回请求和应答域，因此可求取HttpSession类。要想使用它，则要继承它。主要用设置分页为showall方式。</p>
 */

public abstract class PageForm extends BaseForm
{
    private static Log log = LogFactory.getLog(PageForm.class);

    //  Request Object
    protected HttpServletRequest req = null;

    //  只需要传递request。业务应用不应访问request
    public HttpServletRequest getRequest()
    {
        return this.req;
    }

    // 只需要传递request。业务应用不应访问request
    public void setRequest(HttpServletRequest request)
    {
        this.req = request;
    }

    //  Response Object
    protected HttpServletResponse resp = null;

    //  暂时没有使用response
    public HttpServletResponse getResponse()
    {
        return this.resp;
    }

    //  暂时没有使用response
    public void setResponse(HttpServletResponse response)
    {
        this.resp = response;
    }

    //  分页控制对象
    protected Pagination pageObject = new Pagination(20);

    /**
     * Method setPageObject
     *
     * @param pageObject 分页对象
     */
    public void setPageObject(Pagination pageObject)
    {
        // separateFromHM calls this with the "PageObject" map entry, so an absent key leaves the
        // field null and later setPageSize or setShowAll calls throw NullPointerException.
        this.pageObject = pageObject;
    }

    /**
     * Method getPageObject
     *
     * @return Pagination 返回分页对象
     */
    public Pagination getPageObject()
    {
        return (this.pageObject);
    }

    /**
     * Method setPageSize 设置每页大小
     *
     * @param iSize 每页大小
     */
    protected void setPageSize(int iSize)
    {
        pageObject.setCountOfPage(iSize);
    }

    /**
     * Method setShowAll 设置是否全部显示
     *
     * @param iFlg 是否全部显示
     */
    protected void setShowAll(boolean iFlg)
    {
        pageObject.setShowAll(iFlg);
    }

    /**
     * 初始化表单HashMap中的分页对象。
     */
    public void initPageObject()
    {
        // This puts a new 20-row object into the map only; the pageObject field keeps its old
        // value until separateFromHM copies the map entry back.
        this.getFormHM().put("PageObject", new Pagination(20));
    }

    //  IP

    protected String clientIP = "";

    public void setClientIP(String s)
    {
        clientIP = s;
    }

    public String getClientIP()
    {
        return clientIP;
    }

    protected String WebServerIP = "";

    public void setWebServerIP(String s)
    {
        WebServerIP = s;
    }

    public String getWebServerIP()
    {
        return WebServerIP;
    }

    /**
     * Method assembleToHM 从Object中获得信息，放到formHM
     */
    public final void assembleToHM()
    {
        assembleFormHM();
        // Runs after the subclass hook, so any "PageObject" entry written by assembleFormHM is
        // replaced by the field.
        getFormHM().put("PageObject", pageObject);
    }

    /**
     * @本系统 业务表单的信息放到表单的HashMap中
     */
    public abstract void assembleFormHM();

    /**
     * Method separateFromHM 从HashMap放到Form对象
     */
    public final void separateFromHM()
    {
        separateFormHM();
        // Subclass fields are read first; the cast turns a missing entry into null but throws
        // ClassCastException for any non-Pagination value.
        setPageObject((Pagination) getFormHM().get("PageObject"));
    }

    /**
     * @本系统 业务表单的信息放从表单的HashMap切分出来，放到FormObject中
     */
    public abstract void separateFormHM();

    public void formPreprocess(HttpServletRequest request,
        HttpServletResponse response)
    {}

    public void formPostprocess(HttpServletRequest request,
        HttpServletResponse response)
    {}

}
