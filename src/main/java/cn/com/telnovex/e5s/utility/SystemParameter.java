/*
 * Loads the "system" resource bundle once, in the constructor, and exposes six of its string
 * entries through getters. The bundle is looked up by base name with the default locale, for
 * example from a system.properties file on the classpath. A missing bundle or a missing key raises
 * MissingResourceException, which each method passes to GeneralExceptionHandler.Handle before
 * rethrowing the result. The bundle is held in a field, so each getter reads from the instance
 * loaded at construction.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * @description: system参数类
 * 
 */
public class SystemParameter {

    /**定义资源管理器*/
    private ResourceBundle myResource = null;

    public SystemParameter() throws GeneralException {

        try {

            // This is the only assignment of myResource. If the bundle is missing, the constructor
            // throws, so every instance that is built has a bundle ready for the getters.
            myResource = ResourceBundle.getBundle("system");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }

    }

    /**
     * 得到指定的Web服务器地址
     */

    public String getWebURL() throws GeneralException {

        try {

            // ResourceBundle.getString throws MissingResourceException when the key is absent, and
            // that exception is converted by Handle.
            return myResource.getString("url");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public String getUser() throws GeneralException {

        try {

            return myResource.getString("user");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public String getPassword() throws GeneralException {

        try {

            return myResource.getString("password");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public String getDataSourceName() throws GeneralException {

        try {

            // The lookup key is spelled datasoure_name, and the bundle must use that exact
            // spelling for the entry to be found.
            return myResource.getString("datasoure_name");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public String getTopicName() throws GeneralException {

        try {

            return myResource.getString("topic_name");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public String getJMSFactory() throws GeneralException {

        try {

            return myResource.getString("jms_factory");

        } catch (MissingResourceException e) {

            throw GeneralExceptionHandler.Handle(e);

        }
    }

    public static void main(String[] args) {

        try {
            // Building the object is the entire check. It succeeds quietly when the bundle is
            // found, and otherwise the stack trace of the handled exception is printed.
            new SystemParameter();

        } catch (GeneralException e) {

            e.printStackTrace();

        }

    }

}
