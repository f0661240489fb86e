package com.talrera.compose.im;

/**
 * Receiver of the IM channel: IMClient hands every incoming stanza (one XML document, no line
 * breaks) to onReceive on its reader thread. The receiver class is named to
 * ComposeManager.injectIM and built by IMClient with its no-arg constructor.
 */
public interface ImCallback {
    default void onReceive(String stanza) {
    }
}
