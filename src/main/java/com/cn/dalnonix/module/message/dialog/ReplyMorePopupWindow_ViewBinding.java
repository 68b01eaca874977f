/*
 * Connects ReplyMorePopupWindow's eleven @BindView fields to the views of its inflated layout and
 * clears them again. The constructor looks each id up in the source view, checks its type and
 * assigns it straight to the package-private field; unbind reverses this once.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class ReplyMorePopupWindow_ViewBinding implements Unbinder {
  private ReplyMorePopupWindow target;

  public ReplyMorePopupWindow_ViewBinding(ReplyMorePopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has another view type,
    // naming the field in the message given here, so the layout and the field declarations must
    // match.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.dialog_dismiss = Utils.findRequiredViewAsType(source, R.id.dialog_dismiss, "field 'dialog_dismiss'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReplyMorePopupWindow target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the popup's views be released; code that reads them after unbind
    // gets null.
    target.parent = null;
    target.mRecyclerView = null;
    target.rlComment = null;
    target.userName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_like_count = null;
    target.dialog_dismiss = null;
    target.iv_comment = null;
    target.iv_header = null;
    target.iv_like = null;
  }
}
