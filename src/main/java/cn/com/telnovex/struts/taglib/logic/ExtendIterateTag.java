package cn.com.telnovex.struts.taglib.logic;

import org.apache.struts.taglib.logic.IterateTag;

/**
 * The iterate tag that the input, link and field tags look for as their ancestor: Struts'
 * logic:iterate, whose id, property and index they read to name indexed fields.
 */
public class ExtendIterateTag extends IterateTag {
}
