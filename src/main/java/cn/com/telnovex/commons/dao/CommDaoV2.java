/*
 * Runs named queries by model and method: each find overload first asks SqlConfig to turn the
 * caller's ValueObject into an ordered list of values for that model and method. It then hands
 * that list to a CommDao finder, along with a new ValueObject built from the model name alone. The
 * overloads add a row limit, a Pagination, a DataGrant, or some combination of these. All calls
 * share the single CommDao built from the constructor's connection.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.sql.SqlConfig;
import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.commons.dao.util.DataGrant;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class CommDaoV2 {
	/**
	 * Created once in the constructor, and every find delegates to it.
	 */
	CommDao dao =null;
	public CommDaoV2(Connection conn) {
		dao = new CommDao(conn);
	}
	public ArrayList find(String modelName ,String methodName,ValueObject parameter) throws SQLException, MethodNotFoundException, OverQryRowsException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.findByMethod(new ValueObject(modelName), methodName, value);
	}
	public ArrayList find(String modelName ,String methodName,ValueObject parameter, int maxRows) throws SQLException, MethodNotFoundException, OverQryRowsException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.findByMethodAndRows(new ValueObject(modelName), methodName, value,maxRows);
	}
	/**
	 * Passes a literal 0 as the last argument to the paginated finder.
	 */
	public ArrayList find(String modelName ,String methodName,ValueObject parameter,Pagination pagination) throws SQLException, MethodNotFoundException, OverQryRowsException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.findByMethodAndRowsAndPagination(new ValueObject(modelName), methodName, value,pagination,0);
	}
	/**
	 * Same lookup, forwarded to the granted finder together with the DataGrant.
	 */
	public ArrayList find(String modelName ,String methodName,ValueObject parameter,DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.grantedFindByMethod(new ValueObject(modelName), methodName, value,dataGrant);
	}
	public ArrayList find(String modelName ,String methodName,ValueObject parameter, int maxRows,DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.grantedFindByMethodAndRows(new ValueObject(modelName), methodName, value,maxRows,dataGrant);
	}
	/**
	 * The only overload routed to grantedFind and the only one declaring NoGrantException and
	 * FinderException; dataGrant is passed before pagination.
	 */
	public ArrayList find(String modelName ,String methodName,ValueObject parameter,Pagination pagination,DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException, NoGrantException, FinderException {
		ArrayList value = SqlConfig.getQueryParameter(modelName, methodName, parameter);
		return dao.grantedFind(new ValueObject(modelName), methodName, value,dataGrant,pagination);
	}
}
