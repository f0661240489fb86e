/*
 * Holds the int constant DialogStyle; the private constructor prevents instances.
 */
package com.talrera.compose;

public final class R$style {
  public static final int DialogStyle = 0x7f110107;

  private R$style() {
  }
}
