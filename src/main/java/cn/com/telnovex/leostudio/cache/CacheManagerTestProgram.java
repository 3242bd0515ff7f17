/*
 * Stores a 23-character string through CacheManager.putCache under key 1234 with a one-minute
 * lifetime and sliding expiry, reads it back once, then every ten seconds reads it again and
 * prints success or failure. run1 must run first, because run2 only reads. The loop never ends, so
 * the program runs until it is stopped.
 */
package cn.com.telnovex.leostudio.cache;

public class CacheManagerTestProgram {


  public static void main(String[] args) {
        CacheManagerTestProgram program = new CacheManagerTestProgram();
        program.run1();
        while(true){
          waitTime(10000);
          program.run2();
        }
  }
  public void run1(){

        String cacheMe = new String("ABCDEFGHIJKLMNOPQRSTUVZ");
        // isTimeout is true, so each getObject call moves the deadline a full minute past that
        // call, and reads every ten seconds keep resetting it.
        CachedObject cachedObject = new CachedObject(cacheMe, new Long(1234), 1,true);

        CacheManager.putCache(cachedObject);

        // The key is a new Long that is equal in value to the one stored, not the same object.
        CachedObject returnedObject = (CachedObject) CacheManager.getCache(new Long(1234));
        if(returnedObject==null){
       	  System.out.println("CacheManagerTestProgram.Main:  FAILURE! Object not Found.");
       	  return;
        }else{
       	   System.out.println("CacheManagerTestProgram.Main: SUCCESS! "+((String) returnedObject.getObject()).toString());
        }
  }
  public void run2(){

        CachedObject returnedObject = (CachedObject) CacheManager.getCache(new Long(1234));
        if(returnedObject==null){
       	  System.out.println("CacheManagerTestProgram.Main:  FAILURE! Object not Found.");
       	  return;
        }else{
       	   System.out.println("CacheManagerTestProgram.Main: SUCCESS! "+((String) returnedObject.getObject()).toString());
        }
  }
  public static void waitTime(long millisecond){
  	  // An interruption is printed and ignored, so the wait can end early.
  	  try{Thread.sleep(millisecond);}catch(Exception e){e.printStackTrace();}
  }
}
