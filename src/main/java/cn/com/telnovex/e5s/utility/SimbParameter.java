/*
 * Reads named settings through ParameterAccess.getSimpleParameter and hands each one back as the
 * stored text, or parsed to a double or an int. Every getter follows the same steps. It fetches by
 * a fixed key, or by a key that InitString builds from a fixed prefix and a caller's suffix. It
 * parses the value if it is numeric, and it sends any exception from the fetch or the parse to
 * GeneralExceptionHandler.Handle, rethrowing the exception that Handle returns. The class has no
 * fields, so the getters are independent and can be called in any order on any instance.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ParameterAccess;

public class SimbParameter {

    //声明期起始日期
    public String getYearDeclareStartMonth() throws GeneralException {
        try {
            // The value is returned unparsed, so callers get whatever text is stored under
            // DeclareStartMonth and must read its format themselves.
            String paraString = ParameterAccess.getSimpleParameter("DeclareStartMonth");
            return paraString;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            // Handle is called statically and its result is what leaves the method, so every
            // failure in the try block, checked or unchecked, reaches the caller through it.
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    //声明期截止日期
    public String getYearDeclareEndMonth() throws GeneralException {
        try {
            // Paired with DeclareStartMonth above; the two values are read separately and are not
            // compared with each other here.
            String paraString = ParameterAccess.getSimpleParameter("DeclareEndMonth");
            return paraString;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    //卡折申请表有效期时间
    public String getRegisterCardUsefulLife() throws GeneralException {
        try {
            // The key is RegisterTimeLimit, and its text is passed back without any conversion to
            // a number or a date.
            String paraString = ParameterAccess.getSimpleParameter("RegisterTimeLimit");
            return paraString;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    //出勤算缴费工资的计算方式
    public String getWageCalculateMethod() throws GeneralException {
        try {
            // Looked up under OfPlayCountMeans and returned as text, leaving callers to map that
            // text to a calculation rule.
            String paraString = ParameterAccess.getSimpleParameter("OfPlayCountMeans");
            return paraString;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
    
     // 取参数 不申报的百分比
    public double getNotDeclareWageStartParameter() throws GeneralException {
        try {
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter("NoDeclarePercent");
            // Double.parseDouble trims surrounding whitespace, so " 0.6 " gives 0.6. Text that is
            // not a number, or is empty, raises NumberFormatException, a null raises
            // NullPointerException, and both go to Handle in the catch below.
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
   
     //工资申报类型
    public String getWageDeclareType() throws GeneralException{
         try {
            // Stored under SalaryDeclareMode and returned as text, like the other string getters
            // in this class.
            String paraString = ParameterAccess.getSimpleParameter("SalaryDeclareMode");
            return paraString;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
    
     // 取参数 社会平均工资
    public double getSocialWage() throws GeneralException {
        try {
            double parameter;
            // The key AverageWage is separate from AverageWage_org, which getGovWage reads, so the
            // two averages can hold different values.
            String paraString = ParameterAccess.getSimpleParameter("AverageWage");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
    
    // 取参数 缴费基数区间 下限
    public double getWageLowerLimit() throws GeneralException {
        try {
            double parameter;
            // The lower bound is read on its own, and HighestWagePercent is read separately by
            // getWageUpperLimit. Their order is not checked here.
            String paraString = ParameterAccess.getSimpleParameter("LowestWagePercent");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }  
    
    // 取参数 缴费基数区间 上限
    public double getWageUpperLimit() throws GeneralException {
        try {
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter("HighestWagePercent");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
    
    //取参数 工伤处理比例
    public double getInjureDealPre() throws GeneralException {
        try {
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter("InjureDealPre");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
    
    //取参数 工伤处理辅助比例
    public double getInjureDealToolPre() throws GeneralException {
        try {
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter("InjureDealToolPre");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
    
    //拼接两个字符串，用于生成参数名
    public String InitString(String str1,String str2)
    {
    	String returnString;
    	
    	// String.concat throws NullPointerException if str2 is null, and the call on str1 does the
    	// same when str1 is null. For example, ("InjureOnceDealMonth", "3") gives
    	// "InjureOnceDealMonth3".
    	returnString=str1.concat(str2);
    	
    	return returnString;
    }
    
    //取参数 工伤一次性伤残补助月数，str 为参数名后缀
    public int getInjureOnceDealMonth(String str) throws GeneralException {
        try {
            // The key is built inside the try, so a NullPointerException from a null suffix is
            // also passed to Handle. Each distinct suffix needs its own stored parameter.
            String temp = InitString("InjureOnceDealMonth",str);
            int parameter;
            String paraString = ParameterAccess.getSimpleParameter(temp);
            // Unlike Double.parseDouble, Integer.parseInt does not trim, so " 12" fails, and so
            // does "12.0". Only plain integer text such as "12" parses.
            parameter = Integer.parseInt(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
   
    //取参数 获得个人工伤比例，str 为参数名后缀
    public double getInjureDealRetirePre(String str) throws GeneralException {
        try {
            // With suffix "A" the lookup key becomes "InjureDealRetirePreA", and the stored text
            // is parsed as a double.
            String temp = InitString("InjureDealRetirePre",str);
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter(temp);
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
    


    //获得职工全民个人账户记账比例
    public double getLifeAll() throws GeneralException {
        	try {
		 double parameter;
         // The keys LifeAll, LifeOne and LifeAment are each read on their own, and no total across
         // them is computed here.
         String paraString = ParameterAccess.getSimpleParameter("LifeAll");
	
		 parameter = Double.parseDouble(paraString);
		 return parameter;
	        } catch (Exception e) {
	            new GeneralExceptionHandler();
	            throw GeneralExceptionHandler.Handle(e);
	        }
    }  
    
    //获得职工统筹个人账户记账比例
    public double getLifeOne() throws GeneralException {
    	try {
	 double parameter;
     String paraString = ParameterAccess.getSimpleParameter("LifeOne");

	 parameter = Double.parseDouble(paraString);
	 return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    } 

    //获得统筹金划入的比例
    public double getLifeAment() throws GeneralException {
        	try {
		 double parameter;
         String paraString = ParameterAccess.getSimpleParameter("LifeAment");
		 parameter = Double.parseDouble(paraString);
		 return parameter;
	        } catch (Exception e) {
	            new GeneralExceptionHandler();
	            throw GeneralExceptionHandler.Handle(e);
	        }
    }  

    //获取统筹单位平均工资
    public double getGovWage() throws GeneralException {
    	try {
			 double parameter;
	         // The key carries the _org suffix, which keeps it apart from the AverageWage value
	         // that getSocialWage returns.
	         String paraString = ParameterAccess.getSimpleParameter("AverageWage_org");
	    	 
			 parameter = Double.parseDouble(paraString);
	 
			 return parameter;
    	} 
    	catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }  
    
    //获取最低生活费标准
     public double getLowestWage() throws GeneralException {
    	try {
			double parameter;
	     	// The key is MinSalary, and the value is parsed as a double, so decimal amounts are
	     	// accepted.
	     	String paraString = ParameterAccess.getSimpleParameter("MinSalary");
		    parameter = Double.parseDouble(paraString);
		    return parameter;
    	} catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }    
     
     //失业人员死亡抚恤月数
     public int getDeathAlmsMonth() throws GeneralException {
    	try {
			int parameter;
	     	String paraString = ParameterAccess.getSimpleParameter("JoblessDeathAlms");
		    // The month counts read by this getter and the two after it are parsed as ints, so
		    // they must be stored as whole numbers with no spaces.
		    parameter = Integer.parseInt(paraString);
		    return parameter;
    	} catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }      

     //失业人员死亡丧葬补助月数
     public int getDeathAlmsMonth2() throws GeneralException {
    	try {
			int parameter;
	     	String paraString = ParameterAccess.getSimpleParameter("JoblessDeathFuneral");
		    parameter = Integer.parseInt(paraString);
		    return parameter;
    	} catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }            
     
     //失业人员死亡后发放抚恤金期限
     public int getDeathPensionMonth() throws GeneralException {
    	try {
			int parameter;
	     	String paraString = ParameterAccess.getSimpleParameter("JoblessDeathPension");
		    parameter = Integer.parseInt(paraString);
		    return parameter;
    	} catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     

     //参保单位失业单位缴纳比率
     public double getJoblessPre() throws GeneralException {
    	try {
			double parameter;
	     	// JoblessRate is parsed as a double and returned exactly as stored, with no scaling
	     	// between a fraction and a percentage.
	     	String paraString = ParameterAccess.getSimpleParameter("JoblessRate");
		    parameter = Double.parseDouble(paraString);
		    return parameter;
    	} catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }     
}
