/*
 * Callback for the end of the animation in which chips fly into the chip frame.
 */
package com.talrera.module.chipCompose;

/**
 * 碎片飞入碎片框的动画结束
 */
public interface IChipComposeListener {

    void finished();
}
