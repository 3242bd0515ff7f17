/*
 * Holds public key arrays n and d in LRas layout.
 */
package cn.com.telnovex.security;

public class public_key {
  int[] n = new int[LRas.MAX];
  int[] d = new int[LRas.MAX];
}
