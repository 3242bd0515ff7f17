/*
 * Builds the /Encrypt dictionary of a PDF file for the Standard filter and computes its /O entry
 * from the owner and user passwords. writeObj first runs encryptProcess. That pads both passwords
 * to 32 characters with a fixed table and hashes one of them with an MD5 whose 32-bit arithmetic
 * is emulated in longs. It then RC4-encrypts the padded user password with five digest bytes. The
 * hash state lives in shared fields (state, count, buffer, digestBits) that init, update,
 * transform and finish use in that order, so one digest must end before another starts.
 */
package raldatix.PDF;

public class PdfEncrypt extends PdfObject
{

  /**
   * Sets the Standard filter defaults and allocates the MD5 work arrays; the passwords stay unset
   * until the setters run.
   */
  public PdfEncrypt()
  {
  
  // These 32 values are appended to passwords by pad, one char per value through paddingString.
  long [] buffer = {
   0x28,0xBF,0x4E,0x5E,0x4E,0x75,0x8A,0x41,
   0x64,0x00,0x4E,0x56,0xFF,0xFA,0x01,0x08,
   0x2E,0x2E,0x00,0xB6,0xD0,0x68,0x3E,0x80,
   0x2F,0x0C,0xA9,0xFE,0x64,0x53,0x69,0x7A
  };
    padding = buffer;
    state = new long[4];
    count = new long[2];
    this.buffer = new long[64];
    digestBits = new long[16];
    transformBuffer = new long[16];
    // The first 32 characters are filler so that lastIndexOf in MD5 returns a character's own code
    // for the printable range: ' ' is found at 32, 'A' at 65, '~' at 126, and each digit at its
    // later occurrence, e.g. '0' at 48.
    ascii = "01234567890123456789012345678901"+
            " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`"+
            "abcdefghijklmnopqrstuvwxyz{|}~";

    type = new String("/Encrypt");
    filter = new String("/Standard");
    revision = 2;
    // Printed in decimal by setWords, as /P 65476.
    permissions = 0xFFC4;
    
    char str[] = new char[32];
    // Every table value is below 256, so each char's low byte equals its entry, which MD5's pos &
    // 0xFF fallback and RC4's getBytes read back unchanged.
    for (int i=0; i<32; i++)
      str[i] = (char)padding[i];
    paddingString = new String(str);    
  }


  /**
   * Takes the bits of y where x is 1 and the bits of z where x is 0.
   */
  private long md5RoundF(long x, long y, long z) {
    return or(and(x, y), and(not(x), z));
  }

  /**
   * Computes b + rotl(a + F(b,c,d) + x + t, s); the final a += b can leave a value up to about
   * 2^33, which the next bit operation reduces mod 2^32 again.
   */
  private long md5StepF(long a, long b, long c, long d, long x, int s, long t) {
    a += md5RoundF(b, c, d) + x + t;
    a = rotateLeft(a, s);
    a += b;

    return a;
  }

  /**
   * Takes the bits of x where z is 1 and the bits of y where z is 0.
   */
  private long md5RoundG(long x, long y, long z) {
    return or(and(x, z), and(y, not(z)));
  }

  private long md5StepG(long a, long b, long c, long d, long x, int s, long t) {
    a += md5RoundG(b, c, d) + x + t;
    a = rotateLeft(a, s);
    a += b;

    return a;
  }

  /**
   * Three-way XOR of the 32-bit words.
   */
  private long md5RoundH(long x, long y, long z) {
    return xor(xor(x, y), z);
  }

  private long md5StepH(long a, long b, long c, long d, long x, int s, long t) {
    a += md5RoundH(b, c, d) + x + t;
    a = rotateLeft(a, s);
    a += b;

    return a;
  }

  /**
   * y XOR (x OR NOT z), each operand first reduced to 32 bits.
   */
  private long md5RoundI(long x, long y, long z) {
    return xor(y, or(x,not(z)));
  }

  private long md5StepI(long a, long b, long c, long d, long x, int s, long t) {
    a += md5RoundI(b, c, d) + x + t;
    a = rotateLeft(a, s);
    a += b;

    return a;
  }


