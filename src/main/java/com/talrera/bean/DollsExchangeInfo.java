package com.talrera.bean;

/**
 * Answer of DollService.exchangeGoods; nothing reads its content.
 */
public class DollsExchangeInfo {
}
