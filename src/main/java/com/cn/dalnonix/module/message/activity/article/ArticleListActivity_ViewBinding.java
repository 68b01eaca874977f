/*
 * Binds five views from the article list layout into ArticleListActivity's fields. It looks them
 * up by id under the window's decor view unless another root is given, and it attaches no
 * listeners, because that activity sets its own. unbind nulls those fields once, and a second call
 * throws IllegalStateException.
 */
package com.cn.dalnonix.module.message.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the expected class, so a
    // layout mismatch fails during binding.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.editArticle = Utils.findRequiredViewAsType(source, R.id.edit_article, "field 'editArticle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.editArticle = null;
    target.ivBack = null;
  }
}
