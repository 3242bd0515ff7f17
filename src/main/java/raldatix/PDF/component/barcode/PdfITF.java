/*
 * Renders an Interleaved 2 of 5 barcode from a digits-only title, optionally followed by a mod-10
 * check digit. writeStream builds bar.bars once through createBarMode and then lets the superclass
 * draw it. createBarMode writes the start pattern, an optional leading '0', the digits, the check
 * digit and the stop pattern in that order, all through the shared bar.cols cursor. setBarMode
 * interleaves digit pairs: even-positioned digits fill the bar slots, and odd-positioned ones step
 * back to fill the spaces between them.
 */
package raldatix.PDF.component.barcode;

import raldatix.PDF.PdfGraphics;

/**
 * Interleaved 2 of 5 Barcode
 */
public class PdfITF extends PdfBarCode {

    /**
     * One five-entry row per digit; setBarMode turns each 0 into width 1 and each 1 into width 2.
     */
    private final int[][] bsMode;

    // 校验和标志位 默认为 false
    private boolean checksumFlag;

    /**
     * Constructor
     */
    public PdfITF() {
        super();
        bsMode = new int[10][];
        // setting 0 - 9
        bsMode[0] = new int[]  { 0, 0, 1, 1, 0 };
        bsMode[1] = new int[]  { 1, 0, 0, 0, 1 };
        bsMode[2] = new int[]  { 0, 1, 0, 0, 1 };
        bsMode[3] = new int[]  { 1, 1, 0, 0, 0 };
        bsMode[4] = new int[]  { 0, 0, 1, 0, 1 };
        bsMode[5] = new int[]  { 1, 0, 1, 0, 0 };
        bsMode[6] = new int[]  { 0, 1, 1, 0, 0 };
        bsMode[7] = new int[]  { 0, 0, 0, 1, 1 };
        bsMode[8] = new int[]  { 1, 0, 0, 1, 0 };
        bsMode[9] = new int[]  { 0, 1, 0, 1, 0 };
        checksumFlag = false;
        setQuietZone(10);
        setYMultiplier(15);
        setXUnitWidth(0.0133f);
    }


    public PdfITF(String text) {
        this();
        setText(text);
    }


    public PdfITF(byte[] textBuffer, int textLength) {
        this();
        setText(textBuffer, textLength);
    }


    /**
     * 创建BarCode的条空序列
     */
    private boolean createBarMode() {
        // 目前支持输入0-9
        // 判定是否可以进行数字串输出
        for (int i = 0; i < titleSize; ++i) {
            // Any non-digit makes createBarMode return false, and writeStream then draws nothing.
            if (title[i] < '0' || title[i] > '9') {
                return false;
            }
        }
        // ITF必须是有偶数个字符组成，字符数为奇数时在前面补一个0。
        int remain = 0;
        bar.cols = titleSize;
        if (checksumFlag) {
            bar.cols += 1;
        }
        // The digit count, check digit included, must be even. "123" with a checksum is already 4,
        // while "123" without one gets remain = 1 and a leading '0'.
        if (bar.cols % 2 == 1) {
            bar.cols += 1;
            remain ++;
        }
        // 每个字符对应5个条或空，另加起始的4个和截止的3个。
        bar.cols = bar.cols * 5;
        // E.g. 4 digits give 4*5 + 7 = 27 elements.
        bar.cols += 7;
        bar.rows = 1;
        bar.bars = null;
        bar.bars = new int[bar.rows][bar.cols];
        // bar.cols置0被用来记录当前填充的cols的位置
        bar.cols = 0;
        setStartBarMode();
        // b is the digit position passed to setBarMode; its parity selects bar or space slots, so
        // the pad, when present, must take position 0.
        int b = remain;
        if (remain > 0) {
            // 字符串较补为偶数个元素
            b = 0;
            setBarMode(b ++, '0');
        }
        for (int j = 0; j < titleSize; ++j) {
            setBarMode(b ++, title[j]);
        }
        if (checksumFlag) {
            // 校验或的计算，根据奇数为和偶数位有不同得加权计算公式，求和与10取模之后再用10减去之，得到最终的校验值。
            // 即从末尾的字符开始，往前隔一算一个，乘以三，其和值与从前一个开始隔一算一个的和值相加，最后由10减去其值的余数
            // 计算得到的校验码附于原来的数据串末尾。
            int sumEven = 0;
            int sumOdd = 0;
            // E.g. "123": the weight-3 digits 3 and 1 sum to 4, and the other digit is 2; 4*3 + 2
            // = 14 and (10 - 4) % 10 = 6, so '6' is appended.
            for (int k = titleSize - 1; k >= 0; k -= 2) {
                // 计算加权和
                sumOdd += title[k] -'0';
                if (k > 0) {
                    sumEven += title[k - 1] -'0';
                }
            }
            sumOdd *= 3;
            sumOdd += sumEven;
            // 校验位
            sumOdd = (10 - sumOdd % 10) % 10;
            // 字符化
            sumOdd += '0';
            setBarMode(b, sumOdd);
        }
        // 填充截止位置
        setStopBarMode();
        return true;
    }


    /**
     * 加入barcode的条空序列
     */
    private boolean setBarMode(int num, int character) {
        int index = character -'0';
        // Trace: an even position starting at cursor c writes c, c+2, ..., c+8 and leaves the
        // cursor at c+9. The next odd position steps back to c+1, writes c+1 ... c+9 and leaves
        // the cursor at c+10, so each pair takes exactly 10 elements.
        if (num % 2 == 1) {
            // 奇数位置的字符用空表示，与前一字符的条交错
            // 调整Cols位置到新的连接处
            bar.cols -= 8;
        }
        // 当前Set个元素数量应该是5
        for (int j = 0; j < bsMode[0].length; ++j) {
            // 窄为1，宽为2
            bar.bars[0][bar.cols] = (bsMode[index][j] + 1);
            bar.cols += 2;
        }
        bar.cols --;
        return true;
    }


    /**
     * 设定检查位
     */
    public void setChecksum(boolean checksumFlag) {
        this.checksumFlag = checksumFlag;
    }


    /**
     * Must run first: it writes four narrow elements at the cursor before any digit.
     */
    private boolean setStartBarMode() {
        // Start pattern: 1111
        bar.bars[0][bar.cols++] = 1;
        bar.bars[0][bar.cols++] = 1;
        bar.bars[0][bar.cols++] = 1;
        bar.bars[0][bar.cols++] = 1;
        return true;
    }


    /**
     * Three elements, wide first; together with the 4 start elements these are the 7 that
     * createBarMode adds to the length.
     */
    private boolean setStopBarMode() {
        // Stop pattern: 211
        bar.bars[0][bar.cols++] = 2;
        bar.bars[0][bar.cols++] = 1;
        bar.bars[0][bar.cols++] = 1;
        return true;
    }


    /**
     * 输出Barcode Stream
     */
    @Override
    public void writeStream(PdfGraphics pg) {
        // Built once; later calls return without touching content.
        if (null != content) {
            // Only for creating barcode one time.
            return;
        }
        if (createBarMode()) {
            // 条码生成
            super.writeStream(pg);
        }
    }

}
