// Stand-in for the emojicon library (com.rockerhieu.emojicon, local fork); written from the app's calls, not the library.
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.emoji.Emojicon;

/** Holds the click callback that EmojiconsFragment calls on its activity. */
public class EmojiconGridFragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
