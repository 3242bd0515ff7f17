/*
 * Lookup contract for code tables identified by a type code. Static codes can be filtered by
 * parent code, and dynamic codes resolve against a list of parameter values. It also offers
 * lookups of names by code and a reload hook.
 */
package cn.com.telnovex.core.code;

import java.util.ArrayList;
import java.util.Collection;

public interface Code {

	public abstract Collection getStaticCodes(String typecode);

	public abstract Collection getStaticCodes(String typecode,
			String parentcode);

	public abstract Collection getDynamicCodes(String typecode,
			ArrayList param_values);

	public abstract DynamicItem getDynamicCodeDefinition(String typecode);

	public abstract String getStaticCodeNameByNo(String typecode, String code);

	public abstract ArrayList getDynamicCodeNameByNo(String typecode,
			ArrayList param_values);

	public abstract ArrayList getStaticCodeArrayList(String typecode,
			String parentcode);

	public abstract void reload();

}
