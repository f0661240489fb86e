/*
 * Maps custom XML attribute names to int ids; each constant identifies an attribute, not any value
 * a layout sets for it. Every field is a static final int initialized with a literal, so javac
 * copies the number into each class that reads it, and a changed id only reaches callers that are
 * recompiled. Ids rise in the same order as the field names, and several look-alike names are
 * separate attributes, so a value written under one is never returned when the other is read.
 */
package com.talrera.voicebroadcast;

public final class R$attr {
  /**
   * <p>冒号颜色</p>
   */
  public static final int ColonTextColor=0x7f040000;

  /**
   * HMSBackground sits among the capitalized names placed before all lowercase ones, and its id
   * 0x7f040001 follows that same order.
   */
  public static final int HMSBackground=0x7f040001;

  /**
   * <p>时分秒字体颜色</p>
   */
  public static final int HMSTextColor=0x7f040002;

  /**
   * <p>时分秒字体大小</p>
   */
  public static final int HMSTextSize=0x7f040003;

  /**
   * <p>背景颜色</p>
   */
  public static final int backColor=0x7f040045;

  /**
   * betaAngle, like the other entries with no note here, is known only by its id; nothing in this
   * class says what range or unit its value takes.
   */
  public static final int betaAngle=0x7f040063;

  /**
   * <p>边色</p>
   */
  public static final int borderColor=0x7f040065;

  /**
   * <p>边色</p>
   */
  public static final int border_color=0x7f040069;

  /**
   * border_width is its own attribute, separate from strokeWidth at 0x7f0403eb and ivBorderWidth
   * at 0x7f040213, so setting one of these in a layout leaves the others unset; borderColor and
   * border_color are likewise two ids, 0x7f040065 and 0x7f040069.
   */
  public static final int border_width=0x7f04006a;

  /**
   * <p>圈圈宽度</p>
   */
  public static final int circleWidth=0x7f0400bb;

  /**
   * <p>控件整体的颜色主题</p>
   */
  public static final int color=0x7f0400e2;

  /**
   * <p>进度的回调间隔。多久回调一次</p>
   */
  public static final int countDownInterval=0x7f04011e;

  /**
   * cus_ivRaduis and ivRaduis at 0x7f040216 are distinct attributes; a layout value under one is
   * not seen by code reading the other.
   */
  public static final int cus_ivRaduis=0x7f04012d;

  /**
   * cus_ivShape is likewise separate from ivShape at 0x7f040217.
   */
  public static final int cus_ivShape=0x7f04012e;

  /**
   * <p>倒计时的进度条宽度</p>
   */
  public static final int cvWidth=0x7f040139;

  /**
   * 填充类型
   */
  public static final int fillType=0x7f04018d;

  /**
   * <p>到了指定的时间执行的操作</p>
   */
  public static final int finishString=0x7f04018e;

  /**
   * <p>进度条，第一种颜色</p>
   */
  public static final int firstColor=0x7f040190;

  /**
   * <p>图集</p>
   */
  public static final int fivDrawables=0x7f040191;

  /**
   * <p>动画持续时间</p>
   */
  public static final int fivDuration=0x7f040192;

  /**
   * <p>切换图片的间隔</p>
   */
  public static final int fivInterval=0x7f040193;

  /**
   * <p>中间的空隙，单位px</p>
   */
  public static final int gapCenter=0x7f0401b9;

  /**
   * <p>右边缩进，单位px</p>
   */
  public static final int gapRight=0x7f0401ba;

  /**
   * item获取焦点的背景
   */
  public static final int icv_et_bg_focus=0x7f0401dc;

  /**
   * item未获得焦点的背景
   */
  public static final int icv_et_bg_normal=0x7f0401dd;

  /**
   * 分隔线，可以是drawable也可以是颜色
   */
  public static final int icv_et_divider_drawable=0x7f0401de;

  /**
   * 个数
   */
  public static final int icv_et_number=0x7f0401df;

  /**
   * 是否是密码，如果true则不显示输入的内容
   */
  public static final int icv_et_pwd=0x7f0401e0;

  /**
   * 密码圆点半径
   */
  public static final int icv_et_pwd_radius=0x7f0401e1;

  /**
   * 输入文本的颜色
   */
  public static final int icv_et_text_color=0x7f0401e2;

  /**
   * 输入文本的大小
   */
  public static final int icv_et_text_size=0x7f0401e3;

  /**
   * 等分宽度
   */
  public static final int icv_et_width=0x7f0401e4;

  /**
   * 圈圈和进度条的间距
   */
  public static final int innerGap=0x7f0401f5;

  /**
   * <p>图片边的颜色</p>
   */
  public static final int ivBorderColor=0x7f040212;

  /**
   * <p>图片边的宽度</p>
   */
  public static final int ivBorderWidth=0x7f040213;

