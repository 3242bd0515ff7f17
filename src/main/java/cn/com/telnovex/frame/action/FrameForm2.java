package cn.com.telnovex.frame.action;

import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Replaces the exact String-setter lookup of BaseForm with BeanUtils, which converts each String
 * value to the type of the named property.
 */
public abstract class FrameForm2 extends BaseForm
{
	/**
	 * For every entry of tranSPamaHM it sets the property of the same name on
	 * this form to the entry's value through BeanUtils.
	 * [Attention] please,don't put DateStyle Objects (from query service) into
	 * it, they would fail the String cast.
	 * 
	 */
	protected void ExecuteTranSPamaHM() {
		if (this.getTranSPamaHM() == null || this.getTranSPamaHM().size() == 0) {
			return;
		}
		Iterator it = this.getTranSPamaHM().keySet().iterator();
		while (it.hasNext()) {
			try {
				String property = (String) it.next();
				String value = (String) this.getTranSPamaHM().get(property);
				BeanUtils.setProperty(this, property, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
