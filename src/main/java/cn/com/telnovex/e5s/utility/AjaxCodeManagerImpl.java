/*
 * Implements the Code interface for AJAX lookups by passing a single-type static code request
 * through to CodeManager's shared table. getStaticCodes(String) is the only method that delegates;
 * most of the other operations throw UnsupportedOperationException.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.DynamicItem;

import java.util.ArrayList;
import java.util.Collection;

public class AjaxCodeManagerImpl
    implements Code
{

    public AjaxCodeManagerImpl()
    {
    }

    public Collection getDynamicCodes(String sql, ArrayList params)
    {
        throw new UnsupportedOperationException();
    }

    public ArrayList getStaticCodeArrayList(String codeType, String fatherNo)
    {
        throw new UnsupportedOperationException();
    }

    public DynamicItem getDynamicCodeDefinition(String codeType)
    {
        throw new UnsupportedOperationException();
    }

    public ArrayList getDynamicCodeNameByNo(String codeType, ArrayList codeNos)
    {
        throw new UnsupportedOperationException();
    }

    public String getStaticCodeNameByNo(String codeType, String codevalue)
    {
        return "this.is name";
    }

    public Collection getStaticCodes(String codeType)
    {
        // CodeManager.getCodes goes through CodeManager_Inner.getCodeTable, so the first call here
        // triggers the database and cache load.
        return CodeManager.getCodes(codeType);
    }

    public Collection getStaticCodes(String codeType, String fatherNo)
    {
        throw new UnsupportedOperationException();
    }

    public void reload()
    {
        throw new UnsupportedOperationException();
    }
}
