package com.galvodor.internetcheck;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int purple_200 = 0x7f060267;

    public static final int purple_500 = 0x7f060268;

    public static final int purple_700 = 0x7f060269;

    public static final int teal_200 = 0x7f060278;

    public static final int teal_700 = 0x7f060279;

    public static final int white = 0x7f06027f;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 0x7f0800d6;

    public static final int ic_launcher_foreground = 0x7f0800d7;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f11001d;

    private string() {}
  }

  public static final class style {
    public static final int Theme_InternetCheck = 0x7f12023b;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
