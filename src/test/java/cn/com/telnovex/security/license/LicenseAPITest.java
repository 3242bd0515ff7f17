package cn.com.telnovex.security.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The licence library refuses what it cannot verify: no public key ships, so an entry of a licence
 * file loads but its signature does not check, and verify and getUnits refuse it.
 */
public class LicenseAPITest {

    @Test
    public void licenceWhoseSignatureCannotBeVerifiedIsRefused() throws Exception {
        File file = File.createTempFile("telnovex", ".lic");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            w.write("# two entries\n[license]\ncomponent = cqap\nexpiration=never\nip=any\nserial=1\n"
                + "type=eval\nunits=unlimited\nsignature=12345 # no key signed this\n"
                + "[license]\ncomponent=otpajax\nunits=5\n");
        }
        Hashtable loaded = Loader.load(file.getPath());
        assertEquals(2, loaded.size());
        License cqap = (License) loaded.get("cqap");
        assertEquals("never", cqap.getExpiration());
        assertEquals("12345", cqap.getSignature());

        LicenseAPI api = new LicenseAPI();
        api.init(file.getPath());
        assertFalse(api.verify("cqap"));
        assertFalse(api.verify("otpajax"));
        assertFalse(api.verify("nosuch"));
        assertEquals(0, api.getUnits("cqap"));
    }
}
