/*
 * Encodes an RGB byte array, three bytes per pixel, as a JPEG byte stream. encodeStart records the
 * size and allocates buffers; encodePixels then walks the image in 8×8 tiles. Each tile becomes Y,
 * U and V blocks, and each block goes through fdct, quantize and huff, which appends Huffman-coded
 * bits to encoded through addCode. encodeDone wraps those bytes in the segments from JpegTables,
 * and getValue returns the result. The per-block methods share state through fields: data holds
 * the block being processed and lastValue carries the DC predictor, so the calls must run in the
 * order encodeStart, encodePixels, encodeDone.
 */
package raldatix.PDF.util;

/**
 *	JPEGEncoder
 */
public class JpegEncoder
{
  /**
   * Fixed-point scaling for fdct: multipliers carry CONST_BITS fraction bits, and the row pass
   * keeps PASS1_BITS extra bits that the column pass removes.
   */
  static int CONST_BITS = 13;
  static int PASS1_BITS = 2;

  static int DCTSIZE = 8;
  static int BLOCKSIZE = 64;
  /**
   * Each FIX_ constant is its named fraction times 2^CONST_BITS, rounded; for example 0.541196100
   * × 8192 ≈ 4433.
   */
  static int FIX_0_298631336 = 2446;
  static int FIX_0_390180644 = 3196;
  static int FIX_0_541196100 = 4433;
  static int FIX_0_765366865 = 6270;
  static int FIX_0_899976223 = 7373;
  static int FIX_1_175875602 = 9633;
  static int FIX_1_501321110 = 12299;
  static int FIX_1_847759065 = 15137;
  static int FIX_1_961570560 = 16069;
  static int FIX_2_053119869 = 16819;
  static int FIX_2_562915447 = 20995;
  static int FIX_3_072711026 = 25172;

  /**
   * Maps a zigzag scan position to a row-major index within an 8×8 block; scan position 2 reads
   * index 8, the first entry of the second row.
   */
  static byte[] zigzag = {
    0, 1, 8, 16, 9, 2, 3, 10,
    17, 24, 32, 25, 18, 11, 4, 5,
    12, 19, 26, 33, 40, 48, 41, 34,
    27, 20, 13, 6, 7, 14, 21, 28,
    35, 42, 49, 56, 57, 50, 43, 36,
    29, 22, 15, 23, 30, 37, 44, 51,
    58, 59, 52, 45, 38, 31, 39, 46,
    53, 60, 61, 54, 47, 55, 62, 63
  };


  /**
   * Luminance divisors, one per coefficient in row-major order, which quantize applies to Y
   * blocks.
   */
  int[] quantlum = { // Quantitization table
    // First the table, in standard order
      11, 8, 7, 11,  17,  28,  36,  43,
       8, 8, 10, 13,  18,  41,  42,  39,
      10, 9, 11, 17,  28,  40,  48,  39,
      10,12, 15, 20,  36,  61,  56,  43,
      13,15, 26, 39,  48,  76,  72,  54,
      17,25, 39, 45,  57,  73,  79,  64,
      34,45, 55, 61,  72,  85,  84,  71,
      50,64, 67, 69,  78,  70,  72,  69
  };

  /**
   * Chrominance divisors in the same order, applied to U and V blocks.
   */
  int[] quantchr = {
      12,13, 17, 33,  69,  69,  69,  69,
      13,15, 18, 46,  69,  69,  69,  69,
      17,18, 39, 69,  69,  69,  69,  69,
      33,46, 69, 69,  69,  69,  69,  69,
      69,69, 69, 69,  69,  69,  69,  69,
      69,69, 69, 69,  69,  69,  69,  69,
      69,69, 69, 69,  69,  69,  69,  69,
      69,69, 69, 69,  69,  69,  69,  69
  };

  /**
   * Built by getTable and indexed by symbol: entry [0] is the code length in bits and entry [1]
   * the code value.
   */
  int[][] huffDcLuma;
  int[][] huffAcLuma;
  int[][] huffDcChroma;
  int[][] huffAcChroma;

  int qfactor = 100;

  /**
   * width and height are the size rounded up to whole 8-pixel blocks; imgWidth and imgHeight are
   * the real size, used for pixel addressing and the frame header.
   */
  int width;
  int height;
  int imgWidth;
  int imgHeight;
  int total;

  /**
   * lastValue is the previous DC value of the component being coded; yValue, uValue and vValue
   * keep it per component between tiles.
   */
  int lastValue = 0;
  int yValue = 0;
  int uValue = 0;
  int vValue = 0;

