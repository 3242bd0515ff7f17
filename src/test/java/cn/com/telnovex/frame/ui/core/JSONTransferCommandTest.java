/*
 * Exercises JSONTransferCommand in both directions. parseRequest reads serviceID, requestDataSet,
 * responseDataSet and jsonData from the request parameters. jsonData is a lenient JSON array of
 * dataset objects, each with records, per-record states and an optional page. Each record becomes
 * the bean type its dataset name is configured with. handleResponse writes the datasets named in
 * the context to the response writer as a JSON array of dsName, records and the paging figures.
 */
package cn.com.telnovex.frame.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFieldSort;
import cn.com.telnovex.frame.service.data.DataSetPage;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DefaultDataSetPageImpl;
import cn.com.telnovex.otptag.sample.data.OrgBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The Ajax data package: request datasets from JSON (records, states, page) and answers back to JSON. */
public class JSONTransferCommandTest {

    private static HttpServletRequest request(final Map<String, String> params) {
        // Only getParameter is answered, from the map. Every other request call gets null, so a
        // parameter left out of the map reads as absent.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) ->
                "getParameter".equals(method.getName()) ? params.get(args[0]) : null);
    }

    @Test
    public void requestDatasetsAreReadIntoRecordsStatesAndPage() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", "/cqap/cqap#b_query");
        params.put("requestDataSet", "input,org");
        params.put("responseDataSet", "org");
        // Keys and strings may be single-quoted, double-quoted or bare. states holds one array per
        // record. page carries pageSize, a one-based currentPage, and a sort with parallel name
        // and dir arrays.
        params.put("jsonData", "[{dsName:'input',records:[{DWSBH:'D01'}],states:[['0']],"
            + "page:{pageSize:10,currentPage:3,sort:{name:['orgName'],dir:['DESC']}}},"
            + "{dsName:\"org\",records:[{orgId:\"1\",orgName:'a\\u4e2d',leaf:'true','upOrgInfo.orgId':'p1',createDate:'2024-03-05'},{orgId:\"2\",createDate:\"\"}],"
            + "states:[[\"1\",\"2\"],[\"-1\"]]}]");
        AjaxServiceData data = new JSONTransferCommand().parseRequest(request(params));

        assertEquals("/cqap/cqap#b_query", data.getServiceId());
        assertEquals("org,otp.ajax.message", String.join(",", data.getResponseDatasetNames()));
        DataSetQuery query = (DataSetQuery) data.getData().get("input");
        assertEquals("D01", ((ValueObject) query.getData()).getString("DWSBH"));
        DataSetPage page = query.getPage();
        assertEquals(10, page.getPageSize());
        // The start is derived from the page: (currentPage 3 minus 1) times pageSize 10 gives 20.
        assertEquals(20, page.getStart());
        DataSetFieldSort sort = (DataSetFieldSort) page.getSort().get(0);
        assertEquals("orgName", sort.getName());
        assertEquals("DESC", sort.getSortType());

        DataSet orgs = (DataSet) data.getData().get("org");
        assertEquals(2, orgs.getData().size());
        OrgBean org = (OrgBean) orgs.getData().get(0);
        assertEquals("a\u4e2d", org.getOrgName());
        assertTrue(org.isLeaf());
        // A dotted key such as upOrgInfo.orgId fills a property of the nested bean.
        assertEquals("p1", org.getUpOrgInfo().getOrgId());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05"), org.getCreateDate());
        // An empty date string leaves the date null instead of failing the parse.
        assertEquals(null, ((OrgBean) orgs.getData().get(1)).getCreateDate());
        // The first record's two states put it in both the update list and the selected list. The
        // second record's -1 puts it in the delete list.
        assertEquals(1, DataSetHelper.retrieveUpdateData(orgs).size());
        assertEquals(1, DataSetHelper.retrieveSelectedData(orgs).size());
        assertEquals("2", ((OrgBean) DataSetHelper.retrieveDeleteData(orgs).get(0)).getOrgId());
    }

    @Test
    public void datasetWithoutStatesIsReadWithItsRecords() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("requestDataSet", "org");
        // No serviceID or responseDataSet is given here, so the proxy returns null for both.
        params.put("jsonData", "[{dsName:'org',records:[{orgId:'1'}]}]");
        DataSet orgs = (DataSet) new JSONTransferCommand().parseRequest(request(params)).getData().get("org");
        assertEquals("1", ((OrgBean) orgs.getData().get(0)).getOrgId());
    }

    @Test
    public void recordThatCannotFillItsBeanFailsTheRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("requestDataSet", "org");
        // Giving upOrgInfo as a nested object instead of a dotted key cannot fill the bean. The
        // thrown message names the setter involved.
        params.put("jsonData", "[{dsName:'org',records:[{orgId:'1',upOrgInfo:{orgId:'p1'}}]}]");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> new JSONTransferCommand().parseRequest(request(params)));
        assertTrue(e.getMessage(), e.getMessage().contains("setUpOrgInfo"));
    }

    @Test
    public void answerWritesTheResponseDatasetsWithTheirPage() throws Exception {
        DataSet orgs = DataSetHelper.getDataSet("org");
        List<Object> rows = new ArrayList<>();
        OrgBean org = new OrgBean();
        org.setOrgId("1");
        org.setOrgName("\"Head\" <office>");
        rows.add(org);
        orgs.setData(rows);
        // The dataset's own page is cast to the default implementation so its start and total can
        // be set. These appear in the tail of the output.
        DefaultDataSetPageImpl page = (DefaultDataSetPageImpl) orgs.getPage();
        page.setPageSize(20);
        page.setStart(40);
        page.setTotalCount(96);
        Map<String, Object> values = new HashMap<>();
        values.put("org", orgs);

        StringWriter out = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                "getWriter".equals(method.getName()) ? new PrintWriter(out, true) : null);
        AjaxContext context = new AjaxContext(new AjaxServiceDataImpl(), null, response);
        // otp.ajax.message is named but has no entry in the value map, and the expected array
        // holds only the org dataset.
        context.setResponseDatasetNames(new String[] { "org", "otp.ajax.message" });
        context.setData(values);
        new JSONTransferCommand().handleResponse(context);

        String json = out.toString();
        assertTrue(json, json.startsWith("[{dsName:\"org\",records:[{"));
        assertTrue(json, json.contains("\"orgName\":\"\\\"Head\\\" \\u003coffice\\u003e\""));
        assertTrue(json, json.contains("\"upOrgInfo\":{"));
        assertTrue(json, json.endsWith("],pageSize:20,start:40,totalRecords:96}]"));
    }

    @Test
    public void daoDatasetTakesTheFieldsOfItsTableModelAndAnswersTheRecordValues() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("requestDataSet", "output");
        params.put("responseDataSet", "output");
        // The output dataset has no bean class. Its records become ValueObjects keyed by field
        // name, and its field list, six here, comes from its table model.
        params.put("jsonData", "[{dsName:'output',records:[{GRSBH:'G9',XM:'\\u5e7f\\u5dde'}],states:[['0']]}]");
        AjaxServiceData data = new JSONTransferCommand().parseRequest(request(params));
        DataSet persons = (DataSet) data.getData().get("output");
        assertEquals(6, persons.getFields().size());
        assertEquals("G9", ((ValueObject) persons.getData().get(0)).getValues().get("GRSBH"));

        StringWriter out = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                "getWriter".equals(method.getName()) ? new PrintWriter(out, true) : null);
        new JSONTransferCommand().handleResponse(new AjaxContext(data, null, response));
        // Only the fields present in the record are written. The paging tail shows the defaults:
        // size 10, start 0 and a total of 0.
        assertEquals("[{dsName:\"output\",records:[{\"GRSBH\":\"G9\",\"XM\":\"\u5e7f\u5dde\"}],pageSize:10,start:0,totalRecords:0}]", out.toString());
    }
}
