/*
 * Receives one index combination; GroupTools.recursion reuses the array between calls.
 */
package cn.com.telnovex.e5s.query.smartclient;

public interface RecursionCallBack{
    public void execute(int[] c);
}
