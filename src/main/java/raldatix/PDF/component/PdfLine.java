/*
 * Builds the PDF content-stream text for one straight line with an optional dash pattern and
 * optional arrowheads at either end, appending everything to the inherited content string. Callers
 * set the endpoints, arrow mode, arrow size, dash type and colour first, then call writeStream,
 * which writes at most once. It emits the dash setting, the line path, a reset to solid, a fill
 * colour for the filled arrow modes and finally the arrowheads from createArrow. Both arrow
 * builders classify the line as vertical, horizontal, y-decreasing or y-increasing, and place two
 * wing points around the tip before stroking or filling them.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

/**
 * 矢印つきの線を表す。<br>
 *
 * 使用方法は、PdfGraphicsのdrawLine等と同じ。<br>
 * 単一の矢印もサポート。<br>
 */
public class PdfLine extends PdfShape {

    /**
     * Odd values name unfilled arrowheads at (x1, y1), at (x2, y2) or at both; createArrow treats
     * the even values 2, 4 and 6, which have no constant, as the filled versions of the same
     * three.
     */
    public static final int ARROWNONE = 0;
    public static final int ARROWLEFT = 1;
    public static final int ARROWRIGHT = 3;
    public static final int ARROWBOTH = 5;

    /**
     * Set by setArrowMode without a range check; 0 draws no arrow, and values outside 1–6 reach
     * createArrow but add nothing there.
     */
    private int arrowMode;

    public static final int NOBONE = 0;
    public static final int ISBONE = 1;

    // 矢印のサイズと角度
    private double arrowAngle = 30 / 180.0 * Math.PI;
    /**
     * Wing size in user units. In the vertical and horizontal cases each wing sits this far to
     * either side of the line; in the slanted cases the wing length is arrowHeight /
     * sin(arrowAngle), which is 10 with the defaults 5 and 30 degrees.
     */
    private int arrowHeight = 5;

    // 線の座標
    private double x1;
    private double y1;
    private double x2;
    private double y2;

    // 線の種類
    private int dashType;

    /**
     * 標準コンストラクタ。<br>
     */
    public PdfLine() {
        // Starts with no arrow, a solid line and both endpoints at the origin, so setLine is
        // needed before writeStream for a line of any length.
        arrowMode = ARROWNONE;
        x1 = x2 = y1 = y2 = 0;
        dashType = 0;
    }

    /**
     * 矢印モードに応じた矢印を生成する<br>
     */
    private void createArrow() {
        // The left builder always draws at (x1, y1) and the right builder at (x2, y2); the fill
        // flag passed to them chooses between the b and S painting operators.
        switch (arrowMode) {
            case ARROWLEFT:
                // 左向き矢印（塗りなし）
                createLeftArrow(x1, y1, x2, y2, false);
                break;
            case 2:
                // 左向き矢印（塗りあり）
                createLeftArrow(x1, y1, x2, y2, true);
                break;
            case ARROWRIGHT:
                // 右向き矢印（塗りなし）
                createRightArrow(x1, y1, x2, y2, false);
                break;
            case 4:
                // 右向き矢印（塗りあり）
                createRightArrow(x1, y1, x2, y2, true);
                break;
            case ARROWBOTH:
                // 双方向矢印（塗りなし）
                createLeftArrow(x1, y1, x2, y2, false);
                createRightArrow(x1, y1, x2, y2, false);
                break;
            case 6:
                // 双方向矢印（塗りあり）
                createLeftArrow(x1, y1, x2, y2, true);
                createRightArrow(x1, y1, x2, y2, true);
                break;
            default:
                break;
        }
    }

