// Stand-in for the emojicon library (com.rockerhieu.emojicon, local fork); written from the app's calls, not the library.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText; emoji are shown as the system font draws them. */
public class EmojiconEditText1 extends EditText {

    public EmojiconEditText1(Context context) {
        super(context);
    }

    public EmojiconEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
