package com.quadavan.maxidbz.xiaomi;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
