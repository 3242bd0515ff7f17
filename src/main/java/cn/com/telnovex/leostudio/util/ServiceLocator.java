/*
 * Finds EJB homes through one default InitialContext and caches them, and turns EJB handles into
 * strings and back. getInstance builds the singleton once; each home lookup checks a synchronized
 * map keyed either by JNDI name or by home interface Class, looks up and narrows on a miss, then
 * stores the result. getId serialises a bean's handle into a string that getService later
 * deserialises to reach the same bean again.
 */
package cn.com.telnovex.leostudio.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ServiceLocator {
	private Map ejbHomes;

	private static ServiceLocator me = null;

	private InitialContext context = null;

	private ServiceLocator() throws Exception {
		try {
			context = new InitialContext();
			ejbHomes = Collections.synchronizedMap(new HashMap());
		} catch (NamingException ne) {
			throw new Exception("ServiceLocator:Failed to create InitialContext!", ne);
		}
	}

	/**
	 * The instance is never rebuilt once created; if the first construction throws, me stays null
	 * and the next call tries again.
	 */
	public static synchronized ServiceLocator getInstance() throws Exception {
		if (me == null)
			me = new ServiceLocator();
		return me;
	}

	public EJBObject getService(String id) throws Exception {
		if (id == null)
			throw new Exception("ServiceLocator:EJB handler is null!");
		try {
			// ISO-8859-1 maps each byte to one char and back, so a string from getId decodes to
			// exactly the bytes that were written.
			byte[] bytes = new String(id).getBytes("ISO-8859-1");
			InputStream io = new ByteArrayInputStream(bytes);
			ObjectInputStream os = new ObjectInputStream(io);
			Handle handle = (Handle) os.readObject();
			return handle.getEJBObject();
		} catch (Exception ex) {
			throw new Exception("ServiceLocator:Failed to get service from handler!", ex);
		}
	}

	/**
	 * 将 EJB 对象的句柄序列化为字符串
	 * 
	 * @param session
	 *            SESSION BEAN
	 * @throws Exception
	 * @return 序列化后的句柄字符串
	 */
	protected String getId(EJBObject session) throws Exception {
		try {
			Handle handle = session.getHandle();
			ByteArrayOutputStream fo = new ByteArrayOutputStream();
			ObjectOutputStream so = new ObjectOutputStream(fo);
			so.writeObject(handle);
			so.flush();
			so.close();
			// Uses the same one-byte-per-char charset as getService, so the serialised bytes
			// survive the trip through a String.
			return new String(fo.toByteArray(), "ISO-8859-1");
		} catch (RemoteException ex) {
			throw new Exception("ServiceLocator:Failed to get ejb handle", ex);
		} catch (IOException ex) {
			throw new Exception("ServiceLocator:Failed to get ejb handle", ex);
		}
	}

	public EJBLocalHome getLocalHome(String name, Class homeClass)
			throws Exception {
		EJBLocalHome ejbHome = null;
		// Name keys and Class keys share this map, so a home cached under a JNDI name is kept
		// apart from one cached under its interface class.
		ejbHome = (EJBLocalHome) ejbHomes.get(name);
		try {
			if (ejbHome == null) {
				// Only a miss reaches the naming service; two threads missing at once may each
				// look up, and the later put replaces the earlier one.
				Object objref = context.lookup(name);
				ejbHome = (EJBLocalHome) PortableRemoteObject.narrow(objref,
						homeClass);
				ejbHomes.put(name, ejbHome);
			}
			return ejbHome;
		} catch (NamingException ex) {
			throw new Exception("ServiceLocator:Failed to get ejb local home for " + name
					+ "!", ex);
		}
	}

	/**
	 * 按类名查找本地 EJBHOME, 结果按类缓存
	 * 
	 * @param homeClass
	 *            HOME 接口类
	 * @return EJBLocalHome
	 */
	public EJBLocalHome getLocalHome(Class homeClass) throws Exception {
		EJBLocalHome ejbHome = null;
		ejbHome = (EJBLocalHome) ejbHomes.get(homeClass);
		try {
			if (ejbHome == null) {
				// The lookup name is the fully qualified interface name, so the home must be bound
				// under exactly that name.
				Object obj = context.lookup(homeClass.getName());
				ejbHome = (EJBLocalHome) PortableRemoteObject.narrow(obj, homeClass);
				ejbHomes.put(homeClass, ejbHome);
			}
			return ejbHome;
		} catch (Exception e) {
			// Any failure here, including a failed cast after narrowing, is rewrapped; the
			// name-based local variant rewraps only naming errors.
			throw new Exception("ServiceLocator:Failed to get local home from class "
					+ homeClass.getName() + " failed!", e);
		}
	}

	/**
	 * 按 JNDI 名称查找 EJBHOME, 结果按名称缓存
	 * 
	 * @param name
	 *            JNDI 名称
	 * @param homeClass
	 *            HOME 接口类
	 * @return EJBHome
	 */
	public EJBHome getHome(String name, Class homeClass) throws Exception {
		EJBHome ejbHome = null;
		ejbHome = (EJBHome) ejbHomes.get(name);
		try {
			if (ejbHome == null) {
				Object objref = context.lookup(name);
				ejbHome = (EJBHome) PortableRemoteObject.narrow(objref,
						homeClass);
				ejbHomes.put(name, ejbHome);
			}
			return ejbHome;
		} catch (Exception ex) {
			throw new Exception("ServiceLocator:Failed to find ejb home for " + name + " !",
					ex);
		}
	}

	/**
	 * 按类名查找 EJBHOME, 结果按类缓存
	 * 
	 * @param homeClass
	 *            HOME 接口类
	 * @return EJBHome
	 */
	public EJBHome getHome(Class homeClass) throws Exception {
		EJBHome ejbHome = null;
		ejbHome = (EJBHome) ejbHomes.get(homeClass);
		try {
			if (ejbHome == null) {
				ejbHome = (EJBHome) PortableRemoteObject.narrow(context
						.lookup(homeClass.getName()), homeClass);
				ejbHomes.put(homeClass, ejbHome);
			}
			return ejbHome;
		} catch (Exception e) {
			throw new Exception("Failed to get home from class " + homeClass.getName()
					+ " failed!", e);
		}
	}

}
