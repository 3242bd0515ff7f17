package cn.com.telnovex.e5s.utility;

/**
 *
 *身份证编码检验码生成
 *
 */
public class PersonCodeManager{
 
  private int codeOne=9;//校验码生成条件
  private int[] code=new int[8];//用于计算检验码数组
  private int[] verifyCode={3,7,9,10,5,8,4,2}; //DI(i)分量数组
  private String bodyCode;  
  /**
   * 输入七位号码
   * @param bodyCode
   */
  public PersonCodeManager(String bodyCode)
  {
   // The output keeps a leading 9 and the trimmed input. Digits are loaded only for exactly
   // seven trimmed characters, and a non-digit throws NumberFormatException.
   bodyCode=bodyCode.trim();   
   this.bodyCode=String.valueOf(codeOne).concat(bodyCode);
   if(bodyCode.length()==7)
   {
    code[0]=codeOne; 
    for(int i=0;i<7;i++)
    {
     Integer codeInteger=new Integer(bodyCode.substring(i,i+1));
     code[i+1]=codeInteger;     
    }
   }
  }
  public String getPersonCode()   
  {
   if(code[0]==0)
   {
    //号码长度无效时返回空
    return null;
   }
   else
   {
    int codeSum=0;
    for(int i=0;i<8;i++)
    {
     codeSum+=(code[i]*verifyCode[i]);
    }
    // Modulo 11 leaves 0-10. For digits 1234567 the weighted sum is 180, and
    // 180 % 11 = 4, giving "912345677".
    codeSum=codeSum%11;
   String personCode;
   if(codeSum==1)
    personCode=bodyCode.concat("X");
   else if(codeSum==0)
   personCode=bodyCode.concat("0");
   else
   personCode=bodyCode.concat(String.valueOf(11-codeSum));
   // Each call returns bodyCode with one check character appended.
   return personCode;
   }
  }
}
