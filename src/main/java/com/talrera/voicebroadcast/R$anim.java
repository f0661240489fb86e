/*
 * Holds int ids for the app's view animation resources, one public static final constant per
 * resource, in a class that cannot be instantiated. Callers can hand these ids to framework calls
 * such as AnimationUtils.loadAnimation, which look up and inflate the resource; the int itself
 * carries no animation data.
 */
package com.talrera.voicebroadcast;

public final class R$anim {
  public static final int anim_in_act=0x7f01000c;

  public static final int anim_marquee_in=0x7f01000d;

  public static final int anim_marquee_out=0x7f01000e;

  public static final int anim_out_act=0x7f01000f;

  public static final int flip_botm_down=0x7f010021;

  public static final int flip_botm_up=0x7f010022;

  public static final int flip_top_down=0x7f010023;

  public static final int flip_top_up=0x7f010024;

  /**
   * 说明:关注动画
   */
  public static final int follow_anim_from_right_hidden_to_left_hiden=0x7f010025;

  public static final int loading_rotate_anim1=0x7f010027;

  public static final int loading_rotate_anim2=0x7f010028;

  public static final int push_bottom_in=0x7f01003c;

  public static final int push_bottom_out=0x7f01003d;

  public static final int slide_in_left=0x7f01003e;

  public static final int slide_in_right=0x7f01003f;

  public static final int slide_out_left=0x7f010040;

  public static final int slide_out_right=0x7f010041;

  private R$anim() {}
}
