/*
 * Abstract serializable service whose execute maps a code type and an ExecuteQueryForm to a
 * string, possibly throwing GeneralException.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.frame.exception.GeneralException;

import java.io.Serializable;

public abstract class ccService  implements Serializable {

	abstract public String execute(String codetype,ExecuteQueryForm form) throws GeneralException;
}
