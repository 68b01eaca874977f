// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting); plain stand-in written from the app's calls: draws the data plainly, without touch, zoom, animation, legend or grid.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Each set: its fill under the line, the points joined in the set's color, and its circles. */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        // Circles here are solid dots with a fixed radius of 4 dp. The library draws them at the
        // set's circle radius and, by default, with a hole in the middle.
        float radius = 4 * getResources().getDisplayMetrics().density;
        RectF content = getContentRect();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    line.moveTo(xPixel(e.getX()), yPixel(e.getY()));
                } else {
                    line.lineTo(xPixel(e.getX()), yPixel(e.getY()));
                }
            }
            Drawable fill = set.getFillDrawable();
            // If fill is on but no drawable is set, nothing is filled here; the library fills with
            // the set's fill color instead.
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(xPixel(entries.get(entries.size() - 1).getX()), content.bottom);
                area.lineTo(xPixel(entries.get(0).getX()), content.bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                circlePaint.setColor(set.getCircleColor());
                for (Entry e : entries) {
                    canvas.drawCircle(xPixel(e.getX()), yPixel(e.getY()), radius, circlePaint);
                }
            }
        }
    }
}
