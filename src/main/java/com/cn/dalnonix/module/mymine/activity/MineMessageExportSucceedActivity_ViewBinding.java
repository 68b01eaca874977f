/*
 * Binds the seven view fields of MineMessageExportSucceedActivity to their ids: two buttons, three
 * text views and the confirm and sent layouts. All of them are nulled again on unbind.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineMessageExportSucceedActivity_ViewBinding implements Unbinder {
  private MineMessageExportSucceedActivity target;

  public MineMessageExportSucceedActivity_ViewBinding(MineMessageExportSucceedActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageExportSucceedActivity_ViewBinding(MineMessageExportSucceedActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout lacking any of these views fails at bind time.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_receive_email = Utils.findRequiredViewAsType(source, R.id.tv_receive_email, "field 'tv_receive_email'", TextView.class);
    target.tv_again_edit = Utils.findRequiredViewAsType(source, R.id.tv_again_edit, "field 'tv_again_edit'", TextView.class);
    target.linear_send_confirm = Utils.findRequiredViewAsType(source, R.id.linear_send_confirm, "field 'linear_send_confirm'", LinearLayout.class);
    target.linear_send_succeed = Utils.findRequiredViewAsType(source, R.id.linear_send_succeed, "field 'linear_send_succeed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineMessageExportSucceedActivity target = this.target;
    // Throws if unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds these views.
    target.btn_next = null;
    target.btn_finish = null;
    target.tv_email = null;
    target.tv_receive_email = null;
    target.tv_again_edit = null;
    target.linear_send_confirm = null;
    target.linear_send_succeed = null;
  }
}