  /**
   * One 64-sample block per component, filled by getPixels; data points at whichever one is being
   * transformed.
   */
  int[] yPixels;
  int[] uPixels;
  int[] vPixels;
  int[] data; // DCT table
  /**
   * Bit-writer state plus output: [0] is the byte count, [1] the pending bits, [2] how many bits
   * are pending, and bytes 0..255 start at index 3.
   */
  int[] encoded; // jpegEncode table

  byte[] output;

  /**
   * Divides by 2^n, rounding to nearest: DESCALE(10, 2) = (10 + 2) >> 2 = 3.
   */
  private int DESCALE(int x, int n)
  {
    return ((x + (1 << (n - 1))) >> n);
  }

  private int MULTIPLY(int x, int y)
  {
    return (x * y);
  }

  private void addCode(int[] addTo, int code, int len)
  {
    addCode(addTo, code, len, true);
  }

  /**
   * Appends the low len bits of code MSB-first. With pending bits 101 and code 0110 of length 4,
   * three bits complete the byte 00101011 (43), which is written, and the last 0 stays pending
   * with cnt 1.
   */
  private void addCode(int[] addTo, int code, int len, boolean doEscape)
  {
    int out;
    int pos = (addTo[0] + 3);
    int bitbuf = addTo[1];
    int cnt;
    cnt = addTo[2];

    while (len > 0)
    {
      // Take as many bits as still fit in the current byte, but no more than remain.
      int nbits = 8 - cnt;
      nbits = nbits >= len ? len : nbits;
      cnt += nbits;
      len -= nbits;
      // Split off the top nbits of code and remove them, so the next round works on the remaining
      // low bits.
      out = code >> len; 
      code -= out << len; 
      out += ((bitbuf) << nbits);
      if (cnt == 8)
      {
        addTo[pos++] = out;
        // The extra 0 byte is counted in addTo[0] like any other.
        if (doEscape && (out == 0xff))
        {
          // ff 00 is the escape code
          addTo[pos++] = 0;
        } 
        cnt = 0;
        bitbuf = 0;
      }
      else
        bitbuf = out;
    } 
    // The 3-slot offset is removed so that addTo[0] is the byte count again.
    addTo[0] = pos - 3;
    addTo[1] = bitbuf;
    addTo[2] = cnt;
  } 

  /**
   * Writes SOI, DQT, both quantization tables, SOF, DHT, four Huffman tables, SOS, the coded bytes
   * and EOI into an array sized as their sum. It needs encodePixels to have run, since it reads
   * encoded[0].
   */
  void encodeDone()
  {
    int i;
    i = encoded[0];
    int resSize = JpegTables.SOI.length + JpegTables.SOF.length
                  + JpegTables.DQT.length + JpegTables.QUANT0.length + 
                  JpegTables.QUANT1.length + JpegTables.DHT.length + 
                  JpegTables.HUFFDC0.length + JpegTables.HUFFAC0.length + 
                  JpegTables.HUFFDC1.length + JpegTables.HUFFAC1.length + 
                  JpegTables.SOS.length + i + JpegTables.EOI.length;
    output = new byte[resSize];
    int numBytes = 0;
    System.arraycopy(JpegTables.SOI, 0, output, numBytes, JpegTables.SOI.length);
    numBytes += JpegTables.SOI.length;
    
    System.arraycopy(JpegTables.DQT, 0, output, numBytes, JpegTables.DQT.length);
    numBytes += JpegTables.DQT.length;
    System.arraycopy(JpegTables.QUANT0, 0, output, numBytes, JpegTables.QUANT0.length);
    numBytes += JpegTables.QUANT0.length;
    System.arraycopy(JpegTables.QUANT1, 0, output, numBytes, JpegTables.QUANT1.length);
    numBytes += JpegTables.QUANT1.length;

    // Writes the real size into SOF high byte first, height in bytes 5-6 and width in bytes 7-8; a
    // width of 300 gives 0x01, 0x2C.
    JpegTables.SOF[7] = (byte) ((imgWidth >>> 8) & 0xff);
    JpegTables.SOF[8] = (byte) (imgWidth & 0xff);
    JpegTables.SOF[5] = (byte) ((imgHeight >>> 8) & 0xff);
    JpegTables.SOF[6] = (byte) (imgHeight & 0xff);
    System.arraycopy(JpegTables.SOF, 0, output, numBytes, JpegTables.SOF.length);
    numBytes += JpegTables.SOF.length;
    System.arraycopy(JpegTables.DHT, 0, output, numBytes, JpegTables.DHT.length);
    numBytes += JpegTables.DQT.length;

    System.arraycopy(JpegTables.HUFFDC0, 0, output, numBytes, 
        JpegTables.HUFFDC0.length);
    numBytes += JpegTables.HUFFDC0.length;
    System.arraycopy(JpegTables.HUFFAC0, 0, output, numBytes, 
        JpegTables.HUFFAC0.length);
    numBytes += JpegTables.HUFFAC0.length;
    System.arraycopy(JpegTables.HUFFDC1, 0, output, numBytes, 
        JpegTables.HUFFDC1.length);
    numBytes += JpegTables.HUFFDC1.length;
    System.arraycopy(JpegTables.HUFFAC1, 0, output, numBytes, 
        JpegTables.HUFFAC1.length);
    numBytes += JpegTables.HUFFAC1.length;
    System.arraycopy(JpegTables.SOS, 0, output, numBytes, JpegTables.SOS.length);
    numBytes += JpegTables.SOS.length;

    // The coded bytes start at index 3 of encoded; values 0..255 narrow to signed bytes.
    for (int j = 0; j < i; j++)
      output[numBytes + j] = (byte) encoded[j + 3];
    numBytes += i;
    System.arraycopy(JpegTables.EOI, 0, output, numBytes, JpegTables.EOI.length);
  } 

