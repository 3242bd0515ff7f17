/*
 * Answers a grid query with four fixed GridExampleBean rows once a "test" dataset is present; that
 * dataset is only logged. Unlike the paging commands it does not clear the context, so the reply
 * carries "gridExampleBean" next to whatever the request sent.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GridQueryCommand implements AjaxServiceCommand
{

    public void execute( AjaxServiceData context ) throws Exception
    {
        Map datasets = context.getData();
        DataSet ds = (DataSet) datasets.get("test");

        // Without "test" no rows are added to the context.
        if ( ds == null )
        {
            return;
        }
        System.out.println("GridQueryCommand request data: " + ds.getData());

        List datatmp = new ArrayList();
        GridExampleBean bean = null;
        List l = new ArrayList();
        for ( int i = 0; i < 4; i++ )
        {
            bean = new GridExampleBean();
            bean.setCommon("common_" + i);
            bean.setBotanical("botanical_" + i);
            bean.setLight("id" + i);
            bean.setAvailDate(new Date());
            // Prices come out 100, 101, 102 and 103.
            bean.setPrice(new Long(100 + i));
            // Integer division makes i / 2 zero for i 0 and 1, so those rows are indoor and rows 2
            // and 3 are not.
            bean.setIndoor(i / 2 == 0);
            datatmp.add(bean);
        }

        DataSet dataset = DataSetHelper.getDataSet("gridExampleBean");
        dataset.setData(datatmp);

        context.getData().put("gridExampleBean", dataset);

    }
}
