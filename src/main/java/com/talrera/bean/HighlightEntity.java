package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's highlight videos.
 */
public class HighlightEntity {
    public List<HighlightItem> list;
    public boolean more;

    public static class HighlightItem implements Serializable {
        public String cover;
        public String videoUrl;
        public String gameId;
        /** Epoch seconds after which the video is gone. */
        public Long endTime;

        public HighlightItem(String cover, String videoUrl) {
            this.cover = cover;
            this.videoUrl = videoUrl;
        }
    }
}
