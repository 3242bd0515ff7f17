package raldatix.PDF.component;

import cn.com.telnovex.frame.utility.TranslateCharSet;

import java.awt.Color;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.util.PdfTextFactory;

/**
 * Holds text attributes and writes the PDF text-state prefix. Subclasses add positioning, the
 * shown strings, and the closing ET.
 */
public class PdfTextComponent extends PdfComponent {
	protected double[] textColor;

	/**
	 * 字型
	 */
	protected String fontName;

	protected int fontType;

	protected int fontSize;

	protected int rowWidth;

	protected int rowNum;

	public static final int DEFAULT_ROW_WIDTH = 2;

	public PdfTextComponent() {
		textColor = new double[3];
		for (int i = 0; i < 3; i++) {
			textColor[i] = 0;
		}
		x = y = 0;
		fontName = PdfFontPublic.defaultFont;
		fontType = 0;
		fontSize = 5;
		renderingMode = FILLTEXT;
		charSpace = 0;
		wordSpace = 0;
		// This is the Tz percentage, so 100 means no horizontal stretching.
		horizontalScale = 100;
		// rowWidth is the extra gap added to fontSize between rows. It is not a line width.
		rowWidth = DEFAULT_ROW_WIDTH;
		rowNum = 0;
		contentText = "";
		textDecoration = NONE;
		// A value of -1 means no underline color is set. Only the first entry is checked, and the
		// text color is used instead.
		underlineColor = new double[3];
		for (int i = 0; i < 3; i++) {
			underlineColor[i] = -1;
		}
		heightIsDynamic = false;
	}

	/**
	 * 向字串尾部追加字符
	 * 
	 * @param text
	 *            String
	 */
	public void appendText(String text) {
		contentText += text;
	}

	/**
	 * 得到字符间距
	 * 
	 * @return int
	 */
	public int getCharSpace() {
		return charSpace;
	}

	/**
	 * 得到字型
	 * 
	 * @return String
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * 得到字体大小
	 * 
	 * @return int
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * 得到字型
	 * 
	 * @return int
	 */
	public int getFontType() {
		return fontType;
	}

	/**
	 * 得到水平缩放比例
	 * 
	 * @return int
	 */
	public int getHorizontalScale() {
		return horizontalScale;
	}

	/**
	 * 得到渲染方式
	 * 
	 * @return int
	 */
	public int getRenderingMode() {
		return renderingMode;
	}

	/**
	 * 得到行数
	 * 
	 * @return int
	 */
	public int getRowNum() {
		return rowNum;
	}

	/**
	 * 得到行宽
	 * 
	 * @return int
	 */
	public int getRowWidth() {
		return rowWidth;
	}

	/**
	 * 得到字串
	 * 
	 * @return String
	 */
	public String getText() {
		return contentText;
	}

	/**
	 * 得到文本的装饰名
	 * 
	 * @return int
	 */
	public int getTextDecoration() {
		return textDecoration;
	}

	/**
	 * 得到下划线颜色
	 * 
	 * @return double[]
	 */
	public double[] getUnderLineColor() {
		// This returns the live array, so changes made by the caller alter the stored color.
		return underlineColor;
	}

	/**
	 * 得到单词间距
	 * 
	 * @return int
	 */
	public int getWordSpace() {
		return wordSpace;
	}

	/**
	 * 判断字体大小是否内部决定
	 * 
	 * @return boolean
	 */
	public boolean isDynamicHeight() {
		return heightIsDynamic;
	}

	/**
	 * 设置字型
	 * 
	 * @param basefont
	 *            String
	 */
	public void setBasefont(String basefont) {
		// Choosing a font by name alone resets the font type to 0.
		fontName = PdfFontPublic.getRightFontName(basefont);
		fontType = 0;
	}

	/**
	 * 设置字型,字体类型
	 * 
	 * @param basefont
	 *            String
	 * @param fontType
	 *            int
	 */
	public void setBasefont(String basefont, int fontType) {
		fontName = PdfFontPublic.getRightFontName(basefont);
		this.fontType = fontType;
	}

	/**
	 * 设置字符间距
	 * 
	 * @param i
	 *            int
	 */
	public void setCharSpace(int i) {
		charSpace = i;
	}

	/**
	 * 设置字体大小是否内部决定
	 * 
	 * @param flag
	 *            boolean
	 */
	public void setDynamicHeight(boolean flag) {
		heightIsDynamic = flag;
	}

