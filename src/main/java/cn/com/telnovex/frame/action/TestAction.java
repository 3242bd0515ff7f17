/*
 * Struts action that calls the "Test" facade: it looks up the home through the HomeFactory
 * singleton and the configured XML path, creates a bean, and passes it a TransInfoView with an
 * empty map. It then copies the returned "list" entry into the form's list form before forwarding
 * to "b_005".
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.frame.busirealization.facade.Test;
import cn.com.telnovex.frame.busirealization.facade.TestHome;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.test.testForm;
import cn.com.telnovex.frame.utility.HomeFactory;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.struts.action.ActionBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestAction extends ActionBase
{

    /**
     * Registered under the BaseAction category name, so its log level follows that category rather
     * than this class.
     */
    private transient Category cat = Category
        .getInstance("cn.com.telnovex.frame.action.BaseAction");

    /**
     * Method performIt 具体操作实现
     *
     * @param anActionMapping
     * @param anActionForm
     * @param aHttpServletRequest
     * @param aHttpServletResponse
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     * @return
     */
    public ActionForward performIt(ActionMapping anActionMapping,
        ActionForm anActionForm,
        HttpServletRequest aHttpServletRequest,
        HttpServletResponse aHttpServletResponse)
        throws ServletException, IOException
    {
        TransInfoView tv = new TransInfoView();
        HashMap hm = new HashMap();
         // The map starts empty; the facade fills it and the action reads its results from it.
         tv.setFormHM(hm);
         testForm myForm = (testForm) anActionForm;

        try
        {
            HomeFactory home = HomeFactory.getSingleton();
            TestHome currentHome = (TestHome) home.lookupHome("Test",
                    SystemConfig.getXmlPath());
            Test test = currentHome.create();
            tv = test.execute(tv);
            // Results are read from the returned view, not from the map created above.
            hm = tv.getFormHM();
            ArrayList list = (ArrayList)hm.get("list");
            // A missing "list" entry stores null in the list form; a value of another type raises
            // ClassCastException, which the catch wraps in ServletException.
            myForm.getListForm().setList(list);
        }
        catch (Exception e)
        {
            // Failures are printed and passed to the caller, so the forward below is not taken.
            e.printStackTrace();
            throw new ServletException(e);
        }

        return anActionMapping.findForward("b_005");
    }
}
