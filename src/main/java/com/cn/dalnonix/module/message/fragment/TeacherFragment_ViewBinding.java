/*
 * Connects TeacherFragment to its layout. The constructor looks up the indicator, action bar,
 * pager and both icons in the given root by id and assigns them to the fragment's fields, and
 * unbind releases them again.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.ActionBarEx;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in the message when the id is missing or the view
    // has another type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mActionBarEx = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mActionBarEx'", ActionBarEx.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.ivMessageSearch = Utils.findRequiredViewAsType(source, R.id.iv_message_search, "field 'ivMessageSearch'", ImageView.class);
    target.ivMessageHint = Utils.findRequiredViewAsType(source, R.id.iv_message_hint, "field 'ivMessageHint'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mActionBarEx = null;
    target.vp = null;
    target.ivMessageSearch = null;
    target.ivMessageHint = null;
  }
}
