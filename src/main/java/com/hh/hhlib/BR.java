/*
 * Holds data-binding property ids: a single constant, _all, equal to zero.
 */
package com.hh.hhlib;

public class BR {
  public static final int _all = 0;
}
