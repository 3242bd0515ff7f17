/*
 * Builds a grid's column list from configuration looked up at request time. doStartTag writes a
 * data set declaration for the dataset attribute, then fetches column configs and column render
 * configs for configId and renderId. A render config that names a column is kept as the renderer
 * for that column, and the others become extra columns with only a header and a renderer. Visible,
 * labelled columns are added in config order with any bound renderer, the extra columns follow
 * them, and a GridPanel is installed as the component.
 */
package cn.com.telnovex.otptag.commonform;

import cn.com.telnovex.frame.service.ui.config.ColumnConfig;
import cn.com.telnovex.frame.service.ui.config.ColumnRenderConfig;
import cn.com.telnovex.frame.ui.components.data.DataSetComponent;
import cn.com.telnovex.frame.ui.components.data.DataSetParamImpl;
import cn.com.telnovex.frame.ui.components.grid.Column;
import cn.com.telnovex.frame.ui.components.grid.ColumnParamsImpl;
import cn.com.telnovex.frame.ui.components.grid.GridPanel;
import cn.com.telnovex.frame.ui.core.FactoryImpl;
import cn.com.telnovex.otptag.grid.GridTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class CommonGridTag extends GridTag implements Tag {

    private String configId;

    private String renderId;

    public int doStartTag() throws JspException {
        // 首先写入数据集信息;
        DataSetComponent component = new DataSetComponent();

        DataSetParamImpl dataSetParamImpl = new DataSetParamImpl();

        dataSetParamImpl.setId(getDataset());
        dataSetParamImpl.setName(getDataset());

        JspWriter out = pageContext.getOut();

        try {
            component.write(out, dataSetParamImpl);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 根据configId和renderId获取列配置和列渲染配置
        DefaultConfigContextImpl configContextImpl = new DefaultConfigContextImpl();

        configContextImpl.setConfigId(this.configId);
        configContextImpl.setRenderId(this.renderId);
        configContextImpl.setRequest(pageContext.getRequest());
        configContextImpl.setResponse(pageContext.getResponse());

        List columnConfigList = FactoryImpl.getUIConfigFactory()
                .getColumnConfig(configContextImpl);

        List qryextList = FactoryImpl.getUIConfigFactory()
                .getColumnRenderConfig(configContextImpl);

        Map bindColumMap = new HashMap();

        List extColumnList = new ArrayList();

        // A render config whose column name is null or "0" becomes a standalone extra column. Any
        // other name binds its render to the data column of that name, and a later entry for the
        // same name replaces an earlier one in the map.
        if (!qryextList.isEmpty()) {
            int l = qryextList.size();

            for (int i = 0; i < l; i++) {
                ColumnRenderConfig extView = (ColumnRenderConfig) qryextList
                        .get(i);

                if (extView.getColumnName() == null
                        || "0".equals(extView.getColumnName())) {

                    ColumnParamsImpl columnParams = new ColumnParamsImpl();
                    Column column = new Column();
                    columnParams.setHeader(extView.getLabel());
                    columnParams.setRenderer(updateRender(extView.getRender()));

                    String columnCfg = column.getConfig(columnParams);

                    if (!"".equals(columnCfg))
                        extColumnList.add(columnCfg);

                } else {
                    String columnName = extView.getColumnName();
                    bindColumMap.put(columnName, extView.getRender());
                }
            }
        }

        int l = columnConfigList.size();
        for (int i = 0; i < l; i++) {
            ColumnConfig config = (ColumnConfig) columnConfigList.get(i);

            // Columns with a null or empty label are skipped. Hidden columns add nothing either,
            // because only the not-hidden branch produces a column.
            if (config.getLabel() == null || "".equals(config.getLabel()))
                continue;

            ColumnParamsImpl columnParams = new ColumnParamsImpl();

            String columnCfg = "";

            if (!config.isHidden()) {
                Column column = new Column();
                columnParams.setDataIndex(config.getName());
                columnParams.setHeader(config.getLabel());
                // Width comes from the config's "width" property rather than a dedicated field.
                columnParams.setWidth(config.getPropertyValue("width"));
                if (config.getCodeType() != null)
                    columnParams.setCodeType(config.getCodeType());

                if (bindColumMap.containsKey(config.getName())) {
                    columnParams.setRenderer(updateRender((String) bindColumMap
                            .get(config.getName())));
                }

                columnCfg = column.getConfig(columnParams);

                if (columnCfg != null)
                    this.addColumns(column.getConfig(columnParams));

            }
        }

        // Extra columns are appended only after all configured columns, so they always sit at the
        // right end of the grid.
        if (!extColumnList.isEmpty()) {
            for (int i = 0; i < extColumnList.size(); i++) {
                addColumns((String) extColumnList.get(i));
            }
        }

        setDataset(getDataset());

        this.component = new GridPanel();
        return Tag.EVAL_BODY_INCLUDE;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * @return the renderId
     */
    public String getRenderId() {
        return renderId;
    }

    /**
     * @param renderId
     *            the renderId to set
     */
    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }

    /**
     * Turns a render config into renderer source. {CONTEXT_PATH} becomes a string break that
     * splices in the __otpajaxDir variable, and double quotes are escaped with a backslash. Text
     * starting with function is used as is; anything else is wrapped as an Ext.Template applied to
     * each row's data. For example, "{CONTEXT_PATH}/view?id={id}" becomes a function whose
     * template is __otpajaxDir followed by /view?id={id} and a trailing space, with {id} filled
     * from r.data.
     */
    private String updateRender(String extUrl) {

        String url = extUrl.replaceAll("\\{CONTEXT_PATH\\}","'+__otpajaxDir+'");
        // Trimming after the replacements means leading whitespace before function does not defeat
        // the startsWith test below.
        url = url.replaceAll("\"", "\\\\\"").trim();

        String render = "";
        if (url.startsWith("function")) {
            render = url;
        } else {
            render = "  function (a,b,r){"
                    + "   var url = '"
                    + url
                    + " '; "
                    + " var t = new Ext.Template(url); "
                    + " url = t.apply(r.data);"
                    + " return url; }";
        }

        return render;
    }

}
