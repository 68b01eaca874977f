/*
 * Lists the users who have read an evaluation, one row per reader with avatar, name and read time.
 * The read time is rendered as a relative date through TimeUtil.getSmartDate, the same formatting
 * CommentAdditionAdapter uses for creation times.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReadUserListAdapter extends BaseQuickAdapter<CommentReadList.Result, BaseViewHolder> {

    public CommentReadUserListAdapter() {
        super(R.layout.item_comment_read_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReadList.Result item) {
        CircleImageView iv_head = helper.getView(R.id.avatar);
        TextView tv_name = helper.getView(R.id.name);
        TextView tv_time = helper.getView(R.id.time);
        // Uses ImageLoader.image rather than circleImage; the target view is itself a
        // CircleImageView.
        ImageLoader.image(iv_head, item.getAvatar());
        tv_name.setText(item.getName());
        tv_time.setText(TimeUtil.getSmartDate(item.getReadTime()));

    }
}
