package cn.com.telnovex.frame.ui.data.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DSConfigParserTest {

    /** What the main prints: the ds-*.xml files of the class path's root folder, not the Castor mapping under it. */
    @Test
    public void printsTheDefinitionsOfTheClassPathRoot() throws Exception {
        // the root here is target/test-classes; the README's main has target/classes first
        String printed = new DSConfigParser().parseXml("../classes").values().toString();
        assertTrue(printed, printed.contains("{scope=cqap,") && printed.contains("{scope=ui,"));
    }
}
