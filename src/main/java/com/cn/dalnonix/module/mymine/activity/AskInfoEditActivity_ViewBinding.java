/*
 * Connects AskInfoEditActivity's annotated fields and click handler to the views in its layout and
 * later releases them. The constructor looks up the avatar, name label and name row, keeps the two
 * clickable views so unbind can detach their listeners, and routes both clicks to the activity's
 * onClick, which switches on the view id.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskInfoEditActivity_ViewBinding implements Unbinder {
  private AskInfoEditActivity target;

  private View view2131296736;

  private View view2131296842;

  public AskInfoEditActivity_ViewBinding(AskInfoEditActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AskInfoEditActivity_ViewBinding(final AskInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_ask_head, "field 'ivAskHead' and method 'onClick'");
    target.ivAskHead = Utils.castView(view, R.id.iv_ask_head, "field 'ivAskHead'", CircleImageView.class);
    view2131296736 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAskName = Utils.findRequiredViewAsType(source, R.id.iv_ask_name, "field 'tvAskName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_name, "method 'onClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskInfoEditActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAskHead = null;
    target.tvAskName = null;

    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
