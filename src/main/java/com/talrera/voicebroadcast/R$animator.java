/*
 * Holds the int ids of two property animator resources, which load through
 * AnimatorInflater.loadAnimator rather than AnimationUtils.
 */
package com.talrera.voicebroadcast;

public final class R$animator {
  public static final int in_topward=0x7f020009;

  public static final int out_topward=0x7f02001b;

  private R$animator() {}
}
