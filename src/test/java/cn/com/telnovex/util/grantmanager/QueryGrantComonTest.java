/*
 * Tests QueryGrantComon and MyQuerySerGrantImpl against a UserView stub that grants only the keys
 * it is built with. Each test makes single-column DataObject rows and passes them with the stub to
 * a grant method. filterMenuList drops the denied rows. operateMenuList and checkFuncGrant keep
 * every row, set HASFUNGRANT to "false" on a denied row and leave it null on an allowed one. Menu
 * rows are keyed by MENU_ID or SERVICEID, and my-query rows by the serId inside their URL's
 * openQuery call.
 */
package cn.com.telnovex.util.grantmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Permission keys of menu and query rows: cqap.menu.<MENU_ID> (else the SERVICEID), and
 * cqap.query.<serId> of a my-query row's URL. Rows without the permission are left out, or kept
 * and marked HASFUNGRANT=false.
 */
public class QueryGrantComonTest {

    /**
     * Overrides only hasPermission, which is true exactly when the location string equals one of
     * the given keys, so each test decides which permission strings pass.
     */
    private static UserView allowing(final String... keys) {
        return new UserView() {
            public boolean hasPermission(String location) {
                return Arrays.asList(keys).contains(location);
            }
        };
    }

    /**
     * The row has just the one column set; the tests rely on the other columns, HASFUNGRANT among
     * them, reading back as null.
     */
    private static DataObject row(String col, String value) {
        DataObject row = new DataObject("SYS_MENU");
        row.setString(col, value);
        return row;
    }

    @Test
    public void menuRowsWithoutThePermissionAreLeftOutOrMarked() {
        // M1 and S2 are granted and M3 is not; the third row has no MENU_ID, so its key has to
        // fall back to cqap.menu.S2.
        UserView user = allowing("cqap.menu.M1", "cqap.menu.S2");
        ArrayList rows = new ArrayList(Arrays.asList(row("MENU_ID", "M1"), row("MENU_ID", "M3"), row("SERVICEID", "S2")));
        QueryGrantComon grant = new QueryGrantComon();
        // Only the rows for M1 and S2 survive, in input order, so index 1 is the SERVICEID row.
        List kept = grant.filterMenuList(rows, user);
        assertEquals(2, kept.size());
        assertEquals("S2", ((DataObject) kept.get(1)).getString("SERVICEID"));

        // Called on the same three rows, it keeps them all; only the M3 row at index 1 is marked
        // "false".
        List marked = grant.operateMenuList(rows, user);
        assertEquals(3, marked.size());
        assertNull(((DataObject) marked.get(0)).getString("HASFUNGRANT"));
        assertEquals("false", ((DataObject) marked.get(1)).getString("HASFUNGRANT"));
        assertNull(((DataObject) marked.get(2)).getString("HASFUNGRANT"));
    }

    @Test
    public void myQueryRowsAreMarkedByTheServiceOfTheirUrl() {
        // The service id sits inside the quoted argument of openQuery; only cqap.query.Q7 is
        // granted, so the Q8 row is marked.
        ArrayList rows = new ArrayList(Arrays.asList(row("URL", "javascript:openQuery('serId=Q7')"),
            row("URL", "javascript:openQuery('serId=Q8')")));
        List marked = (List) new MyQuerySerGrantImpl().checkFuncGrant(rows, allowing("cqap.query.Q7"));
        assertNull(((DataObject) marked.get(0)).getString("HASFUNGRANT"));
        assertEquals("false", ((DataObject) marked.get(1)).getString("HASFUNGRANT"));
    }

    @Test
    public void aCallBeforeTheServiceInTheUrlKeepsTheRowsThatFollow() {
        // The first URL holds a setTitle call before openQuery, yet the row is still found allowed
        // and the second row is still returned.
        ArrayList rows = new ArrayList(Arrays.asList(row("URL", "javascript:setTitle('Q7');openQuery('serId=Q7')"),
            row("URL", "javascript:openQuery('serId=Q8')")));
        List marked = (List) new MyQuerySerGrantImpl().checkFuncGrant(rows, allowing("cqap.query.Q7"));
        assertEquals(2, marked.size());
        assertNull(((DataObject) marked.get(0)).getString("HASFUNGRANT"));
    }
}
