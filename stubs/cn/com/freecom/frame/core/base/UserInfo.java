/*
 * Stand-in for the freecom framework's UserInfo (outside code that no registry serves): the user a
 * DataManager works for. Its callers only hand it on, so it holds nothing of its own.
 */
package cn.com.freecom.frame.core.base;

import java.io.Serializable;

public class UserInfo implements Serializable {
}
