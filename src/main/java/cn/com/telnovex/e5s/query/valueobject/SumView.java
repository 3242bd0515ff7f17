/*
 * Serializable class with no fields or methods.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class SumView implements Serializable{

}