  /**
   * Feeds one byte value per character, so chars above 255 contribute only their low byte. It then
   * returns the 16 digest bytes as 32 lowercase hex digits in byte order; digestBits also stays
   * filled for callers.
   */
  private String MD5(String password)
  {
  long hh0, hh1, hh2, hh3;


  init();
  for (int i=0; i<password.length(); i++)
  {
   char pos = password.charAt(i);
   // Both paths give the same 0–255 value: the char code for ' ' to '~', otherwise the char's low
   // byte.
   int index = ascii.lastIndexOf(pos);
   if (index < 0)
    index = pos & 0xFF;
   update(index);
  }
  finish();

  // Each hhN puts its lowest-numbered digest byte in the top eight bits: hh0 is digestBits[12]<<24
  // | [13]<<16 | [14]<<8 | [15], so printing hh3 first lists digest bytes 0 to 15 left to right.
  hh0 = 0;
  for (int i=0; i<4; i++)
    hh0 += shl(digestBits[15 - (0 * 4 + i)], i * 8);

  hh1 = 0;
  for (int i=4; i<8; i++)
    hh1 += shl(digestBits[15 - (0 * 4 + i)], 8 * (i - 4));

  hh2 = 0;
  for (int i=8; i<12; i++)
    hh2 += shl(digestBits[15 - (0 * 4 + i)], 8 * (i - 8));

  hh3 = 0;
  for (int i=12; i<16; i++)
    hh3 += shl(digestBits[15 - (0 * 4 + i)], 8 * (i - 12));

  password = new String(hexa(hh3) + hexa(hh2) + hexa(hh1) + hexa(hh0));

  return password;
  }

  /**
   * The key schedule repeats key[0..4] over 256 positions, so key needs at least 5 entries and
   * later ones are ignored. Encrypts the first 32 chars of str and returns 32 chars with values
   * 0–255.
   */
  private String RC4(byte key[], String str)
  {
  int i, j, tmp;
  byte s[] = new byte[256];
  byte k[] = new byte[256];
  byte enc[] = new byte[256];
  long t;

  for (i=0; i<256; i++)
    s[i] = (byte) (i & 0xFF);

  j = 0;
  for (i=0; i<256; i++)
  {
   k[i] = key[j];
   j++;
   if (j == 5)
    j = 0;
  }

  j = 0;
  for (i=0; i<256; i++)
  {
   // s holds signed bytes, but masking the sum with 0xFF gives the same index as unsigned
   // arithmetic, since both agree mod 256.
   j = (j + s[i] + k[i]) & 0xFF;
   tmp = s[i];
   s[i] = s[j];
   s[j] = (byte) tmp;
  }

  i =j = 0;
  byte text[] = new byte[32];
  // The deprecated getBytes keeps each char's low byte; str must have at least 32 chars or it
  // throws, which pad ensures.
  str.getBytes(0, 32, text, 0);

  for (int n=0; n<32; n++)
  {
   i = (i + 1) & 0xFF;
   j = (j + s[i]) & 0xFF;
   tmp = s[i];
   s[i] = s[j];
   s[j] = (byte) tmp;
   // Sign extension from byte to long only touches bits above the low eight, which the byte cast
   // below drops.
   t = s[(s[i] + s[j]) & 0xFF];
   enc[n] = (byte)((long)text[n] ^ t);
  }

  // With hibyte 0 each char equals the unsigned byte value.
  String rc4 = new String(enc, 0, 0, 32);

  return rc4;
  }

  /**
   * An empty password becomes the table itself, a 5-char one keeps its 5 chars plus table entries
   * 0–26, and anything over 32 chars is cut to 32.
   */
  private String pad(String passwd)
  {
  String p = passwd + paddingString;
  return p.substring(0, 32);
  }

