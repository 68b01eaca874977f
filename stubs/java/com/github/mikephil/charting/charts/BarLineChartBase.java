// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting); plain stand-in written from the app's calls: draws the data plainly, without touch, zoom, animation, legend or grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart view that keeps its data, axes, legend and description. Without data it draws the
 * no-data text; with data, the subclass draws the entries in the plot area, from 0 up to the
 * largest value, each entry in an equal share of the width, and under it the x axis formatter's
 * label for each entry of the first set. Touch and animation are left out.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plot area, and the data's smallest x, number of x units and largest y, worked out on each draw. */
    private final RectF content = new RectF();
    private float xMin;
    private float xUnits;
    private float yMax;
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private T data;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void animateY(int durationMillis) {
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        yMax = 0;
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xUnits = xMax - xMin + 1;
        if (yMax <= 0) {
            yMax = 1;
        }
        float density = getResources().getDisplayMetrics().density;
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        content.set(getPaddingLeft(), getPaddingTop() + 6 * density, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - labelPaint.getFontSpacing());
        drawData(canvas, data);
        for (Entry e : data.getDataSets().get(0).getEntries()) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), xPixel(e.getX()),
                    getHeight() - getPaddingBottom() - labelPaint.descent(), labelPaint);
        }
    }

    /** Draws the entries of every data set inside the plot area. */
    protected abstract void drawData(Canvas canvas, T data);

    /** The plot area: labels go below it. */
    protected RectF getContentRect() {
        return content;
    }

    /** The middle of the entry's share of the width. */
    protected float xPixel(float x) {
        return content.left + (x - xMin + 0.5f) * getXUnitWidth();
    }

    /** 0 at the bottom of the plot area, the largest value at its top. */
    protected float yPixel(float y) {
        return content.bottom - y / yMax * content.height();
    }

    /** The width of one x unit in pixels. */
    protected float getXUnitWidth() {
        return content.width() / xUnits;
    }
}
