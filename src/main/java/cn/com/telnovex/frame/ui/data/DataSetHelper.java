/*
 * Static helpers over a DataSet. Each retrieve method walks the state list and the data list in
 * parallel by index, keeping the records whose DataSetRecordState flag matches. The remaining
 * methods delegate to the config factory from FactoryImpl to create datasets, records, configs and
 * value converters. The upload command uses getDataSet, createRecord and getDataSetValueConvert to
 * build its request record.
 */
package cn.com.telnovex.frame.ui.data;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetRecordState;
import cn.com.telnovex.frame.service.data.config.DataSetConfig;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSetHelper {

	/**
	 * 获取所有非删除记录，用于向前台传递数据
	 * @param dataset
	 */
	public static List retrieveEffectData(DataSet dataset) {
		
		List list = new ArrayList();

		List recordStats = dataset.getStates();
		List data = dataset.getData();

		// Missing or empty data, or missing states, yields a new empty list rather than null. The
		// loop runs over the states, so state i must have a matching data entry i.
		if(data == null || data.size() == 0 || recordStats== null ) 
			return list ;
		int size = recordStats.size(); 
		for (int i = 0; i < size; i++) {

			DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);

			// For example, states [removed, normal, removed] over data [a, b, c] return [b].
			if (rs.isRemoved() == false)		
				list.add(data.get(i));

		}
		return list;
	}
	/**
	 * 获取所有删除的记录，用于与数据库内容同步
	 * @param dataset
	 */
	public static List retrieveDeleteData(DataSet dataset) {
		
		List list = new ArrayList();
		List recordStats = dataset.getStates();
		List data = dataset.getData();
		if(data == null || data.size() == 0 || recordStats== null )
			return list ;
		int size = recordStats.size(); 
		for (int i = 0; i < size; i++) {
			
			DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);
			// This is the exact complement of retrieveEffectData, so together the two split every
			// record.
			if (rs.isRemoved() == true)		
				list.add(data.get(i));
			
		}
		return list;
	}
	
	/**
	 * 获取所有修改的记录，用于与数据库内容同步
	 * @param dataset
	 */
	public static List retrieveUpdateData(DataSet dataset) {
		
		List list = new ArrayList();
		
		List recordStats = dataset.getStates();
		List data = dataset.getData();

		if(data == null || data.size() == 0 || recordStats== null ) 
			return list ;
		int size = recordStats.size(); 
		for (int i = 0; i < size; i++) {
			
			DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);
			// The flags are independent, so a record marked both new and updated appears in both
			// this result and retrieveNewData's.
			if (rs.isModified())		
				list.add(data.get(i));
			
		}
		return list;
	}
	/**
	 * 获取所有新建的记录，用于与数据库内容同步
	 * @param dataset
	 */
	public static List retrieveNewData(DataSet dataset) {
		List list = new ArrayList();
		
		List recordStats = dataset.getStates();
		List data = dataset.getData();
		
		if (data == null || data.size() == 0 || recordStats == null)
			return list;
		int size = recordStats.size();
		for (int i = 0; i < size; i++) {
			
			DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);
			if (rs.isCreated())
				list.add(data.get(i));
		}
		return list;
	}
	/**
	 * 获取所有选中的记录，用于业务处理
	 * @param dataset
	 */
	public static List retrieveSelectedData(DataSet dataset) {
		
		List list = new ArrayList();
		
		List recordStats = dataset.getStates();
		List data = dataset.getData();
		if(data == null || data.size() == 0 || recordStats== null ) 
			return list ;
		int size = recordStats.size(); 
		for (int i = 0; i < size; i++) {
			
			DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);
			// Selection comes from the checkbox-style flag, independent of the current flag used
			// by retrieveCurrentData.
			if (rs.isSelected())		
				list.add(data.get(i));
			
		}
		return list;
	}
	/**
	 * 获取当前选中数据记录集，只支持点选方式，并不支持选择框方式
	 */
	public static Object retrieveCurrentData(DataSet dataset) {
		
		List recordStats = dataset.getStates();
		List data = dataset.getData();
		// Returns the first record flagged current, or null when none is flagged or the data is
		// empty or absent.
		if(data != null && data.size() != 0 && recordStats!= null ){
			int size = recordStats.size(); 
			for (int i = 0; i < size; i++) {

				DataSetRecordState rs = (DataSetRecordState) recordStats.get(i);
				if (rs.isCurrent())		{
					return data.get(i);
				}
			}
		}
		return null;
	}
	
	public static DataSet getDataSet(String DataSetName){
		return FactoryImpl.getDataSetConfigFactory().create(DataSetName);
	}
	
	public static Object createRecord(String name,Map value){
		return FactoryImpl.getDataSetConfigFactory().createRecord(name,value);
	}
	
	public static DataSetConfig getDataSetConfig(String DataSetName){
		return FactoryImpl.getDataSetConfigFactory().getConfig(DataSetName);
	}
	public static DataSetValueConvert getDataSetValueConvert(String DataSetName){
		return FactoryImpl.getDataSetConfigFactory().getDataSetValueConvert(DataSetName);
		
	}
}
