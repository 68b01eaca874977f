// Stand-in for the emojicon library (com.rockerhieu.emojicon, local fork); written from the app's calls, not the library.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView; emoji are shown as the system font draws them. */
public class EmojiconTextView1 extends TextView {

    public EmojiconTextView1(Context context) {
        super(context);
    }

    public EmojiconTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