  /**
   * h of 0 selects the luminance divisors and tables; any other value selects the chrominance
   * ones.
   */
  private void encodePixels(int h)
  {
    fdct();

    if (h == 0)
    {
      quantize(quantlum);
      huff(huffDcLuma, huffAcLuma);
    } 
    else
    {
      quantize(quantchr);
      huff(huffDcChroma, huffAcChroma);
    } 
  } 

  void encodePixels(byte[] rgb)
  {
    char c = '\u00d0';
    // getTable skips the first byte of each table and reads 16 counts; 12 and 256 bound the
    // symbols huff uses, a DC category or a (run << 4) + size value.
    huffDcLuma = getTable(JpegTables.HUFFDC0, 1, 12, 16);
    huffAcLuma = getTable(JpegTables.HUFFAC0, 1, 256, 16);
    huffDcChroma = getTable(JpegTables.HUFFDC1, 1, 12, 16);
    huffAcChroma = getTable(JpegTables.HUFFAC1, 1, 256, 16);

    // Tiles are visited row by row over the padded size, and each tile emits its Y, U and V blocks
    // in that order.
    for (int y = 0; y < height; y += DCTSIZE)
    {
      for (int x = 0; x < width; x += DCTSIZE)
      {
        getPixels(rgb, y, x);

        // fdct, quantize and huff all use the data field, and huff updates lastValue, so each
        // component's predictor is swapped in before coding and saved afterwards.
        data = yPixels;
        lastValue = yValue;
        encodePixels(0);
        yValue = lastValue;

        data = uPixels;
        lastValue = uValue;
        encodePixels(1);
        uValue = lastValue;

        data = vPixels;
        lastValue = vValue;
        encodePixels(1);
        vValue = lastValue;
      } 
    } 
    // Seven 1-bits complete any pending partial byte of 1 to 7 bits and flush it.
    addCode(encoded, 0x7f, 7);
  } 

  /**
   * Rounds the size up to whole blocks, so w = 10 gives 2 block columns and width 16, then
   * allocates the block buffers and 128 ints per block for encoded.
   */
  void encodeStart(int w, int h)
  {
    imgWidth = w;
    imgHeight = h;

    int yBlocks = (h + DCTSIZE - 1) / DCTSIZE;
    int xBlocks = (w + DCTSIZE - 1) / DCTSIZE;

    width = xBlocks * DCTSIZE; 
    height = yBlocks * DCTSIZE;
    total = width * height;

    yPixels = new int[BLOCKSIZE];
    uPixels = new int[BLOCKSIZE]; 
    vPixels = new int[BLOCKSIZE];

    encoded = new int[yBlocks * xBlocks * 128];
  } 

