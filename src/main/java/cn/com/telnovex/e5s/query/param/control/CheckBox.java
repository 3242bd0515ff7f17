/*
 * Renders a group of checkboxes, one per code entry, plus a hidden field that holds the group's
 * comma-joined value. Entries come from the code table named by the parameter's code type when
 * has-code is "1", and otherwise from name/value pairs in its input attribute. A box is
 * pre-checked when the current parameter value lists its code. When that value is empty, a box is
 * also pre-checked if its entry is flagged checked, and the flagged codes become the hidden value.
 * Each box's onclick calls fieldCheckGroup with the property name prefix of this position.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.Collection;
import java.util.Iterator;

public class CheckBox  extends InputControl{


	public CheckBox(ParameterOfInDef inParam,String bufferValue) {
		super(inParam,bufferValue);
	}
	

	public String getInputHtml(int index) {
		StringBuffer results=new StringBuffer();
		String properyNamePrefix=getPropertyNamePrefix(index);
		String valueOld=inParam.getValue()==null?null:inParam.getValue().trim();
		String valueNew="";
		// A value of just two single quotes counts as no value, so the entries' own checked flags
		// decide the defaults.
		if(valueOld==null||valueOld.equals("''")){
			valueOld="";
		}
		Collection codeList=null;
		if(inParam.getHasCode().equals("1")){
			codeList=getQueryCodeTable(inParam.getCodeType().trim());
		}else{
			 codeList=getQueryCodeTable(inParam.getInputAttr(),"name","value");
		}
		
		Iterator it=codeList.iterator();
		int ii=0;
		while(it.hasNext()){
			QueryCodeObject code=(QueryCodeObject)it.next();
			String value=code.getDm();//得到代码值
			String name=code.getDmzw_mc();//得到代码中文释义
			boolean checked=code.isChecked();//得到勾选标记			
			// Names and ids carry the running position ii, e.g. the third entry gets the control
			// name plus ".2" and the control id plus "_2".
			results.append("<input type=\"checkbox\" ").append("name=\"").append(this.getCtrlName())
				.append(".").append(ii).append("\" ").append("id=\"").append(this.getCtrlId())
				.append("_").append(ii).append("\" ").append("value=\"").append(value).append("\" ")
				.append("onclick=\"fieldCheckGroup(',','").append(properyNamePrefix).append("')\"");
			//查询条件是否是这个值
			if(containsCode(valueOld,value)){
				results.append(" checked ");
			}
			//判断是不是必输项，是动态生成的：如果是，则需要加上tag判断
			if(inParam.getIsNeed().equals("1")){
				results.append(" validatefunc=\"validateNotNull(e)\" ");
				results.append(" validateName=\"").append(this.getCtrlName()).append("\" ");
			}
			//加上选中的代码转换时的值
			if(valueOld.equals("")&&checked){
				results.append(" checked ");
				valueNew+=value+',';
			}		
			results.append(">").append(name).append("\n");					
			ii++;
		}
		//去掉末尾的','
		if(valueNew.length()>0){
			valueNew=valueNew.substring(0,valueNew.length()-1);
		}else{
			valueNew=InputPerform.replaceall(valueOld,"'","");
		}
		//增加一个隐藏域，用来放全部查询类型的属性值
		results.append("<input type=\"hidden\" name=\"").append(this.getCtrlName()).append("\"").
			append(" value=\""+escapeAttr(valueNew)+"\">").append("\n");
		return results.toString();
	}

	/**
	 * Tells whether the comma separated list, with any single quotes removed, holds the code as a whole item.
	 */
	private static boolean containsCode(String list,String code){
		// E.g. the list 'A', 'B' splits into "A" and " B", and trimming lets " B" match B.
		String[] parts=InputPerform.replaceall(list,"'","").split(",");
		for(int i=0;i<parts.length;i++){
			if(parts[i].trim().equals(code)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Escapes the five characters that would break a quoted attribute, e.g. a"b becomes a&quot;b;
	 * null is returned as is.
	 */
	private static String escapeAttr(String s){
		if(s==null){
			return s;
		}
		StringBuffer sb=new StringBuffer(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
