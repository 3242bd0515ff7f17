/*
 * Adds a drug class level string to the basic code record, stored and returned unchanged.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

public class DrugClassView extends CodeInfoView{
    private String drugClassLevel;
    public DrugClassView() {
    }

    public String getDrugClassLevel() {
    return drugClassLevel;
  }

  public void setDrugClassLevel(String drugClassLevel) {
    this.drugClassLevel = drugClassLevel;
  }

}
