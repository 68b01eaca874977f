// Stand-in for the emojicon library (com.rockerhieu.emojicon, local fork); written from the app's calls, not the library.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * A grid of emoji and a backspace key, built in code. A tap goes to the activity when it
 * implements EmojiconGridFragment.OnEmojiconClickedListener or OnEmojiconBackspaceClickedListener.
 */
public class EmojiconsFragment extends Fragment {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E", "\uD83E\uDD14",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83D\uDC96", "\uD83C\uDF39", "\uD83C\uDF89", "\u2B50"
    };
    private static final int COLUMNS = 7;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        // The system font always draws the emoji here, so the flag changes nothing.
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(COLUMNS);
        for (String emoji : EMOJI) {
            TextView key = key(emoji);
            key.setOnClickListener(v -> {
                if (getActivity() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
                    ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity()).onEmojiconClicked(new Emojicon(emoji));
                }
            });
            grid.addView(key);
        }
        TextView backspace = key("\u232B");
        backspace.setOnClickListener(v -> {
            if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
            }
        });
        grid.addView(backspace);
        return grid;
    }

    private TextView key(String text) {
        TextView key = new TextView(requireContext());
        key.setText(text);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        key.setPadding(pad, pad, pad, pad);
        return key;
    }

    /** Replaces the selection of the field (or inserts at the cursor) with the emoji. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes the selection, or the one character (code point) before the cursor. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(Character.offsetByCodePoints(text, start, -1), start);
        }
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
