/*
 * Integer keys for setting options on text, drawing, image and table objects, grouped by hundreds.
 * Text keys use 100 to 115, graphics keys 200 to 222, image keys 301 to 310 and table keys 400 to
 * 410. The ranges do not overlap, so a key's value alone shows which object family it belongs to.
 */
package raldatix.PDF;

/**
 * Every member is a static final int with no state or behavior. A new key should take the next
 * free value inside its group's range so that the groups stay apart and no two keys share a value.
 */
public class PdfGraphicsPublic{
	// PdfTextObject
	// 设定字体颜色
	public static final int T_LINECOLOR =100;
	// 字体下划线宽度
	public static final int T_UNDERLINEWIDTH =101;
	// 设置字体属性
	public static final int T_RENDERINGMODE =102;
	// 字体矩形边框宽度
	public static final int T_CIRRECTANGLEWIDTH =103;
	// 字体矩形边框高度
	public static final int T_CIRRECTANGLEHEIGHT =104;
	// 字体矩形边框类型
	public static final int T_CIRRECTANGLEMODE =105;
	// 超级连接的连接类型
	public static final int T_LINKOBJECT =106;
	// 用于链接到网站的情况
	public static final int T_LINKWEBSITE =107;
	// 用于链接到另一个PDF文档，或者当前文档的另一段
	public static final int T_LINKPATHNAME =108;
	// 用于链接到当前文档的某一页
	public static final int T_LINKPAGENUM =109;
	// 字体旋转角度
	public static final int T_ROTATIONANGLE =110;
	// 字号大小
	public static final int T_CHARSIZE =111;
	// 是否设置下划线
	public static final int T_UNDERLINE =112;
	// 是否设置矩形边框
	public static final int T_CIRRECTANGLE =113;
	// 是否设置链接
	public static final int T_LINK =114;
	// 是否设置字体属性
	public static final int T_RENDERING =115;

	// PdfGraphicsObject
	// 设置封闭图形边框的颜色
	public static final int G_STROKECOLOR =200;
	// 设置封闭图形填充的颜色
	public static final int G_FILLCOLOR =201;
	// 设置线端类型
	public static final int G_CAPSTYLEMODE =202;
	// 设置线的黑色长度
	public static final int G_DASHBLACK =203;
	// 设置线的空格长度
	public static final int G_DASHWHITE =204;
	// 设置dash属性的基本单位
	public static final int G_DASHUNIT =205;
	// 设置箭头夹角
	public static final int G_ARROWANGLE =206;
	// 设置箭头形式
	public static final int G_ARROWMODE =207;
	// 设置箭头高度
	public static final int G_ARROWHEIGHT =208;
	// 设置线交接类型
	public static final int G_LINEJOINMODE =209;

	// 填充
	public static final int G_RECTANGLEFILL =210;
	// 仅画边框
	public static final int G_RECTANGLESTROKE =211;
	// 填充并画边框
	public static final int G_RECTANGLEFILLSTROKE =212;
	/**
	 * Keys 213 to 215 repeat the fill, stroke, fill-and-stroke order of 210 to 212 for circles.
	 */
	public static final int G_CIRCLEFILL =213;
	public static final int G_CIRCLESTROKE =214;
	public static final int G_CIRCLEFILLSTROKE =215;
	/**
	 * Keys 216 to 218 use the same fill, stroke, fill-and-stroke order for bezier curves.
	 */
	public static final int G_BEZIERFILL =216;
	public static final int G_BEZIERSTROKE =217;
	public static final int G_BEZIERFILLSTROKE =218;
	/**
	 * Keys 219 to 221 use the same order for the scallop shape, finishing the shape keys.
	 */
	public static final int G_SCALLOPFILL =219;
	public static final int G_SCALLOPSTROKE =220;
	public static final int G_SCALLOPFILLSTROKE =221;
	/**
	 * Key for a width setting, which closes the graphics range at 222, right after the shape keys.
	 */
	public static final int G_WIDTH =222;

	//PdfImageObject
	// 用以设定是否超级连接
	public static final int I_LINKOBJECT =301;
	// 用以链接到另一个PDF文档，或者当前文档的另一段
	public static final int I_LINKPATHNAME =302;
	// 用以链接到当前文档的某一页
	public static final int I_LINKPAGENUM =303;
	// 用以设定彩色图像或灰度图像的压缩算法
	public static final int I_COMPRESSVALUE1 =304;
	// 用以黑白图像的压缩算法
	public static final int I_COMPRESSVALUE2 =305;
	// 用以设定黑白图像的位数
	public static final int I_BITVALUE =306;
	// 用以确定彩色/灰度显示
	public static final int I_COLORSPACE =307;
	// 用以设定超级连接链接到某一页、另一PDF文档或者当前文档某一段超级连接类型
	public static final int I_LINK =308;
	// 压缩相关
	public static final int I_COMPRESS =309;
	// 位数相关
	public static final int I_BITS =310;
 
	// PdfTableObject
	// 表格列数
	public static final int COLUMNNUM =400;
	// 表格行数
	public static final int ROWNUM =401;
	// 表格起始点X坐标
	public static final int GRIDORAGINX =402;
	// 表格起始点Y坐标
	public static final int GRIDORAGINY =403;
	// 表格宽度
	public static final int GRIDWIDTH =404;
	// 表格高度
	public static final int GRIDHEIGHT =405;
	// 设置表格边框类型
	public static final int FRAMEMODE =406;
	// 设置表格内列线类型
	public static final int COLLINEMODE =407;
	// 设置表格内行线类型
	public static final int ROWLINEMODE =408;
	// 设置内列线宽度
	public static final int COLLINEWIDTH =409;
	// 设置内行线宽度
	public static final int ROWLINEHEIGHT =410;
}
