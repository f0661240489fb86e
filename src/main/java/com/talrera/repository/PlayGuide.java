package com.talrera.repository;

/**
 * Whether a user has seen the guide of a play type (playShow 1 = shown).
 */
public class PlayGuide {
    public String userId;
    public int playTypeId;
    public int playShow;

    public PlayGuide() {
    }
}
