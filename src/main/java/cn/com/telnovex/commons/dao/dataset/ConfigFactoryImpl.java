/*
 * Builds UI configuration lists from the table model that ModelXmlParser returns for the context's
 * config id. Column and field configs are every model field in order, while render configs keep
 * only the fields whose render is non-null.
 */
package cn.com.telnovex.commons.dao.dataset;

import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.frame.service.ui.config.ColumnRenderConfig;
import cn.com.telnovex.frame.service.ui.config.ConfigContext;
import cn.com.telnovex.frame.service.ui.config.UIConfigFactory;

import java.util.ArrayList;
import java.util.List;

public class ConfigFactoryImpl implements UIConfigFactory{

	public List getColumnConfig(ConfigContext context) {
		String name=context.getConfigId();
		TableModel tm=ModelXmlParser.getTableModel(name);
		List list=new ArrayList();
		for(int i=0;i<tm.getFields().length;i++)
		{
			ModelField thisField=tm.getFields()[i];
			list.add(thisField);
		}
		return list;
	}

	public List getFieldConfig(ConfigContext context) {
		// Field and column configs are the same list, rebuilt from the model on each call.
		return getColumnConfig(context);
	}

	public List getColumnRenderConfig(ConfigContext context) {
		String name=context.getConfigId();
		TableModel tm=ModelXmlParser.getTableModel(name);
		List list=new ArrayList();
		for(int i=0;i<tm.getFields().length;i++)
		{
			// Each model field must also implement ColumnRenderConfig, as ConfigFieldImpl does, or
			// this cast throws ClassCastException.
			ColumnRenderConfig thisField=(ColumnRenderConfig)tm.getFields()[i];
			if(thisField.getRender()!=null)
			list.add(thisField);
		}
		return list;
	}

}
