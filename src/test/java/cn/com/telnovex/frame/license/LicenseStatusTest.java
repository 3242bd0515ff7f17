package cn.com.telnovex.frame.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The two LicenseStatus mains (components otpajax and otpv3tx) refuse: no licence file and no
 * licence settings ship, so the check fails and is not cached as a pass.
 */
public class LicenseStatusTest {

    @Test
    public void bothMainsRefuseWithoutALicence() throws Exception {
        assertEquals("没有许可证文件或者许可证配置文件，你联系系统管理员(otpajax)", run(LicenseStatus.class));
        assertFalse(LicenseStatus.getInstance().isPass());
        assertEquals("没有许可证文件或者许可证配置文件，你联系系统管理员(otpv3tx)",
            run(cn.com.telnovex.frame.txc.license.LicenseStatus.class));
        assertFalse(cn.com.telnovex.frame.txc.license.LicenseStatus.getInstance().isPass());
    }

    /** What the main prints on standard output. */
    private static String run(Class<?> main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim();
    }
}
