package cn.com.telnovex.e5s.constant;

/**业务信息类
 */
public final class BusinessMessage {
}
