// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting); plain stand-in written from the app's calls: keeps data, draws no chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setZeroLineColor(int color) {
    }
}
