/*
 * Signs and verifies bytes with the JCA SHA1withRSA signature, passing signatures as text through
 * HexDump.
 */
package cn.com.telnovex.security;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public class PKSigner
{
  public static String sign(PrivateKey privkey, byte[] data)
      throws Exception
  {
    Signature sig = Signature.getInstance("SHA1withRSA");
    sig.initSign(privkey);
    sig.update(data);

    byte[] out = sig.sign();
    return HexDump.bin2hex(out);
  }


  public static boolean verify(PublicKey pubkey, byte[] data, String sig)
      throws Exception
  {
    Signature vsig = Signature.getInstance("SHA1withRSA");
    vsig.initVerify(pubkey);
    vsig.update(data, 0, data.length);
    // Signatures must be in the form HexDump.bin2hex produced, so hex2bin can restore them.
    byte[] bsig = HexDump.hex2bin(sig);
    return vsig.verify(bsig);
  }

}
