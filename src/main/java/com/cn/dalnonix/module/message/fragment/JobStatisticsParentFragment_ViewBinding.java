/*
 * ButterKnife binder for the parent statistics fragment: it finds the two charts and two text
 * views by id in the inflated view, assigns them to the fragment's fields, and clears those fields
 * again on unbind.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class JobStatisticsParentFragment_ViewBinding implements Unbinder {
  private JobStatisticsParentFragment target;

  public JobStatisticsParentFragment_ViewBinding(JobStatisticsParentFragment target,
      View source) {
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.trend_chart, "field 'mLineChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mJobDate = Utils.findRequiredViewAsType(source, R.id.job_date, "field 'mJobDate'", TextView.class);
    target.mJobTime = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'mJobTime'", TextView.class);
  }

  @Override
  public void unbind() {
    JobStatisticsParentFragment target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mBarChart = null;
    target.mJobDate = null;
    target.mJobTime = null;
  }
}
