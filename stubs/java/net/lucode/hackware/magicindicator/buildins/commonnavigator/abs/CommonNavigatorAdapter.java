// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: a small
// replacement written for this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Makes the tabs and the indicator of a CommonNavigator. Title and indicator are Views.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
