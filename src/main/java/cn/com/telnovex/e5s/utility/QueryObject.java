/*
 * Builds SQL WHERE fragments from field, operator and value. getSql renders one object as " AND
 * (field op literal)", formatting the literal by type, and returns "" when the value is null,
 * empty or "#". The static getSql joins the fragments of an array, and getWhere turns such a
 * string into a WHERE clause by replacing its leading AND.
 */
package cn.com.telnovex.e5s.utility;

import java.io.Serializable;

public class QueryObject implements Serializable{
    private static final String OPERATOR_DEFAULT = "=";
    
    /**
     * type selects the rendering: a quoted string (0 and 5), a LIKE pattern with "%" on both sides
     * (1), before (2) or after (3), or an unquoted number (4).
     */
    public static final int TYPE_DEFAULT = 0 ;
    public static final int TYPE_LIKE_ALL = 1;
    public static final int TYPE_LIKE_LEFT = 2;
    public static final int TYPE_LIKE_RIGHT = 3;
    public static final int TYPE_NUMBER = 4;
    public static final int TYPE_STRING = 5;
    
    private String field = null;
    private String operator = OPERATOR_DEFAULT;
    private String value = "";
    private int type = TYPE_DEFAULT;   
  
    /**
     * Unlike the field initializer, this leaves value null, so getSql returns "" until a value is
     * set.
     */
    public QueryObject(){
        this.field = null;
        this.operator = OPERATOR_DEFAULT;
        this.value = null;
        this.type = TYPE_DEFAULT;
    }
    
    public QueryObject(String field,String operator,String value,int type){
        this.field = field;
        this.operator = operator;
		this.value = value;
        this.type = type;
    }
    
    public QueryObject(String field,String value){
        this(field,OPERATOR_DEFAULT,value,TYPE_DEFAULT); 
    }
    
    public QueryObject(String field,String operator,String value){
        this(field,operator,value,TYPE_STRING);
    }
    
    /**
     * Accepts only types 1, 2, 3 and 5; 0, 4 or any other type throws IllegalArgumentException
     * after the fields are set.
     */
    public QueryObject(String field,String value,int type){
        this(field,OPERATOR_DEFAULT,value,type); 
		if (!(type == TYPE_LIKE_ALL || type == TYPE_LIKE_LEFT || type == TYPE_LIKE_RIGHT || 
		    type == TYPE_STRING)){
            throw new IllegalArgumentException(" unknow type " + type);
        }
    }
    
    public String getSql(){
    	// "#" counts as no value, like null or empty, so such objects add nothing.
    	if ( value==null || value.equals("") || value.equals("#") ) {
			return "";
		}
		
        if (field==null || field.equals("")) {
            throw new IllegalArgumentException("the field is null.");
        }
        
        // A blank operator becomes "=" and is stored back in the object.
        if (operator == null || operator.equals("")) {
            operator = OPERATOR_DEFAULT;
        }
        StringBuffer tempValue = new StringBuffer();
	    switch(type){
            case TYPE_DEFAULT:
			case TYPE_STRING:
				// Single quotes are doubled, so O'Brien is rendered as 'O''Brien'.
				tempValue.append("'").append(quoteLiteral(value)).append("'");
				break;
            case TYPE_LIKE_ALL:
                tempValue.append("'%").append(quoteLiteral(value)).append("%'");
                break;
            // The BigDecimal only checks the value: non-numeric text throws NumberFormatException,
            // and valid text is emitted trimmed and unquoted.
            case TYPE_NUMBER:
                new java.math.BigDecimal(value.trim());
                tempValue.append(value.trim());
                break;
            case TYPE_LIKE_LEFT:
                tempValue.append("'%").append(quoteLiteral(value)).append("'"); 
                break;
            case TYPE_LIKE_RIGHT:
                tempValue.append("'").append(quoteLiteral(value)).append("%'");
                break;
            default:
                throw new IllegalArgumentException("illegal type:" + type);
        }
        StringBuffer buffer = new StringBuffer();
        // Field NAME, operator like, value Li and TYPE_LIKE_RIGHT give " AND (NAME like 'Li%')".
        buffer.append(" AND (").append(field).append(" ").append(operator).append(" ")
            .append(tempValue.toString()).append(")");
        return buffer.toString();
    }

    private static String quoteLiteral(String s) {
        return s.replace("'", "''");
    }

    public String getField() {
        return field;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public String getValue() {
        return value;
    }
    
    public int getType() {
        return type;
    }

    public void setField(String field) {
        this.field = field;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Null entries are skipped, so an array of nulls yields "".
     */
    public static String getSql(QueryObject[] queryObject){
        if (queryObject == null){
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i =  0; i < queryObject.length;i++){
            if (queryObject[i]!=null)
                buffer.append(queryObject[i].getSql());
        }
        return buffer.toString();
    }
    
    /**
     * Input shorter than five characters gives "". A leading " AND " or "AND " in any case is cut
     * at index 4, so " AND (X = 1)" becomes " WHERE  (X = 1)". Other input gets "WHERE " with no
     * leading space.
     */
    public static String getWhere(String condition){
        if (condition == null || condition.length() < 5){
            return "";
        }
        String sub = condition.substring(0,5);
        if (sub.equalsIgnoreCase(" AND ") || sub.substring(0,4).equalsIgnoreCase("AND ")){
            return " WHERE " + condition.substring(4);
        }else{
            return "WHERE " + condition;
        }
    }
    
    /**
     * Prints the result for an array of two nulls, which is "".
     */
    public static void main(String args[]){
        QueryObject[] queryObject = new QueryObject[2];
        IBusinessAdapter.print(getSql(queryObject));
    }
}
