/*
 * Renders an Ext message popup as one HTML fragment, written in this order: a data set script for
 * "otp.ajax.message" whose load event shows the popup, then a panel or window holding a form bound
 * to that data set, then a global JavaScript Message object. Message.error and Message.info call
 * show, which loads a single record into that store; the load shows the popup and fills the form.
 * Hidden title and type fields react to setvalue by changing the window title and the icon
 * background. The component writers are kept in fields and reused for their config output, and
 * panel is replaced on each write call.
 */
package cn.com.telnovex.frame.ui.components.data;

import cn.com.telnovex.frame.ui.components.button.Button;
import cn.com.telnovex.frame.ui.components.button.ButtonParamsImpl;
import cn.com.telnovex.frame.ui.components.event.EventListenerImpl;
import cn.com.telnovex.frame.ui.components.event.EventWriter;
import cn.com.telnovex.frame.ui.components.form.FieldParamsImpl;
import cn.com.telnovex.frame.ui.components.form.FieldSet;
import cn.com.telnovex.frame.ui.components.form.FieldSetParamsImpl;
import cn.com.telnovex.frame.ui.components.form.Form;
import cn.com.telnovex.frame.ui.components.form.FormParamsImpl;
import cn.com.telnovex.frame.ui.components.form.HiddenField;
import cn.com.telnovex.frame.ui.components.form.LabelField;
import cn.com.telnovex.frame.ui.components.form.LabelFieldParamsImpl;
import cn.com.telnovex.frame.ui.components.layout.Layout;
import cn.com.telnovex.frame.ui.components.layout.LayoutParamsImpl;
import cn.com.telnovex.frame.ui.components.panel.Panel;
import cn.com.telnovex.frame.ui.components.panel.PanelParamsImpl;
import cn.com.telnovex.frame.ui.components.window.Window;
import cn.com.telnovex.frame.ui.components.window.WindowParamsImpl;
import cn.com.telnovex.frame.ui.util.JSUtil;

import java.io.IOException;
import java.io.Writer;

public class Message {
	/**
	 * Reassigned on every write call to either a Panel or a Window, depending on the requested
	 * type.
	 */
	private Panel panel = null;

	private Layout layout = new Layout();

	private Form form = new Form();

	private Button button = new Button();

	private FieldSet fieldSet = new FieldSet();

	private LabelField label = new LabelField();

	private HiddenField hidden = new HiddenField();

	private JSUtil jsUtil = new JSUtil();

	/**
	 * Used both as the popup's id and, through jsUtil.getJsObject, in every generated script that
	 * shows, hides or retitles it, so those must all refer to the same id.
	 */
	public static final String MESSAGE_WINDOW = "otp.ajax.message.window";

	/**
	 * Id of the icon column; the type field's listener looks it up to set the icon background.
	 */
	public static final String MESSAGE_ICON = "otp.ajax.message.icon";

	private static final String STYLE_NO_PAPPING = "border:0;padding:0px;";

	private static final String STYLE_BACKGROUND_COLOR = "background-color:#DFE8F6;";

	public void write(Writer out, MessageParams params) throws IOException {
		writeMessageDataSet(out);

		PanelParamsImpl panelParams = null;

		// "panel" is matched without regard to case and gives a collapsible, initially collapsed
		// panel; any other value, null included, gives a 350-wide window.
		if ("panel".equalsIgnoreCase(params.getType())) {
			// =====================define panel
			panel = new Panel();
			panelParams = new PanelParamsImpl();
			panelParams.setTitle("no title");
			panelParams.setCollapsible(true);
			panelParams.setCollapsed(true);

		} else {
			// =====================define window
			panel = new Window();
			panelParams = new WindowParamsImpl();
			panelParams.setWidth("350");
		}

		panelParams.setId(MESSAGE_WINDOW);
		panelParams.setAutoHeight(true);
		panelParams.setStyle(STYLE_NO_PAPPING);

		// ==================create form
		createForm(panelParams);

		panel.write(out, panelParams);

		// イベントリスナー追加
		if (panel instanceof Panel) {
			// Writes a load listener that hides the popup, so it stays hidden until the message
			// store's load shows it.
			hiddenPanel(out);
		}

		// ====================create message box
		createJsMessageBox(out, params);
	}

	private void hiddenPanel(Writer out) throws IOException {
		EventListenerImpl eventListenerImpl = new EventListenerImpl();
		eventListenerImpl.setEvent("load");
		eventListenerImpl.setScript(jsUtil.getJsObject(MESSAGE_WINDOW) + ".hide()");
		EventWriter eventWriter = new EventWriter();
		eventWriter.write(out, eventListenerImpl);

	}

