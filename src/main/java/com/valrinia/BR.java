/*
 * Binding property ids; the single entry, _all, is zero.
 */
package com.valrinia;

public class BR {
  public static final int _all = 0;
}