  /**
   * Lets the value sit inside a PDF literal string: "a(b" becomes "a\(b".
   */
  private String escape(String str)
  {
  StringBuffer b = new StringBuffer();
  for (int i=0; i<str.length(); i++)
  {
   char c = str.charAt(i);
   if (c == '(' || c == ')' || c == '\\')
    b.append('\\');
   b.append(c);
  }
  return b.toString();
  }
  /**
   * AND on 32-bit unsigned values: bit 31 is split off into tmp/tmp1 when set and added back only
   * when both had it. Example: and(0x80000001, 0x80000003) = (1 & 3) + 0x80000000 = 0x80000001.
   */
  private long and(long a, long b)
  {
  long tmp, tmp1;

  a = integer(a);
  b = integer(b);
  tmp = a - 0x80000000L;
  tmp1 = b - 0x80000000L;

  if (tmp >= 0)
  {
   if (tmp1 >= 0)
    return ((tmp & tmp1) + 0x80000000L);
   else
    return (tmp & b);
  }
  else
  {
   if (tmp1 >= 0)
    return (a & tmp1);
  }

  return (a & b);
  }

  /**
   * The RC4 key is the first five bytes of the MD5 of the padded owner password, or of the padded
   * user password when the owner one is empty. The key is read from digestBits as finish leaves
   * them, and setOwnerPasswd must have run because ownerPasswd.length() is read.
   */
  private void encryptProcess()
  {
  byte k[] = new byte[5];
  String u;

  u = pad(userPasswd);
  MD5(ownerPasswd.length() > 0 ? pad(ownerPasswd) : u);
  for (int i=0; i<5; i++)
    k[i] = (byte) digestBits[i];
  ownerEntry = RC4(k, u);
  }
  /**
   * Pads to 56 bytes mod 64, appends the bit count as 8 bytes low first, then unpacks state.
   * Example: a 32-char input gives count[0]=256, index 32, padLen 24; 0x80, 23 zeros and 8 length
   * bytes complete one block.
   */
  private void finish()
  {
  long [] bits = new long[8];
  // Shadows the field; only entry 0 is 0x80, the rest zero.
  long [] padding = new long[64];
  int index = 0;
  int padLen = 0;

  // The length bytes are taken before padding, because every update below raises count.
  for (int i=0; i<4; i++)
  {
   bits[i] = and(shr(count[0], (i * 8)), 0xFF);
  }
  for (int i=0; i<4; i++)
  {
   bits[i + 4] = and(shr(count[1], (i * 8)), 0xFF);
  }

  index = (int)and(shr(count[0], 3), 0x3F);
  // From index 56 on, the 8 length bytes no longer fit, so padding runs into another block: index
  // 60 gives padLen 60.
  padLen = (index < 56) ? (56 - index) : (120 - index);

  padding[0] = 0x80;
  for (int i=0; i<padLen; i++)
   update(padding[i]);

  for (int i=0; i<8; i++)
   update(bits[i]);

  // Low byte first: digestBits[0] is the low byte of state[0].
  for (int i=0; i<4; i++)
  {
   for (int j=0; j<4; j++)
    digestBits[i * 4 + j] = and(shr(state[i], j * 8), 0xFF);
  }
  }
  /**
   * Writes exactly 8 lowercase hex digits, most significant first, by repeated division in double,
   * which is exact below 2^32: 255 gives "000000ff".
   */
  private String hexa(long n)
  {
  String hex;
  double value;

  hex = new String("0123456789abcdef");
  value = n;
  String it = "";
  for (int i=0; i<8; i++)
  {
   it = new String(hex.charAt((int) (Math.abs(value) % 16.0)) + it);
   value = Math.floor(value / 16.0);
  }
  return it;
  }
  /**
   * Must run before the first update of each digest; buffer needs no clearing, as update fills
   * slots 0 to 63 in order before transform reads them.
   */
  private void init()
  {
  count[0] = 0;
  count[1] = 0;

  state[0] = 0x67452301L;
  state[1] = 0xefcdab89L;
  state[2] = 0x98badcfeL;
  state[3] = 0x10325476L;

  for (int i=0; i<digestBits.length; i++)
   digestBits [i] = 0;
  }

  // Reduces a value modulo 2^32.
  private long integer(long a)
  {
  return (a % 0x100000000L);
  }

  /**
   * 32-bit complement: not(0) = 0xFFFFFFFF, not(0xFFFFFFFF) = 0.
   */
  private long not(long a)
  {
  a = integer(a);
  return (0xFFFFFFFFL - a);
  }

