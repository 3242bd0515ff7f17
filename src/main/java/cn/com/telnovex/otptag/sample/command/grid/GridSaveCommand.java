/*
 * Reports the edits a grid submits. It takes the "gridExampleBean" dataset and asks DataSetHelper
 * for four lists: deleted, new, updated and selected rows. Each list is logged with one-based
 * numbering, and the current row is logged when there is one. The context is read but never
 * changed, and nothing is stored.
 */
package cn.com.telnovex.otptag.sample.command.grid;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.List;

public class GridSaveCommand implements AjaxServiceCommand
{

    public void execute( AjaxServiceData context ) throws Exception
    {
        DataSet dataset = (DataSet) context.getData().get("gridExampleBean");

        // Every element of this and the later lists is cast to GridExampleBean, so a row of
        // another type throws ClassCastException.
        List removes = DataSetHelper.retrieveDeleteData(dataset);

        int size = removes.size();
        for ( int i = 0; i < size; i++ )
        {
            GridExampleBean test = (GridExampleBean) removes.get(i);
            // The log number is i + 1, so the first removed row prints as record 1.
            System.out.println("GridSaveCommand delete record " + ( i + 1 ) + " : " + test.toString());
        }

        List newList = DataSetHelper.retrieveNewData(dataset);

        int size1 = newList.size();
        for ( int i = 0; i < size1; i++ )
        {
            GridExampleBean test = (GridExampleBean) newList.get(i);
            System.out.println("GridSaveCommand new record " + ( i + 1 ) + " :" + test.toString());
        }

        List updateList = DataSetHelper.retrieveUpdateData(dataset);

        int size2 = updateList.size();
        for ( int i = 0; i < size2; i++ )
        {
            GridExampleBean test = (GridExampleBean) updateList.get(i);
            System.out.println("GridSaveCommand update record " + ( i + 1 ) + " :" + test.toString());
        }

        List selectedList = DataSetHelper.retrieveSelectedData(dataset);
        int size3 = selectedList.size();
        for ( int i = 0; i < size3; i++ )
        {
            GridExampleBean test = (GridExampleBean) selectedList.get(i);
            System.out.println("GridSaveCommand selecte record " + ( i + 1 ) + " :" + test.toString());
        }

        Object obj = DataSetHelper.retrieveCurrentData(dataset);
        // The current row may be absent; only a non-null one is logged.
        if ( obj != null )
        {
            System.out.println("GridSaveCommand current record :" + obj);
        }
    }

}
