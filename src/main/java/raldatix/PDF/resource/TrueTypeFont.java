package raldatix.PDF.resource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.StringTokenizer;

/**
 * This font represents the truetype font used in PDF documents.
 * This class packages the properties used to represent the font,
 * and provide the figure which is needed in dealing the text.
 * Also this class provide the method to get the basic information
 * from the font file.
 */
public class TrueTypeFont extends PdfFont {
    int firstChar;
    int lastChar;

    /**
     * The order matters: getBasicInfo sets the character bounds and getFontFileName sets the
     * resource name, and construct reads both.
     */
    public TrueTypeFont(String fontName, int fontType) {
        super(fontName, fontType);
        getBasicInfo();
        getFontFileName();
        construct();
    }

    /**
     * Construct the font, getting the parameters from the font configuration
     * file.
     */
    private void construct() {
        if (firstChar == -1) {
            return;
        }
        if (lastChar == -1) {
            return;
        }

        LineNumberReader iLineNumberReader = null;
        try {
            // Define the keys and widths
            keys = new int[lastChar - firstChar + 1];
            widths = new int[lastChar - firstChar + 1];

            InputStream iInputStream = getClass().getClassLoader().getResourceAsStream(fontFileName);
            iLineNumberReader = new LineNumberReader(new InputStreamReader(iInputStream));
            String curLine = "";
            int sublinePos = 0;

            // construct the widths
            while ((curLine = iLineNumberReader.readLine()) != null) {
                // Tokens start after the first '[' found from index 2. For "/Widths [ 500 ]" that
                // '[' is at 8, so parsing starts at 9. Without a '[' the whole line is used.
                sublinePos = curLine.indexOf('[', 2) + 1;
                if (curLine.startsWith("/Widths ")) {
                    int i = 0;
                    StringTokenizer strToken = new StringTokenizer(curLine.substring(sublinePos));
                    while (true) {
                        // get next sub widths token
                        strToken = getNextPart(iLineNumberReader, strToken);
                        String curString = strToken.nextToken();
                        // if it comes to the end, break
                        if (curString.equals("]")) {
                            break;
                        }
                        widths[i] = Integer.parseInt(curString);
                        keys[i] = firstChar + i;
                        i++;
                        // if i comes to the length, break
                        if (i == keys.length) {
                            break;
                        }
                    }
                    // Only the first /Widths line in the resource is used.
                    break;
                }
            }
            iLineNumberReader.close();
            iInputStream = null;
            iLineNumberReader = null;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            if (iLineNumberReader != null) {
                try { iLineNumberReader.close(); } catch (Exception ex) {}
            }
        }
    }

    /**
     * Get the basic information from the defined list.
     */
    private void getBasicInfo() {
        // Only these name prefixes set metrics. Any other name leaves the metrics and both
        // character bounds at 0.
        if ((fontName.startsWith("SimSun")) || (fontName.startsWith("SimHei"))) {
            // if it is song ti or hei ti

            firstChar = 0;
            lastChar = 255;
            defaultWidth = 1000;
            dWidth = 1000;
            maxWidth = 1000;
            avgWidth = 500;
            flags = 4;
        } else if (fontName.startsWith("KaiTi")) {
            // if it is kai ti
            firstChar = 0;
            lastChar = 255;
            defaultWidth = 1000;
            dWidth = 1000;
            maxWidth = 1000;
            avgWidth = 500;
            flags = 4;
        } else if (fontName.startsWith("FangSong")) {
            // if it is fang song
            firstChar = 0;
            lastChar = 255;
            defaultWidth = 1000;
            dWidth = 1000;
            maxWidth = 1000;
            avgWidth = 500;
            flags = 4;
        } else if (fontName.startsWith("LiSu") || fontName.startsWith("YouYuan")) {
            firstChar = 0;
            lastChar = 255;
            defaultWidth = 1000;
            dWidth = 1000;
            maxWidth = 1000;
            avgWidth = 500;
            flags = 16390;
        }
    }

    /**
     * Get the Font file name.
     */
    private void getFontFileName() {
        // Every TrueTypeFont reads its widths from this one resource on the classpath, loaded
        // through the class loader.
        fontFileName = "TrueTypeC.property";
    }

}
