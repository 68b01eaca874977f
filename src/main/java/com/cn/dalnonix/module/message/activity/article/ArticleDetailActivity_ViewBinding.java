/*
 * Binds the article detail screen's views into fields of an ArticleDetailActivity and sends clicks
 * on five of those views to the activity's single onClick method. The constructor finds each view
 * by resource id under a root view, casts it to the field's type, and attaches a listener to each
 * clickable view. It keeps its own references to the clickable views so that unbind can still
 * detach their listeners after it has nulled the activity's fields. unbind may run only once,
 * because it clears target and a second call throws.
 */
package com.cn.dalnonix.module.message.activity.article;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.xrichtext.RichTextView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private ArticleDetailActivity target;

  /**
   * These view references are held here rather than read back from target, because unbind nulls
   * target's fields before it removes the listeners.
   */
  private View ivFlowUserView;

  private View tvCommentView;

  private View btnCommentView;

  private View btnLikeView;

  private View btnShareView;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // With no root given, the search starts at the window's decor view, which contains the whole
    // inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // quoted field description goes into that error message, so a layout change fails here at bind
    // time.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mActionBar'", ActionBarCommon.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", EmojiconTextView1.class);
    target.tvQuestionPraise = Utils.findRequiredViewAsType(source, R.id.tv_tv_question_praise, "field 'tvQuestionPraise'", TextView.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.create_user_name = Utils.findRequiredViewAsType(source, R.id.create_user_name, "field 'create_user_name'", TextView.class);
    target.mRichTextView = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'mRichTextView'", RichTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    // Views that need both a field and a listener are fetched untyped first, so the same view
    // object can be cast into the field, saved for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_flow_user, "field 'ivFlowUser' and method 'onClick'");
    target.ivFlowUser = Utils.castView(view, R.id.iv_flow_user, "field 'ivFlowUser'", TextView.class);
    ivFlowUserView = view;
    // Each clickable view gets its own DebouncingOnClickListener, which filters rapid repeat taps,
    // and passes the clicked view on so that the one onClick handler receives which view was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'onClick'");
    target.btn_comment = Utils.castView(view, R.id.btn_comment, "field 'btn_comment'", TextView.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btn_like' and method 'onClick'");
    target.btn_like = Utils.castView(view, R.id.btn_like, "field 'btn_like'", TextView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_share has a click handler but no field on the activity, so only the local reference
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy stays usable after this.target is set to null on the next line.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.articleTitle = null;
    target.tvQuestionPraise = null;
    target.comment_count = null;
    target.create_time = null;
    target.create_user_name = null;
    target.mRichTextView = null;
    target.avatar = null;
    target.ivFlowUser = null;
    target.tvComment = null;
    target.btn_comment = null;
    target.btn_like = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    ivFlowUserView.setOnClickListener(null);
    ivFlowUserView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
