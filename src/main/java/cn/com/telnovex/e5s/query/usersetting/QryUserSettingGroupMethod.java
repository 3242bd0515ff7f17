/*
 * Reorders and flags the form's angle (grouping) definitions from a saved group list. The first
 * pass sets each definition's dftflag to "1" if its paraid is in the list and "0" otherwise. The
 * second pass collects the flagged ones in the list's order, and the third appends the unflagged
 * ones in their original order. The result replaces the form's list. Nothing happens when the
 * selected id is "" or no group list is stored.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.AngleView;

import java.util.ArrayList;

public class QryUserSettingGroupMethod {

	public void addExecuteQueryFormGroup(ExecuteQueryForm form) {

		ArrayList groupList = form.getQryUserSettingGroups();
		ArrayList settingParamOfAngleDefs = new ArrayList();
		if (!"".equals(form.getSelectQrySettingId()) && groupList != null) {
			// 复选框选择
			for (int i = 0; i < form.getParamOfAngleDefs().size(); i++) {
				boolean gTemp = false;
				AngleView sortDef = form.getParamOfAngleDefs(i);
				{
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
				if (noselectDef.getDftflag().equals("0"))
					settingParamOfAngleDefs.add(noselectDef);
			}

			form.setParamOfAngleDefs(settingParamOfAngleDefs);
		}

	}

}
