/*
 * Writes the HTML fragment that loads ExtJS and its add-ons for a page: stylesheet links first,
 * then one script tag per JavaScript file, then an inline startup script. write picks one of four
 * fixed file lists using two switches, the Struts flag on the parameters and the debug flag of the
 * ajax config service. It prefixes each entry with the context path, the ajax path and the extjs
 * directory. The lists are static arrays shared by every instance, and their order is the order in
 * which the browser loads and runs the scripts. The closing script uses Ext.onReady, so it must
 * come after the library tags.
 */
package cn.com.telnovex.frame.ui.components.base;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.io.IOException;
import java.io.Writer;

/**
 * Has no instance fields; everything a call needs comes from its parameters and the config
 * service.
 */
public class ResourcesImport {
    /**
     * Directory under the ajax path that holds the ExtJS tree. It builds only the stylesheet URLs;
     * the script URLs spell out the same directory as a literal, so both must change together.
     */
    private static final String extBasePath = "/otpajax/extjs/";
    /**
     * Unminified source files, loaded one by one when the config service reports debug mode and
     * the Struts flag is off. Browsers run plain script tags in document order, so each entry has
     * to come after every file it uses while loading. Ext.js opens the list because the rest build
     * on the Ext namespace. The core, data and drag-and-drop files precede the widgets built on
     * them, and layouts, panels, menus, form fields and grids follow. The zh_CN language file
     * stays last so it runs after the widgets whose texts it sets.
     */
    static String[] DEBUG_JS = { 
    		// extjs 基础包
    		"source/core/Ext.js", 
    		"source/adapter/ext-base.js", 
    		"source/core/DomHelper.js",
            "source/core/Template.js", 
            "source/core/DomQuery.js", 
            "source/util/Observable.js",
            "source/core/EventManager.js", 
            "source/core/Element.js", 
            "source/core/Fx.js",
            "source/core/CompositeElement.js", 
            "source/data/Connection.js",
            "source/core/UpdateManager.js", 
            "source/util/Date.js", 
            "source/util/DelayedTask.js",
            "source/util/TaskMgr.js", 
            "source/util/MixedCollection.js", 
            "source/util/JSON.js",
            "source/util/Format.js", 
            "source/util/XTemplate.js", 
            "source/util/CSS.js",
            "source/util/ClickRepeater.js", 
            "source/util/KeyNav.js", 
            "source/util/KeyMap.js",
            "source/util/TextMetrics.js", 
            "source/dd/DDCore.js", 
            "source/dd/DragTracker.js",
            "source/dd/ScrollManager.js", 
            "source/dd/Registry.js", 
            "source/dd/StatusProxy.js",
            "source/dd/DragSource.js", 
            "source/dd/DropTarget.js", 
            "source/dd/DragZone.js",
            "source/dd/DropZone.js", 
            "source/data/SortTypes.js", 
            "source/data/Record.js",
            "source/data/StoreMgr.js", 
            "source/data/Store.js", 
            "source/data/SimpleStore.js",
            "source/data/JsonStore.js", 
            "source/data/DataField.js", 
            "source/data/DataReader.js",
            "source/data/DataProxy.js", 
            "source/data/HttpProxy.js", 
            "source/data/JsonReader.js",
            "source/data/ArrayReader.js", 
            "source/data/Tree.js", 
            // 组件包
            "source/widgets/ComponentMgr.js",
            "source/widgets/Component.js", 
            "source/widgets/Action.js", 
            "source/widgets/Layer.js",
            "source/widgets/Shadow.js", 
            "source/widgets/BoxComponent.js", 
            "source/widgets/SplitBar.js",
            "source/widgets/Container.js", 
            "source/widgets/layout/ContainerLayout.js",
            "source/widgets/layout/FitLayout.js", 
            "source/widgets/layout/CardLayout.js",
            "source/widgets/layout/AnchorLayout.js", 
            "source/widgets/layout/ColumnLayout.js",
            "source/widgets/layout/BorderLayout.js", 
            "source/widgets/layout/FormLayout.js",
            "source/widgets/layout/AccordionLayout.js", 
            "source/widgets/layout/TableLayout.js", 
            "source/widgets/layout/AbsoluteLayout.js",
            "source/widgets/Viewport.js", 
            "source/widgets/Panel.js", 
            "source/widgets/Window.js",
            "source/widgets/WindowManager.js", 
            "source/widgets/PanelDD.js", 
            "source/state/Provider.js",
            "source/state/StateManager.js", 
            "source/state/CookieProvider.js",
            "source/widgets/DataView.js", 
            "source/widgets/ColorPalette.js", 
            "source/widgets/DatePicker.js",
            "source/widgets/TabPanel.js", 
            "source/widgets/Button.js", 
            "source/widgets/SplitButton.js",
            "source/widgets/Toolbar.js", 
            "source/widgets/PagingToolbar.js", 
            "source/widgets/Resizable.js", 
            "source/widgets/Editor.js",
            "source/widgets/MessageBox.js", 
            "source/widgets/tips/Tip.js", 
            "source/widgets/tips/ToolTip.js",
            "source/widgets/tips/QuickTip.js",
            "source/widgets/tips/QuickTips.js",
            "source/widgets/tree/TreePanel.js",
            "source/widgets/tree/TreeEventModel.js",
            "source/widgets/tree/TreeSelectionModel.js",
            "source/widgets/tree/TreeNode.js",
            "source/widgets/tree/AsyncTreeNode.js",
            "source/widgets/tree/TreeNodeUI.js",
            "source/widgets/tree/TreeLoader.js",
            "source/widgets/tree/TreeFilter.js",
            "source/widgets/tree/TreeSorter.js",
            "source/widgets/tree/TreeDropZone.js",
            "source/widgets/tree/TreeDragZone.js",
            "source/widgets/tree/TreeEditor.js",
            "source/widgets/menu/Menu.js",
            "source/widgets/menu/MenuMgr.js",
            "source/widgets/menu/BaseItem.js",
            "source/widgets/menu/TextItem.js",
            "source/widgets/menu/Separator.js",
            "source/widgets/menu/Item.js",
            "source/widgets/menu/CheckItem.js",
            "source/widgets/menu/Adapter.js",
            "source/widgets/menu/DateItem.js",
            "source/widgets/menu/ColorItem.js",
            "source/widgets/menu/DateMenu.js",
            "source/widgets/menu/ColorMenu.js",
            // form包
            "source/widgets/form/Field.js",
            "source/widgets/form/TextField.js",
            "source/widgets/form/TriggerField.js",
            "source/widgets/form/TextArea.js",
            "source/widgets/form/NumberField.js",
            "source/widgets/form/DateField.js",
            "source/widgets/form/Combo.js",
            "source/widgets/form/Checkbox.js",
            "source/widgets/form/CheckboxGroup.js",
            "source/widgets/form/Radio.js",
            "source/widgets/form/RadioGroup.js",
            "source/widgets/form/Hidden.js",
            "source/widgets/form/BasicForm.js",
            "source/widgets/form/Form.js",
            "source/widgets/form/FieldSet.js",
            "source/widgets/form/HtmlEditor.js",
            "source/widgets/form/TimeField.js",
            "source/widgets/form/Label.js",
            "source/widgets/form/Action.js",
            "source/widgets/form/VTypes.js",
            "source/widgets/grid/GridPanel.js",
            "source/widgets/grid/GridView.js",
            "source/widgets/grid/GroupingView.js",
            "source/widgets/grid/ColumnDD.js",
            "source/widgets/grid/ColumnSplitDD.js",
            "source/widgets/grid/GridDD.js",
            "source/widgets/grid/ColumnModel.js",
            "source/widgets/grid/AbstractSelectionModel.js",
            "source/widgets/grid/RowSelectionModel.js",
            "source/widgets/grid/CellSelectionModel.js",
            "source/widgets/grid/EditorGrid.js",
            "source/widgets/grid/GridEditor.js",
            "source/widgets/grid/PropertyGrid.js",
            "source/widgets/grid/RowNumberer.js",
            "source/widgets/grid/CheckboxSelectionModel.js",
            "source/widgets/LoadMask.js",
            
            "source/widgets/ProgressBar.js",
            "source/widgets/Slider.js",
            "source/widgets/StatusBar.js",
            "source/util/History.js",
            
            "source/debug.js",
            //plugin
            "plugin/LabelField.js",
            "plugin/Datetime.js",
            "plugin/columnLock.js",
            "plugin/MenuPanel.js",
            "plugin/Command.js",
            "plugin/MenuBar.js",
            "plugin/IFrame.js",
            "plugin/TableFormLayout.js",
            "plugin/Portal.js",
            "plugin/MaximizeTool.js",
            "plugin/AutoLayout.js",
            "plugin/AutoPortal.js",
            //otp
            "otp.js",
            "ext-lang-zh_CN.js"
    };
    
