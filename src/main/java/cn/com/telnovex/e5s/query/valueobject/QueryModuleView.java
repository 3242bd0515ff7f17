/*
 * Serializable bean describing a module by id, name, description, type, interface name and class
 * name, with one getter and one setter per field and no other logic.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class QueryModuleView implements Serializable{

    /**
     * Every field starts as the empty string, so a getter returns "" rather than null unless a
     * setter stores null.
     */
    private String moduleid = "";
    private String modulename = "";
    private String moduledesc = "";
    private String moduletype = "";
    private String interfacename = "";
    // class name
    private String classname = "";
    public String getClassname() {
        return classname;
    }
    public String getInterfacename() {
        return interfacename;
    }
    public String getModuledesc() {
        return moduledesc;
    }
    public String getModuleid() {
        return moduleid;
    }
    public String getModulename() {
        return modulename;
    }
    public String getModuletype() {
        return moduletype;
    }
    public void setClassname(String classname) {
        this.classname = classname;
    }
    public void setInterfacename(String interfacename) {
        this.interfacename = interfacename;
    }
    public void setModuledesc(String moduledesc) {
        this.moduledesc = moduledesc;
    }
    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }
    public void setModulename(String modulename) {
        this.modulename = modulename;
    }
    public void setModuletype(String moduletype) {
        this.moduletype = moduletype;
    }
	
}
