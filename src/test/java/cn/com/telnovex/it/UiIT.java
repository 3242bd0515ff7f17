/*
 * Drives the running application's UI layer over HTTP through Host and checks each answer by exact
 * fragments of its body: the ajax servlet, which takes a serviceID, JSON datasets and the names of
 * the request and response datasets; multipart upload; grid export; file download; and pages
 * rendered by several tag libraries. square and export build the form fields that the ajax
 * endpoints read. One test reaches into the application through its class loader, swaps the Spring
 * bean definition ajax.service.proxy, and restores it in a finally block, so it changes shared
 * application state while it runs. The upload test polls a directory under target/query after the
 * answer closes.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.junit.Test;

/** The UI framework in the started application: tag pages, the script stand-ins, upload and download. */
public class UiIT {

    /** The page's square service (config/ui-EventFunc.xml: test000 through the message router). */
    private static Host.Response square(String id) throws Exception {
        // The order in which fields are put is the order in which they are posted, because a
        // LinkedHashMap keeps insertion order.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serviceID", "/ui/otp#b_square");
        // One dataset named ID holds a single record whose ID field is the argument, with one
        // state entry for that record; square("12") sends {"ID":"12"}.
        form.put("jsonData", "[{\"dsName\":\"ID\",\"records\":[{\"ID\":\"" + id + "\"}],\"states\":[[\"0\"]]}]");
        form.put("requestDataSet", "ID");
        // The answer is expected to carry only the dataset named here.
        form.put("responseDataSet", "NAME");
        return Host.post("otpajax/ajaxServlet", form);
    }

    @Test
    public void ajaxRequestRunsTheMappedWorkflowAndAnswersTheResponseDataset() throws Exception {
        // The service squares the id and formats the result with two decimals: 12 × 12 gives
        // "144.00", keyed by the response dataset NAME.
        assertEquals("[{dsName:\"NAME\",records:[{\"NAME\":\"144.00\"}]}]", square("12").body);
    }

    @Test
    public void failingServiceAnswersTheMessageDataset() throws Exception {
        // A non-numeric id makes the service fail, and the answer then carries a dataset
        // otp.ajax.message in place of the NAME dataset.
        String body = square("abc").body;
        assertTrue(body.startsWith("[{dsName:\"otp.ajax.message\",records:[{"));
        // The message holds the exception class in brackets followed by a message key, not free
        // text.
        assertTrue(body.contains("\"message\":\"[cn.com.telnovex.frame.exception.GeneralException]:err.system.NumberFormatException\""));
        assertTrue(body.contains("\"serviceId\":\"/ui/otp#b_square\""));
        assertTrue(body.contains("\"type\":\"Error\""));
        // A failed service must answer no response dataset at all.
        assertTrue(!body.contains("dsName:\"NAME\""));
    }

