/*
 * Turns an AWT image into a PDF image XObject stream and the content-stream operators that draw
 * it. Pixels are grabbed band by band with PixelGrabber in handlePixels. Each band is either
 * packed into 1, 2, 4 or 8 bit RGB samples (bitsProcess) or mapped to palette indexes
 * (indexedProcess). The result goes through the PdfEncoding filters chosen by setCompressMethod
 * and is appended to compressedImage, while compressMethodName collects the matching PDF filter
 * names. Callers must set the image size and bits and call initialPixelArray before grabbing any
 * band, because pixelb and the packing counters come from that call; setstreamword then uses the
 * name, size, position and rotation.
 */
package raldatix.PDF.component;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import raldatix.PDF.PdfObject;
import raldatix.PDF.util.PdfEncoding;

/**
 * Extension-based defaults are fixed in the constructor; everything else is configured through
 * setters before the pixel and stream methods run.
 */
public class _PdfImage extends PdfObject{
    protected String pathName;
    protected int imageWidth;
    protected int imageHeight;
    protected double width;
    protected double height;
    protected String colorSpace;
    protected boolean noCompress;
    protected boolean singleCompress;
    protected boolean doubleCompress;
    protected int firstCompressMethod;
    protected int secondCompressMethod;
    protected String compressMethodName;
    protected String compressedImage;
    /**
     * Page coordinates of the image origin, written as the translation terms of the cm matrix in
     * setstreamword.
     */
    public double xposition;
    public double yposition;
    protected int xoffset;
    protected int yoffset;
    protected int bits;
    protected boolean compressed;
    protected String streamwords;
    private Object linkedObj;
    private boolean linking;
    protected int linkedPageNum;
    protected boolean indexed;
    protected String plattes;
    protected int platteObjnum;
    protected int platteSize;
    protected int angle;
    protected boolean rotatedImage;
    protected String rotateString;
    /**
     * Identity rotation until setRotate replaces these with values truncated to six decimals.
     */
    protected double cosAngle=1;
    protected double sinAngle=0;
    protected double sinAnglem;
    protected String imageName;
    /**
     * Packing state written by initialPixelArray and read by bitsProcess: byte count of pixelb,
     * level count per component, components per byte, shift of the first component in a byte, and
     * whether rows end in a partly filled byte.
     */
    private int pixelsLength=0;
    private int bitNum=0;
    private int maxTime=0;
    private int maxMove=0;
    private boolean odd=false;
    private byte pixelb[];
    private int pixels[];
    private byte compressedbyte[]=new byte[0];

    /**
     * Width and height start at -1 until setSize or setWidth/setHeight run. A .gif, .jpg or .tif
     * path selects 8-bit DeviceRGB with LZW followed by ASCII85. Any other path keeps noCompress,
     * so bands are copied as raw bytes and colorSpace stays null.
     */
    public _PdfImage(String PathName){
        this.pathName=PathName;
        this.compressed=false;
        this.xoffset=0;
        this.yoffset=0;
        this.width=-1;
        this.height=-1;
        this.noCompress=true;
        this.compressMethodName="";
        this.compressedImage="";
        if(PathName.toLowerCase().endsWith(".gif"))
        {
            this.setColorSpace("DeviceRGB", false);
            this.setBits(8);
            this.setCompressMethod(3, 1);
        }
        else if(PathName.toLowerCase().endsWith(".jpg"))
        {
            this.setColorSpace("DeviceRGB", false);
            this.setBits(8);
            this.setCompressMethod(3, 1);
        }
        else if(PathName.toLowerCase().endsWith(".tif"))
        {
            this.setColorSpace("DeviceRGB", false);
            this.setBits(8);
            this.setCompressMethod(3, 1);
        }
        this.linking=false;
    }

