/*
 * Fills ParentMessageDetailActivity's view fields from its layout and routes clicks on five views
 * to the activity's single onClick, then reverses all of it in unbind. The constructor looks up
 * each id under the source view in a fixed order. Each lookup names the field or method it serves,
 * so a missing or wrongly typed view fails with a message saying which binding broke. The five
 * viewXxx fields keep the clickable views so unbind can detach their listeners. That matters for
 * comment and share, which have no field on the activity. unbind may run only once per binding.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class ParentMessageDetailActivity_ViewBinding implements Unbinder {
  private ParentMessageDetailActivity target;

  /**
   * Holds the view that carries a listener, not the activity field, because unbind must reach the
   * view even for clicks that have no field on the target.
   */
  private View viewLinearAudio;

  private View viewBtnAccomplish;

  private View viewTvComment;

  private View viewTvLike;

  private View viewTvShare;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ParentMessageDetailActivity_ViewBinding(ParentMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentMessageDetailActivity_ViewBinding(final ParentMessageDetailActivity target,
      View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a listener, or just a
    // listener.
    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.tv_realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'tv_realName'", TextView.class);
    target.tv_avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'tv_avatar'", CircleImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_message_type = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'tv_message_type'", TextView.class);
    target.mSubjectName = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectName'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EmojiconTextView1.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiconTextView1.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.className, "field 'tv_className'", TextView.class);
    // Looked up untyped first because the same view serves as the tv_like_button field and as a
    // click source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like_button' and method 'onClick'");
    target.tv_like_button = Utils.castView(view, R.id.tv_like, "field 'tv_like_button'", TextView.class);
    viewTvLike = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. All five listeners call the same target.onClick, which receives the
    // clicked view and so can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_list_like_count = Utils.findRequiredViewAsType(source, R.id.like_list_count, "field 'tv_list_like_count'", TextView.class);
    target.tv_completion_time = Utils.findRequiredViewAsType(source, R.id.tv_completion_time, "field 'tv_completion_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_audio, "field 'mAudioLinear' and method 'onClick'");
    target.mAudioLinear = Utils.castView(view, R.id.linear_audio, "field 'mAudioLinear'", LinearLayout.class);
    viewLinearAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accomplish, "field 'btn_accomplish' and method 'onClick'");
    target.btn_accomplish = Utils.castView(view, R.id.btn_accomplish, "field 'btn_accomplish'", Button.class);
    viewBtnAccomplish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.images_recycle_view, "field 'imageRecycleView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_over = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'btn_over'", TextView.class);
    target.read_stats_text = Utils.findRequiredViewAsType(source, R.id.read_stats_text, "field 'read_stats_text'", TextView.class);
    target.read_progress = Utils.findRequiredViewAsType(source, R.id.read_progress, "field 'read_progress'", ProgressBar.class);
    target.mSeekBarAndText = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'mSeekBarAndText'", SeekBarAndText.class);
    // Only a listener is bound here: the activity keeps no field for the comment view, so
    // viewTvComment is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the comment view, the share view is bound only for its click, and viewTvShare is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParentMessageDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the activity must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity even
    // if a later step fails.
    this.target = null;

    target.msv = null;
    target.tv_realName = null;
    target.tv_avatar = null;
    target.tv_time = null;
    target.tv_message_type = null;
    target.mSubjectName = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_className = null;
    target.tv_like_button = null;
    target.tv_list_like_count = null;
    target.tv_completion_time = null;
    target.mAudioLinear = null;
    target.btn_accomplish = null;
    target.imageRecycleView = null;
    target.recyclerView = null;
    target.btn_over = null;
    target.read_stats_text = null;
    target.read_progress = null;
    target.mSeekBarAndText = null;

    // Removing each listener drops the anonymous class that captured target. Otherwise a view that
    // outlives the activity would keep it in memory.
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewLinearAudio.setOnClickListener(null);
    viewLinearAudio = null;
    viewBtnAccomplish.setOnClickListener(null);
    viewBtnAccomplish = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
