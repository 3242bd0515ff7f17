package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The application starts in its host: the log-on page answers and *.do reaches the Struts servlet. */
public class StartIT {

    @Test
    public void logOnPageAnswers() throws Exception {
        Host.Response page = Host.get("");
        assertEquals(200, page.status);
        assertTrue(page.body.contains("name=\"logonName\""));
        assertTrue(page.body.contains("name=\"password\""));
    }

    @Test
    public void actionRequestReachesMainServlet() throws Exception {
        // An unmapped path is answered by Struts itself, not by the container's default servlet.
        Host.Response page = Host.get("no-such-action.do");
        assertEquals(404, page.status);
        assertTrue(page.body.contains("Invalid path"));
    }
}