    // Packs the scaled R, G and B components of each pixel into bytes, maxTime components per byte.
    protected void bitsProcess(int pixels[], int bits, int width, int height)
    {
        // The loop walks components in R, G, B order (loopTimes 1 to 3), moving to the next pixel
        // only after blue.
        boolean judge=false;
        int pixelTimes=0;
        int packedCount=1;
        // startIndex is the left shift for the next component; it starts at the highest field of a
        // byte and moves down by bits.
        int startIndex=this.maxMove;
        int loopTimes=1;
        int finalIndex=0;
        int finalIndex2=0;
        int storedInt=0;
        while(!judge)
        {
            switch (loopTimes)
            {
                case 1:
                    // Scaling by bitNum/256 maps 0..255 onto 0..bitNum-1; with bits 4 a red of 200
                    // gives 200*16/256 = 12, shifted to the high nibble.
                    pixelTimes=((pixels[finalIndex]&0xff0000)>>16)*bitNum/256;
                    storedInt+=pixelTimes<<startIndex;
                    break;
                case 2:
                    pixelTimes=((pixels[finalIndex]&0x00ff00)>>8)*bitNum/256;
                    storedInt+=pixelTimes<<startIndex;
                    break;
                case 3:
                    pixelTimes=(pixels[finalIndex]&0x0000ff)*bitNum/256;
                    storedInt+=pixelTimes<<startIndex;
                    finalIndex++;
                    break;
            }
            // The last blue component ends the band, and whatever is in storedInt is written even
            // if the byte is only partly filled.
            if(finalIndex==pixels.length)
            {
                pixelb[finalIndex2++]=(byte)storedInt;
                judge=true;
            }
            else
            {
                loopTimes++;
                // With bits 8, maxMove is 0, so startIndex always wraps back to 0 and every
                // component takes its own byte.
                startIndex-=bits;
                if(startIndex<0)
                    startIndex=maxMove;
                packedCount++;
                // A byte is flushed once maxTime components are packed; with bits 2 that is after
                // the shifts 6, 4, 2 and 0.
                if(packedCount>this.maxTime)
                {
                    pixelb[finalIndex2++]=(byte)storedInt;
                    storedInt=0;
                    packedCount=1;
                    startIndex=maxMove;
                }
                // For widths that do not fill whole bytes, a partly packed byte is flushed at each
                // row end so every row starts on a byte boundary, as the odd-width sizes in
                // initialPixelArray expect.
                if(odd)
                {
                    if((finalIndex%this.imageWidth==0)&&(loopTimes>3))
                    {
                        pixelb[finalIndex2++]=(byte)storedInt;
                        storedInt=0;
                        packedCount=1;
                        startIndex=maxMove;
                    }
                }
                if(loopTimes>3)
                    loopTimes=1;
            }
        }
        // Each band is encoded on its own and its text appended, so compressedImage grows over the
        // calls in band order.
        this.compressedImage+=compress(pixelb);
    }

    /**
     * Applies only the second, ASCII stage to bytes, prefixing its filter name so decoders undo
     * the ASCII layer first.
     */
    protected String coding(byte pixelByte[])
    {
        String codedImage="";
        switch (this.secondCompressMethod)
        {
            case 1:
                this.compressMethodName="/ASCII85Decode " + this.compressMethodName;
                codedImage=PdfEncoding.ASCII85Encoding(pixelByte)+"\n";
                break;
            case 2:
                this.compressMethodName=("/ASCIIHexDecode " + this.compressMethodName);
                codedImage=PdfEncoding.ASCIIHexEncoding(pixelByte)+"\n";
                break;
            default:
                codedImage=new String(pixelByte);
                break;
        }
        return codedImage;
    }

