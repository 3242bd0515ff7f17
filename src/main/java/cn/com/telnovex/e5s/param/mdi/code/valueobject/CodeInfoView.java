/*
 * Base record for one code-table entry: an id, a name and the CodeType it belongs to, whose
 * predicates decide which kind of entry this is.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class CodeInfoView extends ObjectValue{
    protected String codeId;
    protected String codeName;
    protected CodeType codeType;
    public CodeInfoView() {
    }
    public String getCodeId() {
        return codeId;
    }
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
    public String getCodeName() {
        return codeName;
    }
    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }
    public CodeType getCodeType() {
        return codeType;
    }
    /**
     * True for every type except check items and settle items; like the two methods below, it
     * needs codeType set first, since it calls straight through to it.
     */
    public boolean isCodeInfoView(){
        boolean blnCodeInfo = codeType.isCheckItem() || codeType.isSettleItem();
        return !blnCodeInfo;
    }
    public boolean isCheckItem() {
       return codeType.isCheckItem();
    }
    public boolean isSettleItem() {
       return codeType.isSettleItem();
    }
    /**
     * For codeId 01 and codeName X this yields 代码:01 名称:X.
     */
    public String getCodeDescr() {
        return "代码:"+codeId+" 名称:"+codeName;
    }
}
