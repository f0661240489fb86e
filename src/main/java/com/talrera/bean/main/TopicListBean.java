/*
 * Holds one topic's title and its dolls, plus a public more flag; the list and title stay null
 * until their setters run.
 */
package com.talrera.bean.main;

import java.util.List;

public class TopicListBean {
    private List<MainDolls> thematicDollList;
    private String title;
    public boolean more;
    public List<MainDolls> getThematicDollList() {
        return thematicDollList;
    }

    public String getTitle() {
        return title;
    }

    public void setThematicDollList(List<MainDolls> thematicDollList) {
        this.thematicDollList = thematicDollList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
