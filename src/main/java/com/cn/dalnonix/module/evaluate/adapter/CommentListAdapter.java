/*
 * Shows a list of evaluations, each with the author's avatar, name, optional subject, label, star
 * image and number, read state and formatted time. convert hands the row's root view to
 * bindFpUser, which looks up every view by id on each bind. Tapping a row opens
 * FFCommentDetailActivity with the evaluation id, the evaluation itself and the student set
 * through setStudent. setStudent therefore has to run before rows are tapped for the detail screen
 * to receive a student.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.activity.FFCommentDetailActivity;
import com.cn.dalnonix.module.evaluate.model.FpEvaluate;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.DateUtils;
import com.cn.dalnonix.utils.ImageLoader;

public class CommentListAdapter extends BaseQuickAdapter<FpEvaluate, BaseViewHolder> {
    /**
     * The student these evaluations belong to. It is shared by every row and only forwarded to the
     * detail screen; it stays null until setStudent is called.
     */
    private FPUser mUser;

    public CommentListAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FpEvaluate item) {
        View view = helper.itemView;
        // Binding works on the raw itemView instead of the holder's view cache, so bindFpUser can
        // also be called on any inflated view with the same ids.
        bindFpUser(view, item);
    }

    public void bindFpUser(View view, final FpEvaluate fpEvaluate) {
        ImageView ad_image = view.findViewById(R.id.avatar);
        TextView tv_name = view.findViewById(R.id.realName);
        TextView tv_time = view.findViewById(R.id.time);
        TextView tv_content = view.findViewById(R.id.content);
        TextView tv_label_title = view.findViewById(R.id.labelName);
        TextView tv_stars = view.findViewById(R.id.stars);
        TextView tv_subject_name = view.findViewById(R.id.subjectName);
        TextView tv_read_status = view.findViewById(R.id.readStatus);
        ImageView iv_stars = view.findViewById(R.id.star);
        LinearLayout root = view.findViewById(R.id.root);

        ImageLoader.circleImage(ad_image, fpEvaluate.getAvatar());
        tv_content.setText(fpEvaluate.getContent());
        tv_name.setText(fpEvaluate.getName());
        // A null or empty subject hides its label. Its text is still set on the next line, which
        // is harmless while hidden.
        if (fpEvaluate.getSubjectName() == null || fpEvaluate.getSubjectName().equals("")){
            tv_subject_name.setVisibility(View.GONE);
        }else {
            tv_subject_name.setVisibility(View.VISIBLE);
        }
        tv_subject_name.setText(fpEvaluate.getSubjectName());
        tv_label_title.setText(fpEvaluate.getLabelName());

        // Only star values 1 through 5 change the star image. Other values leave the image as it
        // was.
        switch (fpEvaluate.getStars()) {
            case 1:
                iv_stars.setImageResource(R.drawable.af_star1);
                break;
            case 2:
                iv_stars.setImageResource(R.drawable.af_star2);
                break;
            case 3:
                iv_stars.setImageResource(R.drawable.af_star3);
                break;
            case 4:
                iv_stars.setImageResource(R.drawable.af_star4);
                break;
            case 5:
                iv_stars.setImageResource(R.drawable.af_star5);
                break;
        }

        // Appending "" turns the int into a String. setText(int) would instead treat the number as
        // a string resource id.
        tv_stars.setText(fpEvaluate.getStars() + "");

        // The labels mean "read" and "unread".
        if ((fpEvaluate.isRead())) {
            tv_read_status.setText("已读");
        } else {
            tv_read_status.setText("未读");
        }

        tv_time.setText(DateUtils.getTimestampStringBB(fpEvaluate.getCreateTime()));
        // The listener captures this row's fpEvaluate, and it is replaced on every bind, so a
        // recycled row always opens the evaluation it currently shows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FFCommentDetailActivity.class);
                // The id is passed as a String, built from the numeric id.
                intent.putExtra("id", fpEvaluate.getId() + "");
                // FPUser is Parcelable and Serializable; the detail screen reads it as Serializable.
                intent.putExtra("student", (java.io.Serializable) mUser);
                // The whole evaluation is also passed, so the detail screen has the content
                // without looking it up by id.
                intent.putExtra("fpEvaluate", fpEvaluate);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Sets the student forwarded on row clicks. It affects later clicks only, since the value is
     * read when a row is tapped.
     */
    public void setStudent(FPUser student) {
        this.mUser = student;
    }
}
