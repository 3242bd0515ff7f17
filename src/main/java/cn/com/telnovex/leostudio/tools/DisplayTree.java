/*
 * Mutable holder for one menu row rendered by DisplayForm: nesting level, name, display rows and
 * service id. DisplayForm reuses a single instance, overwriting it before each template merge.
 */
package cn.com.telnovex.leostudio.tools;

import java.util.Collection;

public class DisplayTree {
    private int level;
    private String name;
    private Collection data;
    private String serviceId;
	public void setLevel(int level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setData(Collection data) {
		this.data = data;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public int getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	
	public Collection getData() {
		return data;
	}
	public String getServiceId() {
		return serviceId;
	}
    
}
