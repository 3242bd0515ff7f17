/*
 * Reads settings from the "system" resource bundle, such as a system.properties file on the class
 * path. The bundle is loaded once when the class initializes, and a missing bundle makes that
 * initialization fail. Each getter reads one fixed key and throws MissingResourceException when
 * the key is absent. The static and instance getters share the same static bundle, which the
 * constructor reloads.
 */
package cn.com.telnovex.frame.utility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SystemParameter {

    private static ResourceBundle myResource = ResourceBundle.getBundle("system");

    public SystemParameter() {

        // A missing bundle is ignored here, and the bundle loaded earlier stays in place.
        try {
            myResource = ResourceBundle.getBundle("system");
        } catch (MissingResourceException e) {

        }
    }

    public static String getResult(String key) {
        return myResource.getString(key);
    }

    public static String getWebURL() {
        return myResource.getString("url");
    }

    public static String getDaoxml() {
        return myResource.getString("daoxml");
    }

    public static String getWFXml() {
        return myResource.getString("wfxml");
    }

    public static String getMRMapping() {
        return myResource.getString("MRMapping");
    }

    public String getUser() {
        return myResource.getString("user");
    }

    public String getPassword() {
        return myResource.getString("password");
    }

    public String getDataSourceName() {
        // Reads the key exactly as spelled, datasoure_name.
        return myResource.getString("datasoure_name");
    }

    public String getTopic() {
        return myResource.getString("topic_name");
    }

    public String getJmsFactory() {
        return myResource.getString("jms_factory");
    }
}
