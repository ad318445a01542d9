package com.talriro.rollnyfullpa;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
