/*
 * Applies a user's saved personal query setting (input values, sort order, visible columns and
 * grouping) to an ExecuteQueryForm, and renders the HTML fragments for choosing sorts and
 * settings. performGetDefSave resolves the setting from the SettingId request parameter or, when
 * that is absent, from the user's entry setting for the query. It copies the saved inputs into the
 * form, stores the sort, column and group lists on the form, then applies them through
 * getPerformExecuteQuery. The form is the shared state: each helper reads lists that an earlier
 * call stored on it.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.html.QuerySort;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class QryUserSettingActionManager {

	/**
	 * Each block runs only with a non-null, non-empty selected setting id and its own temp flag
	 * off. Sorting is also skipped when isClickNoSelecd is true, and grouping runs only when the
	 * selected query's qrytype is "2".
	 */
	public static void performExecuteQuery(ExecuteQueryForm executequeryform) {
		// 个性化设置－排序
		if (!executequeryform.isSortTemp() && executequeryform.getSelectQrySettingId() != null && !"".equals(executequeryform.getSelectQrySettingId()) && !executequeryform.isClickNoSelecd()) {

			LinkedHashMap hasselectedMap = new LinkedHashMap();
			ArrayList noselectedList = new ArrayList();
			QryUserSettingSortMethod sortMehtod = new QryUserSettingSortMethod();
			sortMehtod.addExecuteQueryFormFormSort(executequeryform, hasselectedMap, noselectedList);

		}

		// 个性化设置－列
		if (!executequeryform.isColumnTemp() && executequeryform.getSelectQrySettingId() != null && !"".equals(executequeryform.getSelectQrySettingId())) {
			QryUserSettingColumnMethod columnMethod = new QryUserSettingColumnMethod();
			columnMethod.addExecuteQueryFormColumn(executequeryform);

		}

		// 个性化设置－组
		if ("2".equals(executequeryform.getSelectedQuery().getQrytype()) && !executequeryform.isGroupTemp() && executequeryform.getSelectQrySettingId() != null && !"".equals(executequeryform.getSelectQrySettingId())) {
			QryUserSettingGroupMethod group = new QryUserSettingGroupMethod();
			group.addExecuteQueryFormGroup(executequeryform);
		}
	}

	/**
	 * Applies sort, columns and groups with no checks. performGetDefSave calls it right after
	 * storing the lists on the form, so the helpers see the newly loaded setting.
	 */
	public static void getPerformExecuteQuery(ExecuteQueryForm executequeryform) {

		// 个性化设置－排序

		LinkedHashMap hasselectedMap = new LinkedHashMap();
		ArrayList noselectedList = new ArrayList();
		QryUserSettingSortMethod sortMehtod = new QryUserSettingSortMethod();
		sortMehtod.addExecuteQueryFormFormSort(executequeryform, hasselectedMap, noselectedList);

		// 个性化设置－列

		QryUserSettingColumnMethod columnMethod = new QryUserSettingColumnMethod();
		columnMethod.addExecuteQueryFormColumn(executequeryform);

		// 个性化设置－组

		QryUserSettingGroupMethod group = new QryUserSettingGroupMethod();
		group.addExecuteQueryFormGroup(executequeryform);

	}

	/**
	 * Returns the pair {s2, serId}, unchanged unless SettingId is "0" and the session holds
	 * "returnsetting". In that case the attribute is removed, so this happens once, and both
	 * values are taken from the selected query if there is one.
	 */
	public static String[] performGetDef(ExecuteQueryForm executequeryform, HttpServletRequest httpservletrequest, String s2, String serId) {
		if ("0".equals(httpservletrequest.getParameter("SettingId")) && httpservletrequest.getSession().getAttribute("returnsetting") != null) {
			httpservletrequest.getSession().removeAttribute("returnsetting");
			if (executequeryform.getSelectedQuery() != null) {
				s2 = executequeryform.getSelectedQuery().getQueryId();
				serId = executequeryform.getSelectedQuery().getSerId();
			}
		}
		return new String[] { s2, serId };
	}

	public static void performGetDefSave(ExecuteQueryForm executequeryform, HttpServletRequest httpservletrequest, UserView user, String deffrom) {
		QryUserSettingManager qryUserSetting = new QryUserSettingManager();
		// The setting is resolved only when deffrom is null; the settings list at the end is
		// loaded either way.
		if (deffrom == null) {
			String query = httpservletrequest.getParameter("query");
			// 个性化设置调用
			String qrySettingId = httpservletrequest.getParameter("SettingId");
			// Stores the raw parameter, possibly null or "0"; it is overwritten below once a
			// setting is resolved.
			executequeryform.setSelectQrySettingId(qrySettingId);
			QryUserSettingView qryUserSettingView = null;
			ArrayList qryUserSettingInputs = new ArrayList();
			// 传过来的参数设置标志
			boolean userEnter = false;

			// "0" means clear the conditions: no setting is applied and the id becomes "".
			if (!"0".equals(qrySettingId)) {
				// Without a SettingId parameter, the user's entry view for this query (flag "1")
				// is used. If there is none, the id stays "" and userEnter stays false, so nothing
				// is applied.
				if (qrySettingId == null) {
					qryUserSettingView = qryUserSetting.getQryUserSettingEnterView(user.getUserid(), executequeryform.getSelectedQuery().getQueryId(), "1");
					qrySettingId = "";
					//查询使用最后一次刷新的个性化设置，还是使用默认的个性化设置
					if(qryUserSettingView != null){
						userEnter = true;
						qryUserSettingInputs = qryUserSetting.getQryUserSettingInput(qryUserSettingView.getQrySettingId(), user);
						qrySettingId = qryUserSettingView.getQrySettingId();
					}
						
						
						
				} else {
					qryUserSettingView = qryUserSetting.getQryUserSettingView(qrySettingId);
					 qryUserSettingInputs = qryUserSetting.getQryUserSettingInput(qrySettingId, user);
				    userEnter = true;
				}
				
				// 个性化设置条件是否为空
				if ((qryUserSettingInputs != null) && (qryUserSettingInputs.size() > 0) && userEnter) {
					if (qryUserSettingView != null && executequeryform.getSelectedQuery() != null)
						executequeryform.getSelectedQuery().setSizepage(qryUserSettingView.getPageCount());

					// For each input definition, the first saved input whose paraId matches
					// case-insensitively supplies the value; definitions with no match keep their
					// current value. Example: saved input "area"="10" sets definition "AREA" to
					// "10".
					for (int i = 0; i < executequeryform.getParamOfInDefs().size(); i++) {
						ParameterOfInDef settingParamInDef = executequeryform.getParamOfInDefs(i);
						QryUserSettingInputView inputView = null;
						for (int input = 0; input < qryUserSettingInputs.size(); input++) {
							inputView = (QryUserSettingInputView) qryUserSettingInputs.get(input);

							if (inputView.getParaId().equalsIgnoreCase(settingParamInDef.getParaid())) {
								settingParamInDef.setValue(inputView.getParaValue());
								break;
							}
						}
					}

					// An empty SettingId parameter arrives here as "" and skips loading the lists.
					if (!"".equals(qrySettingId)) {
						executequeryform.setSelectQrySettingId(qrySettingId);

						ArrayList sortList = qryUserSetting.getQryUserSettingSort(qrySettingId, user);
						executequeryform.setQryUserSettingSorts(sortList);

						ArrayList columnList = qryUserSetting.getQryUserSettingColumn(qrySettingId, user);
						executequeryform.setQryUserSettingColumns(columnList);

						ArrayList groupList = qryUserSetting.getQryUserSettingGroup(qrySettingId, user);
						executequeryform.setQryUserSettingGroups(groupList);

						// Must come after the three setters, because the helpers read these lists
						// from the form.
						getPerformExecuteQuery(executequeryform);
					}
				}

			} else {
				qrySettingId = "";
			}
			
			//用户页面保存按钮链接路径
			String settingUrl="";
			// On a request with no SettingId, the current URI and query string become the
			// session's "settingUrl". The exceptions are URLs containing "querybutton" and child
			// queries ("childqry"). Those exceptions, and requests that carry a SettingId, reuse
			// the stored session value, or "" if none is stored.
			if(httpservletrequest.getParameter("SettingId")==null){
				String dUrl=httpservletrequest.getRequestURI()+"?"+ httpservletrequest.getQueryString();
				
				if(dUrl.indexOf("querybutton")==-1 && !("childqry".equals(query)))
				{	
					httpservletrequest.getSession().setAttribute("settingUrl", dUrl);
				      settingUrl=dUrl;
				}else if(httpservletrequest.getSession().getAttribute("settingUrl")!=null){
					  settingUrl= (String)httpservletrequest.getSession().getAttribute("settingUrl");
				   }
			}else if(httpservletrequest.getSession().getAttribute("settingUrl")!=null){
				settingUrl= (String)httpservletrequest.getSession().getAttribute("settingUrl");
			 }
			
			executequeryform.setQUrl(settingUrl);
		}
			//执行查询历史个性化设置查询
		   ArrayList userSetings=qryUserSetting.getQryUserSetting(executequeryform,user);
		   executequeryform.setQryUserLables(userSetings);
	}

	/**
	 * For each saved sort, the first output definition whose sortfield equals its paraId gets
	 * defaultSort "1" for ASC or "3" for DESC. Any other sort type, and definitions with no saved
	 * sort, are left unchanged.
	 */
	public static void setSortType(ArrayList sortList, ArrayList paramOfOutDefs) {
		for (int sorti = 0; sorti < sortList.size(); sorti++) {
			QryUserSettingSortView settingSortView = (QryUserSettingSortView) sortList.get(sorti);
			for (int i = 0; i < paramOfOutDefs.size(); i++) {
				ParameterOfOutDef outDef = (ParameterOfOutDef) paramOfOutDefs.get(i);
				if (outDef.getSortfield().equals(settingSortView.getParaId())) {
					if ("ASC".equals(settingSortView.getSortType()))
						outDef.setDefaultSort("1");
					else if ("DESC".equals(settingSortView.getSortType()))
						outDef.setDefaultSort("3");
					break;
				}
			}
		}
	}

	/**
	 * Classifies one output definition. It acts only when selected is null, the setting id is not
	 * "" and sortList is non-null, and then it returns true; otherwise it returns isSetting as
	 * passed. A definition found in sortList goes into hasselectedMap under its sortfield with the
	 * saved order. A definition not found goes to noselectedList with a null order, keyed by
	 * field. Reassigning qs changes only the local copy.
	 */
	public static boolean QryUserSettingQuerySort(String selected, boolean isSetting, String field, ExecuteQueryForm form, ArrayList sortList, QuerySort qs, LinkedHashMap hasselectedMap, ArrayList noselectedList, ParameterOfOutDef outDef) {
		if (selected == null && !"".equals(form.getSelectQrySettingId()) && sortList != null) {
			isSetting = true;
			{
				boolean temp = false;
				for (int sorti = 0; sorti < sortList.size(); sorti++) {
					QryUserSettingSortView settingSortView = (QryUserSettingSortView) sortList.get(sorti);
					if (outDef.getSortfield().equals(settingSortView.getParaId())) {
						qs = new QuerySort(outDef.getSortfield(), outDef.getParameterName(), settingSortView.getSortType());
						hasselectedMap.put(outDef.getSortfield(), qs);
						temp = true;
						break;
					}
				}
				if (!temp) {
					qs = new QuerySort(field, outDef.getParameterName(), null);
					noselectedList.add(qs);
				}
			}
		}
		return isSetting;
	}

	/**
	 * Options follow the saved sortList order, not the map's order, and take each order from the
	 * map. Saved sorts with no map entry are dropped.
	 */
	public static String QryUserSettingQuerySortSelect(ArrayList sortList, LinkedHashMap hasselectedMap) {
		QuerySort qs1 = null;
		ArrayList qList = new ArrayList();
		for (int sorti = 0; sorti < sortList.size(); sorti++) {
			QryUserSettingSortView settingSortView = (QryUserSettingSortView) sortList.get(sorti);
			if (hasselectedMap.get(settingSortView.getParaId()) != null) {
				String order = ((QuerySort) hasselectedMap.get(settingSortView.getParaId())).getOrder();
				qs1 = new QuerySort(settingSortView.getParaId(), settingSortView.getParaName(), order);
				qList.add(qs1);
			}
		}
		return getUserSettingSorts(qList);

	}

	/**
	 * Emits one option per sort, with value "field order" and the name plus an order label. A null
	 * order produces the value "field null" and the default label. A null or empty list gives "".
	 */
	public static String getUserSettingSorts(ArrayList list) {
		StringBuffer buffer = new StringBuffer();
		if ((list == null) || (list.size() <= 0))
			return buffer.toString();

		for (int i = 0; i < list.size(); i++) {
			QuerySort qs = (QuerySort) list.get(i);
			buffer.append("<option value='").append(qs.getSortfield()).append(" ").append(qs.getOrder()).append("'>");
			buffer.append(qs.getName());
			if (qs.getOrder() != null && qs.getOrder().equals("ASC"))
				buffer.append("(升序)");
			else if (qs.getOrder() != null && qs.getOrder().equals("DESC"))
				buffer.append("(降序)");
			else
				buffer.append("(默认)");
		}
		return buffer.toString();

	}

	/**
	 * A selected value that is not "" (null included) is replaced with " ORDER BY " plus "field
	 * order," for each map entry in insertion order. The same entries are stored on the form as
	 * sort views with a 1-based index. Example: {A→ASC, B→DESC} gives " ORDER BY A ASC,B DESC". A
	 * null or empty map returns "" and leaves the form's sorts alone. A selected value of ""
	 * stores an empty list.
	 */
	public static String addExecuteQryFormSettingSort(LinkedHashMap hasselectedMap, ExecuteQueryForm form, String selected) {
		ArrayList settingSorts = null;
		if (!"".equals(selected)) {
			selected = " ORDER BY ";
			if (hasselectedMap != null && hasselectedMap.size() > 0) {
				// 创建存储sort的list
				settingSorts = new ArrayList();
				QryUserSettingSortView settingSortView = null;

				int i = 1;
				for (Iterator it = hasselectedMap.keySet().iterator(); it.hasNext();) {
					String lkey = it.next().toString();
					QuerySort qs = (QuerySort) hasselectedMap.get(lkey);
					settingSortView = new QryUserSettingSortView();
					settingSortView.setParaId(qs.getSortfield());
					settingSortView.setSortType(qs.getOrder());
					settingSortView.setSortIndex(i);
					settingSortView.setParaName(qs.getName());

					settingSorts.add(settingSortView);
					selected += qs.getSortfield() + " " + qs.getOrder() + ",";
					i++;
				}

			}
			if (settingSorts != null)
				form.setQryUserSettingSorts(settingSorts);
			// The last character is always the trailing comma here, because settingSorts is
			// non-null only after at least one entry has been appended.
			selected = settingSorts != null ? selected.substring(0, selected.length() - 1) : "";
		} else {
			// 执行查询 没取到排序值
			settingSorts = new ArrayList();
			form.setQryUserSettingSorts(settingSorts);
		}

		return selected;
	}

	/**
	 * Does the same work as QryUserSettingGroupMethod.addExecuteQueryFormGroup. It flags each
	 * angle definition "1" or "0" by membership in the group list, then rebuilds the list with the
	 * flagged ones in group-list order followed by the unflagged ones in their original order.
	 */
	public static void getQrySetAngle(ExecuteQueryForm form) {
		ArrayList groupList = form.getQryUserSettingGroups();
		ArrayList settingParamOfAngleDefs = new ArrayList();
		if (!"".equals(form.getSelectQrySettingId()) && groupList != null) {
			// 复选框选择
			for (int i = 0; i < form.getParamOfAngleDefs().size(); i++) {
				boolean gTemp = false;
				AngleView sortDef = form.getParamOfAngleDefs(i);

				for (int groupi = 0; groupi < groupList.size(); groupi++) {
					QryUserSettingGroupView gView = (QryUserSettingGroupView) groupList.get(groupi);
					if (gView.getParaId().equals(sortDef.getParaid())) {
						sortDef.setDftflag("1");
						gTemp = true;
						break;
					}
				}
				if (!gTemp) {
					sortDef.setDftflag("0");
				}
			}
			// 顺序设置
			for (int addi = 0; addi < groupList.size(); addi++) {
				QryUserSettingGroupView addView = (QryUserSettingGroupView) groupList.get(addi);

				for (int i = 0; i < form.getParamOfAngleDefs().size(); i++) {
					AngleView addSortDef = form.getParamOfAngleDefs(i);
					if (addView.getParaId().equals(addSortDef.getParaid())) {
						if ("1".equals(addSortDef.getDftflag())) {
							settingParamOfAngleDefs.add(addSortDef);
							break;
						}
					}
				}
			}
			// 设置个性化没有选择的
			for (int i = 0; i < form.getParamOfAngleDefs().size(); i++) {
				AngleView noselectDef = form.getParamOfAngleDefs(i);
				// Every dftflag was set to "1" or "0" in the first loop, so this equals call
				// cannot meet null.
				if (noselectDef.getDftflag().equals("0"))
					settingParamOfAngleDefs.add(noselectDef);
			}
			form.setParamOfAngleDefs(settingParamOfAngleDefs);
		}
	}
	
	/**
	 * Returns "" when the form has no setting labels. Option '0' clears the conditions, and the
	 * option matching the form's selected id is pre-selected. The save URL is escaped for a
	 * JavaScript string literal; ids and labels are HTML-escaped.
	 */
	public static String getQueryDefButton(ExecuteQueryForm form){
		StringBuffer htmlSelect=new StringBuffer();
		List list=form.getQryUserLables();
		if(list!= null && list.size()> 0)
		{	
			htmlSelect.append("选择个性化设置："+"<select name='setting' onChange=\"getQryUserSetting('"+escapeJsString(form.getQUrl())+"')\">");
			htmlSelect.append("<option value='0'>清空查询条件</option>");
			for(Iterator iterator=list.iterator();iterator.hasNext();)
			{
				QryUserSettingView userSetting=(QryUserSettingView)iterator.next();
				if(userSetting.getQrySettingId().equals(form.getSelectQrySettingId()))
					htmlSelect.append("<option value='"+escapeHtml(userSetting.getQrySettingId())+"' selected>"+escapeHtml(userSetting.getUserLabel())+"</option>");
				else
					htmlSelect.append("<option value='"+escapeHtml(userSetting.getQrySettingId())+"'>"+escapeHtml(userSetting.getUserLabel())+"</option>");
			}
			htmlSelect.append(" </select>");
		}
		return htmlSelect.toString();	
	}

	private static String escapeJsString(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++)
					sb.append('0');
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces the five HTML-special characters with entities; null returns null.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
		
}
