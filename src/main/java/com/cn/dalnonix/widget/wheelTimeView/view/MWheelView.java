package com.cn.dalnonix.widget.wheelTimeView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cn.dalnonix.widget.wheelTimeView.adapter.MArrayWheelAdapter;
import com.cn.dalnonix.widget.wheelTimeView.interfaces.MIPickerViewData;

/**
 * A wheel that shows five items around the current one, between two divider lines. Dragging
 * moves the items; on release the wheel settles on the item nearest the middle. When cyclic the
 * list wraps around, otherwise it stops at both ends.
 */
public class MWheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp converted to pixels once. Measuring, drawing and the rounding of a drag to whole items
     * all use it.
     */
    private final float itemHeight;
    private MArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    /**
     * Drag distance in pixels since the finger went down; positive means dragged downwards.
     */
    private float offset;
    private float downY;

    public MWheelView(Context context) {
        this(context, null);
    }

    public MWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(2);
    }

    public void setAdapter(MArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new list always starts at its first item.
        currentItem = 0;
        invalidate();
    }

    public MArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five item heights (200dp), but resolveSize accepts a smaller limit or an exact
        // size from the parent; the width is whatever the parent offers.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Splits the drag into whole items and leftover pixels. With itemHeight 100 and offset
        // 130, shift is 1 and rest is 30, so the list is drawn one item earlier and 30px lower.
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        // Draws three rows on each side of the middle, one more than the five visible, so a row
        // entering at the edge is drawn while only partly shown.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this offset centers the text vertically on
        // y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            // A downward drag (positive shift) brings earlier items to the middle. When not
            // cyclic, positions outside the list give -1 and leave blank slots.
            int index = indexOf(currentItem - shift + i, count);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            // Only the center slot is black; after a partial drag it shows the item the wheel will
            // settle on at release.
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(textOf(adapter.getItem(index)), getWidth() / 2f, y + baseline, textPaint);
        }
        if (label != null) {
            textPaint.setColor(Color.BLACK);
            // The label sits at 80% of the width, on the middle row.
            canvas.drawText(label, getWidth() * 0.8f, centerY + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not from the previous move, so offset is always
                // the total drag so far.
                offset = event.getY() - downY;
                if (!cyclic) {
                    // Stops the drag at the first and the last item.
                    float max = currentItem * itemHeight;
                    // With 10 items and currentItem 2, offset is kept between -7 and +2 item
                    // heights, so the settled index stays within 0 to 9.
                    float min = -(adapter.getItemsCount() - 1 - currentItem) * itemHeight;
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With offset -130 and itemHeight 100, shift rounds to -1 and currentItem moves
                // forward by one; a drag of less than half an item snaps back.
                int shift = Math.round(offset / itemHeight);
                currentItem = indexOf(currentItem - shift, adapter.getItemsCount());
                offset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Maps a position to an item index: wrapped when cyclic, -1 outside the list otherwise.
     */
    private int indexOf(int position, int count) {
        if (cyclic) {
            // The double modulo keeps the result non-negative: position -1 with count 10 gives
            // ((-1 % 10) + 10) % 10 = 9.
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    private static String textOf(Object item) {
        // An item that is not MIPickerViewData is shown through its toString, or as "null" when it
        // is null.
        if (item instanceof MIPickerViewData) {
            return ((MIPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
