/*
 * Local view of the id-generating session bean, exposing both the single-id and the
 * consecutive-list forms of getId to callers in the same container.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;

import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * 
 * <p>Interface Name:IDFactoryLocal</p>
 * <p Description:jbmpID生成 ejb local </p>
 * @see cn.com.telnovex.frame.busirealization.facade.IDFactoryBean
 */
public interface IDFactoryLocal extends EJBLocalObject {
    public String getId(String seqName, String dm_swjg)
            throws GeneralException;

    /**
     * Returns cnt consecutive ids that share one prefix and suffix.
     */
    public ArrayList getId(String seqName, String dm_swjg, int cnt)
            throws GeneralException;
}
