/*
 * Sets the default locale from two command-line arguments, language then country, and falls back
 * to en_US when not exactly two are given. It then prints several messages from the resource
 * config factory: plain keys, a key filled from an object array and a key filled from a bean.
 */
package cn.com.telnovex.otptag.sample.i18n;

import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.util.Locale;

public class I18NTest
{

	public static void main(String args[])
	{
		String  language = null;
		String country = null;
		if(args.length !=2)
		{
			language = new String("en");
			country = new String("US");
		}
		else
		{
			language = new String(args[0]);
			country = new String(args[1]);
		}
		
		Locale.setDefault(new Locale(language, country));
		System.out.println(Locale.getDefault());
		
		//常量形式
		System.out.println(FactoryImpl.getResourceConfigFactory().getValue("inquiry1"));
		
		//参数形式
		System.out.println (FactoryImpl.getResourceConfigFactory().getValue("inquiry"));
	
		//参数形式
		System.out.println (FactoryImpl.getResourceConfigFactory().getValue("farewell"));
		
		//数组形式
		Object [] obj = new Object[2];
		obj[0] ="alice";
		obj[1] ="10000";
		// The two array entries are passed as the message arguments for the key "testarray".
		System.out.println (FactoryImpl.getResourceConfigFactory().getValue("testarray",obj));
		
		//或对象属性
		TestObject testobj = new TestObject();
		testobj.setName("alice");
		testobj.setAddress("\u9358\ufe42\u68ec");
		// The message for "testbean" is looked up with the TestObject as its argument.
		System.out.println (FactoryImpl.getResourceConfigFactory().getValue("testbean",testobj));
	}
}
