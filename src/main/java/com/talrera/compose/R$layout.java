/*
 * Holds two int constants, dialog_toast_view and empty_view, and no instances.
 */
package com.talrera.compose;

public final class R$layout {
  public static final int dialog_toast_view = 0x7f0c00e9;

  public static final int empty_view = 0x7f0c00f9;

  private R$layout() {
  }
}
