// Stand-in for the emojicon library (com.rockerhieu.emojicon, local fork); written from the app's calls, not the library.
package com.rockerhieu.emojicon.emoji;

/** One emoji as text. */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
