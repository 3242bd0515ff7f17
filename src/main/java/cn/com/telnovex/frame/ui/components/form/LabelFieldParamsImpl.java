package cn.com.telnovex.frame.ui.components.form;

/**
 * Parameter bean for LabelField: the field settings plus the renderer and the code type.
 */
public class LabelFieldParamsImpl extends FieldParamsImpl implements LabelFieldParams {

	private String renderer;
	private String codeType;

	public String getRenderer() {
		return renderer;
	}

	public void setRenderer(String renderer) {
		this.renderer = renderer;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

}
