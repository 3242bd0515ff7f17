/*
 * Extends the basic code record with the two extra values an assessment item carries, an active
 * flag and a standard score, both set and read directly.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

public class CheckItemInfoView extends CodeInfoView {
    private String activeFlag;
    private double standScore;
    public CheckItemInfoView() {}
    public String getActiveFlag() {
        return activeFlag;
    }
    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }
    public void setStandScore(double standScore) {
        this.standScore = standScore;
    }
    public double getStandScore() {
        return standScore;
    }

}
