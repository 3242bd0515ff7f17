/*
 * Stores a user's query setup through QryUserSettingManager as one header row plus child rows for
 * input values, listed columns, sort entries and default grouping angles, all linked by the
 * setting id. saveQrySettingRequest replaces any setting with the same user, query and label by
 * deleting it and inserting a new one under a new UUID. updateQrySettingRequest keeps an existing
 * id and rewrites its children, deleting each child set only when the form supplies data for it.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.util.DateUtil;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;

import java.util.ArrayList;
import java.util.HashMap;

public class SaveQryUserSetting {
    /**
     * The lookup by user, query and label comes before any write, so the old setting is removed
     * before the new header is inserted.
     */
    public void saveQrySettingRequest(String userId, String userlabel, ExecuteQueryForm executeQueryForm) {
    	QryUserSettingManager settingM = new QryUserSettingManager();
        String qryId = executeQueryForm.getSelectedQuery().getQueryId();
        String qrySettingId = settingM.getQryUserSettingId(userId, qryId, userlabel);
        if (qrySettingId != null)
            settingM.delUserSetting(qrySettingId);
        new DateUtil();
        QryUserSettingView settingView = new QryUserSettingView();
        // A new UUID is made on every save, and each child row below copies it.
        settingView.setQrySettingId(CreateSequence.getUUID());
        settingView.setQryId(qryId);
        settingView.setUserId(userId);
        settingView.setUserLabel(userlabel);
        settingView.setPageCount(executeQueryForm.getSelectedQuery().getSizepage());
        // Order-by stays null when the form has none, so the header is stored without one.
        if (executeQueryForm.getOrderby() != null)
            settingView.setOrderBy(executeQueryForm.getOrderby());
        settingM.saveQryUserSetting(settingView);
        ArrayList paramOfInDefs = executeQueryForm.getParamOfInDefs();
        QryUserSettingInputView inputView;
        if (paramOfInDefs != null) {
            for (int ini = 0; ini < paramOfInDefs.size(); ini++) {
                ParameterOfInDef inDef = (ParameterOfInDef) paramOfInDefs.get(ini);
                // Inputs with a null or empty para id are skipped. The value is saved as given and
                // may be null.
                if (inDef.getParaid() == null || inDef.getParaid().equals(""))
                    continue;
                inputView = new QryUserSettingInputView();
                inputView.setQrySettingId(settingView.getQrySettingId());
                inputView.setParaId(inDef.getParaid());
                inputView.setParaValue(inDef.getValue());
                settingM.saveQryUserSettingInput(inputView);
            }

        }
        ArrayList paramOfOutDefs = executeQueryForm.getParamOfOutDefs();
        QryUserSettingColumnView columnView;
        HashMap columnMap = new HashMap();
        if (paramOfOutDefs != null) {
            for (int ci = 0; ci < paramOfOutDefs.size(); ci++) {
                ParameterOfOutDef outDef = (ParameterOfOutDef) paramOfOutDefs.get(ci);
             
                // Only columns whose hasList is exactly "1" are saved. A null hasList is skipped
                // too, because "1".equals(null) is false.
                if (!"1".equals(outDef.getHasList()))
                    continue;
                columnView = new QryUserSettingColumnView();
                columnView.setQrySettingId(settingView.getQrySettingId());
                columnView.setParaId(outDef.getParaid());
                columnView.setSortIndex(outDef.getParameterNumber());
                // Column rows are deduplicated by para id, so the first listed definition wins.
                // Listed definitions P1, P2, P1 store only P1 and P2. The column view is built
                // before this check and is discarded when the id repeats.
                if (columnMap.get(outDef.getParaid()) != null) 
                    continue;
                else
                    columnMap.put(outDef.getParaid(), outDef.getParaid());
                settingM.saveQryUserSettingColumn(columnView);
            }

        }
		ArrayList settingSorts = executeQueryForm.getQryUserSettingSorts();
		if (settingSorts != null) {
			for (int sorti = 0; sorti < settingSorts.size(); sorti++) {
				QryUserSettingSortView settingSort = (QryUserSettingSortView) settingSorts
						.get(sorti);
				// The form's own sort objects are changed in place to carry the new setting id
				// before they are saved.
				settingSort.setQrySettingId(settingView.getQrySettingId());
				settingM.saveQryUserSettingSort(settingSort);

			}
		}
		ArrayList angleOutDefs = executeQueryForm.getParamOfAngleDefs();
		QryUserSettingGroupView groupView;
		ArrayList saveAngleGroups = new ArrayList();
		// Only flagged angles are numbered, starting at 1 with no gaps: flags "1", "0", "1" give
		// paraIndex 1 and 2.
		int angleNum = 1;
		if (angleOutDefs != null) {
			if (angleOutDefs.size() > 0) {
				for (int anglei = 0; anglei < angleOutDefs.size(); anglei++) {
					AngleView angleView = (AngleView) angleOutDefs.get(anglei);
					// Dftflag must equal "1". Null or any other value skips the angle.
					if (angleView.getDftflag() == null
							|| !angleView.getDftflag().equals("1"))
						continue;
					groupView = new QryUserSettingGroupView();
					groupView.setQrySettingId(settingView.getQrySettingId());
					groupView.setParaId(angleView.getParaid());
					groupView.setParaIndex(angleNum);
					saveAngleGroups.add(groupView);
					angleNum++;
				}

			}
		}
		if (saveAngleGroups.size() > 0)  {
			for (int savegroupi = 0; savegroupi < saveAngleGroups.size(); savegroupi++) {
				groupView = (QryUserSettingGroupView) saveAngleGroups.get(savegroupi);
				settingM.saveQryUserSettingGroup(groupView);
			}

		}	
		
    }

	/**
	 * The page count is always rewritten, but order-by and the user label are left as stored.
	 */
	public void updateQrySettingRequest(String qrySettingId, ExecuteQueryForm executeQueryForm) {
		QryUserSettingManager settingM = new QryUserSettingManager();
		settingM.updateQryUserSettingPageCount(executeQueryForm.getSelectedQuery().getSizepage(), qrySettingId);
		ArrayList paramOfInDefs = executeQueryForm.getParamOfInDefs();
		QryUserSettingInputView inputView;
		if (paramOfInDefs != null) {
			// Inputs are cleared only when the form has an input list: a null list keeps the
			// stored inputs, and an empty list removes them all.
			settingM.delUserSettingInput(qrySettingId);
			for (int ini = 0; ini < paramOfInDefs.size(); ini++) {
				ParameterOfInDef inDef = (ParameterOfInDef) paramOfInDefs.get(ini);
				if (inDef.getParaid() == null || inDef.getParaid().equals(""))
					continue;
				inputView = new QryUserSettingInputView();
				inputView.setQrySettingId(qrySettingId);
				inputView.setParaId(inDef.getParaid());
				inputView.setParaValue(inDef.getValue());
				settingM.updateQryUserSettingInput(inputView);
			}

		}
		ArrayList paramOfOutDefs = executeQueryForm.getParamOfOutDefs();
		QryUserSettingColumnView columnView;
		HashMap columnMap = new HashMap();
		if (paramOfOutDefs != null) {
			// The same rule applies to columns, with deduplication by para id as in the save path.
			settingM.delUserSettingColumn(qrySettingId);

			for (int ci = 0; ci < paramOfOutDefs.size(); ci++) {
				ParameterOfOutDef outDef = (ParameterOfOutDef) paramOfOutDefs.get(ci);
				if (!"1".equals(outDef.getHasList()))
					continue;
				columnView = new QryUserSettingColumnView();
				columnView.setQrySettingId(qrySettingId);
				columnView.setParaId(outDef.getParaid());
				columnView.setSortIndex(outDef.getParameterNumber());
				if (columnMap.get(outDef.getParaid()) != null)
					continue;
				else
					columnMap.put(outDef.getParaid(), outDef.getParaid());
				settingM.updateQryUserSettingColumn(columnView);
			}

		}
		ArrayList settingSorts = executeQueryForm.getQryUserSettingSorts();
		if (settingSorts != null) {
			// The same rule applies to sorts, and the form's sort objects are again relabelled in
			// place.
			settingM.delUserSettingSort(qrySettingId);
			for (int sorti = 0; sorti < settingSorts.size(); sorti++) {
				QryUserSettingSortView settingSort = (QryUserSettingSortView) settingSorts.get(sorti);
				settingSort.setQrySettingId(qrySettingId);
				settingM.updateQryUserSettingSort(settingSort);

			}
		}
		ArrayList angleOutDefs = executeQueryForm.getParamOfAngleDefs();
		QryUserSettingGroupView groupView;
		ArrayList saveAngleGroups = new ArrayList();
		int angleNum = 1;
		if (angleOutDefs != null) {
			if (angleOutDefs.size() > 0) {
				for (int anglei = 0; anglei < angleOutDefs.size(); anglei++) {
					AngleView angleView = (AngleView) angleOutDefs.get(anglei);
					if (angleView.getDftflag() == null
							|| !angleView.getDftflag().equals("1"))
						continue;
					groupView = new QryUserSettingGroupView();
					groupView.setQrySettingId(qrySettingId);
					groupView.setParaId(angleView.getParaid());
					groupView.setParaIndex(angleNum);
					saveAngleGroups.add(groupView);
					angleNum++;
				}

			}
		}
		// Groups are deleted only when at least one angle is flagged "1". If no angle is flagged
		// or the list is null or empty, the stored groups remain.
		if (saveAngleGroups.size() > 0) {
			settingM.delUserSettingGroup(qrySettingId);
			for (int savegroupi = 0; savegroupi < saveAngleGroups.size(); savegroupi++) {
				groupView = (QryUserSettingGroupView) saveAngleGroups.get(savegroupi);
				settingM.updateQryUserSettingGroup(groupView);
			}

		}
	}
}
