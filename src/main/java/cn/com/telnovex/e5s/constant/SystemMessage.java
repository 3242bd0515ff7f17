/*
 * Exposes the inherited members of the frame SystemMessage under this package; final blocks
 * subclassing.
 */
package cn.com.telnovex.e5s.constant;

public final class SystemMessage extends
        cn.com.telnovex.frame.constant.SystemMessage {
}