	/**
	 * error and info only fix the type; show builds one record from its arguments, and loadRecords
	 * fires the store's load listener that shows the popup.
	 */
	private void createJsMessageBox(Writer out, MessageParams param) throws IOException {
		out.write("<script language=\"javascript\">  Message = { ");
		out.write(" error :  function(title,message){"); // Error
		out.write("this.show(title,message,'Error');");
		out.write("},");

		out.write("info :  function(title,message){"); // Info
		out.write("this.show(title,message,'Info');");
		out.write("},");

		out.write("show:function(title,message,type){");
		// This store id matches the name given in writeMessageDataSet, which writeStore uses as
		// storeId, and the form's data set name.
		out.write("var msgDS = Ext.StoreMgr.lookup(" + "\"otp.ajax.message\");");
		out.write("msgDS.loadRecords(msgDS.reader.readRecords(");
		// creat record JS object
		out.write("[{title:title,message:message,cause:{},type:type}]");
		out.write("),{});}");

		out.write("}; ");
		out.write("</script>");
	}

	/**
	 * Sections are added in order: hidden fields, then the brief row, then the collapsible
	 * details.
	 */
	protected void createForm(PanelParamsImpl container) {
		FormParamsImpl formparams = new FormParamsImpl();
		formparams.setDataset("otp.ajax.message");
		formparams.setAutoHeight(true);
		formparams.setLabelAlign("right");
		formparams.setStyle(STYLE_BACKGROUND_COLOR + STYLE_NO_PAPPING);

		createHiddenInfo(formparams);

		createBriefMessage(formparams);

		createDetailMessage(formparams);

		container.addItem(form.getConfig(formparams));
	}

	protected void createHiddenInfo(FormParamsImpl formparams) {
		// ///// window title
		FieldParamsImpl fieldimpl = new FieldParamsImpl();
		fieldimpl.setName("title");

		EventListenerImpl eventListenerImpl = new EventListenerImpl();
		eventListenerImpl.setEvent("setvalue");
		eventListenerImpl.setArguments("field,newValue");
		// When show loads a record, the new title value is pushed into the popup's header.
		eventListenerImpl.setScript(jsUtil.getJsObject(MESSAGE_WINDOW) + ".setTitle(newValue);");
		fieldimpl.addEventListener(eventListenerImpl);

		formparams.addItem(hidden.getConfig(fieldimpl));

		// ///// message type icon
		fieldimpl = new FieldParamsImpl();
		fieldimpl.setName("type");

		eventListenerImpl = new EventListenerImpl();
		eventListenerImpl.setEvent("setvalue");
		eventListenerImpl.setArguments("field,newValue");

		StringBuffer js = new StringBuffer();
		js.append("var icon=").append(jsUtil.getJsObject(MESSAGE_ICON)).append(";");
		// The icon column may not be rendered yet, so its body is checked before styling.
		js.append("if(icon && icon.body){");
		js.append("if(newValue ==\"Error\"){");
		js.append("icon.body.applyStyles(\"").append(STYLE_ICON_ERROR).append("\");");
		js.append("}else if(newValue == \"Warning\"){");
		js.append("icon.body.applyStyles(\"").append(STYLE_ICON_WARNNING).append("\");");
		// A type other than Error, Warning or Info leaves the icon background as it was.
		js.append("}else if(newValue == \"Info\"){");
		js.append("icon.body.applyStyles(\"").append(STYLE_ICON_INFO).append("\");");
		js.append("}}");

		eventListenerImpl.setScript(js.toString());
		fieldimpl.addEventListener(eventListenerImpl);

		formparams.addItem(hidden.getConfig(fieldimpl));
	}

	/**
	 * Builds a three-column row: icon at 0.2, message label at 0.7 and close button at 0.1 of the
	 * width.
	 */
	protected void createBriefMessage(FormParamsImpl formparams) {
		EventListenerImpl eventListenerImpl = null;
		LabelFieldParamsImpl labelparams = null;
		LayoutParamsImpl col = null;

		LayoutParamsImpl columns = new LayoutParamsImpl();
		columns.setLayout("tableform");
		columns.setColumns("3");
		columns.setColumnWidths("0.2,0.7,0.1");
		columns.setLabelWidth("1");
		columns.setStyle("border:0;padding:0px;background-color:#DFE8F6;");

		// ======================icon
		col = new LayoutParamsImpl();
		col.setId(MESSAGE_ICON);
		col.setHeight("60");
		col.setStyle("border:0;padding:0px;");
		columns.addItem(layout.getConfig(col));

		// =========================field
		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("message");
		labelparams.setAutoHeight(true);
		columns.addItem(label.getConfig(labelparams));

		// ================================button
		ButtonParamsImpl buttonParams = new ButtonParamsImpl();
		buttonParams.setText(TEXT_BUTTON_CLOSE);
		eventListenerImpl = new EventListenerImpl();
		eventListenerImpl.setEvent("click");
		eventListenerImpl.setArguments("btn");
		// Closing only hides the popup; the loaded record stays in the store until the next show.
		eventListenerImpl.setScript(jsUtil.getJsObject(MESSAGE_WINDOW) + ".hide()");
		buttonParams.addEventListener(eventListenerImpl);
		columns.addItem(button.getConfig(buttonParams));

		formparams.addItem(layout.getConfig(columns));
	}