  /**
   * Same split as and; bit 31 is put back when either operand had it.
   */
  private long or(long a, long b)
  {
   long tmp, tmp1;

   a = integer(a);
   b = integer(b);
   tmp = a - 0x80000000L;
   tmp1 = b - 0x80000000L;

   if (tmp >= 0)
   {
    if (tmp1 >= 0)
     return ((tmp | tmp1) + 0x80000000L);
    else
     return ((tmp | b) + 0x80000000L);
   }
   else
   {
    if (tmp1 >= 0)
     return ((a | tmp1) + 0x80000000L);
   }

   return (a | b);
  }

  /**
   * Needs b from 1 to 31 for the shr count; example rotateLeft(0x80000001, 1) = 2 | 1 = 3.
   */
  private long rotateLeft(long a, int b)
  {
   return or(shl(a, b), (shr(a, (32 - b))));
  }

  /**
   * Concatenating onto "" stores a String even for null, which becomes "null".
   */
  public void setOwnerPasswd(String passwd)
  {
   ownerPasswd = "";
   ownerPasswd = ownerPasswd + passwd;
  }

  public void setUserPasswd(String passwd)
  {
  userPasswd = "";
  userPasswd = userPasswd + passwd;
  }

  @Override
  public void setWords()
  {
  // /O uses ownerEntry, so it holds the encrypted value only once encryptProcess has run, as
  // writeObj arranges.
  words = objNumber + " 0 obj\n"+
"<<\n";

  words = words + "/Filter " + filter +"\n"+
   "/V 1\n"+
   "/R 2\n"+
   "/O (" + escape(ownerEntry) + ")\n"+
   "/U (" + escape(userPasswd) +")\n"+
   "/P "+ permissions +"\n"+
  ">>\n"+
"endobj\n";
  }

  /**
   * One shl1 per bit; b = 0 only reduces a mod 2^32.
   */
  private long shl(long a, int b)
  {
  a = integer(a);
  for (int i=0; i<b; i++)
  {
   a = shl1(a);
  }
  return a;
  }

  /**
   * Drops bit 31, doubles, and sets bit 31 when bit 30 was set: 0x40000001 gives 0x80000002,
   * 0x80000001 gives 2.
   */
  private long shl1(long a)
  {
  long tmp;

  a = a % 0x80000000L;
  tmp = a & 0x40000000L;
  if (tmp == 0x40000000L)
  {
   a -= 0x40000000L;
   a *= 2;
   a += 0x80000000L;
  }
  else
  {
   a *= 2;
  }

  return a;
 }

 /**
  * When bit 31 is set it is cleared before shifting and put back as 0x40000000 >> (b - 1), that is
  * 2^31 >> b, for b from 1 to 31: shr(0x80000000, 4) = 0x08000000.
  */
 private long shr(long a, int b)
 {
  long tmp;

  a = integer(a);
  tmp = a - 0x80000000L;
  if (tmp >= 0)
  {
   a %= 0x80000000L;
   a >>= b;
   a += (0x40000000L >> (b - 1));
  }
  else
   a >>= b;

  return a;
 }

