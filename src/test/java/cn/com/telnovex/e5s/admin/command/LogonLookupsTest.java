/*
 * Runs two log-on lookup commands for a user while no application database can be reached, and
 * requires each one to throw GeneralException instead of completing.
 */
package cn.com.telnovex.e5s.admin.command;

import static org.junit.Assert.fail;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.frame.valueobject.UserView;

import org.junit.Test;

/** The lookups that the log-on runs after the password check, here without the application's database. */
public class LogonLookupsTest {

    private static void failsWithoutTheDatabase(CommandBase lookup) throws Exception {
        UserView user = new UserView();
        user.setUserId("admin");
        user.setOrgId("000001");
        // Each command gets the same user view, with a user id and an organization id, before
        // execute is called.
        lookup.setUserView(user);
        try {
            lookup.execute();
            // Reached only when execute returns normally, which this test counts as a failure.
            fail(lookup.getClass().getSimpleName() + " reported a lookup that could not run as done");
        } catch (GeneralException expected) {
        }
    }

    @Test
    public void aLookupThatCannotReachTheDatabaseFailsInsteadOfLeavingItsValuesEmpty() throws Exception {
        failsWithoutTheDatabase(new GetUserNewDmCmd());
        failsWithoutTheDatabase(new GetUserPageCountCmd());
    }
}
