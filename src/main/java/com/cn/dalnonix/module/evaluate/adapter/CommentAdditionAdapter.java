/*
 * Binds one evaluation entry into the nested comment list shown by NewCommentListAdapter. It fills
 * the author avatar, name, optional subject, relative time and content. It also draws a stacked
 * row of reader avatars when anyone has read the entry, and chooses a face drawable from the star
 * value. Taps on the read indicator are reported as a child click, which the parent adapter turns
 * into a read-list callback.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.PileView;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Items are the Evaluates nested inside HomePageCommentListBean.Result, so one instance serves
 * exactly one group's comments.
 */
public class CommentAdditionAdapter extends BaseQuickAdapter<HomePageCommentListBean.Result.Evaluates, BaseViewHolder> {

    public CommentAdditionAdapter() {
        super(R.layout.item_teacher_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageCommentListBean.Result.Evaluates item) {
        TextView tvRead = helper.getView(R.id.is_read);
        CircleImageView ivTeaHead = helper.getView(R.id.iv_teacher_head);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tv_teacher_name = helper.getView(R.id.tv_name);
        TextView tv_teacher_subject = helper.getView(R.id.tv_subject);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        PileView pileView = helper.getView(R.id.pile_view);

        ImageLoader.circleImage(ivTeaHead, item.getAvatar());
        tv_teacher_name.setText(item.getCreatorName());

        // The subject label is hidden when the subject is null or empty. Both branches set
        // visibility because rows are recycled and may still carry the previous row's state.
        if (TextUtils.isEmpty(item.getSubjectName())) {
            tv_teacher_subject.setVisibility(View.GONE);
        } else {
            tv_teacher_subject.setVisibility(View.VISIBLE);
            tv_teacher_subject.setText(item.getSubjectName());
        }

        tv_time.setText(TimeUtil.getSmartDate(item.getCreateTime()));
        tv_content.setText(item.getContent());


        // getReadList() is dereferenced here and below, so every item must carry a non-null read
        // list, even if it is empty.
        KLog.d("comment " + helper.getLayoutPosition() + "  content "+ item.getContent()+"  read list  " + item.getReadList().size());
        // An empty read list clears the avatar pile and hides the read indicator, so a recycled
        // row shows no stale avatars.
        if (item.getReadList().size() == 0) {
            pileView.removeAllViews();
            tvRead.setVisibility(View.GONE);
        } else {
            // At most three reader avatars are drawn in the pile; any other readers are not shown
            // in it.
            pileView.setAvatarImages(item.getReadList(), 3);
            tvRead.setVisibility(View.VISIBLE);
        }

        // Star values 1, 3 and 5 each pick a face drawable. Any other value, such as 2 or 4, falls
        // back to the same drawable as 5.
        if (item.getStars() == 1) {
            ivHead.setImageResource(R.drawable.im_bad_light);
        } else if (item.getStars() == 3) {
            ivHead.setImageResource(R.drawable.im_common_light);
        } else if (item.getStars() == 5) {
            ivHead.setImageResource(R.drawable.im_good_light);
        } else {
            ivHead.setImageResource(R.drawable.im_good_light);
        }

        // Registers the read indicator for child clicks so the owning adapter's
        // OnItemChildClickListener receives them.
        helper.addOnClickListener(R.id.is_read);
    }
}
