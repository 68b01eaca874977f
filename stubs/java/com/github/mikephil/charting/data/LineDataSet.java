// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting); plain stand-in written from the app's calls: keeps data, draws no chart.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Line styling is kept out: nothing is drawn. */
public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setFillDrawable(Drawable drawable) {
    }
}
