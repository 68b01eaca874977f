/*
 * Connects an FFCreateMessageActivity to its layout: the constructor looks up each view by
 * resource id, stores it in the activity's fields and installs click listeners, and unbind()
 * reverses all of it. Every listener forwards to the activity's single onClick(View), so the
 * activity tells the buttons apart by view id. Twelve clickable views are also kept in this
 * object's own fields, because unbind() needs them to detach their listeners; seven of those
 * twelve are stored on the activity as well. Binding must happen after the activity's layout is
 * set, and unbind() may be called only once.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.FlowLayout2;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.cn.dalnonix.widget.VoiceRecorderView;
import com.rockerhieu.emojicon.EmojiconEditText1;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFCreateMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind() sets it to null, and that null marks the
   * binding as cleared.
   */
  private FFCreateMessageActivity target;

  /**
   * These view fields hold each click-bound view so that unbind() can remove its listener,
   * including the views the activity keeps no field for.
   */
  private View emojiView;

  private View voiceView;

  private View photoView;

  private View messageEndView;

  private View tvMessageEndView;

  private View messageDurationView;

  private View tvMessageDurationView;

  private View cameraView;

  private View selectClassView;

  private View playVoiceView;

  private View keyboardView;

  private View audioDeleteView;

  public FFCreateMessageActivity_ViewBinding(FFCreateMessageActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // the activity's layout must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FFCreateMessageActivity_ViewBinding(final FFCreateMessageActivity target,
      View source) {
    // Kept so unbind() can later null the same activity's fields.
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view under source by id and casts it to the given
    // type. A missing id or a wrong type throws, and the quoted field name appears in the message,
    // so a layout change fails at bind time instead of as a null later.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.horizontal_listView = Utils.findRequiredViewAsType(source, R.id.horizontal_listView, "field 'horizontal_listView'", RecyclerView.class);
    target.btn_layout1 = Utils.findRequiredViewAsType(source, R.id.btn_layout1, "field 'btn_layout1'", LinearLayout.class);
    target.linear_audio = Utils.findRequiredViewAsType(source, R.id.linear_audio, "field 'linear_audio'", LinearLayout.class);
    // Click-bound views are fetched untyped first and then cast for the field, so a single lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_emoji1, "field 'iv_emoji1' and method 'onClick'");
    target.iv_emoji1 = Utils.castView(view, R.id.iv_emoji1, "field 'iv_emoji1'", ImageView.class);
    emojiView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once; p0 is the clicked view, whose id
    // onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btn_voice' and method 'onClick'");
    target.btn_voice = Utils.castView(view, R.id.btn_voice, "field 'btn_voice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconEditText1.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EmojiconEditText1.class);
    target.audio_seek_bar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'audio_seek_bar'", SeekBarAndText.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClick'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voice_recorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voice_recorder'", VoiceRecorderView.class);
    // The layout id is recordLayout but the field is recordlayout; the two names differ in case
    // and both must stay as written.
    target.recordlayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message_end, "field 'messageTimeEnd' and method 'onClick'");
    target.messageTimeEnd = Utils.castView(view, R.id.message_end, "field 'messageTimeEnd'", TextView.class);
    messageEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_end, "field 'mTvMessageTimeEnd' and method 'onClick'");
    target.mTvMessageTimeEnd = Utils.castView(view, R.id.tv_message_end, "field 'mTvMessageTimeEnd'", TextView.class);
    tvMessageEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_duration, "field 'messageDuration' and method 'onClick'");
    target.messageDuration = Utils.castView(view, R.id.message_duration, "field 'messageDuration'", TextView.class);
    messageDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_duration, "field 'mTvMessageDuration' and method 'onClick'");
    target.mTvMessageDuration = Utils.castView(view, R.id.tv_message_duration, "field 'mTvMessageDuration'", TextView.class);
    tvMessageDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'mTitleLength'", TextView.class);
    target.emojicons_layout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojicons_layout'", LinearLayout.class);
    target.selectFlowlayout = Utils.findRequiredViewAsType(source, R.id.selectFlowlayout, "field 'selectFlowlayout'", FlowLayout2.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    // From here on the views are bound only for their clicks: no activity field receives them, so
    // only this binding's fields refer to them.
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_class, "method 'onClick'");
    selectClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_voice, "method 'onClick'");
    playVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onClick'");
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_delete, "method 'onClick'");
    audioDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FFCreateMessageActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy; code that
    // reads these fields after unbind() will get null.
    target.abc = null;
    target.parent = null;
    target.horizontal_listView = null;
    target.btn_layout1 = null;
    target.linear_audio = null;
    target.iv_emoji1 = null;
    target.btn_voice = null;
    target.content = null;
    target.title = null;
    target.audio_seek_bar = null;
    target.btn_photo = null;
    target.voice_recorder = null;
    target.recordlayout = null;
    target.messageTimeEnd = null;
    target.mTvMessageTimeEnd = null;
    target.messageDuration = null;
    target.mTvMessageDuration = null;
    target.mTitleLength = null;
    target.emojicons_layout = null;
    target.selectFlowlayout = null;
    target.nested_scroll_view = null;

    // The anonymous listeners capture target, so each one is detached to stop the views from
    // keeping the activity reachable; the view fields are then nulled too.
    emojiView.setOnClickListener(null);
    emojiView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    messageEndView.setOnClickListener(null);
    messageEndView = null;
    tvMessageEndView.setOnClickListener(null);
    tvMessageEndView = null;
    messageDurationView.setOnClickListener(null);
    messageDurationView = null;
    tvMessageDurationView.setOnClickListener(null);
    tvMessageDurationView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    selectClassView.setOnClickListener(null);
    selectClassView = null;
    playVoiceView.setOnClickListener(null);
    playVoiceView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    audioDeleteView.setOnClickListener(null);
    audioDeleteView = null;
  }
}
