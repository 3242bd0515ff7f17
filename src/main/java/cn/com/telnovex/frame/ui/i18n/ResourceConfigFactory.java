/*
 * Loads message bundles for one locale into a property table built on first use, and answers
 * lookups with placeholder substitution. Keys are prefixed with their bundle path. Indexed
 * placeholders such as ${0} are filled from an array, and named ones such as ${name} from an
 * object's getters. Language, country and bundle names must be set before the first lookup,
 * because the table is never rebuilt.
 */
package cn.com.telnovex.frame.ui.i18n;

import cn.com.telnovex.frame.service.i18n.I18nResource;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import org.apache.log4j.Category;

public class ResourceConfigFactory implements I18nResource {

	private transient Category cat = Category.getInstance(getClass());
	
	private Properties resourceProperties;
	private String language;
	private String country;
	
	private String[] configFileName;

	public ResourceConfigFactory()
	{
	      
	}
	public Properties getResourceProperties() {
		// A missing language or country falls back to the JVM default locale. A bundle that fails
		// to load is logged and skipped, so later bundles still load.
		if (this.resourceProperties == null) {
				if (country == null || country.equals(""))
					this.country = Locale.getDefault().getCountry();
				if (language == null || language.equals(""))
					this.language = Locale.getDefault().getLanguage();
			this.resourceProperties = new Properties();
			Locale currentLocale = new Locale(this.language, this.country);
			for (int i = 0; i < this.configFileName.length; i++) {
				try {
					ResourceBundle messages = ResourceBundle.getBundle(this.configFileName[i],
							currentLocale);
					Enumeration e = messages.getKeys();
					while (e.hasMoreElements()) {
						String rawKey = (String) e.nextElement();
						String key = createKey(configFileName[i],rawKey);
						// For a duplicate key the first bundle loaded keeps its value, and later
						// ones only log a warning.
						if(this.resourceProperties.get(key)==null)
						{
						this.resourceProperties.put(key, messages.getObject(rawKey
								.toString()));
						}
						else
						{
							cat.warn("Key:["+key.toString()+"]有重复定义，请检查...");
						}
					}
				} catch (Exception ex) {
					cat.error("检查资源文件："+"["+this.configFileName[i]+ "]"+"是否存在?");
					cat.error(ex);
				}
			}
		}
		return this.resourceProperties;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	
	

	public String[] getConfigFileName() {
		return configFileName;
	}

	public void setConfigFileName(String[] configFileName) {
		this.configFileName = configFileName;
	}

	public String getValue(String key) {
		Object obj = this.getResourceProperties().get(key);
		if (obj == null) {
			// An unknown key comes back as itself, so a missing translation shows as its key
			// instead of null.
			return key;
		} else {
			return obj.toString();
		}
	}

	public String getValue(String key, Object[] param) {
		Object obj = this.getResourceProperties().get(key);
		if (obj == null||param==null) {
			return key;
		} else {
			String tmp = obj.toString();
			// Example: Hello ${0}, ${1} items with params {x, 3} gives Hello x, 3 items.
			// quoteReplacement keeps a $ or backslash in a parameter literal, and a null parameter
			// leaves its placeholder in place.
			for (int i = 0; i < param.length; i++) {
				if(param[i]!=null){
					String escaped="[$][{]"+Integer.toString(i)+"[}]";
					tmp = tmp.replaceAll(escaped, Matcher.quoteReplacement((param[i]).toString()));
				}
			}
			return tmp;
		}		
	}
	
	public String getValue(String key, Object param) {		
		Object obj = this.getResourceProperties().get(key);
		if (obj == null||param==null) {
			return key;
		} else {
			 String tmp = obj.toString();
			ArrayList alProperties=new ArrayList();
			// The appended dot keeps a final placeholder detectable: splitting a last piece sum}
			// on the brace would drop the trailing empty string and yield one element. Example:
			// Dear ${name}, total ${sum} yields name and sum.
			String[] tmps=(tmp+".").split("[${]");
			for(int i=0;i<tmps.length;i++)
			{
				String[] pros=tmps[i].split("[}]");
				if(pros.length==2)
				{
					alProperties.add(pros[0]);
				}
			}			
			for (int i = 0; i < alProperties.size(); i++) {
				// A name with no matching getter, or whose getter throws, gives null and leaves
				// its placeholder; a getter returning null substitutes an empty string.
				Object proValue=getRefrenceValue(param,alProperties.get(i).toString());
				
				if(proValue!=null){
				String escaped="[$][{]"+alProperties.get(i).toString()+"[}]";
				tmp = tmp.replaceAll(escaped, Matcher.quoteReplacement((proValue).toString()));					
				}
			}
			return tmp;
		}
	}
	
	private Object getRefrenceValue(Object obj, String proName)
	{
		Class[] partypes = new Class[0];
		Method meth=null;
		try {
			// Upper-cases the first letter, so name maps to getName; only public no-argument
			// methods match.
			meth = obj.getClass().getMethod("get" + proName.substring(0, 1).toUpperCase() + proName.substring(1,proName.length()), partypes);
		} catch (Exception ex){
			cat.debug("资源文件配置中，参数对应的属性名："+proName+"不正确，请核对");
		}
		if(meth!=null){
			Object[] arglist = new Object[0];
			Object returnValue=null;
			try {
				// 调用obj对应属性的get方法
				returnValue=meth.invoke(obj, arglist);
				if (returnValue==null){
					returnValue = "";
				}
			} catch (Exception e) { 				
				cat.debug("资源文件配置中，参数对应的属性名："+proName+"不正确，请核对");
			}
		return returnValue;
		}else {
			return null;
		}
	}

	protected String createKey(String configFileName,String rawKey){
//		将配置文件名称及属性名称拼接成key,配置文件名称的/、\也要转换为.
//		处理不是/打头的属性,即直接在该目录下寻找的配置
		if ( configFileName == null || "".equals(configFileName.trim()) ) return rawKey;
		
		// Example: bundle i18n/MessageResource with key greetings gives
		// i18n.MessageResource.greetings. A name that starts with a slash or backslash, or is
		// blank, leaves the key unprefixed.
		if (!configFileName.matches("^[\\\\/].*")){
			String tmp = configFileName;
			tmp = tmp.replaceAll("/", ".");
			tmp = tmp.replaceAll("\\\\", ".");
			tmp = tmp.replaceAll("\\.\\.", ".");
			int l = tmp.lastIndexOf(".");
			
			if (l!=tmp.length()-1)	
				tmp = tmp + ".";
			
			tmp = tmp + rawKey ;				
			return tmp;
		}

		return rawKey;
	}

	public static void main(String[] args) {
		
		ResourceConfigFactory rf =
			 (ResourceConfigFactory)FactoryImpl.getResourceConfigFactory();
		System.out.println(rf.getValue("i18n.MessageResource.greetings"));
	}
}
