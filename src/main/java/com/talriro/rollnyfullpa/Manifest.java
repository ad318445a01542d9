/*
 * Exposes the package's C2D_MESSAGE permission name as a string constant.
 */
package com.talriro.rollnyfullpa;

public final class Manifest 
{
  public static final class permission 
  {
    public static final String C2D_MESSAGE="com.talriro.rollnyfullpa.permission.C2D_MESSAGE";
  }
}
