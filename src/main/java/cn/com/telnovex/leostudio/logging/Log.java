package cn.com.telnovex.leostudio.logging;

/**
 * LeoStudio的日志接口，方法与commons-logging的Log相同。
 */
public interface Log extends org.apache.commons.logging.Log {
}
