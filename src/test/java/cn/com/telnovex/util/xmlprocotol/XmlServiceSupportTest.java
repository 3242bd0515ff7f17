/*
 * Runs XmlServiceSupport end to end with an adding service. reply() builds a request string and
 * passes it to process(String). It then parses getData() back into an XmlDataObject through
 * XMLDataManager. The anonymous process override reads a and b from the group's data elements and
 * answers with a result code and the sum. The tests check the reply's root id, its code and sum,
 * or the error text when the request id differs from the service id.
 */
package cn.com.telnovex.util.xmlprocotol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlDataObject;

import java.io.StringReader;
import java.sql.Connection;

import org.junit.Test;

/**
 * An XML request/reply service: the request's root id must be the service id; the reply, written
 * and read back through XMLDataManager, carries the return service id, and a wrong id gives the
 * error reply with returnCode 01.
 */
public class XmlServiceSupportTest {

    /**
     * With the fixed request values a=2 and b=40, the sum is 42; getResult stores returnCode 00
     * with its message, and getResultData adds the sum entry to the same group.
     */
    private static XmlServiceSupport adder() {
        XmlServiceSupport service = new XmlServiceSupport() {
            public XmlDataObject process(XmlDataObject request, Connection conn) {
                int sum = Integer.parseInt(XmlPrintUtil.getValue(request, "group/data", "a"))
                    + Integer.parseInt(XmlPrintUtil.getValue(request, "group/data", "b"));
                XmlDataObject reply = new XmlDataObject("business");
                XmlDataObject group = new XmlDataObject("group");
                XmlPrintUtil.getResult(group, "00", "成功");
                XmlPrintUtil.getResultData(group, "sum", String.valueOf(sum));
                reply.addNode(group);
                return reply;
            }
        };
        // The request root's id is compared with this id, and the reply root is given the return
        // id.
        service.setServiceId("TEST.ADD");
        service.setReturnServiceId("TEST.ADD.RESULT");
        return service;
    }

    /**
     * Only the root id changes between tests; the data values stay at 2 and 40.
     */
    private static XmlDataObject reply(String id) throws Exception {
        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><business id=\"" + id + "\"><group>"
            + "<data name=\"a\" value=\"2\"/><data name=\"b\" value=\"40\"/></group></business>";
        // The string form of process returns an object whose getData is the reply XML text, which
        // is read back here.
        String data = adder().process(request).getData();
        return XMLDataManager.getInstance().find(new StringReader(data));
    }

    @Test
    public void requestOfTheServiceIsAnsweredUnderTheReturnId() throws Exception {
        XmlDataObject reply = reply("TEST.ADD");
        assertEquals("TEST.ADD.RESULT", reply.getAttributeValue("id"));
        assertEquals("00", XmlPrintUtil.getValue(reply, "group/data", "returnCode"));
        assertEquals("42", XmlPrintUtil.getValue(reply, "group/data", "sum"));
    }

    @Test
    public void requestOfAnotherServiceIsAnError() throws Exception {
        XmlDataObject reply = reply("OTHER");
        assertEquals("01", XmlPrintUtil.getValue(reply, "group/data", "returnCode"));
        // The error message ends with the expected id and then the received one.
        assertTrue(XmlPrintUtil.getValue(reply, "group/data", "returnMessage").endsWith("request=TEST.ADD,receive=OTHER"));
    }
}
