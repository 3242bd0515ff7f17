/*
 * Turns a text component's string into PDF content-stream operators, with an optional underline or
 * surrounding box on each line. The setters only record flags, widths, colour and angle.
 * writeStream then calls the parent's writer for colour, font and spacing state, and
 * writeTextString for the position, one text-show per line, ET and the stroke paths. Underline and
 * box paths are collected in their own strings during the line loop and appended after the text
 * object closes.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.util.PdfTextFactory;

public class PdfText extends PdfTextComponent {
	/**
	 * The -1 widths are markers meaning each line's measured string width is used instead of a
	 * fixed width.
	 */
	public PdfText() {
		withUnderLine = false;
		underLineWidth = -1;
		cirRectWidth = -1;
		rotateAngle = 0;
		cirRectString = null;
		underLineString = null;
	}

	/**
	 * 
	 * 功能 : 加一个圈住字符串的矩形框
	 * 
	 * @param x
	 *            double 矩形框距原点的横坐标
	 * @param y
	 *            double 矩形框距原点的纵坐标
	 * @param w
	 *            double 矩形框的长
	 * @param h
	 *            double 矩形框的高
	 */
	private void createCirRectangle(double x, double y, double w, double h) {
		// Appends a PDF rectangle path (re) and s, which closes and strokes it with the stroke
		// colour and width prefixed in writeTextString.
		cirRectString += x + " " + y + " " + w + " " + h + " re\n";
		cirRectString += "s\n";
	}

	/**
	 * 
	 * 功能 : 加一条直线
	 * 
	 * @param x1
	 *            double 起点横坐标
	 * @param y1
	 *            double 起点纵坐标
	 * @param x2
	 *            double 终点横坐标
	 * @param y2
	 *            double 终点纵坐标
	 */
	private void createUnderLine(double x1, double y1, double x2, double y2) {
		// Moves to the start point (m), draws a line to the end point (l) and strokes it (s).
		underLineString += x1 + " " + y1 + " m\n";
		underLineString += x2 + " " + y2 + " l\n";
		underLineString += "s\n";
	}

	/**
	 * 
	 * 功能 : 设置字符串加圈
	 * 
	 */
	public void setCirRectangle() {
		withCirRectangle = true;
	}

	/**
	 * 
	 * 功能 : 设置字符串加圈
	 * 
	 * @param rectWidth
	 *            int 圈的宽度
	 */
	public void setCirRectangle(int rectWidth) {
		withCirRectangle = true;
		cirRectWidth = rectWidth;
	}

	/**
	 * 
	 * 功能 : 设置加圈的颜色
	 * 
	 * @param color
	 *            Color 颜色
	 */
	public void setCirRectangle(Color color) {
		withCirRectangle = true;
		// The box colour is stored in the same underlineColor array the underline uses, so
		// underline and box always share one stroke colour.
		setUnderLineColor(color);
	}

	/**
	 * 
	 * 功能 : 给字符串加圈
	 * 
	 * @param color
	 *            Color 圈的颜色
	 * @param rectWidth
	 *            int 圈的宽度
	 */
	public void setCirRectangle(Color color, int rectWidth) {
		withCirRectangle = true;
		setUnderLineColor(color);
		setCirRectangle(rectWidth);
	}

	/**
	 * 
	 * 功能 : 设置字符串的放置角度
	 * 
	 * @param angle
	 *            int 角度
	 */
	public void setRotateAngle(int angle) {
		rotateAngle = angle;
	}

	/**
	 * 
	 * 功能 : 给字符串加下划线
	 * 
	 */
	public void setUnderLine() {
		withUnderLine = true;
	}

	/**
	 * 
	 * 功能 : 给字符串加下划线
	 * 
	 * @param linewidth
	 *            int 下划线宽度
	 */
	public void setUnderLine(int linewidth) {
		withUnderLine = true;
		underLineWidth = linewidth;
	}

	/**
	 * 
	 * 功能 : 设置字符串加划线颜色
	 * 
	 * @param color
	 *            Color 颜色
	 */
	public void setUnderLine(Color color) {
		withUnderLine = true;
		setUnderLineColor(color);
	}

	/**
	 * 
	 * 功能 : 给字符串加划线
	 * 
	 * @param color
	 *            Color 颜色
	 * @param linewidth
	 *            int 直线宽度
	 */
	public void setUnderLine(Color color, int linewidth) {
		// withUnderLine is set by the delegated setUnderLine(int).
		setUnderLineColor(color);
		setUnderLine(linewidth);
	}

	// 写字符串
	public void writeStream(PdfGraphics bodyGraph) {
		// A non-blank content is left as it is and nothing is appended; contentText is cleared at
		// the end, so a blank string yields empty content.
		if (content != null && !content.trim().equals("")) {
			return;
		}
		contentText = PdfTextFactory.trimEndSpace(contentText);
		if (!contentText.equals("")) {
			super.writeStream(bodyGraph);
			writeTextString();
		} else {
			content = "";
		}
		contentText = "";
	}

	private void writeTextString() {
		boolean lastRow = false;
		int orgin_x = 0;
		int orgin_y = 0;
		int pdf_x = (int) x;
		int pdf_y = (int) y;
		if (rotateAngle != 0) {
			// Cosine and sine are truncated to six decimals, so 90 degrees gives cos 0.0 rather
			// than a tiny remainder, and the matrix becomes "0.0 1.0 -1.0 0.0 x y Tm", a rotation
			// about the text origin.
			double angle = rotateAngle * Math.PI / 180;
			int dCos = (int) (Math.cos(angle) * 1000000);
			int dSin = (int) (Math.sin(angle) * 1000000);
			double Cos = (double) dCos / (double) 1000000;
			double Sin = (double) dSin / (double) 1000000;
			double Sin_f = 0 - Sin;
			String cos = Double.toString(Cos);
			String sin = Double.toString(Sin);
			String sin_f = Double.toString(Sin_f);
			content += cos + " " + sin + " " + sin_f + " " + cos + " "
					+ Integer.toString(pdf_x) + " " + Integer.toString(pdf_y)
					+ " Tm\n";
		} else {
			// The orgin offsets are zero, so Td moves to (x, y) truncated to ints.
			content += String
					.valueOf(pdf_x - orgin_x)
					+ " "
					+ String
							.valueOf(pdf_y - orgin_y) + " Td\n";
		}
		// The stroke colour falls back to the text colour while underlineColor[0] holds the -1
		// unset marker, and the line width is fixed at 3.
		if ((withUnderLine) && (underLineString == null)) {
			underLineString = "";
			if (underlineColor[0] == -1) {
				underLineString += textColor[0] + " " + textColor[1] + " "
						+ textColor[2] + " RG\n";
			} else {
				underLineString += underlineColor[0] + " " + underlineColor[1]
						+ " " + underlineColor[2] + " RG\n";
			}
			underLineString += "3 w\n";
		}
		if ((withCirRectangle) && (cirRectString == null)) {
			cirRectString = "";
			if (underlineColor[0] == -1) {
				cirRectString += textColor[0] + " " + textColor[1] + " "
						+ textColor[2] + " RG\n";
			} else {
				cirRectString += underlineColor[0] + " " + underlineColor[1]
						+ " " + underlineColor[2] + " RG\n";
			}
			cirRectString += "3 w\n";
		}
		int newline_location = 0;
		int last_location = 0;
		String row = "";
		while (!lastRow) {
			last_location = newline_location;
			newline_location = contentText.indexOf("\n", last_location);
			if (newline_location == -1) {
				newline_location = contentText.length();
			}
			row = contentText.substring(last_location, newline_location);
			if (withUnderLine) {
				if (underLineWidth == -1) {
					// The line sits fontSize/3 below the baseline (integer division, so fontSize
					// 12 gives 4). It runs from 2 units left of x to 4 units past the row's
					// measured width, or past underLineWidth when that is set.
					createUnderLine(pdf_x - 2, pdf_y - fontSize / 3,
							PdfTextFactory.getStringWidth(row, fontName,
									fontType, fontSize)
									+ pdf_x + 4, pdf_y - fontSize / 3);
				} else {
					createUnderLine(pdf_x - 2, pdf_y - fontSize / 3,
							pdf_x + underLineWidth + 4,
							pdf_y - fontSize / 3);
				}
			}
			if (withCirRectangle) {
				if (cirRectWidth == -1) {
					// The box height is fontSize plus twice fontSize/3, so fontSize 12 gives 12 +
					// 8 = 20, starting 4 below the baseline so it encloses the glyphs.
					createCirRectangle(pdf_x - 2, pdf_y - fontSize / 3,
							PdfTextFactory.getStringWidth(row, fontName,
									fontType, fontSize)
									+ 4, fontSize + (fontSize / 3) * 2);

				} else {
					createCirRectangle(pdf_x - 2, pdf_y - fontSize / 3,
							cirRectWidth + 4, fontSize + (fontSize / 3)
									* 2);
				}
			}
			if (newline_location == contentText.length()) {
				lastRow = true;
				content += PdfTextFactory.TjString(row);
			} else {
				content += PdfTextFactory.TjString(row);
				// Each further line moves down by rowWidth plus fontSize (the default rowWidth 2
				// with fontSize 12 moves 14). pdf_y follows so the next line's decorations line
				// up, and +1 skips the newline character.
				content += "0 " + (-getRowWidth() - fontSize) + " TD\n";
				newline_location += 1;
				pdf_y -= getRowWidth() + fontSize;
			}
			rowNum++;
			row = null;
		}
		// The paths are appended after ET because PDF path operators are not allowed inside a text
		// object.
		content += "ET\n";
		if (withUnderLine) {
			content += underLineString;
		}
		if (withCirRectangle) {
			content += cirRectString;
		}
	}

	private boolean withCirRectangle = false;

	private double underLineWidth;

	private double cirRectWidth;

	private int rotateAngle;

	/**
	 * 记录下划线的配置
	 */
	private boolean withUnderLine;

	/**
	 * Built once in writeTextString; null means the colour and width prefix has not been written
	 * yet.
	 */
	private String underLineString;

	private String cirRectString;
}
