/*
 * Fills the request's "orgInfo" dataset in place with OrgBean rows built from the index, and adds
 * no other entry to the context.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryOrgCommand implements AjaxServiceCommand
{

    public void execute( AjaxServiceData context ) throws Exception
    {
        Map datasets = context.getData();
        DataSet ds = (DataSet) datasets.get("orgInfo");

        List datatmp = new ArrayList();
        OrgBean bean = null;

        for ( int i = 0; i < 4; i++ )
        {
            bean = new OrgBean();
            bean.setOrgId("orgId_" + i);
            bean.setOrgName("orgName_" + i);
            bean.setOrgDesc("orgDesc_" + i);

            datatmp.add(bean);
            // Each bean is added twice, so the list holds eight entries in adjacent pairs that
            // share one object.
            datatmp.add(bean);
        }

        ds.setData(datatmp);

    }
}
