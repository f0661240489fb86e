/*
 * Declares int constants named s followed by digits, some ending in _5, with values that all share
 * the 0x7f07 prefix, plus a private constructor so the class holds only static data. Declarations
 * follow the string order of the names, so s10 is followed by s100 to s109 and then s10_5. Value
 * order is a different order. Each field is static final with a literal, so Java inlines the
 * number into every class that reads it, and a changed value reaches those classes only when they
 * are recompiled.
 */
package com.talrera.compose;

/**
 * Being final, no subclass can add or hide constants, and code reads the fields as R$dimen.s12
 * rather than through an instance.
 */
public final class R$dimen {
  /**
   * s0_5 has the lowest value in the class, 0x7f07019b, and s1 follows at 0x7f07019c.
   */
  public static final int s0_5 = 0x7f07019b;

  public static final int s1 = 0x7f07019c;

  /**
   * s10 = 0x7f07019e is two above s1 = 0x7f07019c, so values are not consecutive and no constant
   * may be computed by adding an offset to another.
   */
  public static final int s10 = 0x7f07019e;

  /**
   * s100 begins a run where s100 to s109 rise by exactly one, from 0x7f0701a0 to 0x7f0701a9,
   * matching declaration order.
   */
  public static final int s100 = 0x7f0701a0;

  public static final int s101 = 0x7f0701a1;

  public static final int s102 = 0x7f0701a2;

  public static final int s103 = 0x7f0701a3;

  public static final int s104 = 0x7f0701a4;

  public static final int s105 = 0x7f0701a5;

  public static final int s106 = 0x7f0701a6;

  public static final int s107 = 0x7f0701a7;

  public static final int s108 = 0x7f0701a8;

  public static final int s109 = 0x7f0701a9;

  /**
   * s10_5 is declared after s109 because '_' (0x5F) sorts after every digit in ASCII, yet its
   * value 0x7f07019f falls between s10 (0x7f07019e) and s100 (0x7f0701a0).
   */
  public static final int s10_5 = 0x7f07019f;

  /**
   * s11 = 0x7f0701aa is one above s109 = 0x7f0701a9, so consecutive declarations can still hold
   * consecutive values across groups.
   */
  public static final int s11 = 0x7f0701aa;

  public static final int s110 = 0x7f0701ac;

  public static final int s111 = 0x7f0701ad;

  public static final int s112 = 0x7f0701ae;

  public static final int s113 = 0x7f0701af;

  public static final int s114 = 0x7f0701b0;

  public static final int s115 = 0x7f0701b1;

  public static final int s116 = 0x7f0701b2;

  public static final int s117 = 0x7f0701b3;

  public static final int s118 = 0x7f0701b4;

  public static final int s119 = 0x7f0701b5;

  /**
   * Same pattern as s10_5: declared last in the s11 group, but its value 0x7f0701ab sits between
   * s11 (0x7f0701aa) and s110 (0x7f0701ac).
   */
  public static final int s11_5 = 0x7f0701ab;

  public static final int s12 = 0x7f0701b6;

  public static final int s120 = 0x7f0701b8;

  public static final int s121 = 0x7f0701b9;

  public static final int s122 = 0x7f0701ba;

  public static final int s123 = 0x7f0701bb;

  public static final int s124 = 0x7f0701bc;

  public static final int s125 = 0x7f0701bd;

  public static final int s126 = 0x7f0701be;

  public static final int s127 = 0x7f0701bf;

  public static final int s128 = 0x7f0701c0;

  public static final int s129 = 0x7f0701c1;

  /**
   * s13 = 0x7f0701c2 is followed in value by s13_5 = 0x7f0701c3 and then s130 = 0x7f0701c4, even
   * though s13_5 is declared after s139.
   */
  public static final int s13 = 0x7f0701c2;

  public static final int s130 = 0x7f0701c4;

  public static final int s131 = 0x7f0701c5;

