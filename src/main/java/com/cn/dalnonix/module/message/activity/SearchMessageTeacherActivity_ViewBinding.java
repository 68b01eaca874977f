/*
 * Connects the activity's four view fields to views in its layout by id, and clears them again on
 * unbind. Binding must happen before the activity uses those fields, and unbind may run only once
 * for each binding object.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchMessageTeacherActivity_ViewBinding implements Unbinder {
  private SearchMessageTeacherActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity layout.
   */
  public SearchMessageTeacherActivity_ViewBinding(SearchMessageTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMessageTeacherActivity_ViewBinding(SearchMessageTeacherActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException if the id is missing or the view has another type;
    // the quoted field name goes into that message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMessageTeacherActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mMagicIndicator = null;
    target.vp = null;
    target.mEditSearch = null;
    target.cancel_tv = null;
  }
}
