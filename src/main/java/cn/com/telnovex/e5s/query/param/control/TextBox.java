/*
 * Renders one query parameter as a single-line HTML text input. Size, maxlength and readonly come
 * from getInputAttribute, and the current value comes from the parameter definition after HTML
 * escaping by encodeAttrValue.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

/**
 * @class 标识参数中的输入框
 *
 */
public class TextBox extends InputControl {

    /**
     * 构造函数
     * @param inParam ParameterOfInDef 输入参数的定义对象
     * @param bufferValue String 从临时表取回的值
     */
    public TextBox(ParameterOfInDef inParam, String bufferValue) {
        super(inParam, bufferValue);
    }

    /**
     * 获取参数输入的html代码
     * @param index int 参数在整个输入组件中的顺序索引，以0为基数
     * @return String
     */
    public String getInputHtml(int index) {
        StringBuffer results = new StringBuffer();

        String size = (String) this.getInputAttribute().get("size");
        String maxlength = (String) this.getInputAttribute().get("maxlength");
        String readonly = (String) this.getInputAttribute().get("readonly");

        results.append("<input type=\"text\"  name=\"").append(getCtrlName()).append("\"");
        // A readonly value of "true" is written as disabled, and browsers do not submit a disabled
        // field with its form, so this parameter's value is left out of the request.
        if (readonly != null && readonly.equals("true")) {
            results.append(" disabled=\"true\" ");
        }
        // Size and maxlength are copied into the tag as given; neither is checked for being a
        // number.
        if (size != null && !size.equals("")) {
            results.append(" size=\"").append(size).append("\" ");
        }
        if (maxlength != null && !maxlength.equals("")) {
            results.append(" maxlength=\"").append(maxlength).append("\" ");
        }

        // Only isNeed "1" adds the not-null validation hook.
        if (inParam.getIsNeed().equals("1")) {
            results.append(" validatefunc=\"validateNotNull(e)\" ");
        }
        // 参数类型4为日期，失去焦点时校验日期格式
        if("4".equals(inParam.getParameterType())){
           results.append(" OnBlur=\"CheckDate(this)\" ");
        }
        results.append(" fieldname=\"")
               .append(inParam.getParameterName())
               .append("\" ");

        results.append(" value=\"")
               .append(encodeAttrValue(inParam.getValue()))
               .append("\">");

        return results.toString();
    }

    /**
     * 对属性值中的html特殊字符进行转义
     * @param value String 原始值
     * @return String
     */
    private static String encodeAttrValue(String value) {
        // A null value comes back as null, and StringBuffer.append writes that as the four
        // characters "null" into the attribute.
        if (value == null) {
            return null;
        }
        // Each of the five characters & < > " ' becomes its entity and every other character is
        // copied, so a"b<c becomes a&quot;b&lt;c. The buffer starts at the input length and grows
        // as entities are added.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each character is handled on its own, so an "&" already in the input is escaped
            // again; "&lt;" becomes "&amp;lt;".
            switch (c) {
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
