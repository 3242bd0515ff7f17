/*
 * Marshals an object to an XML string with Castor. When exactly two arguments are given and the
 * second is non-empty, its text is loaded as a Castor mapping location and drives the marshalling.
 * Otherwise Castor's default introspection is used, with GBK set as the declared encoding.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

import java.io.IOException;
import java.io.StringWriter;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Object到XML字符串的类型转换处理实现类
 */
public class Object2XMLImpl implements IConvertObject {

	/**
	 * 实现接口的转换方法
	 * @param className 此参数在此转换中不使用
	 * @param args 实现此接口的参数。args[0]为数据对象，args[1]为mapping文件；
	 * @return 转换后的XML字符串
	 * @throws ConvertException 转换异常信息
	 */
    public Object executeConvert(String className, Object[] args)
            throws ConvertException {
        if (args.length == 0) {
            throw new ConvertException("请至少传入一个参数，arg[0]传入Xml数据");
        }
        StringWriter writeDate = null;
        try {
            String mappingFile = "";
            // args[1] is read only when there are exactly two arguments; with three or more, the
            // mapping is ignored.
            if (args.length == 2) {
                mappingFile = args[1].toString();
            }

            writeDate = new StringWriter();

            if (mappingFile != null && !"".equals(mappingFile)) {
                Mapping mapping = new Mapping();
                mapping.loadMapping(mappingFile);
                Marshaller marshaller = new Marshaller(writeDate);
                marshaller.setMapping(mapping);
                marshaller.marshal(args[0]);
            } else {
                Marshaller marshaller = new Marshaller(writeDate);
                // GBK is set only on this default path; the mapped path keeps Castor's default
                // encoding.
                marshaller.setEncoding("GBK");
                marshaller.marshal(args[0]);
            }

        } catch (IOException e) {
            throw new ConvertException(e);
        } catch (MarshalException e) {
            throw new ConvertException(e);
        } catch (ValidationException e) {
            throw new ConvertException(e);
        } catch (MappingException e) {
            throw new ConvertException(e);
        } finally {
        	// Closing a StringWriter does not discard its buffer, so toString below still returns
        	// the marshalled text.
        	if(writeDate != null) {
        		try {
					writeDate.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        return writeDate.toString();
    }
}
