/*
 * Renders a CODE39 barcode into a PDF content stream, with an optional mod-43 check symbol and an
 * optional text caption under the bars. writeStream drives the process: it fixes the wide/narrow
 * ratio, has createBarMode rebuild bar.bars from the title bytes, raises yMultiplier to two
 * floors, lets the superclass draw, and then appends a text block. createBarMode passes each input
 * byte to pushBarMode, which encodes it either as one table symbol or as a two-symbol Full ASCII
 * pair. Both paths end in setBarMode and setBarBits, which share bar.cols as a write cursor and
 * sumValue as the running checksum.
 */
package raldatix.PDF.component.barcode;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.util.PdfTextFactory;

/**
 * CODE39 Barcode
 */
public class PdfCODE39 extends PdfBarCode {

    // Start/Stop Char 为0x2A('*')
    private byte startSymbol;
    /**
     * Start and stop are both '*', which setBarMode maps straight to the last bsMode row instead
     * of looking it up in symbols.
     */
    private byte stopSymbol;

    // 条空序列的基数和粗细比
    private final int[][] bsMode;

    // 校验和标志位 默认为 false
    private boolean checksumFlag;

    // 校验和
    private int sumValue;

    // barcode39的wide/narrow ratio
    private int wnRatio;

    // 生产barcode显示内容的临时区
    private StringBuffer code39String;

    // 标准symbol table 包括
    // 0-9,A-Z,-,.," ",$,/,+,%,* 共计包括起始和截止字符的44个字符
    private final char symbols[] =
    {'0','1','2','3','4','5','6','7','8','9',
     'A','B','C','D','E','F','G','H','I','J',
     'K','L','M','N','O','P','Q','R','S','T',
     'U','V','W','X','Y','Z','-','.',' ','$',
     '/','+','%','*'};

    // symbol table的字符串 用于生产中的查表
    private String symbolTable;

    // FNC chars
    private String fncSymbols;

    // 指定字体的名称
    private String fontName;

    // 字体大小
    private int fontSize;

    // 文字的对齐方式
    // 5: 居中, 6: 右对齐, 其他: 左对齐
    private int fontAligned;

