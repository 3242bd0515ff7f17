/*
 * Generates 32-hex-character request ids, used by LocalSessionLogImpl.begin. When the class loads,
 * the single static instance runs init, which seeds a shared SecureRandom and fixes the middle 16
 * characters from the host address and that instance's identity hash. Each getUUID call then adds
 * the low 32 bits of the current time in front and a fresh random int at the end. Constructing
 * another instance reruns init and replaces the shared seeder and middle part.
 */
package cn.com.telnovex.frame.log.thread;

import java.net.InetAddress;
import java.security.SecureRandom;

public class TxUUIDGenerator {
    /**
     * The seeder and middle part have no initializers, so the values init assigns while key is
     * built are not reset later during static initialization.
     */
    private static SecureRandom seeder;

    private static String midValue ;

    public TxUUIDGenerator() {
        init();
    }

    private static TxUUIDGenerator key = new TxUUIDGenerator();

    private void init(){
        try{
            seeder = new SecureRandom();
            seeder.nextInt();
            InetAddress inet = InetAddress.getLocalHost();
            byte[] bytes = inet.getAddress();
            String hexInetAddress = hexFormat(getInt(bytes),8);
            String thisHashCode = hexFormat(System.identityHashCode(this),8);
            midValue = hexInetAddress + thisHashCode;
        }catch(Exception e){
            e.printStackTrace();
            midValue = hexFormat(0,8) + hexFormat(System.identityHashCode(this),8);
        }

    }

    /**
     * Left-pads to the width with zeros. For example, 255 gives "ff", padded to "000000ff". A
     * negative int already yields 8 hex digits, so it gets no padding.
     */
    private String hexFormat(int value,int width){
        String hex = Integer.toHexString(value);
        return padHex(hex,width)+hex;
    }

    private String padHex(String hex,int width){
        StringBuffer padding = new StringBuffer();
        if(hex.length()<width){
            for(int index = 0; index<width-hex.length(); index++)
                padding.append("0");
        }

        return padding.toString();
    }

    // 取地址的前四个字节拼成一个int
    private int getInt(byte bytes[]){
        // Packs the first four bytes into one int, high byte first. The & 0xff keeps each byte
        // unsigned. For example, bytes 1, 2, 3, 4 give 0x01020304, and a byte of -64 counts as
        // 192.
        int value = 0;
        int shift = 24;
        for(int index = 0;shift >= 0;index++){
            int unsigned = bytes[index] & 0xff;
            value += unsigned << shift;
            shift -= 8;
        }

        return value;
    }

    /**
     * The id is 32 hex characters: time, address, instance hash and random, 8 each. If the host
     * lookup failed, zeros stand in for the address.
     */
    public static String getUUID(){
        String sRet = null;
        try{
            long timeNow = System.currentTimeMillis();
            // The cast applies before the mask, so only the low 32 bits of the time are kept, and
            // ~0 leaves them unchanged.
            int timeLow = (int)timeNow & ~0;
            int node = seeder.nextInt();
            sRet = key.hexFormat(timeLow,8) + midValue +
                    key.hexFormat(node, 8);
        }catch(Exception e){
            // After any failure here the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return sRet;
    }

}
