/*
 * Assigns an int id to each color resource; the id names the resource and is not itself an ARGB
 * color. The color is obtained by resolving the id through Resources or ContextCompat.getColor at
 * run time, which takes the value from the resource tables for the current configuration. Names of
 * the form c_ followed by hex digits are not checked by anything: the field value is the resource
 * id, never the digits in the name.
 */
package com.talrera.voicebroadcast;

public final class R$color {
  /**
   * Ids such as this one must be resolved before use: a setter like View.setBackgroundColor
   * expects a color value, so handing it the id would paint the id's own bits as a color.
   */
  public static final int accent=0x7f060019;

  public static final int accent_gray=0x7f06001a;

  public static final int background=0x7f06001f;

  public static final int base_bg=0x7f060024;

  public static final int black=0x7f060025;

  public static final int bn_task=0x7f060026;

  /**
   * c_000000 is a nonzero id like every other entry; zero is not a valid resource id and
   * Resources.getColor throws Resources.NotFoundException for it, so zero can never stand in for
   * one of these.
   */
  public static final int c_000000=0x7f06002f;

  public static final int c_0000FF=0x7f060030;

  public static final int c_001B1B=0x7f060031;

  public static final int c_00BAFF=0x7f060032;

  public static final int c_0F0F14=0x7f060033;

  public static final int c_111111=0x7f060034;

  public static final int c_1350FF=0x7f060035;

  public static final int c_1A0A00=0x7f060036;

  public static final int c_1E1E1E=0x7f060037;

  public static final int c_1f1f1f=0x7f060038;

  public static final int c_20880C=0x7f060039;

  public static final int c_272727=0x7f06003a;

  public static final int c_282723=0x7f06003b;

  public static final int c_29CC3F=0x7f06003c;

  public static final int c_2C2C2C=0x7f06003d;

  public static final int c_2D2D2D=0x7f06003e;

  public static final int c_303030=0x7f06003f;

  public static final int c_31074E=0x7f060040;

  public static final int c_353535=0x7f060041;

  public static final int c_363636=0x7f060042;

  public static final int c_414141=0x7f060043;

  public static final int c_444444=0x7f060044;

  public static final int c_4C4C4C=0x7f060045;

  public static final int c_522D2D2D=0x7f060046;

  public static final int c_555555=0x7f060047;

  public static final int c_5890FF=0x7f060048;

  public static final int c_6E6E6E=0x7f060049;

  public static final int c_707070=0x7f06004a;

  public static final int c_716DF0=0x7f06004b;

  public static final int c_777777=0x7f06004c;

  /**
   * Hex-style names mix upper and lower case, as in c_80ffffff and c_ff4B4B, and Java field names
   * are case-sensitive, so each must be written exactly as declared.
   */
  public static final int c_80ffffff=0x7f06004d;

  public static final int c_866BE9=0x7f06004e;

  public static final int c_868686=0x7f06004f;

  public static final int c_86DA84=0x7f060050;

  public static final int c_878787=0x7f060051;

  public static final int c_8B8B8B=0x7f060052;

  public static final int c_909090=0x7f060053;

  public static final int c_988B58=0x7f060054;

  public static final int c_98A7FF=0x7f060055;

  public static final int c_999999=0x7f060056;

  public static final int c_A6A6A6=0x7f060057;

  public static final int c_A9A9A9=0x7f060058;

  public static final int c_AA76FF=0x7f060059;

  public static final int c_ACACAC=0x7f06005a;

  public static final int c_B1B1B1=0x7f06005b;

  public static final int c_B5A1FF=0x7f06005c;

  public static final int c_BDE1FF=0x7f06005d;

  public static final int c_C1C1C1=0x7f06005e;

  public static final int c_CCCCCC=0x7f06005f;

  public static final int c_CCFF4444=0x7f060060;

  public static final int c_CDCDCD=0x7f060061;

  public static final int c_CF681E=0x7f060062;

  public static final int c_E00800=0x7f060063;

  public static final int c_E2E2E2=0x7f060064;

  public static final int c_E5E7E9=0x7f060065;

  public static final int c_E6E6E6=0x7f060066;

  public static final int c_E7E7E7=0x7f060067;

  public static final int c_E85953=0x7f060068;

  public static final int c_E9E9E9=0x7f060069;

  public static final int c_EAEAEA=0x7f06006a;

