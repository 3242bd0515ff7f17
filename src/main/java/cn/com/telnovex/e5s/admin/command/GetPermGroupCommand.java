/*
 * Flattens a list of permission groups into one display list of permissions, with the group name
 * set only on each group's first permission. execute has an empty body, so the conversion happens
 * only when processGroup is called; test builds sample groups that can be fed to it.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.valueobject.PermGroupView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.CommandBase;

import java.util.ArrayList;

public class GetPermGroupCommand extends CommandBase {
  public GetPermGroupCommand() {
  }


  public void execute() throws GeneralException {
  }


  /**
   *将权限分组的信息列表转换将页面可以直接显示的权限列表
   * 将各个权限分组信息合并到一个arraylist中
   * 在要显示的分组的第一个权限中设置分组名称，其它权限中的分组名称为空
   * @param permGroups ArrayList 权限分组信息列表
   */
  public ArrayList processGroup(ArrayList permGroups) {
    // Permissions are appended group by group, each in its own list order; an empty group list
    // gives an empty result, and a group with no permissions adds nothing and sets no name.
    ArrayList permissions = new ArrayList();
    for (int i = 0; i < permGroups.size(); i++) {
      PermGroupView group = (PermGroupView) permGroups.get(i);
      ArrayList temp2 = group.getPermViewList();
      for (int j = 0; j < temp2.size(); j++) {
        PermissionView perm = (PermissionView) temp2.get(j);
        // Only the first permission of a group gets the group name here, and the others are left
        // as they are. The objects are changed in place and then added, so the input groups see
        // the new names too. For example, A with p1, p2 and B with p3 gives [p1(A), p2, p3(B)].
        if (j == 0) {
          perm.setPermGroup(group.getPermGroupName());
        }
        permissions.add(perm);
      }
    }
    return permissions;
  }

  public ArrayList test() {
    // Builds four groups (j = 1..4), each with six permissions (i = 1..6). The ids join the two
    // counters, so group 2, permission 3 gets id "23" and name "perm23".
    ArrayList permGroups = new ArrayList();
    for (int j = 1; j < 5; j++) {
      PermGroupView permGroup = new PermGroupView();
      permGroup.setPermGroupDesc("Group descr" + j);
      permGroup.setPermGroupName("Group" + j);
      for (int i = 1; i < 7; i++) {
        PermissionView permView = new PermissionView();
        permView.setPermId(j + "" + i);
        permView.setPermName("perm" + j + i);
        permView.setPermDesc("perm descr" + j + i);
        permGroup.addPermission(permView);
      }
      permGroups.add(permGroup);
    }
    return permGroups;
  }

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询权限分组";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
