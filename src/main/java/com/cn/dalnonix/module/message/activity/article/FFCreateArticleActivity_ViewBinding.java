/*
 * Binds the activity's annotated view fields to their layout ids and gives iv_emoji1, btn_photo
 * and iv_keyboard click listeners that all call the activity's onClick. The views that have
 * listeners are also stored here so that unbind can detach those listeners after clearing the
 * activity's fields.
 */
package com.cn.dalnonix.module.message.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.xrichtext.RichTextEditor;
import com.rockerhieu.emojicon.EmojiconEditText1;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFCreateArticleActivity_ViewBinding implements Unbinder {
    private FFCreateArticleActivity target;

    private View view7f090201;
    private View view7f0901f1;
    private View view7f0900be;

    /**
     * Searches for the views from the window's decor view, so every bound id must be in the
     * activity's layout.
     */
    public FFCreateArticleActivity_ViewBinding(FFCreateArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FFCreateArticleActivity_ViewBinding(final FFCreateArticleActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls fail, naming the field, when a view is missing or has the wrong
        // type.
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_emoji1, "field 'iv_emoji1' and method 'onClick'");
        target.iv_emoji1 = Utils.castView(view, R.id.iv_emoji1, "field 'iv_emoji1'", ImageView.class);
        view7f0901f1 = view;
        // The debouncing listener drops rapid repeat clicks before onClick is called, and onClick
        // tells the three views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EmojiconEditText1.class);
        view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClick'");
        target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", ImageView.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'mTitleLength'", TextView.class);
        target.emojicons_layout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojicons_layout'", LinearLayout.class);
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text_editor, "field 'mRichTextEditor'", RichTextEditor.class);
        // iv_keyboard has no field in the activity, only this click binding.
        view = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onClick'");
        view7f090201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FFCreateArticleActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running on fields that are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.abc = null;
        target.parent = null;
        target.iv_emoji1 = null;
        target.title = null;
        target.btn_photo = null;
        target.mTitleLength = null;
        target.emojicons_layout = null;
        target.mRichTextEditor = null;

        // Removing the listeners means the views no longer hold a reference to the activity.
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f090201.setOnClickListener(null);
        view7f090201 = null;
    }
}
