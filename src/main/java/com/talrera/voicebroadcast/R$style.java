/*
 * Maps each named style to a fixed int identifier, declared as compile-time constants in a class
 * that cannot be instantiated. Callers read the fields directly, and Java inlines each literal
 * into the reading class at compile time, so changed values take effect only after callers are
 * recompiled. Unlike the listing order, the ids here do not always rise down the file, so code
 * must not infer one id from where a field sits.
 */
package com.talrera.voicebroadcast;

public final class R$style {
  /**
   * Private and empty, so the class is never instantiated and only its static fields are used.
   */
  private R$style() {
  }

  public static final int ActionBar = 2131820544;
  public static final int ActionText = 2131820545;
  /**
   * ActionTextStyle (2131820547) is listed before ActionText_Right (2131820546) yet has the higher
   * id. Field order in this file is not id order.
   */
  public static final int ActionTextStyle = 2131820547;
  public static final int ActionText_Right = 2131820546;
  /**
   * The value jumps from 2131820547 to 2131820555 here, so ids are not contiguous across groups.
   */
  public static final int Animation_BottomUp = 2131820555;
  public static final int Animation_TopDown = 2131820558;
  public static final int AnnounceFrame = 2131820559;
  public static final int AnnounceIcon = 2131820560;
  public static final int AnnounceText = 2131820561;
  /**
   * The value jumps from 2131820561 to 2131820789, a step of 228.
   */
  public static final int CloseStyle = 2131820789;
  public static final int CompatDialog = 2131820790;
  /**
   * The four CompatDialog_ variants follow their base CompatDialog (2131820790) at 2131820791 to
   * 2131820794.
   */
  public static final int CompatDialog_BottomUp = 2131820791;
  public static final int CompatDialog_Full = 2131820792;
  public static final int CompatDialog_NotDim = 2131820793;
  public static final int CompatDialog_TopAnimate = 2131820794;
  public static final int CompatTheme = 2131820795;
  public static final int CompatTheme_Base = 2131820796;
  public static final int CompatTheme_Pink = 2131820797;
  public static final int CustomButton = 2131820798;
  public static final int CustomDollButton = 2131820799;
  public static final int CustomLeftButton = 2131820800;
  public static final int CustomLeftButtonV2 = 2131820801;
  public static final int CustomRightButton = 2131820802;
  public static final int CustomRightButtonV2 = 2131820803;
  public static final int DialogActivityStyle = 2131820804;
  public static final int DialogButton = 2131820805;
  public static final int DialogButton_Single = 2131820806;
  public static final int DialogStyle = 2131820807;
  public static final int DialogStyleDownToTop = 2131820808;
  public static final int DialogStyleNotDim = 2131820809;
  public static final int DialogStyleNotDimForExposed = 2131820810;
  public static final int DropDownListStyle = 2131820811;
  public static final int EditTextAppearance = 2131820812;
  public static final int EvalRatingBar = 2131820814;
  public static final int FullScreenDialogActivityStyle = 2131820815;
  public static final int HomeTab = 2131820816;
  public static final int HomeTabIcon = 2131820817;
  public static final int HomeTabText = 2131820818;
  public static final int KefuStyle = 2131820819;
  public static final int MactionStyle = 2131820820;
  public static final int MactionTheme = 2131820821;
  public static final int MactivityAnim = 2131820822;
  public static final int MarrowStyle = 2131820823;
  public static final int MatchConsHeight = 2131820824;
  public static final int MatchConsWidth = 2131820825;
  public static final int MatchConstraint = 2131820826;
  public static final int MatchParent = 2131820827;
  public static final int MswitchStyle = 2131820838;
  public static final int MtextView = 2131820839;
  public static final int Mtextpearance = 2131820840;
  public static final int MyDialog = 2131820841;
  public static final int NavImage = 2131820842;
  public static final int NavigationButton = 2131820843;
  public static final int PayBottomDialog = 2131820844;
  public static final int PayInOutAnimation = 2131820845;
  public static final int StripButton = 2131820905;
  public static final int StripButton_Round = 2131820906;
  public static final int StripButton_Round_New = 2131820907;
  /**
   * TextView and its seven underscore variants take the consecutive values 2131821008 to
   * 2131821015.
   */
  public static final int TextView = 2131821008;
  public static final int TextView_Gray = 2131821009;
  public static final int TextView_Input = 2131821010;
  public static final int TextView_L = 2131821011;
  public static final int TextView_S = 2131821012;
  public static final int TextView_SubGray = 2131821013;
  public static final int TextView_SubGray_S = 2131821014;
  public static final int TextView_XS = 2131821015;
  public static final int TitleTextStyle = 2131821142;
  public static final int ToolbarStyle = 2131821143;
  public static final int ToolbarStyle_Live = 2131821144;
  public static final int ToolbarStyle_None = 2131821145;
  public static final int ToolbarStyle_Trans = 2131821146;
  public static final int WelcomeTheme = 2131821148;
  /**
   * After WelcomeTheme at 2131821148 the value steps to 2131821355, a difference of 207.
   */
  public static final int WidthFill = 2131821355;
  public static final int WidthFill_Linear = 2131821356;
  public static final int WrapContent = 2131821357;
  public static final int agreementContentStyle = 2131821358;
  public static final int agreementTitleStyle = 2131821359;
  public static final int dialog_animation = 2131821360;
  public static final int fit_status_bar_ui_style = 2131821361;
  public static final int menuCircleIconStyle = 2131821363;
  public static final int menuTextDefaultStyle = 2131821364;
  /**
   * Highest value in this class, 2131821365.
   */
  public static final int text_wrap_15sp_30 = 2131821365;
}
