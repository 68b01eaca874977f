/*
 * Binds ParentFragment's search icon, hint icon, tab indicator and ViewPager from its layout into
 * the fragment's fields, and clears them again. The constructor looks up each view by id within
 * source and casts it, and a missing or mistyped view fails the required lookup. unbind drops the
 * target and nulls the four fields, and a second call throws.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ParentFragment_ViewBinding implements Unbinder {
  private ParentFragment target;

  public ParentFragment_ViewBinding(ParentFragment target, View source) {
    this.target = target;

    target.ivMessageSearch = Utils.findRequiredViewAsType(source, R.id.iv_message_search, "field 'ivMessageSearch'", ImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.ivMessageHint = Utils.findRequiredViewAsType(source, R.id.iv_message_hint, "field 'ivMessageHint'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParentFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageSearch = null;
    target.mMagicIndicator = null;
    target.vp = null;
    target.ivMessageHint = null;
  }
}
