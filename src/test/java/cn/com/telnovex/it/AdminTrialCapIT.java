package cn.com.telnovex.it;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The trial cap: without a licence token at most min(users, 20) sessions log on within five
 * minutes; the next log-on is refused. It takes every place, so the pom runs it in a host of its own.
 */
public class AdminTrialCapIT {

    @Test
    public void logOnIsRefusedOnceTheTrialIsFull() throws Exception {
        String page = "";
        for (int i = 0; i < 21 && !page.contains("测试版用户数受限"); i++) {
            Host.newSession();
            page = AdminIT.post("admin/Logon.do", "logonName", "admin", "password", "admin", "logon", "x");
        }
        assertTrue(page.contains("测试版用户数受限"));
    }
}
