/*
 * Fills each answer row of a question-detail list from a QuestionDetailBean.Result. Each row shows
 * the answerer's name, avatar and follow state, the like and comment counts, the time, and a
 * rich-text body. setAnswerContent parses the body, a JSON array of blocks, with Gson and appends
 * the blocks to a RichTextView in order. It then sends image taps to a full-screen image browser
 * and link taps to ArticleDetailActivity. The row shows either the edit control or the follow box,
 * depending on whether the answerer's uid equals the signed-in user's id from FPUserPrefUtils.
 * Taps on share, comment, like, follow, avatar and edit reach the host through the adapter's
 * item-child click callbacks.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.ImageLoaderEngine;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.cn.dalnonix.widget.xrichtext.RichTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

public class AnswerListAdapter extends BaseQuickAdapter<QuestionDetailBean.Result, BaseViewHolder> {
    public Context mContext;
    /**
     * Read on every bind to get the signed-in user's id for the ownership check.
     */
    public FPUserPrefUtils mUserPrefUtils;
    public AnswerListAdapter(Context context) {
        super(R.layout.item_detail_list_answer);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserPrefUtils = new FPUserPrefUtils(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailBean.Result item) {
        bindViewData(helper, item);
    }

    private void bindViewData(BaseViewHolder helper, QuestionDetailBean.Result bean){

        TextView title = helper.getView(R.id.tv_title);
        TextView comment_count = helper.getView(R.id.tv_comment_count);
        TextView praise_count = helper.getView(R.id.tv_praise_count);

        TextView time = helper.getView(R.id.tv_time);

        ImageView ivLike = helper.getView(R.id.iv_like);

        ImageView questionEdit =  helper.getView(R.id.question_edit);

        CircleImageView circleImageView = helper.getView(R.id.user_head_portrait);

        String name = bean.getAnswererInfo().getNickname() + "回答了问题";
        title.setText(name);

        RichTextView tvContent = helper.getView(R.id.tv_answer_content);

        CheckBox cbAttention = helper.getView(R.id.cb_attention);
        // Runs before setAnswerContent, which appends every block at getLastIndex(); without it a
        // recycled row would keep the blocks of the answer it showed before.
        tvContent.clearAllLayout();
        setAnswerContent(tvContent, bean.getContent(), helper.getLayoutPosition());

        // A follow status of 0 means not followed: the box is unchecked and its text uses fc8. Any
        // other value checks the box and uses the grey fc9e9fa7.
        cbAttention.setChecked(bean.getAnswererInfo().getFollowStatus() != 0);
        if (bean.getAnswererInfo().getFollowStatus() == 0) {
            cbAttention.setTextColor(mContext.getResources().getColor(R.color.fc8));
        } else {
            cbAttention.setTextColor(mContext.getResources().getColor(R.color.fc9e9fa7));
        }

        ivLike.setImageResource(bean.getStatInfo().isLiked() ? R.mipmap.ff_detail_like_checked : R.mipmap.icon_item_like);
        time.setText(TimeUtil.getSmartDate(bean.getCreateTime()));
        ImageLoader.circleImage(circleImageView, bean.getAnswererInfo().getAvatar());
        // The empty-string prefix turns the count into text, because TextView.setText(int) would
        // treat a bare int as a string resource id.
        praise_count.setText(""+bean.getStatInfo().getLikeCount());
        if (bean.getStatInfo().isLiked()) {
            praise_count.setTextColor(mContext.getResources().getColor(R.color.fc8));
        } else {
            praise_count.setTextColor(mContext.getResources().getColor(R.color.progress_color));
        }
        comment_count.setText(""+bean.getStatInfo().getCommentCount());

        //删除
        if(bean.getAnswererInfo().getUid() == mUserPrefUtils.getUser().getId())
        {
            // Here the answerer is the signed-in user, so the edit control replaces the follow
            // box. Otherwise the box is shown, with its label and icon chosen from the same follow
            // status.
            questionEdit.setVisibility(View.VISIBLE);
            cbAttention.setVisibility(View.GONE);
        }else {
            questionEdit.setVisibility(View.GONE);
            cbAttention.setVisibility(View.VISIBLE);
            // Only the not-followed state gets the leading attention icon. The followed state
            // clears it so that a recycled row does not keep it.
            if (bean.getAnswererInfo().getFollowStatus() == 0) {
                cbAttention.setText("关注");
                cbAttention.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_article_detail_attention_big), null, null, null);
            } else {
                cbAttention.setText("已关注");
                cbAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }


        // Registered on every bind. BaseQuickAdapter passes taps on these child ids, with the row
        // position, to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_share)
                .addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.ll_like)
                .addOnClickListener(R.id.cb_attention)
                .addOnClickListener(R.id.user_head_portrait)
                .addOnClickListener(R.id.question_edit);
    }
    /**
     * If json is null or empty, or Gson cannot parse it, the method returns without adding blocks
     * or a click listener, and the view stays as the caller cleared it. layoutPosition is kept for
     * the link-click extras.
     */
    private void setAnswerContent(RichTextView tvContent, String json, int layoutPosition) {
        if( !TextUtils.isEmpty(json) ){
            Type type = new TypeToken<List<EditorBlockInfo>>(){}.getType();
            List<EditorBlockInfo> blockInfoList;
            try {
                blockInfoList =   new Gson().fromJson(json, type);
            } catch (Exception e) {
                return;
            }
            if (blockInfoList!=null&&blockInfoList.size() > 0) {
                for (EditorBlockInfo model : blockInfoList) {
                    //当前的块中没有任何的内容，直接退出
                    if (model.type == null) {
                        // break leaves the whole loop, so every block after the first one with no
                        // type is dropped as well, not only that block.
                        break;
                    }
                    switch (model.type) {
                        case "textType"://文本

                            // Text and image blocks pass their content string straight to the
                            // view, each appended after the current last block, so the JSON order
                            // is kept.
                            tvContent.addTextViewAtIndex(tvContent.getLastIndex(), model.content);
                            break;
                        case "imageType"://图片
                            tvContent.addImageViewAtIndex(tvContent.getLastIndex(), model.content);
                            break;
                        case "linkType":// 超链接

                            try {
                                // A link block's content is itself a JSON object. If it fails to
                                // parse, continue moves on to the next block and that link is
                                // skipped.
                                AnswerLinkBean.ResultBean resultBean = new Gson().fromJson(model.content, AnswerLinkBean.ResultBean.class);
                                if (resultBean != null) {
                                    tvContent.addLinkViewAtIndex(tvContent.getLastIndex(), resultBean);
                                }
                            } catch (Exception e) {
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            tvContent.setOnRtViewClickListener(new RichTextView.OnRtViewClickListener() {
                @Override
                public void onRtImageClick(View view, String imagePath) {

                    // Opens a browser that shows only the tapped image, loaded through
                    // ImageLoaderEngine, with the tapped view passed to show().
                    MNImageBrowser.with(mContext)
                            .setImageEngine(new ImageLoaderEngine())//设置图片加载引擎
                            .setImageUrl( imagePath)//设置要显示的图片url
                            .show(view);
                }
                @Override
                public void onRtLinkClick(View view, AnswerLinkBean.ResultBean resultBean) {
                    // Passes the linked article's id as article_info, and as position the row
                    // position from when this row was bound.
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("article_info", resultBean.getId());
                    mBundle.putInt( "position", layoutPosition);
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
