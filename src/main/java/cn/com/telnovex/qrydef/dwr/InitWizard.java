/*
 * Resets the wizard form cached in the session, replacing an existing qryWizardForm with a new
 * empty one.
 */
package cn.com.telnovex.qrydef.dwr;

import cn.com.telnovex.qrydef.actionform.qrydef.QryWizardForm;

import javax.servlet.http.HttpSession;

public class InitWizard {


	public void initWizard(HttpSession session){
		// When no form is stored, the session is left unchanged.
		Object formbean = session.getAttribute("qryWizardForm");
		if(formbean != null){//去掉formbean的缓存
			session.setAttribute("qryWizardForm",new QryWizardForm());
		}

	}
}
