/*
 * Shows a row of student avatars in which the student whose isClick flag is set is drawn enlarged,
 * with a highlight ring and a different name color. Selection lives on the FPUser items, so the
 * host changes the flags and rebinds for the highlight to move.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.comment.SizeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentStudentListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> {

    public CommentStudentListAdapter() {
        super(R.layout.item_comment_student_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        LinearLayout ll_circle = helper.getView(R.id.ll_circle);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageLoader.circleImage(iv_head, item.getAvatar());
        tv_name.setText(item.getName());

        // Selected rows get a 55dp ring around a 45dp avatar; unselected rows get 50dp around
        // 40dp. Both keep a 5dp border on each side. Each branch replaces the layout params and
        // background completely because rows are recycled.
        if (item.isClick()) {
            ll_circle.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(55), SizeUtils.dp2px(55)));
            iv_head.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(45), SizeUtils.dp2px(45)));
            // The background drawable is resolved through the row's own context, while the text
            // color on the next line uses the adapter's mContext. Both come from the same
            // resources.
            ll_circle.setBackground(helper.getConvertView().getContext().getResources().getDrawable(R.drawable.image_circle_frame_check));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.content_color2));
        } else {
            ll_circle.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(50), SizeUtils.dp2px(50)));
            iv_head.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40)));
            ll_circle.setBackground(helper.getConvertView().getContext().getResources().getDrawable(R.drawable.image_circle_frame_normal));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.content_color));
        }
    }

    /**
     * Only calls the base implementation; item click handling is unchanged.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    }
}
