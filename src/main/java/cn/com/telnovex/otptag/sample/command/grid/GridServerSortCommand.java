/*
 * Serves server-side sorted paging over one shared in-memory list of 101 random GridExampleBean
 * rows, built once when the class loads. Each request turns the sort entries of the "test" page
 * into a ComparatorChain. Under a lock on the list, it sorts the list in place and copies out the
 * requested page. The reply "gridExampleBean" carries that slice and reuses the request's page
 * object, updated with the real row count and the start offset.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFieldSort;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DefaultDataSetPageImpl;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.springframework.util.comparator.BooleanComparator;

public class GridServerSortCommand implements AjaxServiceCommand
{
    /**
     * Shared by every request and sorted in place, so one request's order persists into the next.
     */
    private static List datatmp = new ArrayList();

    private static int count = 100;
    static
    {
        if ( datatmp.isEmpty() )
        {
            Random r = new Random();
            // The <= bound runs index 0 through 100, giving 101 rows.
            for ( int index = 0; index <= count; index++ )
            {
                int i = r.nextInt(3000);
                GridExampleBean bean = new GridExampleBean();
                bean.setCommon("common1" + i);
                bean.setBotanical("botanical" + i);
                bean.setLight("light" + i);
                bean.setPrice(new Long(i));
                bean.setAvailDate(new Date());

                // Odd draws are indoor and even ones are not, giving the boolean column a mix to
                // sort.
                bean.setIndoor(i % 2 == 0 ? false : true);

                datatmp.add(bean);
            }
        }
    }

    public void execute( AjaxServiceData context ) throws Exception
    {

        Map datasets = context.getData();
        DataSet ds = (DataSet) datasets.get("test");
        if ( ds == null )
        {
            return;
        }

        List sort = ds.getPage().getSort();

        if ( ds != null )
        {
            int pageSize = ds.getPage().getPageSize();
            int current = ( (DefaultDataSetPageImpl) ds.getPage() ).getCurrentPage();
            // Current page 3 with page size 20 gives start 40, so rows 40 to 59 are returned.
            int start = ( current - 1 ) * pageSize;
            System.out.println("pagesize:" + ds.getPage().getPageSize());
            System.out.println("current:" + current);
            ComparatorChain comparatorChain = new ComparatorChain();
            Comparator comparator = null;
            DataSetFieldSort fieldSort;
            int l = sort.size();
            // Entries are added in list order, so the first sort entry decides and later ones only
            // break ties.
            for ( int i = 0; i < l; i++ )
            {
                fieldSort = (DataSetFieldSort) sort.get(i);

                GridExampleBean bean = new GridExampleBean();
                // The property type is looked up on a blank bean to choose how that column is
                // compared.
                Class type = PropertyUtils.getPropertyType(bean, fieldSort.getName());
                if ( type.equals(boolean.class) || type.equals(Boolean.class) )
                {
                    // Spring's BooleanComparator with trueLow true puts true before false, so
                    // "ASC" lists indoor rows first.
                    comparator = new BooleanComparator("ASC".equalsIgnoreCase(fieldSort.getSortType()));

                    // Wrapping makes the comparator read the named bean property before comparing
                    // the booleans.
                    comparator = new BeanComparator(fieldSort.getName(), comparator);

                    comparatorChain.addComparator(comparator);
                }
                else
                {
                    comparator = new BeanComparator(fieldSort.getName());
                    // Without a comparator BeanComparator compares property values in natural
                    // order, and the chain reverses it for "DESC".
                    comparatorChain.addComparator(comparator,
                            "DESC".equalsIgnoreCase(fieldSort.getSortType()));
                }

            }

            List resultList = new ArrayList();
            // The lock keeps one request's in-place sort from interleaving with another's sort or
            // page copy.
            synchronized ( datatmp )
            {
                if ( comparatorChain.size() > 0 )
                {
                    // With no sort entries the list keeps whatever order the last sort left.
                    Collections.sort(datatmp, comparatorChain);
                }

                // The size check cuts the last page short: start 100 with page size 20 copies only
                // row 100.
                for ( int i = start; i < start + pageSize && i < datatmp.size(); i++ )
                {
                    resultList.add(datatmp.get(i));
                }
            }

            DataSet dataset = DataSetHelper.getDataSet("gridExampleBean");

            dataset.setData(resultList);

            ( (DefaultDataSetPageImpl) ds.getPage() ).setTotalCount(datatmp.size());
            ( (DefaultDataSetPageImpl) ds.getPage() ).setStart(start);
            // Total 101 and the start are set on the request's own page object, which then travels
            // back with the slice.
            dataset.setPage(ds.getPage());

            // Clearing drops "test" so only the sorted page goes back.
            context.getData().clear();
            context.getData().put("gridExampleBean", dataset);

        }
    }

}
