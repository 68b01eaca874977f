// Stand-in for per.goweii.basic (core.adapter.FixedNoTitleArrayFragmentPagerAdapter); written from this app's callers.
package per.goweii.basic.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fixed fragment pager without page titles, fed from a list.
 */
public class FixedNoTitleArrayFragmentPagerAdapter extends FixedFragmentPagerAdapter {

    public FixedNoTitleArrayFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragments) {
        setFragments(fragments);
    }
}
