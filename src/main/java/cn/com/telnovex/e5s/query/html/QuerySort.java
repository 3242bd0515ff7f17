/*
 * Turns the sort choice of a query results page into an ORDER BY clause and two HTML option lists,
 * all stored on the session form executeQueryForm. The request parameter "selected" holds
 * comma-separated "field order" pairs, which are checked against the sort fields of the form's
 * output definitions. Each output definition is then classed as sorted or unsorted, based on that
 * selection, the user's saved sort settings or its default sort code, and the code is rewritten to
 * match. Both lists are rendered as options, and form flags record that the sort was set.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.usersetting.QryUserSettingActionManager;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

public class QuerySort {
	
	/**
	 * Column used in the ORDER BY, display label and direction; order stays null for fields that
	 * are not sorted.
	 */
	private String sortfield;
	private String name;
	private String order; 
	public QuerySort(){
		
	}
	public QuerySort(String sortfield,String name, String order){
		this.sortfield=sortfield;
		this.name=name;
		this.order=order;
	}

	public void process(HttpServletRequest request){
		String queryWinId = request.getParameter("queryWinId");
		ExecuteQueryForm form = (ExecuteQueryForm) request.getSession()
				.getAttribute("executeQueryForm");
		// Sorted fields keyed by sort field; insertion order fixes display order, and a later put
		// on an existing key keeps its position.
		LinkedHashMap hasselectedMap = new LinkedHashMap();
		ArrayList noselectedList = new ArrayList();
		String selected = request.getParameter("selected");
		String orderby = "";
		if(selected!=null&&!"".equals(selected)){
			form.setClickNoSelecd(true); //表示本操作为用户修改过排序，不能按系统默认操作
			// Trimmed sort fields of the output definitions; parsed pairs whose field is not among
			// them are dropped.
			HashSet sortableFields = new HashSet();
			for(int i=0;i<form.getParamOfOutDefs().size();i++){
				String sf = form.getParamOfOutDefs(i).getSortfield();
				if(sf!=null)
					sortableFields.add(sf.trim());
			}
			StringBuffer orderbyBuffer = new StringBuffer();
			String[] selects = selected.split(","); //sortfield order
			// Each pair must be exactly two space-separated tokens with ASC or DESC in any case,
			// e.g. with NAME and AGE sortable, "NAME asc,AGE DESC,X y" yields " ORDER BY NAME
			// asc,AGE DESC".
			for(int i=0;i<selects.length;i++){ 
				String[] selectitem = selects[i].split(" ");
				if(selectitem.length==2 && sortableFields.contains(selectitem[0])
						&& ("ASC".equalsIgnoreCase(selectitem[1])||"DESC".equalsIgnoreCase(selectitem[1]))){
					hasselectedMap.put(selectitem[0],new QuerySort(selectitem[0],"",selectitem[1]));
					if(orderbyBuffer.length()>0)
						orderbyBuffer.append(",");
					orderbyBuffer.append(selectitem[0]).append(" ").append(selectitem[1]);
				}
			}
			if(orderbyBuffer.length()>0)
				orderby = " ORDER BY " + orderbyBuffer.toString();
		}
		
		//用户个性化设置
		ArrayList sortList = form.getQryUserSettingSorts();	
		if(sortList!=null&&sortList.size()>0 && !form.isClickNoSelecd()){
			QryUserSettingActionManager.setSortType(sortList, form.getParamOfOutDefs());//给排序对象赋默认排序值
		}
		
		boolean isSetting = false; //排序是否采用个性化设置
		QuerySort qs=null;
		// Each output definition ends up in hasselectedMap or noselectedList, or is passed to the
		// user-setting manager, which also reports whether settings were used.
		for(int i=0;i<form.getParamOfOutDefs().size();i++){
			qs=null;
			ParameterOfOutDef outDef = form.getParamOfOutDefs(i);
			String field = outDef.getSortfield().trim();
			if(sortList!=null&&sortList.size()>0&&(selected==null)&&(!"".equals(selected))
					&&outDef.getDefaultSort()!=null&&!outDef.getDefaultSort().equals("2")){
				isSetting = QryUserSettingActionManager.QryUserSettingQuerySort(selected, isSetting,field, form, sortList, qs, hasselectedMap, noselectedList, outDef);
			}else if(selected == null && outDef.getDefaultSort()!=null&&outDef.getDefaultSort().equals("1")){ //查询定义里默认为升序
					qs = new QuerySort(outDef.getSortfield(),outDef.getParameterName(),"ASC");
					hasselectedMap.put(outDef.getSortfield(), qs);	
			}else if(selected == null && outDef.getDefaultSort()!=null&&outDef.getDefaultSort().equals("3")){
					qs = new QuerySort(outDef.getSortfield(),outDef.getParameterName(),"DESC");
					hasselectedMap.put(outDef.getSortfield(), qs);	
			}else{
				// Reached when a selection was sent or no ascending/descending default applies: a
				// field taken from the selection is rebuilt with its display name in the same map
				// position and its default sort synced, and any other field becomes unsorted with
				// code "2".
				if(hasselectedMap.get(field)!=null){					
					String order = ((QuerySort)hasselectedMap.get(field)).getOrder();
					qs = new QuerySort(field,outDef.getParameterName(),order);
					hasselectedMap.put(field, qs);
					if(order.startsWith("ASC"))
						outDef.setDefaultSort("1");
					else if(order.startsWith("DESC"))
						outDef.setDefaultSort("3");
				}else{
					qs = new QuerySort(field,outDef.getParameterName(),null);
					noselectedList.add(qs);		
					outDef.setDefaultSort("2");
				}
			}
		}	
		String hasselect="";
		// If the user-setting branch applied to any definition, the manager renders the sorted
		// list from the saved settings.
		if(isSetting)
			hasselect = QryUserSettingActionManager.QryUserSettingQuerySortSelect(sortList, hasselectedMap);
		else
			hasselect = getSortedField(hasselectedMap);
		String noselect = getSortableField(noselectedList);
		form.setNoselect(noselect);
		form.setHasselect(hasselect);
		// An empty selection stores an empty ORDER BY; a non-empty one stores the built clause,
		// which is also empty when no pair was valid.
		if(selected!=null){
			if(!"".equals(selected))
				selected = orderby;			
			form.setOrderby(selected);
			//将排序结果保存到临时变量中，以备个性化功能使用
			QryUserSettingActionManager.addExecuteQryFormSettingSort(hasselectedMap, form,selected);
			form.setSortTemp(true);
		}
		form.setJspSetSort(true);
	}
	
	/**
	 * Renders one option per unsorted field, with the sort field as value and the display name as
	 * text; a null or empty list gives an empty string.
	 */
	public String getSortableField(ArrayList noselectedlist){
		StringBuffer buffer = new StringBuffer();
		if(noselectedlist!=null){
			for(int i=0;i<noselectedlist.size();i++){
				QuerySort qs = (QuerySort)noselectedlist.get(i);
				buffer.append("<option value='").append(qs.getSortfield()).append("'>");
				buffer.append(qs.getName());
			}
		}else{
			return "";
		}
		return buffer.toString();
	}
	
	/**
	 * Renders each sorted field as an option valued "field order" with a direction label, e.g.
	 * NAME, DESC, 姓名 gives <option value='NAME DESC'>姓名(降序); any order other than exactly ASC or
	 * DESC is labelled (默认).
	 */
	public String getSortedField(LinkedHashMap hasselectedMap){
		StringBuffer buffer = new StringBuffer();
		if(hasselectedMap!=null&&hasselectedMap.size()>0){
			Iterator it = hasselectedMap.keySet().iterator();
			while(it.hasNext()){
				String lkey = it.next().toString();
				QuerySort qs = (QuerySort)hasselectedMap.get(lkey);
				buffer.append("<option value='").append(qs.getSortfield()).append(" ").append(qs.getOrder()).append("'>");
				buffer.append(qs.getName());
				if(qs.getOrder()!=null&&qs.getOrder().equals("ASC")){
					buffer.append("(升序)");
				}else if(qs.getOrder()!=null&&qs.getOrder().equals("DESC")){
					buffer.append("(降序)");
				}else{
					buffer.append("(默认)");
				}
			}
		}else{
			return "";
		}
		return buffer.toString();
	}
	public String getSortfield() {
		return sortfield;
	}
	public void setSortfield(String sortfield) {
		this.sortfield = sortfield;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
}
