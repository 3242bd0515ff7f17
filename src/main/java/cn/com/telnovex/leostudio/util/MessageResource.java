/*
 * A single lookup: the message text for a key in a locale.
 */
package cn.com.telnovex.leostudio.util;

import java.util.Locale;

/**
 * 由MessageResourceFactory按配置创建的消息资源。
 */
public interface MessageResource {

	String getMessage(Locale locale, String key);
}
