package cn.com.telnovex.frame.ui.components.submit;

/**
 * 
 * <pre>
 * 代表一个按钮属性集。
 * </pre>
 */
public interface SubmitParams {
  /**
   * Return Button Text.
   * 
   * @return
   */
  public String getValue();

  /**
   * Return Button style property.
   * 
   * @return
   */
  public String getStyle();

}
