/*
 * Links the activity's view fields to views in a root view and routes clicks from the emoji,
 * photo, keyboard and quote buttons to the activity's onClick. It keeps each clickable view so
 * that unbind can detach its listener as well as null the fields. iv_keyboard and btn_quote have
 * no field in the activity; only their listeners are kept.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.xrichtext.RichTextEditor;
import com.rockerhieu.emojicon.EmojiconEditText1;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFAnswerQuestionActivity_ViewBinding implements Unbinder {
  private FFAnswerQuestionActivity target;

  private View view2131296753;

  private View view2131296769;

  private View view2131296446;

  private View view2131296447;

  /**
   * The window's decor view is used as the root, so every id must be found somewhere in the
   * activity's layout.
   */
  public FFAnswerQuestionActivity_ViewBinding(FFAnswerQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FFAnswerQuestionActivity_ViewBinding(final FFAnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups, so a missing id or a view of the wrong type fails at bind time
    // instead of leaving a null field.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji1, "field 'iv_emoji1' and method 'onClick'");
    target.iv_emoji1 = Utils.castView(view, R.id.iv_emoji1, "field 'iv_emoji1'", ImageView.class);
    view2131296753 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text_editor, "field 'mRichTextEditor'", RichTextEditor.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EmojiconEditText1.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClick'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'mTitleLength'", TextView.class);
    target.emojicons_layout = Utils.findRequiredViewAsType(source, R.id.emojicons_layout, "field 'emojicons_layout'", LinearLayout.class);
    // Only a listener is attached here, since the activity declares no field for this button.
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onClick'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quote, "method 'onClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FFAnswerQuestionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners means the views no longer hold a reference to the activity,
    // and the activity no longer holds its views.
    target.abc = null;
    target.parent = null;
    target.iv_emoji1 = null;
    target.mRichTextEditor = null;
    target.title = null;
    target.btn_photo = null;
    target.mTitleLength = null;
    target.emojicons_layout = null;

    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
