/*
 * Reads code tables from the database into lists of view objects used to fill the code lists on
 * web pages. Callers get a shared instance from getSingleton. Each query first calls getDbConn so
 * that the DBConnectionMgr field exists. It then borrows a connection, runs one fixed SELECT and
 * copies each row into a view tagged with a CodeType, and the finally block hands the connection
 * and statement back through cleanup. getAllCancelWriteOutCode reads the cash write-out table,
 * while getAllCodesByCodeType picks its table from the CodeType predicates and maps the rows
 * according to a type flag.
 */
package cn.com.telnovex.e5s.param.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * <p>
 *  *define the static method for getting all the codes.all the codes are used to initialize all the codes' 
 *  list to the web pages
 * </p>
 */
public class CodeFactory 
{
    /**
     * Set by the constructor, or later by getDbConn if the constructor failed; both query methods
     * read this field directly after calling getDbConn.
     */
    private DBConnectionMgr  dbConn = null;
    /**
     * Filled lazily by getSingleton; the constructor is public, so further instances can still be
     * created directly.
     */
    private static CodeFactory singleton = null;
    private Category cat;
    
	/**
	 * If DBConnectionMgr cannot be created, the failure is only logged and dbConn stays null
	 * until the next query tries to create it again.
	 */
	public CodeFactory() 
	{
		cat = Category.getInstance("cn.com.telnovex.e5s.param.utility.CodeFactory");
		try
		{
			dbConn = new DBConnectionMgr();
		} catch(GeneralException ge)
		{
			// The failure is swallowed here so that construction still succeeds and a CodeFactory
			// is returned with dbConn still null.
			cat.debug("get connection with database failed!");
			ge.printStackTrace();
		}
	}
	/**
	 * Synchronized on the instance, so concurrent callers create at most one DBConnectionMgr for
	 * it; a GeneralException from that constructor propagates to the caller.
	 */
	private synchronized DBConnectionMgr getDbConn() throws GeneralException
	{
		if(dbConn == null)
			dbConn = new DBConnectionMgr();
		return dbConn;
	}
    /**
     *ensure there is only one instance access the resource.
     * @return the only one CodeFactory object
     */
    public static synchronized CodeFactory getSingleton()
    {
        // The check and assignment run under the class lock, so concurrent first callers all
        // receive the same object.
        if(singleton == null)
            singleton = new CodeFactory();
        return singleton;
    }
    
    /**
     *get all the cashwriteout codes  and code details(name).
     * @throw Exception
     * @return the CashWriteOutView list 
     */
	public ArrayList getAllCancelWriteOutCode() throws GeneralException
	{
		cat.debug("coming into getAllCancelWriteOutCode in CodeFactory");
		// The return value is ignored; the call only ensures that the field dbConn is set before
		// it is used below. It sits outside the try, so its GeneralException reaches the caller
		// directly, without the handler and without the finally cleanup.
		getDbConn();
		ArrayList returnList = new ArrayList();
		Connection dbConnection = null;
		PreparedStatement ps = null;
		try
		{
			dbConnection = dbConn.getConnection();
			ps = dbConnection.prepareStatement("SELECT SMIMCD,ABTP,PSMYPP,CSWOCTNM,CSWOCTCD FROM CSWOCT ");
			
			ResultSet rs = ps.executeQuery();
			// A single CodeType object is created here and shared by the view of every row.
			CodeType codeType = new CodeType("CashWriteOut");
			while(rs.next())
			{
				String settleItemCode = rs.getString(1);
				String attriType = rs.getString(2);
				// JDBC getDouble yields 0 when the column is SQL NULL.
				double proportionOfPerPay = rs.getDouble(3);
				String cashWriteName = rs.getString(4);
				// In this table column 4 is the name and column 5 the code, whereas the default
				// branch of getAllCodesByCodeType reads the name from column 1 and the code from
				// column 2.
				String cashWriteOutCode = rs.getString(5);
				CashWriteOutView cashWriteOutView = new CashWriteOutView();
				cashWriteOutView.setAttributeType(attriType);
				cashWriteOutView.setProportionOfPerPay(proportionOfPerPay);
				cashWriteOutView.setSettleItemCode(settleItemCode);
				cashWriteOutView.setWriteOutDirCode(cashWriteOutCode);
				cashWriteOutView.setWriteOutDirName(cashWriteName);
				cashWriteOutView.setCodeType(codeType);
				returnList.add(cashWriteOutView);
				
			}
			
			// Reached only on the normal path; an empty table gives an empty list, never null.
			rs.close();
			return returnList;
			
		}
		catch (SQLException sql)
		{
			cat.debug("sql exception:" + sql);
			cat.debug("sql exception:" + sql);
   			new GeneralExceptionHandler();
   			cat.debug(sql.getMessage());
   			// Whatever Handle returns is thrown, so callers receive the converted exception
   			// instead of the SQLException.
   			throw GeneralExceptionHandler.Handle(sql);
   		}
		catch(Exception e)
		{
			new GeneralExceptionHandler();
			cat.debug(e.getMessage());
			throw GeneralExceptionHandler.Handle(e);
		}
		finally
		{
			// Runs after the return value has been computed as well as on failure; dbConnection or
			// ps may still be null if getConnection or prepareStatement threw.
			dbConn.cleanup(dbConnection,ps);
		
		}
	}
	
	
	
