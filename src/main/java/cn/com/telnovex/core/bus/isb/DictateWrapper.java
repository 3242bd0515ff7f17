/*
 * Serializable envelope that names a Dictate class and carries its parameters and its target IP
 * addresses. executeDictate creates and runs that class by reflection only when the local host is
 * one of the targets.
 */
package cn.com.telnovex.core.bus.isb;

import java.io.Serializable;
import java.util.ArrayList;

public class DictateWrapper implements Serializable 
{
	/**
	 * An empty list means every host runs the dictate; see executeDictate.
	 */
	private ArrayList destinationIP = new ArrayList();

	private String dictateClassName = "";
	/**
	 * Stays null unless it is set, and is passed to addParameter as it is.
	 */
	private ArrayList parameters = null;

	public String getDictateClassName() {
		return dictateClassName; 
	}

	public ArrayList getParameters()
	{
		return parameters; 
	}
	public ArrayList getDestinationIP() {
		return this.destinationIP;
	}
	public void setDictateClassName(String value) {
		this.dictateClassName = value;
	}
	public void setParameters(ArrayList value) { 
		this.parameters = value; 
	}
	public void setDestinationIP(ArrayList value) {
		this.destinationIP = value;
	}

	public void executeDictate(String localIP) throws Exception
	{
		// Runs when no destination is listed or when localIP is in the list; otherwise it returns
		// without doing anything.
		if ((this.destinationIP.isEmpty()) || (this.destinationIP.contains(localIP)))
		{
			Class cls = Class.forName(this.dictateClassName);
			// The named class needs a public no-argument constructor and must implement Dictate,
			// or the cast throws ClassCastException.
			Dictate dictate = (Dictate)cls.newInstance();
			dictate.addParameter(this.parameters);
			dictate.execute();
		}
	}
}
