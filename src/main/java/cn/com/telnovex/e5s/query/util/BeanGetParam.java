/*
 * Reads a named value from any object by reflection. It first looks for a no-argument read method
 * named is or get plus the capitalised name. When neither exists, it falls back to a public
 * get(Object) and then get(String), passing the name as the only argument, so map-like objects are
 * read by key. Any failure yields null instead of an exception.
 */
package cn.com.telnovex.e5s.query.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/*读取bean的属性值，无此属性时尝试调用get(name)*/
public class BeanGetParam {
  public BeanGetParam() {
    super();
  }

  public static Object beanPropertyValueObject(Object bean, String name) {
      if (null != bean) {
          Object result = null;
          Method readMethod = null;
          Object[] subParas=null;
          try {
        	  // readOnlyDescriptor throws IntrospectionException only when neither accessor
        	  // exists, and that is the only path into the get(name) fallback.
        	  PropertyDescriptor pd = readOnlyDescriptor(name,bean.getClass());
        	  readMethod = pd.getReadMethod();  
          } catch (IntrospectionException e) {
        	  try{
				readMethod = bean.getClass().getMethod("get",new Class[]{Object.class});
				subParas = new Object[] {name};
        	  } catch (NoSuchMethodException e1) {
				try{
        		   readMethod = bean.getClass().getMethod("get",new Class[]{String.class});  
        		   subParas = new Object[] {name};
				} catch (NoSuchMethodException ex) {
							
			    }	
			  }  
          }  
          if (null != readMethod) {
              try{
                  // subParas stays null for a property accessor, so invoke calls it with no
                  // arguments.
                  result = readMethod.invoke(bean,subParas);
              }catch(IllegalAccessException|IllegalArgumentException|InvocationTargetException e){
                  result=null;
              }
          }
          return result;
      }
      return null;
  }

  private static PropertyDescriptor readOnlyDescriptor(String name, Class<?> beanClass) throws IntrospectionException {
      // For name "age" this gives "Age", so isAge is tried before getAge.
      String base = (null == name || name.isEmpty()) ? "" : name.substring(0,1).toUpperCase(Locale.ENGLISH) + name.substring(1);
      try {
          return new PropertyDescriptor(name, beanClass, "is" + base, null);
      } catch (IntrospectionException e) {
          return new PropertyDescriptor(name, beanClass, "get" + base, null);
      }
  }
}
