package cn.com.telnovex.frame.valueobject;

import java.io.Serializable;

/**
 * The organisation (department) of a command's request. The frame commands only create it.
 */
public class OrgView implements Serializable {
}