    /**
     * Constructor
     */
    public PdfCODE39() {
        // bsMode rows line up with symbols by index, so row 43 is '*'. Each row has nine entries,
        // and setBarBits draws a nonzero entry as a wide element of width wnRatio and a zero entry
        // as a narrow element.
        super();
        // 9个单位长的条空序列
        // 包括 0-9,A-Z,-,.," ",$,/,+,%,* 共计包括起始和截止字符的44个字符
        bsMode = new int[44][];
        // setting 0 - 9
        bsMode[0] = new int[]{ 0, 0, 0, 1, 1, 0, 1, 0, 0 };
        bsMode[1] = new int[]{ 1, 0, 0, 1, 0, 0, 0, 0, 1 };
        bsMode[2] = new int[]{ 0, 0, 1, 1, 0, 0, 0, 0, 1 };
        bsMode[3] = new int[]{ 1, 0, 1, 1, 0, 0, 0, 0, 0 };
        bsMode[4] = new int[]{ 0, 0, 0, 1, 1, 0, 0, 0, 1 };
        bsMode[5] = new int[]{ 1, 0, 0, 1, 1, 0, 0, 0, 0 };
        bsMode[6] = new int[]{ 0, 0, 1, 1, 1, 0, 0, 0, 0 };
        bsMode[7] = new int[]{ 0, 0, 0, 1, 0, 0, 1, 0, 1 };
        bsMode[8] = new int[]{ 1, 0, 0, 1, 0, 0, 1, 0, 0 };
        bsMode[9] = new int[]{ 0, 0, 1, 1, 0, 0, 1, 0, 0 };
        // setting A - Z
        bsMode[10] = new int[]{ 1, 0, 0, 0, 0, 1, 0, 0, 1 };
        bsMode[11] = new int[]{ 0, 0, 1, 0, 0, 1, 0, 0, 1 };
        bsMode[12] = new int[]{ 1, 0, 1, 0, 0, 1, 0, 0, 0 };
        bsMode[13] = new int[]{ 0, 0, 0, 0, 1, 1, 0, 0, 1 };
        bsMode[14] = new int[]{ 1, 0, 0, 0, 1, 1, 0, 0, 0 };
        bsMode[15] = new int[]{ 0, 0, 1, 0, 1, 1, 0, 0, 0 };
        bsMode[16] = new int[]{ 0, 0, 0, 0, 0, 1, 1, 0, 1 };
        bsMode[17] = new int[]{ 1, 0, 0, 0, 0, 1, 1, 0, 0 };
        bsMode[18] = new int[]{ 0, 0, 1, 0, 0, 1, 1, 0, 0 };
        bsMode[19] = new int[]{ 0, 0, 0, 0, 1, 1, 1, 0, 0 };
        bsMode[20] = new int[]{ 1, 0, 0, 0, 0, 0, 0, 1, 1 };
        bsMode[21] = new int[]{ 0, 0, 1, 0, 0, 0, 0, 1, 1 };
        bsMode[22] = new int[]{ 1, 0, 1, 0, 0, 0, 0, 1, 0 };
        bsMode[23] = new int[]{ 0, 0, 0, 0, 1, 0, 0, 1, 1 };
        bsMode[24] = new int[]{ 1, 0, 0, 0, 1, 0, 0, 1, 0 };
        bsMode[25] = new int[]{ 0, 0, 1, 0, 1, 0, 0, 1, 0 };
        bsMode[26] = new int[]{ 0, 0, 0, 0, 0, 0, 1, 1, 1 };
        bsMode[27] = new int[]{ 1, 0, 0, 0, 0, 0, 1, 1, 0 };
        bsMode[28] = new int[]{ 0, 0, 1, 0, 0, 0, 1, 1, 0 };
        bsMode[29] = new int[]{ 0, 0, 0, 0, 1, 0, 1, 1, 0 };
        bsMode[30] = new int[]{ 1, 1, 0, 0, 0, 0, 0, 0, 1 };
        bsMode[31] = new int[]{ 0, 1, 1, 0, 0, 0, 0, 0, 1 };
        bsMode[32] = new int[]{ 1, 1, 1, 0, 0, 0, 0, 0, 0 };
        bsMode[33] = new int[]{ 0, 1, 0, 0, 1, 0, 0, 0, 1 };
        bsMode[34] = new int[]{ 1, 1, 0, 0, 1, 0, 0, 0, 0 };
        bsMode[35] = new int[]{ 0, 1, 1, 0, 1, 0, 0, 0, 0 };
        bsMode[36] = new int[]{ 0, 1, 0, 0, 0, 0, 1, 0, 1 };
        bsMode[37] = new int[]{ 1, 1, 0, 0, 0, 0, 1, 0, 0 };
        bsMode[38] = new int[]{ 0, 1, 1, 0, 0, 0, 1, 0, 0 };
        bsMode[39] = new int[]{ 0, 1, 0, 1, 0, 1, 0, 0, 0 };
        bsMode[40] = new int[]{ 0, 1, 0, 1, 0, 0, 0, 1, 0 };
        bsMode[41] = new int[]{ 0, 1, 0, 0, 0, 1, 0, 1, 0 };
        bsMode[42] = new int[]{ 0, 0, 0, 1, 0, 1, 0, 1, 0 };
        // Start/Stop Character '*'
        bsMode[43] = new int[]{ 0, 1, 0, 0, 1, 0, 1, 0, 0 };

        // FNC chars
        fncSymbols = "$/+%";

        // barcode配置数据
        // quietZone 前后每侧长度大于9,也就是说大于一个空白字符
        setQuietZone(10);
        // yMultiplier 长度大于9.144(mm)
        setYMultiplier(19);
        // xUnitWidth窄条宽度大于0.254(mm)
        setXUnitWidth(0.0133f);

        // 起始字符的设定
        startSymbol = '*';
        stopSymbol = '*';

        checksumFlag = false;

        // symbol table 另存为 string
        symbolTable = new String(symbols);

        // 字体显示互斥控制基础数据
        fontSize = 0;
        // 居中
        fontAligned = 5;
        // 默认的输出字体
        fontName = "Courier";
    }


