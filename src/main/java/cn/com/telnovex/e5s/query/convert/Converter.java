package cn.com.telnovex.e5s.query.convert;

/*
 * 类型转换器
 * @see cn.com.telnovex.e5s.query.convert.NumberConverter
 * @see cn.com.telnovex.e5s.query.convert.CodeConverter
 */

public interface Converter {

	/**
	 * 初始化转换
	 * @param format 格式 数字类型：支持
	 *            java.text.DecimalFormat 表达式 代码：如果是代码项，为代码类型，否则为""
	 */
	public void initial(String format);

    /*
     * 数据转换
     * @param indata 输入数据
     * @return Object 输出数据
     */
	public Object convert(Object indata);

}
