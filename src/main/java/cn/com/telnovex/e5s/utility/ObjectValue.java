/*
 * A Serializable value object whose isValid check accepts everything by returning without
 * throwing.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;

import java.io.Serializable;


public  class ObjectValue implements Serializable {
    public ObjectValue() {
    }

   
    public void isValid() throws GeneralException{
        return;
    }
}