    /**
     * Method codes: 1 ASCII85, 2 ASCIIHex, 3 LZW, 4 Flate, 7 DCT (DCT only as a first stage of the
     * double path). compressMethodName is reassigned, not appended, so it reflects the last band
     * encoded.
     */
    protected String compress(byte pixelByte[])
    {
        String codedImage="";
        byte compressByte[]=new byte[0];
        // Double path: binary filter first, then an ASCII wrapper whose name goes in front, giving
        // for example "/ASCII85Decode /LZWDecode ".
        if(this.doubleCompress)
        {
            switch (this.firstCompressMethod)
            {
                case 3:
                    this.compressMethodName="/LZWDecode ";
                    compressByte=PdfEncoding.LZWEncoding(pixelByte);
                    break;
                case 4:
                    this.compressMethodName="/FlateDecode ";
                    compressByte=PdfEncoding.FlateEncoding(pixelByte);
                    break;
                case 7:
                    this.compressMethodName="/DCTDecode ";
                    compressByte=PdfEncoding.DCTEncoding(pixelByte,(int)this.width,(int)this.height);
                    break;
                default:
                    break;
            }
            // A second-stage code other than 1 or 2 turns the first-stage bytes into a String with
            // the platform default charset.
            switch (this.secondCompressMethod)
            {
                case 1:
                    this.compressMethodName="/ASCII85Decode " + this.compressMethodName;
                    codedImage=PdfEncoding.ASCII85Encoding(compressByte)+"\n";
                    break;
                case 2:
                    this.compressMethodName=("/ASCIIHexDecode " + this.compressMethodName);
                    codedImage=PdfEncoding.ASCIIHexEncoding(compressByte)+"\n";
                    break;
                default:
                    codedImage=new String(compressByte);
                    break;
            }
        }
        else if(this.singleCompress)
        {
            switch (this.firstCompressMethod)
            {
                case 1:
                    this.compressMethodName="/ASCII85Decode ";
                    codedImage=PdfEncoding.ASCII85Encoding(pixelByte)+"\n";
                    break;
                case 2:
                    this.compressMethodName=("/ASCIIHexDecode ");
                    codedImage=PdfEncoding.ASCIIHexEncoding(pixelByte)+"\n";
                    break;
                case 3:
                    this.compressMethodName="/LZWDecode ";
                    codedImage=PdfEncoding.LZWEncoding(pixelByte)+"\n";
                    break;
                case 4:
                    this.compressMethodName="/FlateDecode ";
                    codedImage=PdfEncoding.FlateEncoding(pixelByte)+"\n";
                    break;
                default:
                    break;
            }
        }
        else if(this.noCompress)
            {codedImage=new String(pixelByte);}
        return codedImage;
    }
    /**
     * Returns only the binary first stage of the double path, using the pixel dimensions for DCT;
     * in any other mode it returns an empty array.
     */
    protected byte[] compressb(byte pixelByte[])
    {
        String codedImage="";
        byte compressByte[]=new byte[0];
        if(this.doubleCompress)
        {
            switch (this.firstCompressMethod)
            {
                case 3:
                    this.compressMethodName="/LZWDecode ";
                    compressByte=PdfEncoding.LZWEncoding(pixelByte);
                    break;
                case 4:
                    this.compressMethodName="/FlateDecode ";
                    compressByte=PdfEncoding.FlateEncoding(pixelByte);
                    break;
                case 7:
                    this.compressMethodName="/DCTDecode ";
                    compressByte=PdfEncoding.DCTEncoding(pixelByte,this.imageWidth,this.imageHeight);
                    break;
                default:
                    break;
            }
        }
        return compressByte;
    }

    public int getBits() {
        return bits;
    }

    public double getHeight() {
        return height;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public Object getLinkedObj() {
        return linkedObj;
    }

    public String getName() {
        return imageName;
    }

    public String getPathName() {
        return pathName;
    }

    public double getWidth() {
        return width;
    }

    public double getX() {
        return xposition;
    }

    public double getY() {
        return yposition;
    }

    protected String getstreamword() {
        return streamwords;
    }

    /**
     * Grabs the w by h region at x,y into pixels as default-RGB ints, rows w apart, and passes the
     * band to the indexed or packing path.
     */
    protected void handlePixels(Image img, int x, int y, int w, int h) {
        // A band 50 rows high reuses the existing pixels array, so an earlier call must already
        // have allocated one of w*50 entries; any other height gets a fresh array.
        if(h!=50)
            pixels = new int[w * h];
        PixelGrabber pg = new PixelGrabber(img, x, y, w, h, pixels, 0, w);
        try {
            pg.grabPixels();
            if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
                System.err.println("image fetch aborted or errored");
                return;
            }
            if(this.indexed)
                this.indexedProcess(pixels);
            else
                this.bitsProcess(pixels, this.bits, w, h);
        } catch (InterruptedException e) {
            System.err.println("interrupted waiting for pixels!");
            Thread.currentThread().interrupt();
        }
        // An interrupted grab is reported, the band is skipped and the interrupt status is
        // restored. An aborted fetch returns before the band is passed on.
    }

