/*
 * Serves one page of a grid with generated data. It takes the page size and current page from the
 * request's "test" dataset and builds twelve random GridExampleBean rows. It returns them as
 * "gridExampleBean" with a fixed total of 96 and a start offset derived from the current page. The
 * request's page object is reused for the reply, so paging values the client sent come back on the
 * same object.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DefaultDataSetPageImpl;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GridPagingCommand implements AjaxServiceCommand
{

    public void execute( AjaxServiceData context ) throws Exception
    {
        Random r = new Random();

        Map datasets = context.getData();
        DataSet ds = (DataSet) datasets.get("test");
        // Without a "test" dataset there is no paging input, so the context is returned unchanged.
        if ( ds == null )
        {
            return;
        }

        int pageSize = ds.getPage().getPageSize();
        int current = ( (DefaultDataSetPageImpl) ds.getPage() ).getCurrentPage();

        System.out.println("pagesize:" + ds.getPage().getPageSize());
        System.out.println("current:" + current);
        List datatmp = new ArrayList();
        for ( int index = 0; index < 12; index++ )
        {
            // Bound 10 gives 0 to 9, so a row might read common "common13", price 3.
            int i = r.nextInt(10);
            GridExampleBean bean = new GridExampleBean();
            bean.setCommon("common1" + i);
            bean.setBotanical("botanical" + i);
            bean.setLight("light" + i);
            bean.setPrice(new Long(i));
            bean.setAvailDate(new Date());
            bean.setIndoor(false);

            datatmp.add(bean);
        }
        DataSet dataset = DataSetHelper.getDataSet("gridExampleBean");

        dataset.setData(datatmp);

        ( (DefaultDataSetPageImpl) ds.getPage() ).setTotalCount(96);
        ( (DefaultDataSetPageImpl) ds.getPage() ).setStart((current - 1) * pageSize);
        // Current page 2 with page size 12 gives start 12; the rows themselves do not depend on
        // it.
        dataset.setPage(ds.getPage());

        // Must run after the page object is read, since clearing removes "test" and leaves only
        // the reply dataset.
        context.getData().clear();
        context.getData().put("gridExampleBean", dataset);

        System.out.println("start:" + ( (current - 1) * pageSize ));

    }

}