    /**
     * Debug list for Struts pages, picked when both debug mode and the Struts flag are on.
     * Compared with DEBUG_JS, it adds PagingToolbarstruts.js after PagingToolbar.js, TableGrid.js
     * after GridPanel.js, and CheckboxSelectionModelStruts.js after CheckboxSelectionModel.js. It
     * leaves out TreeSorter.js, TreeEditor.js, RowNumberer.js and Slider.js. A change to a shared
     * entry must be made in both lists by hand, since nothing ties them together.
     */
    static String[] DEBUG_JS_FOR_STRUTS = { 
		// extjs 基础包
		"source/core/Ext.js", 
		"source/adapter/ext-base.js", 
		"source/core/DomHelper.js",
        "source/core/Template.js", 
        "source/core/DomQuery.js", 
        "source/util/Observable.js",
        "source/core/EventManager.js", 
        "source/core/Element.js", 
        "source/core/Fx.js",
        "source/core/CompositeElement.js", 
        "source/data/Connection.js",
        "source/core/UpdateManager.js", 
        "source/util/Date.js", 
        "source/util/DelayedTask.js",
        "source/util/TaskMgr.js", 
        "source/util/MixedCollection.js", 
        "source/util/JSON.js",
        "source/util/Format.js", 
        "source/util/XTemplate.js", 
        "source/util/CSS.js",
        "source/util/ClickRepeater.js", 
        "source/util/KeyNav.js", 
        "source/util/KeyMap.js",
        "source/util/TextMetrics.js", 
        "source/dd/DDCore.js", 
        "source/dd/DragTracker.js",
        "source/dd/ScrollManager.js", 
        "source/dd/Registry.js", 
        "source/dd/StatusProxy.js",
        "source/dd/DragSource.js", 
        "source/dd/DropTarget.js", 
        "source/dd/DragZone.js",
        "source/dd/DropZone.js", 
        "source/data/SortTypes.js", 
        "source/data/Record.js",
        "source/data/StoreMgr.js", 
        "source/data/Store.js", 
        "source/data/SimpleStore.js",
        "source/data/JsonStore.js", 
        "source/data/DataField.js", 
        "source/data/DataReader.js",
        "source/data/DataProxy.js", 
        "source/data/HttpProxy.js", 
        "source/data/JsonReader.js",
        "source/data/ArrayReader.js", 
        "source/data/Tree.js", 
        // 组件包
        "source/widgets/ComponentMgr.js",
        "source/widgets/Component.js", 
        "source/widgets/Action.js", 
        "source/widgets/Layer.js",
        "source/widgets/Shadow.js", 
        "source/widgets/BoxComponent.js", 
        "source/widgets/SplitBar.js",
        "source/widgets/Container.js", 
        "source/widgets/layout/ContainerLayout.js",
        "source/widgets/layout/FitLayout.js", 
        "source/widgets/layout/CardLayout.js",
        "source/widgets/layout/AnchorLayout.js", 
        "source/widgets/layout/ColumnLayout.js",
        "source/widgets/layout/BorderLayout.js", 
        "source/widgets/layout/FormLayout.js",
        "source/widgets/layout/AccordionLayout.js", 
        "source/widgets/layout/TableLayout.js", 
        "source/widgets/layout/AbsoluteLayout.js",
        "source/widgets/Viewport.js", 
        "source/widgets/Panel.js", 
        "source/widgets/Window.js",
        "source/widgets/WindowManager.js", 
        "source/widgets/PanelDD.js", 
        "source/state/Provider.js",
        "source/state/StateManager.js", 
        "source/state/CookieProvider.js",
        "source/widgets/DataView.js", 
        "source/widgets/ColorPalette.js", 
        "source/widgets/DatePicker.js",
        "source/widgets/TabPanel.js", 
        "source/widgets/Button.js", 
        "source/widgets/SplitButton.js",
        "source/widgets/Toolbar.js", 
        "source/widgets/PagingToolbar.js", 
        "source/widgets/PagingToolbarstruts.js", 
        "source/widgets/Resizable.js", 
        "source/widgets/Editor.js",
        "source/widgets/MessageBox.js", 
        "source/widgets/tips/Tip.js", 
        "source/widgets/tips/ToolTip.js",
        "source/widgets/tips/QuickTip.js",
        "source/widgets/tips/QuickTips.js",
        "source/widgets/tree/TreePanel.js",
        "source/widgets/tree/TreeEventModel.js",
        "source/widgets/tree/TreeSelectionModel.js",
        "source/widgets/tree/TreeNode.js",
        "source/widgets/tree/AsyncTreeNode.js",
        "source/widgets/tree/TreeNodeUI.js",
        "source/widgets/tree/TreeLoader.js",
        "source/widgets/tree/TreeFilter.js",
        "source/widgets/tree/TreeDropZone.js",
        "source/widgets/tree/TreeDragZone.js",
        "source/widgets/menu/Menu.js",
        "source/widgets/menu/MenuMgr.js",
        "source/widgets/menu/BaseItem.js",
        "source/widgets/menu/TextItem.js",
        "source/widgets/menu/Separator.js",
        "source/widgets/menu/Item.js",
        "source/widgets/menu/CheckItem.js",
        "source/widgets/menu/Adapter.js",
        "source/widgets/menu/DateItem.js",
        "source/widgets/menu/ColorItem.js",
        "source/widgets/menu/DateMenu.js",
        "source/widgets/menu/ColorMenu.js",
        // form包
        "source/widgets/form/Field.js",
        "source/widgets/form/TextField.js",
        "source/widgets/form/TriggerField.js",
        "source/widgets/form/TextArea.js",
        "source/widgets/form/NumberField.js",
        "source/widgets/form/DateField.js",
        "source/widgets/form/Combo.js",
        "source/widgets/form/Checkbox.js",
        "source/widgets/form/CheckboxGroup.js",
        "source/widgets/form/Radio.js",
        "source/widgets/form/RadioGroup.js",
        "source/widgets/form/Hidden.js",
        "source/widgets/form/BasicForm.js",
        "source/widgets/form/Form.js",
        "source/widgets/form/FieldSet.js",
        "source/widgets/form/HtmlEditor.js",
        "source/widgets/form/TimeField.js",
        "source/widgets/form/Label.js",
        "source/widgets/form/Action.js",
        "source/widgets/form/VTypes.js",
        "source/widgets/grid/GridPanel.js",
        "source/widgets/grid/TableGrid.js",
        "source/widgets/grid/GridView.js",
        "source/widgets/grid/GroupingView.js",
        "source/widgets/grid/ColumnDD.js",
        "source/widgets/grid/ColumnSplitDD.js",
        "source/widgets/grid/GridDD.js",
        "source/widgets/grid/ColumnModel.js",
        "source/widgets/grid/AbstractSelectionModel.js",
        "source/widgets/grid/RowSelectionModel.js",
        "source/widgets/grid/CellSelectionModel.js",
        "source/widgets/grid/EditorGrid.js",
        "source/widgets/grid/GridEditor.js",
        "source/widgets/grid/PropertyGrid.js",
        "source/widgets/grid/CheckboxSelectionModel.js",
        "source/widgets/grid/CheckboxSelectionModelStruts.js",
        "source/widgets/LoadMask.js",
        
        "source/widgets/ProgressBar.js",
        "source/widgets/StatusBar.js",
        "source/util/History.js",
        
        "source/debug.js",
        //plugin
        "plugin/LabelField.js",
        "plugin/Datetime.js",
        "plugin/columnLock.js",
        "plugin/MenuPanel.js",
        "plugin/Command.js",
        "plugin/MenuBar.js",
        "plugin/IFrame.js",
        "plugin/TableFormLayout.js",
        "plugin/Portal.js",
        "plugin/MaximizeTool.js",
        "plugin/AutoLayout.js",
        "plugin/AutoPortal.js",
        //otp
        "otp.js",
        "ext-lang-zh_CN.js"
};
    /**
     * Bundled files used when debug mode and the Struts flag are both off: the adapter first, then
     * the combined library, the plugin bundle, otp.js and the language file. The same ordering
     * rule as the debug lists holds, with five tags instead of one per source file.
     */
    static String[] RUN_JS = {"ext-base.js",
            "ext-all.js", 
            "ext-plugin.js", 
            "otp.js",
            "ext-lang-zh_CN.js"};
    /**
     * Non-debug list for Struts pages; it matches RUN_JS except that ext-all-struts.js replaces
     * ext-all.js.
     */
    static String[] RUN_JS_FOR_STRUTS = {"ext-base.js",
        "ext-all-struts.js", 
        "ext-plugin.js", 
        "otp.js",
        "ext-lang-zh_CN.js"};
    public ResourcesImport() {
    }