    /**
     * Builds a palette of up to 256 distinct colors in first-seen order by linear search and
     * replaces each pixel with its one-byte index. A 257th distinct color indexes past the
     * 256-entry tables and throws ArrayIndexOutOfBoundsException.
     */
    protected void indexedProcess(int pixels[])
    {
        int platteColor[]=new int[256];
        byte platteByte[]=new byte[256*3];
        int finalIndex=-1;
        byte codeByte[]=new byte[pixels.length];
        for(int i=0;i<pixels.length;i++)
        {
            boolean judge=false;
            // Only entries 0..finalIndex are searched; finalIndex starts at -1, so the first pixel
            // always opens entry 0.
            for(int j=0;j<=finalIndex;j++)
            {
                if(pixels[i]==platteColor[j])
                {
                    codeByte[i]=(byte)j;
                    judge=true;
                    break;
                }
            }
            if(!judge)
            {
                // A new color is stored both as its int for matching and as three R, G, B bytes at
                // 3*index for the palette output.
                finalIndex++;
                platteColor[finalIndex]=pixels[i];
                platteByte[3*finalIndex]=(byte)((pixels[i]&0xff0000)>>16);
                platteByte[3*finalIndex+1]=(byte)((pixels[i]&0x00ff00)>>8);
                platteByte[3*finalIndex+2]=(byte)(pixels[i]&0x0000ff);
                codeByte[i]=(byte)finalIndex;
            }
        }
        // The whole 768-byte table, unused zero entries included, is LZW-encoded then
        // ASCII85-encoded, whatever the compression settings; the indexes go through compress.
        plattes=PdfEncoding.ASCII85Encoding(PdfEncoding.LZWEncoding(platteByte));
        this.compressedImage+=compress(codeByte);
    }

    /**
     * Sizes pixelb for a band of the given rows, rounding each row up to whole bytes, and sets the
     * packing counters bitsProcess uses. Any other bits value leaves all of these as they were.
     */
    protected void initialPixelArray(int rows) {
        switch (bits) {
            case 1:
                this.bitNum=2;
                if (imageWidth % 8 == 0) {
                    pixelsLength = imageWidth * rows / 8 * 3;
                    odd=false;
                } else {
                    // Example with bits 1 and width 10: (8/8*3 + 2/3) + 1 = 4 bytes per row for 30
                    // one-bit components.
                    pixelsLength = rows * (((imageWidth-imageWidth % 8)/8* 3 + imageWidth % 8 / 3)+1);
                    odd=true;
                }
                maxTime = 8;
                maxMove = 7;
                break;
            case 2:
                this.bitNum=4;
                if (imageWidth % 4 == 0) {
                    pixelsLength = imageWidth * rows / 4 * 3;
                    odd=false;
                } else {
                    // Example with bits 2 and width 6: 4/4*3 + 2 = 5 bytes per row for 18 two-bit
                    // components.
                    pixelsLength = rows * ((imageWidth-imageWidth % 4)/4* 3 + imageWidth % 4);
                    odd=true;
                }
                maxTime = 4;
                maxMove = 6;
                break;
            case 4:
                this.bitNum=16;
                if (imageWidth % 2 != 0) {
                    // Example with bits 4 and width 5: 2*3 + 2 = 8 bytes per row for 15 four-bit
                    // components.
                    pixelsLength = rows * (((imageWidth-1) / 2) * 3 + 2);
                    odd=true;
                } else {
                    pixelsLength = rows * imageWidth / 2 * 3;
                    odd=false;
                }
                maxTime = 2;
                maxMove = 4;
                break;
            case 8:
                this.bitNum=256;
                // Eight bits need one byte per component, so a 100-pixel row of 50 rows takes
                // 15000 bytes; odd keeps whatever an earlier call set.
                pixelsLength = rows * imageWidth * 3;
                maxTime = 1;
                maxMove = 0;
                break;
        }
        pixelb = new byte[pixelsLength];
    }
    public boolean isLinking()
    {
        return linking;
    }
    /**
     * Sets a link target; the String overloads also set the target page number, 0 for a plain
     * name.
     */
    public void linkWith(Object obj)
    {
        this.linkedObj=obj;
        this.linking=true;
    }

    public void linkWith(String urlName)
    {
        this.linkedObj=urlName;
        this.linking=true;
        this.linkedPageNum=0;
    }
    public void linkWith(String fileName,int pageNum)
    {
        this.linkedObj=fileName;
        this.linking=true;
        this.linkedPageNum=pageNum;
    }

