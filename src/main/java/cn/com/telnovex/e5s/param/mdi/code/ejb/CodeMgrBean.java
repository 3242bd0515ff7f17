/*
 * A session bean that routes create, read, modify and delete requests for coded reference data to
 * the entity home that matches the code type carried by the value object, and does the same for
 * cash write-out records. Each public method except the two list methods first calls beginInvoke,
 * which resolves every home again through HomeFactory and fills the shared home fields that the
 * method's branches then use. Every catch block in the public methods logs at debug level, marks
 * the container transaction rollback-only through the stored SessionContext, and rethrows a
 * GeneralException. Create and remove failures become fixed error constants, and all other
 * failures go through GeneralExceptionHandler. The two list methods skip the homes entirely and
 * read through the CodeFactory singleton.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.constant.ThreeDirErrorConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;
import cn.com.telnovex.e5s.param.utility.CodeFactory;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.ejb.IDManager;
import cn.com.telnovex.e5s.utility.ejb.IDManagerHome;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

/**
 * CodeMgrBean is the implementation of the virtual object which will be instant as
 * Session bean. It provide the interfaces to operate the three-catalog code.
 * 
 */
public class CodeMgrBean implements SessionBean
{
	/**
	 * Set only by setSessionContext, and used by every catch block of the public methods to call
	 * setRollbackOnly, so that a failed operation cannot commit partial work.
	 */
	public SessionContext EJB_Context=null;
	/**
	 * Receives the debug trace of each operation, including the message of every caught exception
	 * just before it is converted and rethrown.
	 */
	private Category cat = Category.getInstance( "cn.com.telnovex.e5s.param.code.ejb.CodeManagerBean" );//category of log4j
	/**
	 * These home references stay null until beginInvoke runs and are overwritten on every call;
	 * any new method that touches an entity must call beginInvoke before using them.
	 */
	private CgcdIFHome currentCgcdIFHome=null;
	private CkimIFHome currentCkimIFHome=null;
	private DgcIFHome currentDgcIFHome=null;
	private HpLevIFHome currentHpLevIFHome=null;
	private HpOfficeCodeHome currentHpOfficeCodeHome=null;
	private IvimIFHome currentIvimIFHome=null;
	private MtcdIFHome currentMtcdIFHome=null;
	private SktpIFHome currentSktpIFHome=null;
	private SmimIFHome currentSmimIFHome=null;
	private CashWriteOutHome currentCashWriteOutHome=null;
	/**
	 * Read from SystemConfig in each beginInvoke and passed to every home lookup, so changes to
	 * that configuration take effect on the next call.
	 */
	private String XML_PATH=null;
	private IDManagerHome currentIDManagerHome=null;
	private IDManager idManager=null;
	
