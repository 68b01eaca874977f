/*
 * Binds the search screen's views (search input, close text, class card with image, name and
 * creator, and join button) into SearchAddClassListActivity's fields. All click handling is
 * attached by the activity itself, so this class only finds views and later clears them. Unbind
 * may be called only once.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.ClearEditText;

public class SearchAddClassListActivity_ViewBinding implements Unbinder {
  private SearchAddClassListActivity target;

  public SearchAddClassListActivity_ViewBinding(SearchAddClassListActivity target) {
    // Resolves ids against the window's decor view, which holds views only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws at once if its id is missing or the view has another type.
   */
  public SearchAddClassListActivity_ViewBinding(SearchAddClassListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mBtnSearch'", TextView.class);
    target.mLlClassInfo = Utils.findRequiredViewAsType(source, R.id.ll_class_info, "field 'mLlClassInfo'", LinearLayout.class);
    target.mIvClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'mIvClass'", ImageView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mClassName'", TextView.class);
    target.mClassCreateName = Utils.findRequiredViewAsType(source, R.id.tv_class_create, "field 'mClassCreateName'", TextView.class);
    target.mBtnAddClass = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAddClass'", Button.class);
  }

  @Override
  public void unbind() {
    SearchAddClassListActivity target = this.target;
    // A cleared target means the bindings were already released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mBtnSearch = null;
    target.mLlClassInfo = null;
    target.mIvClass = null;
    target.mClassName = null;
    target.mClassCreateName = null;
    target.mBtnAddClass = null;
  }
}
