package com.talrera.compose.bean;

public class PayConfigInfo {
    /** 0 = WeChat pay shown unfolded, 1 = folded behind "more". */
    public int popFoldWechat;
}