    /**
     * Only stores the text; the bars are built later, by writeStream.
     */
    public PdfCODE39(String text) {
        this();
        setText(text);
    }


    public PdfCODE39(byte[] textBuffer, int textLength) {
        this();
        setText(textBuffer, textLength);
    }


    /**
     * 创建BarCode的条空序列
     */
    private boolean createBarMode() {
        // 目前支持title的字符范围 0 - 127
        for (int k = 0; k < titleSize; ++k) {
            // Masking with 0xFF makes negative bytes read as 128–255, so any non-ASCII byte makes
            // createBarMode return false and writeStream draw nothing.
            if ((title[k] & 0xFF) > 127) {
                return false;
            }
        }
        // 每个输入字符最多对应两个symbol，另加起始和截止字符
        bar.cols = titleSize * 2 + 2;
        // Capacity is counted in symbols. E.g. "AB" with a checksum gives 2*2+2+1 = 7 symbols (70
        // elements), though only 5 symbols (50 elements) get filled, because both letters encode
        // directly.
        if (checksumFlag) {
            bar.cols += 1;
        }
        // 维护有效输入字符数，和结构同步
        code39String = new StringBuffer(bar.cols);
        // 每个Character对应10个栏杆(条或空)
        bar.cols = bar.cols * 10;
        bar.rows = 1;
        bar.bars = null;
        // The array is reallocated on every call, so a rebuild starts from fresh zeros.
        bar.bars = new int[bar.rows][bar.cols];
        // bar.cols置0被用来记录当前填充的cols的位置
        bar.cols = 0;
        // 校验和置零
        sumValue = 0;
        // 填充起始位置
        setBarMode(startSymbol);
        // Start must be written before the data and the check symbol after it, because setBarBits
        // writes sequentially at bar.cols and appends to code39String in the same order.
        for (int i = 0; i < titleSize; ++i) {
            pushBarMode(title[i]);
        }
        // 填充校验位
        if (checksumFlag) {
            int cs = sumValue;
            // 校验位是有效输入字符对应值得和除以43的余数
            cs %= 43;
            // setBarBits is called directly, so the check symbol is not added to sumValue. cs is
            // 0..42, so it never selects row 43. E.g. "AB" sums indexes 10+11 = 21, giving check
            // symbol 'L'.
            setBarBits(cs);
        }
        // 填充截止位置
        setBarMode(stopSymbol);
        // bar.cols now holds the number of elements actually filled, not the allocated length.
        return true;
    }


    /**
     * Returns the position in symbols, or -1 for a character outside it, such as lowercase
     * letters, '@' or control codes.
     */
    private int getIndex(int character) {
        return symbolTable.indexOf(character);
    }


