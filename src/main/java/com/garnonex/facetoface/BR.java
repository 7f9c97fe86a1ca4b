/*
 * Declares one public integer constant, _all, whose value is zero.
 */
package com.garnonex.facetoface;

public class BR {
  public static final int _all = 0;
}
