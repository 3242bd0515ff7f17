/*
 * Maps a user to a query-scope code. User level "4" is checked first and wins; otherwise
 * ID_SWJGLEVEL picks the code, and "03" is split further by user level. Any combination that
 * matches nothing returns the empty string.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.telnovex.frame.valueobject.UserView;

/**
 *根据用户判断查询业务的查询权限
 */
public class GetQueryTypeCon {
    public static String getQueryType(UserView user){
       String queryType ="";
        if("4".equals(user.getUserLevel())){//超级用户
            queryType="zhyw";
        }else if("01".equals(user.getID_SWJGLEVEL())){
            queryType="sjyw";//省局
        }else  if("02".equals(user.getID_SWJGLEVEL())){
             queryType="xqjyw";//地市级
        }else if("03".equals(user.getID_SWJGLEVEL())){
            // Levels "2" and "3" both give "swsyw"; any other level under "03" leaves the empty
            // string.
            if("2".equals(user.getUserLevel())){
              queryType="swsyw";//税务所级查询
            }else if("1".equals(user.getUserLevel())){
               queryType="sgyyw";//稽查/税管员级
            }else if("3".equals(user.getUserLevel())){
                queryType="swsyw";//县级用户
            }
        }
          return  queryType;
    }
}
