/*
 * Drives QuerySort.process with proxy request and session objects. The request's getSession
 * returns the session, and every session call returns the form, so the form receives the output.
 * The saved sorts list AMOUNT before ORGCODE, the reverse of the columns' order, and the expected
 * options follow the saved sorts.
 */
package cn.com.telnovex.e5s.query.html;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.usersetting.QryUserSettingSortView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

/** The sort lists of a result: a saved setting's sorts are listed in the setting's order. */
public class QuerySortTest {

    @Test
    public void listsTheSavedSortsInTheSettingsOrder() {
        ExecuteQueryForm form = new ExecuteQueryForm();
        form.setSelectQrySettingId("S1");
        form.setParamOfOutDefs(new ArrayList(Arrays.asList(column("ORGCODE", "机关"), column("AMOUNT", "金额"))));
        form.setQryUserSettingSorts(new ArrayList(Arrays.asList(sort("AMOUNT", "金额", "DESC"), sort("ORGCODE", "机关", "ASC"))));
        // Every method of this session proxy returns the form, whatever attribute name is asked
        // for.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> form);
        new QuerySort().process((HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> "getSession".equals(m.getName()) ? session : null));
        // Each option's value is the field plus its sort type. Its text is the column name
        // followed by 降序 for DESC or 升序 for ASC.
        assertEquals("<option value='AMOUNT DESC'>金额(降序)<option value='ORGCODE ASC'>机关(升序)", form.getHasselect());
    }

    private static ParameterOfOutDef column(String field, String name) {
        ParameterOfOutDef column = new ParameterOfOutDef();
        column.setSortfield(field);
        column.setParameterName(name);
        return column;
    }

    private static QryUserSettingSortView sort(String field, String name, String type) {
        QryUserSettingSortView sort = new QryUserSettingSortView();
        sort.setParaId(field);
        sort.setParaName(name);
        sort.setSortType(type);
        return sort;
    }
}
