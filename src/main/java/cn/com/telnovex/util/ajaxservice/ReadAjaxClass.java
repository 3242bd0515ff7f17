/*
 * Builds a shared set of the static methods declared in the classes named in CONFIG_AJAXSERVICE,
 * which the AJAX dispatchers search by method name. getMethods fills the static set under a lock
 * on the class the first time it is called and returns the same set afterwards.
 */
package cn.com.telnovex.util.ajaxservice;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ReadAjaxClass {
	
	private static final String[] CONFIG_AJAXSERVICE ={
			"cn.com.telnovex.e5s.query.ajaxservice.QueryService",
			"cn.com.telnovex.util.menu.MenuAjaxService"
			};
	private static Set set=null;
	
	public ReadAjaxClass(){
	}
	
	public Set getMethods(){
		synchronized(ReadAjaxClass.class){
			// A class that fails to load is logged and skipped, and never retried, since set is
			// already non-null.
			if(set==null){
				set=new HashSet();
				createMethods();
			}
			return set;
		}
	}
	
	private Set createClassSet(){
		try{
			Set set=new HashSet();
			for(int i=0;i<CONFIG_AJAXSERVICE.length;i++){
				set.add(CONFIG_AJAXSERVICE[i]);
			}
			return set;
		}catch(Exception e){
			System.err.println("an Exception in ReadAjaxClass.createClassSet() :"+e.toString());
		}
		return null;
	}
	
	private void createMethods(){
		try{
			Set classSet=createClassSet();
			Iterator iter=classSet.iterator();
			while(iter.hasNext()){
				saveMethods(iter.next().toString());
			}
		}catch(Exception e){
			System.err.println("an Exception in ReadAjaxClass.elementMethod() :"+e.toString());
		}
	}
	
	private void saveMethods(String className){
		try{
			Class classAjax=Class.forName(className); 
			Method[] methods=classAjax.getDeclaredMethods();
			for(int i=0;i<methods.length;i++){
				// Only static methods are kept, since callers invoke them with a null target.
				if(Modifier.isStatic(methods[i].getModifiers())){
					set.add(methods[i]);
				}
			}
		}catch(Exception e){
			System.err.println("an Exception in ReadAjaxClass.saveMethods() :"+e.toString());
		}
		
	}

}
