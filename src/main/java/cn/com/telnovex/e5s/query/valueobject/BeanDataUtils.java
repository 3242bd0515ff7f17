/*
 * Static helper that turns any bean's properties into text using Commons BeanUtils.describe.
 */
package cn.com.telnovex.e5s.query.valueobject;

import org.apache.commons.beanutils.BeanUtils;

public class BeanDataUtils {
    /**
     * <p>Description: 获取对象的属性和属性值</p>
     */

    public static String toString(Object obj) {
        try {
            return BeanUtils.describe(obj).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "get bean data error.message=" + ex.getMessage();
        }
    }

}
