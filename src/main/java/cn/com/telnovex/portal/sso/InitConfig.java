/*
 * Process-wide SSO settings kept in static fields, filled once by SSOFilter.init and read by
 * CookieBean, SSOFilter and SSOHelp. The setters are instance methods but write the statics, so
 * any instance changes the values every caller sees.
 */
package cn.com.telnovex.portal.sso;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class InitConfig {
	public static String DS_Name = null;
	public static String cookie_ticketid = null;
	public static String cookie_time = null;
	public static String cookie_Domain = null;
	public static String INITIAL_CONTEXT_FACTORY = null;
	public static List filterExclude = new ArrayList();
	public static int User_Count = 0;

	public void setDS_Name(String DS_Name) {
		this.DS_Name = DS_Name;
	}

	public void setCookie_ticketid(String cookie_ticketid) {
		this.cookie_ticketid = cookie_ticketid;
	}

	public void setCookie_time(String cookie_time) {
		this.cookie_time = cookie_time;
	}

	public void setCookie_Domain(String cookie_Domain) {
		this.cookie_Domain = cookie_Domain;
	}

	public void setINITIAL_CONTEXT_FACTORY(String INITIAL_CONTEXT_FACTORY) {
		this.INITIAL_CONTEXT_FACTORY = INITIAL_CONTEXT_FACTORY;
	}

	/**
	 * Appends to the existing list and never clears it, so a second call adds duplicates.
	 * StringTokenizer drops empty tokens: "/a;;/b" yields ["/a", "/b"]. SSOFilter.isExcludeURL
	 * compares against a lowercased path, so entries must be lowercase to match.
	 */
	public void setFilterExclude(String filterExcludeString) {
		if (filterExcludeString != null && !filterExcludeString.equals("")) {
			StringTokenizer st = new StringTokenizer(filterExcludeString, ";");
			while (st.hasMoreTokens()) {
				String aa = st.nextToken();
				filterExclude.add(aa);
			}
		}

	}

}