  public static final int s132 = 0x7f0701c6;

  public static final int s133 = 0x7f0701c7;

  public static final int s134 = 0x7f0701c8;

  public static final int s135 = 0x7f0701c9;

  public static final int s136 = 0x7f0701ca;

  public static final int s137 = 0x7f0701cb;

  public static final int s138 = 0x7f0701cc;

  public static final int s139 = 0x7f0701cd;

  public static final int s13_5 = 0x7f0701c3;

  public static final int s14 = 0x7f0701ce;

  public static final int s140 = 0x7f0701d0;

  public static final int s141 = 0x7f0701d1;

  public static final int s142 = 0x7f0701d2;

  public static final int s143 = 0x7f0701d3;

  public static final int s144 = 0x7f0701d4;

  public static final int s145 = 0x7f0701d5;

  public static final int s146 = 0x7f0701d6;

  public static final int s147 = 0x7f0701d7;

  public static final int s148 = 0x7f0701d8;

  public static final int s149 = 0x7f0701d9;

  public static final int s14_5 = 0x7f0701cf;

  public static final int s15 = 0x7f0701da;

  public static final int s150 = 0x7f0701dc;

  public static final int s151 = 0x7f0701dd;

  public static final int s152 = 0x7f0701de;

  public static final int s153 = 0x7f0701df;

  public static final int s154 = 0x7f0701e0;

  public static final int s155 = 0x7f0701e1;

  public static final int s156 = 0x7f0701e2;

  public static final int s157 = 0x7f0701e3;

  public static final int s158 = 0x7f0701e4;

  public static final int s159 = 0x7f0701e5;

  public static final int s15_5 = 0x7f0701db;

  public static final int s16 = 0x7f0701e6;

  public static final int s160 = 0x7f0701e8;

  public static final int s161 = 0x7f0701e9;

  public static final int s162 = 0x7f0701ea;

  public static final int s163 = 0x7f0701eb;

  public static final int s164 = 0x7f0701ec;

  public static final int s165 = 0x7f0701ed;

  public static final int s166 = 0x7f0701ee;

  public static final int s167 = 0x7f0701ef;

  public static final int s168 = 0x7f0701f0;

  public static final int s169 = 0x7f0701f1;

  /**
   * s17 = 0x7f0701f2, s17_5 = 0x7f0701f3 and s170 = 0x7f0701f4 are three adjacent values spread
   * over two distant declaration spots.
   */
  public static final int s17 = 0x7f0701f2;

  public static final int s170 = 0x7f0701f4;

  public static final int s171 = 0x7f0701f5;

  public static final int s172 = 0x7f0701f6;

  public static final int s173 = 0x7f0701f7;

  public static final int s174 = 0x7f0701f8;

  public static final int s175 = 0x7f0701f9;

  public static final int s176 = 0x7f0701fa;

  public static final int s177 = 0x7f0701fb;

  public static final int s178 = 0x7f0701fc;

  public static final int s179 = 0x7f0701fd;

  public static final int s17_5 = 0x7f0701f3;

  public static final int s18 = 0x7f0701fe;

  /**
   * s180 = 0x7f070200 comes right after s18_5 = 0x7f0701ff, so the lower 16 bits roll from 0x01ff
   * to 0x0200 while the 0x7f07 prefix stays the same.
   */
  public static final int s180 = 0x7f070200;

  public static final int s181 = 0x7f070201;

  public static final int s182 = 0x7f070202;

  public static final int s183 = 0x7f070203;

  public static final int s184 = 0x7f070204;

  public static final int s185 = 0x7f070205;

  public static final int s186 = 0x7f070206;

  public static final int s187 = 0x7f070207;

  public static final int s188 = 0x7f070208;

  public static final int s189 = 0x7f070209;

  public static final int s18_5 = 0x7f0701ff;

  public static final int s19 = 0x7f07020a;

  public static final int s190 = 0x7f07020c;

  public static final int s191 = 0x7f07020d;