  /**
   * <p>图片颜色</p>
   */
  public static final int ivColor=0x7f040214;

  /**
   * ivMatrix falls between ivColor and ivRaduis in both name and id order, 0x7f040214 through
   * 0x7f040216.
   */
  public static final int ivMatrix=0x7f040215;

  /**
   * <p>图片的半径</p>
   */
  public static final int ivRaduis=0x7f040216;

  /**
   * <p>图片的类型</p>
   */
  public static final int ivShape=0x7f040217;

  /**
   * <p>左右的粗体</p>
   */
  public static final int leftBold=0x7f040271;

  /**
   * <p>设置左边的字体宽度</p>
   */
  public static final int leftSize=0x7f040272;

  /**
   * <p>左边数据的填充</p>
   */
  public static final int leftText=0x7f040273;

  /**
   * <p>最大行</p>
   */
  public static final int maxTextLines=0x7f0402c3;

  /**
   * <p>距离截至时间的毫秒数</p>
   */
  public static final int millisInFuture=0x7f0402cb;

  /**
   * 是否是镜像模式
   */
  public static final int mirror=0x7f0402d2;

  public static final int part=0x7f04031d;

  /**
   * <p>控件的半径（衍生出一个圆）</p>
   */
  public static final int raduis=0x7f040347;

  /**
   * <p>左下</p>
   */
  public static final int rcv_bottomLeftRadius=0x7f04034c;

  /**
   * <p>右下</p>
   */
  public static final int rcv_bottomRightRadius=0x7f04034d;

  /**
   * <p>左上</p>
   */
  public static final int rcv_topLeftRadius=0x7f04034e;

  /**
   * <p>右上</p>
   */
  public static final int rcv_topRightRadius=0x7f04034f;

  /**
   * <p>左右的粗体</p>
   */
  public static final int rightBold=0x7f04035a;

  /**
   * <p>填充颜色</p>
   */
  public static final int rightColor=0x7f04035b;

  /**
   * <p>设置字体大小</p>
   */
  public static final int rightSize=0x7f04035c;

  /**
   * <p>右边数据的填充</p>
   */
  public static final int rightText=0x7f04035d;

  /**
   * <p>涟漪的个数</p>
   */
  public static final int rpCount=0x7f040376;

  /**
   * rpMaxSize and rpMinSize are independent attributes, so nothing here requires one to be at
   * least the other.
   */
  public static final int rpMaxSize=0x7f040377;

  /**
   * <p>圆的最小尺寸(其实就是最开始的时候圆的大小)</p>
   */
  public static final int rpMinSize=0x7f040378;

  /**
   * <p>涟漪的速度</p>
   */
  public static final int rpSpeed=0x7f040379;

  /**
   * <p>模式</p>
   */
  public static final int scalableType=0x7f040381;

  /**
   * <p>进度条。第二种颜色</p>
   */
  public static final int secondColor=0x7f040389;

  /**
   * <p>出现在左边</p>
   */
  public static final int starLeft=0x7f0403da;

  /**
   * startRight and starLeft are separate ids, 0x7f0403e0 and 0x7f0403da; each must be referenced
   * exactly as it is spelled here.
   */
  public static final int startRight=0x7f0403e0;

  /**
   * <p>边的颜色</p>
   */
  public static final int strokeColor=0x7f0403ea;

  /**
   * <p>边的宽度</p>
   */
  public static final int strokeWidth=0x7f0403eb;

  /**
   * <p>纯色，当ShaderView设置为纯色的时候生效</p>
   */
  public static final int svColor=0x7f0403fb;

  /**
   * <p>渐变字符串，比如#FFF-#F00</p>
   */
  public static final int svGradient=0x7f0403fc;

  /**
   * <p>都半径，暂时只对矩形生效</p>
   */
  public static final int svRaduis=0x7f0403fd;

  /**
   * <p>ShaderView是什么形状，线性渐变，矩形，圆</p>
   */
  public static final int svShape=0x7f0403fe;

  /**
   * <p>只是颜色主题</p>
   */
  public static final int svSolidColor=0x7f0403ff;

  /**
   * <p>边框颜色，比如#F00|2，颜色|宽度</p>
   */
  public static final int svStroke=0x7f040400;

  /**
   * threeStyle and twoStyle, like every id here, are resolved from XML by the framework when the
   * view is inflated and read back through a TypedArray.
   */
  public static final int threeStyle=0x7f040454;

  /**
   * <p>哪个时间格式</p>
   */
  public static final int tickString=0x7f040463;

  public static final int twoStyle=0x7f040492;

  /**
   * <p>填充的字体大小</p>
   */
  public static final int unitSize=0x7f040493;

  /**
   * 使用删除线
   */
  public static final int useDeleteLine=0x7f040496;

  /**
   * The private constructor stops instantiation; every member is a static constant reached through
   * the class name.
   */
  private R$attr() {}
}
