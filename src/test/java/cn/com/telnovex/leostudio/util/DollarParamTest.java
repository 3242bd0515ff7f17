package cn.com.telnovex.leostudio.util;

import static org.junit.Assert.assertEquals;

import cn.com.telnovex.leostudio.database.CachedRowSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;

import org.junit.Test;

/**
 * DollarParam expands $R (request), $S (session), $D (data set) and $C (arithmetic on data-set
 * fields) up to '!', and computes + - * / from left to right; untyped text is kept.
 */
public class DollarParamTest {

    @Test
    public void variablesAreExpandedAndComputedFromLeftToRight() throws Exception {
        CachedRowSet crs = new CachedRowSet();
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:dollar;MODE=Oracle")) {
            crs.populate(c.createStatement().executeQuery("SELECT '张三' AS NAME, 4 AS QTY, 2.5 AS PRICE FROM DUAL"));
        }
        crs.next();
        HashMap form = new HashMap();
        form.put("a", "2");
        form.put("b", "3");
        DollarParam dp = new DollarParam();
        dp.setFormMap(form);
        dp.setCachedRowSet(crs);

        assertEquals("客户张三共10.0元", dp.parse("客户$DNAME!共$DQTY*DPRICE!元"));
        assertEquals("共10.0元", dp.parse("共$CQTY*PRICE!元", true));
        assertEquals("=15.0;", dp.parse("=$Ra+Rb*Rb!;"));
        assertEquals("[]x", dp.parse("[$Rnone!]x"));
        assertEquals("Xa-b", dp.parse("$Xa-b"));
        assertEquals("2", dp.parse("$Ra", false));
    }
}
