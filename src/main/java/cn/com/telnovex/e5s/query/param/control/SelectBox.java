/*
 * Renders one query parameter as an HTML select list whose options come from the code table for
 * the parameter's code type, fetched through getQueryCodeTable. getInputHtml writes three things
 * in order: a script block from getCodeJavascript that holds the same code table as a JavaScript
 * array, then the select tag, then the options from getSelectOptions. Display settings such as
 * isshort, isall, hasselect and subobject are read from getInputAttribute on every call. When
 * subobject is set, the select's onchange calls fillSub with a lower-level control's name and
 * array variable, so selects can be chained so that one refills another.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.Collection;
import java.util.Iterator;

/**
 * @class 标识参数中的下拉选择框对象
 *
 */
public class SelectBox extends InputControl {

    /**
     * 构造函数
     * @param inParam ParameterOfInDef 输入参数的定义对象
     * @param bufferValue String 从临时表取回的值
     */
    public SelectBox(ParameterOfInDef inParam, String bufferValue) {
        super(inParam, bufferValue);
    }


    /**
     * 获取参数输入的html代码
     * @param index int 参数在整个输入组件中的顺序索引，以0为基数
     * @return String
     */
    public String getInputHtml(int index) {
        StringBuffer results = new StringBuffer();
        String subobject = (String)this.getInputAttribute().get("subobject");
        // The array script is written before the select tag, and its variable name comes from
        // getControlId of this control's own index.
        results.append(this.getCodeJavascript(String.valueOf(index)));
        results.append("<select name=\"").append(this.getCtrlName()).append("\" ");
        if(subobject != null && !subobject.equals("")){
            // Brackets are removed before parsing, so "[3]" and "3" both give 3, which becomes
            // index "2" below. Text that is not a whole number after stripping and trimming makes
            // Integer.parseInt throw NumberFormatException.
            if(subobject.startsWith("[") && subobject.endsWith("]")){
                subobject = subobject.substring(1, subobject.length()-1);
            }
            // 配置中的下级控件序号从1开始，控件索引从0开始
            int subindex = Integer.parseInt(subobject.trim());
            subobject = String.valueOf(subindex-1);
            // getControlId on the lower control's index gives the variable name this class uses
            // for a control's code array, so fillSub receives that control's array along with the
            // chosen value.
            results.append(" onchange=\"fillSub('")
                    .append(this.getControlName(subobject))
                    .append("', this.value, ")
                    .append(this.getControlId(subobject)).append(");\" ");
        }
        // Only parameters whose isNeed is "1" get the not-null validation hook and the fieldname
        // attribute that carries the parameter name.
        if (inParam.getIsNeed().equals("1")) {
            results.append(" fieldname=\"")
                   .append(inParam.getParameterName())
                   .append("\" ");
            results.append(" validatefunc=\"validateNotNull(e)\" ");
        }
        results.append(">").append("\n");

        results.append(this.getSelectOptions());

        results.append("</select>").append("\n");

        return results.toString();
    }


    /**
     * 从设计器的属性中取得代码表的值，
     * 如果用到多级联动则使用javascript对象设定。
     * @return String
     */
    private String getCodeJavascript(String index){
        StringBuffer results = new StringBuffer();

        // An isshort value of exactly "true" switches labels to getZwjc. Any other value,
        // including null, uses getDmzw_mc, which is the same rule getSelectOptions applies to
        // option text.
        String isshort = (String)this.getInputAttribute().get("isshort");

        results.append(
            "<script type=\"text/javascript\" language=\"javascript\">"
            ).append("\n")
        .append("var ").append(this.getControlId(index)).append("=[")
        .append("\n");

        Collection codeList = this.getQueryCodeTable( inParam.getCodeType() );
        Iterator it = codeList.iterator();
        QueryCodeObject code;
        int ii=0;
        while(it.hasNext()){
            code = (QueryCodeObject)it.next();
            // Each row is a five-element string array holding the code, label, sjdm, fjxx and cc.
            // Every field except the code passes through escapenl.
            results.append("\t[\"").append(code.getDm()).append("\", \"");
            if(isshort != null && isshort.equals("true"))
                results.append(escapenl(code.getZwjc()));
            else
                results.append(escapenl(code.getDmzw_mc()));

            results.append("\", ")
                   .append("\"").append(escapenl(code.getSjdm())).append("\", ")
                   .append("\"").append(escapenl(code.getFjxx())).append("\", ")
                   .append("\"").append(escapenl(code.getCc())).append("\"]");
            // The post-increment compares each row's zero-based position with size-1, so only the
            // last row has no trailing comma. With three codes, positions 0 and 1 get commas and
            // position 2 does not; an empty table gives an empty array.
            if(ii++ < codeList.size() -1) results.append(",");
            results.append("\n");
        }
        results.append("];\n");

        results.append("</script>").append("\n");
        return results.toString();
    }

    /**
     * 输出各个下拉选择项
     */
    private String getSelectOptions(){
        StringBuffer results = new StringBuffer();
        String isshort = (String)this.getInputAttribute().get("isshort");
        String isall = (String)this.getInputAttribute().get("isall");
        String hasselect = (String)this.getInputAttribute().get("hasselect");
        String filter = (String)this.getInputAttribute().get("filter");
        String arithmetic = (String)this.getInputAttribute().get("arithmetic");

        // The "全部" option with an empty value is on by default. Only an isall value other than
        // null, empty or "true" leaves it out.
        if(isall == null || "".equals(isall) || isall.equals("true")){
            results.append("<option value=\"\">99-全部</option>").append("\n");
        }

        // The "00" prompt option appears only when hasselect is exactly "true". If isall is also
        // on, it follows the "全部" option.
        if(hasselect != null && hasselect.equals("true")){
            results.append("<option value=\"00\">00-请选择...</option>").append("\n");
        }

        Collection codeList = null;
        // The code type must be non-null here because it is trimmed before lookup, whereas
        // getCodeJavascript passes it untrimmed.
        String dmlx = inParam.getCodeType().trim();
        codeList = this.getQueryCodeTable(dmlx);

        Iterator it = codeList.iterator();
        QueryCodeObject code;
        int ii=0;


        while(it.hasNext()){
            code = (QueryCodeObject)it.next();
            results.append("<option value=\"").append(code.getDm()).append("\"");
            // An option is marked selected only when its code equals inParam.getValue() exactly. A
            // null value selects none, and a code listed twice would be marked twice.
            if(code.getDm().equals(inParam.getValue())){
                results.append(" selected");
            }
            results.append(">");
            // Option text is the code, a hyphen and the label, so code "01" with label "A" shows
            // "01-A". Unlike the script array, the label here does not go through escapenl.
            results.append(code.getDm()).append("-");
            if(isshort != null && isshort.equals("true"))
                results.append(code.getZwjc());
            else
                results.append(code.getDmzw_mc());
            results.append("</option>").append("\n");

        }

        return results.toString();
    }
}
