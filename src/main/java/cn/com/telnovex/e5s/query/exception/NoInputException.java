/*
 * Signals a query with no conditions entered, using key error.query.parameter.none and a fixed
 * prompt message.
 */
package cn.com.telnovex.e5s.query.exception;

import cn.com.telnovex.e5s.exception.GeneralException;

public class NoInputException extends GeneralException {

  public NoInputException() {
    super("error.query.parameter.none", "请输入查询条件！", "", "");
  }
}
