/*
 * Holds the int constant filepaths; the private constructor prevents instances.
 */
package com.talrera.compose;

public final class R$xml {
  public static final int filepaths = 0x7f130000;

  private R$xml() {
  }
}
