/*
 * Assigns AnswerQuestionFragment's six @BindView fields from its layout and clears them in unbind.
 * Each lookup requires the id to exist with the declared view type and fails with the field name
 * otherwise.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerQuestionFragment_ViewBinding implements Unbinder {
  private AnswerQuestionFragment target;

  public AnswerQuestionFragment_ViewBinding(AnswerQuestionFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.linearArticle = Utils.findRequiredViewAsType(source, R.id.linear_article, "field 'linearArticle'", LinearLayout.class);
    target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    target.linear_feedback = Utils.findRequiredViewAsType(source, R.id.linear_feedback, "field 'linear_feedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerQuestionFragment target = this.target;
    // unbind may run only once: the second call finds target null and throws, and after the first
    // call the fragment's bound fields stay null until a new binding is made.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.linearArticle = null;
    target.ll_question = null;
    target.linear_feedback = null;
  }
}
