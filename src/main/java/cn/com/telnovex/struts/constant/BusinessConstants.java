package cn.com.telnovex.struts.constant;

/**
 * 业务定义;
 */
public final class BusinessConstants
{
}
