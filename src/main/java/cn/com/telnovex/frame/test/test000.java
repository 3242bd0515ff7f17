/*
 * Business transaction that squares the numeric ID in the form map and puts the result, formatted
 * by DateFormat.formatdouble with 2, into the map under NAME.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.utility.DateFormat;
import cn.com.telnovex.frame.utility.DateStyle;

//计算平方
public class test000 extends IBusiness {

    public test000() {
    }

    public void execute() throws GeneralException {
        DateStyle defDateStype = new DateStyle();
        String xh = (String) this.getFormHM().get("ID");
        // When ID is missing, "123" is used, so 15129.0 is formatted. A non-numeric ID makes
        // parseDouble throw an unchecked NumberFormatException.
        if (xh==null)
            xh="123";

            double dxh=Double.parseDouble(xh);
            dxh=dxh*dxh;
            DateFormat df=new DateFormat();
            this.getFormHM().put("NAME",df.formatdouble(dxh,2));

    }

}
