package cn.com.telnovex.frame.ui.components.button;

/**
 * Adds the form submission settings that SubmitButton reads on top of the plain button settings.
 */
public interface SubmitButtonParams extends ButtonParams {
    String getAction();

    String getTarget();

    String getFormId();

    String getWaitMsg();
    
    String getMethod();
    
    String getEnctype();
}
