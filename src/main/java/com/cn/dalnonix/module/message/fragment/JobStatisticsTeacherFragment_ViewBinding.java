/*
 * Binds the two charts and two text views of a JobStatisticsTeacherFragment layout into the
 * fragment's fields, and clears them again. The constructor looks up each view by id inside source
 * and casts it to the field's type. ButterKnife's required lookup fails if an id is missing or has
 * the wrong type. unbind nulls all four fields and may run only once.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class JobStatisticsTeacherFragment_ViewBinding implements Unbinder {
  private JobStatisticsTeacherFragment target;

  public JobStatisticsTeacherFragment_ViewBinding(JobStatisticsTeacherFragment target, View source) {
    this.target = target;

    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.trend_chart, "field 'mLineChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mJobDate = Utils.findRequiredViewAsType(source, R.id.job_date, "field 'mJobDate'", TextView.class);
    target.mJobTime = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'mJobTime'", TextView.class);
  }

  @Override
  public void unbind() {
    JobStatisticsTeacherFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mBarChart = null;
    target.mJobDate = null;
    target.mJobTime = null;
  }
}
