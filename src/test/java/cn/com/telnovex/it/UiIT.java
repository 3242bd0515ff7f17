package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The UI framework in the started application: tag pages, the script stand-ins, upload and download. */
public class UiIT {

    @Test
    public void otpTagsWriteWidgetsBoundToDatasets() throws Exception {
        Host.Response page = Host.get("ui/otp.jsp");
        assertEquals(200, page.status);
        assertTrue(page.body.contains("src=\"/query/otpajax/extjs/ext-all.js\""));
        assertTrue(page.body.contains("new Ext.data.Store({storeId:\"ui.org\""));
        assertTrue(page.body.contains("{name:\"upOrgInfo.orgId\",type:\"string\"}"));
        assertTrue(page.body.contains("new Ext.grid.GridPanel"));
        assertTrue(page.body.contains("new Ext.util.QueryCommand({commandId:\"queryOrgs\",serviceID:\"ui.org.query\""));
        // combo box options carry the initials of their pinyin
        assertTrue(page.body.contains("['1','中国','zg']"));
        // a second request gets the same items, not the first page's again
        Host.Response again = Host.get("ui/otp.jsp");
        assertEquals(1, again.body.split("id : 'tbRefresh'", -1).length - 1);
        assertEquals(200, Host.get("otpajax/extjs/ext-plugin.js").status);
        assertEquals(200, Host.get("otpajax/extjs/ext-all.js").status);
    }

    @Test
    public void fieldTakesItsValueFromTheBeanProperty() throws Exception {
        Host.Response page = Host.get("ui/otpstruts.jsp?orgName=Branch");
        assertEquals(200, page.status);
        assertTrue(page.body.contains("name:\"orgName\",fieldLabel:\"Name\",value:\"Branch\""));
        assertTrue(page.body.contains("name:\"type\",fieldLabel:\"Type\",value:\"2\""));
    }

    @Test
    public void webcomponentToolbarIsBuiltFromItsDefinition() throws Exception {
        Host.Response page = Host.get("ui/webcomponent.jsp");
        assertEquals(200, page.status);
        assertTrue(page.body.contains("isc.Menu.create({ID:\"isc_compid_moreMenu\""));
        assertTrue(page.body.contains("isc.ToolStrip.create({ID:\"isc_compid_toolbar\",width:\"400\",members:[isc_compid_save,\"separator\",isc_compid_more]});"));
    }

    @Test
    public void downloadSendsAFileOfTheDownloadDirectory() throws Exception {
        File file = File.createTempFile("ui-download", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        Host.Response page = Host.get("otpajax/ajaxDownloadServlet.jsp?onlineOpen=false&path=" + file.getName());
        assertEquals(200, page.status);
        assertEquals("hello", page.body);
    }
}