  public static final int c_EDEDED=0x7f06006b;

  public static final int c_F01F1F=0x7f06006c;

  public static final int c_F1855E=0x7f06006d;

  public static final int c_F1F1F1=0x7f06006e;

  public static final int c_F2F2F2=0x7f06006f;

  public static final int c_F5F5F5=0x7f060070;

  public static final int c_F64E07=0x7f060071;

  public static final int c_F7F7F7=0x7f060072;

  public static final int c_F7F7F8=0x7f060073;

  public static final int c_F83631=0x7f060074;

  public static final int c_FAFAFA=0x7f060075;

  public static final int c_FAFD02=0x7f060076;

  public static final int c_FCFF14=0x7f060077;

  public static final int c_FD362F=0x7f060078;

  public static final int c_FF1E1E=0x7f060079;

  public static final int c_FF2A2A=0x7f06007a;

  public static final int c_FF3232=0x7f06007b;

  public static final int c_FF3535=0x7f06007c;

  public static final int c_FF3939=0x7f06007d;

  public static final int c_FF3B3A=0x7f06007e;

  public static final int c_FF3B3B=0x7f06007f;

  public static final int c_FF421F=0x7f060080;

  public static final int c_FF4343=0x7f060081;

  public static final int c_FF586F=0x7f060082;

  public static final int c_FF5E5E=0x7f060083;

  public static final int c_FF6144=0x7f060084;

  public static final int c_FF624D=0x7f060085;

  public static final int c_FF6B32=0x7f060086;

  public static final int c_FF7E55=0x7f060087;

  public static final int c_FF812F=0x7f060088;

  public static final int c_FF9411=0x7f060089;

  public static final int c_FF9F00=0x7f06008a;

  public static final int c_FFA91B=0x7f06008b;

  public static final int c_FFBB4A=0x7f06008c;

  public static final int c_FFD73B=0x7f06008d;

  public static final int c_FFE200=0x7f06008e;

  public static final int c_FFE57F=0x7f06008f;

  public static final int c_FFED35=0x7f060090;

  public static final int c_FFF14C=0x7f060091;

  public static final int c_f52323=0x7f060092;

  public static final int c_ff4444=0x7f060093;

  public static final int c_ff4B4B=0x7f060094;

  /**
   * c_ffffff, colorwhite and white are three separate ids, 0x7f060095, 0x7f0600a4 and 0x7f06018f;
   * changing the resource behind one leaves the other two as they were.
   */
  public static final int c_ffffff=0x7f060095;

  public static final int colorAccent=0x7f06009b;

  public static final int colorPrimary=0x7f06009c;

  public static final int color_appeal=0x7f06009e;

  public static final int color_baji=0x7f06009f;

  public static final int colorwhite=0x7f0600a4;

  public static final int divider=0x7f0600cf;

  public static final int dividerColor=0x7f0600d0;

  public static final int dollNotice=0x7f0600d1;

  public static final int express=0x7f0600d7;

  public static final int kefu_menu_text=0x7f0600dd;

  public static final int orange=0x7f060136;

  public static final int page_bg=0x7f060137;

  /**
   * When the resource behind an id is a color state list, Resources.getColor returns only its
   * default color, whereas getColorStateList keeps every state; the call has to match how the view
   * uses the color.
   */
  public static final int sel_khj=0x7f060173;

  public static final int sel_ndj=0x7f060174;

  public static final int sel_person=0x7f060175;

  public static final int sel_wawa_detail=0x7f060176;

  public static final int sel_wwj=0x7f060177;

  public static final int selector_color_flip_index=0x7f060178;

  public static final int test=0x7f060181;

  public static final int textColor=0x7f060184;

  public static final int textColorLight=0x7f060185;

  public static final int textColorPrimary=0x7f060186;

  public static final int textColorSub=0x7f060187;

  public static final int text_appeal=0x7f060188;

  public static final int title_color=0x7f06018a;

  /**
   * transparent resolves like any other entry; only the color value it yields, not the id
   * 0x7f06018e, belongs where a view reads an alpha channel.
   */
  public static final int transparent=0x7f06018e;

  public static final int white=0x7f06018f;

  public static final int windowBackColor=0x7f060190;

  /**
   * The private constructor keeps the class a namespace for compile-time constants that javac
   * inlines into callers, so changing an id means recompiling every class that uses it.
   */
  private R$color() {}
}
