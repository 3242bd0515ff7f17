/*
 * Holds a GridExampleBean named test and a list of grid rows as plain bean properties. excute logs
 * test and fills the list with fifty random rows, reading no request or paging data.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.otptag.sample.data.GridExampleBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GridPagingCommandExt
{
    private GridExampleBean test;

    private List gridExampleBean;

    public GridExampleBean getTest()
    {
        return test;
    }

    public void setTest(
            GridExampleBean test )
    {
        this.test = test;
    }

    /**
     * Returns null until excute or the setter has run.
     */
    public List getGridExampleBean()
    {
        return gridExampleBean;
    }

    public void setGridExampleBean(
            List gridExampleBean )
    {
        this.gridExampleBean = gridExampleBean;
    }

    public void excute()
    {
        System.out.println(test);
        Random r = new Random();

        // A new list replaces whatever was set before, so an earlier setGridExampleBean value is
        // discarded.
        this.gridExampleBean = new ArrayList();
        for ( int index = 0; index < 50; index++ )
        {
            // Bound 50 gives 0 to 49, and values can repeat across the fifty rows.
            int i = r.nextInt(50);
            GridExampleBean bean = new GridExampleBean();
            bean.setCommon("common1" + i);
            bean.setBotanical("botanical" + i);
            bean.setLight("light" + i);
            bean.setPrice(new Long(i));
            bean.setAvailDate(new Date());
            bean.setIndoor(false);

            gridExampleBean.add(bean);
        }
    }

}