    /**
     * The parameters must implement ResourcesImportParams, or the cast throws ClassCastException.
     * Output goes straight to out in four steps: the base stylesheet, the optional skin
     * stylesheet, the global __otpajaxDir variable followed by the script tags, and the startup
     * script. An IOException from the writer stops output where it happened, and whatever was
     * already written stays.
     */
    public void write(Writer out, Parameters p) throws IOException {
        ResourcesImportParams param = (ResourcesImportParams) p;
        // The context path and ajax path are joined to the fixed directories exactly as given,
        // with no slash added or removed. The context path should therefore start with a slash,
        // and neither path should end with one. For example, "/app" and "" give
        // "/app/otpajax/extjs/ext-all.js".
        String contextPath = param.getContextPath();
        String skin = param.getSkin();
        String otpajaxPath=param.getOtpajaxPath();
        // The base stylesheet is always written before any skin, so the skin's rules come later in
        // the cascade and win over base rules of equal specificity.
        out.write("<link rel=\"stylesheet\" href=\"" + contextPath + otpajaxPath + extBasePath +
                "resources/css/ext-all.css\" type=\"text/css\"></link>");
        // A null, empty or all-blank skin adds no link. Otherwise the skin is a file name or path
        // relative to resources/css/ and is used untrimmed, so " my.css" with a leading space goes
        // into the URL as given.
        if (skin != null && !"".equals(skin.trim()))
            out
                    .write("<link rel=\"stylesheet\" href=\"" + contextPath + otpajaxPath +
                            extBasePath + "resources/css/" + skin +
                            "\" type=\"text/css\"></link>");
        // The run list is the starting choice, the Struts run list replaces it when the flag is
        // set, and debug mode overrides either. Traced: Struts off and debug off gives RUN_JS;
        // Struts on and debug off gives RUN_JS_FOR_STRUTS; Struts off and debug on gives DEBUG_JS;
        // both on give DEBUG_JS_FOR_STRUTS.
        String[] jsfiles = RUN_JS;        
        if(param.isForStruts()){
        	jsfiles = RUN_JS_FOR_STRUTS;
        }
        // Debug mode is read from the ajax config service returned by FactoryImpl on each call,
        // not from these parameters.
        if (FactoryImpl.getAjaxConfigService().isDebug()){
            jsfiles = DEBUG_JS;
            if(param.isForStruts()){
            	jsfiles = DEBUG_JS_FOR_STRUTS;
            }
        }
        // Defines the global __otpajaxDir before any library tag, holding the context path alone
        // without the ajax path. The value goes unescaped into a single-quoted literal, so it must
        // not contain a quote or a backslash.
        out.write("<script>var __otpajaxDir='" +
  	  	contextPath + "'</script>");
        // One tag per entry, in array order; the browser fetches and runs them in that order, so
        // list order is load order.
        for (int i = 0; i < jsfiles.length; i++) {
            String jsfile = jsfiles[i];
            out.write("<script type=\"text/javascript\" src=\"");
            out.write(contextPath);
            out.write(otpajaxPath);
            // Same directory as extBasePath, written as a literal; see that field.
            out.write("/otpajax/extjs/");
            out.write(jsfile);
            out.write("\"></script>");
        }
        
        // The startup script is written after all library tags, so Ext and its widgets are defined
        // when it runs, and Ext.onReady delays its body until the document is ready.
        // QuickTips.init turns on the tooltip support that quick tips rely on.
        out.write("<script> \n");
        out.write("Ext.onReady(function() {  \n");
        out.write("\tExt.QuickTips.init(); \n");
        // Sets the message target on the Field prototype, so form fields created afterward show
        // validation messages there unless their own config says otherwise. The value from the
        // config service is placed inside double quotes without escaping.
        out.write("\tExt.form.Field.prototype.msgTarget = \"" + FactoryImpl.getAjaxConfigService().getMsgTarget() + "\"; \n");
        out.write(" });\n ");
        out.write(" </script> \n");        
    }
}
