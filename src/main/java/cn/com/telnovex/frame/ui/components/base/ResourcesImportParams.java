/*
 * Page settings ResourcesImport reads for its stylesheet and script URLs: context path, ajax path,
 * skin and the Struts switch.
 */
package cn.com.telnovex.frame.ui.components.base;

import cn.com.telnovex.frame.ui.components.Parameters;

public interface ResourcesImportParams extends Parameters {

	public String getOtpajaxPath();

	public String getSkin();

	public String getContextPath();

	public boolean isDebugJs();
	/**
     * 是否为Struts所用
     */
    public boolean isForStruts();
}
