// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no Maven registry serves.
// A title that reports where its content (e.g. its text) sits inside it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
