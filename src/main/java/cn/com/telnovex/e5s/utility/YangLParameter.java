/*
 * Reads pension settings through ParameterAccess.getSimpleParameter and returns each one parsed as
 * a double. Each of the five getters fetches its own fixed key and converts the text with
 * Double.parseDouble. Any failure from the lookup or the parse goes to
 * GeneralExceptionHandler.Handle, and the exception it returns is rethrown. The class holds no
 * state, so the getters are independent and may be called in any order.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ParameterAccess;

/**
 * @description: 养老参数类
 */
public class YangLParameter {
     //退休管理模式退休人员交缴基数的百分比 
     //此参数是社会平均工资
    public double getRetiredTjj() throws GeneralException {
        try {
            double parameter;
            // The _corp key here and the _org key in getRetiredTjjGov are separate parameters, so
            // the two percentages can differ.
            String paraString = ParameterAccess.getSimpleParameter("RetiredTjj_corp");
            // Double.parseDouble accepts surrounding whitespace but raises NumberFormatException
            // for empty or non-numeric text, and that exception goes to Handle.
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
   
     //退休管理模式政府退休人员交缴基数的百分比 
     //此参数是统筹单位的社会平均工资
    public double getRetiredTjjGov() throws GeneralException {
    	 try {
             double parameter;
             String paraString = ParameterAccess.getSimpleParameter("RetiredTjj_org");
             parameter = Double.parseDouble(paraString);
             return parameter;
         } catch (Exception e) {
             new GeneralExceptionHandler();
             throw GeneralExceptionHandler.Handle(e);
         }
	}
    
     //退休管理模式养老保险金
    public double getRetiredQybcylj() throws GeneralException {
        try {
            double parameter;
            // The key is RetiredQybcylj, and its text becomes the returned double without any
            // rounding or scaling.
            String paraString = ParameterAccess.getSimpleParameter("RetiredQybcylj");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

     //退休管理模式基础养老保险金比例1
    public double getRetiredJcyljbl1() throws GeneralException {
        try {
            double parameter;
            // The ratios RetiredJcyljbl1 and RetiredJcyljbl2 are read separately. Nothing here
            // combines them or requires them to sum to any total.
            String paraString = ParameterAccess.getSimpleParameter("RetiredJcyljbl1");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

     //退休管理模式基础养老保险金比例2
    public double getRetiredJcyljbl2() throws GeneralException {
        try {
            double parameter;
            String paraString = ParameterAccess.getSimpleParameter("RetiredJcyljbl2");
            parameter = Double.parseDouble(paraString);
            return parameter;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
