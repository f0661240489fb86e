/*
 * Gives an int id to each dimension resource; the id only names the resource, and the size in
 * pixels is found at run time through Resources for the current display density. Fields are
 * ordered by name string, so the ids do not rise steadily: s10_5 at 0x7f07019f is listed after
 * s105 at 0x7f0701a5.
 */
package com.talrera.voicebroadcast;

public final class R$dimen {
  /**
   * appbarHeight is the only entry whose name does not start with s; it is resolved the same way
   * as the rest.
   */
  public static final int appbarHeight=0x7f070054;

  /**
   * Resources offers three readings of one dimension: getDimension returns a float,
   * getDimensionPixelOffset truncates, and getDimensionPixelSize rounds and keeps any nonzero
   * value at least one pixel. For a value resolving to 0.3 px they give 0.3, 0 and 1; for 1.5 px
   * they give 1.5, 1 and 2.
   */
  public static final int s0_5=0x7f07019b;

  public static final int s1=0x7f07019c;

  public static final int s10=0x7f07019e;

  public static final int s104=0x7f0701a4;

  public static final int s105=0x7f0701a5;

  public static final int s10_5=0x7f07019f;

  public static final int s11=0x7f0701aa;

  public static final int s113=0x7f0701af;

  public static final int s117=0x7f0701b3;

  public static final int s11_5=0x7f0701ab;

  public static final int s12=0x7f0701b6;

  public static final int s120=0x7f0701b8;

  public static final int s12_5=0x7f0701b7;

  public static final int s13=0x7f0701c2;

  public static final int s134=0x7f0701c8;

  public static final int s138=0x7f0701cc;

  public static final int s139=0x7f0701cd;

  public static final int s13_5=0x7f0701c3;

  public static final int s14=0x7f0701ce;

  public static final int s146=0x7f0701d6;

  public static final int s14_5=0x7f0701cf;

  public static final int s15=0x7f0701da;

  public static final int s150=0x7f0701dc;

  public static final int s15_5=0x7f0701db;

  public static final int s16=0x7f0701e6;

  public static final int s16_5=0x7f0701e7;

  public static final int s17=0x7f0701f2;

  public static final int s17_5=0x7f0701f3;

  public static final int s18=0x7f0701fe;

  public static final int s183=0x7f070203;

  public static final int s18_5=0x7f0701ff;

  public static final int s19=0x7f07020a;

  public static final int s193=0x7f07020f;

  public static final int s194=0x7f070210;

  public static final int s19_5=0x7f07020b;

  /**
   * s1_5 is listed after s19_5 and before s2 because the underscore sorts after every digit, so
   * entries should be found by name, not by position.
   */
  public static final int s1_5=0x7f07019d;

  public static final int s2=0x7f070216;

  public static final int s20=0x7f070218;

  public static final int s200=0x7f07021a;

  public static final int s205=0x7f07021f;

  public static final int s20_5=0x7f070219;

  public static final int s21=0x7f070224;

  public static final int s210=0x7f070226;

  public static final int s217=0x7f07022d;

  public static final int s22=0x7f070230;

  public static final int s22_5=0x7f070231;

  public static final int s23=0x7f07023c;

  public static final int s24=0x7f070247;

  public static final int s24_5=0x7f070248;

  public static final int s25=0x7f070253;

  public static final int s250=0x7f070254;

  public static final int s255=0x7f070259;

  public static final int s26=0x7f07025e;

  public static final int s26_5=0x7f07025f;

  public static final int s27=0x7f07026a;

  public static final int s28=0x7f070276;

  public static final int s29=0x7f070281;

  public static final int s2_5=0x7f070217;

  public static final int s3=0x7f07028c;

  public static final int s30=0x7f07028e;

  public static final int s303=0x7f070292;

  public static final int s32=0x7f0702a4;

  public static final int s33_5=0x7f0702b0;

  public static final int s34=0x7f0702bb;

  public static final int s35=0x7f0702c6;

  public static final int s36=0x7f0702d2;

  public static final int s37=0x7f0702d5;

  public static final int s38=0x7f0702d7;

  public static final int s39=0x7f0702d8;

  public static final int s3_5=0x7f07028d;

  public static final int s4=0x7f0702d9;

  public static final int s40=0x7f0702db;

  public static final int s42=0x7f0702df;

  public static final int s44=0x7f0702e2;

  public static final int s45=0x7f0702e3;

  public static final int s46=0x7f0702e4;

  public static final int s48=0x7f0702e7;

  public static final int s49=0x7f0702e8;

  public static final int s4_5=0x7f0702da;

  public static final int s5=0x7f0702e9;

  public static final int s50=0x7f0702eb;

  public static final int s52=0x7f0702ee;

  public static final int s55=0x7f0702f1;

  public static final int s57=0x7f0702f3;

  public static final int s5_5=0x7f0702ea;

  public static final int s6=0x7f0702f6;

  public static final int s60=0x7f0702f8;

  /**
   * A negative dimension keeps its sign through getDimensionPixelSize, which rounds to the nearest
   * pixel with halves going away from zero, so a value resolving to -2.4 px gives -2 and -2.6 px
   * gives -3.
   */
  public static final int s60Neg=0x7f0702fa;

  public static final int s638=0x7f0702fe;

  public static final int s65=0x7f070301;

  public static final int s66=0x7f070302;

  public static final int s6_5=0x7f0702f7;

  public static final int s7=0x7f070306;

  public static final int s72=0x7f07030a;

  public static final int s74=0x7f07030d;

  public static final int s75=0x7f07030e;

  public static final int s76=0x7f07030f;

  public static final int s7_5=0x7f070307;

  public static final int s8=0x7f070313;

  public static final int s80=0x7f070315;

  public static final int s81=0x7f070316;

  public static final int s83=0x7f070318;

  public static final int s8_5=0x7f070314;

  public static final int s9=0x7f07031f;

  public static final int s93=0x7f070324;

  public static final int s95=0x7f070326;

  public static final int s98=0x7f070329;

  public static final int s9_5=0x7f070320;

  /**
   * The private constructor keeps this a pure holder of static constants; no instance is needed to
   * read a dimension id.
   */
  private R$dimen() {}
}