    @Test
    public void uploadRunsTheServiceWithTheFormFieldsAndRemovesTheFiles() throws Exception {
        // The boundary varies with each run, and it must not occur inside any part's content,
        // which here is short fixed text.
        String boundary = "----ui" + System.nanoTime();
        StringBuilder body = new StringBuilder();
        // These are the same values that square sends, but ID is a plain form field here instead
        // of a JSON record.
        String[][] fields = {{"serviceID", "/ui/otp#b_square"}, {"requestDataSet", "ID"}, {"responseDataSet", "NAME"}, {"ID", "7"}};
        for (String[] f : fields) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                .append("\"\r\n\r\n").append(f[1]).append("\r\n");
        }
        // The file part comes after the fields, and the closing boundary ends with an extra "--",
        // as multipart requires.
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"ui-upload.txt\"\r\n")
            .append("Content-Type: text/plain\r\n\r\nhello\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection c = (HttpURLConnection) new URL(Host.url("otpajax/ajaxUploadFileServlet.jsp")).openConnection();
        // setDoOutput makes the connection send a body, so the request goes out as a POST when the
        // output stream is opened.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // Every character of the body is ASCII, so its UTF-8 bytes are exactly the characters.
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // getInputStream throws for an error status, so a failing upload stops the test here
        // rather than at the assertion below.
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                answer.write(b);
            }
        }
        // The ID field 7 reaches the service: 7 × 7 gives "49.00".
        assertEquals("[{dsName:\"NAME\",records:[{\"NAME\":\"49.00\"}]}]", answer.toString("UTF-8"));
        // the files are removed after the answer is closed
        File saved = new File("target/query/WEB-INF/upload/ui-upload.txt");
        // Removal happens after the answer is closed, so the test polls up to 50 times with a 100
        // ms sleep, about 5 seconds, before it gives up.
        for (int i = 0; i < 50 && saved.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(!saved.exists());
    }

    @Test
    public void otpTagsWriteWidgetsBoundToDatasets() throws Exception {
        Host.Response page = Host.get("ui/otp.jsp");
        assertEquals(200, page.status);
        // The scripts are linked under the /query path, the same prefix the report links use.
        assertTrue(page.body.contains("src=\"/query/otpajax/extjs/ext-all.js\""));
        assertTrue(page.body.contains("new Ext.data.Store({storeId:\"output\""));
        assertTrue(page.body.contains("{name:\"GRSBH\",type:\"string\"}"));
        assertTrue(page.body.contains("new Ext.grid.GridPanel"));
        // The command queryInsured is bound to the same service, /cqap/cqap#b_query, that export
        // and the insured-person queries post to.
        assertTrue(page.body.contains("new Ext.util.QueryCommand({commandId:\"queryInsured\",serviceID:\"/cqap/cqap#b_query\""));
        // combo box options carry the initials of their pinyin
        assertTrue(page.body.contains("['2','事业单位','sydw']"));
        // the radio and check groups post the code itself
        assertTrue(page.body.contains("name:'city',inputValue:'01'}"));
        assertTrue(page.body.contains("name:'cities',inputValue:'01'}"));
        // a second request gets the same items, not the first page's again
        Host.Response again = Host.get("ui/otp.jsp");
        // split with limit -1 keeps empty trailing pieces, so the piece count minus one is the
        // number of occurrences; exactly one shows that the toolbar item did not pile up from the
        // earlier request.
        assertEquals(1, again.body.split("id : 'tbRefresh'", -1).length - 1);
        // The static scripts that the page links must be served as well.
        assertEquals(200, Host.get("otpajax/extjs/ext-plugin.js").status);
        assertEquals(200, Host.get("otpajax/extjs/ext-all.js").status);
    }

    @Test
    public void commonFormAndGridTakeTheFieldsOfTheTableModels() throws Exception {
        String page = Host.get("ui/otp.jsp").body;
        // The field label and the column header come from the table model's column names, not from
        // text on the page.
        assertTrue(page.contains("name:\"NSR_ID\",fieldLabel:\"纳税人识别号\""));
        assertTrue(page.contains("{dataIndex:\"XM\",header:\"姓名\",sortable:true}"));
        // The paging toolbar is bound to the dataset output and the command queryInsured, with two
        // rows per page.
        assertTrue(page.contains("bbar :   new Ext.PagingToolbar({id : 'insuredPages',pageSize:2,pageDataSet:'output',displayInfo:true,command:'queryInsured'})"));
    }

    /** The sample commands through the sample's service proxy, set (as the README says) as the bean ajax.service.proxy. */
    @Test
    public void sampleCommandAnswersThroughTheSampleServiceProxy() throws Exception {
        // Classes are loaded through the web application's class loader, so they are the ones the
        // running application uses, and every access to them is reflective.
        ClassLoader app = Host.applicationClassLoader();
        Field creator = app.loadClass("cn.com.telnovex.core.plugin.ComponentCreator").getDeclaredField("componentsFactory");
        // setAccessible lets the test read the static factory field whatever its access modifier
        // is.
        creator.setAccessible(true);
        Object beans = creator.get(null);
        Method register = beans.getClass().getMethod("registerBeanDefinition", String.class,
            app.loadClass("org.springframework.beans.factory.config.BeanDefinition"));
        // The current definition is kept first so that the finally block can put it back.
        Object router = beans.getClass().getMethod("getBeanDefinition", String.class).invoke(beans, "ajax.service.proxy");
        // The replacement is a RootBeanDefinition of BeanCommandFactoryImpl whose property
        // configFileName is set to sample-commands.xml.
        Object sample = app.loadClass("org.springframework.beans.factory.support.RootBeanDefinition").getConstructor(Class.class)
            .newInstance(app.loadClass("cn.com.telnovex.otptag.sample.service.BeanCommandFactoryImpl"));
        Object values = sample.getClass().getMethod("getPropertyValues").invoke(sample);
        values.getClass().getMethod("addPropertyValue", String.class, Object.class).invoke(values, "configFileName", "sample-commands.xml");
        // Registering under an existing name replaces that definition; this works only while the
        // factory allows overriding.
        register.invoke(beans, "ajax.service.proxy", sample);
        try {
            Map<String, String> form = new LinkedHashMap<>();
            form.put("serviceID", "otp.ajax.sample.grid.paging");
            // Page 3 of size 12 starts at row (3 − 1) × 12 = 24, and each of its 12 records
            // carries a botanical value, out of 96 in all.
            form.put("jsonData", "[{dsName:'test',records:[],states:[],page:{pageSize:12,currentPage:3}}]");
            form.put("requestDataSet", "test");
            form.put("responseDataSet", "gridExampleBean");
            String json = Host.post("otpajax/ajaxServlet", form).body;
            assertTrue(json, json.startsWith("[{dsName:\"gridExampleBean\",records:[{"));
            // The count of pieces minus one is the number of records whose botanical value begins
            // with "botanical".
            assertEquals(json, 12, json.split("\"botanical\":\"botanical", -1).length - 1);
            assertTrue(json, json.endsWith("],pageSize:12,start:24,totalRecords:96}]"));
            // the server sort pages through all 101 rows of its list
            form.put("serviceID", "otp.ajax.sample.grid.serversort");
            // Page 6 of size 20 starts at (6 − 1) × 20 = 100, so the sorted list of 101 rows
            // leaves one row on that page.
            form.put("jsonData", "[{dsName:'test',records:[],states:[],page:{pageSize:20,currentPage:6,sort:{name:['price'],dir:['ASC']}}}]");
            json = Host.post("otpajax/ajaxServlet", form).body;
            assertTrue(json, json.endsWith(",pageSize:20,start:100,totalRecords:101}]"));
            // a valid first row gives no botanical error
            form.put("serviceID", "otp.ajax.sample.message.validate");
            form.put("jsonData", "[{dsName:'gridExampleBean',records:[{common:'common',botanical:'botanical'}],states:[['0']]}]");
            form.put("requestDataSet", "gridExampleBean");
            json = Host.post("otpajax/ajaxServlet", form).body;
            // A validation error would appear as a botanical= entry in the answer.
            assertTrue(json, !json.contains("botanical="));
            // the query answers its rows while another dataset comes along
            form.put("serviceID", "queryServiceId");
            form.put("jsonData", "[{dsName:'test',records:[],states:[]},{dsName:'user',records:[],states:[]}]");
            // Several request datasets are named with a comma between them, while only test is
            // asked for in the answer.
            form.put("requestDataSet", "test,user");
            form.put("responseDataSet", "test");
            json = Host.post("otpajax/ajaxServlet", form).body;
            assertTrue(json, json.contains("common4"));
        } finally {
            // The original definition is restored even when an assertion fails, so later tests see
            // the application's own proxy.
            register.invoke(beans, "ajax.service.proxy", router);
        }
    }

    /** The export of the page's grid: the insured persons of the cqap query in the columns of dataset gridheader. */
    private static Host.Response export(String title, String fileform) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serviceID", "/cqap/cqap#b_query");
        // The input asks for page 2 with 2 rows per page, and the dataset gridheader maps each
        // dataIndex to a column header.
        form.put("jsonData", "[{\"dsName\":\"input\",\"records\":[{\"DWSBH\":\"D01\"}],\"states\":[[\"0\"]],\"page\":{\"pageSize\":2,\"currentPage\":2}},"
            + "{\"dsName\":\"gridheader\",\"records\":[{\"dataIndex\":\"GRSBH\",\"header\":\"Id\"},{\"dataIndex\":\"XM\",\"header\":\"Name\"}],\"states\":[[],[]]}]");
        form.put("requestDataSet", "input,gridheader");
        form.put("responseDataSet", "output");
        // The title is URL-encoded in GBK, and fileform picks the kind of file, txt or xls.
        return Host.post("otpajax/fileDownLoad.jsp?title=" + URLEncoder.encode(title, "GBK") + "&fileform=" + fileform, form);
    }

    @Test
    public void gridExportWritesAllRowsOfTheQueryNotOnlyThePage() throws Exception {
        // the text file is written in the platform's encoding (GBK here)
        assertEquals("GRSBH\tXM\nG001\t张三\nG002\t李四\nG003\t王五\n", new String(export("insured", "txt").bytes, "GBK"));
        // a title that is not ASCII still names the file: the answer keeps its headers
        assertEquals("APPLICATION/OCTET-STREAM;charset=UTF-8", export("参保人", "txt").contentType);
        // an Excel workbook (the file's signature) with the third row's cells among its strings (UTF-16LE)
        byte[] xls = export("insured", "xls").bytes;
        // The workbook's first four bytes must equal the fixed values in the array.
        assertArrayEquals(new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0 }, Arrays.copyOf(xls, 4));
        // ISO-8859-1 maps each byte to exactly one char, so searching this string searches the raw
        // bytes; each cell is encoded in UTF-16LE and mapped the same way before the search.
        String bytes = new String(xls, "ISO-8859-1");
        for (String cell : new String[] { "G003", "王五" }) {
            assertTrue(cell, bytes.contains(new String(cell.getBytes("UTF-16LE"), "ISO-8859-1")));
        }
    }

    @Test
    public void fieldTakesItsValueFromTheBeanProperty() throws Exception {
        Host.Response page = Host.get("ui/otpstruts.jsp?orgName=Branch");
        assertEquals(200, page.status);
        // The request parameter orgName fills the field's value, while Type gets "2" from the bean
        // property.
        assertTrue(page.body.contains("name:\"orgName\",fieldLabel:\"Name\",value:\"Branch\""));
        assertTrue(page.body.contains("name:\"type\",fieldLabel:\"Type\",value:\"2\""));
    }

    @Test
    public void webcomponentToolbarIsBuiltFromItsDefinition() throws Exception {
        Host.Response page = Host.get("ui/webcomponent.jsp");
        assertEquals(200, page.status);
        // The menu is created before the toolstrip, whose members refer to it by id, and the
        // separator stands between them.
        assertTrue(page.body.contains("isc.Menu.create({ID:\"isc_compid_moreMenu\""));
        assertTrue(page.body.contains("isc.ToolStrip.create({ID:\"isc_compid_toolbar\",width:\"400\",members:[isc_compid_save,\"separator\",isc_compid_more]});"));
    }

    @Test
    public void downloadSendsTheFileOfThePath() throws Exception {
        File file = File.createTempFile("ui-download", ".txt");
        // The temporary file is deleted when the JVM exits; its absolute path is passed
        // URL-encoded in UTF-8.
        file.deleteOnExit();
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        // With onlineOpen=false the file is sent as a download; its body must match the written
        // bytes "hello".
        Host.Response page = Host.get("otpajax/ajaxDownloadServlet.jsp?onlineOpen=false&path=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
        assertEquals(200, page.status);
        assertEquals("hello", page.body);
        // a missing file is an error, not an empty file
        assertEquals(500, Host.get("otpajax/ajaxDownloadServlet.jsp?path=" + URLEncoder.encode(file.getAbsolutePath() + ".gone", "UTF-8")).status);
    }

    @Test
    public void frameInputsTakeTheBeanValueAndTheirValidityChecks() throws Exception {
        String page = Host.get("ui/frame.jsp?ID=7").body;
        // The bean value ID=7 from the request fills the input, together with the required and
        // Number check attributes.
        assertTrue(page.contains("<input type=\"text\" name=\"ID\"  require=\"true\"  dataType=\"Number\"  value=\"7\""));
        // The page defines the Number check as a pattern of digits only.
        assertTrue(page.contains("Validator.Number=/^\\d+$/;"));
        // repeatTo, max: the tag's own data types, with their checks from datatype.properties
        assertTrue(page.contains("to=\"NAME\"  dataType=\"Repeat\""));
        assertTrue(page.contains("max=\"40\"  dataType=\"Limit\""));
        assertTrue(page.contains("Validator.Limit={test:"));
        // a date input shows the date part of the value; text is escaped
        assertTrue(page.matches("(?s).*id=\"begintime\" value=\"\\d{4}-\\d{2}-\\d{2}\" onclick=\"calendar\\('ymd'\\);.*"));
        assertTrue(page.matches("(?s).*id=\"month\" value=\"\\d{4}-\\d{2}\" onclick=\"calendar\\('ym'\\);.*"));
        // beside the calendar's handlers a date input keeps its style
        assertTrue(page.contains("onblur=\"dateOnblur(this);\" style=\"width:8em\">"));
        // The bean value "<b>Head office</b>" is written HTML-escaped inside the textarea.
        assertTrue(page.contains(">&lt;b&gt;Head office&lt;/b&gt;</textarea>"));
        // an empty required input, whatever its data type, is refused with the Require text of datatype.properties
        String require = ResourceBundle.getBundle("datatype", Locale.ROOT, Host.applicationClassLoader()).getString("Require").split("::")[1];
        StringBuilder escaped = new StringBuilder();
        for (char c : require.toCharArray()) {
            escaped.append(String.format("\\u%04x", (int) c));
        }
        assertTrue(Host.get("otpajax/extjs/otp.js").body.contains("ErroMsgMap: { Require: '" + escaped + "' }"));
    }

    @Test
    public void strutsExtTagsPageTheListAndKeepTheTab() throws Exception {
        // With action=next from page 2 the iterator shows Org 7 in row 6, and Org 6 must not
        // appear.
        String iterated = Host.get("ui/strutsext.jsp?action=next&currentpage=2").body;
        assertTrue(iterated.contains("<tr><td>6</td><td>Org 7</td></tr>"));
        assertTrue(!iterated.contains("Org 6</td>"));
        // colIndex=1 keeps the second tab selected across the request, and the list has 7 items
        // shown on page 2.
        String paged = Host.get("ui/strutsext.jsp?colIndex=1&current=1&paginationAction=Next").body;
        assertTrue(paged.contains("<input type='hidden' name='colIndex' value='1'>"));
        assertTrue(paged.contains("class='tabs-on'  id='td_tab' onclick='tab_switchTD()'>Pager</td>"));
        assertTrue(paged.contains("<div id='div_content' style='display:none'>\n\n    <table id=\"iterator\">"));
        assertTrue(paged.contains("第2页 共有7条信息"));
        // the links' onclick reach the form through document: there this is the link
        assertTrue(paged.contains("onclick=\"document.form.paginationAction.value='Next';\""));
        assertTrue(paged.contains("onclick=\"if(document.form.pageSelect.value==''){"));
        assertTrue(paged.contains("<input type=\"text\" name=\"listForm.list[0].orgName\"  require=\"false\" "));
        assertTrue(paged.contains("value=\"Org 4\""));
        // A colIndex that is not a number falls back to 0 in the hidden input rather than being
        // written as it came.
        Host.Response tampered = Host.get("ui/strutsext.jsp?colIndex=%3Cscript%3E");
        assertTrue(tampered.body.contains("<input type='hidden' name='colIndex' value='0'>"));
    }

    @Test
    public void utilityTagsShowTheCachedCodesAndTheRequestMessages() throws Exception {
        String page = Host.get("ui/utility.jsp").body;
        // With no ID in the request, the page's message for the required ID is shown.
        assertTrue(page.contains("<div id=\"errors\">ID is required</div>"));
        assertTrue(page.contains("<option value=\"\" >-</option>"));
        assertTrue(page.contains("<option value=\"02\" selected>02-上海</option>"));
        // Districts such as 0101 belong to the linked list, not to the city options.
        assertTrue(!page.contains("0101-"));
        assertTrue(page.contains("<span id=\"district\">东城区</span>"));
        // linked lists: the script of relSelect, the districts of the city of the value (东城区 of 01) and all rows for the script
        assertTrue(page.contains("var relSelect = {"));
        assertTrue(page.contains("id=\"area\" parentObjID=\"province\" blankOption=\",-\" dataArray=\"ui_code\" defaultID=\"0101\">  <option value=\"\" >-</option>\n  <option value=\"0101\" selected>东城区</option>\n</select>"));
        assertTrue(page.contains("new Array(\"0201\", \"黄浦区\", \"02\")"));
        assertTrue(page.contains("<span id=\"amount\">1,234.50</span>"));
        assertTrue(page.contains("共 4 条,页次 1/2"));
        // With ID, NAME and page 2 given, the error div stays empty and the district span shows
        // the raw NAME value 9999.
        String second = Host.get("ui/utility.jsp?ID=5&NAME=9999&pageObject.current=2").body;
        assertTrue(second.contains("<div id=\"errors\"></div>"));
        assertTrue(second.contains("<span id=\"district\">9999</span>"));
        assertTrue(second.contains("共 4 条,页次 2/2"));
    }

    @Test
    public void commonsDaoPagerKeepsThePageWithinTheRows() throws Exception {
        String page = Host.get("ui/commonsdao.jsp?pageObject.current=2").body;
        // There are 7 rows at 3 per page, which makes ceil(7 / 3) = 3 pages, and page 2 holds rows
        // 4 to 6.
        assertTrue(page.contains("<ul id=\"rows\"><li>Row 4</li><li>Row 5</li><li>Row 6</li></ul>"));
        assertTrue(page.contains("共 7 条,页次 2/3"));
        assertTrue(page.contains("setPageValue(this,'pageObject.current',1);\" value=\"上一页\""));
        // The previous and next buttons set pageObject.current to 1 and 3.
        assertTrue(page.contains("setPageValue(this,'pageObject.current',3);\" value=\"下一页\""));
        // the next button of the last page asks for page 4: the count brings it back to 3
        assertTrue(Host.get("ui/commonsdao.jsp?pageObject.current=4").body.contains("<ul id=\"rows\"><li>Row 7</li></ul>"));
        // Page 0 is raised to 1, just as page 4 is lowered to 3.
        assertTrue(Host.get("ui/commonsdao.jsp?pageObject.current=0").body.contains("共 7 条,页次 1/3"));
    }

    @Test
    public void e5sTagsShowTheCodesTheTreeAndTheRequestMessage() throws Exception {
        String page = Host.get("ui/e5s.jsp").body;
        assertTrue(page.contains("<td class=\"td_navigator\">&nbsp;UI&nbsp;&gt;&nbsp;e5s tags</td>"));
        // The "all" option carries the value % and comes before the city codes in their order.
        assertTrue(page.matches("(?s).*<option value=\"%\">全部</option>\\s*<option value=\"01\">北京</option>\\s*<option value=\"02\">上海</option></select>.*"));
        assertTrue(page.contains("<span id=\"cityName\">上海</span>"));
        // The date is shown as year, month and day only.
        assertTrue(page.contains("<span id=\"begin\">2024-03-05</span>"));
        // the tabs carry the name by which a click on one looks them up
        assertTrue(page.contains(" name=\"tab_div\" title=\"Actions\""));
        // the tree selector shows the name of the bean's value and lists the rows of its SQL
        assertTrue(page.contains("value=\"东城区\""));
        assertTrue(page.contains("districts.add('0201','02','黄浦区');"));
        // {ADDRESS} of the link comes from the map of name, also its parameters; links and frames carry the window id
        assertTrue(page.matches("(?s).*<a href=\"utility.jsp\\?ID=02&amp;ADDRESS=02&jwindowid=\\w+\" onclick=\"showSubmitStatus\\(\\);\">.*"));
        assertTrue(page.contains("onclick=\"if(!validateForm('e5sForm')){return false;}try{showSubmitStatus();}catch(e){}\""));
        assertTrue(page.matches("(?s).*<IFRAME  style=\"width:600px;height:80px\" name=\"frame\" src=\"frame.jsp\\?jwindowid=\\w+\"></IFRAME>.*"));
        // Without a failure the page has no error window.
        assertTrue(!page.contains("errordisplaywindow"));
        String failed = Host.get("ui/e5s.jsp?fail=true").body;
        // With fail=true the page shows the action's error message and the exception text.
        assertTrue(failed.contains(">Not saved</div>"));
        assertTrue(failed.contains("&nbsp;异常信息： The city is unknown"));
    }
}
