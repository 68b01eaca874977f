// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: a small
// replacement written for this app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it follows the pager events the indicator passes on.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
