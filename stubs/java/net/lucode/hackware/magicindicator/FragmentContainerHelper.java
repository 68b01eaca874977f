// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: a small
// replacement written for this app's calls.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives MagicIndicators without a ViewPager: a selection is passed to each attached indicator
 * as a page selected and settled there.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (!mMagicIndicators.contains(magicIndicator)) {
            mMagicIndicators.add(magicIndicator);
        }
    }

    /** Moves the indicators to the index at once (smooth makes no difference here). */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    /**
     * The tab at index; for an index past either end, a tab of the same size as the end one,
     * shifted by whole tab widths.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData ref;
        int steps;
        if (index < 0) {
            ref = positionDataList.get(0);
            steps = index;
        } else {
            ref = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int dx = steps * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + dx;
        result.mTop = ref.mTop;
        result.mRight = ref.mRight + dx;
        result.mBottom = ref.mBottom;
        result.mContentLeft = ref.mContentLeft + dx;
        result.mContentTop = ref.mContentTop;
        result.mContentRight = ref.mContentRight + dx;
        result.mContentBottom = ref.mContentBottom;
        return result;
    }
}
