// Stand-in for per.goweii.basic (core.adapter.FixedNoTitleFragmentPagerAdapter); written from this app's callers.
package per.goweii.basic.core.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * Fixed fragment pager without page titles.
 */
public class FixedNoTitleFragmentPagerAdapter extends FixedFragmentPagerAdapter {

    public FixedNoTitleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
