/*
 * Declares the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.welbebex;

public final class Manifest {
  public static final class permission {
    public final static String JPUSH_MESSAGE="com.welbebex.permission.JPUSH_MESSAGE";
  }
}
