/*
 * Turns an image file into a PDF image XObject in two phases. compressProcess loads the image
 * (through Gif when noToolkit is set, through Tiff for .tif files, otherwise through the AWT
 * Toolkit), packs its RGB pixels at bits bits per component into a temporary .pixel file via
 * writePixels and bitsWriteProcess, then handlePixelStream encodes that into pathName_bits.str and
 * deletes the .pixel file. writeObj must run afterwards: it reads the .str file and writes the
 * header dictionary, the stream bytes and the trailer to parentFile. compressedImage_length and
 * compressMethodName, set while encoding or taken from an existing .str file, feed the header.
 */
package raldatix.PDF.component;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import raldatix.PDF.gif.Gif;
import raldatix.PDF.tiff.Tiff;
import raldatix.PDF.util.PdfEncoding;

/**
 * 指定したイメージを生成する
 */

public class PdfImage 
        extends _PdfImage {

    // fileloadのAPIを使うか否か
    public static boolean noToolkit = false;

    /**
     * fileName のイメージのインスタンスを生成する.
     * @param fileName イメージファイルのパス
     */
    public PdfImage(String fileName) {
        super(fileName);
        // noToolkit is static, so each construction resets it for all instances; the Gif-based
        // path in compressProcess and getImageSize is taken only if it is set to true after the
        // last constructor call.
        noToolkit = false;
        // Block size passed to PdfEncoding.LZWEncodingStream, here 102400 bytes.
        LZWBLOCKSIZE = 100*1024;
    }

    /**
     * 実際の画像ストリームをファイルに書き出す(圧縮機能付き.
     * 圧縮はまず LZW 圧縮, 更に ASCII85圧縮.);
     */
    protected void bitsProcessStream(FileInputStream fi, 
                                     FileOutputStream fo) {
       // Stored so setHeaderWord can emit it as /Length; it stays 0 if no recognised encoder ran
       // or the encoding failed.
       compressedImage_length = compressStream(fi, fo);
    }  
    /**
     * 実際の画像ストリームをファイルに書き出す(無圧縮のみ.
     */
    protected void bitsWriteProcess(int[] pixels, // ピクセルデータ
				    int bits, // 1 チャネルのビット数 
				    FileOutputStream fo///書き出し先ファイルストリーム
                                    ){
        // Each RGB component is scaled to 0..max-1 and packed most significant bits first,
        // lastmask components per byte. datasize is computed for imageHeight rows, so it also
        // bounds a strip of fewer rows.
        int datasize = 0;
        char max = 0;
        byte lastmask = 0;
        byte col = 0;
        boolean bm = false;
        switch (bits) {
        // 1 bit: eight components per byte, starting at bit 7. For a row tail of r = width%8
        // pixels, 3r bits need ceil(3r/8) bytes, which r/3+1 gives for r from 1 to 7; e.g. r=3
        // gives 9 bits in 2 bytes.
        case 1:
            max = 2;
            if (imageWidth%8 == 0) {
                datasize = pixels.length/8 * 3;
                bm = false;
            } else {
                datasize = imageHeight 
                    * ((imageWidth-imageWidth%8)/8 * 3 + imageWidth%8/3 + 1);
                bm = true;
            }
            lastmask = 8;
            col = 7;
            break;
        // 2 bits: four components per byte, starting at bit 6; a row tail of r pixels takes 6r
        // bits, which is r bytes.
        case 2: 
            max = 4;
            if (imageWidth%4 == 0) {
                datasize = pixels.length/4 * 3;
                bm = false;
            } else {
                datasize = imageHeight 
                    * ((imageWidth-imageWidth%4)/4 * 3 + imageWidth%4);
                bm = true;
            }
            lastmask = 4;
            col = 6;
            break;
        // 4 bits: two components per byte, high nibble first; with an odd width the last pixel's
        // 12 bits take 2 bytes in each row.
        case 4:
            max = 16;
            if (imageWidth%2 != 0) {
                datasize = imageHeight 
                    * ((imageWidth-1)/2 * 3 + 2);
                bm = true;
            } else {
                datasize = pixels.length/2 * 3;
                bm = false;
            }
            lastmask = 2;
            col = 4;
            break;
        // 8 bits: one unshifted byte per component, which gives plain 24-bit RGB.
        case 8:
            max = 256;
            datasize = pixels.length * 3;
            lastmask = 1;
            col = 0;
            break;
        }
        byte data[] = new byte[datasize]; // 書き出し用のバッファ
        int colorEvent = 0;
        int i = 0;
        int d = 0;
        int numByte = 1;
        boolean eof = false;
        // emask is the left shift for the next component; it steps down by bits after each one.
        int emask = col;
        // RGB 値を輝度単位に分解し処理する.
        // ・ RGB の次にフラグを更新する
        int rgb = 1;
        while (eof != true) {
            switch(rgb) {
            case 1:
                // Example at bits 4: a red value of 200 becomes 200*16/256 = 12 and is shifted by
                // 4 into the high nibble; the shift applies after the multiply and divide.
                colorEvent += 
		    ( ((pixels[i]&(0xff<<16))>>16) * max / 256 << emask );
                break;
            case 2: 
                colorEvent += 
		    ( ((pixels[i]&(0xff<<8))>>8) * max / 256 << emask );
                break;
            case 3: 
                colorEvent += 
		    ( (pixels[i]&(0xff)) * max / 256 << emask );
                i++;
                break;
            }
            // EOF フラグ更新
            // ファイルの最後に調整分を挿入.
            if (i==pixels.length) { 
                // Reached right after a blue component, so the final, possibly partial byte is
                // written once and the loop ends before the flush steps below.
                data[d++] = (byte)colorEvent;
                eof = true;
                continue;
            } 
            // 色要素フラグ更新
            rgb++;
            // In these depths emask drops below zero only when a byte is full, which the numByte
            // check below also resets.
            emask -= bits;
            if (emask < 0) emask = col;
            // 調整フラグ更新
            numByte++;
            // After lastmask components the byte is complete. Example at bits 2: shifts 6, 4, 2, 0
            // are used, then numByte reaches 5 and the byte is stored.
            if (numByte > lastmask) { 
                data[d++] = (byte)colorEvent;
                colorEvent = 0;
                numByte = 1;
                emask = col;
            }
            // 最初のデータに上位にパディングを挿入(画像幅の調整)
            if (bm&&(i%imageWidth==0)&&(rgb>3)) {
                data[d++] = (byte)colorEvent;
                colorEvent = 0;
                numByte = 1;
                emask = col;
            }
            // 色要素フラグ更新
            if (rgb>3) rgb = 1;
        }
        try {
            // Only the d bytes produced are written, because data may be sized for more rows than
            // this strip holds.
            fo.write(data,0,d);
        } catch (IOException e) {
            System.out.println("File Error");
        }
    }


    /**
     * compress image data stream from an image and write the imagedata to
     * .str file (.pixel is a tempolary file.)
     */
    public void compressProcess() {
        Toolkit tool = Toolkit.getDefaultToolkit();
        Image image;
        // gif without the toolkit
	if ((pathName.endsWith(".gif") || pathName.endsWith(".GIF")) && 
            (noToolkit)) {
  	    // GIF path: every frame in gif.images is appended to the same .pixel file, and no existing
  	    // .str file is checked for reuse.
  	    try {
                foPixel = new FileOutputStream(pathName + ".pixel");    
                Gif gif = new Gif(pathName);
                imageWidth = gif.getWidth();
                imageHeight = gif.getHeight();
                // A negative width or height makes the display size default to the pixel size.
                if (width < 0 || height < 0) { 
                    width = imageWidth;
                    height = imageHeight;
                }
                for (int i = 0; i < gif.images.size(); i++) {
                    // Size of the current frame; these locals hide the fields inside the loop.
                    int imageWidth = gif.getWidth(i);
                    int imageHeight = gif.getHeight(i);
                    if (imageWidth*imageHeight > MAXSIZE) {
                        // Frames over MAXSIZE pixels are read in strips to limit the pixel array;
                        // e.g. a width of 500 gives 1024/6+1 = 171 rows per strip.
                        HEIGHT = 1024/(imageWidth/100+1)+1;
                        for (int j = 0; j < imageHeight/HEIGHT + 1; j++) {
                            // The last strip takes the remaining rows; when the height divides
                            // evenly, the extra pass gets 0 and stops. For example, 342 rows give
                            // 171, then 171, then 0.
                            int height = imageHeight - j * HEIGHT <= HEIGHT ? imageHeight - j * HEIGHT : HEIGHT;
                            if (height == 0) break;
                            int[] pixels = gif.getPixels(i,j*HEIGHT,height);
                            bitsWriteProcess(pixels, bits, foPixel);
                            pixels = null;
                        }
                    } else {
                        int[] pixels = gif.getPixels(i);
                        bitsWriteProcess(pixels, bits, foPixel);
                    }		    
                }
                gif = null;
                foPixel.close();
                // The finished .pixel file is reopened as the input for encoding into
                // pathName_bits.str.
                fiPixel = new FileInputStream(pathName + ".pixel");    
                foStr = new FileOutputStream(pathName + "_" + bits +".str");    
            } catch (IOException e) {
                System.out.println("File error in compressProgess A");
                closePixelStreams();
                return;
            }
            try {
                handlePixelStream(fiPixel, foStr);
                fiPixel.close();
                foStr.close(); 
                File f = new File(pathName + ".pixel");
                f.delete();
            } catch (IOException e) {
                System.out.println("File error in compressProgess B");
            }
              
            // Gif no more actions. 
            return;
        }

            // TIFF files are read through a file URL with Tiff; any exception falls back to the
            // Toolkit loader.
            if (pathName.endsWith(".tif") || pathName.endsWith(".TIF")) {
                try {
                    URL url = new URL("file:///" + 
                        (new File(pathName)).getAbsolutePath());
                    URLConnection con = url.openConnection();
	            con.connect();
                    InputStream in = con.getInputStream();
                    try {
	                Tiff tif = new Tiff();
	                tif.readInputStream(in);
                        image = tif.getImage(0);
                    } finally {
                        in.close();
                    }
                    in = null;
                } catch (Exception e) {
                    System.out.println(e.toString());
                    image = tool.getImage(pathName);
                }
            } else {
            image = tool.getImage(pathName); // Standard
        }
        // MediaTracker blocks until the asynchronous Toolkit image has loaded, so the sizes read
        // below are known; the Frame is only the component it needs.
        Frame frame = new Frame();
	MediaTracker tracker = new MediaTracker(frame);
	tracker.addImage(image,0);
	try {
	    tracker.waitForID(0);
	} catch(InterruptedException e) {
	    System.out.println("interrupted image loading");
	}
	// Image.getWidth and getHeight return -1 if the size is still unknown, for example after a
	// failed load.
	imageWidth = image.getWidth(frame);
	imageHeight = image.getHeight(frame);
        if (width < 0 || height < 0) { 
            width = imageWidth;
            height = imageHeight;
        }
        // strファイルがすでにあったらそれを使う
        File f = new File(pathName + "_" + bits + ".str");
        // An existing .str file for this path and bit depth is reused without re-encoding, with
        // its file size as the length and the filters set to ASCII85 then LZW. The image is still
        // loaded above because the header needs its dimensions.
        if (f.exists()) {
            compressMethodName = "/ASCII85Decode /LZWDecode "; 
            compressedImage_length = f.length();
            return;
        } else {
	    try {
                foPixel = new FileOutputStream(pathName + ".pixel");    
                foStr = new FileOutputStream(pathName + "_" + bits +".str");    
                // This is the same strip splitting as in the GIF path, applied to the whole image.
                if (imageHeight * imageWidth > MAXSIZE) {
                    HEIGHT = 1024/(imageWidth/100+1)+1;
                    for (int i = 0; i < imageHeight/HEIGHT+1; i++) {
                        int height = imageHeight - i*HEIGHT <= HEIGHT ? imageHeight - i*HEIGHT : HEIGHT;
                        if (height == 0) break;
                        writePixels(image, 0, i*HEIGHT, imageWidth, height, foPixel);
                    }
                } else {
                    writePixels(image, 0, 0, imageWidth, imageHeight, foPixel);
                }
	        foPixel.close();
                fiPixel = new FileInputStream(pathName + ".pixel");    
            } catch (Exception e) {
                System.out.println("File error in compressProgess A");
                closePixelStreams();
                // A failed write deletes the partial .str file, so a later call does not take it
                // for a reusable result.
                new File(pathName + "_" + bits + ".str").delete();
                return;
            }
            try {
                handlePixelStream(fiPixel, foStr);
                fiPixel.close(); 
                foStr.close(); 
                fiPixel = null;
                foStr = null;
                File f1 = new File(pathName + ".pixel");
                f1.delete();
	    } catch (Exception e) {
                System.out.println("File error in compressProgess B");
                closePixelStreams();
            }
        }
    }
    
    /**
     * 実際の画像ストリームをファイルに書き出す(圧縮機能付き.
     * 圧縮はまず LZW 圧縮; 更に ASCII85圧縮.);
     */
    protected int compressStream(FileInputStream fi, 
                              FileOutputStream fo) {
	int size = 0;
        try { // first compress and second compress
            // With doubleCompress, LZW output goes to pathName.temp and is then ASCII85-encoded
            // into fo. ASCII85Decode is listed first because a PDF reader undoes the filters in
            // listed order. size reports the output of the last encoder that ran.
            if (doubleCompress) { 
                FileOutputStream foTemp = 
                    new FileOutputStream(pathName + ".temp"); // temp
                try {
                switch (firstCompressMethod) {
                case 3: // LZW
                    compressMethodName = "/LZWDecode ";
              	    size = PdfEncoding.LZWEncodingStream(fi,foTemp, LZWBLOCKSIZE);
                    break;
                }
                } finally {
                    // Closing the temp stream here makes sure the LZW output is complete before it
                    // is reopened for reading.
                    foTemp.close();
                }
                FileInputStream fiTemp = 
                    new FileInputStream(pathName + ".temp"); // temp
                try {
                switch (secondCompressMethod) {
                case 1: // ASCII85
                    compressMethodName = "/ASCII85Decode " + compressMethodName; 
            	    size = PdfEncoding.ASCII85EncodingStream(fiTemp,fo);
                    break;
                }
                } finally {
                    fiTemp.close();
                }
            } else if (singleCompress){
                switch (firstCompressMethod) {
                case 3: // LZW
                    compressMethodName = "/LZWDecode ";
            	    size = PdfEncoding.LZWEncodingStream(fi,fo, LZWBLOCKSIZE);
                    break;
                }
            }
            // The temp file is removed on every path that reaches this point, including the
            // single-pass branch, which never creates it.
            File f = new File(pathName + ".temp");
            f.delete();
        } catch (IOException e) {
            System.out.println("File error in compress");
        }
	return size;
    }
    /**
     * 画像の原寸を取得する.
     * @return original_image_size
     */
    public Dimension getImageSize(){
        // Loads the image the same way as compressProcess, but only reads its size; nothing is
        // written, and a dimension the Toolkit cannot determine comes back as -1.
        Dimension size = new Dimension();
        Image image;
        Toolkit tool = Toolkit.getDefaultToolkit();
        // gif without the toolkit
	if ((pathName.endsWith(".gif") || pathName.endsWith(".GIF")) && 
            (noToolkit)) {
            Gif gif = new Gif(pathName);
            size.setSize(gif.getWidth(),gif.getHeight());
            gif = null;
            return size;
        }

        if (pathName.endsWith(".tif") || pathName.endsWith(".TIF")) {
            try {
                URL url = new URL("file:///" +     
                    (new File(pathName)).getAbsolutePath());
                URLConnection con = url.openConnection();
	        con.connect();
                InputStream in = con.getInputStream();
	        Tiff tif = new Tiff();
                try {
	            tif.readInputStream(in);
                    image = tif.getImage(0);
                } finally {
                    in.close();
                }
                tif = null;
                in = null;
            } catch (Exception e) {
                System.out.println(e.toString());
                image = tool.getImage(pathName);
            }
        } else {
            image = tool.getImage(pathName);
        }
        Frame frame = new Frame();
	MediaTracker tracker = new MediaTracker(frame);
	tracker.addImage(image,0);
	try {
	    tracker.waitForID(0);
	} catch(InterruptedException e) {
	    System.out.println("interrupted image loading");
	}
        size.setSize(image.getWidth(frame), image.getHeight(frame));
        image = null;
        return size;
    }

    /**
     * 標準ルーチン
     * 実際に画像処理用ストリームを振り分ける
     */
    protected void handlePixelStream(FileInputStream fi,FileOutputStream fo ) {
  	// The indexed flag selects between the palette path and the packed-RGB encoding path.
  	if(indexed) {
            indexedProcessStream(fi, fo);
	} else {
            bitsProcessStream(fi, fo); // fi -> fi/foCompress -> fi/fi85
	}
    }
    // For Future Use 
    protected void indexedProcessStream(FileInputStream fi, 
                                        FileOutputStream fo) {
    }


    /**
     * 実際の画像ストリームをファイルに書き出す
     *  For Future Use
     * (パレットモードの場合
     */
    protected void indexedWriteProcess(int[] pixels, 
				       FileOutputStream fo  ///書き出し先ファイルストリーム
				       ){
    }

    ///////////////
    // 共通部分
    ///////////////
        
    /**
     * ヘッダワードを生成する
     * @return String 出来上がった文字列
     */
    private String setHeaderWord(){
        // Builds the image XObject dictionary. Its /Length comes from compressedImage_length and
        // must match the stream bytes that writeObj appends after it.
        String str = "";
        str += objNumber + " 0 obj\n<<\n";
        str += "/Type /XObject\n";
        str += "/Subtype /Image\n/Name " + imageName + "\n"; 
        str += "/Width " + imageWidth + "\n";  
        str += "/Height " + imageHeight + "\n";
        str += "/BitsPerComponent " + bits + "\n";
        if (indexed) {
            // For indexed images, the base colour space is wrapped as a 256-entry palette that
            // refers to object platteObjnum; this overwrites the colorSpace field.
            colorSpace = "[/Indexed " + colorSpace + " 255 " + platteObjnum + " 0 R]";
        }
        str += "/ColorSpace " + colorSpace + "\n";
        // With noCompress set, the /Filter entry is left out.
        if (!noCompress) str += "/Filter [" + compressMethodName + "]\n";
        str += "/Length " + compressedImage_length + "\n";
        str += ">>\n";
        str += "stream\n";
        return str;
    }
    /**
     * トレーラワードを生成する(パレットデータの生成も含む)
     * @return String 出来上がった文字列
     */
    private String setTrailerWord(){
        // Closes the image stream. For indexed images the palette object follows it, and its
        // character count is kept in platteSize.
        String str = new String("\nendstream\nendobj\n");
        if (indexed) {
            String st = "";   
            st += platteObjnum + " 0 obj\n";
            st += "<</Filter [/ASCII85Decode /LZWDecode ]\n";
            st += "/Length " + plattes.length() + ">>\n";
            st += "stream\n" + plattes + "\nendstream\n";
            st += "endobj\n";
            platteSize = st.length();
            str += st;
        }
        return str;
    }
    /**
     * 画像オブジェクトの、ストリーム書き込み。
     *   1. ヘッダワード生成
     *   2. グラフィックコード生成(write from pdf file)
     *   3. トレーラワード生成
     */
    @Override
    public void writeObj() {
	// The whole .str file written by compressProcess is read into memory, with available() used as
	// its length.
	byte[] buf = new byte[0];
    	
	try {
	    FileInputStream fi = new FileInputStream(pathName + "_" + bits + ".str");
	    int length = fi.available();
            buf = new byte[length];
      	    fi.read(buf,0,length);
	    fi.close();
	} catch (IOException e) {
	    System.out.println(e.toString());
	    // On a read failure an empty stream is written and /Length becomes 0, so the header still
	    // matches the stream.
	    buf = new byte[0];
	    compressedImage_length = 0;
	}
	String str = setHeaderWord();
	// size adds the header characters to the stream bytes; the header is ASCII, so its characters
	// and bytes are the same count.
	size = str.length() + buf.length;
	parentFile.saveFile(str);
	parentFile.saveFile(buf);
	buf = null;

	str = setTrailerWord();
	size += str.length();
	parentFile.saveFile(str);
	
	words = null;
	// The total byte count for this object is passed to parentFile under objNumber.
	parentFile.putSize(objNumber,size);
    }
    /**
     * 指定座標範囲の画素を取得し、OutputStream に書き込む
     */
    protected void writePixels(Image src,  // 転送するイメージ元
			       int x, // 転送範囲(左上
			       int y,
			       int w,  //転送幅
			       int h,  
			       FileOutputStream fo //書き出し先ストリーム
			       ) {
        // PixelGrabber fills pixels with the w-by-h region in the default RGB model: red in bits
        // 16-23, green in bits 8-15, blue in bits 0-7. This is the layout bitsWriteProcess
        // unpacks, and scansize w keeps the rows contiguous.
        int[] pixels = new int[w * h];
        PixelGrabber pg = new PixelGrabber(src, x, y, w, h, pixels, 0, w);
        try {
            pg.grabPixels();
  	    if (indexed) {
 	   	indexedWriteProcess(pixels, fo);
	    } else {
	    	bitsWriteProcess(pixels, bits, fo);
	    }
        } catch (InterruptedException e) {
            System.err.println("interrupted waiting for pixels!");
        } 
        // An aborted or failed grab is only reported here, after the pixels have already been
        // passed on.
        if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
            System.err.println("image fetch aborted or errored");
	    return;
	} 
    }
    // 
    private void closePixelStreams() {
        // Each stream is closed on its own with errors ignored, so one failure does not leave the
        // others open; the fields are then cleared.
        try { if (foPixel != null) foPixel.close(); } catch (IOException e) { }
        try { if (fiPixel != null) fiPixel.close(); } catch (IOException e) { }
        try { if (foStr != null) foStr.close(); } catch (IOException e) { }
        foPixel = null;
        fiPixel = null;
        foStr = null;
    }
    /**
     * Pixel count above which an image is read in strips of HEIGHT rows.
     */
    final int MAXSIZE = 40000;
    /**
     * Rows per strip; compressProcess recomputes it from the width before each use.
     */
    int HEIGHT = 150; 
    int LZWBLOCKSIZE;
    /**
     * Encoded stream length, emitted as /Length.
     */
    long compressedImage_length;
    //for Images
    FileOutputStream foPixel;
    /**
     * Streams for the temporary .pixel file and the pathName_bits.str output, shared between
     * compressProcess and closePixelStreams.
     */
    FileOutputStream foStr;
    FileInputStream fiPixel;
}
