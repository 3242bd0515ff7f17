/*
 * An empty BaseTransactionTran subclass; running it does nothing and raises nothing.
 */
package cn.com.telnovex.frame.busirealization.transaction;

public class Test extends BaseTransactionTran {

    @Override
    public void executeUseTransaction() throws Exception {

    }
}
