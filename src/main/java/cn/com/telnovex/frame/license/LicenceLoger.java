package cn.com.telnovex.frame.license;

import cn.com.telnovex.security.license.Logger;

import org.apache.log4j.Category;

public class LicenceLoger implements Logger{


		private transient Category cat = Category.getInstance(getClass());

		/**
		 * Method debug
		 * 
		 * @param message
		 */
		public void debug(String message) {
			cat.debug(message);
		}

		/**
		 * Method error
		 * 
		 * @param message
		 */
		public void error(String message) {
			cat.error(message);
		}

		/**
		 * Method info
		 * 
		 * @param message
		 */
		public void info(String message) {
			cat.info(message);
		}

		/**
		 * Method warn
		 * 
		 * @param message
		 */
		public void warn(String message) {
			cat.warn(message);
		}

}
