/*
 * Binds each user to a row with a circular avatar and name, using the same item layout that
 * MyAutoMaticPageAdapter inflates by hand.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> {

    public UserListAdapter() {
        super(R.layout.item_calss_user_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        CircleImageView userHead = helper.getView(R.id.user_head);
        TextView userName = helper.getView(R.id.user_name);
        // Unlike TransformLayoutAdapter, there is no fallback here, and the avatar value goes to
        // ImageLoader as it is.
        ImageLoader.circleImage(userHead,item.getAvatar());
        userName.setText(item.getName());
    }
}