  /**
   * In-place integer 2-D DCT on the 64 values in data: a pass over rows, then a pass over columns.
   */
  private void fdct()
  {
    int dataOff;
    int tmp0, tmp1, tmp2, tmp3;
    int tmp4, tmp5, tmp6, tmp7;
    int tmp10, tmp11, tmp12, tmp13;
    int z1, z2, z3, z4, z5;
    dataOff = 0;
    int[] dataPtr = data;
    int ctr;
    // Row pass: even outputs come from sums of mirrored samples and odd outputs from their
    // differences, all left scaled by 2^PASS1_BITS (4).
    for (ctr = DCTSIZE - 1; ctr >= 0; ctr--)
    {
      tmp0 = dataPtr[dataOff + 0] + dataPtr[dataOff + 7];
      tmp1 = dataPtr[dataOff + 1] + dataPtr[dataOff + 6];
      tmp2 = dataPtr[dataOff + 2] + dataPtr[dataOff + 5];
      tmp3 = dataPtr[dataOff + 3] + dataPtr[dataOff + 4];

      tmp7 = dataPtr[dataOff + 0] - dataPtr[dataOff + 7];
      tmp6 = dataPtr[dataOff + 1] - dataPtr[dataOff + 6];
      tmp5 = dataPtr[dataOff + 2] - dataPtr[dataOff + 5];
      tmp4 = dataPtr[dataOff + 3] - dataPtr[dataOff + 4];

      tmp10 = tmp0 + tmp3;
      tmp12 = tmp0 - tmp3;
      tmp11 = tmp1 + tmp2;
      tmp13 = tmp1 - tmp2;

      dataPtr[dataOff + 0] = (tmp10 + tmp11) << PASS1_BITS;
      dataPtr[dataOff + 4] = (tmp10 - tmp11) << PASS1_BITS;

      z1 = MULTIPLY(tmp13 + tmp12, FIX_0_541196100);
      dataPtr[dataOff + 2] = DESCALE(z1 + MULTIPLY(tmp12, FIX_0_765366865), 
               (CONST_BITS - PASS1_BITS));
      dataPtr[dataOff + 6] = DESCALE(z1 + MULTIPLY(tmp13, -(FIX_1_847759065)), 
               (CONST_BITS - PASS1_BITS));

      z1 = tmp4 + tmp7;
      z2 = tmp5 + tmp6;
      z3 = tmp4 + tmp6;
      z4 = tmp5 + tmp7;

      z5 = MULTIPLY(z3 + z4, FIX_1_175875602);
      tmp4 = MULTIPLY(tmp4, FIX_0_298631336); 
      tmp5 = MULTIPLY(tmp5, FIX_2_053119869); 
      tmp6 = MULTIPLY(tmp6, FIX_3_072711026); 
      tmp7 = MULTIPLY(tmp7, FIX_1_501321110); 
      z1 = MULTIPLY(z1, -(FIX_0_899976223)); 
      z2 = MULTIPLY(z2, -(FIX_2_562915447)); 
      z3 = MULTIPLY(z3, -(FIX_1_961570560)); 
      z4 = MULTIPLY(z4, -(FIX_0_390180644)); 

      z3 += z5;
      z4 += z5;

      dataPtr[dataOff + 7] = DESCALE(tmp4 + z1 + z3, 
               CONST_BITS - PASS1_BITS);
      dataPtr[dataOff + 5] = DESCALE(tmp5 + z2 + z4, 
               CONST_BITS - PASS1_BITS);
      dataPtr[dataOff + 3] = DESCALE(tmp6 + z2 + z3, 
               CONST_BITS - PASS1_BITS);
      dataPtr[dataOff + 1] = DESCALE(tmp7 + z1 + z4, 
               CONST_BITS - PASS1_BITS);

      dataOff += DCTSIZE; 
    }

    dataOff = 0;
    // Column pass: removes that scaling, plus CONST_BITS where a multiplier was applied, then
    // divides by 8 with integer division, which truncates toward zero.
    for (ctr = DCTSIZE - 1; ctr >= 0; ctr--)
    {
      tmp0 = dataPtr[dataOff + DCTSIZE * 0] + dataPtr[dataOff + DCTSIZE * 7];
      tmp1 = dataPtr[dataOff + DCTSIZE * 1] + dataPtr[dataOff + DCTSIZE * 6];
      tmp2 = dataPtr[dataOff + DCTSIZE * 2] + dataPtr[dataOff + DCTSIZE * 5];
      tmp3 = dataPtr[dataOff + DCTSIZE * 3] + dataPtr[dataOff + DCTSIZE * 4];

      tmp7 = dataPtr[dataOff + DCTSIZE * 0] - dataPtr[dataOff + DCTSIZE * 7];
      tmp6 = dataPtr[dataOff + DCTSIZE * 1] - dataPtr[dataOff + DCTSIZE * 6];
      tmp5 = dataPtr[dataOff + DCTSIZE * 2] - dataPtr[dataOff + DCTSIZE * 5];
      tmp4 = dataPtr[dataOff + DCTSIZE * 3] - dataPtr[dataOff + DCTSIZE * 4];

      tmp10 = tmp0 + tmp3;
      tmp12 = tmp0 - tmp3;
      tmp11 = tmp1 + tmp2;
      tmp13 = tmp1 - tmp2;

      dataPtr[dataOff + DCTSIZE * 0] = DESCALE(tmp10 + tmp11, 
                  PASS1_BITS) / 8;
      dataPtr[dataOff + DCTSIZE * 4] = DESCALE(tmp10 - tmp11, 
                  PASS1_BITS) / 8;

      z1 = MULTIPLY(tmp13 + tmp12, FIX_0_541196100);
      dataPtr[dataOff + DCTSIZE * 2] = DESCALE(
        z1 + MULTIPLY(tmp12, FIX_0_765366865), 
        CONST_BITS + PASS1_BITS) / 8;
      dataPtr[dataOff + DCTSIZE * 6] = DESCALE(z1 + MULTIPLY(tmp13, -(FIX_1_847759065)), 
        CONST_BITS + PASS1_BITS) / 8;

      z1 = tmp4 + tmp7;
      z2 = tmp5 + tmp6;
      z3 = tmp4 + tmp6;
      z4 = tmp5 + tmp7;

      z5 = MULTIPLY(z3 + z4, FIX_1_175875602);
      tmp4 = MULTIPLY(tmp4, FIX_0_298631336); 
      tmp5 = MULTIPLY(tmp5, FIX_2_053119869); 
      tmp6 = MULTIPLY(tmp6, FIX_3_072711026); 
      tmp7 = MULTIPLY(tmp7, FIX_1_501321110); 
      z1 = MULTIPLY(z1, -(FIX_0_899976223)); 
      z2 = MULTIPLY(z2, -(FIX_2_562915447)); 
      z3 = MULTIPLY(z3, -(FIX_1_961570560)); 
      z4 = MULTIPLY(z4, -(FIX_0_390180644)); 

      z3 += z5;
      z4 += z5;

      dataPtr[dataOff + DCTSIZE * 7] = DESCALE(
        tmp4 + z1 + z3, 
              CONST_BITS + PASS1_BITS) / 8;
      dataPtr[dataOff + DCTSIZE * 5] = DESCALE(
        tmp5 + z2 + z4, 
              CONST_BITS + PASS1_BITS) / 8;
      dataPtr[dataOff + DCTSIZE * 3] = DESCALE(
        tmp6 + z2 + z3, 
              CONST_BITS + PASS1_BITS) / 8;
      dataPtr[dataOff + DCTSIZE * 1] = DESCALE(
        tmp7 + z1 + z4, 
              CONST_BITS + PASS1_BITS) / 8;

      dataOff++;  
    } 
  } 