	/**
	 * 设置完整字型说明（字型,字体类型,字体大小）
	 * 
	 * @param baseFont
	 *            String
	 * @param fontType
	 *            int
	 * @param fontSize
	 *            int
	 */
	public void setFont(String baseFont, int fontType, int fontSize) {
		setBasefont(baseFont, fontType);
		setFontSize(fontSize);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param i
	 *            int
	 */
	public void setFontSize(int i) {
		fontSize = i;
	}

	/**
	 * 设置水平缩放比例
	 * 
	 * @param i
	 *            int
	 */
	public void setHorizontalScale(int i) {
		horizontalScale = i;
	}

	/**
	 * 设置渲染方式
	 * 
	 * @param i
	 *            int
	 */
	public void setRenderingMode(int i) {
		renderingMode = i;
	}

	/**
	 * 设置行数
	 * 
	 * @param i
	 *            int
	 */
	public void setRowNum(int i) {
		rowNum = i;
	}

	/**
	 * 设置行宽
	 * 
	 * @param i
	 *            int
	 */
	public void setRowWidth(int i) {
		rowWidth = i;
	}

	/**
	 * 设置文本字符串
	 * 
	 * @param s
	 *            String
	 */
	public void setText(String s) {
		try {
			contentText = TranslateCharSet.TranslateToString(s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 设置颜色
	 * 
	 * @param colorR
	 *            double
	 * @param colorG
	 *            double
	 * @param colorB
	 *            double
	 */
	private void setTextColor(double colorR, double colorG, double colorB) {
		textColor[0] = colorR;
		textColor[1] = colorG;
		textColor[2] = colorB;
	}

	/**
	 * 设置颜色
	 * 
	 * @param colorR
	 *            float
	 * @param colorG
	 *            float
	 * @param colorB
	 *            float
	 */
	public void setTextColor(float colorR, float colorG, float colorB) {
		setTextColor((double) colorR, (double) colorG, (double) colorB);
	}

	/**
	 * 设置颜色
	 * 
	 * @param colorR
	 *            int
	 * @param colorG
	 *            int
	 * @param colorB
	 *            int
	 */
	public void setTextColor(int colorR, int colorG, int colorB) {
		// Integer components are scaled to the 0-1 range that PDF color operators expect. For
		// example, 255, 128, 0 becomes 1.0, about 0.502, 0.0.
		setTextColor((double) colorR / 255, (double) colorG / 255,
				(double) colorB / 255);
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 *            Color
	 */
	public void setTextColor(Color color) {
		// Color components are ints, so this goes through the /255 overload.
		setTextColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * 设置文本之装饰
	 * 
	 * @param decoration
	 *            int
	 */
	public void setTextDecoration(int decoration) {
		// Only NONE (1) through BLINK (5) are stored. Any other value is ignored and the old
		// decoration stays.
		if (decoration >= NONE && decoration <= 5) {

			textDecoration = decoration;
		} else {
			return;
		}
	}

	/**
	 * 设置下划线颜色
	 * 
	 * @param colorR
	 *            double
	 * @param colorG
	 *            double
	 * @param colorB
	 *            double
	 */
	private void setUnderLineColor(double colorR, double colorG, double colorB) {
		underlineColor[0] = colorR;
		underlineColor[1] = colorG;
		underlineColor[2] = colorB;
	}

	/**
	 * 
	 * 功能 : 设置加划线的颜色
	 * 
	 * @param colorR
	 *            float 红r
	 * @param colorG
	 *            float 绿g
	 * @param colorB
	 *            float 蓝b
	 */
	public void setUnderLineColor(float colorR, float colorG, float colorB) {
		setUnderLineColor((double) colorR, (double) colorG, (double) colorB);
	}

	/**
	 * 设置下划线颜色
	 * 
	 * @param colorR
	 *            int
	 * @param colorG
	 *            int
	 * @param colorB
	 *            int
	 */
	public void setUnderLineColor(int colorR, int colorG, int colorB) {
		setUnderLineColor((double) colorR / 255, (double) colorG / 255,
				(double) colorB / 255);
	}

	/**
	 * 
	 * 功能 : 设置下划线的颜色
	 * 
	 * @param color
	 *            Color 颜色
	 */
	public void setUnderLineColor(Color color) {
		setUnderLineColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * 设置单词间距
	 * 
	 * @param i
	 *            int
	 */
	public void setWordSpace(int i) {
		wordSpace = i;
	}

	/**
	 * 写入文本对象
	 * 
	 * @param bodyGraph
	 *            PdfGraphics
	 */
	public void writeStream(PdfGraphics bodyGraph) {
		// Text that is null or empty after trimming its end writes nothing and leaves content as
		// "".
		if (contentText == null
				|| PdfTextFactory.trimEndSpace(contentText).equals("")) {
			this.content = "";
		} else {
			super.writeStream(bodyGraph);
			writeTextBasic();
		}
	}

	/**
	 * 写信息
	 */
	protected void writeTextBasic() {
		// The fill color is set before BT so it applies to the glyphs. This opens a text object
		// and leaves it open for the subclass to close.
		content += (textColor[0] + " " + textColor[1] + " " + textColor[2] + " rg\n");
		content += "BT \n";
		content += "/F"
				+ PdfFontPublic.getFontID(fontName, fontType)
				+ " "
				+ fontSize + " Tf\n";
		content += (charSpace + " Tc\n");
		content += (wordSpace + " Tw\n");
		content += (horizontalScale + " Tz\n");
		content += (renderingMode + " Tr\n");
	}

	public static int vOffset = 3;

	/**
	 * 渲染方式变量，表明字形使用的绘制类型
	 */
	public static final int FILLTEXT = 0; // 填充文本（默认）

	public static final int STROKETEXT = 1; // 绘制文本轮廓

	public static final int FILLSTROKETEXT = 2; // 填充然后绘制文本轮廓(边框)

	private int renderingMode;

	/**
	 * 文本装饰设置
	 */
	public static final int NONE = 1; // no underlining

	public static final int UNDERLINE = 2; // underline

	public static final int OVERLINE = 3; // overline

	public static final int LINE_THROUGH = 4; // through text

	public static final int BLINK = 5; // blinking

	/**
	 * 文本的装饰名，用于绘制各种特殊显示的文本,取值见上面
	 */
	private int textDecoration;

	/**
	 * 下划线颜色,取值为-1表示不使用
	 */
	protected double[] underlineColor;

	private int charSpace;

	private int wordSpace;

	private int horizontalScale;

	protected String contentText;

	private boolean heightIsDynamic;
}
