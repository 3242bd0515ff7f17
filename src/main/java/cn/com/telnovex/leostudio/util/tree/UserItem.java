/*
 * A tree node whose four values are set once by the constructor and never changed, since there are
 * no setters; id is stored but has no getter in this class.
 */
package cn.com.telnovex.leostudio.util.tree;

/**
 * 一个用户节点：标识、显示文字、点击时的文字和链接。
 */
public class UserItem implements TreeItem {
	private String id;
	private String caption;
	private String onClickCaption;
	private String url;

	public UserItem(String id, String caption, String onClickCaption, String url) {
		this.id = id;
		this.caption = caption;
		this.onClickCaption = onClickCaption;
		this.url = url;
	}

	public String getCaption() {
		return caption;
	}

	public String getOnClickCaption() {
		return onClickCaption;
	}

	public String getUrl() {
		return url;
	}
}