	/**
	 * Does no setup, because the homes are resolved lazily at the start of each business method
	 * rather than once at creation.
	 */
	public void ejbCreate()
	{
	}
	/**
	 * 开始调用时，需要将所有涉及到的HOME接口进行初始化，由HomeFactory根据JNDI的配置进行初始化
	 * 
	 */
	private void beginInvoke() throws GeneralException
	{
		// Looks up eleven homes in a fixed sequence, and the first lookup or cast that fails stops
		// the rest, so the caller never runs with a partly filled set of fields it did not check.
		try{
			XML_PATH = SystemConfig.getXmlPath();
			cat.debug("the xml path is "+XML_PATH);
			HomeFactory home = HomeFactory.getSingleton();
			cat.debug("start to get all home here");
			this.currentCgcdIFHome=(CgcdIFHome)home.lookupHome("CgcdIFHome",XML_PATH);
			this.currentCkimIFHome=(CkimIFHome)home.lookupHome("CkimIFHome",XML_PATH);
			this.currentDgcIFHome=(DgcIFHome)home.lookupHome("DgcIFHome",XML_PATH);
			this.currentHpLevIFHome=(HpLevIFHome)home.lookupHome("HpLevIFHome",XML_PATH);
			this.currentHpOfficeCodeHome=(HpOfficeCodeHome)home.lookupHome("HpOfficeCodeHome",XML_PATH);
			this.currentIvimIFHome=(IvimIFHome)home.lookupHome("IvimIFHome",XML_PATH);
			this.currentMtcdIFHome=(MtcdIFHome)home.lookupHome("MtcdIFHome",XML_PATH);
			this.currentSktpIFHome=(SktpIFHome)home.lookupHome("SktpIFHome",XML_PATH);
			this.currentSmimIFHome=(SmimIFHome)home.lookupHome("SmimIFHome",XML_PATH);
			this.currentIDManagerHome=(IDManagerHome)home.lookupHome("IDManagerHome",XML_PATH);
			this.currentCashWriteOutHome=(CashWriteOutHome)home.lookupHome("CashWriteOutHome",XML_PATH);
			cat.debug("IDManagerHome get is OOK here");
			// The IDManager is created last, only after its home has been resolved. A
			// CreateException here aborts the calling operation in the same way as a failed
			// lookup.
			this.idManager=currentIDManagerHome.create();
		}catch(Exception ex){
			cat.debug(ex.getMessage());
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			// No rollback is marked here. The exception propagates into the calling method's try
			// block, whose catch clauses log it, mark rollback-only and convert it again.
			throw exHandler.Handle(ex);
		}
		
		
	}
	
