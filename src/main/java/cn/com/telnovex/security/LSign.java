/*
 * Loads RSA key arrays from key files and signs or verifies data with LRas. The digest string
 * md5.getMD5ofStr gives for the data is encrypted with the private key arrays into signature text.
 * Verification decrypts that text with the public key arrays and compares it with a freshly
 * computed digest. Key files hold each array as RSA_KEY_MAX four-byte little-endian ints, and
 * rsaDebug turns on printing of keys and digests.
 */
package cn.com.telnovex.security;

import java.io.InputStream;
import java.io.OutputStream;

public class LSign {
  /**
   * Number of ints read per key array; it must not exceed LRas.MAX, the length of the arrays being
   * filled.
   */
  public static final int RSA_KEY_MAX = 100;
  public static boolean rsaDebug = false;

  /**
   * E.g. 0x01020304 is written as bytes 04 03 02 01, the order loadInt reads back.
   */
  static int storeInt(OutputStream os, int n)  throws Exception
  {
    // 将一个整数按4字节低位在前的顺序写出
    byte[] b = new byte[4];
    b[0] = (byte)((n >> 0) & 0xFF);
    b[1] = (byte)((n >> 8) & 0xFF);
    b[2] = (byte)((n >> 16) & 0xFF);
    b[3] = (byte)((n >> 24) & 0xFF);
    os.write(b);
    return 0;
  }

  static int loadInt(InputStream is)  throws Exception // 从文件读出一个4字节的整型数据
  {
    byte[] b = new byte[4];

    // If this read returns fewer than four bytes, 1 is returned instead of a decoded value.
    if (is.read(b, 0, 4) == 4)
    {
      int n = 0;
      // Masking with 0xff stops negative bytes from sign-extending, and building from b[3] down
      // leaves b[0] as the lowest byte.
      n |= 0xff & b[3];
      n <<= 8;
      n |= 0xff & b[2];
      n <<= 8;
      n |= 0xff & b[1];
      n <<= 8;
      n |= 0xff & b[0];
      return n;
    }
    else
    {
      return 1;
    }
  }

  public static int privKeyPrint(private_key privKey)
      // RSA私钥打印输出
  {
    System.out.print("n=");
    LRas.print(privKey.n);
    System.out.print("d=");
    LRas.print(privKey.d);
    System.out.print("e=");
    LRas.print(privKey.e);

    return 0;
  }

  static int pubKeyPrint(public_key pubKey)
      // RSA公钥打印输出
  {
    System.out.print("n=");
    LRas.print(pubKey.n);
    System.out.print("d=");
    LRas.print(pubKey.d);
    return 0;
  }

  public static int LoadPrimKey(String file, private_key privKey)
      throws Exception
            /**
             * 从RSA私钥文件中读出RSA私钥
             *
             * 输入:
             * file	       RSA私钥文件名。
             *
             * 输出:
             * privKey    从RSA私钥文件中读出RSA私钥。
             *
             * 返回：
             * 成功返回0；出错时抛出异常。
             *
             */
  {
    InputStream is = null;
    try
    {
      is = KeyUtils.getInputStream(file);
      int i;

      // Arrays come in the order n, d, e, each covering every slot including length and sign, so a
      // private key file is 1200 bytes.
      for (i = 0; i < RSA_KEY_MAX; i++)
        privKey.n[i] = loadInt(is);

      for (i = 0; i < RSA_KEY_MAX; i++)
        privKey.d[i] = loadInt(is);

      for (i = 0; i < RSA_KEY_MAX; i++)
        privKey.e[i] = loadInt(is);

      if (rsaDebug)
        privKeyPrint(privKey);

      return 0;
    }
    finally
    {
      if(is!=null)
        is.close();
    }

  }

  public static int LoadPubKey(String file, public_key pubKey) throws Exception
      //  从RSA公钥文件中读出RSA公钥
  {
    InputStream is = null;

    try
    {
      is = KeyUtils.getInputStream(file);
      int i;
      // Public key files hold n then d, 800 bytes in all.
      for (i = 0; i < RSA_KEY_MAX; i++)
        pubKey.n[i] = loadInt(is);
      for (i = 0; i < RSA_KEY_MAX; i++)
        pubKey.d[i] = loadInt(is);

      if (rsaDebug)
        pubKeyPrint(pubKey);

      return 0;
    }
    finally
    {
      if(is!=null)
        is.close();
    }
  }

  public static String RSA_sign(private_key privKey, byte[] data, int datalen)
      throws Exception


      /**
       *  数字签名
       * 输入:
       * data		       待计算数字签名的原文。
       * privKey 	       签名者RSA私钥。
       *
       * 返回：
       * 计算出来的签名串。
       *
       */
  {
    // encrypt writes at least four bytes per digest byte into this 1024-byte buffer.
    byte[] sig = new byte[1024];
    LRas ras = new LRas();
    MD5 md5 = new MD5();

    // 计算摘要
    String digest = md5.getMD5ofStr(data, datalen);
    if (rsaDebug)
      System.out.println("digest=" + digest);
    // The digest's bytes are encrypted with privKey.e and privKey.n, while RSA_verify decrypts
    // with pubKey.d, so these must be a matching exponent pair over one n.
    byte[] bDigest = digest.getBytes();

    // 签名
    int len = ras.encrypt(privKey.e, privKey.n,
                          bDigest, bDigest.length,
                          sig, sig.length);
    return new String(sig, 0, len);
  }

  public static int RSA_verify(public_key pubKey, byte[] data,
                               int datalen, String sig) throws Exception
                                     /**
                                      * 验证数字签名
                                      *
                                      *  输入:
                                      *  data		待验证数字签名的原文。
                                      *  pubKey		验证数字签名的公钥。
                                      * sig		指定的数字签名
                                      *
                                      * 返回：
                                      * 如果验证通过，返回0，否则返回1。
                                      *
                                      */
  {
    try
    {
      LRas ras = new LRas();

      // 计算摘要
      MD5 md5 = new MD5();

      String digest = md5.getMD5ofStr(data, datalen);

      byte[] out = new byte[1024];
      byte[] bsig = sig.getBytes();

      int len = ras.decrypt(pubKey.d, pubKey.n,
                            bsig, bsig.length,
                            out, out.length);
      String digest2 = new String(out, 0, len);
      if (rsaDebug)
        System.out.println("digest1=" + digest + "\ndigest2=" + digest2);

      // Returns 0 only on an exact match; any exception thrown while checking also gives 1.
      if (!digest.equals(digest2))
        return 1;
      else
        return 0;
    }
    catch (Exception e)
    {
      return 1;
    }
  }
}