  public static final int s192 = 0x7f07020e;

  public static final int s193 = 0x7f07020f;

  public static final int s194 = 0x7f070210;

  public static final int s195 = 0x7f070211;

  public static final int s196 = 0x7f070212;

  public static final int s197 = 0x7f070213;

  public static final int s198 = 0x7f070214;

  public static final int s199 = 0x7f070215;

  public static final int s19_5 = 0x7f07020b;

  /**
   * s2 = 0x7f070216 is declared right after s19_5 = 0x7f07020b, and its neighbours in value are
   * s20 = 0x7f070218 and s200 = 0x7f07021a, each two apart.
   */
  public static final int s2 = 0x7f070216;

  public static final int s20 = 0x7f070218;

  public static final int s200 = 0x7f07021a;

  public static final int s201 = 0x7f07021b;

  public static final int s202 = 0x7f07021c;

  public static final int s203 = 0x7f07021d;

  public static final int s204 = 0x7f07021e;

  public static final int s205 = 0x7f07021f;

  public static final int s206 = 0x7f070220;

  public static final int s207 = 0x7f070221;

  public static final int s208 = 0x7f070222;

  public static final int s209 = 0x7f070223;

  public static final int s21 = 0x7f070224;

  public static final int s210 = 0x7f070226;

  public static final int s211 = 0x7f070227;

  public static final int s212 = 0x7f070228;

  public static final int s213 = 0x7f070229;

  public static final int s214 = 0x7f07022a;

  public static final int s215 = 0x7f07022b;

  public static final int s216 = 0x7f07022c;

  public static final int s217 = 0x7f07022d;

  public static final int s218 = 0x7f07022e;

  public static final int s219 = 0x7f07022f;

  /**
   * s21_5 = 0x7f070225 lies between s21 = 0x7f070224 and s210 = 0x7f070226, the same placement as
   * every _5 constant.
   */
  public static final int s21_5 = 0x7f070225;

  public static final int s22 = 0x7f070230;

  public static final int s220 = 0x7f070232;

  public static final int s221 = 0x7f070233;

  public static final int s222 = 0x7f070234;

  public static final int s223 = 0x7f070235;

  public static final int s224 = 0x7f070236;

  public static final int s225 = 0x7f070237;

  public static final int s226 = 0x7f070238;

  public static final int s227 = 0x7f070239;

  public static final int s228 = 0x7f07023a;

  public static final int s229 = 0x7f07023b;

  /**
   * s23 = 0x7f07023c and s230 = 0x7f07023d are adjacent, unlike s22 = 0x7f070230 and s220 =
   * 0x7f070232, so the step after a group's first constant varies.
   */
  public static final int s23 = 0x7f07023c;

  public static final int s230 = 0x7f07023d;

  public static final int s231 = 0x7f07023e;

  public static final int s232 = 0x7f07023f;

  public static final int s233 = 0x7f070240;

  public static final int s234 = 0x7f070241;

  public static final int s235 = 0x7f070242;

  public static final int s236 = 0x7f070243;

  public static final int s237 = 0x7f070244;

  public static final int s238 = 0x7f070245;

  public static final int s239 = 0x7f070246;

  public static final int s24 = 0x7f070247;

  public static final int s240 = 0x7f070249;

  public static final int s241 = 0x7f07024a;

  public static final int s242 = 0x7f07024b;

  public static final int s243 = 0x7f07024c;

  public static final int s244 = 0x7f07024d;

  public static final int s245 = 0x7f07024e;

  public static final int s246 = 0x7f07024f;

  public static final int s247 = 0x7f070250;

  public static final int s248 = 0x7f070251;

  public static final int s249 = 0x7f070252;

  public static final int s25 = 0x7f070253;

  public static final int s250 = 0x7f070254;

  public static final int s251 = 0x7f070255;

  public static final int s252 = 0x7f070256;

  public static final int s253 = 0x7f070257;

