package cn.com.telnovex.frame.constant;

/**
 * System message constants; the e5s SystemMessage extends it.
 */
public class SystemMessage {
}
