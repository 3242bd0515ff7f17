/*
 * Callback run by IntercurrentControlFilter.process once a session's processing slot is claimed;
 * the implementation decides how the FilterChain continues.
 */
package cn.com.telnovex.multisession.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface IntercurrentControlProcess {
	void process(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException;
}
