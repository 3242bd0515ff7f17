/*
 * Applies a saved column selection to the form's output definitions. Each definition whose paraid
 * appears in the saved column list is listed and exported (hasList "1", export true); every other
 * definition gets hasList "2" and export false. Nothing changes when the selected id is "" or no
 * column list is stored.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.util.ArrayList;

public class QryUserSettingColumnMethod {

	public void addExecuteQueryFormColumn(ExecuteQueryForm form) {

		ArrayList columnList = form.getQryUserSettingColumns();
		if (!"".equals(form.getSelectQrySettingId()) && columnList != null) {
			for (int i = 0; i < form.getParamOfOutDefs().size(); i++) {
				ParameterOfOutDef outDef = form.getParamOfOutDefs(i);
				boolean temp = false;
				for (int ci = 0; ci < columnList.size(); ci++) {
					QryUserSettingColumnView cView = (QryUserSettingColumnView) columnList.get(ci);
					if (cView.getParaId().equals(outDef.getParaid())) {
						outDef.setHasList("1");
						outDef.setExport(true);
						temp = true;
						break;
					}
				}
				if (!temp) {
					outDef.setHasList("2");
					outDef.setExport(false);
				}
			}
		}
	}

}
