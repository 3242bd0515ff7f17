package cn.com.telnovex.otptag.tree;

import cn.com.telnovex.frame.ui.components.form.ComboxParams;
import cn.com.telnovex.frame.ui.components.tree.TreeMapping;
import cn.com.telnovex.frame.ui.components.tree.TreeMappingParams;
import cn.com.telnovex.frame.ui.components.tree.TreeParams;
import cn.com.telnovex.otptag.base.BaseTag;

import javax.servlet.jsp.JspTagException;

/**
 * Tag that builds a TreeMapping from its attributes and, at its end tag, registers that mapping's
 * config and dataset with the enclosing tree or combobox tag.
 */
public class TreeMappingTag extends BaseTag implements TreeMappingParams {
	private String nodeText;
	private String nodeId;
	private boolean leaf = false;
	private String checked;
	private String icon;
	private String iconMapping;
	private String iconClass;
	private String href;
	private String hrefTarget;
	private String dataset;
	private String onclick;
	private String panelId;
	private String styleClass;
	private String parentId;
	private int showPriority;
	private String serviceId;
	private String parentMapping;
	private boolean cycle;
	/**
	 * @return Returns the showPriority.
	 */
	public int getShowPriority() {
		return showPriority;
	}
	/**
	 * @param showPriority The showPriority to set.
	 */
	public void setShowPriority(int showPriority) {
		this.showPriority = showPriority;
	}
	/**
	 * @return Returns the panelId.
	 */
	public String getPanelId() {
		return panelId;
	}
	/**
	 * @param panelId The panelId to set.
	 */
	public void setPanelId(String panelId) {
		this.panelId = panelId;
	}
	/**
	 * @return Returns the onclick.
	 */
	public String getOnclick() {
		return onclick;
	}
	/**
	 * @param onclick The onclick to set.
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
	/**
	 * @return Returns the href.
	 */
	public String getHref() {
		return href;
	}
	/**
	 * @return Returns the hrefTarget.
	 */
	public String getHrefTarget() {
		return hrefTarget;
	}
	/**
	 * @return Returns the icon.
	 */
	public String getIcon() {
		return icon;
	}
	/**
	 * @return Returns the leaf.
	 */
	public boolean isLeaf() {
		return leaf;
	}
	/**
	 * @return Returns the dataset.
	 */
	public String getDataset() {
		return dataset;
	}
	/**
	 * @param dataset The dataset to set.
	 */
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}
	public String getNodeId(){
		return nodeId;
	}
	public String getNodeText(){
		return nodeText;
	}
	public void setNodeId(String nodeId){
		this.nodeId=nodeId;
	}
	
	public void setNodeText(String nodeText){
		this.nodeText=nodeText;
	}
	/**
	 * @param href The href to set.
	 */
	public void setHref(String href) {
		this.href = href;
	}
	/**
	 * @param hrefTarget The hrefTarget to set.
	 */
	public void setHrefTarget(String hrefTarget) {
		this.hrefTarget = hrefTarget;
	}
	/**
	 * @param icon The icon to set.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getChecked(){
		return checked;
	}
	public void setChecked(String checked){
		this.checked = checked;
	}
	public void setLeaf(boolean isLeaf){
		this.leaf=isLeaf;
	}
	/**
	 * @return Returns the iconClass.
	 */
	public String getIconClass() {
		return iconClass;
	}
	/**
	 * @param iconClass The iconClass to set.
	 */
	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}
	/**
	 * No work is done here. The mapping is built in doEndTag, after every attribute setter has
	 * run, and the body is passed through unchanged.
	 */
	public int doStartTag() throws JspTagException {

		return EVAL_BODY_INCLUDE;
	}
	/**
	 * @return Returns the styleClass.
	 */
	public String getStyleClass() {
		return styleClass;
	}
	/**
	 * @param styleClass The styleClass to set.
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
	/**
	 * @return Returns the parentId.
	 */
	public String getParentId() {
		return parentId;
	}
	/**
	 * @param parentId The parentId to set.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	/**
	 * @return Returns the iconMapping.
	 */
	public String getIconMapping() {
		return iconMapping;
	}
	/**
	 * @param iconMapping The iconMapping to set.
	 */
	public void setIconMapping(String iconMapping) {
		this.iconMapping = iconMapping;
	}
	/**
	 * The tree parent is checked first, so a parent implementing both TreeParams and ComboxParams
	 * only receives the tree registration. A parent of any other kind gets nothing, and no error
	 * is raised.
	 */
	public int doEndTag() throws JspTagException {
		
		TreeMapping treeMapping=new TreeMapping();
		// The new TreeMapping becomes this tag's component before its config and dataset are read
		// from this tag.
		this.setComponent(treeMapping);
		if(this.getParent() instanceof TreeParams){
			// The config and dataset are appended one after the other, so each mapping tag adds
			// one entry to each of the parent's two lists. On a ClassCastException, the parent's
			// class name is logged and the exception rethrown, so the page still fails.
			try{
			((TreeParams)this.getParent()).addDsMappings(treeMapping.getConfig(this));
			((TreeParams)this.getParent()).addDatasets(treeMapping.getDataset(this));
			}catch(ClassCastException ex){
				System.err.println(TreeMappingTag.class.getName()+"(36) <Error> <ClassCastException> :"+this.getParent().getClass().getName()+" is not instance of "+TreeParams.class.getName());
				throw ex;
			}
		}else if(this.getParent() instanceof ComboxParams){
			try{
				((ComboxParams)this.getParent()).addDsMappings(treeMapping.getConfig(this));
				((ComboxParams)this.getParent()).addDatasets(treeMapping.getDataset(this));
			}catch(ClassCastException ex){
				System.err.println(TreeMappingTag.class.getName()+"(36) <Error> <ClassCastException> :"+this.getParent().getClass().getName()+" is not instance of "+ComboxParams.class.getName());
				throw ex;
			}
		}
		return SKIP_BODY;
	}
	/**
	 * Resets the listed attributes to their declared defaults (leaf and cycle back to false)
	 * before the base class releases its own state.
	 */
	public void release(){
		checked=null;
		nodeId=null;
		nodeText=null;
		href=null;
		hrefTarget=null;
		icon=null;
		iconMapping=null;
		iconClass=null;
		styleClass=null;
		dataset=null;
		leaf=false;
		cycle = false;
		parentMapping=null;
		serviceId=null;
		super.release();
	}
	/**
	 * @return Returns the cycle.
	 */
	public boolean isCycle() {
		return cycle;
	}
	/**
	 * @param cycle The cycle to set.
	 */
	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}
	/**
	 * @return Returns the parentMapping.
	 */
	public String getParentMapping() {
		return parentMapping;
	}
	/**
	 * @param parentMapping The parentMapping to set.
	 */
	public void setParentMapping(String parentMapping) {
		this.parentMapping = parentMapping;
	}
	/**
	 * @return Returns the serviceId.
	 */
	public String getServiceId() {
		return serviceId;
	}
	/**
	 * @param serviceId The serviceId to set.
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
}
