/*
 * Unmarshals an XML string into an instance of a named class with Castor. arg[0] is read as the
 * XML text through its toString. An optional arg[1] names a Castor mapping file; without it,
 * Castor's default introspection binds elements to the class. Class-loading, Castor and I/O
 * failures are wrapped in ConvertException, and the reader over the XML is closed once it has been
 * created.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

import java.io.IOException;
import java.io.StringReader;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * <p>Title: Xml格式数据转换类</p>
 * <p>Description: 把指定XML转换为对象</p>
 */
public class XML2ObjectImpl implements IConvertObject {
	/**
     * 把XML转换为指定类
     * @param className 类名
     * @param arg 用于进行类型转换的参数数组，arg[0]为XML数据参数;arg[1]mapping文件路径
     */
    @Override
    public Object executeConvert(String className, Object[] arg)
            throws ConvertException {
        Object returnObj = null;
        StringReader readData = null;

        // The class is resolved before the arguments are checked, so an unknown class name fails
        // with ClassNotFoundException even when no XML is given.
        try {
            //转换为对象
            Class objClass = Class.forName(className);
            String xmlString = "";
            
            if ( arg.length==0)
            	throw new ConvertException("请至少传入一个参数，arg[0]传入Xml数据" );            	
            else
            	xmlString = arg[0].toString();
            
            //可选参数，MAPPING文件路径
            String mappingFile = "";            
            // The mapping path is used only when exactly two arguments are passed. With three or
            // more, the extras are ignored and the mapping is dropped as well.
            if ( arg.length==2)
            	mappingFile = arg[1].toString();
            
            readData = new StringReader(xmlString);
            
            //如果MAPPING文件参数为空
            if ( mappingFile==null || "".equals(mappingFile) ){
            	returnObj = Unmarshaller.unmarshal(objClass, readData);
            }else{
            	Mapping mapping = new Mapping();
                // loadMapping takes the path as a location string; an unreadable or invalid file
                // raises IOException or MappingException, and both are wrapped below.
                mapping.loadMapping(mappingFile);
                // The Unmarshaller is bound to the target class and then given the mapping, so the
                // mapping's rules for that class drive the binding.
                Unmarshaller unmarshaller = new Unmarshaller(objClass);
                unmarshaller.setMapping(mapping);
                returnObj = unmarshaller.unmarshal(readData);
            }            
            
            return returnObj;
        } catch (ClassNotFoundException e) {
            throw new ConvertException(e);
        } catch (MarshalException e) {
            throw new ConvertException(e);
        } catch (ValidationException e) {
        	throw new ConvertException(e);
        } catch (IOException e){
        	throw new ConvertException(e);
        } catch (MappingException e){
        	throw new ConvertException(e);
        }finally{
        	//资源关闭
        	if ( readData!=null ){
        		readData.close();
        	}
        }
    }
}
