/*
 * Holds string constants for person depletion: the type key, five depletion-type codes, the flag
 * key and its two values, Normal and PersonDepletion.
 */
package cn.com.telnovex.e5s.constant;

public final class YanglConstant {

	public static String PersonDepletionType = "PersonDepletionType";
	
	public static String Out_JYLX     = "Out";
	public static String Interrupt_JYLX     = "Interrupt";
	public static String Retire_JYLX     = "Retire";
	public static String Death_JYLX     = "Death";
	public static String GoAbroad_JYLX  = "GoAbroad";
	public static String PersonDepletionFlag = "PersonDepletionFlag";
	public static String Normal = "Normal";
	public static String PersonDepletion = "PersonDepletion";
}
