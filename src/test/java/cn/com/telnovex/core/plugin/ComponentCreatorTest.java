package cn.com.telnovex.core.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The main looks up the bean StateServiceBus; its state is shared by every lookup in this process. */
public class ComponentCreatorTest {

    @Test
    public void mainFindsTheStateBusWhoseStateEveryLookupShares() {
        ComponentCreator.main(new String[0]);
        ComponentCreator.getStateServiceBus().put("user", "admin");
        assertEquals("admin", ComponentCreator.getStateServiceBus().get("user"));
    }
}
