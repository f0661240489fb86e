/*
 * Holds the int constant shape_toast; the private constructor prevents instances.
 */
package com.talrera.compose;

public final class R$drawable {
  public static final int shape_toast = 0x7f08036e;

  private R$drawable() {
  }
}
