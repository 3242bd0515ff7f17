/*
 * Runs the three list modules against an empty in-memory H2 database that has none of the tables
 * they read, and requires each module to throw GeneralException instead of returning.
 */
package cn.com.telnovex.e5s.query.module;

import static org.junit.Assert.fail;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QryBoxList.QryBoxListImpl;
import cn.com.telnovex.e5s.query.module.QryList.QryListImpl;
import cn.com.telnovex.e5s.query.module.QrySerList.QrySerListImpl;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

/** The modules that list a class's queries, services and boxes (006, 022, 025) for the list page. */
public class ListModulesTest {

	@Test
	public void aDatabaseErrorWhileListingReachesTheCaller() throws Exception {
		QueryModuleOif[] modules = { new QryListImpl(), new QrySerListImpl(), new QryBoxListImpl() };
		// The URL has no DB_CLOSE_DELAY, so the database lives only while this connection is open
		// and always starts empty.
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:nolists;MODE=Oracle")) {
			for (QueryModuleOif module : modules) {
				// Each module gets a fresh context, but all of them share the one connection.
				QueryModuleContextImpl context = new QueryModuleContextImpl();
				context.setConnection(conn);
				context.setUser(new UserView());
				context.setClassId("DEMO");
				try {
					module.execute(context);
					fail(module.getClass().getSimpleName() + " listed from a database without its tables");
				} catch (GeneralException expected) {
				}
			}
		}
	}
}
