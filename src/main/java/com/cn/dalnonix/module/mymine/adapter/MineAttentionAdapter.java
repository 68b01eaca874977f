/*
 * Binds followed-user rows with an avatar, nickname, follow count and a follow checkbox. The
 * checkbox's checked state and label come from followStatus, and its taps go to the host through
 * the child-click listener.
 */
package com.cn.dalnonix.module.mymine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.mymine.model.AttentionListBean;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineAttentionAdapter extends BaseQuickAdapter<AttentionListBean.Result, BaseViewHolder> {

    public MineAttentionAdapter() {
        super(R.layout.item_mine_attention_user);
    }

    public MineAttentionAdapter(List<AttentionListBean.Result> data) {
        super(R.layout.item_mine_attention_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean.Result item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvFollow = helper.getView(R.id.tv_follow);
        CheckBox cbAttention = helper.getView(R.id.cb_attention);
        CircleImageView ivHead = helper.getView(R.id.iv_head);

        ImageLoader.circleImage(ivHead, item.getAvatar());
        tvName.setText(item.getNickname());
        tvFollow.setText(item.getFollowCount() + "关注");

        // Only 0 counts as not followed; any other status, such as 1, shows "已关注" and checked.
        // Both branches set the checked state and the text, because rows are recycled.
        if (item.getFollowStatus() == 0){
            cbAttention.setChecked(false);
            cbAttention.setText("关注");
        }else {
        cbAttention.setText("已关注");
        cbAttention.setChecked(true);
        }

        // The host handles the tap and is expected to update followStatus and rebind; the row does
        // not flip its own state.
        helper.addOnClickListener(R.id.cb_attention);

    }
}
