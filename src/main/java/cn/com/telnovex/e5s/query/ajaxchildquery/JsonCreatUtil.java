/*
 * Builds JSON object text by appending name and value pairs, each followed by a comma; commit then
 * replaces the last comma with the closing brace. Add members first and commit once. A nested
 * object must be committed before addObject copies its text.
 */
package cn.com.telnovex.e5s.query.ajaxchildquery;

/**
 * Builds a JSON object string step by step.
 */
public class JsonCreatUtil {
	
	private StringBuffer jsonObject = new StringBuffer();
	
	public JsonCreatUtil(){
		this.jsonObject.append("{");
	}
	
	public void addAttribute(String attributeName, String attributeValue) {
		// Only the value is escaped; the name is written as given.
		this.jsonObject.append("\"" + attributeName + "\"" + ":");
		this.jsonObject.append("\"" + escape(attributeValue) + "\"" + ",");
	}
	
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so a"b becomes a\"b; null stays null
		// and appends as null inside the quotes.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public void addObject(String objectName, JsonCreatUtil objectValue) {
		this.jsonObject.append("\"" + objectName + "\"" + ":");
		this.jsonObject.append(objectValue.toString());
		this.jsonObject.append(",");
	}
	// replaces the trailing comma with the closing brace
	public void commit(){
		// With no members there is no comma, so lastIndexOf gives -1 and deleteCharAt throws.
		int lastIndex = this.jsonObject.lastIndexOf(",");
		this.jsonObject.deleteCharAt(lastIndex);
		this.jsonObject.append("}");
	}
	
	public void reSetJson(){
		this.jsonObject = new StringBuffer("{");
	}
	
	@Override
	public String toString(){
		String result = null;
		result = this.jsonObject.toString();
		return result;
	}
	/**
	 * Builds {"tester":{"name":"tester","age":"23"}} without printing it.
	 */
	public static void main(String args[]){
		JsonCreatUtil json = new JsonCreatUtil();
		JsonCreatUtil childJson = new JsonCreatUtil();
		childJson.addAttribute("name", "tester");
		childJson.addAttribute("age", "23");
		childJson.commit();
		json.addObject("tester", childJson);
		json.commit();
	}
}
