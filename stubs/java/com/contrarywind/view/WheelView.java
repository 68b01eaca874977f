// Stand-in for Android-PickerView's wheel (com.contrarywind); written from the app's calls, not the library.
package com.contrarywind.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One column of choices: a list whose tapped row becomes the current item, shown in the center color. */
public class WheelView extends ListView {

    public enum DividerType {
        FILL
    }

    private final List<String> items = new ArrayList<>();
    private int currentItem;
    private int textColorCenter = 0xFF2A2A2A;
    private float textSize = 18;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        setAdapter(new RowAdapter());
        // Selection here comes only from a tap on a row, which also calls the listener; the
        // library's wheel picks the item that comes to rest at its center after a scroll or fling.
        setOnItemClickListener((parent, view, position, id) -> {
            setCurrentItem(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    public void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        currentItem = 0;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setCurrentItem(int item) {
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(item, items.size() - 1));
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelection(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(textSize);
            row.setText(items.get(position));
            // Rows other than the current one always get this fixed gray here, while the library
            // lets that color be set through setTextColorOut.
            row.setTextColor(position == currentItem ? textColorCenter : 0xFFA8A8A8);
            return row;
        }
    }
}
