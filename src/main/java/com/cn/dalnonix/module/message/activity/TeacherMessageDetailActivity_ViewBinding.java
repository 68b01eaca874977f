/*
 * Binds the views of TeacherMessageDetailActivity's layout into the activity's fields and wires
 * five clickable views to its onClick method, then undoes both in unbind. The constructor looks up
 * each id under one root view and casts it to the field's type. It also keeps its own reference to
 * every view it gave a listener to. unbind is meant to run once after construction: it clears the
 * activity's fields and those listeners, and a second call throws.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.kennyc.view.MultiStateView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class TeacherMessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private TeacherMessageDetailActivity target;

    /**
     * Views that received click listeners, kept here only so unbind can remove those listeners and
     * then drop the references.
     */
    private View tvLikeView;
    private View linearAudioView;
    private View tvCommentView;
    private View tvShareView;
    private View remindAllBtnView;

    /**
     * Convenience form for an activity whose content is already set: it uses the window's decor
     * view as the root for every id lookup, so the layout must be inflated before this runs.
     */
    public TeacherMessageDetailActivity_ViewBinding(TeacherMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup searches source for the id and throws with the quoted description if
     * the view is absent or of another type. A layout missing any of these ids therefore fails
     * here, not later through a null field.
     */
    public TeacherMessageDetailActivity_ViewBinding(final TeacherMessageDetailActivity target, View source) {
        this.target = target;

        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);

        target.tv_realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'tv_realName'", TextView.class);
        target.tv_avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'tv_avatar'", CircleImageView.class);
        target.mSubjectName = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectName'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'tv_create_time'", TextView.class);

        target.tv_message_type = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'tv_message_type'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EmojiconTextView1.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiconTextView1.class);
        target.tv_className = Utils.findRequiredViewAsType(source, R.id.className, "field 'tv_className'", TextView.class);

        target.rg_bottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
        target.rb_read_count = Utils.findRequiredViewAsType(source, R.id.rb_read_count, "field 'rb_read_count'", RadioButton.class);
        // The description names both the field and the method so a failure message shows what
        // needed the view; the view is found once, then cast for the field and reused for the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTextViewLike' and method 'onClick'");
        target.mTextViewLike = Utils.castView(view, R.id.tv_like, "field 'mTextViewLike'", TextView.class);
        tvLikeView = view;
        // DebouncingOnClickListener drops a click that arrives while another such click is being
        // handled; it passes the clicked view on, so one onClick on the activity serves every
        // bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.rb_unread_count = Utils.findRequiredViewAsType(source, R.id.rb_unread_count, "field 'rb_unread_count'", RadioButton.class);
        target.rb_like_count = Utils.findRequiredViewAsType(source, R.id.rb_like_count, "field 'rb_like_count'", RadioButton.class);

        // The audio row follows the same pattern as the like view: it is kept as a field and also
        // made clickable.
        view = Utils.findRequiredView(source, R.id.linear_audio, "field 'mAudioLinear' and method 'onClick'");
        target.mAudioLinear = Utils.castView(view, R.id.linear_audio, "field 'mAudioLinear'", LinearLayout.class);
        linearAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.read_progress = Utils.findRequiredViewAsType(source, R.id.read_progress, "field 'read_progress'", ProgressBar.class);
        target.read_stats_text = Utils.findRequiredViewAsType(source, R.id.read_stats_text, "field 'read_stats_text'", TextView.class);
        target.mSeekBarAndText = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'mSeekBarAndText'", SeekBarAndText.class);

        target.ll_unread = Utils.findRequiredViewAsType(source, R.id.ll_unread, "field 'll_unread'", LinearLayout.class);
        target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);

        target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.images_recycle_view, "field 'imageRecycleView'", RecyclerView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            // The comment, share and remind-all views have no field on the activity; they are
            // found only to attach the click handler, and a missing id still throws.
            view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
            tvCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
            tvShareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = Utils.findRequiredView(source, R.id.remind_all_btn, "method 'onClick'");
            remindAllBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
    }

    @Override
    public void unbind() {
        // Copy to a local and null the field before clearing anything, so a second unbind fails at
        // the check instead of repeating the work.
        TeacherMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these view fields on the activity sees null.
        target.msv = null;
        target.abc = null;
        target.tv_realName = null;
        target.tv_avatar = null;
        target.mSubjectName = null;
        target.tv_create_time = null;
        target.tv_message_type = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_className = null;
        target.rg_bottom = null;
        target.rb_read_count = null;
        target.mTextViewLike = null;
        target.rb_unread_count = null;
        target.rb_like_count = null;
        target.mAudioLinear = null;
        target.read_progress = null;
        target.read_stats_text = null;
        target.mSeekBarAndText = null;
        target.ll_unread = null;
        target.tv_unread_count = null;
        target.imageRecycleView = null;
        target.recyclerView = null;

        // Listeners are removed before the held views are released. These five references are set
        // here whenever construction finished, because each required lookup either returned a view
        // or threw.
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;
        linearAudioView.setOnClickListener(null);
        linearAudioView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        remindAllBtnView.setOnClickListener(null);
        remindAllBtnView = null;
    }
}
