/*
 * Displays invited teachers with avatar, name and subject. The list is read-only, with no
 * selection or click wiring. convert passes the row's itemView to bindFpUser, which finds the
 * three views by id on each bind.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

public class InviteTeacherListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> {

    public InviteTeacherListAdapter() {
        super(R.layout.ff_item_invite_teacher_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        View view = helper.itemView;
        bindFpUser(view, item);
    }

    /**
     * Works on any view containing the name, avatar and subjectName ids, not only this adapter's
     * rows.
     */
    public void bindFpUser(View view, final FPUser user) {
        TextView tv_name = view.findViewById(R.id.name);
        ImageView ad_image = view.findViewById(R.id.avatar);
        TextView tv_subject = view.findViewById(R.id.subjectName);
        ImageLoader.circleImage(ad_image,user.getAvatar());
        tv_name.setText(user.getName());
        tv_subject.setText(user.getSubjectName());
    }
}
