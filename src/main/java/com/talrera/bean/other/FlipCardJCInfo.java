package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * Flip cards of a room's current set: the pool (every card, opened ones with their prize) or, as the
 * answer to opening, the cards just opened; handed to the flip-card result dialog.
 */
public class FlipCardJCInfo implements Serializable {
    public List<Card> cards;

    public static class Card implements Serializable {
        public String boxId;
        public boolean opened;
        public String dollId;
        public String dollName;
        public String dollImg;
    }
}
