package com.google.android.play.core.client;

public final class R {
  /**
   * R style class.
   */
  public static final class style {
    public static int Theme_PlayCore_Transparent = 2132083359;
    private style() {}
  }

  private R() {}
}
