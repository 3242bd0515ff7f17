/*
 * Handles the save of the query definition form. An optional uploaded template is written to the
 * report template folder first, and then bzForm chooses between an insert and an update. An insert
 * fills in the status, creator and template name, converts three numeric fields and copies the
 * parameter rows. After either path the form is switched to edit mode and the t_qryid and t_clsid
 * keys are cleared.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.commons.report.util.ReportConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.struts.upload.FormFile;

/**
 * Saves a new or copied definition, then seeds its input and output parameters from the data
 * source definitions named by DSID; saves an edited definition over its row.
 */
public class QrydefNewDataTran extends UseTransactionTran {

	private String tableName=QryContent.check("QRYDEF");//主表

	/**
	 * These table names are resolved once per instance through QryContent.check, in the same way
	 * as the main table name.
	 */
	String parainTableName=QryContent.check("PARAIN");
	String paraoutTableName=QryContent.check("PARAOUT");
	String qrydsinTableName=QryContent.check("QRYDSIN");
	String qrydsoutTableName=QryContent.check("QRYDSOUT");
	public void executeUseTransaction() throws GeneralException { 
		DataManager dm=DataManager.getInstance(getFrameconn());
		
		// qrydef must be present in the form; if it is missing, setModelName fails before the try
		// block, so that error is not rewrapped.
		DataObject do1=(DataObject)getFormHM().get("qrydef");
		do1.setModelName(tableName);
		
		FormFile templateFile=(FormFile)getFormHM().get("templateFile");
		String fileName="";
		// The upload runs before the try block and before the duplicate-key check. Its own
		// GeneralException therefore skips the handler, and the file is written even when the
		// insert is later refused.
		if(templateFile!=null&&templateFile.getFileName()!=null&&!templateFile.getFileName().equals(""))
			fileName=fileUpload(templateFile);
		try{
			// A value other than "0" or "2" takes the update branch, and a null bzForm fails
			// inside the try and is rewrapped.
			String bzForm=(String)getFormHM().get("bzForm");
			//bzForm 为0则是要添加 bzForm为2则是复制
			if(bzForm.equals("0")||bzForm.equals("2")){
				//先判断此主键是否已经存在
				String strsql=" SELECT QRYID FROM "+tableName+" WHERE QRYID = '"+String.valueOf(do1.getString("QRYID")).replace("'", "''")+"'";
				// Only bzForm 0 or 2 reach this check. An existing QRYID aborts the save.
				ArrayList al=(ArrayList)dm.find(strsql);
				if(al!=null&&al.size()>0){
					throw new GeneralException("", "此记录已经存在,请核对!", "", "");
				}
				do1.setString("RELESTAT", "0");
				// CREATOR gets the user's org id, not the user id.
				do1.setString("CREATOR", getUser().getOrgId());
				//上传模板文件放入DEFAMODEL中
				do1.setString("DEFAMODEL", fileName);
				
				do1.getString("DOWNLOAD_TYPE");//下载类型
				//数据为NULL转化为0
				String sLNELMT = do1.getString("LNELMT");
			    // A blank or missing value becomes 0, and non-numeric text makes new Integer
			    // throw, which the catch rewraps. For example, " " gives "0" and then 0, and "120"
			    // gives 120.
			    if (sLNELMT == null || sLNELMT.trim().equals("")) sLNELMT = "0";
			    do1.setObject("LNELMT", new Integer(sLNELMT));		    
				String sCHARTWIDTH = do1.getString("CHARTWIDTH");
			    if (sCHARTWIDTH == null || sCHARTWIDTH.trim().equals("")) sCHARTWIDTH = "0";
			    do1.setObject("CHARTWIDTH", new Integer(sCHARTWIDTH));		    
			    String sCHARTHEIGHT = do1.getString("CHARTHEIGHT");
			    if (sCHARTHEIGHT == null || sCHARTHEIGHT.trim().equals("")) sCHARTHEIGHT = "0";
			    do1.setObject("CHARTHEIGHT", new Integer(sCHARTHEIGHT));

				// The main row is inserted before its parameter rows, all of which carry its
				// QRYID.
				dm.insert(do1);
				
				//插入输入参数
				addParaIn(dm,do1.getString("DSID"),do1.getString("QRYID"));
				//插入输出参数
				addParaOut(dm,do1.getString("DSID"),do1.getString("QRYID"));
			}else{
				//修改：没有上传新模板时保留原模板
				if(fileName.equals(""))
					fileName=searchFile(do1,dm);
				// On edit, DEFAMODEL is either the name of the new upload or the stored value that
				// searchFile reads with do1 as the key holder.
				do1.setString("DEFAMODEL", fileName);
				dm.update(do1);
			}
			getFormHM().put("bzForm", "1");//处理完成后置成修改状态，以对按钮进行相应调整
			
			//主键清空
			getFormHM().put("t_qryid", "");
			getFormHM().put("t_clsid", "");
			// The saved object goes back to the form, so the page shows the stored values,
			// including the defaulted numeric fields.
			getFormHM().put("qrydef", do1);
		}catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}

	}
	//往查询输入参数定义表中添加记录
	public void addParaIn(DataManager dm,String dataId,String qryId) throws GeneralException{

		// Each QRYDSIN row with the given DSID becomes one PARAIN row for qryId, with PARANUM
		// numbered 1, 2, 3 in result order. Every row shares the DSID it is sorted by, so that
		// order is whatever the database returns.
		String qdi_sql = "select * from "+qrydsinTableName+" where DSID='"+String.valueOf(dataId).replace("'", "''")+"' order by DSID" ;
		DataObject doo=new DataObject(qrydsinTableName);
		try
		{
			ArrayList qdi_al=(ArrayList)dm.find(qdi_sql);

			for(int i=0;i<qdi_al.size();i++)
			{
				doo=(DataObject)qdi_al.get(i);
				DataObject dooin=new DataObject(parainTableName);
				
				dooin.setInt("PARANUM", i+1);
				dooin.setString("PARATP",doo.getString("PARATP"));
				dooin.setString("PARANM",doo.getString("PARANM"));
				dooin.setString("PROPARA",doo.getString("PROPARA"));
				dooin.setString("PARAID",doo.getString("PARAID"));
				dooin.setString("FIELD",doo.getString("FIELD"));
				dooin.setString("DFTVLU",doo.getString("DFTVLU"));
				dooin.setString("HASCODE",doo.getString("HASCODE"));
				dooin.setString("CODETP",doo.getString("CODETP"));
				dooin.setString("PARAFMT",doo.getString("PARAFMT"));
				dooin.setString("QRYID",qryId);
				
				
				// Rows are only queued here, and insertBatch writes the queue; when the data
				// source has no input rows, nothing is queued.
				dm.addBatch(dooin);
			}
			dm.insertBatch();
			

		}
		catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
	
	//往查询输出参数定义表中添加记录
	public void addParaOut(DataManager dm,String dataId,String qryId) throws GeneralException{

		// Works like addParaIn but for output parameters: it copies more columns into PARAOUT and
		// sets HASLIST to "1" on every new row.
		String qdi_sql = "select * from "+qrydsoutTableName+" where DSID='"+String.valueOf(dataId).replace("'", "''")+"' order by DSID" ;
		DataObject doo=new DataObject(qrydsoutTableName);
		try
		{
			ArrayList qdi_al=(ArrayList)dm.find(qdi_sql);

			for(int i=0;i<qdi_al.size();i++)
			{
				doo=(DataObject)qdi_al.get(i);
				DataObject dooin=new DataObject(paraoutTableName);
				dooin.setInt("PARANUM", i+1);
				dooin.setString("PARATP",doo.getString("PARATP"));
				dooin.setString("PARANM",doo.getString("PARANM"));
				dooin.setString("DITP",doo.getString("DITP"));
				dooin.setString("PARAID",doo.getString("PARAID"));
				dooin.setString("CALNAME",doo.getString("CALNAME"));
				dooin.setString("FIELD",doo.getString("FIELD"));
				dooin.setString("SORTFIELD",doo.getString("SORTFIELD"));
				dooin.setString("HASLIST","1");
				dooin.setString("HASCODE",doo.getString("HASCODE"));
				dooin.setString("CODETP",doo.getString("CODETP"));
				dooin.setString("PARAFMT",doo.getString("PARAFMT"));
				dooin.setString("ISSUM",doo.getString("ISSUM"));
				dooin.setString("SUMTYPE",doo.getString("SUMTYPE"));
				dooin.setString("QRYID",qryId);
				
				dm.addBatch(dooin);
			}
			dm.insertBatch();

		}
		catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
	/**
	 * Copies the uploaded file into the report template folder and returns only its bare name. The
	 * path is cut after the last backslash or slash, so C:\tpl\a.xls gives a.xls. A blank folder
	 * setting makes File resolve the name against the working directory, and FileOutputStream
	 * overwrites a file of the same name.
	 */
	private String fileUpload(FormFile templateFile)throws GeneralException{
		
		String fileName=templateFile.getFileName();//文件名
		//根据完整路径获取文件名(去除路径，只留下文件名)
		fileName = fileName.substring(Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"))+1);
		String rootPath=ReportConfig.getReportTemplatePath();//报表模板文件夹路径
		if(rootPath == null || rootPath.equals("")){
			rootPath = "";
		}
		File file= new File(rootPath,fileName);
		try{
			InputStream in=templateFile.getInputStream();

			FileOutputStream out = new FileOutputStream(file);

			int bytes_read;

			byte[] buffer = new byte[4096];//buff用于存放循环读取的临时数据

			while((bytes_read = in.read(buffer))!=-1){
				out.write(buffer, 0, bytes_read);//将buff中现有的数据写到输出流中
			}
			//关闭输入,输出流
			if(in!=null){
				try{
					in.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			if(out!=null){
				try{
					out.close();
				} catch(IOException e){
					e.printStackTrace();
				}

			}

		}catch(Exception e1){
			e1.printStackTrace();
			// Any read or write failure is reported with one fixed message, and the cause is only
			// printed.
			throw new GeneralException("", "模板文件上传失败!", "", "");
		}
		
		return fileName;
	}
	/**
	 * Reads the stored DEFAMODEL of the row keyed by do1's primary key fields, and turns a lookup
	 * SQLException into a GeneralException with a fixed message.
	 */
	private String searchFile(DataObject do1,DataManager dm) throws GeneralException{
		String fileName="";
		try{
			DataObject do2=dm.findByPrimaryKey(do1);
			fileName=do2.getString("DEFAMODEL");
		}catch(SQLException e){
			
			e.printStackTrace();
			throw new GeneralException("", "获取查询定义信息失败!", "", "");
		}
		return fileName;
		
	}
	
}
