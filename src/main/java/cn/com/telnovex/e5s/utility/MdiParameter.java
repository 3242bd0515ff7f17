/*
 * Reads yearly insurance settlement parameters through ParameterAccess.getTableParameter, passing
 * a parameter-table name, a Hashtable of key fields such as Year, PersonType or No, and the field
 * to read. Methods returning double parse the text and route any exception, including one from a
 * missing value, through GeneralExceptionHandler.Handle, so callers see only GeneralException.
 * Methods returning String hand back the raw value unparsed. The list methods walk row numbers No
 * = 1, 2, 3 until a lookup yields null, and the year and day helpers work from the system clock.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ParameterAccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.apache.log4j.Category;

public class MdiParameter {
	/**
	 * Key map reused by every String-returning getter; each one clears it first, so keys left by
	 * an earlier lookup are not sent with the next query.
	 */
	private Hashtable hs = null;
	private DBConnectionMgr dbConn = null;
	private Category cat = null;

	public MdiParameter() throws GeneralException {
		dbConn = new DBConnectionMgr();
		hs = new Hashtable();
		cat = Category.getInstance(MdiParameter.class.getName());
	}

	public double getQualityBailDecreaseProportion(String year)
			throws GeneralException {
		double pp = (double) 0;
		return pp;
	}

	/**
	 * Reads PersonPayFeeBase from the ServantAssistOutPayPercent row for this year and person
	 * type; getAssistPercent reads AssistPercent with the same keys.
	 */
	public double getPersonPayFeeBase(String year, String personType)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			hash.put("PersonType", personType);
			String personPayFeeBase = ParameterAccess.getTableParameter("ServantAssistOutPayPercent",hash, "PersonPayFeeBase");
			// Double.parseDouble throws NullPointerException on null and NumberFormatException on
			// non-numeric text; both land in the catch below.
			return Double.parseDouble(personPayFeeBase);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	public double getAssistPercent(String year, String personType)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			hash.put("PersonType", personType);
			String assistPercent = ParameterAccess.getTableParameter("ServantAssistOutPayPercent",hash, "AssistPercent");
			return Double.parseDouble(assistPercent);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * The hospitalLevel argument is sent under the HospitalGrade key.
	 */
	public double getRationSettlementStandard(String year, String hospitalLevel)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			hash.put("HospitalGrade", hospitalLevel);
			String rationSettlementStandard = ParameterAccess.getTableParameter(
					"RationSettleStandard", hash, "RationSettleStandard");
			return Double.parseDouble(rationSettlementStandard);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	public double getQualityDepositDistillPercent(String year)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			String distillPercent = ParameterAccess.getTableParameter(
					"QualityDepositDistillPercent", hash, "DistillPercent");
			return Double.parseDouble(distillPercent);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	public double getCivilianSubsidyExaminePayPercent() throws GeneralException {
		double pp = (double) 0;
		return pp;
	}

	public double getWholeFundYearReckonPercent() throws GeneralException {
		double pp = (double) 0;
		return pp;
	}

	/**
	 * This method and the next send only Year to MassFundAssitPersonPayPercent and read different
	 * fields, PersonPayFeeBase and AssistStandard.
	 */
	public double getMassFundAssitPersonPayPercentPersonPayFeeBase(String year)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			String personPayFeeBase = ParameterAccess.getTableParameter(
					"MassFundAssitPersonPayPercent", hash, "PersonPayFeeBase");
			return Double.parseDouble(personPayFeeBase);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	public double getMassFundAssitPersonPayPercentAssistStandard(String year)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			String assistStandard = ParameterAccess.getTableParameter(
					"MassFundAssitPersonPayPercent", hash, "AssistStandard");
			return Double.parseDouble(assistStandard);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	/**
	 * Collects CheckGradeUpperLimit for rows No = 1, 2, ... of MedicalQualityCheckStandard; the
	 * null that stops the walk is added before the loop test, so the list always ends with a null
	 * entry. Example: rows 1 and 2 present give [u1, u2, null], size 3; no rows give [null].
	 */
	public ArrayList getMedicalQualityCheckStandardCheckGradeUpperLimit(
			String year) throws GeneralException {

		try {
			ArrayList returnList = new ArrayList();
			String checkGradeUpperLimit = null;
			int i = 0;
			do {
				// Incrementing before the lookup makes numbering start at 1.
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				checkGradeUpperLimit = ParameterAccess.getTableParameter(
						"MedicalQualityCheckStandard", hash,
						"CheckGradeUpperLimit");
				returnList.add(checkGradeUpperLimit);
			} while (checkGradeUpperLimit != null);
			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Same walk reading CheckGradeLowerLimit; it also ends with a null entry, and index k holds
	 * row No k + 1.
	 */
	public ArrayList getMedicalQualityCheckStandardCheckGradeLowerLimit(
			String year) throws GeneralException {
		try {
			ArrayList returnList = new ArrayList();
			String checkGradeLowerLimit = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				checkGradeLowerLimit = ParameterAccess.getTableParameter(
						"MedicalQualityCheckStandard", hash,
						"CheckGradeLowerLimit");
				returnList.add(checkGradeLowerLimit);
			} while (checkGradeLowerLimit != null);
			return returnList;

		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Same walk reading CashInPercent; values stay strings, so callers parse them and must skip
	 * the final null.
	 */
	public ArrayList getMedicalQualityCheckStandardCashInPercent(String year)
			throws GeneralException {
		try {
			ArrayList returnList = new ArrayList();
			String cashInPercent = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				cashInPercent = ParameterAccess.getTableParameter(
						"MedicalQualityCheckStandard", hash, "CashInPercent");
				returnList.add(cashInPercent);
			} while (cashInPercent != null);
			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Returns the Year field for an insurance type as text, without parsing; a null lookup result
	 * is returned as null.
	 */
	public String getInsuranceYear(String insuranceTypeCode)
			throws GeneralException {

		try {
			Hashtable hash = new Hashtable();
			hash.put("InsuranceType", insuranceTypeCode);
			String insuranceYear = ParameterAccess.getTableParameter(
					"InsuranceYear", hash, "Year");
			return insuranceYear;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	/**
	 * Walks WholeFundYearReckonPercent rows No = 1, 2, ... for FeePercentUpperLimit; unlike the
	 * MedicalQualityCheckStandard lists, the terminating null is left out. Example: rows 1 to 3
	 * give three entries, no rows give an empty list.
	 */
	public ArrayList getWholeFundYearReckonPercentFeePercentUpperLimit(
			String year) throws GeneralException {
		try {
			ArrayList returnList = new ArrayList();
			String feePercentUpperLimit = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				feePercentUpperLimit = ParameterAccess.getTableParameter(
						"WholeFundYearReckonPercent", hash,
						"FeePercentUpperLimit");
				// This guard is what keeps the terminating null out of the result.
				if (feePercentUpperLimit != null)
					returnList.add(feePercentUpperLimit);
			} while (feePercentUpperLimit != null);

			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Same walk reading FeePercentLowerLimit, with no trailing null.
	 */
	public ArrayList getWholeFundYearReckonPercentFeePercentLowerLimit(
			String year) throws GeneralException {
		try {
			ArrayList returnList = new ArrayList();
			String feePercentLowerLimit = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				feePercentLowerLimit = ParameterAccess.getTableParameter(
						"WholeFundYearReckonPercent", hash,
						"FeePercentLowerLimit");
				if (feePercentLowerLimit != null)
					returnList.add(feePercentLowerLimit);
			} while (feePercentLowerLimit != null);

			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Same walk reading PointHospitalPercent.
	 */
	public ArrayList getWholeFundYearReckonPercentPointHospitalPercent(
			String year) throws GeneralException {

		try {
			ArrayList returnList = new ArrayList();
			String pointHospitalPercent = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				pointHospitalPercent = ParameterAccess.getTableParameter(
						"WholeFundYearReckonPercent", hash,
						"PointHospitalPercent");
				if (pointHospitalPercent != null)
					returnList.add(pointHospitalPercent);
			} while (pointHospitalPercent != null);

			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Same walk reading MedicalInsuranceFundPercent.
	 */
	public ArrayList getWholeFundYearReckonPercentMedicalInsuranceFundPercent(
			String year) throws GeneralException {
		try {
			ArrayList returnList = new ArrayList();
			String medicalInsuranceFundPercent = null;
			int i = 0;
			do {
				i++;
				Hashtable hash = new Hashtable();
				hash.put("Year", year);
				hash.put("No", Integer.toString(i));
				medicalInsuranceFundPercent = ParameterAccess
						.getTableParameter("WholeFundYearReckonPercent", hash,
								"MedicalInsuranceFundPercent");
				if (medicalInsuranceFundPercent != null)
					returnList.add(medicalInsuranceFundPercent);
			} while (medicalInsuranceFundPercent != null);

			return returnList;
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Returns WholeFundPayQuota as raw text; unlike the double getters it neither parses nor wraps
	 * exceptions, so the caller gets whatever getTableParameter returns.
	 */
	public String getUpMostPayQuota(String sYear, String UpMostPayType) {
		// Without this, keys such as HospitalGrade and PersonType from getStarPayLevel would still
		// be in hs for this lookup.
		hs.clear();
		hs.put("Year", sYear);
		hs.put("UpMostPayType", UpMostPayType);
		String val = ParameterAccess.getTableParameter("UpMostPayQuota", hs,
				"WholeFundPayQuota");
		return val;
	}

	public String getStarPayLevel(String sYear, String HospitalGrade,
			String PersonType) {
		hs.clear();
		hs.put("Year", sYear);
		hs.put("HospitalGrade", HospitalGrade);
		hs.put("PersonType", PersonType);
		String val = ParameterAccess.getTableParameter("StartPayStandard", hs,
				"StartPayStandard");
		return val;
	}

	/**
	 * Qfbzjsbllx is passed through as a key and ReducePercent comes back unparsed.
	 */
	public String getStarPayReducePre(String sYear, String Qfbzjsbllx) {
		hs.clear();
		hs.put("Year", sYear);
		hs.put("Qfbzjsbllx", Qfbzjsbllx);
		String val = ParameterAccess.getTableParameter(
				"StartPayStandardReducePercent", hs, "ReducePercent");
		return val;
	}

	/**
	 * Same UpMostPayQuota keys as getUpMostPayQuota, reading MassFundPayQuota instead of
	 * WholeFundPayQuota.
	 */
	public String getBusyUpMostPayQuota(String sYear, String UpMostPayType) {
		hs.clear();
		hs.put("Year", sYear);
		hs.put("UpMostPayType", UpMostPayType);
		String val = ParameterAccess.getTableParameter("UpMostPayQuota", hs,
				"MassFundPayQuota");
		return val;
	}

	/**
	 * The three WholeFundPayPercent getters share the keys Year, No and PersonType and read
	 * WholeFundPayPercent, StartFee and EndFee; here No arrives as text rather than being built
	 * with Integer.toString.
	 */
	public String getBasePayPre(String sYear, String No, String PersonType) {
		hs.clear();
		hs.put("Year", sYear);
		hs.put("No", No);
		hs.put("PersonType", PersonType);
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent",
				hs, "WholeFundPayPercent");
		return val;
	}

	public String getStarPayMoney(String sYear, String No, String PersonType) {
		hs.clear();
		hs.put("Year", sYear);

		hs.put("No", No);
		hs.put("PersonType", PersonType);
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent",
				hs, "StartFee");
		return val;
	}

	public String getEndPayMoney(String sYear, String No, String PersonType) {
		hs.clear();
		hs.put("Year", sYear);

		hs.put("No", No);
		hs.put("PersonType", PersonType);
		String val = ParameterAccess.getTableParameter("WholeFundPayPercent",
				hs, "EndFee");
		return val;
	}


	public String getBusyMoneyPayPre(String sYear) {
		hs.clear();
		hs.put("Year", sYear);
		String val = ParameterAccess.getTableParameter("MassFundPayPercent",
				hs, "MassFundPayPercent");
		return val;
	}

	/**
	 * Months 1 to 6 count toward the previous year and 7 to 12 toward the current one:
	 * substring(5, 7) takes MM from the yyyy-MM text, so a month of 03 parses to 3, which is below
	 * 7, and the year is decremented, while 07 keeps it.
	 */
	public String getSiYear() {
		String siYear = getCurYear();
		if (Integer.parseInt(getCurMonth().substring(5, 7)) < 7)
			siYear = String.valueOf(Integer.parseInt(siYear) - 1);
		return siYear;
	}

	public String getCurYear() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		return formatter.format(new Date());
	}

	public String getCurMonth() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(new Date());
	}


	/**
	 * Whole days between two instants: the millisecond difference divided by 86,400,000 with
	 * integer division, which truncates toward zero. Example: 36 hours is 129,600,000 ms, giving
	 * 1; an endDate before startDate gives a negative count, and a null argument throws
	 * NullPointerException.
	 */
	public long getDays(Date startDate, Date endDate) {
		long time1 = startDate.getTime();
		long time2 = endDate.getTime();
		long days = (time2 - time1) / (24 * 60 * 60 * 1000);
		return days;
	}

	/**
	 * Uses the quota getters' Year and UpMostPayType keys on the MediWriteoffPercent table.
	 */
	public String getMediWriteoffPercent(String sYear, String UpMostPayType) {
		hs.clear();
		hs.put("Year", sYear);
		hs.put("UpMostPayType", UpMostPayType);
		String val = ParameterAccess.getTableParameter("MediWriteoffPercent",
				hs, "MediWriteoffPercent");
		return val;
	}

	/**
	 * Parses the RetireGDTZBL value for a year and unit type; null or non-numeric values surface
	 * as GeneralException.
	 */
	public double getRetireDealScale(String year, String unitType)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			hash.put("UnitType", unitType);
			String insuranceYear = ParameterAccess.getTableParameter(
					"RetireGDTZBL", hash, "RetireGDTZBL");
			return Double.parseDouble(insuranceYear);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

	/**
	 * Reads AvageWageYear keyed by Year and UnitType and parses it the same way as
	 * getRetireDealScale.
	 */
	public double getRetireSocialWage(String year, String unitType)
			throws GeneralException {
		try {
			Hashtable hash = new Hashtable();
			hash.put("Year", year);
			hash.put("UnitType", unitType);
			String insuranceYear = ParameterAccess.getTableParameter(
					"AvageWageYear", hash, "AvageWageYear");
			return Double.parseDouble(insuranceYear);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}
}