  /**
   * Rows of rgb hold imgWidth pixels; the tile starts at (startX, startY).
   */
  private void getPixels(byte[] rgb, int startY, int startX)
  {
    int cnt = 0;
    for (int i = 0; i < BLOCKSIZE; i++)
    {
      int col_i = (i % DCTSIZE);
      int col_pos;
      int i_DCTSIZE = (i / DCTSIZE);
      // positions outside the image repeat the nearest edge pixel
      if ((col_i + startX) < imgWidth && (i_DCTSIZE + startY) < imgHeight)
        col_pos = (((startY + i_DCTSIZE) * imgWidth + startX + col_i) * 3);
      else if ((col_i + startX) < imgWidth && (i_DCTSIZE + startY) >= imgHeight)
        col_pos = (((imgHeight - 1) * imgWidth + startX + col_i) * 3);
      else 
        if ((col_i + startX) >= imgWidth && (i_DCTSIZE + startY) < imgHeight)
          col_pos = (((startY + i_DCTSIZE) * imgWidth + imgWidth - 1) * 3);
        else 
          col_pos = (((imgWidth * imgHeight) - 1) * 3);

      // bytes are signed, map them to 0..255
      int rsh = (rgb[col_pos] + 256) % 256;
      int gsh = (rgb[col_pos+1] + 256) % 256;
      int bsh = (rgb[col_pos+2] + 256) % 256;

      // Uses 16 fraction bits. The Y weights sum to 65536, so white gives 255 - 128 = 127; the U
      // and V weights each sum to 0, so any grey gives 0.
      yPixels[cnt] = ((19595 * rsh + 38470 * gsh + 7471 * bsh) >> 16) - 128;
      uPixels[cnt] = ((-11056 * rsh + -21712 * gsh + (bsh << 15)) >> 16);
      vPixels[cnt] = (((rsh << 15) + -27440 * gsh + -5328 * bsh) >> 16);
      cnt++;
    } 
  } 

