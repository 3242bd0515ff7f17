/*
 * Describes one kind of code table by a short type key and the display labels for its id and name
 * fields. Passing a key to the constructor runs initCodeType, which fills the labels; the is*
 * predicates compare the stored key to each constant, and the static getters and getAllCodeType
 * build fresh instances from the constants. An instance keeps its key and labels after
 * construction, since initCodeType is private and no setters exist.
 */
package cn.com.telnovex.e5s.param.mdi.code.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

public class CodeType extends ObjectValue{
  //代码表
  // 剂型代码
  public static final String MedicalTypeCode = "mtcd";
  // 收费代码
  public static final String ChargeCode = "cgcd";
  // 考核项目
  public static final String CheckItem = "ckim";
  // 医院级别代码
  public static final String HospLeveCode = "hplev";
  // 结算项目代码
  public static final String SettleItem = "smim";
  // 发票项目代码
  public static final String InvoiceItem = "ivim";
  //病名代码
  public static final String SickTypeCode = "sktp";

  //药理分类
  public static final String DrugClass = "dgc";
  //医院科室代码
  public static final String HpOfficeCode = "hpofecd";
  // 现金报销目录
  public static final String CashWriteOut = "CashWriteOut";
  /**
   * codeTypeId always equals codeType once a key is given; both stay empty under the no-argument
   * constructor.
   */
  private String codeTypeId = "";
  private String codeTypeDesc = "";
  private String codeIdDesc = "";
  private String codeNameDesc = "";

  /**
   * Filled only for check items (the first two) and settle items (the third); every other type
   * keeps the empty string.
   */
  private String validFlagDesc = "";
  private String standScoreDesc = "";
  private String belongSettleItemDesc = "";



  /**
   * The raw key compared by every is* predicate; when it is empty, as under the no-argument
   * constructor, each predicate returns false.
   */
  private String codeType = "";

  public CodeType() {
  }
  public CodeType(String codeType) {
    initCodeType(codeType);
  }
  /**
   * Matches the key against each constant in turn with case-sensitive equals; the first match sets
   * the type, id and name labels. An unknown key still becomes the stored key and id but gets
   * empty labels. A null key fails at the first equals call, so callers must pass a non-null key.
   */
  private void initCodeType(String strCodeType) {
    codeType = strCodeType;
    codeTypeId = codeType;
    if (strCodeType.equals(MedicalTypeCode)) {
      codeTypeDesc = "剂型代码";
      codeIdDesc = "剂型代码：";
      codeNameDesc = "剂型名称：";
    }
    else if (strCodeType.equals(ChargeCode)) {
      codeTypeDesc = "费用代码";
      codeIdDesc = "费用代码：";
      codeNameDesc = "费用名称：";
    }
    else if (strCodeType.equals(CheckItem)) {
      codeTypeDesc = "考核项目";
      codeIdDesc = "考核项目代码：";
      codeNameDesc = "考核项目名称：";
      validFlagDesc = "有效标志：";
      standScoreDesc = "标准分：";
    }

    else if (strCodeType.equals(HospLeveCode)) {
      codeTypeDesc = "医院级别代码";
      codeIdDesc = "医院级别代码：";
      codeNameDesc = "医院级别名称：";

    }
    else if (strCodeType.equals(SettleItem)) {
      codeTypeDesc = "结算项目";
      codeIdDesc = "结算项目代码：";
      codeNameDesc = "结算项目名称：";
      belongSettleItemDesc = "所属发票项目：";
    }
    else if (strCodeType.equals(InvoiceItem)) {
      codeTypeDesc = "发票项目";
      codeIdDesc = "发票项目代码：";
      codeNameDesc = "发票项目名称：";
    }
    else if (strCodeType.equals(SickTypeCode)) {
      codeTypeDesc = "病种代码";
      codeIdDesc = "病名代码：";
      codeNameDesc = "病名名称：";
    }
    else if (strCodeType.equals(DrugClass)){
      codeTypeDesc = "药理分类";
      codeIdDesc = "药理分类代码：";
      codeNameDesc = "药理分类名称：";
    }else if(strCodeType.equals(HpOfficeCode)){
        codeTypeDesc = "医院科室代码";
        codeIdDesc = "医院科室代码：";
        codeNameDesc = "医院科室名称：";
    }else if (strCodeType.equals(CashWriteOut)) {
      codeTypeDesc = "现金报销目录";
      codeIdDesc = "现金报销目录代码：";
      codeNameDesc = "现金报销目录名称：";
    }

    else {
      codeTypeDesc = "";
      codeIdDesc = "";
      codeNameDesc = "";
    }
  }

  /**
   * Each predicate compares the stored key with one constant, and the ten constants are distinct
   * strings, so at most one predicate is true for a given instance.
   */
  public boolean isMedicalTypeCode() {
    if (this.codeType.equals(MedicalTypeCode))
      return true;
    else
      return false;

  }

