package cn.com.telnovex.otptag.sample.data;

/**
 * Sample data: a node of the second level of the mapped cascading combo box.
 */
public class QujuBean {

	private String id;
	private String text;
	private boolean leaf;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

}
