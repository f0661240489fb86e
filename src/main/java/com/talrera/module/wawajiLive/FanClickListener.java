/*
 * Lets a result card pass taps on its left and right buttons to its host.
 */
package com.talrera.module.wawajiLive;

/**
 * 一番赏结果卡片的左右按钮
 */
public interface FanClickListener {

    void onClickLeft();

    void onClickRight();
}
