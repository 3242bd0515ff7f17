/*
 * Loads named settings from DownLoadConfig.properties into one static map shared by all instances.
 * Init creates a single instance lazily. The first constructor run builds the list of property
 * names, reads them through Readconfig, and back-fills any missing value from a public static
 * field of the same name. getValue then reads from that map.
 */
package cn.com.telnovex.download.dao;

import cn.com.telnovex.download.servlet.Readconfig;

import java.util.ArrayList;
import java.util.HashMap;

public class Constant {
	private static String fileName="DownLoadConfig.properties";
	private static ArrayList Pname=new ArrayList();
	private static HashMap list=null;
	private static  Constant object=null;
	
	
	
public static final String DSNAME="DOWN";
  
public   static final  String getid_DOWN  ="select SEQ_DOWNLOAD.nextval from dual";

	

  public static void addPropert(String PropertName){
	  Pname.add( PropertName);
  }
 
  /**
   * Later calls return the same instance, and constructing Constant directly after the map is
   * loaded changes nothing.
   */
  public static Constant Init(){
	  if(object==null){
		  object= new Constant(fileName);
	  }
	  return object;
  }
  
  public static void addInit(){
	  addPropert("DSNAME");
	  
	  addPropert("getid_DOWN");
	  
	  addPropert("insert_file");
	  
	  addPropert("insert_fileData");
	  
	  addPropert("update_file");
	  
	  addPropert("update_nofileData");
	  
	  addPropert("select_allfile");
	  
	  addPropert("select_fileBystate");
	  
	  addPropert("delete_fileById");
	  
	  addPropert("clear_filedata");
	  
	  addPropert("download_fileById");
	  
	  addPropert("addCountNumber_fileById");
	  
	  addPropert("select_fileById");
	  
	 
  }
  
  
  public  Constant(String FileName){
	  if(list==null){
	  // Names added through addPropert before the first construction leave Pname non-empty, so the
	  // thirteen defaults are then not added.
	  if(Pname.size()==0){
		  addInit();
	  }
	  try{
		list=new HashMap();
		  // If reading fails, the exception is only printed and the map stays the empty HashMap
		  // created above, so later constructions never retry.
		  list =Readconfig.Read(FileName,Pname);
		ReSetMap(list);
		 
	  }catch(Exception e){e.printStackTrace();}
	  
	 
	  }
  }
  // Properties missing from the config file fall back to the public static field of the same name
  public void  ReSetMap(HashMap map){
	  String temp=null;
	  for (int i=0;i<Pname.size();i++){
		  temp=(String)map.get(Pname.get(i));
		if(temp==null){
		try {
			// Only DSNAME and getid_DOWN exist as fields here; for any other missing name getField
			// throws, the error is printed and null is stored under that name.
			temp = (String)this.getClass().getField((String)Pname.get(i)).get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		list.put(Pname.get(i), temp);
		}  
	  }
  }
  
  public String  getValue(String name){
	  return (String)list.get(name);
  }
  
  
  
}
