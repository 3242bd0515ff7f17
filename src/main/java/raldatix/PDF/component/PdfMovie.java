/*
 * Describes a movie file placed on the page as a PDF Movie annotation and writes its object text
 * into words. The constructor stores the file's absolute path through convertPathName and defaults
 * to showing controls, using a poster and playing once. The setters change those choices, and
 * setWords then builds the annotation dictionary with the rectangle, the movie file dictionary and
 * an activation dictionary holding the controls flag and the play mode.
 */
package raldatix.PDF.component;

import java.io.File;

/**
 * Movie 配置クラス。 <br>
 */
public class PdfMovie extends PdfAnnotation {

    // コントロールボタンを表示するかどうか
    private boolean showControls;

    // ポスターイメージを使用するかどうか
    private boolean poster;

    // 0 ONCE 1 OPEN 2 REPEAT 3 PALINDROME
    private int playingMode;

    // 再生モードに関する定数。
    public static final int ONCE = 0;
    /**
     * Values 0 to 3 map, in order, to the /Once, /Open, /Repeat and /Palindrome names that
     * setWords writes after /Mode.
     */
    public static final int OPEN = 1;
    public static final int REPEAT = 2;
    public static final int PALINDROME = 3;

    /**
     * コンストラクタ。
     *
     * @param moviePath
     */
    public PdfMovie(String moviePath) {
        style = "Movie";
        this.pathName = convertPathName(new File(moviePath).getAbsolutePath());
        showControls = true;
        poster = true;
        playingMode = 0;
    }

    /**
     * 再生モードを設定する。 <br>
     * <br>
     * ただしPdfMovie.ONCE / OPEN / REPEAT / PALINDROME
     *
     * @param i
     */
    public void setPlayingMode(int i) {
        playingMode = i;
    }

    /**
     * ポスターイメージを使用するかどうか。
     *
     * @param b
     */
    public void setPoster(boolean b) {
        poster = b;
    }

    /**
     * コントロールボタンを表示するかどうか。 <br>
     *
     * @param b
     */
    public void setShowControls(boolean b) {
        showControls = b;
    }

    @Override
    public void setWords() {
        words += objNumber + " 0 obj\n<<\n";
        words += "/Type /Annot\n";
        // Annotationのスタイルを定義する。
        words += "/Subtype /" + style + "\n";
        // The rectangle spans from (x, y) to (x + width, y + height); at (100, 200) with size 320
        // by 240 it covers 100 to 420 across and 200 to 440 up.
        words += "/Rect [" + x + " " + y + " " + (x + width) + " "
                + (y + height) + "]\n"; // 境目の座標を指定する。
        // というわけで、start - end間の領域に配置できる。
        words += "/Border [16 16 0]\n";
        words += "/F 1\n";
        words += "/Movie <</F <</DOS (" + pathName + ")>>\n";
        words += "/Aspect [" + width + " " + height + "]\n";
        // The closing >> here ends the /Movie dictionary opened two lines above, which holds the
        // file, aspect and poster entries.
        words += "/Poster " + (poster ? "true" : "false") + ">>\n";

        words += "/C [1 1 1]\n/Border [0 0 0]";
        words += "/A <</ShowControls " + (showControls ? "true" : "false")
                + "\n";
        words += "/Mode ";
        switch (playingMode) {
            case 0:
                words += "/Once";
                break;
            case 1:
                words += "/Open";
                break;
            case 2:
                words += "/Repeat";
                break;
            case 3:
                words += "/Palindrome";
                break;
            default:
                break;
        }
        // Closes the /A activation dictionary; the next line closes the annotation dictionary
        // itself before endobj.
        words += ">>\n";
        words += ">>\nendobj\n";
    }
}
