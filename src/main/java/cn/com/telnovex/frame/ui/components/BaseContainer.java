/*
 * Extends the base config with an items property written through the item list's own toString, and
 * pads the braces with spaces.
 */
package cn.com.telnovex.frame.ui.components;

public class BaseContainer extends BaseComponent {
	public String getConfig(Parameters p) {
		StringBuffer sb = new StringBuffer(" {");
		sb.append(this.getProperties(p)).append("} ");
		return sb.toString();
	}

	/**
	 * Params must implement both ContainerParams and ComponentParams, since the superclass casts
	 * again.
	 */
	protected String getProperties(Parameters p) {
		ContainerParams params = (ContainerParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(params));
		if (params.getItemList() != null && params.getItemList().size() > 0) {
			sb.append(",items : ").append(params.getItemList());
		}
		return sb.toString();
	}
}
