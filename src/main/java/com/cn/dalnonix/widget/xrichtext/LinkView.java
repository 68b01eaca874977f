/*
 * Builds a light grey padded vertical box with a black title of at most two lines above a grey
 * counts line. setLinkInfo fills both texts and keeps the bean, so getLinkInfo can hand the same
 * object back to RichTextEditor, which turns it into JSON.
 */
package com.cn.dalnonix.widget.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.widget.comment.SizeUtils;

/**
 * A quoted article inside rich text: its title and its comment and like counts.
 */
public class LinkView extends LinearLayout {

    private final TextView titleView;
    private final TextView statView;
    private AnswerLinkBean.ResultBean linkInfo;

    public LinkView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Ten dp converted to pixels, used on all four sides, so the padding scales with screen
        // density.
        int pad = SizeUtils.dp2px(10);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFF5F5F5);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setMaxLines(2);
        addView(titleView);
        statView = new TextView(context);
        statView.setTextColor(Color.GRAY);
        addView(statView);
    }

    public void setLinkInfo(AnswerLinkBean.ResultBean linkInfo) {
        this.linkInfo = linkInfo;
        // The bean must not be null: getTitle is called on it directly.
        titleView.setText(linkInfo.getTitle());
        if (linkInfo.getStatInfo() != null) {
            statView.setText(linkInfo.getStatInfo().getCommentCount() + " 评论  "
                    + linkInfo.getStatInfo().getLikeCount() + " 赞");
        } else {
            // With no stat info the counts line is blanked, so a view given a new bean never keeps
            // the old counts.
            statView.setText("");
        }
    }

    public AnswerLinkBean.ResultBean getLinkInfo() {
        return linkInfo;
    }
}
