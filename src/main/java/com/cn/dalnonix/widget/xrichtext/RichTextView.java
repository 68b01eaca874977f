/*
 * Shows rich text read-only as a vertical column of TextViews, ImageViews and LinkViews that the
 * caller inserts block by block at given indexes. clearAllLayout empties the column before a
 * rebuild. Image and link taps read the listener field only at tap time. A listener set after the
 * views were added still gets taps, and with no listener set taps do nothing.
 */
package com.cn.dalnonix.widget.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.comment.SizeUtils;

/**
 * Read-only rich text: a column of texts, images and quoted links. Taps on an image or a link go
 * to the listener set at the time of the tap.
 */
public class RichTextView extends LinearLayout {

    /**
     * Gets the path the image was added with, or the bean given to addLinkViewAtIndex, not data
     * read back from the view.
     */
    public interface OnRtViewClickListener {
        void onRtImageClick(View view, String imagePath);

        void onRtLinkClick(View view, AnswerLinkBean.ResultBean bean);
    }

    /**
     * One listener is shared by every image and link in the column, and replacing it changes where
     * all later taps go.
     */
    private OnRtViewClickListener onRtViewClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRtViewClickListener(OnRtViewClickListener onRtViewClickListener) {
        this.onRtViewClickListener = onRtViewClickListener;
    }

    /**
     * Equal to the child count, so passing it as the index appends a block at the end.
     */
    public int getLastIndex() {
        return getChildCount();
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // The index follows ViewGroup.addView: from 0 up to the child count, with a negative index
        // appending.
        addView(textView, index, matchWidth());
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        ImageLoader.image(imageView, imagePath);
        // The path is captured by the lambda, so the tap reports what was asked for even while the
        // image is still loading.
        imageView.setOnClickListener(v -> {
            if (onRtViewClickListener != null) {
                onRtViewClickListener.onRtImageClick(v, imagePath);
            }
        });
        addView(imageView, index, matchWidth());
    }

    public void addLinkViewAtIndex(int index, AnswerLinkBean.ResultBean bean) {
        LinkView linkView = new LinkView(getContext());
        linkView.setLinkInfo(bean);
        linkView.setOnClickListener(v -> {
            if (onRtViewClickListener != null) {
                onRtViewClickListener.onRtLinkClick(v, bean);
            }
        });
        addView(linkView, index, matchWidth());
    }

    /**
     * A new params object for each block: full width, its own height, and six dp of space below
     * it.
     */
    private static LayoutParams matchWidth() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = SizeUtils.dp2px(6);
        return params;
    }
}