  public boolean isChargeCode() {
    if (this.codeType.equals(ChargeCode))
      return true;
    else
      return false;
  }
  public boolean isDrugClass(){
      if (this.codeType.equals(DrugClass))
          return true;
      else
          return false;
  }

  public boolean isHospLeveCode() {
    if (this.codeType.equals(HospLeveCode))
      return true;
    else
      return false;
  }

  public boolean isSettleItem() {
    if (this.codeType.equals(SettleItem))
      return true;
    else
      return false;
  }
  public boolean isSickTypeCode(){
    if (this.codeType.equals(SickTypeCode))
      return true;
    else
      return false;
  }


  public boolean isInvoiceItem() {
    if (this.codeType.equals(InvoiceItem))
      return true;
    else
      return false;
  }

  public boolean isCheckItem() {
    if (this.codeType.equals(CheckItem))
      return true;
    else
      return false;
   }

   //医院科室代码
   public boolean isHpOffice(){
       // Reads the static HpOfficeCode through this; the result is the same as naming the class.
       if (this.codeType.equals(this.HpOfficeCode))
           return true;
       else
           return false;
   }


   public boolean isCashWriteOut() {
     if (this.codeType.equals(CashWriteOut))
       return true;
     else
       return false;
   }

   //取值
  public static CodeType getMedicalTypeCode() {
    // A new instance is built on every call to each of these static getters, so two calls never
    // return the same object.
    CodeType codeType = new CodeType(MedicalTypeCode);
    return codeType;
  }

  public static CodeType getChargeCode() {
    CodeType codeType = new CodeType(ChargeCode);
    return codeType;
  }

  public static CodeType getCheckItem() {
    CodeType codeType = new CodeType(CheckItem);
    return codeType;
  }

  public static CodeType getHospLeveCode() {
    CodeType codeType = new CodeType(HospLeveCode);
    return codeType;
  }

  public static CodeType getSettleItem() {
    CodeType codeType = new CodeType(SettleItem);
    return codeType;
  }

  public static CodeType getInvoiceItem() {
    CodeType codeType = new CodeType(InvoiceItem);
    return codeType;
  }
  public static CodeType getSickTypeCode() {
    CodeType codeType = new CodeType(SickTypeCode);
    return codeType;
  } 
  public static CodeType getDrugClass() {
      CodeType codeType = new CodeType(DrugClass);
      return codeType;
  }
  public static CodeType getHpOfficeCode() {
      CodeType codeType = new CodeType(HpOfficeCode);
      return codeType;
  }
  public static CodeType getCashWriteOut() {
    CodeType codeType = new CodeType(CashWriteOut);
    return codeType;
  }
  /**
   * Returns this instance itself, so callers reading a codeType property get the object, not its
   * key string.
   */
  public CodeType getCodeType(){
    return this;
  }
  /**
   * Builds one instance per constant, ten in all, in the order the constants are declared; the
   * returned list is what callers receive.
   */
  public static ArrayList getAllCodeType(){
    ArrayList arrayList = new ArrayList();
    PaginationForm form = new PaginationForm();
    CodeType codeType = null;
    codeType = new CodeType(MedicalTypeCode);
    arrayList.add(codeType);
    codeType = new CodeType(ChargeCode);
    arrayList.add(codeType);
    codeType = new CodeType(CheckItem);
    arrayList.add(codeType);
    codeType = new CodeType(HospLeveCode);
    arrayList.add(codeType);
    codeType = new CodeType(SettleItem);
    arrayList.add(codeType);
    codeType = new CodeType(InvoiceItem);
    arrayList.add(codeType);
    codeType = new CodeType(SickTypeCode);
    arrayList.add(codeType);
    codeType = new CodeType(DrugClass);
    arrayList.add(codeType);
    codeType = new CodeType(HpOfficeCode);
    arrayList.add(codeType);
    codeType = new CodeType(CashWriteOut);
    arrayList.add(codeType);
    form.setList(arrayList);
    return arrayList;
  }
  /**
   * Label getters return empty strings for types whose branch in initCodeType did not set them,
   * never null.
   */
  public String getCodeIdDesc() {
    return codeIdDesc;
  }
  public String getCodeNameDesc() {
    return codeNameDesc;
  }
  public String getCodeTypeDesc() {
    return codeTypeDesc;
  }
  public String getCodeTypeId() {
    return codeTypeId;
  }
  public String getBelongSettleItemDesc() {
    return belongSettleItemDesc;
  }
  public String getStandScoreDesc() {
    return standScoreDesc;
  }
  public String getValidFlagDesc() {
    return validFlagDesc;
  }
  /**
   * Calls getAllCodeType and discards the result, so running the class only exercises construction
   * of every type.
   */
  public static void main(String[] argv){
    getAllCodeType();
  }


}
