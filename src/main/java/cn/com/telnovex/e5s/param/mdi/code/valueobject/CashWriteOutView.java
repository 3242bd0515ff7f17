/*
 * Holds one cash write-out catalog entry as a code record: its directory code and name go into the
 * inherited codeId and codeName, while the attribute type, per-pay proportion and settle item code
 * are kept in this class.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

public class CashWriteOutView extends CodeInfoView {
    private String attributeType;
    private String writeOutDirCode;
    private String writeOutDirName;
    private double proportionOfPerPay;
    private String settleItemCode;

    public CashWriteOutView() {
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }
    /**
     * Writes through to codeId, so getWriteOutDirCode and getCodeId always return the same value;
     * the directory name pair below works the same way with codeName.
     */
    public void setWriteOutDirCode(String writeOutDirCode) {
        setCodeId(writeOutDirCode);
    }
    public String getWriteOutDirCode() {
        return getCodeId();
    }
    public void setWriteOutDirName(String writeOutDirName) {
        setCodeName(writeOutDirName);
    }
    public String getWriteOutDirName() {
        return getCodeName();
    }

  public void setProportionOfPerPay(double proportionOfPerPay) {
    this.proportionOfPerPay = proportionOfPerPay;
  }

  public double getProportionOfPerPay() {
    return proportionOfPerPay;
  }

  public void setSettleItemCode(String settleItemCode) {
    this.settleItemCode = settleItemCode;
  }

  public String getSettleItemCode() {
    return settleItemCode;
  }

}
