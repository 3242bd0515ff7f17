/*
 * Carries one tree definition row: its id, data-source class name, display name, icon folder, URL
 * and node-link flag. The fields are public and also reachable through getters and setters, and
 * all start as null.
 */
package cn.com.telnovex.tree;

public class TreeConfig {
	
	public String TREEID;
	public String TREEDSCLASS;
	public String TREENAME;
	public String ICONFOLDER;
	public String URL;
	public String ISNODELINK;

	
	public String getICONFOLDER() {
		return ICONFOLDER;
	}

	public void setICONFOLDER(String iconfolder) {
		ICONFOLDER = iconfolder;
	}

	public String getTREEDSCLASS() {
		return TREEDSCLASS;
	}

	public void setTREEDSCLASS(String treedsclass) {
		TREEDSCLASS = treedsclass;
	}

	public String getTREEID() {
		return TREEID;
	}

	public void setTREEID(String treeid) {
		TREEID = treeid;
	}

	public String getTREENAME() {
		return TREENAME;
	}

	public void setTREENAME(String treename) {
		TREENAME = treename;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String url) {
		URL = url;
	}

	public String getISNODELINK() {
		return ISNODELINK;
	}

	public void setISNODELINK(String isnodelink) {
		ISNODELINK = isnodelink;
	}

}