	/**
	*get list information of object type codes 
	*@throw Exception
	*@param codeType what kind of code the user wants to get
	*@return returnList: the list of the asked codes
	*/
	public ArrayList getAllCodesByCodeType(CodeType codeType) throws GeneralException
	{
		ArrayList returnList = new ArrayList();
		Connection dbConnection = null;
		PreparedStatement ps = null;
		int typeFlag = 0; //0-default 1-check item 2-settle item 3-drug class
		cat.debug("codeType is" + codeType.getCodeTypeDesc());
		// As in getAllCancelWriteOutCode, this call only makes sure the field is set and lies
		// outside the try and finally.
		getDbConn();
		try
		{
			dbConnection = dbConn.getConnection();
			// These checks are separate ifs, not else-ifs, so when several predicates hold, the
			// last matching block sets ps. Only the check item, drug class and settle item blocks
			// change typeFlag; the other six keep it at 0.
			if(codeType.isChargeCode())
			{
				cat.debug("coming into get * from CGCD");
				ps = dbConnection.prepareStatement("SELECT CGNM,CGCD FROM CGCD ");
			}
			if(codeType.isCheckItem())
			{
				cat.debug("coming into get * from CKIM");
				ps = dbConnection.prepareStatement("SELECT CKIMNM,CKIMCD,SDMK,ABFG FROM CKIM");		
				typeFlag = 1;
			}
			if(codeType.isDrugClass())
			{
				cat.debug("coming into get * from DGC");
				ps = dbConnection.prepareStatement("SELECT DGCNM,DGCCD,DGCLEV FROM DGC");
				typeFlag = 3;		
			}					
			if(codeType.isHospLeveCode())
			{
				cat.debug("coming into get * from HPLEV");
				ps = dbConnection.prepareStatement(" SELECT HPLEVNM,HPLEVCD FROM HPLEV ");		
			}
			if(codeType.isInvoiceItem())
			{
				cat.debug("coming into get * from IVIM");
				ps = dbConnection.prepareStatement(" SELECT IVIMNM,IVIMCD FROM IVIM ");		
			}
			if(codeType.isMedicalTypeCode())
			{
				cat.debug("coming into get * from MTCD");
				ps = dbConnection.prepareStatement(" SELECT MTNM,MTCD FROM MTCD ");		
			}			
			if(codeType.isSettleItem())
			{
				cat.debug("coming into get * from SMIM");
				ps = dbConnection.prepareStatement(" SELECT IVIMCD,SMIMCD,SMIMNM  FROM SMIM ");
				
				typeFlag = 2;		
			}			
			if(codeType.isSickTypeCode())
			{
				cat.debug("coming into get * from SKTP");
				ps = dbConnection.prepareStatement(" SELECT SKTPNM,SKTPCD FROM SKTP ");		
			}
			if(codeType.isHpOffice())
			{
				cat.debug("coming into get * from HPOFECD");
				ps = dbConnection.prepareStatement(" SELECT HPOFENM,HPOFECD FROM HPOFECD ");		
			}
			ResultSet rs = ps.executeQuery();
			String name = "";
			String code = "";
			// Every query that leaves typeFlag at 0 selects the name column first and the code
			// column second, so for CGCD, CGNM becomes codeName and CGCD becomes codeId.
			if(typeFlag == 0)
			{
				cat.debug("coming into get data from db where typeFlag = 0");
				while(rs.next())
				{
					name = rs.getString(1);
					code = rs.getString(2);
					CodeInfoView codeView = new CodeInfoView();
					codeView.setCodeId(code);
					codeView.setCodeName(name);
					codeView.setCodeType(codeType);
					returnList.add(codeView);				
				}
			}
			if(typeFlag == 1)
			{
				//get all the check items
				cat.debug("coming into get data from db where typeFlag = 1");
				while(rs.next())
				{
					name = rs.getString(1);
					code = rs.getString(2);
					// SDMK is read as a double, so NULL becomes 0.0; ABFG is kept as a string
					// flag.
					double standScore = rs.getDouble(3);
					String effectiveFlag = rs.getString(4);
					CheckItemInfoView checkItemInfoView = new CheckItemInfoView();
					checkItemInfoView.setActiveFlag(effectiveFlag);
					checkItemInfoView.setCodeId(code);
					checkItemInfoView.setCodeName(name);
					checkItemInfoView.setStandScore(standScore);
					checkItemInfoView.setCodeType(codeType);
					returnList.add(checkItemInfoView);				
				}
			}
			//get all the settle items
			if(typeFlag == 2)
			{
				cat.debug("coming into get data from db where typeFlag = 2");
				while(rs.next())
				{
					// SMIM is selected as IVIMCD, SMIMCD, SMIMNM, which map to invoice item id,
					// code and name in that order.
					String itemCode = rs.getString(1);
					String settleCode = rs.getString(2);
					String settleName = rs.getString(3);
								
					SettleItemInfoView settleItemInfo = new SettleItemInfoView();
					settleItemInfo.setInvoiceItemId(itemCode);
					settleItemInfo.setCodeId(settleCode);
					settleItemInfo.setCodeName(settleName);
					settleItemInfo.setCodeType(codeType);
					returnList.add(settleItemInfo);	
				}
			}	
			if(typeFlag == 3)
			{
				//get all the drug classes
				cat.debug("coming into get data from db where typeFlag = 3");
				while(rs.next())
				{
					 String drugClassName = rs.getString(1);
					 cat.debug("drugClassName:" + drugClassName);
					 String drugClassCode = rs.getString(2);
					 cat.debug("drugClassCode:" + drugClassCode );
					 // The level is kept as a string rather than parsed into a number.
					 String drugClassLevel = rs.getString(3);	
					 cat.debug("drugClassLevel:" + drugClassLevel);	 
					 DrugClassView drugClassView = new DrugClassView();
					 drugClassView.setCodeId(drugClassCode);
					 drugClassView.setCodeName(drugClassName);
					 drugClassView.setDrugClassLevel(drugClassLevel);
					 drugClassView.setCodeType(codeType);
					 returnList.add(drugClassView);	
				}
					
			}		
			// Each view in the list carries the same codeType reference that was passed in.
			rs.close();
			return returnList;
			
		}
		catch (SQLException sql)
		{
			cat.debug("sql exception:" + sql);
   			new GeneralExceptionHandler();
   			cat.debug(sql.getMessage());
   			throw GeneralExceptionHandler.Handle(sql);
   		}
		catch(Exception e)
		{
			new GeneralExceptionHandler();
			cat.debug(e.getMessage());
			throw GeneralExceptionHandler.Handle(e);
		}
		finally
		{
			// Returns the connection and statement even when no rows were read or the mapping
			// threw.
			dbConn.cleanup(dbConnection,ps);
		
		}
	}


}
