package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.event.Observable;

import java.util.List;

/**
 * Settings read by Combox. A null getter result makes the renderer leave the property out or use
 * its default.
 */
public  interface ComboxParams extends Observable,TriggerFieldParams{
	String getType();
	
	boolean isFlorderSelect() ;
	
	String getDisplayField();
	
	String getValueField();
	
	String getLoadingText();
	
	/**
	 * The text is written into the script as-is, e.g. "2"; null means 4 in remote mode.
	 */
	String getMinChars(); 
	List getDatasets() ;
	/**
	 * Each entry is a JS "key:{...}" fragment, and the entries are joined by commas inside
	 * mapping.
	 */
	List getDsMappings()  ;
	void addDatasets(String dataset);
	void addDsMappings(String dsMapping) ;
	boolean isCheckAllChild();
	
	boolean isCheckAllParent();
	

	String getDataset() ;
	
	String getServiceId();

	String getSelectId();

	String getCodetype() ;

	List getOptions() ;

	String getRequestDataSet() ;

	String getResponseDataSet();

	String getZoomWight() ;

	String getStartZoom() ;

	boolean isOnceLoad() ;

	String getSendAtt() ;

	String getSendMode() ;

	String getPreNode() ;

    /**
     * @return Returns the codeNodeIcon.
     */
    String getCodeNodeIcon() ;

    String getRequestDataSetField();

    boolean isTriggerClickLoad();

    String getFilterFields();

    boolean isMark();

    boolean isLazyLoad();

    /**
     * @return Returns the initDataSet.
     */
    String getInitDataSet();
    /**
     * @return Returns the initServiceId.
     */
    String getInitServiceId();
	/**
	 * @return Returns the matchType.
	 */
	String getMatchType() ;
	/**
	 * @return Returns the shownullOption.
	 */
	boolean isShownullOption() ;
	boolean isShowValueField();
	/**
	 * @return Returns the resizable.
	 */
	boolean isResizable() ;
	/**
	 * @return Returns the listWidth.
	 */
	String getListWidth() ;
    
    /**
     * @return Returns the editable.
     */
    boolean isEditable();
}
