/*
 * Serializable definition of one input parameter of a report, together with the value entered for
 * it. Flags are kept as the strings "1" and "2", with meanings given in the field comments. Every
 * flag defaults to "2" except paramType, which defaults to "1". Getters and setters store and
 * return values as given, with no checking.
 */
package cn.com.telnovex.commons.report.valueobject;

import java.io.Serializable;

public class ParamOfInDefView implements Serializable {
    private String reportId="";//报表ID
    /**
     * Starts at 0 until a setter assigns the real position.
     */
    private int paramNumber=0;//参数编号
    private String paramName="";//参数名称
    private String paramType="1";//参数类型（1，数据库变量，2，操作系统变量）
    private String hasCode ="2";//参数是否有代码（1，有2，没有）
    private String codeType="2";//代码类型（1，参照代码，2，手工代码）
    /**
     * Stored as free text; nothing in this class checks it against the value.
     */
    private String paramFormat="";//参数录入格式（相应CallableStatement 的数据类型）
    private String defaultValue="";//参数的默认值
    private String isNeed="2";//是否必输项（1，是；2，否）
    /**
     * Defaults to "2", the same code as the other flags.
     */
    private String isSelectAll="2";//查询参数值可否不录入（进行模糊查询）
    private String isProParam="2";//是否是过程参数（1是；2否）
    /**
     * Defaults to 0; nothing here limits the length of value.
     */
    private int length=0;//参数长度
    /**
     * Starts as an empty string, so reading it before setValue gives "" rather than null; setValue
     * can still store null.
     */
    private String value = "";

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getHasCode() {
        return hasCode;
    }

    public void setHasCode(String hasCode) {
        this.hasCode = hasCode;
    }

    public String getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(String isNeed) {
        this.isNeed = isNeed;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getParamFormat() {
        return paramFormat;
    }

    public void setParamFormat(String paramFormat) {
        this.paramFormat = paramFormat;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public int getParamNumber() {
        return paramNumber;
    }

    public void setParamNumber(int paramNumber) {
        this.paramNumber = paramNumber;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getIsSelectAll() {
        return isSelectAll;
    }

    public void setIsSelectAll(String isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public String getIsProParam() {
        return isProParam;
    }

    public void setIsProParam(String isProParam) {
        this.isProParam = isProParam;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the value as given; no trimming or check against paramFormat or length is done.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