 /**
  * Compresses one 64-byte block from bufferOffset in 64 steps and adds the results into state,
  * whose words may exceed 32 bits until finish or the bit helpers reduce them.
  */
 private void transform(long buffer[], int bufferOffset)
 {
   long tmp = 0, tmp2 = 0, tmp3 = 0, tmp4 = 0;
   long [] block=transformBuffer;

   tmp = state[0];
   tmp2 = state[1];
   tmp3 = state[2];
   tmp4 = state[3];

   for (int i=0; i<16; i++)
   {
     // Little-endian: bytes 0x01, 0x02, 0x03, 0x04 give 0x04030201.
     block[i] = and(buffer[i * 4 + bufferOffset], 0xFF);
     for (int j = 1; j < 4; j++)
       block[i] += shl(and(buffer[i * 4 + j + bufferOffset], 0xFF), j * 8);
   }

   /* Round 1 */
   tmp = md5StepF(tmp, tmp2, tmp3, tmp4, block[0], round1Shift1, 0xd76aa478L); /* 1 */
   tmp4 = md5StepF(tmp4, tmp, tmp2, tmp3, block[1], round1Shift2, 0xe8c7b756L); /* 2 */
   tmp3 = md5StepF(tmp3, tmp4, tmp, tmp2, block[2], round1Shift3, 0x242070dbL); /* 3 */
   tmp2 = md5StepF(tmp2, tmp3, tmp4, tmp, block[3], round1Shift4, 0xc1bdceeeL); /* 4 */
   tmp = md5StepF(tmp, tmp2, tmp3, tmp4, block[4], round1Shift1, 0xf57c0fafL); /* 5 */
   tmp4 = md5StepF(tmp4, tmp, tmp2, tmp3, block[5], round1Shift2, 0x4787c62aL); /* 6 */
   tmp3 = md5StepF(tmp3, tmp4, tmp, tmp2, block[6], round1Shift3, 0xa8304613L); /* 7 */
   tmp2 = md5StepF(tmp2, tmp3, tmp4, tmp, block[7], round1Shift4, 0xfd469501L); /* 8 */
   tmp = md5StepF(tmp, tmp2, tmp3, tmp4, block[8], round1Shift1, 0x698098d8L);  /* 9 */
   tmp4 = md5StepF(tmp4, tmp, tmp2, tmp3, block[9], round1Shift2, 0x8b44f7afL); /* 10 */
   tmp3 = md5StepF(tmp3, tmp4, tmp, tmp2, block[10], round1Shift3, 0xffff5bb1L); /* 11 */
   tmp2 = md5StepF(tmp2, tmp3, tmp4, tmp, block[11], round1Shift4, 0x895cd7beL); /* 12 */
   tmp = md5StepF(tmp, tmp2, tmp3, tmp4, block[12], round1Shift1, 0x6b901122L);  /* 13 */
   tmp4 = md5StepF(tmp4, tmp, tmp2, tmp3, block[13], round1Shift2, 0xfd987193L); /* 14 */
   tmp3 = md5StepF(tmp3, tmp4, tmp, tmp2, block[14], round1Shift3, 0xa679438eL); /* 15 */
   tmp2 = md5StepF(tmp2, tmp3, tmp4, tmp, block[15], round1Shift4, 0x49b40821L); /* 16 */

   /* Round 2 */
   tmp = md5StepG(tmp, tmp2, tmp3, tmp4, block[1], round2Shift1, 0xf61e2562L);   /* 17 */
   tmp4 = md5StepG(tmp4, tmp, tmp2, tmp3, block[6], round2Shift2, 0xc040b340L);  /* 18 */
   tmp3 = md5StepG(tmp3, tmp4, tmp, tmp2, block[11], round2Shift3, 0x265e5a51L); /* 19 */
   tmp2 = md5StepG(tmp2, tmp3, tmp4, tmp, block[0], round2Shift4, 0xe9b6c7aaL);  /* 20 */
   tmp = md5StepG(tmp, tmp2, tmp3, tmp4, block[5], round2Shift1, 0xd62f105dL);   /* 21 */
   tmp4 = md5StepG(tmp4, tmp, tmp2, tmp3, block[10], round2Shift2, 0x02441453L); /* 22 */
   tmp3 = md5StepG(tmp3, tmp4, tmp, tmp2, block[15], round2Shift3, 0xd8a1e681L); /* 23 */
   tmp2 = md5StepG(tmp2, tmp3, tmp4, tmp, block[4], round2Shift4, 0xe7d3fbc8L);  /* 24 */
   tmp = md5StepG(tmp, tmp2, tmp3, tmp4, block[9], round2Shift1, 0x21e1cde6L);   /* 25 */
   tmp4 = md5StepG(tmp4, tmp, tmp2, tmp3, block[14], round2Shift2, 0xc33707d6L); /* 26 */
   tmp3 = md5StepG(tmp3, tmp4, tmp, tmp2, block[3], round2Shift3, 0xf4d50d87L);  /* 27 */
   tmp2 = md5StepG(tmp2, tmp3, tmp4, tmp, block[8], round2Shift4, 0x455a14edL);  /* 28 */
   tmp = md5StepG(tmp, tmp2, tmp3, tmp4, block[13], round2Shift1, 0xa9e3e905L);  /* 29 */
   tmp4 = md5StepG(tmp4, tmp, tmp2, tmp3, block[2], round2Shift2, 0xfcefa3f8L);  /* 30 */
   tmp3 = md5StepG(tmp3, tmp4, tmp, tmp2, block[7], round2Shift3, 0x676f02d9L);  /* 31 */
   tmp2 = md5StepG(tmp2, tmp3, tmp4, tmp, block[12], round2Shift4, 0x8d2a4c8aL); /* 32 */

   /* Round 3 */
   tmp = md5StepH(tmp, tmp2, tmp3, tmp4, block[5], round3Shift1, 0xfffa3942L);  /* 33 */
   tmp4 = md5StepH(tmp4, tmp, tmp2, tmp3, block[8], round3Shift2, 0x8771f681L); /* 34 */
   tmp3 = md5StepH(tmp3, tmp4, tmp, tmp2, block[11], round3Shift3, 0x6d9d6122L); /* 35 */
   tmp2 = md5StepH(tmp2, tmp3, tmp4, tmp, block[14], round3Shift4, 0xfde5380cL); /* 36 */
   tmp = md5StepH(tmp, tmp2, tmp3, tmp4, block[1], round3Shift1, 0xa4beea44L);   /* 37 */
   tmp4 = md5StepH(tmp4, tmp, tmp2, tmp3, block[4], round3Shift2, 0x4bdecfa9L);  /* 38 */
   tmp3 = md5StepH(tmp3, tmp4, tmp, tmp2, block[7], round3Shift3, 0xf6bb4b60L);  /* 39 */
   tmp2 = md5StepH(tmp2, tmp3, tmp4, tmp, block[10], round3Shift4, 0xbebfbc70L); /* 40 */
   tmp = md5StepH(tmp, tmp2, tmp3, tmp4, block[13], round3Shift1, 0x289b7ec6L);  /* 41 */
   tmp4 = md5StepH(tmp4, tmp, tmp2, tmp3, block[0], round3Shift2, 0xeaa127faL);  /* 42 */
   tmp3 = md5StepH(tmp3, tmp4, tmp, tmp2, block[3], round3Shift3, 0xd4ef3085L);  /* 43 */
   tmp2 = md5StepH(tmp2, tmp3, tmp4, tmp, block[6], round3Shift4, 0x04881d05L);  /* 44 */
   tmp = md5StepH(tmp, tmp2, tmp3, tmp4, block[9], round3Shift1, 0xd9d4d039L);   /* 45 */
   tmp4 = md5StepH(tmp4, tmp, tmp2, tmp3, block[12], round3Shift2, 0xe6db99e5L); /* 46 */
   tmp3 = md5StepH(tmp3, tmp4, tmp, tmp2, block[15], round3Shift3, 0x1fa27cf8L); /* 47 */
   tmp2 = md5StepH(tmp2, tmp3, tmp4, tmp, block[2], round3Shift4, 0xc4ac5665L);  /* 48 */

   /* Round 4 */
   tmp = md5StepI(tmp, tmp2, tmp3, tmp4, block[0], round4Shift1, 0xf4292244L);   /* 49 */
   tmp4 = md5StepI(tmp4, tmp, tmp2, tmp3, block[7], round4Shift2, 0x432aff97L);  /* 50 */
   tmp3 = md5StepI(tmp3, tmp4, tmp, tmp2, block[14], round4Shift3, 0xab9423a7L); /* 51 */
   tmp2 = md5StepI(tmp2, tmp3, tmp4, tmp, block[5], round4Shift4, 0xfc93a039L);  /* 52 */
   tmp = md5StepI(tmp, tmp2, tmp3, tmp4, block[12], round4Shift1, 0x655b59c3L);  /* 53 */
   tmp4 = md5StepI(tmp4, tmp, tmp2, tmp3, block[3], round4Shift2, 0x8f0ccc92L); /* 54 */
   tmp3 = md5StepI(tmp3, tmp4, tmp, tmp2, block[10], round4Shift3, 0xffeff47dL); /* 55 */
   tmp2 = md5StepI(tmp2, tmp3, tmp4, tmp, block[1], round4Shift4, 0x85845dd1L);  /* 56 */
   tmp = md5StepI(tmp, tmp2, tmp3, tmp4, block[8], round4Shift1, 0x6fa87e4fL);   /* 57 */
   tmp4 = md5StepI(tmp4, tmp, tmp2, tmp3, block[15], round4Shift2, 0xfe2ce6e0L); /* 58 */
   tmp3 = md5StepI(tmp3, tmp4, tmp, tmp2, block[6], round4Shift3, 0xa3014314L);  /* 59 */
   tmp2 = md5StepI(tmp2, tmp3, tmp4, tmp, block[13], round4Shift4, 0x4e0811a1L); /* 60 */
   tmp = md5StepI(tmp, tmp2, tmp3, tmp4, block[4], round4Shift1, 0xf7537e82L);   /* 61 */
   tmp4 = md5StepI(tmp4, tmp, tmp2, tmp3, block[11], round4Shift2, 0xbd3af235L); /* 62 */
   tmp3 = md5StepI(tmp3, tmp4, tmp, tmp2, block[2], round4Shift3, 0x2ad7d2bbL);  /* 63 */
   tmp2 = md5StepI(tmp2, tmp3, tmp4, tmp, block[9], round4Shift4, 0xeb86d391L);  /* 64 */

   state[0] += tmp;
   state[1] += tmp2;
   state[2] += tmp3;
   state[3] += tmp4;
   }

