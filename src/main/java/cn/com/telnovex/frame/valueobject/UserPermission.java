/*
 * Permission checks and permission-data lookups keyed by a location string, plus a
 * getPermissionData form that takes no location.
 */
package cn.com.telnovex.frame.valueobject;

import java.util.ArrayList;

public interface UserPermission {
    public boolean hasPermission(String location);
    public boolean hasCheckPermission(String location);
    public ArrayList getPermissionData(String location);
    public void startPermission(String location);
    public ArrayList getPermissionData();
}
