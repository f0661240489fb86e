package com.talrera.bean;

/**
 * A page of lipstick game records; nothing reads its content.
 */
public class LipstickRecordEntity {
}
