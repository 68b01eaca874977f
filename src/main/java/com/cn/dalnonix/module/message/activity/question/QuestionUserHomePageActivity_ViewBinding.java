/*
 * Binds the user home page's views to fields of a QuestionUserHomePageActivity and sends the
 * follow button's clicks to its onClick. The constructor runs all lookups under a root view.
 * unbind nulls the same fields and removes the listener, and it throws if called twice.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionUserHomePageActivity_ViewBinding implements Unbinder {
  private QuestionUserHomePageActivity target;

  /**
   * Held separately so the listener can still be removed after target.btnAttention has been
   * nulled.
   */
  private View btnAttentionView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public QuestionUserHomePageActivity_ViewBinding(QuestionUserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or wrongly typed id throws here with the field name in the message, so layout
   * changes to these ids fail at bind time.
   */
  public QuestionUserHomePageActivity_ViewBinding(final QuestionUserHomePageActivity target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wateringValue = Utils.findRequiredViewAsType(source, R.id.wateringValue, "field 'wateringValue'", TextView.class);
    target.create_count = Utils.findRequiredViewAsType(source, R.id.create_count, "field 'create_count'", TextView.class);
    target.subject_select = Utils.findRequiredViewAsType(source, R.id.subject_select, "field 'subject_select'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", TextView.class);
    target.emtry_layout = Utils.findRequiredViewAsType(source, R.id.emtry_layout, "field 'emtry_layout'", FrameLayout.class);
    // Looked up as a plain View because it both fills btnAttention and carries the click listener.
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onClick'");
    target.btnAttention = Utils.castView(view, R.id.btn_attention, "field 'btnAttention'", Button.class);
    btnAttentionView = view;
    // Debounced so that quick repeated taps are filtered before reaching onClick, which sends the
    // follow toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionUserHomePageActivity target = this.target;
    // target is nulled first, so a repeat call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.back = null;
    target.name = null;
    target.wateringValue = null;
    target.create_count = null;
    target.subject_select = null;
    target.all = null;
    target.mine = null;
    target.emtry_layout = null;
    target.btnAttention = null;
    target.mMagicIndicator = null;
    target.vp = null;

    // Removes the listener, whose anonymous class captures the activity.
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
  }
}
