/*
 * Lists students for a parent-side invitation, showing each student's avatar, name and class name
 * from ParentInviteTeacherListData results. The per-row comment button is registered as a child
 * click, so the host handles it using the clicked position.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParentInviteTeacherListAdapter extends BaseQuickAdapter<ParentInviteTeacherListData.ResultBean, BaseViewHolder> {

    public ParentInviteTeacherListAdapter() {
        super(R.layout.item_parent_invite_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentInviteTeacherListData.ResultBean item) {
        bindFpUser(helper, item);
    }

    /**
     * Only the student fields of the result are displayed.
     */
    public void bindFpUser(BaseViewHolder helper, final ParentInviteTeacherListData.ResultBean user) {
        CircleImageView iv_head = helper.getView(R.id.iv_user_portrait);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_user_class = helper.getView(R.id.tv_user_class);

        ImageLoader.image(iv_head, user.getStudentAvatar());
        tv_user_name.setText(user.getStudentName());
        tv_user_class.setText(user.getClassName());
        // The comment button's taps reach the host's OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.btn_comment);

    }
}
