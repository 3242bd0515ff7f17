/*
 * Pairs an application's default user, held in the inherited name, with the list of users that may
 * act for that application; toString prints that name as the default user.
 */
package cn.com.telnovex.portal.sso2.server.bean;

import java.util.ArrayList;

public class ApplicationUsersBean extends ApplicationUserBean {
    /**
     * 应用用户用户列表,ApplicationUserBean将作为用户集合的默认值，即默认值中的内容也必须包含在用户集合中。
     */
    ArrayList users;    

    public ApplicationUsersBean() {
        super();
    }

    public ApplicationUsersBean(String appId, String appName, String defaultUser, ArrayList users) {
        super(appId, appName, defaultUser);
        // Stores the caller's list reference, so later changes to that list show through getUsers.
        this.users = users;
    }

    public ArrayList getUsers() {
        return users;
    }

    /**
     * @param users The users to set.
     */
    public void setUsers(ArrayList users) {
        this.users = users;
    }
    public String toString() {
        return "app id=" + getAppId()
        +",app name=" + getAppName() 
        +",default user=" + getName()
        +",users=" + getUsers();
    }
}
