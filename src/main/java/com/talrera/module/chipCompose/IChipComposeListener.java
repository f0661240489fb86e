package com.talrera.module.chipCompose;

/**
 * Told when the chip flight into the room's chip counter has finished.
 */
public interface IChipComposeListener {
    void finished();
}