    /**
     * 加入barcode的条空序列
     */
    private boolean pushBarMode(byte v) {
        // symbol table中的字符直接进行barcode9位序列的填充
        byte value = v;
        // Only whether index is -1 matters below: $ / + % match here and are encoded as
        // themselves, while setBarMode does the real table lookup.
        int index = fncSymbols.indexOf(v);
        // An input '*' (42) is forced to the extended path, where it becomes '/' 'J'.
        if (index == -1) {
            // 非FNC char，输入中的'*'按Full ASCII扩展编码
            index = (value == '*') ? -1 : getIndex(value);
        }
        if (index != -1) {
            setBarMode(value);
        } else {
            // Full ASCII扩展: 以32个字符为一组，用两个字符表示
            int columIndex = v / 32;
            // Traces: 'a' (97) is group 3, row 1, giving '+' 'A'. '!' (33) is group 1, row 1,
            // giving '/' 'A'. Byte 1 is group 0, giving '$' 'A'. Group 2 rows 1–26 are uppercase
            // letters, which were already handled directly.
            int rowIndex = v % 32;
            if (rowIndex >= 1 && rowIndex <= 26) {
                switch (columIndex) {
                    case 0:
                        // 控制字符使用FNC char $ 来表示
                        setBarMode('$');
                        break;
                    case 1:
                        setBarMode('/');
                        break;
                    case 3:
                        setBarMode('+');
                        break;
                    default:
                        break;
                }
                // A-Z中对应的字符
                value = (byte)(rowIndex + (byte)'A' - 1);
                setBarMode(value);
            } else if (rowIndex >= 27) {
                // 每组最后5个字符，%用作其编码的第一个字符
                setBarMode('%');
                // E.g. ';' (59) is group 1, row 27: 0 + 5*1 = 5, so it becomes '%' 'F'. DEL (127)
                // is group 3, row 31: 4 + 15 = 19, giving '%' 'T'.
                rowIndex -= 27;
                // 计算出当前字符在各组中的实际位置
                value = (byte)(rowIndex + 5 * columIndex);
                // 按照对的起始位置进行字符转换
                value += (byte)'A';
                setBarMode(value);
            } else {
                // 每组第一个字符，以%加'U'起的字符表示
                setBarMode('%');
                int i =  'U';
                // Groups 0 and 1 both start at 'U', and later groups step on from it: NUL gives
                // '%' 'U', '@' (64) gives '%' 'V' and '`' (96) gives '%' 'W'.
                if (columIndex > 0) {
                    columIndex -= 1;
                }
                i += columIndex;
                setBarMode((byte)i);
            }
        }
        // Each prefix and each letter goes through setBarMode, so each adds its index to sumValue
        // and takes its own symbol slot. This is why capacity allows two symbols per input byte.
        return true;
    }


    /**
     * Writes nine pattern elements plus one narrow gap, 10 elements per symbol, advancing
     * bar.cols. It is the only place that extends code39String, which keeps text and bars in step.
     * index must be 0..43.
     */
    private boolean setBarBits(int index) {
        // code39String的对每个Character生成时，负责同步维护
        code39String.append(symbols[index]);
        for (int i = 0; i < 9; ++i) {
            // 宽单元为wnRatio，窄单元为1
            bar.bars[0][bar.cols++] = (bsMode[index][i] != 0) ? wnRatio : 1;
        }
        // 字符之间的间隔为一个窄空
        bar.bars[0][bar.cols++] = 1;
        return true;
    }


    private boolean setBarMode(int character) {
        int index;
        // '*'为起始/截止字符，使用最后一组条空序列，不计入校验和
        if (character == '*') {
            // Only the start and stop characters take this branch, so they are never counted in
            // the checksum.
            index = bsMode.length - 1;
        } else {
            // Any other character passed here is expected to be in symbols; its index (e.g. 'A' =
            // 10, '%' = 42) is added to the checksum.
            index = getIndex(character);
            // 计算补充Check sum
            sumValue += index;
        }
        return setBarBits(index);
    }


    /**
     * 设定检查位
     */
    public void setChecksum(boolean checksumFlag) {
        this.checksumFlag = checksumFlag;
    }


    /**
     * 设定输出文字的对齐方式
     *
     * @param fontAligned
     *                the fontAligned to set
     */
    public void setFontAligned(int fontAligned) {
        this.fontAligned = fontAligned;
    }


    /**
     * 设定输出字体
     */
    public void setFontName(String fontName) {
        // Stores whatever PdfFontPublic.getRightFontName returns; writeTextBasic and the width
        // measurement both use that stored value.
        this.fontName = PdfFontPublic.getRightFontName(fontName);
    }

    /**
     * 设定输出字体大小
     */
    public void setFontSize(int fontSize) {
        // Zero or less, the constructor default, suppresses the caption entirely.
        this.fontSize = fontSize;
    }


