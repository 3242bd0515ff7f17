package cn.com.telnovex.e5s.utility.valueobject;

import java.io.Serializable;

/**
 * Value object of one code, as UtilityMgrBean hands it between the code entity and its callers.
 */
public class CodeView implements Serializable {
}
