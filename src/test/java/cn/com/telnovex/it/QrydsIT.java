/*
 * Creates data sets through qrydsdef.do and checks that they keep their SQL, run it when counted,
 * pass their parameters on when cloned and lose them when deleted. save is the add-then-save used
 * both to create a data set and to meet the duplicate-key refusal; list leaves a search result in
 * the session for select[0] posts. Further tests fill the data sets' grid editors, save a data-set
 * class, export one selected data set or class as SQL, pull DS01's parameters into a new
 * definition's editors through servlets, and have SelectParamTran parse SQL into parameters.
 */
package cn.com.telnovex.it;

import static cn.com.telnovex.it.QrydefIT.post;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Data sets of the query-definition administration: their classes and definitions, the
 * grid editors of their parameters, counting, and parameters pulled or parsed into a definition.
 */
public class QrydsIT {

    @Before
    public void newSession() {
        Host.newSession();
    }

    /**
     * Every data set goes into class DSC01 and is named 数据集 followed by its id.
     */
    private static Host.Response save(String dsid, String sql) throws Exception {
        Host.get("qrydscls/qrydsdef.do?b__add=true");
        return post("qrydscls/qrydsdef.do", "dataQrydscls.object(DSID)", dsid, "dataQrydscls.object(DSNME)", "数据集" + dsid,
            "dataQrydscls.object(CLSID)", "DSC01", "dataQrydscls.object(DSCNT)", sql, "b_save", "x");
    }

    private static String list(String dsid) throws Exception {
        return post("qrydscls/qrydsdef.do", "t_dsid", dsid, "t_dsnme", "", "t_clsid", "", "t_dssql", "", "b_query", "x").body;
    }

    @Test
    public void dataSetKeepsItsSqlAndCountRunsIt() throws Exception {
        save("IT8DS1", "SELECT CLSID, CLSNME FROM QRYCLS WHERE CLSID = 'C01'");
        assertTrue(Host.get("qrydscls/qrydsdef.do?b_edit=true&t__qryid=IT8DS1").body
            .contains(">SELECT CLSID, CLSNME FROM QRYCLS WHERE CLSID = 'C01'</textarea>"));
        // Count runs the stored SQL and shows its columns as headers over the result rows.
        String count = Host.get("qrydscls/qrydsdef.do?b_count=true&t__qryid=IT8DS1").body;
        assertTrue(count.contains("<th>CLSID</th><th>CLSNME</th></tr><tr><td>C01</td><td>系统查询</td></tr>"));
        // QrydsCountServlet, called with the data set id, returns the same rows.
        assertTrue(Host.get("qrydef/QrydsCountServlet?dsid=IT8DS1").body.contains("<td>C01</td><td>系统查询</td>"));
        // Saving an existing DSID again is refused with the duplicate message.
        assertTrue(save("IT8DS1", "SELECT 1 FROM DUAL").body.contains("此记录已经存在,请核对!"));
    }

    @Test
    public void clonedDataSetTakesTheParametersAndTheSelectedOneIsDeleted() throws Exception {
        save("IT8DS2", "SELECT CLSID FROM QRYCLS");
        Host.get("qrydscls/qrydsIn.do?b_query=true&tqryid=IT8DS2");
        post("qrydscls/qrydsIn.do", "String(PARANUM)", "1", "String(PARAID)", "CLSID", "String(PARANM)", "标识", "b_save", "x");
        // Clone opens IT8DS2's values; the save below stores them as IT8DS3 together with the
        // input row.
        Host.get("qrydscls/qrydsdef.do?b_clone=true&t__qryid=IT8DS2");
        post("qrydscls/qrydsdef.do", "dataQrydscls.object(DSID)", "IT8DS3", "b_save", "x");
        assertTrue(Host.get("qrydscls/qrydsIn.do?b_query=true&tqryid=IT8DS3").body.contains("value=\"标识\""));
        list("IT8DS2");
        // Deletes IT8DS2, row 0 of the list just shown.
        post("qrydscls/qrydsdef.do", "listForm.select[0]", "true", "b_delete", "x");
        assertFalse(list("IT8DS2").contains("<td>IT8DS2</td>"));
        // The deleted data set's input parameters are gone too.
        assertFalse(Host.get("qrydscls/qrydsIn.do?b_query=true&tqryid=IT8DS2").body.contains("value=\"标识\""));
    }

    @Test
    public void gridEditorsSaveTheDataSetsRows() throws Exception {
        save("IT8DS4", "SELECT CLSID FROM QRYCLS");
        String[][] editors = {
            {"qrydsOut", "PARANUM", "1", "PARAID", "CLSID", "PARANM", "标识"},
            {"qrydsAngle", "ANGLENUM", "1", "ANGLENM", "按分类", "PARAID", "CLSID"},
            {"qrydsAngleLev", "PARAID", "CLSID", "LEV", "1", "LEVNAME", "一级"}};
        for (String[] e : editors) {
            // Opens the editor for IT8DS4 so the save below is tied to it.
            Host.get("qrydscls/" + e[0] + ".do?b_query=true&tqryid=IT8DS4");
            post("qrydscls/" + e[0] + ".do", "String(" + e[1] + ")", e[2], "String(" + e[3] + ")", e[4],
                "String(" + e[5] + ")", e[6], "b_save", "x");
            String page = Host.get("qrydscls/" + e[0] + ".do?b_query=true&tqryid=IT8DS4").body;
            assertTrue(e[0], page.contains("name=\"String(" + e[5] + ")\" value=\"" + e[6] + "\""));
        }
    }

