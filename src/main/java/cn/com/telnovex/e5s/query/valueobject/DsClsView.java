/*
 * Serializable bean with the same four properties and defaults as BoxClsView. The two are
 * unrelated types, so moving data from one to the other means copying each field.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class DsClsView implements java.io.Serializable {
    // Fields

    private String clsId = "";

    private int clsnum = 0;

    private String clsName = "";

    /**
     * Starts empty, and nothing here checks that it names an existing clsId.
     */
    private String fatid = "";

    public DsClsView() {
    }

    public String getClsId() {
        return clsId;
    }

    public String getClsName() {
        return clsName;
    }

    public int getClsnum() {
        return clsnum;
    }

    public String getFatid() {
        return fatid;
    }

    public void setClsId(String clsId) {
        this.clsId = clsId;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public void setClsnum(int clsnum) {
        this.clsnum = clsnum;
    }

    public void setFatid(String fatid) {
        this.fatid = fatid;
    }
}