   /**
    * count[0] is the low and count[1] the high word of the bit count. index is this byte's slot in
    * the block; from 0xFFFFFFF8 up, count[0] wraps (0xFFFFFFF8 becomes 0) and carries 1 into
    * count[1].
    */
   private void update(long b)
   {
    int index = 0;

    index = (int)and(shr(count[0],3), 0x3F);
    if (count[0] < 0xFFFFFFFFL - 7)
    {
     count[0] += 8;
    }
    else
    {
     count[1]++;
     count[0] -= 0xFFFFFFFFL + 1;
     count[0] += 8;
    }
     buffer[index] = and(b, 0xFF);
    // Filling slot 63 compresses the block; the next byte lands in slot 0 again.
    if (index >= 63)
     transform(buffer, 0);
   }

  @Override
  public void writeObj()
  {
    // Recomputed on every call so the dictionary reflects the current passwords.
    encryptProcess();

    super.writeObj();
  }

  /**
   * Bit 31 is set in the result when exactly one operand had it.
   */
  private long xor(long a, long b)
  {
  long tmp, tmp1;

  a = integer(a);
  b = integer(b);
  tmp = a - 0x80000000L;
  tmp1 = b - 0x80000000L;

  if (tmp >= 0)
  {
   if (tmp1 >= 0)
    return ((tmp ^ tmp1));
   else
    return ((tmp ^ b) + 0x80000000L);
  }
  else
  {
   if (tmp1 >= 0)
    return ((a ^ tmp1) + 0x80000000L);
  }

  return (a ^ b);
  }

  private String type;
  private String userPasswd;
  private String ownerPasswd;
  private String ownerEntry;
  private String filter;
  private int revision;
  private int permissions;
  private long [] padding;
  private String paddingString;

  String ascii;
  /**
   * Four chaining words, one per long.
   */
  long [] state;
  long [] count;
  /**
   * Current 64-byte block, one byte per entry.
   */
  long [] buffer;
  /**
   * The 16 digest bytes, valid after finish.
   */
  long [] digestBits;
  long [] transformBuffer;

  /**
   * Rotation amounts; each round cycles through its four, one per step.
   */
  static int round1Shift1 = 7;
  static int round1Shift2 = 12;
  static int round1Shift3 = 17;
  static int round1Shift4 = 22;
  static int round2Shift1 = 5;
  static int round2Shift2 = 9;
  static int round2Shift3 = 14;
  static int round2Shift4 = 20;
  static int round3Shift1 = 4;
  static int round3Shift2 = 11;
  static int round3Shift3 = 16;
  static int round3Shift4 = 23;
  static int round4Shift1 = 6;
  static int round4Shift2 = 10;
  static int round4Shift3 = 15;
  static int round4Shift4 = 21;
}