	public void ejbRemove()
	{
	}
	public void ejbActivate()
	{
	}
	public void ejbPassivate()
	{
	}
	public void setSessionContext(SessionContext sc)
	{
		// Kept so that the catch blocks can reach setRollbackOnly; the container supplies it
		// before any business method runs.
		EJB_Context=sc;
	}
	/**
	 * get the CodeInfoView by the codeId and its type
	 * 
	 * @param String codeId the id of the code
	 * @param CodeType codeType the type of the code,the field must be the sub class of
	 * codeType, such as chargecode,checkItemCode,DrugClassCode,HosplLevelCode,InvoiceItemCode,MedicalTypeCode,
	 * SettleItemCode,SickTypeCode
	 * @return CodeInfoView the found codeInfoView, or an empty one for an unknown type
	 * @assert codeId is not null or empty
	 * @assert codeType is not null
	 * @throw GeneralException 
	 */
	public CodeInfoView getCodeInfor(String codeId,CodeType codeType) throws RemoteException, GeneralException
	{
		// The type predicates are tested in order and the first true one decides the entity. For
		// example, a CodeType whose isDrugClass() is true skips the charge and check-item tests,
		// looks up a DgcIF by codeId and returns its DrugClassView. A null codeType throws on the
		// first test and ends in the catch-all branch.
		try{
			beginInvoke();
			if(codeType.isChargeCode()){
				CgcdIF cgcdif=currentCgcdIFHome.findByPrimaryKey(codeId);
				CodeInfoView returnValue=cgcdif.getCgcdIF();
				// The returned view is given the requested type, so that passing it back to
				// modifyCodeInfor or deleteCodeInfor, which dispatch on getCodeType(), reaches the
				// same entity.
				returnValue.setCodeType(codeType);
				return returnValue;
			}else if(codeType.isCheckItem()){
				CkimIF ckimIF=currentCkimIFHome.findByPrimaryKey(codeId);
				CheckItemInfoView returnVal=ckimIF.getCkimIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isDrugClass()){
				DgcIF dgcIF=currentDgcIFHome.findByPrimaryKey(codeId);
				DrugClassView returnVal=dgcIF.getDgcIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isHospLeveCode()){
				HpLevIF hpLevIF=currentHpLevIFHome.findByPrimaryKey(codeId);
				CodeInfoView returnVal=hpLevIF.getHpLevIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isInvoiceItem()){
				IvimIF ivimIF=currentIvimIFHome.findByPrimaryKey(codeId);
				CodeInfoView returnVal=ivimIF.getIvimIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isMedicalTypeCode()){
				MtcdIF mtcdIF=currentMtcdIFHome.findByPrimaryKey(codeId);
				CodeInfoView returnVal=mtcdIF.getMtcdIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isSettleItem()){
				SmimIF smimIF=currentSmimIFHome.findByPrimaryKey(codeId);
				SettleItemInfoView returnVal=smimIF.getSmimIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isSickTypeCode()){
				SktpIF sktpIF=currentSktpIFHome.findByPrimaryKey(codeId);
				CodeInfoView returnVal=sktpIF.getSktpIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else if(codeType.isHpOffice()){
				HpOfficeCode hpOfficeCode=currentHpOfficeCodeHome.findByPrimaryKey(codeId);
				CodeInfoView returnVal=hpOfficeCode.getHpOfficeCodeIF();
				returnVal.setCodeType(codeType);
				return returnVal;
			}else{
				// An unrecognised type returns a fresh empty view without any lookup or error, so
				// callers cannot tell it apart from a real result by exception alone.
				return new CodeInfoView();
			}
		}catch(RemoteException re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(FinderException fe){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}
	/**
	 * modify the infor of code in the system,the code can be any sub-class type of the codeType,
	 * such as chargecode,checkItemCode,DrugClassCode,HosplLevelCode,InvoiceItemCode,MedicalTypeCode,
	 * SettleItemCode,SickTypeCode
	 * 
	 * @param CodeInfoView codeInforView 
	 * @return boolean true on success
	 * @assert codeId is not null or empty
	 * @assert codeType is not null or empty
	 * @throw GeneralException 
	 */
	public boolean modifyCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException
	{
		try{
			beginInvoke();
			cat.debug("进入修改代码信息");
			// A null code type is only logged here. The next line still dereferences it, so such a
			// call lands in the catch-all branch and is rolled back.
			if(codeInforView.getCodeType()==null)
				cat.debug("codeInforView.getCodeType()==null");
			else
				cat.debug("codeInforView.getCodeType()!=null "+codeInforView.getCodeType().getCodeTypeId());
			cat.debug("codeType is"+codeInforView.getCodeType().getCodeTypeId());
			// As with the lookup, the else-if chain means only the first matching entity type is
			// modified. The entity is found by the view's own codeId, so the view must describe an
			// existing row.
			if(codeInforView.getCodeType().isChargeCode()){
				cat.debug("modify code infor in charge code");
				CgcdIF cgcdif=currentCgcdIFHome.findByPrimaryKey(codeInforView.getCodeId());
				cgcdif.modifyCgcdIF(codeInforView);
			}else if(codeInforView.getCodeType().isCheckItem()){
				CkimIF ckimIF=currentCkimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				// The cast requires a check-item view to be a CheckItemInfoView. Any other
				// subclass throws ClassCastException, which the catch-all branch turns into a
				// rolled-back GeneralException; the drug-class and settle-item branches behave the
				// same way.
				ckimIF.modifyCkimIF((CheckItemInfoView)codeInforView);
			}else if(codeInforView.getCodeType().isDrugClass()){
				DgcIF dgcIF=currentDgcIFHome.findByPrimaryKey(codeInforView.getCodeId());
				dgcIF.modifyDgcIF((DrugClassView)codeInforView);
			}else if(codeInforView.getCodeType().isHospLeveCode()){
				HpLevIF hpLevIF=currentHpLevIFHome.findByPrimaryKey(codeInforView.getCodeId());
				hpLevIF.modifyHpLevIF(codeInforView);
			}else if(codeInforView.getCodeType().isInvoiceItem()){
				IvimIF ivimIF=currentIvimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				ivimIF.modifyIvimIF(codeInforView);
			}else if(codeInforView.getCodeType().isMedicalTypeCode()){
				cat.debug("coming into medical type");
				MtcdIF mtcdIF=currentMtcdIFHome.findByPrimaryKey(codeInforView.getCodeId());
				mtcdIF.modifyMtcdIF(codeInforView);
			}else if(codeInforView.getCodeType().isSettleItem()){
				cat.debug("coming into settle item type");
				SmimIF smimIF=currentSmimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				smimIF.modifySmimIF((SettleItemInfoView)codeInforView);
			}else if(codeInforView.getCodeType().isSickTypeCode()){
				cat.debug("codeInforView.getCodeType().isSickTypeCode()");
				SktpIF sktpIF=currentSktpIFHome.findByPrimaryKey(codeInforView.getCodeId());
				sktpIF.modifySktpIF(codeInforView);
			}else if(codeInforView.getCodeType().isHpOffice()){
				cat.debug("codeInforView.getCodeType().isHpOffice()");
				HpOfficeCode hpOfficeCode=currentHpOfficeCodeHome.findByPrimaryKey(codeInforView.getCodeId());
				hpOfficeCode.modifyHpOfficeCodeIF(codeInforView);
			}
			// This point is also reached when no predicate matched, in which case nothing was
			// changed but the method still returns true.
			cat.debug("完成修改");
			return true;
		}catch(RemoteException re){
			// The remote and finder branches also print the stack trace to standard error before
			// the usual debug log, rollback and conversion.
			re.printStackTrace();
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(FinderException fe){
			fe.printStackTrace();
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}
	
	/**
	 * delete the Infor of codes from code table,the code can be any sub-class type of the codeType,
	 * such as chargecode,checkItemCode,DrugClassCode,HosplLevelCode,InvoiceItemCode,MedicalTypeCode,
	 * SettleItemCode,SickTypeCode
	 * 
	 * @param CodeInfoView codeInforView 
	 * @return boolean true on success
	 * @assert codeId is not null or empty
	 * @assert codeType is not null or empty
	 * @throw GeneralException 
	 */
	public boolean deleteCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException
	{
		try{
			beginInvoke();
			// Unlike the lookup and modify chains, these are independent ifs, so every predicate
			// is evaluated. A type for which several predicates answer true would have each
			// matching entity removed within the one transaction.
			if(codeInforView.getCodeType().isChargeCode()){
				CgcdIF cgcdif=currentCgcdIFHome.findByPrimaryKey(codeInforView.getCodeId());
				cgcdif.remove();
			}
			if(codeInforView.getCodeType().isCheckItem()){
				CkimIF ckimIF=currentCkimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				ckimIF.remove();
			}
			if(codeInforView.getCodeType().isDrugClass()){
				DgcIF dgcIF=currentDgcIFHome.findByPrimaryKey(codeInforView.getCodeId());
				dgcIF.remove();
			}
			if(codeInforView.getCodeType().isHospLeveCode()){
				HpLevIF hpLevIF=currentHpLevIFHome.findByPrimaryKey(codeInforView.getCodeId());
				hpLevIF.remove();
			}
			if(codeInforView.getCodeType().isInvoiceItem()){
				IvimIF ivimIF=currentIvimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				ivimIF.remove();
			}
			if(codeInforView.getCodeType().isMedicalTypeCode()){
				MtcdIF mtcdIF=currentMtcdIFHome.findByPrimaryKey(codeInforView.getCodeId());
				mtcdIF.remove();
			}
			if(codeInforView.getCodeType().isSettleItem()){
				SmimIF smimIF=currentSmimIFHome.findByPrimaryKey(codeInforView.getCodeId());
				smimIF.remove();
			}
			if(codeInforView.getCodeType().isSickTypeCode()){
				SktpIF sktpIF=currentSktpIFHome.findByPrimaryKey(codeInforView.getCodeId());
				sktpIF.remove();
			}
			if(codeInforView.getCodeType().isHpOffice()){
				HpOfficeCode hpOfficeCode=currentHpOfficeCodeHome.findByPrimaryKey(codeInforView.getCodeId());
				hpOfficeCode.remove();
			}
			// This is reached with nothing deleted when no predicate matched, and it still reports
			// success.
			return true;
		}catch(RemoteException re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(FinderException fe){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(RemoveException re){
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw new GeneralException(ThreeDirErrorConstant.RemoveCodeError);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

	/**
	 * create the Infor of codes in code table,the code can be any sub-class type of the codeType,
	 * such as chargecode,checkItemCode,DrugClassCode,HosplLevelCode,InvoiceItemCode,MedicalTypeCode,
	 * SettleItemCode,SickTypeCode
	 * 
	 * @param CodeInfoView codeInforView 
	 * @throw GeneralException 
	 */
	public boolean createCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException
	{
		try{
			beginInvoke();
			// Each home's create receives the whole view, and the returned remote object is
			// discarded. The new entity's key and fields therefore come from the view itself, and
			// the method only reports success.
			if(codeInforView.getCodeType().isChargeCode()){
				cat.debug("code type is charge code");
				currentCgcdIFHome.create(codeInforView);
			}
			if(codeInforView.getCodeType().isCheckItem()){
				cat.debug("code type is check item");
				// The check-item, drug-class and settle-item homes need their specific view
				// subclasses, so a mismatched view fails with ClassCastException and is rolled
				// back through the catch-all branch.
				currentCkimIFHome.create((CheckItemInfoView)codeInforView);
			}
			if(codeInforView.getCodeType().isDrugClass()){
				cat.debug("code type is drugclass");
				currentDgcIFHome.create((DrugClassView)codeInforView);
			}
			if(codeInforView.getCodeType().isHospLeveCode()){
				cat.debug("code type is hosplevel code");
				currentHpLevIFHome.create(codeInforView);
			}
			if(codeInforView.getCodeType().isInvoiceItem()){
				cat.debug("code type is invoice item");
				currentIvimIFHome.create(codeInforView);
			}
			if(codeInforView.getCodeType().isMedicalTypeCode()){
				cat.debug("code type is medical item item");
				currentMtcdIFHome.create(codeInforView);
			}
			if(codeInforView.getCodeType().isSettleItem()){
				cat.debug("code type is settle  item");
				currentSmimIFHome.create((SettleItemInfoView)codeInforView);
			}
			if(codeInforView.getCodeType().isSickTypeCode()){
				cat.debug("code type is sick type code");
				currentSktpIFHome.create(codeInforView);
			}
			if(codeInforView.getCodeType().isHpOffice()){
				cat.debug("code type is hospital office item");
				currentHpOfficeCodeHome.create(codeInforView);
			}
			return true;
		}catch(CreateException ce){
			cat.debug(ce.getMessage());
			EJB_Context.setRollbackOnly();
			throw new GeneralException(ThreeDirErrorConstant.CreateCodeError);
		}catch(RemoteException re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

	/**
	 * get the CashWriteOutView according cswocd
	 * 
	 * @param String CSWOCTCD cashwriteoutcode
	 * @return CashWriteOutView
	 * @throw GeneralException 
	 */
	public CashWriteOutView getCashWriteOutInfor(String CSWOCTCD) throws RemoteException, GeneralException
	{
		try{
			beginInvoke();
			// CSWOCTCD is used directly as the primary key of the cash write-out entity, and a
			// missing record surfaces as a FinderException.
			CashWriteOut cashWriteOut=currentCashWriteOutHome.findByPrimaryKey(CSWOCTCD);
			return cashWriteOut.getCashWriteOutInfo();
		}catch(FinderException fe){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(RemoteException re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

	/**
	 * create cash write out Info
	 * 
	 * @param CashWriteOutView newVal  the novel generated cashwriteoutinfor                          
	 * @throw GeneralException 
	 */
	public void createCashWriteOutInfor(CashWriteOutView newVal) throws RemoteException, GeneralException
	{
		try
		{
			beginInvoke();
			// The created remote object is not kept or returned, so a caller that needs the record
			// must read it back with getCashWriteOutInfor using the code in newVal.
			currentCashWriteOutHome.create(newVal);
		}catch(RemoteException re)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(CreateException ce)
		{
			cat.debug(ce.getMessage());
			EJB_Context.setRollbackOnly();
			// Cash write-out creation failures reuse the same CreateCodeError constant as code
			// creation, so callers cannot tell the two apart by error code.
			throw new GeneralException(ThreeDirErrorConstant.CreateCodeError);
		}catch(Exception re)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

	/**
	 * modify cash write out Info
	 * 
	 * @param CashWriteOutView newVal 
	 * @throw GeneralException 
	 */
	public boolean modifyCashWriteOutInfor(CashWriteOutView newVal) throws RemoteException, GeneralException
	{
		try{
			beginInvoke();
			// The target record is chosen by the view's write-out code, so the view must carry the
			// code of an existing record; its other fields are handed to modifyCashWriteOut as the
			// new values.
			CashWriteOut cashWriteOut=currentCashWriteOutHome.findByPrimaryKey(newVal.getWriteOutDirCode());
			cashWriteOut.modifyCashWriteOut(newVal);
			return true;
		}catch(FinderException fe){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(RemoteException re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(Exception re){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

	/**
	 * get all the cashwriteoutcode
	 * 
	 * @return the result
	 * @throw GeneralException 
	 */
	public ArrayList getAllCashWirteOutList() throws RemoteException, GeneralException
	{
		try{
			cat.debug("coming into getAllCashWirteOutList");
			// No beginInvoke call is made, so this method does not depend on the JNDI lookups. The
			// list comes from CodeFactory's getAllCancelWriteOutCode, and a failure still marks
			// the transaction rollback-only.
			CodeFactory codeFactory=CodeFactory.getSingleton();
			return codeFactory.getAllCancelWriteOutCode();
		}catch(Exception e){
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(e.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(e);
		}
	}
	
	/**
	 * get all codes based the code type
	 * 
	 * @return the result
	 * @throw GeneralException 
	 */
	public ArrayList getAllCodesByCodeType(CodeType codeType) throws RemoteException, GeneralException
	{
		try
		{
			cat.debug("coming into 得到所有的代码按照代码类型");
			CodeFactory codeFactory=CodeFactory.getSingleton();
			// The codeType is passed unchanged to CodeFactory, so the filtering and the handling
			// of null or unknown types are decided there rather than by the predicate chains
			// above.
			return codeFactory.getAllCodesByCodeType(codeType);
		}catch(Exception e)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(e.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(e);
		}
	}

	/**
	 * delete cash write out Info
	 * 
	 * @param CashWriteOutView newVal 
	 * @throw GeneralException 
	 */
	public boolean deleteCashWriteOutInfor(CashWriteOutView newVal) throws RemoteException, GeneralException
	{
		try
		{
			beginInvoke();
			// The record is found by the write-out code in newVal, and its other fields are
			// ignored. A missing record raises FinderException, while a failed removal maps to
			// RemoveCodeError.
			CashWriteOut val=currentCashWriteOutHome.findByPrimaryKey(newVal.getWriteOutDirCode());
			val.remove();
			return true;
		}catch(FinderException fe)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(fe.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(fe);
		}catch(RemoteException re)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}catch(RemoveException re)
		{
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw new GeneralException(ThreeDirErrorConstant.RemoveCodeError);
		}catch(Exception re)
		{
			GeneralExceptionHandler exHandler=new GeneralExceptionHandler();
			cat.debug(re.getMessage());
			EJB_Context.setRollbackOnly();
			throw exHandler.Handle(re);
		}
	}

}
