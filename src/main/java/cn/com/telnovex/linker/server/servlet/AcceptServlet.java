/*
 * Handles a service call named by the SERVICEID parameter by looking up the service's type, path
 * name and URL, then running it in-process, forwarding it over HTTP, or returning the stored URL.
 * For type "1", the target URL's scheme-and-authority prefix is compared with this request's URL.
 * On a match, the Base64 XMLDATA is decoded, parsed into a map and passed to the class named by
 * the path. Otherwise the still-encoded data is posted to the remote URL and its body is relayed.
 * The reply is written as GBK text/xml; any exception is logged and turns into status 500.
 */
package cn.com.telnovex.linker.server.servlet;

import cn.com.telnovex.linker.exec.ServiceProxy;
import cn.com.telnovex.linker.log.Log;
import cn.com.telnovex.linker.log.LogHelp;
import cn.com.telnovex.linker.server.domain.ServiceInfoDomain;
import cn.com.telnovex.linker.util.Constant;
import cn.com.telnovex.linker.util.StringUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

public class AcceptServlet extends HttpServlet {

	// Method to handle POST method request.
	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		String userId = StringUtils.trim(req.getParameter("USERID"));
		System.out.println("serviceId==");
		String serviceId = StringUtils.trim(req.getParameter("SERVICEID"));
		System.out.println("serviceId==" + serviceId);
		String params = StringUtils.trim(req.getParameter("XMLDATA"));

		String returnXml = "";

		HttpClient client = new HttpClient();

		PostMethod service = null;

		LogHelp logHelp = new LogHelp();
		Log log = new Log();
		log.setUserId(userId);
		try {
			log.setLevel(Constant.log_level_info);
			log.setContent("Client::serviceId==" + serviceId + " - params=="
					+ params);
			logHelp.writeLog(Constant.serverTag, log);

			ServiceInfoDomain siDomain = new ServiceInfoDomain();
			String serviceType = siDomain.readServiceType(serviceId);
			// A null or unrecognised type falls through to the else branch below.
			if ((serviceType != null) && serviceType.equals("1")) {
				String pathName = siDomain.readServiceInfoPathName(serviceId);
				String url = siDomain.readServiceInfoURL(serviceId);

				if (isSameServer(req.getRequestURL().toString(), url)) {
					// Decoding happens only on the local path; the remote branch forwards the
					// encoded XMLDATA as received.
					params = StringUtils.Base64ToString(params, true);
					Map paramMap = new HashMap();
					StringUtils.parseMessage(params, paramMap);

					// The path name must be a fully qualified class name with a public no-arg
					// constructor; Class.forName throws otherwise, which ends in the 500 handler.
					Class clazz = Class.forName(pathName);
					try {
						ServiceProxy biService = (ServiceProxy) clazz
								.newInstance();
						returnXml = biService.executeService(paramMap);
					} catch (ClassCastException ex) {
						// Fallback for classes that do not implement ServiceProxy but still
						// declare a public executeService(Map) returning a String. It calls the
						// method by reflection on a second, fresh instance.
						returnXml = (String) clazz.getMethod("executeService",
								new Class[] { Map.class }).invoke(
								clazz.newInstance(), new Object[] { paramMap });
					}

					returnXml = StringUtils.StringToBase64(returnXml, true);
				} else {
					// The forwarded request sends PATHNAME instead of SERVICEID, so the receiving
					// server gets the class path directly.
					service = new PostMethod(url);
					service.addRequestHeader("Connection", "close");
					service.addParameter("USERID", userId);
					service.addParameter("PATHNAME", pathName);
					service.addParameter("XMLDATA", params);

					// Only statuses of 500 and above count as failures; a 404, for example, still
					// returns its body as the reply.
					if (client.executeMethod(service) >= HttpStatus.SC_INTERNAL_SERVER_ERROR) {
						throw new IOException(service.getStatusLine().toString());
					}
					returnXml = service.getResponseBodyAsString();

					service.releaseConnection();
				}
			} else {
				// Non-executable services answer with their configured URL, Base64-encoded the
				// same way as a local result.
				returnXml = siDomain.readServiceInfoURL(serviceId);
				returnXml = StringUtils.StringToBase64(returnXml, true);
			}

			res.setContentType("text/xml");
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(res
					.getOutputStream(), "GBK"));
			writer.print(returnXml);
			writer.flush();
			writer.close();
		} catch (Exception ex) {
			returnXml = "";
			log.setLevel(Constant.log_level_error);
			log.setContent("Client::serviceId==" + serviceId + " - params=="
					+ params + " - Exception==" + ex.getMessage());
			try {
				// A failed log write is only printed, so it cannot hide the original exception or
				// stop the 500 status.
				logHelp.writeLog(Constant.clientTag, log);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
			res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			// Releases the forwarding connection on exception paths too, for example when
			// executeMethod or the body read throws.
			if (service != null) {
				service.releaseConnection();
			}
		}
	}

	private boolean isSameServer(String servletPath1, String servletPath2) {
		int idx = servletPath1.indexOf("/", 8);
		String path1 = null;
		String path2 = null;

		if (idx != -1) {
			path1 = servletPath1.substring(0, idx);
		}

		idx = servletPath2.indexOf("/", 8);
		if (idx != -1) {
			path2 = servletPath2.substring(0, idx);
		}

		if (path1 != null && path2 != null && path1.equals(path2)) {
			return true;
		}
		return false;
	}

	/**
	 * GET requests take exactly the POST path, including reading XMLDATA from the query string.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Static helper that returns the service's configured URL under the single key "url"; the
	 * value is null if the lookup returns null.
	 */
	public static Map readServiceURL(String serviceId) throws Exception {
		ServiceInfoDomain siDomain = new ServiceInfoDomain();
		String url = siDomain.readServiceInfoURL(serviceId);

		Map map = new HashMap();
		map.put("url", url);

		return map;
	}
}
