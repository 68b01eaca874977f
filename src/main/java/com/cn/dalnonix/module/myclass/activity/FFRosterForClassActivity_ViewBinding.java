/*
 * Binds four views of FFRosterForClassActivity to its fields and clears them again. The
 * constructor looks up each view by id in a source view and casts it to the field's type. The
 * one-argument form uses the window's decor view, so it must run after the layout is set. unbind
 * may run only once.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFRosterForClassActivity_ViewBinding implements Unbinder {
  private FFRosterForClassActivity target;

  public FFRosterForClassActivity_ViewBinding(FFRosterForClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FFRosterForClassActivity_ViewBinding(FFRosterForClassActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.oster_text = Utils.findRequiredViewAsType(source, R.id.oster_text, "field 'oster_text'", TextView.class);
    target.ll_oster = Utils.findRequiredViewAsType(source, R.id.ll_oster, "field 'll_oster'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FFRosterForClassActivity target = this.target;
    // A null target means unbind already ran. The field is cleared before the views, so a repeated
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.scroll_view = null;
    target.oster_text = null;
    target.ll_oster = null;
  }
}
