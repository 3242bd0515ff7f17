/*
 * Business transaction that reads t_wjbm from the form map and prints it to standard output, with
 * no trailing line break.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;

public class TestTrans3 extends IBusiness {

    public void execute() throws GeneralException {
        String t_wjbm = (String) formHM.get("t_wjbm");
        System.out.print("t_wjbm=" + t_wjbm);
    }
}