    /**
     * A .tif path forces 8 bits whatever is asked; other paths keep the given value.
     */
    public void setBits(int Bits)
    {
        bits=Bits;
        if(this.pathName.toLowerCase().endsWith(".tif"))
        {
            if (Bits==8)
                bits=Bits;
            else
                bits=8;
        }
        else
            bits=Bits;
    }
    public void setColorSpace(String ColorSpace,boolean Index)
    {
        this.indexed=Index;
        if(Index)
            this.indexed=false;
        // The leading slash turns the argument into a PDF name such as /DeviceRGB.
        this.colorSpace="/"+ColorSpace;
    }

    /**
     * Selects the single-filter path with one method code.
     */
    private void setCompressMethod(int compress)
    {
        this.noCompress=false;
        this.firstCompressMethod=compress;
        this.singleCompress=true;
        this.doubleCompress=false;
    }
    /**
     * Selects the two-stage path: a binary filter code followed by an ASCII wrapper code.
     */
    private void setCompressMethod(int compress1,int compress2)
    {
        this.noCompress=false;
        this.firstCompressMethod=compress1;
        this.secondCompressMethod=compress2;
        this.doubleCompress=true;
        this.singleCompress=false;
    }

    public void setHeight(double height)
    {
        this.height=height;
    }

    public void setImageHeight(int imageHeight)
    {
        this.imageHeight=imageHeight;
    }
    public void setImageSize(int w,int h)
    {
        this.imageWidth=w;
        this.imageHeight=h;
    }
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
    public void setName(int no) {
        imageName = "/Im" + no;
    }
    @Override
    public int setNum(int num) {
        num=super.setNum(num);
        if(this.indexed)
            this.platteObjnum=++num;
        return num;
    }
    public void setOffset(int x,int y)
    {
        this.xoffset=x;
        this.yoffset=y;
    }
    /**
     * Degrees are converted to radians and sine and cosine are truncated toward zero to six
     * decimals, so 90 degrees gives cos 0 and sin 1, and 30 degrees gives cos 0.866025.
     */
    public void setRotate(int Angle)
    {
        this.rotatedImage=true;
        this.angle=Angle;
        double radian = Angle * Math.PI / 180;
        int cos = (int) ((double) 1000000 * Math.cos(radian));
        int sin = (int) ((double) 1000000 * Math.sin(radian));
        this.cosAngle=(double)cos/(double)1000000;
        this.sinAngle=(double)sin/(double)1000000;
        this.sinAnglem=-this.sinAngle;
    }
    public void setSize(double w,double h)
    {
        this.width=w;
        this.height=h;
    }
    public void setWidth(double width)
    {
        this.width=width;
    }
    public void setX(double X)
    {
        xposition=X;
    }
    public void setXY(double X,double Y)
    {
        xposition=X;
        yposition=Y;
    }
    public void setY(double Y)
    {
        yposition=Y;
    }
    /**
     * Wraps the draw in q and Q so the cm transform does not leak into later page content, then
     * paints the XObject by its name with Do.
     */
    public String setstreamword() {
        streamwords = "q\n";
        if(this.rotatedImage)
        {
            this.rotateString="";
            // Rotated matrix [w·cos, w·sin, -h·sin, h·cos, x, y] scales the unit image square to
            // width by height and turns it about the placement point.
            this.rotateString+=Double.toString(this.width*this.cosAngle)+" "+Double.toString(this.width*this.sinAngle)+" "+Double.toString(this.height*-this.sinAngle)+" "+Double.toString(this.height*this.cosAngle);
            this.streamwords+= this.rotateString+" "+this.xposition+" "+this.yposition+" cm"+"\n";
        }
        else
        {
            // Unrotated matrix is [width, yoffset, xoffset, height, x, y]; width 200, height 100
            // at 50,600 with zero offsets gives "200.0 0 0 100.0 50.0 600.0 cm".
            this.streamwords+= this.width+" "+this.yoffset+" "+this.xoffset+" "+this.height+" ";
            this.streamwords+= xposition+" "+yposition+" cm"+"\n";
        }
        // imageName comes from setName as /Im followed by a number, so setName must run first or
        // the operator reads "null Do".
        this.streamwords+= imageName+" Do"+"\n";
        this.streamwords+= "Q"+"\n";
        return streamwords;
    }

}
