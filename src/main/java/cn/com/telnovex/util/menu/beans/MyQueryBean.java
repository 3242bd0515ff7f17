package cn.com.telnovex.util.menu.beans;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.menu.factory.MenuFactory;
import cn.com.telnovex.util.menu.factory.MyQueryFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * @class name：MyQueryBean.java
 * @describe 功能：我的查询功能
 */
public class MyQueryBean  {

    private String         pCZYDM   = "";
    private boolean        reLoad   = false;
    private UserView userView;

    /**
     * 取MyQueryBean实例
     *
     * @param request 参数
     */
    public static MyQueryBean getInstance(HttpServletRequest request){
    	return new MyQueryBean(request);
    }
    
    private MyQueryBean(HttpServletRequest request) {
        super();
        try {
            this.userView = (UserView)ContextHelper.getUserView(request);
          
            if (userView != null) {
                setPCZYDM(userView.getUserid());
            } else {
                setReLoad(true);
            }
        } catch (Exception e) {
            setReLoad(true);
        }
    }

    /**
     * 功能描述:查询某个目录下的文件夹
     *
     * @param pCZYDM
     * @param pFJFLBM
     * @param pQRYMODULE
     * @param pISLEAF
     * @return String
     *
     */
    public String qryMyQueryMenuFloder(String pCZYDM, String pFJFLBM, String pQRYMODULE,String pISLEAF) {
    	MyQueryFactory menuFactory =new MyQueryFactory(userView);
        return menuFactory.qryMyQueryMenuFloder(pCZYDM, pFJFLBM, pQRYMODULE,pISLEAF);
    }

   

	 /**
     * 功能描述:查询所有文件夹记录,重建打开、移动到选项的文件夹树,根结点默认值为'ROOT'
     * @param pCZYDM
     * @param pISLEAF
     * @param pQRYMODULE
     * @return String
     *
     */
    public String qryMyQueryMenuFloderTree(String pCZYDM, String pISLEAF, String pQRYMODULE) {
        if (pCZYDM == null) {
            pCZYDM = getPCZYDM();
        }
        MyQueryFactory menuFactory =new MyQueryFactory(userView);
        return menuFactory.qryMyQueryMenuFloderTree(pCZYDM, pISLEAF, pQRYMODULE);
    }
    
    /**
     * 功能描述:查询所有功能记录
     * @param FJ_ID
     * @return String
     *
     */
    public String qryMyQueryMenuFunctionTree(String FJ_ID) {
        MenuFactory menuFactory =new MenuFactory(userView);
        return menuFactory.qryMenuFunctionTree(FJ_ID);
    }    

    /**
     * 功能描述:查询所有文件夹记录,重建打开、移动到选项的文件夹树,根结点默认值为'ROOT'
     * @param pCZYDM
     * @param pISLEAF
     * @param pQRYMODULE
     * @return String
     *
     */
    public String qryMyQueryMenuFloderTreeForSc(String pCZYDM, String pISLEAF, String pQRYMODULE) {
        if (pCZYDM == null) {
            pCZYDM = getPCZYDM();
        }
        MyQueryFactory menuFactory =new MyQueryFactory(userView);
        return menuFactory.qryMyQueryMenuFloderTreeForSc(pCZYDM, pISLEAF, pQRYMODULE);
    }
    
    
    /**
     * 功能描述:查询我的查询菜单列表信息
     *
     * @param pCZYDM
     * @param pQRYMODULE
     * @return String
     *
     */
    public String qryMyQueryMenuTree(String pCZYDM, String pQRYMODULE){
    	if (pCZYDM == null) {
            pCZYDM = getPCZYDM();
        }
    	MyQueryFactory menuFactory =new MyQueryFactory(userView);
        return menuFactory.qryMyQueryMenuTree(pCZYDM, pQRYMODULE);
    	
    }
    
    
    /**
     * 功能描述:增加文件夹的树
     *
     * @param pCZYDM
     * @param pISLEAF
     * @param pFJFLBM -父分类编码
     * @param pFLMC -分类名称
     * @param pURL -执行URL
     * @param pQRYMODULE -查询模块信息
     * @return int
     *
     */
    public int addMyQueryMenuFloder(String pCZYDM, String pISLEAF,String pFJFLBM, String pFLMC,String pURL,String pQRYMODULE){
    	MyQueryFactory menuFactory =new MyQueryFactory(userView);
    	return menuFactory.addMyQueryMenuFloder(pCZYDM, pISLEAF, pFJFLBM, pFLMC,pURL,pQRYMODULE);
    }
    
    /**
     * 功能描述:查询功能
     *
     * @param pCZYDM
     * @param pFJFLBM
     * @param pQRYMODULE
     * @param pISLEAF
     * @return String
     *
     */
    public String qryMyQueryMenuFunction(String pCZYDM, String pFJFLBM, String pQRYMODULE,String pISLEAF) {
    	MyQueryFactory menuFactory =new MyQueryFactory(userView);
        return menuFactory.qryMyQueryMenuFunction(pCZYDM, pFJFLBM, pQRYMODULE,pISLEAF);
    }

    


    /**
     * 功能描述: 取操作员代码
     *
     * @return String
     */
    public String getPCZYDM() {
        return pCZYDM;
    }

    /**
     * 功能描述: 置操作员代码
     *
     * @param pczydm 参数
     */
    public void setPCZYDM(String pczydm) {
        pCZYDM = pczydm;
    }

    /**
     * 功能描述: 判断是否重新加载权限信息
     *
     * @return boolean
     */
    public boolean isReLoad() {
        return reLoad;
    }

    /**
     * 功能描述: 设置为重新加载权限信息
     *
     * @param reLoad 参数
     */
    public void setReLoad(boolean reLoad) {
        this.reLoad = reLoad;
    }

    /**
     * 功能描述:取操作员IDP代码
     *
     * @return String
     */
    public String getPersonId() {
        return userView.getPersonId();
    }

    /**
     * 功能描述:取操作员姓名
     *
     * @return String
     */
    public String getUserName() {
        return userView.getUserFullName();
    }
  
}
