package com.talrera.bean.other;

import java.io.Serializable;

/**
 * Result of opening a flip card, handed to the flip-card result dialog.
 */
public class FlipCardJCInfo implements Serializable {
}
