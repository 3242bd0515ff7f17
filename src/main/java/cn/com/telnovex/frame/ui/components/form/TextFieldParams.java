/*
 * Lists the text-field settings that TextField turns into options; strings left null and lengths
 * left 0 are omitted from the output, except vtype, which is written as null.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface TextFieldParams extends FieldParams { 

	public boolean isAllowBlank();

	public String getBlankText();
	
	public String getEmptyText(); 
 
	public String getMaskRe(); 
	
	public int getMaxLength(); 
	
	public String getMaxLengthText(); 
	
	public int getMinLength(); 
	
	public String getMinLengthText();
	
	public String getRegex(); 
	
	public String getRegexText(); 
	
	public boolean isSelectOnFocus(); 
	
	public String getValidator(); 
	
	public String getVtype(); 
	
	public String getVtypeText();  
}
