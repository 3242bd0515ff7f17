/*
 * Builds an Ext.form.NumberField from TextField's properties plus number limits, precision and
 * messages.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class NumberField extends TextField {
	/**
	 * Calls getproperties (lowercase), which starts from the inherited getProperties output and
	 * adds the number options.
	 */
	public String getConfig(Parameters p) {
		return "new Ext.form.NumberField({" +
		getproperties(p) +
		"}) ";
	}

	protected String getproperties(Parameters p) {
		NumberFieldParams bp = (NumberFieldParams)p;

		StringBuffer sb = new StringBuffer();

		sb.append(super.getProperties(p));


		// allowDecimals is always written, as true or false.
		if(!bp.isAllowDecimals())
			sb.append(",allowDecimals:").append(bp.isAllowDecimals());
		else
			sb.append(",allowDecimals:true");

		//设置小数保留几位
		if(bp.getDecimalPrecision()!=2){
			sb.append(",decimalPrecision:'").append(bp.getDecimalPrecision()).append("'");
		}
		if(bp.getDecimalSeparator()!=null){
			sb.append(",decimalSeparator:'").append(bp.getDecimalSeparator()).append("'");
		}
		if(bp.getMaxText()!=null){
			sb.append(",maxText:'").append(bp.getMaxText()).append("'");
		}
		if(bp.getMaxValue()!=null){
			// The Double limits are also written as quoted strings; for example, 10.0 gives
			// maxValue:'10.0'.
			sb.append(",maxValue:'").append(bp.getMaxValue()).append("'");
		}
		
		if(bp.getMinText()!=null){
			sb.append(",minText:'").append(bp.getMinText()).append("'");
		}
		if(bp.getMinValue()!=null){
			sb.append(",minValue:'").append(bp.getMinValue()).append("'");
		}
		if(bp.getNanText()!=null){
			sb.append(",nanText:'").append(bp.getNanText()).append("'");
		}

		// textRight is written only when true.
		if(bp.isTextRight()){
			sb.append(",textRight:").append(bp.isTextRight()).append("");
		}

		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}

}
