package cn.com.telnovex.otptag.window;

import cn.com.telnovex.frame.ui.components.window.Window;
import cn.com.telnovex.frame.ui.components.window.WindowParams;
import cn.com.telnovex.otptag.panel.PanelTag;

import javax.servlet.jsp.JspException;

/**
 * Window tag. At its end tag it writes the window to the page output itself.
 */
public class WindowTag extends PanelTag implements WindowParams {
	private boolean maximizable;

	private boolean modal;

	private String minHeight;

	private String minWidth;

	private String x;

	private String y;

	/**
	 * Defaults to true, and release restores true, unlike the other booleans, which reset to
	 * false.
	 */
	private boolean closable=true;

	/**
	 * A new Window per use keeps a reused instance from rendering the previous component.
	 */
	public int doStartTag() throws JspException {
		component = new Window();

		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Renders the window, using this tag as the source of its settings. Any exception is printed
	 * and swallowed, so the rest of the page still renders with whatever output was already
	 * written.
	 */
	public int doEndTag() {

		try {
			getComponent().write(pageContext.getOut(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return EVAL_PAGE;

	}

	public void release() {
		maximizable = false;

		modal = false;

		minHeight = null;

		minWidth = null;

		 closable=true;

		x = null;

		y = null;

		// Runs last, after this tag's own fields are reset.
		super.release();
	}

	/**
	 * @return Returns the minHeight.
	 */
	public String getMinHeight() {
		return minHeight;
	}

	/**
	 * @param minHeight
	 *            The minHeight to set.
	 */
	public void setMinHeight(String minHeight) {
		this.minHeight = minHeight;
	}

	/**
	 * @return Returns the minWidth.
	 */
	public String getMinWidth() {
		return minWidth;
	}

	/**
	 * @param minWidth
	 *            The minWidth to set.
	 */
	public void setMinWidth(String minWidth) {
		this.minWidth = minWidth;
	}

	/**
	 * @return Returns the maximizable.
	 */
	public boolean isMaximizable() {
		return maximizable;
	}

	/**
	 * @param maximizable
	 *            The maximizable to set.
	 */
	public void setMaximizable(boolean maximizable) {
		this.maximizable = maximizable;
	}

	/**
	 * @return Returns the x.
	 */
	public String getX() {
		return x;
	}

	/**
	 * @param x
	 *            The x to set.
	 */
	public void setX(String x) {
		this.x = x;
	}

	/**
	 * @return Returns the y.
	 */
	public String getY() {
		return y;
	}

	/**
	 * @param y
	 *            The y to set.
	 */
	public void setY(String y) {
		this.y = y;
	}

	/**
	 * @return Returns the modal.
	 */
	public boolean isModal() {
		return modal;
	}

	/**
	 * @param modal
	 *            The modal to set.
	 */
	public void setModal(boolean modal) {
		this.modal = modal;
	}

	/**
	 * @return Returns the closable.
	 */
	public boolean isClosable() {
		return closable;
	}

	/**
	 * @param closable The closable to set.
	 */
	public void setClosable(boolean closable) {
		this.closable = closable;
	}


}
