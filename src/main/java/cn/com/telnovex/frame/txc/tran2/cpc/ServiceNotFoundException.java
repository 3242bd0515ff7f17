/*
 * Checked exception for a service id that has no workflow configuration; its message carries code
 * OTP-TX001 and the id as given, so a null id prints as "null".
 */
package cn.com.telnovex.frame.txc.tran2.cpc;

/**
 * 
 * @see :服务无法找到异常机制
 */
public class ServiceNotFoundException extends Exception {
    
    public ServiceNotFoundException(String serviceid){
        super("OTP-TX001:service not found '" + serviceid + "',please check your configuration.");
    }
}