	/**
	 * Extra details sit in a fieldset that starts collapsed.
	 */
	protected void createDetailMessage(FormParamsImpl formparams) {
		LabelFieldParamsImpl labelparams = null;

		FieldSetParamsImpl fsParams = new FieldSetParamsImpl();
		fsParams.setTitle(TEXT_FIELD_MORE);
		fsParams.setAutoHeight(true);
		fsParams.setCollapsible(true);
		fsParams.setCollapsed(true);
		fsParams.setStyle(STYLE_NO_MARGIN);

		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("id");
		labelparams.setFieldLabel(TEXT_LABEL_NUMBER);
		fsParams.addItem(label.getConfig(labelparams));

		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("serviceId");
		labelparams.setFieldLabel(TEXT_LABEL_SERVICE);
		fsParams.addItem(label.getConfig(labelparams));

		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("serverName");
		labelparams.setFieldLabel(TEXT_LABEL_SERVER);
		fsParams.addItem(label.getConfig(labelparams));

		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("date");
		labelparams.setFieldLabel(TEXT_LABEL_DATETIME);
		// A value with dateFormat is shown as Y-m-d H:i:s, any other truthy value as is, and a
		// falsy one as an empty string.
		labelparams.setRenderer("function fd(v){"
				+ "return v?(v.dateFormat?v.dateFormat('Y-m-d H:i:s'):v):''; }");
		fsParams.addItem(label.getConfig(labelparams));

		labelparams = new LabelFieldParamsImpl();
		labelparams.setName("detailMessage");
		labelparams.setFieldLabel(TEXT_LABEL_EXCEPTION);
		labelparams.setAutoHeight(true);
		fsParams.addItem(label.getConfig(labelparams));

		formparams.addItem(fieldSet.getConfig(fsParams));
	}

	/**
	 * Relies on DataSetHelper knowing a data set named "otp.ajax.message"; otherwise
	 * DataSetComponent writes a null store and the popup can never be loaded.
	 */
	private void writeMessageDataSet(Writer out) throws IOException {
		DataSetComponent dataset = new DataSetComponent();
		DataSetParamImpl datasetparam = new DataSetParamImpl();
		datasetparam.setName("otp.ajax.message");

		EventListenerImpl eventListenerImpl = new EventListenerImpl();
		eventListenerImpl.setEvent("load");
		eventListenerImpl.setArguments("msg");
		eventListenerImpl.setScript(jsUtil.getJsObject(MESSAGE_WINDOW) + ".show();");
		datasetparam.addEventListener(eventListenerImpl);

		dataset.write(out, datasetparam);
	}

	/**
	 * The embedded quote-plus pairs close the surrounding JavaScript string, so the page variable
	 * __otpajaxDir is concatenated into the image path when the script runs.
	 */
	private static String STYLE_ICON_ERROR = "background:url(\"+__otpajaxDir+\"/otpajax/extjs/resources/images/default/window/icon-error.gif) no-repeat center center;";

	private static String STYLE_ICON_WARNNING = "background:url(\"+__otpajaxDir+\"/otpajax/extjs/resources/images/default/window/icon-warning.gif) no-repeat center center;";

	private static String STYLE_ICON_INFO = "background:url(\"+__otpajaxDir+\"/otpajax/extjs/resources/images/default/window/icon-info.gif) no-repeat center center;";

	private static final String STYLE_NO_MARGIN = "margin-bottom:0px;";

	/**
	 * Chinese UI text for the close button, the details fieldset title and the detail field
	 * labels.
	 */
	private static final String TEXT_BUTTON_CLOSE = "关闭";

	private static final String TEXT_FIELD_MORE = "更多";

	private static final String TEXT_LABEL_NUMBER = "信息编号";

	private static final String TEXT_LABEL_SERVICE = "服务编号";

	private static final String TEXT_LABEL_SERVER = "服务器名称";

	private static final String TEXT_LABEL_DATETIME = "时间";

	private static final String TEXT_LABEL_EXCEPTION = "异常信息";
}
