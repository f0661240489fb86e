package com.talrera.bean;

/**
 * A page of gashapon records; nothing reads its content.
 */
public class GashaponRecord {
}