    /**
     * 線の種類を生成する。<br>
     *
     * @param dashType
     *            整数の値。
     * @return 線の種類を表す文字列。<br>
     */
    public static String createDash(int dashType) {
        String str = "";
        float[] mass;
        // Types 1–24 select dash arrays held by PdfGraphics; any other value, including 0 and
        // negatives, takes the continuous array.
        switch (dashType) {
            case 1:
                mass = PdfGraphics.LINE_BORDER_ARRAY;
                break;
            case 2:
                mass = PdfGraphics.LINE_BORDER2_ARRAY;
                break;
            case 3:
                mass = PdfGraphics.LINE_BORDERX2_ARRAY;
                break;
            case 4:
                mass = PdfGraphics.LINE_CENTER_ARRAY;
                break;
            case 5:
                mass = PdfGraphics.LINE_CENTER2_ARRAY;
                break;
            case 6:
                mass = PdfGraphics.LINE_CENTERX2_ARRAY;
                break;
            case 7:
                mass = PdfGraphics.LINE_DASHDOT_ARRAY;
                break;
            case 8:
                mass = PdfGraphics.LINE_DASHDOT2_ARRAY;
                break;
            case 9:
                mass = PdfGraphics.LINE_DASHDOTX2_ARRAY;
                break;
            case 10:
                mass = PdfGraphics.LINE_DASHED_ARRAY;
                break;
            case 11:
                mass = PdfGraphics.LINE_DASHED2_ARRAY;
                break;
            case 12:
                mass = PdfGraphics.LINE_DASHEDX2_ARRAY;
                break;
            case 13:
                mass = PdfGraphics.LINE_DIVIDE_ARRAY;
                break;
            case 14:
                mass = PdfGraphics.LINE_DIVIDE2_ARRAY;
                break;
            case 15:
                mass = PdfGraphics.LINE_DIVIDEX2_ARRAY;
                break;
            case 16:
                mass = PdfGraphics.LINE_DOT_ARRAY;
                break;
            case 17:
                mass = PdfGraphics.LINE_DOT2_ARRAY;
                break;
            case 18:
                mass = PdfGraphics.LINE_DOTX2_ARRAY;
                break;
            case 19:
                mass = PdfGraphics.LINE_HIDDEN_ARRAY;
                break;
            case 20:
                mass = PdfGraphics.LINE_HIDDEN2_ARRAY;
                break;
            case 21:
                mass = PdfGraphics.LINE_HIDDENX2_ARRAY;
                break;
            case 22:
                mass = PdfGraphics.LINE_PHANTOM_ARRAY;
                break;
            case 23:
                mass = PdfGraphics.LINE_PHANTOM2_ARRAY;
                break;
            case 24:
                mass = PdfGraphics.LINE_PHANTOMX2_ARRAY;
                break;
            default:
                mass = PdfGraphics.LINE_CONTINUOUS_ARRAY;
                break;
        }
        // Formats the array as a PDF dash operator with phase 0, so an array {3.0, 2.0} becomes
        // "[3.0 2.0] 0 d" plus a newline, and an empty array gives "[] 0 d".
        str += "[";
        for (int i = 0; i < mass.length; i++) {
            if (i != 0) {
                str += " ";
            }
            str += mass[i];
        }
        str += "] 0 d\n";
        return str;
    }

