// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: a small
// replacement written for this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab. Enter and leave report how far the pager has moved onto or off this tab (0..1).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
