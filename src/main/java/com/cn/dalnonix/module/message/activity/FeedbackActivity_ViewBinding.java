/*
 * Assigns FeedbackActivity's view fields from a root view and sends clicks on three views to the
 * activity's one onClick method, then undoes both in unbind. Both constructors must run on the UI
 * thread, and the one-argument form uses the window's decor view as the root. Each lookup throws
 * if the id is missing or the view has another type, so the layout must contain every id listed.
 * The three click views are also kept in private fields so that unbind can detach their listeners
 * after the activity's fields are cleared.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.rockerhieu.emojicon.EmojiconEditText1;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private FeedbackActivity target;

  private View ivEmoji1View;

  private View btnPhotoView;

  /**
   * iv_keyboard has no field on the activity, so this holder is the only reference unbind has to
   * it.
   */
  private View ivKeyboardView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.horizontal_listView = Utils.findRequiredViewAsType(source, R.id.horizontal_listView, "field 'horizontal_listView'", RecyclerView.class);
    // The view is fetched once and used for both the field and the listener, so an error message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.iv_emoji1, "field 'iv_emoji1' and method 'onClick'");
    target.iv_emoji1 = Utils.castView(view, R.id.iv_emoji1, "field 'iv_emoji1'", ImageView.class);
    ivEmoji1View = view;
    // DebouncingOnClickListener filters out repeated rapid clicks. onClick tells the three views
    // apart only by the View it receives.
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
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'mTitleLength'", TextView.class);
    target.emojicons_layout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojicons_layout'", LinearLayout.class);
    // This view is looked up only to attach the click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onClick'");
    ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.parent = null;
    target.horizontal_listView = null;
    target.iv_emoji1 = null;
    target.content = null;
    target.title = null;
    target.btn_photo = null;
    target.mTitleLength = null;
    target.emojicons_layout = null;

    // Clearing the listeners removes each view's reference to the anonymous listener, which
    // captures the activity.
    ivEmoji1View.setOnClickListener(null);
    ivEmoji1View = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
  }
}
