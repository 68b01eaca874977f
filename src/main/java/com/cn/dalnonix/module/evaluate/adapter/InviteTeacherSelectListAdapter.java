/*
 * Lists teachers to choose for an invitation, each row with avatar, name, subject and a checkbox
 * reflecting the FPUser's isClick flag. Checkbox taps are registered as child clicks, so the host
 * flips the flag and rebinds; the checked state is always redrawn from the model.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteTeacherSelectListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> {

    public InviteTeacherSelectListAdapter() {
        super(R.layout.ff_item_invite_teacher_select_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        bindFpUser(helper, item);
    }

    public void bindFpUser(BaseViewHolder helper, final FPUser user) {

        CheckBox cb = helper.getView(R.id.cb);
        TextView tv_name = helper.getView(R.id.name);
        CircleImageView ad_image = helper.getView(R.id.avatar);
        TextView tv_subject = helper.getView(R.id.subjectName);

        ImageLoader.circleImage(ad_image, user.getAvatar());
        tv_name.setText(user.getName());
        tv_subject.setText(user.getSubjectName());

        // The checkbox is set from the model on every bind, so a recycled row never keeps another
        // teacher's check.
        cb.setChecked(user.isClick());

        // Routes checkbox taps to the host's OnItemChildClickListener instead of toggling
        // selection here.
        helper.addOnClickListener(R.id.cb);
    }
}
