// Stand-in for Android-PickerView (com.bigkoo.pickerview); written from the app's calls, not the library.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

/** What OptionsPickerBuilder was given, handed to the OptionsPickerView it builds. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeContent = 18;
    public int option1;
    public int option2;
    public int option3;
    public boolean isDialog;
    public boolean cancelable = true;
    public float lineSpacingMultiplier = 1.6f;
}