  /**
   * Counts the bits in the magnitude: 0 gives 0, 5 gives 3, -8 gives 4.
   */
  private int getCategory(int value)
  {
    int mod = Math.abs(value);
    int retval;
    for (retval = 0; mod != 0; retval++)
      mod >>= 1;
    return retval;
  } 

  /**
   * Builds canonical codes from start counts, one per length from 1 up, followed by the symbols.
   * Codes count up within a length and shift left between lengths, so counts 0, 1, 5 give code 00
   * and then codes 010 to 110.
   */
  private int[][] getTable(byte[] data, int offset, int len, int start)
  {
    int numBytes = offset + start;
    int[][] res = new int[len][2];
    int code = 0;
    for (int k = offset; k < (offset + start); k++)
    {
      for (int j = data[k]; j > 0; j--)
      {
        // Reading the symbol as unsigned lets values above 127 index the table.
        int tmpData = (data[numBytes] + 256) % 256;

        res[tmpData][0] = (k - offset) + 1; // len
        res[tmpData][1] = code; // code
        code = code + 1;
        numBytes = numBytes + 1;
      } 
      code = code << 1;
    } 
    return res;
  } 

  /**
   * Nonnegative values are sent as they are; a negative value becomes the low size bits of 0xff
   * XOR its magnitude, so -3 with size 2 gives 0xfc & 3 = 0.
   */
  private int getAmplitudeBits(int val, int size)
  {
    int res = (val >= 0) ? val : ((0xff ^ (-val)) & ((1 << size) - 1)); 
    return res;
  } 

  /**
   * Returns null until encodeDone has run.
   */
  public byte[] getValue()
  {
    return output;
  }

  /**
   * Codes the DC difference from lastValue as a category symbol plus amplitude bits, then the 63
   * AC coefficients in zigzag order.
   */
  private void huff(int[][] dcTable, int[][] acTable)
  {
    int diff = data[0] - lastValue;
    int size = getCategory(diff); 
    addCode(encoded, dcTable[size][1], dcTable[size][0]);

    int x = getAmplitudeBits(diff, size);
    addCode(encoded, x, size);
    lastValue = data[0];

    // For example, two zeros followed by 5 give symbol (2 << 4) + 3 = 0x23, then the bits 101.
    int zeros = 0;
    for (int i = 1; i < BLOCKSIZE; i++)
    {
      int value = data[zigzag[i]];
      if (value != 0)
      {
        // A run field holds at most 15, so 20 zeros emit one 0xf0 and leave a run of 4.
        while (zeros > 15)
        {
          // zeros greater than 15 are split
          addCode(encoded, acTable[0xf0][1], acTable[0xf0][0]);
          zeros -= 16;
        } 

        size = getCategory(value);
        int code = (zeros << 4) + size;
        addCode(encoded, acTable[code][1], acTable[code][0]);

        x = getAmplitudeBits(value, size);
        addCode(encoded, x, size);
        code++;
        zeros = 0;
      } 
      else
        zeros++;
    } 

    // If coefficient 63 is nonzero, no end symbol is written.
    if (zeros > 0)
      addCode(encoded, acTable[0][1], acTable[0][0]);
  }

  /**
   * Quantization Stage
   */
  private void quantize(int[] table)
  {
    // Math.round rounds half up: 25 / 11 ≈ 2.27 gives 2.
    for (int i=0; i<data.length; i++)
      data[i] = (int) Math.round((double) data[i] / table[i]);
  } 

  /**
   * Clears the pending bits and the bit count but keeps the byte count.
   */
  private void restartCode(int[] data)
  {
    data[1] = data[2] = 0;
  } 

  /**
   * Only stores qf; quantize divides by the quantlum and quantchr entries as they stand.
   */
  public void setQfactor(int qf)
  {
    this.qfactor = qf;
  }
}
