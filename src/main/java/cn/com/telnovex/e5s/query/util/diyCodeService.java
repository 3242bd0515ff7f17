/*
 * Abstract serializable service whose execute turns an ExecuteQueryForm into a Vector and may
 * throw GeneralException.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.frame.exception.GeneralException;

import java.io.Serializable;
import java.util.Vector;

public abstract class diyCodeService  implements Serializable {

	abstract public Vector execute(ExecuteQueryForm form) throws GeneralException;
}
