/*
 * Holds private key arrays n, d and e in LRas layout.
 */
package cn.com.telnovex.security;

public class private_key {
  int[] n = new int[LRas.MAX];
  int[] d = new int[LRas.MAX];
  int[] e = new int[LRas.MAX];
}