    /**
     * 指定された座標±arrowHeightに左向きの矢印を作成する。<br>
     * 現在stroke状態となっている色を使用する。<br>
     *
     * @param x1
     *            座標1のx
     * @param y1
     *            座標1のy
     * @param x2
     *            座標2のx
     * @param y2
     *            座標2のy
     * @param fill
     *            塗りつぶすかどうか。
     */
    private void createLeftArrow(double x1, double y1, double x2, double y2,
            boolean fill) {
        // angle stays 0 for vertical and horizontal lines, which use their own formulas; exactly
        // one of the four flags is set, picking one drawing branch below.
        double angle = 0;
        boolean pFlag = false;
        boolean nFlag = false;
        boolean vFlag = false;
        boolean hFlag = false;
        // 線の向きを判定する
        if (x1 == x2) {
            // x1 == x2 is tested first, so a zero-length line also lands here, and because y2 < y1
            // is then false its wings are placed toward +y.
            vFlag = true;
        } else if (y1 > y2) {
            pFlag = true;
            // For a line whose y decreases toward point 2 the angle is measured from the +x axis
            // with y flipped: (0, 10) to (10, 0) gives atan(10 / 10) = 45 degrees.
            angle = Math.atan((y1 - y2) / (x2 - x1));
            if (x2 < x1) {
                // atan only returns -90 to 90 degrees, so a leftward line adds 180 degrees: (10,
                // 10) to (0, 0) gives atan(10 / -10) = -45, corrected to 135 degrees.
                angle += Math.PI;
            }
        } else if (y1 == y2) {
            hFlag = true;
        } else {
            nFlag = true;
            // For a line whose y increases toward point 2 the angle is measured from the +y axis
            // as atan(dx / dy); dy is positive, so no quadrant correction is needed, and (0, 0) to
            // (10, 10) gives 45 degrees.
            angle = Math.atan((x2 - x1) / (y2 - y1));
        }
        // In the vertical case the wings sit arrowHeight / tan(arrowAngle) from y1 toward y2.
        // In the horizontal case they sit on the side of x1 toward x2.
        if (vFlag) {
            // 始点２
            content += (x1 - arrowHeight) + " " + (y1 + (y2 < y1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " m\n";
            // 始点１
            content += x1 + " " + y1 + " l\n";
            // 終点1
            content += (x1 + arrowHeight) + " " + (y1 + (y2 < y1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " l\n";
        } else if (hFlag) {
            // 始点２
            content += (x1 + (x2 < x1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y1 + arrowHeight) + " m\n";
            // 始点１
            content += x1 + " " + y1 + " l\n";
            // 終点1
            content += (x1 + (x2 < x1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y1 - arrowHeight) + " l\n";
        } else if (nFlag) {
            // 始点２
            content += (x1 + arrowHeight / Math.sin(arrowAngle) * Math.sin(angle - arrowAngle)) + " " + (y1 + arrowHeight / Math.sin(arrowAngle) * Math.cos(angle - arrowAngle)) + " m\n";
            // 始点１
            content += x1 + " " + y1 + " l\n";
            // Second wing of the y-increasing case. Both wings sit arrowHeight / sin(arrowAngle)
            // from the tip, along angle − arrowAngle and angle + arrowAngle, so with defaults (0,
            // 0) to (10, 10) puts them near (2.59, 9.66) and (9.66, 2.59), on the side toward
            // point 2.
            content += (x1 + arrowHeight / Math.sin(arrowAngle) * Math.sin(angle + arrowAngle)) + " " + (y1 + arrowHeight / Math.sin(arrowAngle) * Math.cos(angle + arrowAngle)) + " l\n";
        } else if (pFlag) {
            // 始点２
            content += (x1 + arrowHeight / Math.sin(arrowAngle) * Math.cos(angle - arrowAngle)) + " " + (y1 - arrowHeight / Math.sin(arrowAngle) * Math.sin(angle - arrowAngle)) + " m\n";
            // 始点１
            content += x1 + " " + y1 + " l\n";
            // 終点1
            content += (x1 + arrowHeight / Math.sin(arrowAngle) * Math.cos(angle + arrowAngle)) + " " + (y1 - arrowHeight / Math.sin(arrowAngle) * Math.sin(angle + arrowAngle)) + " l\n";
        }
        // The path is wing, tip, wing and is left open: S strokes it as a V, while b closes it
        // into a triangle, fills it with the current non-stroking colour and strokes it.
        if (fill) {
            content += "b\n";
        } else {
            content += "S\n";
        }
    }

    /**
     * 指定座標に線を生成する。<br>
     * 色についてはまだ。<br>
     */
    private void createLineBody() {
        // strokeの設定
        this.content += x1 + " " + y1 + " m\n";
        this.content += x2 + " " + y2 + " l\n";
        this.content += "S\n";
    }

    /**
     * 指定された座標±arrowHeightに右向きの矢印を作成する。<br>
     * 現在stroke状態となっている色を使用する。<br>
     *
     * @param x1
     *            座標1のx
     * @param y1
     *            座標1のy
     * @param x2
     *            座標2のx
     * @param y2
     *            座標2のy
     * @param fill
     *            塗りつぶすかどうか。
     */
    private void createRightArrow(double x1, double y1, double x2, double y2,
            boolean fill) {
        // Uses the same direction test as createLeftArrow, but places the wings at (x2, y2) with
        // every offset negated, so they point back toward (x1, y1).
        double angle = 0;
        boolean pFlag = false;
        boolean nFlag = false;
        boolean vFlag = false;
        boolean hFlag = false;
        // 線の向きを判定する
        if (x1 == x2) {
            vFlag = true;
        } else if (y1 > y2) {
            pFlag = true;
            angle = Math.atan((y1 - y2) / (x2 - x1));
            if (x2 < x1) {
                angle += Math.PI;
            }
        } else if (y1 == y2) {
            hFlag = true;
        } else {
            nFlag = true;
            angle = Math.atan((x2 - x1) / (y2 - y1));
        }
        // Vertical case: for y2 > y1 the wings sit 5 / tan(30 degrees), about 8.66 units with
        // defaults, below y2 and 5 units to either side, giving a V that opens toward (x1, y1).
        if (vFlag) {
            // 始点２
            content += (x2 + arrowHeight) + " " + (y2 - (y2 < y1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " m\n";
            // 始点１
            content += x2 + " " + y2 + " l\n";
            // 終点1
            content += (x2 - arrowHeight) + " " + (y2 - (y2 < y1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " l\n";
        } else if (hFlag) {
            // 始点２
            content += (x2 - (x2 < x1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y2 + arrowHeight) + " m\n";
            // 始点１
            content += x2 + " " + y2 + " l\n";
            // 終点1
            content += (x2 - (x2 < x1 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y2 - arrowHeight) + " l\n";
        } else if (nFlag) {
            // 始点２
            content += (x2 - arrowHeight / Math.sin(arrowAngle) * Math.sin(angle - arrowAngle)) + " " + (y2 - arrowHeight / Math.sin(arrowAngle) * Math.cos(angle - arrowAngle)) + " m\n";
            // 始点１
            content += x2 + " " + y2 + " l\n";
            // Second wing of the y-increasing case; for (0, 0) to (10, 10) with defaults the wings
            // land near (7.41, 0.34) and (0.34, 7.41), each 10 units back from the tip at (10,
            // 10).
            content += (x2 - arrowHeight / Math.sin(arrowAngle) * Math.sin(angle + arrowAngle)) + " " + (y2 - arrowHeight / Math.sin(arrowAngle) * Math.cos(angle + arrowAngle)) + " l\n";
        } else if (pFlag) {
            // 始点２
            content += (x2 - arrowHeight / Math.sin(arrowAngle) * Math.cos(angle - arrowAngle)) + " " + (y2 + arrowHeight / Math.sin(arrowAngle) * Math.sin(angle - arrowAngle)) + " m\n";
            // 始点１
            content += x2 + " " + y2 + " l\n";
            // 終点1
            content += (x2 - arrowHeight / Math.sin(arrowAngle) * Math.cos(angle + arrowAngle)) + " " + (y2 + arrowHeight / Math.sin(arrowAngle) * Math.sin(angle + arrowAngle)) + " l\n";
        }
        // Painted the same way as the left arrow, so a both-ends mode emits two separate paths,
        // each ending in its own b or S.
        if (fill) {
            content += "b\n";
        } else {
            content += "S\n";
        }
    }

    /**
     * 矢印タイプを習得する。<br>
     *
     * @return
     */
    public int getArrowMode() {
        return arrowMode;
    }

    /**
     * 線の種類を習得する。<br>
     *
     * @return
     */
    public int getDashType() {
        return dashType;
    }

    /**
     * 線種の設定をデフォルトに戻す。<br>
     */
    private void resetLineStyle() {
        // An empty dash array restores solid lines; writeStream calls this right after the line
        // body so the arrowhead paths that follow are not dashed.
        content += "[ ] 0 d\n";
    }

    /**
     * 矢印モードを設定する。<br>
     * ただし、ARROWNONE / ARROWLEFT / ARROWRIGHT / ARROWBOTH
     * （2 / 4 / 6 はそれぞれ塗りありの左 / 右 / 双方向）
     *
     * @param mode
     */
    public void setArrowMode(int mode) {
        // Stored without a range check; createArrow decides which values draw what.
        arrowMode = mode;
    }

    /**
     * 矢印の角度と、矢印の長さをセットする。<br> 矢印継ぎ目からの長さ１辺の角度
     *
     * @param angle
     *            角度を１辺の角度をdegreeで指定する。
     * @param length
     *            矢印の長さ。
     */
    public void setArrowProperty(int angle, int length) {
        // The cast avoids integer division, so 45 becomes π / 4. The arrow formulas divide by the
        // tan and sin of this angle, so it has to lie strictly between 0 and 90 degrees for the
        // wing positions to be finite.
        arrowAngle = (double) angle / 180.0 * Math.PI;
        arrowHeight = length;
    }

    /**
     * 線の色を変更する。<br>
     *
     * @param r
     * @param g
     * @param b
     */
    public void setColor(float r, float g, float b) {
        setStrokeColor(r, g, b);
    }

    /**
     * 線の色を変更する。<br>
     *
     * @param r
     * @param g
     * @param b
     */
    public void setColor(int r, int g, int b) {
        // Scales 0–255 components to the 0–1 range, so 255 becomes 1.0 and 128 about 0.502.
        setStrokeColor((double) r / 255.0, (double) g / 255.0,
                (double) b / 255.0);
    }

    public void setColor(Color color) {
        setStrokeColor(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * 線の種類を指定する。<br>
     *
     * @param type
     */
    public void setDashType(int type) {
        dashType = type;
    }

    public void setLine(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * The int coordinates are widened to double, giving the same state as the double overload.
     */
    public void setLine(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Line1のxを再設定する。<br>
     *
     * @param x1
     */
    public void setX1(double x1) {
        this.x1 = x1;
    }

    /**
     * Line2のxをセットする。<br>
     *
     * @param x2
     *            the x2 to set
     */
    public void setX2(double x2) {
        this.x2 = x2;
    }

    /**
     * Line1のyを再設定する。<br>
     *
     * @param y1
     */
    public void setY1(double y1) {
        this.y1 = y1;
    }

    /**
     * Line2のyをセットする
     *
     * @param y2
     *            the y2 to set
     */
    public void setY2(double y2) {
        this.y2 = y2;
    }

    @Override
    public void writeStream(PdfGraphics pdfGraphics) {
        // A non-null content marks a stream that has already been written, so repeated calls
        // append nothing more.
        if (content != null) {
            return; // 既に書き終わっている場合は処理せず。
        }
        // Runs before anything is appended here; the dash, line and arrow text below all follow
        // whatever the superclass writes.
        super.writeStream(pdfGraphics);
        // 線種の設定
        if (this.getDashType() != 0) {
            // Dash type 0 emits no dash operator, leaving the current pattern in place, and the
            // matching reset below is skipped as well.
            this.content += PdfLine.createDash(dashType);
        }
        // 線自信の生成
        this.createLineBody();
        // 線種の設定をデフォルトに戻す
        if (this.getDashType() != 0) {
            this.resetLineStyle();
        }
        // ここから下にカラーコードを設定する
        if (arrowMode == 2 || arrowMode == 4 || arrowMode == 6) {
            // 塗りを行う場合
            this.content += strokeColor[0] + " " + strokeColor[1] + " "
                    + strokeColor[2] + " rg\n";
        }
        // 矢印のの生成
        if (arrowMode != ARROWNONE) {
            // Filled modes 2, 4 and 6 have just set the non-stroking colour with rg from
            // strokeColor, so a filled arrowhead matches the line colour; unfilled modes only
            // stroke.
            this.createArrow();
        }
    }
}
