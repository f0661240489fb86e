// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no Maven registry serves.
// One tab title: told when it is selected, deselected, or part-way entered / left during a swipe.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