    /**
     * 输出Barcode Stream
     */
    @Override
    public void writeStream(PdfGraphics pg) {
        // Once content is non-null nothing is rebuilt, so text or settings changed afterwards do
        // not reach the output through this method.
        if (null != content) {
            // 已经生成的对象直接输出
            return;
        }
        // 当前宽窄比固定为3
        wnRatio = 3;
        // createBarMode returns false only for bytes above 127; in that case nothing at all is
        // appended.
        if (createBarMode()) {
            // height is reused as scratch for three values below: a width-based height floor, a
            // second floor from xUnitWidth, then the bar width.
            int height;
            // 条码字符数(含起始、截止和校验字符)
            height = code39String.toString().length();
            // 以窄条宽度为单位的条码总宽度: 每个字符3个宽单元和6个窄单元，字符之间一个间隔
            height = height * (3 * wnRatio + 6) + (height - 1);
            // 高度不小于条码宽度的1/15
            height = 100 * height / 1500;
            // E.g. 4 symbols: 4*(9+6)+3 = 63 narrow units, and 100*63/1500 = 4 in integer math, so
            // yMultiplier is raised to 4 only if it is lower.
            if (yMultiplier < height) {
                yMultiplier = height;
            }
            // With the default xUnitWidth of 0.0133 this is (int)(19/0.0133 + 1) = 1429, which
            // exceeds the constructor's 19.
            height = (int) (19.0 / xUnitWidth + 1.0);
            if (yMultiplier < height) {
                yMultiplier = height;
            }

            // 条码生成
            super.writeStream(pg);
            // 以下输出条码下方的文字
            if (fontSize <= 0) {
                return;
            }
            // 去掉起始、截止(和校验)字符
            String barcodeString = code39String.toString();
            // With a checksum the last two symbols are check and stop, so "*ABL*" becomes "AB".
            // Full ASCII input is shown as its encoded pairs, so "a" appears as "+A".
            if (checksumFlag) {
                barcodeString = barcodeString.substring(1, barcodeString
                                                        .length() - 2);
            } else {
                barcodeString = barcodeString.substring(1, barcodeString
                                                        .length() - 1);
            }
            // Must come before Td and Tj, because it opens the BT text object that the ET below
            // closes.
            writeTextBasic();
            // 取得code39文字的宽度
            int stringWidth = PdfTextFactory.getStringWidth(
                                  barcodeString, fontName, 0, fontSize);
            // 计算条码能显示的空间
            height = getBarWidth();
            // 文字基线的纵坐标
            int tx = (int) (startY - bar.cellHeight - fontSize);
            // tx is used as the vertical baseline and ty as the horizontal offset; the Td line
            // emits ty first, as x.
            int ty;
            switch (fontAligned) {
                case 5:
                    // Centred: e.g. bar width 200 and text width 80 give an offset of 60.
                    ty = (height - stringWidth) / 2;
                    break;
                case 6:
                    ty = height - stringWidth;
                    break;
                default:
                    ty = 0;
                    break;
            }
            // 加上起始位置和quiet zone的宽度
            ty += (int)(startX + quietWidth * xUnitWidth);
            // 指定字符显示区域的左下角坐标
            content += ty + " " + tx + " Td\n";
            // 实际位置处理
            content += PdfTextFactory.TjString(barcodeString, false);
            // Closes the BT opened in writeTextBasic.
            content += "ET\n";
        }
    }


    /**
     * 生成基本语句集
     */
    private void writeTextBasic() {
        // 显示内容fill色为黑色
        content += "0 0 0 rg\n";
        // 开始显示本文
        // setting the font and size to use for the text.(文字处理必须包含在bt/ET之间)
        content += "BT \n/F" + PdfFontPublic.getFontID(fontName, 0) + " " + fontSize
                   + " Tf\n";
        // 默认文字和文字之间的间距，0 (Tc),单词和单词间的空白宽度(Tw)以及水平间距(Tz)
        // rend mode(Tr), rise(Ts), horizontal (Tz) 以及(k)这几个值的修改应该是作用于全局设定，
        // 如果要对文字部分的一部分设定，就需要用到q和Q两个命令。
        content += "0 Tc\n0 Tw\n100 Tz\n0 Tr\n";
    }

}
