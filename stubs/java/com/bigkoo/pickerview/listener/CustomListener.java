// Stand-in for Android-PickerView (com.bigkoo.pickerview); written from the app's calls, not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the inflated custom layout so the caller can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
