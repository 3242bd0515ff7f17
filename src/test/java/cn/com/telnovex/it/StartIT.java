package cn.com.telnovex.it;

import static cn.com.telnovex.it.QrydefIT.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The application starts in its host: the log-on page answers and *.do reaches the Struts servlet;
 * query strings are decoded in GBK, as the pages and links write them.
 */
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

    @Test
    public void aBoxItemWithAChineseNameIsReleasedThroughItsLink() throws Exception {
        Host.get("qrybox/qryboxdef.do?b__add=true");
        post("qrybox/qryboxdef.do", "dataObject.object(BOXID)", "IT15B", "dataObject.object(BOXNAME)", "模块",
            "b_save", "x");
        post("qrybox/qrybox.do", "tserid", "IT15B", "sername", "模块", "b_query", "x");
        post("qrybox/qrybox.do", "String(BOXID)", "", "String(QRYSERID)", "IT15S", "String(NAME)", "模块项",
            "String(LOCAN)", "L1", "b_save", "x");
        String[] list = {"t_boxid", "IT15B", "t_name", "", "t_qryserid", "", "t_qryserflag", "",
            "t_relestat", "", "b_queryApproval", "x"};
        Matcher link = Pattern.compile("href=\"(qrybox\\.do\\?b_approval[^\"]*)\">发布").matcher(post("qrybox/qrybox.do", list).body);
        assertTrue(link.find());
        Host.get("qrybox/" + link.group(1).replace("&amp;", "&"));
        assertTrue(post("qrybox/qrybox.do", list).body
            .contains("<td>模块项</td><td>L1</td><td></td><td></td><td>1</td>"));
    }
}
