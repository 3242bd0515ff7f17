/*
 * Holds one node of a tree as a plain bean: the id of the node before it, its own id and name, and
 * a flag for whether it can be selected.
 */
package cn.com.telnovex.otptag.sample.data;

//父节点
public class FatherBean {
	private String preNode;//上一节点
	private String  id;//id
	private String name;//名字
	private boolean select;//是否可选中
	public FatherBean(){
		
	}
	/**
	 * Leaves select at its default false, so the node is not selectable unless setSelect is called
	 * later.
	 */
	public FatherBean(String preNode,String id,String name ){
		this.preNode=preNode;
		this.id=id;
		this.name=name;
	
	}
	public FatherBean(String preNode,String id,String name, boolean select){
		this.preNode=preNode;
		this.id=id;
		this.name=name;
		this.select=select;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPreNode() {
		return preNode;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPreNode(String preNode) {
		this.preNode = preNode;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}		
}
