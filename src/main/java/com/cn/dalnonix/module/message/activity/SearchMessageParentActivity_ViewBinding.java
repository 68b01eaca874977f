/*
 * Looks up SearchMessageParentActivity's indicator, pager, search box and cancel text under the
 * source view and assigns them to its fields; unbind sets them back to null. The activity sets its
 * own listeners, so nothing here needs detaching.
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

public class SearchMessageParentActivity_ViewBinding implements Unbinder {
  private SearchMessageParentActivity target;

  public SearchMessageParentActivity_ViewBinding(SearchMessageParentActivity target) {
    // Uses the window's decor view as the root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMessageParentActivity_ViewBinding(SearchMessageParentActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    // Fails with a message naming mEditSearch if the edit_search view is missing or is not a
    // ClearEditText.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMessageParentActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.vp = null;
    target.mEditSearch = null;
    target.cancel_tv = null;
  }
}