  public static final int s254 = 0x7f070258;

  public static final int s255 = 0x7f070259;

  public static final int s256 = 0x7f07025a;

  public static final int s257 = 0x7f07025b;

  public static final int s258 = 0x7f07025c;

  public static final int s259 = 0x7f07025d;

  public static final int s26 = 0x7f07025e;

  public static final int s260 = 0x7f070260;

  public static final int s261 = 0x7f070261;

  public static final int s262 = 0x7f070262;

  public static final int s263 = 0x7f070263;

  public static final int s264 = 0x7f070264;

  public static final int s265 = 0x7f070265;

  public static final int s266 = 0x7f070266;

  public static final int s267 = 0x7f070267;

  public static final int s268 = 0x7f070268;

  public static final int s269 = 0x7f070269;

  public static final int s27 = 0x7f07026a;

  public static final int s270 = 0x7f07026c;

  public static final int s271 = 0x7f07026d;

  public static final int s272 = 0x7f07026e;

  public static final int s273 = 0x7f07026f;

  public static final int s274 = 0x7f070270;

  public static final int s275 = 0x7f070271;

  public static final int s276 = 0x7f070272;

  public static final int s277 = 0x7f070273;

  public static final int s278 = 0x7f070274;

  public static final int s279 = 0x7f070275;

  /**
   * s27_5 = 0x7f07026b sits between s27 = 0x7f07026a and s270 = 0x7f07026c.
   */
  public static final int s27_5 = 0x7f07026b;

  public static final int s28 = 0x7f070276;

  /**
   * s280 = 0x7f070277 directly follows s28 = 0x7f070276, and s281 to s289 continue one apart up to
   * 0x7f070280.
   */
  public static final int s280 = 0x7f070277;

  public static final int s281 = 0x7f070278;

  public static final int s282 = 0x7f070279;

  public static final int s283 = 0x7f07027a;

  public static final int s284 = 0x7f07027b;

  public static final int s285 = 0x7f07027c;

  public static final int s286 = 0x7f07027d;

  public static final int s287 = 0x7f07027e;

  public static final int s288 = 0x7f07027f;

  public static final int s289 = 0x7f070280;

  public static final int s29 = 0x7f070281;

  public static final int s290 = 0x7f070282;

  public static final int s291 = 0x7f070283;

  public static final int s292 = 0x7f070284;

  public static final int s293 = 0x7f070285;

  public static final int s294 = 0x7f070286;

  public static final int s295 = 0x7f070287;

  public static final int s296 = 0x7f070288;

  public static final int s297 = 0x7f070289;

  public static final int s298 = 0x7f07028a;

  public static final int s299 = 0x7f07028b;

  /**
   * s3 = 0x7f07028c is declared right after s299 = 0x7f07028b, so here declaration order and value
   * order agree across the group boundary.
   */
  public static final int s3 = 0x7f07028c;

  public static final int s30 = 0x7f07028e;

  public static final int s300 = 0x7f07028f;

  public static final int s301 = 0x7f070290;

  public static final int s302 = 0x7f070291;

  public static final int s303 = 0x7f070292;

  public static final int s304 = 0x7f070293;

  public static final int s305 = 0x7f070294;

  public static final int s306 = 0x7f070295;

  public static final int s307 = 0x7f070296;

  public static final int s308 = 0x7f070297;

  public static final int s309 = 0x7f070298;

  public static final int s31 = 0x7f070299;

  public static final int s310 = 0x7f07029a;

  public static final int s311 = 0x7f07029b;

  public static final int s312 = 0x7f07029c;

  public static final int s313 = 0x7f07029d;

  public static final int s314 = 0x7f07029e;

  public static final int s315 = 0x7f07029f;

  public static final int s316 = 0x7f0702a0;

  public static final int s317 = 0x7f0702a1;

  public static final int s318 = 0x7f0702a2;

  public static final int s319 = 0x7f0702a3;