    @Test
    public void dataSetClassIsSavedAndListed() throws Exception {
        // enter comes before b__add on this screen.
        Host.get("qrydscls/qrydscls.do?enter=true");
        Host.get("qrydscls/qrydscls.do?b__add=true");
        post("qrydscls/qrydscls.do", "dataQrydscls.object(CLSID)", "IT8DC", "dataQrydscls.object(CLSNME)", "业务数据集",
            "b_save", "x");
        // The list shows the new class's id, a second column reading 2, then its name.
        assertTrue(post("qrydscls/qrydscls.do", "t_clsid", "IT8", "t_clsnme", "", "t_fatid", "", "b_query", "x").body
            .contains("<td>IT8DC</td><td>2</td><td>业务数据集</td>"));
    }

    @Test
    public void selectedDataSetAndSelectedClassAreExportedAlone() throws Exception {
        save("IT8DS5", "SELECT 1 FROM DUAL");
        list("IT8DS5");
        post("qrydscls/qrydsdef.do", "listForm.select[0]", "true", "b_sqldl", "x");
        String file = Host.get("qrydef/SqlDownloadServlet?sqlnum=dsSqlDownload&sqldl=1").body;
        // Only the selected data set is in the script; DS01 is not.
        assertTrue(file, file.contains("'IT8DS5'") && !file.contains("'DS01'"));
        Host.get("qrydscls/qrydscls.do?b__add=true");
        post("qrydscls/qrydscls.do", "dataQrydscls.object(CLSID)", "IT8DC5", "dataQrydscls.object(CLSNME)", "导出", "b_save", "x");
        // Filtering to DSC01 puts that class at row 0, so the new class IT8DC5 stays out of the
        // export.
        post("qrydscls/qrydscls.do", "t_clsid", "DSC01", "t_clsnme", "", "t_fatid", "", "b_query", "x");
        post("qrydscls/qrydscls.do", "listForm.select[0]", "true", "b_sqldl", "x");
        file = Host.get("qrydef/SqlDownloadServlet?sqlnum=dsclsSqlDownload&sqldl=1").body;
        assertTrue(file, file.contains("'DSC01'") && !file.contains("'IT8DC5'"));
    }

    @Test
    public void dataSetParametersArePulledIntoTheDefinitionsEditors() throws Exception {
        // The definition opened with data_qryid=DS01 is what the servlets below read the data set
        // from.
        Host.get("qrydef/qrydef.do?b__add=true&data_qryid=DS01");
        Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=NONE");
        // QrydsinServlet answers with DS01's input rows, CLSID among them.
        assertTrue(Host.get("qrydef/QrydsinServlet").body.contains("name=\"String(PARAID)\" value=\"CLSID\""));
        Host.get("qrydef/qryParaOut.do?b_query=true&tqryid=NONE");
        assertTrue(Host.get("qrydef/QrydsoutServlet").body.contains("name=\"String(PARAID)\" value=\"CLSNME\""));
    }

    @Test
    public void sqlIsParsedIntoInputAndOutputParameters() throws Exception {
        // Each ? in the WHERE clause becomes an input parameter named by its column without the a.
        // prefix.
        post("qrydef/SelectParamTran", "qryid", "IT8SP",
            "dscnt", "SELECT a.CLSID, a.CLSNME AS NAME FROM QRYCLS a WHERE a.CLSID = ? AND a.CLSNME LIKE ?");
        String in = Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=IT8SP").body;
        assertTrue(in.contains("value=\"CLSID\"") && in.contains("value=\"CLSNME\""));
        // Output parameters keep the alias, upper-cased, as A.CLSNME.
        assertTrue(Host.get("qrydef/qryParaOut.do?b_query=true&tqryid=IT8SP").body.contains("value=\"A.CLSNME\""));
        save("IT8SP", "SELECT CLSID FROM QRYCLS");
        // The data-set parse writes outputs for IT8SP, which save made just before; FATID appears
        // without its prefix.
        post("qrydscls/SelectParamTran", "qryid", "IT8SP", "dscnt", "SELECT a.CLSID, a.FATID FROM QRYCLS a WHERE a.CLSID = ?");
        assertTrue(Host.get("qrydscls/qrydsOut.do?b_query=true&tqryid=IT8SP").body.contains("value=\"FATID\""));
        // Three placeholders give three input parameters, SORTFIELD and HASLIST among them.
        post("qrydscls/SelectParamTran", "qryid", "IT8SQ", "dscnt", "SELECT PARAID FROM QRYDSOUT WHERE DSID = ? AND SORTFIELD = ? AND HASLIST = ?");
        String dsIn = Host.get("qrydscls/qrydsIn.do?b_query=true&tqryid=IT8SQ").body;
        assertTrue(dsIn.contains("value=\"SORTFIELD\"") && dsIn.contains("value=\"HASLIST\""));
    }
}
