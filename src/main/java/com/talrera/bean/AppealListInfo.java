/*
 * One appeal reason entry with its caption, order index, minimum word count and selection state.
 */
package com.talrera.bean;

public class AppealListInfo {

    /**
     * reasonId : 1,
     * reasonName : 轨道上积有玩偶
     * caption : 轨道上积有玩偶
     * index : 1
     * "wordMinNumber": 10   原因必填字数
     */

    public String reasonId;
    public String reasonName;
    public String caption;
    public String index;
    public boolean isSelceted;
    public int wordMinNumber;

    /**
     * This getter and the setter below act on the selected field declared at the end of the class.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean selected;
}
