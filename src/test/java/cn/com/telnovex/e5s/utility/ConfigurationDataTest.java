package cn.com.telnovex.e5s.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The EJB locator's metadata (ejb-home.xml), as HomeFactory.lookupHome reads it and narrows. */
public class ConfigurationDataTest {

    @Test
    public void aThreadNarrowsWithTheMetadataOfItsOwnHome() throws Exception {
        ConfigurationData configuration = ConfigurationData.getSingleton("/ejb-home.xml");
        assertEquals("cn.com.telnovex.e5s.admin.ejb.UserMgrHome",
            ConfigurationData.getEnterpriseBeanMetaData("UserMgrHome").getHomeClass());
        // meanwhile another thread asks for a home that the file does not list
        Thread other = new Thread() {
            public void run() {
                ConfigurationData.getEnterpriseBeanMetaData("CodeHome");
            }
        };
        other.start();
        other.join();
        // a listed home is handed back as it was looked up
        Object home = new Object();
        assertEquals(home, configuration.narrowObject(home));
    }
}
