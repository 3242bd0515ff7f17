/*
 * Declares how local clients create roles, from six values or from a RoleView, and how they find
 * roles by key, name, type or creator.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RoleView;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RoleHome extends EJBLocalHome {
  public Role create(
      String roleId, //角色编号
      String roleName, //角色名称
      String roleDesc, //角色的描述
      String roleType, //角色的类型
      String creator, //角色的创建者
      String isDelFlag //角色的删除标志
      )
      throws RemoteException, CreateException;
  public Role create(RoleView roleView) throws RemoteException, CreateException;
  public Role findByPrimaryKey(String key) throws RemoteException, FinderException;
  public Role findByRoleName(String roleName) throws RemoteException, FinderException;
  public Role findByRoleType(String roleType) throws RemoteException, FinderException;
  /**
   * Returns a collection, since several roles may share a creator, while the name and type finders
   * return a single role.
   */
  public Collection findByCreator(String creator) throws RemoteException, FinderException;
}
