/*
 * Reads text resources from the classpath through JarUtil and returns them for inclusion in a
 * page, optionally wrapped in a script element. A page-scope attribute keyed by the resource path
 * records each resource already returned. A second request on the same page then yields an empty
 * string unless allowRepeat is true. loadJSFromClasspath builds on loadTxtResourceFromClasspath,
 * while loadResourceFromClasspath does the same work with its own key.
 */
package cn.com.telnovex.utility.taglib.util;

import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 标签资源文件处理公用方法类
 *
 */

public class TagResUtil {
    private static Log log = LogFactory.getLog(TagResUtil.class);
    private static String scriptSavePath = "/js/tmp/";//要保存的地址
    /**
     * 从Classpath中导入JS
     * @param resPath  js文件所在路径，如：com/telnovex/xxx.js
     * @param resName  js文件名
     * @return
     */
    public static String loadResourceFromClasspath(PageContext pageContext,String resPath,String resName,boolean allowRepeat) { 
        boolean initScript = false;
        // The page attribute key is resPath + "/" + resName as given, with no collapsing of
        // doubled slashes.
        Boolean scriptFlag = (Boolean)pageContext.getAttribute(resPath + "/" + resName);
        if (scriptFlag != null)
            initScript = scriptFlag.booleanValue();
        
        //当前页面已导入过此资源且不允许重复导入时，不再导入
        if (initScript && !allowRepeat)
            return "";
        String script =  JarUtil.getTextFromJar(resPath + "/" + resName,TagResUtil.class);
        // Null or blank text is returned as is and the page is not marked, so a later call will
        // try again.
        if (script == null || script.trim().equals(""))
            return script;
        else {
            script = "<script language=\"javascript\" type=\"text/javascript\">\n" + script +
            "\n</script>";
            pageContext.setAttribute(resPath + "/" + resName,new Boolean(true));
        }
        return script;
    }
    /**
     * 从Classpath中导入文本文件(js,css,xml,htm...etc)
     */
    public static String loadTxtResourceFromClasspath(PageContext pageContext,String resPath,String resName,boolean allowRepeat){
    	boolean loaded = false;
    	String resFullName = resPath + "/" + resName;
    	// Collapses doubled slashes, so path "js/" and name "a.js" give the key and lookup path
    	// "js/a.js".
    	resFullName = resFullName.replaceAll("//","/");
    	Boolean loadedFlag = (Boolean)pageContext.getAttribute(resFullName);
    	if (loadedFlag != null){
            loaded = loadedFlag.booleanValue();
    	}
        
        //当前页面已导入过此文件且不允许重复导入时，不再导入
        if (loaded && !allowRepeat){
        	return "";
        }
        log.debug("Resource path: " + resFullName);
        String script =  JarUtil.getTextFromJar(resFullName,TagResUtil.class);
        // Only non-blank text marks the page as loaded.
        if (script != null && !script.trim().equals("")) {
            pageContext.setAttribute(resFullName,new Boolean(true));
        }
        return script;    
    }
    /**
     * 从Classpath中导入JS
     * @param resPath  js文件所在路径，如：com/telnovex/xxx.js
     * @param resName  js文件名
     * @return
     */
    public static String loadJSFromClasspath(PageContext pageContext,String resPath,String resName,boolean allowRepeat) { 
        String script = loadTxtResourceFromClasspath(pageContext,resPath,resName,allowRepeat);
        // Wrapping is applied after the load, so the once-per-page rule is decided by the
        // plain-text key shared with loadTxtResourceFromClasspath.
        if (script == null || script.trim().equals(""))
            return script;
        else {
        script = "<script language=\"javascript\" type=\"text/javascript\">\n" + script +
        "\n</script>";
        }
        return script;
    }

	private static void saveTxtResourceToDisk(String path, String fileName, String resource) {
	}
}