  public static final int s32 = 0x7f0702a4;

  public static final int s320 = 0x7f0702a5;

  public static final int s321 = 0x7f0702a6;

  public static final int s322 = 0x7f0702a7;

  public static final int s323 = 0x7f0702a8;

  public static final int s324 = 0x7f0702a9;

  public static final int s325 = 0x7f0702aa;

  public static final int s326 = 0x7f0702ab;

  public static final int s327 = 0x7f0702ac;

  public static final int s328 = 0x7f0702ad;

  public static final int s329 = 0x7f0702ae;

  public static final int s33 = 0x7f0702af;

  public static final int s330 = 0x7f0702b1;

  public static final int s331 = 0x7f0702b2;

  public static final int s332 = 0x7f0702b3;

  public static final int s333 = 0x7f0702b4;

  public static final int s334 = 0x7f0702b5;

  public static final int s335 = 0x7f0702b6;

  public static final int s336 = 0x7f0702b7;

  public static final int s337 = 0x7f0702b8;

  public static final int s338 = 0x7f0702b9;

  public static final int s339 = 0x7f0702ba;

  /**
   * s33_5 = 0x7f0702b0 falls between s33 = 0x7f0702af and s330 = 0x7f0702b1.
   */
  public static final int s33_5 = 0x7f0702b0;

  public static final int s34 = 0x7f0702bb;

  public static final int s340 = 0x7f0702bc;

  public static final int s341 = 0x7f0702bd;

  public static final int s342 = 0x7f0702be;

  public static final int s343 = 0x7f0702bf;

  public static final int s344 = 0x7f0702c0;

  public static final int s345 = 0x7f0702c1;

  public static final int s346 = 0x7f0702c2;

  public static final int s347 = 0x7f0702c3;

  public static final int s348 = 0x7f0702c4;

  public static final int s349 = 0x7f0702c5;

  public static final int s35 = 0x7f0702c6;

  public static final int s350 = 0x7f0702c8;

  public static final int s351 = 0x7f0702c9;

  public static final int s352 = 0x7f0702ca;

  public static final int s353 = 0x7f0702cb;

  public static final int s354 = 0x7f0702cc;

  public static final int s355 = 0x7f0702cd;

  public static final int s356 = 0x7f0702ce;

  public static final int s357 = 0x7f0702cf;

  public static final int s358 = 0x7f0702d0;

  public static final int s359 = 0x7f0702d1;

  public static final int s35_5 = 0x7f0702c7;

  public static final int s36 = 0x7f0702d2;

  public static final int s360 = 0x7f0702d3;

  /**
   * s360 = 0x7f0702d3 and s365 = 0x7f0702d4 are adjacent values although the digits in their names
   * differ by five, so name digits do not predict values.
   */
  public static final int s365 = 0x7f0702d4;

  public static final int s37 = 0x7f0702d5;

  public static final int s370 = 0x7f0702d6;

  public static final int s38 = 0x7f0702d7;

  public static final int s39 = 0x7f0702d8;

  /**
   * s4 = 0x7f0702d9 and s40 = 0x7f0702db are two apart, the same step as s5 = 0x7f0702e9 to s50 =
   * 0x7f0702eb with s5_5 between them.
   */
  public static final int s4 = 0x7f0702d9;

  public static final int s40 = 0x7f0702db;

  public static final int s400 = 0x7f0702dc;

  public static final int s41 = 0x7f0702dd;

  public static final int s410 = 0x7f0702de;

  public static final int s42 = 0x7f0702df;

  public static final int s422 = 0x7f0702e0;

  public static final int s43 = 0x7f0702e1;

  public static final int s44 = 0x7f0702e2;

  public static final int s45 = 0x7f0702e3;

  public static final int s46 = 0x7f0702e4;

  public static final int s47 = 0x7f0702e5;

  public static final int s472 = 0x7f0702e6;

  public static final int s48 = 0x7f0702e7;

