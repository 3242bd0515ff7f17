/*
 * Factory that hands each location to a new PropertyMessageResource, passing itself and its
 * returnNull setting.
 */
package cn.com.telnovex.leostudio.util;

public class PropertyMessageResourceFactory extends MessageResourceFactory {
	
  public PropertyMessageResourceFactory() {
  }

  public MessageResource createResource(String location)  {

	return new PropertyMessageResource(this,location,returnNull);
	
  }

}
