/*
 * Sorts a form's output columns by whether a sort field in the user's saved setting matches them,
 * then writes two strings onto the form: one for the selected sort fields and one for the
 * remaining sortable fields. A first pass over the columns fills the caller's map and list. A
 * second pass puts the selected fields back into the saved setting's order before they are turned
 * into text.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.html.QuerySort;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QryUserSettingSortMethod {

	/**
	 * Both hasselectedMap (keyed by sort field) and noselectedList belong to the caller and are
	 * filled in place, so anything already in them also ends up in the output strings.
	 */
	public void addExecuteQueryFormFormSort(ExecuteQueryForm form,
			LinkedHashMap hasselectedMap, ArrayList noselectedList) {
		ArrayList sortList = form.getQryUserSettingSorts();
		QuerySort q = new QuerySort();
		boolean isSetting = false;
		String field = "";
		String order = "";
		QuerySort qs1 = null;
		for (int i = 0; i < form.getParamOfOutDefs().size(); i++) {
			ParameterOfOutDef outDef = form.getParamOfOutDefs(i);
			field = "";
			if (outDef.getSortfield() != null) {
				field = outDef.getSortfield().trim();
			}
			// With no saved sorts, this column is added to neither collection and isSetting stays
			// false.
			if (sortList == null) {
				continue;
			} else {
				isSetting = true;
				boolean temp = false;
				for (int sorti = 0; sorti < sortList.size(); sorti++) {
					QryUserSettingSortView settingSortView = (QryUserSettingSortView) sortList
							.get(sorti);
					// The match uses the untrimmed sort field, while the trimmed field is used
					// only for unselected entries.
					if (outDef.getSortfield() != null
							&& outDef.getSortfield().equals(
									settingSortView.getParaId())) {

						QuerySort qs = new QuerySort(outDef.getSortfield(),
								outDef.getParameterName(), settingSortView
										.getSortType());
						hasselectedMap.put(outDef.getSortfield(), qs);
						temp = true;
						break;
					}
				}
				if (!temp) {
					QuerySort qs = new QuerySort(field, outDef
							.getParameterName(), null);
					noselectedList.add(qs);
				}

			}
		}
		String hasselect = "";
		String noselect = "";
		// The pass walks the saved sorts, not the columns, so hasselect follows the user's order:
		// saved sorts B then A over columns A, B give qList B, A. Saved ids that matched no column
		// are dropped.
		if (isSetting) {
			ArrayList qList = new ArrayList();
			for (int sorti = 0; sorti < sortList.size(); sorti++) {
				QryUserSettingSortView settingSortView = (QryUserSettingSortView) sortList
						.get(sorti);

				if (hasselectedMap.get(settingSortView.getParaId()) != null) {
					order = ((QuerySort) hasselectedMap.get(settingSortView
							.getParaId())).getOrder();

					qs1 = new QuerySort(settingSortView.getParaId(),
							settingSortView.getParaName(), order);
					qList.add(qs1);
				}
			}
			hasselect = QryUserSettingActionManager.getUserSettingSorts(qList);
		} else {
			// Without a saved setting, hasselect comes only from what the caller already put in
			// the map.
			hasselect = q.getSortedField(hasselectedMap);
		}
		// 未选择的
		noselect = q.getSortableField(noselectedList);
		form.setNoselect(noselect);
		form.setHasselect(hasselect);

	}

}
