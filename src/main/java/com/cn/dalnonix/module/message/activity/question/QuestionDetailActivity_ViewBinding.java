/*
 * Binds the question detail screen's views to fields of a QuestionDetailActivity and sends the
 * answer button's clicks to its onClick. The constructor finds each view by id under a root view
 * and stores it directly in the activity's fields. unbind then nulls those same fields and
 * detaches the click listener, and it may run only once per binding.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Kept separate from target.btn_answer so unbind can still detach the listener after the
   * activity's fields are cleared.
   */
  private View btnAnswerView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has a different
   * type, so dropping or retyping one of these ids in the layout fails here at bind time.
   */
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mBarCommon'", ActionBarCommon.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.QuestionImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycle_view, "field 'QuestionImageRecyclerView'", RecyclerView.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.createUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.create_user_head_portrait, "field 'createUserHeadPortrait'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_question_describe, "field 'tvQuestionDescribe'", TextView.class);
    target.answerCount = Utils.findRequiredViewAsType(source, R.id.answer_count, "field 'answerCount'", TextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    // Fetched as a plain View first because the same view both fills btn_answer and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_answer, "field 'btn_answer' and method 'onClick'");
    target.btn_answer = Utils
            .castView(view, R.id.btn_answer, "field 'btn_answer'", LinearLayout.class);
    btnAnswerView = view;
    // The debouncing listener filters rapid repeated taps before passing the tapped view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mBarCommon = null;
    target.srl = null;
    target.recyclerView = null;
    target.QuestionImageRecyclerView = null;
    target.mTvQuestionContent = null;
    target.createUserHeadPortrait = null;
    target.userName = null;
    target.tvQuestionDescribe = null;
    target.answerCount = null;
    target.readCount = null;
    target.btn_answer = null;

    // The anonymous listener captures the activity, so removing it drops that last reference.
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
  }
}
