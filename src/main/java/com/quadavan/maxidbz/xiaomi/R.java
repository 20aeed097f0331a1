package com.quadavan.maxidbz.xiaomi;

public final class R {
  public static final class attr {
  }
  public static final class drawable {
    public static final int fengmianzi5=0x7f020000;
    public static final int icon=0x7f020001;
    public static final int splash=0x7f020002;
  }
  public static final class id {
    public static final int xmld_mmpay_cancel=0x7f060002;
    public static final int xmld_mmpay_confirm=0x7f060003;
    public static final int xmld_mmpay_prop=0x7f060001;
    public static final int xmld_mmpay_title=0x7f060000;
  }
  public static final class layout {
    public static final int xmld_mmpay_dialog=0x7f030000;
  }
  public static final class string {
    public static final int app_name=0x7f040000;
  }
  public static final class style {
    public static final int xmld_mmpay_dialog=0x7f050000;
  }
}
