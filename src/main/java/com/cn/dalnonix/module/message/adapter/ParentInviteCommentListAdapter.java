/*
 * Binds a list of strings into comment rows, treating each string as a portrait image address.
 * convert hands each item to bindMessage, which loads that image into the portrait view and
 * registers the comment button so its taps reach the adapter's item-child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.ImageLoader;

public class ParentInviteCommentListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ParentInviteCommentListAdapter(Context context) {
        super(R.layout.item_parent_invite_comment);
        // mContext is the field inherited from BaseQuickAdapter, set from the caller's context.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper, item);
    }

    public void bindMessage(BaseViewHolder holder, String item) {
        //家长基本信息
        ImageView ivUserPortrait = holder.getView(R.id.iv_user_portrait);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvUserClass = holder.getView(R.id.tv_user_class);
        ImageLoader.image(ivUserPortrait,item);

        holder.addOnClickListener(R.id.btn_comment);
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
