/*
 * Builds a two-column form from field definitions looked up at request time. doStartTag first
 * writes a data set declaration named after the dataset attribute. It then asks the UI config
 * factory for the field list of configId and renders each field through the input component
 * registered for its input type. Visible fields are dealt alternately into a left and a right
 * column, and hidden fields likewise into a second pair of columns. The visible columns are always
 * added to the form; the hidden ones go into a collapsed field set, added only when at least one
 * hidden field was placed. Finally it aligns buttons right and installs a Form as the component.
 */
package cn.com.telnovex.otptag.commonform;

import cn.com.telnovex.frame.service.ui.config.FieldConfig;
import cn.com.telnovex.frame.ui.components.BaseComponent;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.data.DataSetComponent;
import cn.com.telnovex.frame.ui.components.data.DataSetParamImpl;
import cn.com.telnovex.frame.ui.components.form.FieldSet;
import cn.com.telnovex.frame.ui.components.form.FieldSetParamsImpl;
import cn.com.telnovex.frame.ui.components.form.Form;
import cn.com.telnovex.frame.ui.components.layout.Layout;
import cn.com.telnovex.frame.ui.components.layout.LayoutParamsImpl;
import cn.com.telnovex.frame.ui.core.FactoryImpl;
import cn.com.telnovex.otptag.form.FormTag;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

@SuppressWarnings("unchecked")
public class CommonFormTag extends FormTag implements Tag {

    private String configId;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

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

        // 根据configId获取字段配置
        DefaultConfigContextImpl configContextImpl = new DefaultConfigContextImpl();
        configContextImpl.setConfigId(this.configId);
        configContextImpl.setRequest(pageContext.getRequest());
        configContextImpl.setResponse(pageContext.getResponse());

        // The context carries configId plus the current request and response, so the factory can
        // resolve fields per request.
        List inputConfigList = FactoryImpl.getUIConfigFactory()
                .getFieldConfig(configContextImpl);

        Layout leftlayout = new Layout();
        LayoutParamsImpl leftPara = new LayoutParamsImpl();
        leftPara.setLayout("form");
        leftPara.setStyle("border:0;");
        leftPara.setColumnWidth("50%");

        Layout rightlayout = new Layout();
        LayoutParamsImpl rightPara = new LayoutParamsImpl();
        rightPara.setLayout("form");
        rightPara.setStyle("border:0;");
        rightPara.setColumnWidth("50%");

        Layout columnLayout = new Layout();
        LayoutParamsImpl columnPara = new LayoutParamsImpl();
        columnPara.setLayout("column");
        columnPara.setWidth("100%");
        columnPara.setStyle("border:0;");
        columnPara.setAutoHeight(true);

        Layout fieldLeft = new Layout();
        LayoutParamsImpl fieldLeftPara = new LayoutParamsImpl();
        fieldLeftPara.setLayout("form");
        fieldLeftPara.setStyle("border:0;");
        fieldLeftPara.setColumnWidth("50%");
        fieldLeftPara.setStyle("border:0;");

        Layout fieldRight = new Layout();
        LayoutParamsImpl fieldRightPara = new LayoutParamsImpl();
        fieldRightPara.setLayout("form");
        fieldRightPara.setStyle("border:0;");
        fieldRightPara.setColumnWidth("50%");
        fieldRightPara.setStyle("border:0;");

        Layout fieldClumnLayout = new Layout();
        LayoutParamsImpl fieldClumnPara = new LayoutParamsImpl();
        fieldClumnPara.setLayout("column");
        fieldClumnPara.setWidth("100%");
        fieldClumnPara.setHeight("50%");
        fieldClumnPara.setStyle("border:0;");

        FieldSet fieldSet = new FieldSet();
        FieldSetParamsImpl fieldSetParamsImpl = new FieldSetParamsImpl();
        fieldSetParamsImpl.setCollapsed(true);
        fieldSetParamsImpl.setCollapsible(true);
        fieldSetParamsImpl.setAutoScroll(true);
        fieldSetParamsImpl.setAutoHeight(true);
        fieldSetParamsImpl.setHeight("50%");
        // Fixed title; the set starts collapsed but can be expanded, scrolls its content and sizes
        // its height to it.
        fieldSetParamsImpl.setTitle("\u93c7\u6751\ue64b\u6dc7\u2103\u4f05");

        // j counts placed visible fields and k placed hidden ones. An odd count sends a field left
        // and an even one right: with visible fields A, B and C, j runs 1, 2, 3, so A and C go
        // left and B goes right.
        int j = 0;
        int k = 0;

        int l = inputConfigList.size();

        for (int i = 0; i < l; i++) {

            FieldConfig config = (FieldConfig) inputConfigList.get(i);

            String inputType = config.getInputType();

            // Fields without an input type are skipped before any component lookup and advance
            // neither counter.
            if (inputType == null) {
                continue;
            }

            Parameters filedParams = new FieldParamImpl(config);

            BaseComponent field;

            String filedConfig = "";

            field = FactoryImpl.getUIInput(inputType);

            filedConfig = field.getConfig(filedParams);

            // An empty config string from the component also skips the field, so it takes no
            // column slot.
            if ("".equals(filedConfig))
                continue;

            if (!config.isHidden()) {
                j++;
                if (j % 2 != 0)
                    leftPara.addItem(filedConfig);
                else
                    rightPara.addItem(filedConfig);
            }

            if (config.isHidden()) {
                k++;
                if (k % 2 != 0)
                    fieldLeftPara.addItem(filedConfig);
                else
                    fieldRightPara.addItem(filedConfig);
            }
        }

        columnPara.addItem(leftlayout.getConfig(leftPara));
        columnPara.addItem(rightlayout.getConfig(rightPara));

        fieldClumnPara.addItem(fieldLeft.getConfig(fieldLeftPara));
        fieldClumnPara.addItem(fieldRight.getConfig(fieldRightPara));

        fieldSetParamsImpl.addItem(fieldClumnLayout.getConfig(fieldClumnPara));

        // The visible column block is added even when no visible field was placed.
        addItem(columnLayout.getConfig(columnPara));

        if (k > 0)
            addItem(fieldSet.getConfig(fieldSetParamsImpl));

        setButtonAlign("right");
        this.component = new Form();
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * Clears configId, then defers to FormTag for the rest.
     */
    public void release() {
        this.configId = null;
        super.release();
    }

}
