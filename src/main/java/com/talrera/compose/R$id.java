/*
 * Holds the int constant tv_toast; the private constructor prevents instances.
 */
package com.talrera.compose;

public final class R$id {
  public static final int tv_toast = 0x7f090660;

  private R$id() {
  }
}
