/*
 * Binds FFCreateQuestionActivity's fields to views found under a root view, by default the
 * window's decor view. It routes clicks on the emoji, photo, node and keyboard views to the
 * activity's onClick. Each lookup throws if the id is missing or the view has the wrong type,
 * naming the field in the message. The four clickable views are kept so unbind can detach their
 * listeners; unbind clears every field and can run only once.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.flow.TagFlowLayout;
import com.rockerhieu.emojicon.EmojiconEditText1;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFCreateQuestionActivity_ViewBinding implements Unbinder {
    private FFCreateQuestionActivity target;

    private View view7f0901f1;

    private View view7f0900be;

    private View view7f090492;

    /**
     * The keyboard view has no field on the activity, so this is its only reference, held for
     * unbind.
     */
    private View view7f090201;

    public FFCreateQuestionActivity_ViewBinding(FFCreateQuestionActivity target) {
        // Uses the decor view as the root, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    public FFCreateQuestionActivity_ViewBinding(final FFCreateQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.image_recycle_view, "field 'imageRecycleView'", RecyclerView.class);
        // Found first as a plain View, so the same reference fills the typed field and receives
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_emoji1, "field 'iv_emoji1' and method 'onClick'");
        target.iv_emoji1 = Utils.castView(view, R.id.iv_emoji1, "field 'iv_emoji1'", ImageView.class);
        view7f0901f1 = view;
        // DebouncingOnClickListener ignores a quick second tap before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconEditText1.class);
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
        view = Utils.findRequiredView(source, R.id.tv_node, "field 'mTvNode' and method 'onClick'");
        target.mTvNode = Utils.castView(view, R.id.tv_node, "field 'mTvNode'", TextView.class);
        view7f090492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.emojicons_layout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojicons_layout'", LinearLayout.class);
        // iv_keyboard is bound only for its click method, so no activity field is assigned.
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
        FFCreateQuestionActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.abc = null;
        target.parent = null;
        target.imageRecycleView = null;
        target.iv_emoji1 = null;
        target.content = null;
        target.title = null;
        target.btn_photo = null;
        target.mTitleLength = null;
        target.mTvNode = null;
        target.mTagFlowLayout = null;
        target.emojicons_layout = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners, and
        // through them the activity, reachable.
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
        view7f090201.setOnClickListener(null);
        view7f090201 = null;
    }
}
