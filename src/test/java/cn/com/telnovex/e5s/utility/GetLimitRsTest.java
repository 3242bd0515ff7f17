/*
 * Checks how getLimitRs cuts a code list by the maxdrop value that the static map hm caches for
 * each code type. Filling hm directly keeps the lookup away from the table: a value of 2 keeps two
 * of three codes, while 0 keeps all three.
 */
package cn.com.telnovex.e5s.utility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The limit that a code type's maxdrop (table WH_DMBSM, cached) puts on its drop-down list. */
public class GetLimitRsTest {

    private static List<CodeItem> codes(int n) {
        List<CodeItem> codes = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            codes.add(new CodeItem("0" + i, "code " + i, "0" + i, null, null, null, null, null, null, null, null));
        }
        return codes;
    }

    @Test
    public void aListKeepsAtMostItsMaxdropCodesAndAZeroMaxdropKeepsTheDefault() {
        GetLimitRs.hm.put("test_two", "2");
        assertEquals(2, GetLimitRs.getLimitRs("test_two", codes(3)).size());
        GetLimitRs.hm.put("test_zero", "0");
        assertEquals(3, GetLimitRs.getLimitRs("test_zero", codes(3)).size());
    }
}
