/*
 * Implements the Code interface on top of the static code table kept by CodeManager. It supports
 * lookups by type, by type and father number, and name by code number, plus a reload. Each of
 * these fetches the CodeManager singleton and calls it. The dynamic-code methods and
 * getStaticCodeArrayList throw UnsupportedOperationException.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.DynamicItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 在静态代码表上进行的一次封装。
 *
 */
public class CodeImpl
    implements Code
{

    public CodeImpl()
    {
    }

    /**
     * 功能描述：重新加载静态代码
     */
    public void reload()
    {
        // Rebuilds the table from the database and the cache overlay, then replaces the shared
        // one. Every CodeManager user sees the new content afterwards.
        CodeManager.getInstance().reLoadCodeTable();

    }

    public DynamicItem getDynamicCodeDefinition(String codeType)
    {
        throw new UnsupportedOperationException();

    }

    public ArrayList getDynamicCodeNameByNo(String codeType, ArrayList codeNos)
    {
        throw new UnsupportedOperationException();

    }

    /**
     * 功能描述：从cache中根据codetype得到Code列表
     *
     * @param codeType
     *            code type
     * @return code list
     */
    public Collection getStaticCodes(String codeType)
    {

        CodeManager cm = CodeManager.getInstance();

        return cm.getCodes(codeType);
    }

    public Collection getStaticCodes(String codeType, String fatherNo)
    {
        CodeManager cm = CodeManager.getInstance();

        // Returns the codes of codeType whose father number equals fatherNo, as chosen by the
        // table's getSubCodeListByFather.
        return cm.getSubCodeListByFather(codeType, fatherNo);
    }

    public Collection getDynamicCodes(String sql, ArrayList params)
    {
        throw new UnsupportedOperationException();
    }

    public ArrayList getStaticCodeArrayList(String codeType, String fatherNo)
    {
        throw new UnsupportedOperationException();
    }

    public String getStaticCodeNameByNo(String codeType, String codeNo)
    {
        CodeManager cm = CodeManager.getInstance();

        // An unknown code, or an item with an empty name, yields codeNo itself rather than null.
        return cm.getCodeName(codeType, codeNo);
    }
}
