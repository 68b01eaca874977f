/*
 * Fills fourteen view fields of PeParentCommentListActivity by id from a root view and clears them
 * again on unbind. Unlike the invite list's binding, it attaches no click listeners; the activity
 * wires create_comment, invite_comment and back itself in initView. A missing id or a view of the
 * wrong type fails at construction, and unbind may run only once.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PeParentCommentListActivity_ViewBinding implements Unbinder {
  private PeParentCommentListActivity target;

  public PeParentCommentListActivity_ViewBinding(PeParentCommentListActivity target) {
    // Searches the whole window through the decor view, so this must be called after the
    // activity's content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public PeParentCommentListActivity_ViewBinding(PeParentCommentListActivity target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wateringValue = Utils.findRequiredViewAsType(source, R.id.wateringValue, "field 'wateringValue'", TextView.class);
    target.subject_select = Utils.findRequiredViewAsType(source, R.id.subject_select, "field 'subject_select'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", TextView.class);
    target.create_comment = Utils.findRequiredViewAsType(source, R.id.create_comment, "field 'create_comment'", Button.class);
    target.invite_comment = Utils.findRequiredViewAsType(source, R.id.invite_comment, "field 'invite_comment'", TextView.class);
    // The field and the id are spelled differently here (remarkCount and remark_count), so
    // renaming either side must keep this mapping.
    target.remarkCount = Utils.findRequiredViewAsType(source, R.id.remark_count, "field 'remarkCount'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  /**
   * Clears the view fields so the activity stops holding its old views; a second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    PeParentCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.avatar = null;
    target.name = null;
    target.wateringValue = null;
    target.subject_select = null;
    target.all = null;
    target.mine = null;
    target.create_comment = null;
    target.invite_comment = null;
    target.remarkCount = null;
    target.mMagicIndicator = null;
    target.back = null;
  }
}
