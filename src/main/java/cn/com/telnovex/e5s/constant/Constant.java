/*
 * Interface fields are implicitly public static final. ACTIVE_USER and COMMON_USER are both "0",
 * so a code only has meaning together with its column.
 */
package cn.com.telnovex.e5s.constant;

public interface Constant {
    //规范wg_user表中isStock,isManager两列的值
    String ACTIVE_USER = "0";
    String LIMIT_USER = "1";
    String COMMON_USER = "0";
    String MANAGE_USER = "1";              
    //规范wg_operationlimit表中limittype列的值
    String ONLY_USE_USER = "0";
    String ONLY_GRANT_USER = "1";
    String USE_GRANT_USER = "2";
    
    //dataPartition
    String SECURE_DATAPARTITION ="0";  
    String GLOBAL_DATAPARTITION ="1";  
    
    //organ
    String INSURANCE_ORG="0";  
    String INSURANCE_BRANCH_ORG="1";  
    String OPERATION_ORG="2";  
}
