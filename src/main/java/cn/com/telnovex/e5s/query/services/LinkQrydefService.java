/*
 * Resolves the linked query id for a result row. It instantiates the class named in pExtQryid by
 * reflection and delegates to its LinkQrydefIf.execute with the output map and the row. A name
 * that EbisStringUtils.isEmpty reports as empty is returned as is. Any exception while loading,
 * casting, instantiating or executing also returns pExtQryid unchanged.
 */
package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.e5s.query.services.qrydef.LinkQrydefIf;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * 
 * @desc extendqueryid
 * 
 */
public class LinkQrydefService {
	protected transient Category cat = Category.getInstance(this.getClass());

	/**
	 * 
	 * @param outMap
	 * @param currRecord
	 * @param pExtQryid 计算类的类名
	 * @return 外链查询ID；出错时返回pExtQryid
	 */

	public String getExtQryid(HashMap outMap, ResultRow currRecord,
			String pExtQryid) {
		try {
			if (EbisStringUtils.isEmpty(pExtQryid)) {
				return pExtQryid;
			}

			LinkQrydefIf linkQrydef = (LinkQrydefIf) Class.forName(pExtQryid)
					.newInstance();
			return linkQrydef.execute(outMap, currRecord);

		} catch (Exception e) {
			return pExtQryid;
		}

	}

}
