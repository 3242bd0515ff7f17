/*
 * Serves one page of a child grid. It reads the page size and current page from the request's
 * "test" dataset and logs the "parentgridExampleBean" dataset sent with it. It then replies under
 * "gridExampleBean" with twelve randomly built GridExampleBean rows. The page object from "test"
 * is reused as the reply's page after its total is set to 96 and its start offset is recomputed,
 * so the client pages through 96 rows even though every page holds fresh random rows.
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

public class ChildGridPagingCommand implements AjaxServiceCommand
{
    public void execute(AjaxServiceData context) throws Exception
    {
        Random r = new Random();
        Map datasets = context.getData();
        DataSet ds = (DataSet) datasets.get("test");
        DataSet parentgridExampleBean = (DataSet) datasets.get("parentgridExampleBean");
        System.out.println(parentgridExampleBean.getData());
        System.out.println(parentgridExampleBean.getData().size());
        System.out.println("ds:" + ds);
        // With no "test" dataset the context is left as it came in and nothing is sent back.
        if (ds == null)
        {
            return;
        }
        int pageSize = ds.getPage().getPageSize();
        int current = ((DefaultDataSetPageImpl) ds.getPage()).getCurrentPage();
        System.out.println("pagesize:" + ds.getPage().getPageSize());
        System.out.println("current:" + current);
        List datatmp = new ArrayList();
        for (int index = 0; index < 12; index++)
        {
            // Values run 0 to 9, so common becomes "common10" to "common19" and price 0 to 9;
            // repeats are likely among twelve draws.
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
        ((DefaultDataSetPageImpl) ds.getPage()).setTotalCount(96);
        ((DefaultDataSetPageImpl) ds.getPage()).setStart((current - 1) * pageSize);
        // With current 3 and page size 12 the start set above is 24, and this same page object
        // carries it and the total back.
        dataset.setPage(ds.getPage());
        // Clearing first drops "test" and the parent dataset, so the reply holds only the new
        // dataset.
        context.getData().clear();
        context.getData().put("gridExampleBean", dataset);
        System.out.println("start:" + (current - 1) * pageSize);
    }
}
