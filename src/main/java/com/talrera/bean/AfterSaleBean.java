package com.talrera.bean;

/**
 * Answer of DollService.getSaleList; nothing reads its content.
 */
public class AfterSaleBean {
}