  public static final int s49 = 0x7f0702e8;

  public static final int s5 = 0x7f0702e9;

  public static final int s50 = 0x7f0702eb;

  public static final int s500 = 0x7f0702ec;

  public static final int s51 = 0x7f0702ed;

  public static final int s52 = 0x7f0702ee;

  public static final int s53 = 0x7f0702ef;

  public static final int s54 = 0x7f0702f0;

  public static final int s55 = 0x7f0702f1;

  public static final int s56 = 0x7f0702f2;

  public static final int s57 = 0x7f0702f3;

  public static final int s58 = 0x7f0702f4;

  public static final int s59 = 0x7f0702f5;

  public static final int s5_5 = 0x7f0702ea;

  public static final int s6 = 0x7f0702f6;

  /**
   * s60 = 0x7f0702f8, s600 = 0x7f0702f9 and s61 = 0x7f0702fb: after a three-digit name the next
   * two-digit name can be one or two values higher.
   */
  public static final int s60 = 0x7f0702f8;

  public static final int s600 = 0x7f0702f9;

  public static final int s61 = 0x7f0702fb;

  public static final int s62 = 0x7f0702fc;

  public static final int s63 = 0x7f0702fd;

  public static final int s64 = 0x7f0702ff;

  /**
   * s640 = 0x7f070300 follows s64 = 0x7f0702ff, a second rollover in the lower 16 bits.
   */
  public static final int s640 = 0x7f070300;

  public static final int s65 = 0x7f070301;

  public static final int s66 = 0x7f070302;

  public static final int s67 = 0x7f070303;

  public static final int s68 = 0x7f070304;

  public static final int s69 = 0x7f070305;

  public static final int s7 = 0x7f070306;

  public static final int s70 = 0x7f070308;

  public static final int s71 = 0x7f070309;

  public static final int s72 = 0x7f07030a;

  public static final int s720 = 0x7f07030b;

  public static final int s73 = 0x7f07030c;

  public static final int s74 = 0x7f07030d;

  public static final int s75 = 0x7f07030e;

  public static final int s76 = 0x7f07030f;

  public static final int s77 = 0x7f070310;

  public static final int s78 = 0x7f070311;

  public static final int s79 = 0x7f070312;

  /**
   * s7_5 = 0x7f070307 lies between s7 = 0x7f070306 and s70 = 0x7f070308, as s8_5 = 0x7f070314 does
   * between s8 and s80.
   */
  public static final int s7_5 = 0x7f070307;

  public static final int s8 = 0x7f070313;

  public static final int s80 = 0x7f070315;

  public static final int s81 = 0x7f070316;

  public static final int s82 = 0x7f070317;

  public static final int s83 = 0x7f070318;

  public static final int s84 = 0x7f070319;

  public static final int s85 = 0x7f07031a;

  public static final int s86 = 0x7f07031b;

  public static final int s87 = 0x7f07031c;

  public static final int s88 = 0x7f07031d;

  public static final int s89 = 0x7f07031e;

  public static final int s8_5 = 0x7f070314;

  /**
   * s9 = 0x7f07031f and s90 = 0x7f070321 are two apart.
   */
  public static final int s9 = 0x7f07031f;

  public static final int s90 = 0x7f070321;

  public static final int s91 = 0x7f070322;

  public static final int s92 = 0x7f070323;

  public static final int s93 = 0x7f070324;

  public static final int s94 = 0x7f070325;

  public static final int s95 = 0x7f070326;

  public static final int s96 = 0x7f070327;

  public static final int s97 = 0x7f070328;

  public static final int s98 = 0x7f070329;

  /**
   * s99 = 0x7f07032a is the highest value in the class, so every constant here lies between
   * 0x7f07019b and 0x7f07032a.
   */
  public static final int s99 = 0x7f07032a;

  /**
   * Private, and nothing in the class calls it, so no instance is ever created.
   */
  private R$dimen() {
  }
}
