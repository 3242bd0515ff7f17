/*
 * Names shared keys for passing a hidden form, operation, returned object and forward targets
 * between actions and views; each value equals its field name.
 */
package cn.com.telnovex.e5s.constant;

public  final class ActionConstant {
    
    /**
     * hiden的formActionForm
     */
    public static String prevoidActionForm = "prevoidActionForm";

    /**
     * 可以同tiles搭配使用的forward
     */
    public static String returnForward = "returnForward";
     
    /**
     * hiden的operate
     */
    public static String  prevoidOperate = "prevoidOperate";
    
   
    /**
     * 返回的 对象
     */
    public static String returnObject= "returnObject";
     
    /**
     * 处理成功之后的action定向
     */
    public static String succedForward = "succedForward";
	

}
