package cn.com.telnovex.frame.ui.data;

/**
 * One column of the "gridheader" dataset that a grid sends with an export: the field, the title
 * and the code type that translates its values.
 */
public class GridHeaderBean {

	private String dataIndex;
	private String header;
	private String codeType;

	public String getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(String dataIndex) {
		this.dataIndex = dataIndex;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

}
