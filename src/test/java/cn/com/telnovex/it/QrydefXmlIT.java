/*
 * Exports the rows of each administration screen as XML and feeds such XML back through the import
 * forms. exportAll presses a screen's export-all button and fetches the download link on the page;
 * upload posts a file as multipart without the test session's cookie and returns the text of the
 * result div. The round-trip test deletes a definition and restores it from its own export, and
 * the whitelist test checks that rows of a table outside the import list are neither deleted nor
 * inserted.
 */
package cn.com.telnovex.it;

import static cn.com.telnovex.it.QrydefIT.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;

/**
 * Export as XML (XmlDownloadServlet, every sqlnum) and XML import (XmlUploadTran, whitelist
 * ALLOW_IMPORT_TABLE) of the query-definition administration.
 */
public class QrydefXmlIT {

    @Before
    public void newSession() {
        Host.newSession();
    }

    /** the screen's "export all as XML", then the file of its download link */
    private static String exportAll(String screen) throws Exception {
        String page = Host.get(screen + ".do?b_xmldlAll=x").body;
        // Cuts from the first servlet link to the next quote; if the page has no link, indexOf
        // gives -1 and substring throws.
        String link = page.substring(page.indexOf("qrydef/XmlDownloadServlet"));
        // Turns &amp; back into & before requesting the file.
        return Host.get(link.substring(0, link.indexOf('"')).replace("&amp;", "&")).body;
    }

    /** the file posted to an import screen, in a session of its own; the result it shows */
    private static String upload(String screen, String xml) throws Exception {
        String boundary = "----qrydefxml";
        HttpURLConnection c = (HttpURLConnection) new URL(Host.url(screen)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // The b_upload part comes first, then the file part named it8.xml.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"b_upload\"\r\n\r\nx\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"templateFile\"; filename=\"it8.xml\"\r\n"
                + "Content-Type: text/xml\r\n\r\n").getBytes("GBK"));
            // The XML itself is written as UTF-8, while the multipart framing is GBK.
            out.write(xml.getBytes("UTF-8"));
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("GBK"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        String page = bytes.toString("GBK");
        // 20 is the length of <div class="result">, so result points just past that tag.
        int result = page.indexOf("<div class=\"result\">") + 20;
        return page.substring(result, page.indexOf("</div>", result));
    }

    @Test
    public void everyScreenExportsAllItsRowsAsXml() throws Exception {
        QrydefIT.create("IT8X", "导出");
        Host.get("qryser/qryserdef.do?b__add=true");
        post("qryser/qryserdef.do", "dataObject.object(SERID)", "IT8XS", "dataObject.object(SERNAME)", "服务", "b_save", "x");
        Host.get("qrybox/qryboxdef.do?b__add=true");
        post("qrybox/qryboxdef.do", "dataObject.object(BOXID)", "IT8XB", "dataObject.object(BOXNAME)", "模块", "b_save", "x");
        // Each row: screen path, table, key column and a key value that exists once the setup
        // above has run.
        String[][] screens = {{"qrydef/qrydef", "QRYDEF", "QRYID", "IT8X"}, {"qrydscls/qrydsdef", "QRYDSDEF", "DSID", "DS01"},
            {"qrydscls/qrydscls", "QRYDSCLS", "CLSID", "DSC01"}, {"qrycls/qrycls", "QRYCLS", "CLSID", "C01"},
            {"qryser/qrysercls", "QRYSERCLS", "CLSID", "SC01"}, {"qryser/qryserdef", "QRYSERDEF", "SERID", "IT8XS"},
            {"qrybox/qryboxcls", "QRYBOXCLS", "CLSID", "BC01"}, {"qrybox/qryboxdef", "QRYBOXDEF", "BOXID", "IT8XB"}};
        for (String[] s : screens) {
            String xml = exportAll(s[0]);
            // The export's delete part names each row by its key field with operation =.
            assertTrue(s[0], xml.contains("<field isNull=\"false\" name=\"" + s[2] + "\" operation=\"=\" value=\"" + s[3] + "\"/>"));
            // Only the part from <insert> on is searched, so the checks below see inserted rows,
            // not the deletes.
            String rows = xml.substring(xml.indexOf("<insert>"));
            assertTrue(s[0], rows.contains("<table name=\"" + s[1] + "\">"));
            // Key values are written with type 12; the SQL text of DSCNT, checked below, carries
            // type 2005.
            assertTrue(s[0], rows.contains("name=\"" + s[2] + "\" type=\"12\" value=\"" + s[3] + "\"/>"));
        }
        assertTrue(exportAll("qrydscls/qrydsdef").contains(
            "name=\"DSCNT\" type=\"2005\" value=\"SELECT a.CLSID, a.CLSNME FROM QRYCLS a WHERE a.CLSID LIKE ?\"/>"));
    }

    @Test
    public void definitionExportedAsXmlIsRestoredByItsImport() throws Exception {
        QrydefIT.create("IT8R", "往返");
        // Export of the one definition IT8R, taken before it is deleted.
        String xml = Host.get("qrydef/XmlDownloadServlet?sqlnum=qrySqlDownload&t_qryid=IT8R").body;
        QrydefIT.list("IT8R");
        post("qrydef/qrydef.do", "listForm.select[0]", "true", "b_delete", "x");
        // IT8R must be gone before the import, so the import has nothing to delete.
        assertFalse(QrydefIT.list("IT8R").contains("<td>IT8R</td>"));
        // the definition and the data set's one input and two output parameters
        assertEquals("导入完成。成功删除0条；成功插入4条。", upload("qryser/qryserupload.do", xml));
        assertTrue(QrydefIT.list("IT8R").contains("<td>IT8R</td><td>往返</td><td>C01</td><td>DS01</td><td>0</td>"));
        assertTrue(Host.get("qrydef/qryParaOut.do?b_query=true&tqryid=IT8R").body
            .contains("name=\"String(PARAID)\" value=\"CLSNME\""));
        // imported again over itself, from the import forms of the service and box lists: its rows are replaced
        assertEquals("导入完成。成功删除4条；成功插入4条。", upload("qryser/qryserdef.do", xml));
        assertEquals("导入完成。成功删除4条；成功插入4条。", upload("qrybox/qryboxdef.do", xml));
    }

    @Test
    public void importRefusesTablesOutsideTheWhitelist() throws Exception {
        String semantics = "semantic/semantic.do?b_query=x&t_semanticid=&t_semanticcode=&t_semanticname=";
        // A delete of SEMANTICDEF row S01 is refused with the table named in the message.
        assertEquals("表格:SEMANTICDEF没有导入权限", upload("qryser/qryserupload.do", "<transactions><transaction><delete><table name=\"SEMANTICDEF\">"
            + "<row><field name=\"SEMANTICID\" operation=\"=\" value=\"S01\" isNull=\"false\"/></row></table></delete>"
            + "<insert/></transaction></transactions>"));
        // S01 is still listed, so nothing was deleted.
        assertTrue(Host.get(semantics).body.contains("<td>S01</td>"));
        assertEquals("表格:SEMANTICDEF没有导入权限", upload("qryser/qryserupload.do", "<transactions><transaction><delete/><insert>"
            + "<table name=\"SEMANTICDEF\"><row><field name=\"SEMANTICID\" value=\"IT8W\" isNull=\"false\"/></row></table>"
            + "</insert></transaction></transactions>"));
        // IT8W is not listed, so the insert was refused too.
        assertFalse(Host.get(semantics).body.contains("<td>IT8W</td>"));
    }
}
