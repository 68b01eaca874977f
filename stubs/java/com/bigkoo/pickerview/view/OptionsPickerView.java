// Stand-in for Android-PickerView (com.bigkoo.pickerview); written from the app's calls, not the library.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three linked wheels at the bottom of the activity, under the custom layout. returnData()
 * hands the current choices to the select listener.
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final FrameLayout root;
    private final LinearLayout panel;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#60000000"));
        root.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextSize(options.textSizeContent);
            wheel.setVisibility(View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(index -> fillWheel2(index, 0, 0));
        wheels[1].setOnItemSelectedListener(index -> fillWheel3(wheels[0].getCurrentItem(), index, 0));
        panel.addView(row);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Sets the choices; a null level hides its wheel. The builder's select options become current. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheels[0], items1, options.option1);
        fillWheel2(wheels[0].getCurrentItem(), options.option2, options.option3);
    }

    private void fillWheel2(int index1, int select2, int select3) {
        fill(wheels[1], items2 == null || index1 >= items2.size() ? null : items2.get(index1), select2);
        fillWheel3(index1, wheels[1].getCurrentItem(), select3);
    }

    private void fillWheel3(int index1, int index2, int select3) {
        List<T> list = null;
        if (items3 != null && index1 < items3.size() && items3.get(index1) != null && index2 < items3.get(index1).size()) {
            list = items3.get(index1).get(index2);
        }
        fill(wheels[2], list, select3);
    }

    private void fill(WheelView wheel, List<T> list, int select) {
        wheel.setVisibility(list == null ? View.GONE : View.VISIBLE);
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        wheel.setItems(texts);
        wheel.setCurrentItem(select);
    }

    /** Adds the picker over the bottom of the activity's content. */
    public void show() {
        // The view is added at once with no animation, whereas the library slides the panel in.
        if (root.getParent() == null) {
            ViewGroup content = findActivity().findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // The view is removed at once; the library plays an out animation first.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Hands the current item of each wheel (0 for a hidden one) to the select listener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), panel);
        }
    }

    private Activity findActivity() {
        Context c = options.context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }
}
