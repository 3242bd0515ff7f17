/*
 * Wraps one ExecuteQueryForm and exposes page fragments for it. Each getter creates a new
 * HtmlTitle, HtmlRuntimeData or HtmlData helper and hands it the relevant parts of the form, so
 * every call reflects the form's current state. The detail-page getters share the isDetailPage
 * test, so a single-row detail is rendered only when the query allows it.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.io.Serializable;
import java.util.ArrayList;

public class HtmlQueryView implements Serializable
{
    ExecuteQueryForm form;

    public HtmlQueryView(ExecuteQueryForm list)
    {
        form = list;
    }

    public String getListTitle()
    {
        HtmlTitle title = new HtmlTitle();
        return title.getListTitle(form);
    }

    public String getErrorMessage()
    {
        HtmlTitle title = new HtmlTitle();
        return title.getExceptionMessage(form);
    }

    public String getInputTitle()
    {
        HtmlTitle title = new HtmlTitle();
        return title.getInputTitle(form);
    }

    public String getResultTitle()
    {
        HtmlTitle title = new HtmlTitle();
        return title.getResultTitle(form);
    }

    public String getNewWindowTitle()
    {
        HtmlTitle title = new HtmlTitle();
        return title.getNewWindowTitle(form);
    }

    public String getRuntimeLog()
    {
        // Returns null when the query has produced no result yet.
        if(form.getQueryResult() != null)
        {
            HtmlRuntimeData runtimedata = new HtmlRuntimeData();
            return runtimedata.getHtmlSql(form.getQueryResult().getRuntimeLog());
        }
        else
        {
            return null;
        }
    }

    public String getQueryDescription()
    {
        {
            HtmlRuntimeData runtimedata = new HtmlRuntimeData();
            return runtimedata.getHtmlDescription(form.getSelectedQuery());
        }
    }

    public String getJspException()
    {
        HtmlRuntimeData runtimedata = new HtmlRuntimeData();
        // Expects form.getQueryResult() to be non-null.
        return runtimedata.getJspException(form.getQueryResult().getRuntimeLog());
    }

    public String getQueryCalculateData()
    {
        if(form.getQueryResult()!=null&&form.getQueryResult().getCalculate()!=null)
        {
            HtmlData runtimedata = new HtmlData();
            ArrayList value = new ArrayList();
            // The totals are wrapped as a single-row list because getCalculatedValueHtml renders a
            // list of rows.
            value.add(form.getQueryResult().getCalculate().getValues());
            ArrayList title = form.getParamOfOutDefs();
            // One blank leading cell is placed before the total columns, and the trailing blank
            // cells match the number of URL columns.
            int prefixcolumns=1;
            return runtimedata.getCalculatedValueHtml(
            	value,title,prefixcolumns,HtmlUrl.getUrlSize(form.getExtqrys()));
        }
        else
        {
            return null;
        }
    }

    /**
     * 判断是否需要显示详细页面
     * @return boolean
     */
    public boolean isDetailPage()
    {
    	int i = form.getListParamOfOutValuesForm().getAllList().size();

        String bz_show = form.getSelectedQuery().getBz_show();
        // The detail page shows only when there is exactly one result row and bz_show, after
        // trimming, is "1".
        if(i == 1 && bz_show!=null&&bz_show.trim().equals("1"))
        {
        	return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 显示详细页面
     * @return String
     */
    public String getDetailPageData()
    {
    	if(isDetailPage())
    	{
    		// isDetailPage has just confirmed that exactly one row exists, so get(0) is within
    		// range.
    		ResultRow rowData = (ResultRow) form.getListParamOfOutValuesForm().getAllList().get(0);
    		HtmlData htmldata = new HtmlData();
        	return htmldata.getRowDetail(form.getParamOfOutDefs(), rowData);
    	}
    	else
    	{
    		return null;
    	}
    }



}
