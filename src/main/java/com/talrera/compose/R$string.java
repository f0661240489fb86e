/*
 * Holds int constants for message keys, including HTTP, IM and payment errors, plus a private
 * constructor so the class is never instantiated. As static final literals, their values are
 * inlined into every class that reads them.
 */
package com.talrera.compose;

public final class R$string {
  public static final int check_ordering = 0x7f100075;

  /**
   * The http_ constants run one apart in declaration order, from 0x7f1000cd to 0x7f1000d7, eleven
   * values in all.
   */
  public static final int http_data_explain_error = 0x7f1000cd;

  public static final int http_network_error = 0x7f1000ce;

  public static final int http_request_cancel = 0x7f1000cf;

  public static final int http_request_error = 0x7f1000d0;

  public static final int http_response_error = 0x7f1000d1;

  public static final int http_response_md5_error = 0x7f1000d2;

  public static final int http_response_null_body = 0x7f1000d3;

  public static final int http_server_error = 0x7f1000d4;

  public static final int http_server_out_time = 0x7f1000d5;

  public static final int http_token_error = 0x7f1000d6;

  public static final int http_unknown_error = 0x7f1000d7;

  public static final int im_network_error1 = 0x7f1000db;

  public static final int im_network_error2 = 0x7f1000dc;

  public static final int payment_exception = 0x7f10015b;

  private R$string() {
  }
}
