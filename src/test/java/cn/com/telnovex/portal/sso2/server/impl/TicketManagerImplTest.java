/*
 * Checks that TicketManagerImpl.invalidate removes every session whose time is two days or more
 * before now and keeps younger ones. Sessions are added with times relative to the current clock.
 * Then invalidate runs once, and exist and getSessions show what is left.
 */
package cn.com.telnovex.portal.sso2.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.portal.sso2.server.bean.SessionBean;

import java.util.ArrayList;

import org.junit.Test;

/** The SSO v2 ticket expiry: sessions two days old or older leave the ticket manager. */
public class TicketManagerImplTest {

    /**
     * Milliseconds per day, 24 × 3600 × 1000 = 86,400,000, the same unit as
     * System.currentTimeMillis.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void invalidateDropsEveryExpiredTicketAndKeepsTheRest() {
        TicketManagerImpl manager = new TicketManagerImpl();
        // The final size assertion counts every session the manager holds, so clearing first keeps
        // any earlier session out of that count.
        manager.clear();
        long now = System.currentTimeMillis();
        manager.add(new SessionBean("old1", "admin", new ArrayList(), now - 3 * DAY));
        // This session is exactly two days old and is expected to expire, which makes the two-day
        // limit inclusive.
        manager.add(new SessionBean("old2", "admin", new ArrayList(), now - 2 * DAY));
        manager.add(new SessionBean("old3", "weblogic", new ArrayList(), now - 5 * DAY));
        manager.add(new SessionBean("fresh", "weblogic", new ArrayList(), now - DAY));

        manager.invalidate();

        assertFalse(manager.exist("old1"));
        assertFalse(manager.exist("old2"));
        assertFalse(manager.exist("old3"));
        assertTrue(manager.exist("fresh"));
        assertEquals(1, manager.getSessions().size());
    }
}
