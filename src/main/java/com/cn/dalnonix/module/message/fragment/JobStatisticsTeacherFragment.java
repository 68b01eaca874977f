/*
 * Shows a class's homework statistics in the same form as the parent screen: a date, a total time,
 * a daily trend line and per-subject bars. newInstance stores the class id under "class_id".
 * initView reads the id back and styles both charts, and loadData sends the stored token and the
 * id to the presenter. getStatisticsSuccess fills the text views and builds both charts from the
 * one bean. The failure and class-list callbacks have empty bodies, so after a failed load the
 * charts keep their no-data text. The axis fields saved by the init methods must be set before the
 * data methods run.
 */
package com.cn.dalnonix.module.message.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.presenter.JobStatisticsTeacherPresenter;
import com.cn.dalnonix.module.message.view.JobStatisticsTeacherView;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.TimeUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.basic.core.base.BaseFragment;

/**
 * 作业统计
 */
public class JobStatisticsTeacherFragment extends BaseFragment<JobStatisticsTeacherPresenter> implements JobStatisticsTeacherView {

    /**
     * Assigned by ButterKnife from the layout ids and nulled again when the binding is released.
     */
    @BindView(R.id.trend_chart)
    LineChart mLineChart;//曲线图

    @BindView(R.id.bar_chart)
    BarChart mBarChart;//柱状图

    @BindView(R.id.job_date)
    TextView mJobDate;//收集日期

    @BindView(R.id.job_time)
    TextView mJobTime;//累计做作业时间

    /**
     * Saved during chart setup so the data methods can attach label formatters; both are null
     * until initLineChart and initBarChart run.
     */
    private XAxis mLineXAxis;
    private XAxis mBarXAxis;
    private FPUserPrefUtils fpUserPrefUtils;
    /**
     * Id of the class whose statistics are requested; -1 means no argument was passed.
     */
    private int classId;

    /**
     * The key "class_id" must match the one initView reads, or the id falls back to -1.
     */
    public static JobStatisticsTeacherFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("class_id", classId);
        JobStatisticsTeacherFragment fragment = new JobStatisticsTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected JobStatisticsTeacherPresenter initPresenter() {
        return new JobStatisticsTeacherPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_job_statistics_teacher;
    }

    @Override
    protected void initView() {
        // Without a "class_id" argument, the default -1 triggers finish().
        classId = getArguments().getInt("class_id", -1);
        //未传值直接关闭
        if (classId == -1) {
            finish();
        }
        initLineChart();
        initBarChart();
    }

    @Override
    protected void loadData() {
        // Sends the token from user preferences together with the class id.
        fpUserPrefUtils = new FPUserPrefUtils(this.getContext());
        presenter.getStatistics(fpUserPrefUtils.getToken(), classId);
    }

    @Override
    public void getStatisticsSuccess(JobStatisticsBean statistics) {
        mJobDate.setText(statistics.getDate());
        // The empty-string concatenation converts the total returned by
        // TimeUtil.millisecondTurnMinute into text.
        mJobTime.setText("" + TimeUtil.millisecondTurnMinute(statistics.getHomeworkTime()));
        setLineChartData(statistics);
        setBarChartData(statistics);
    }

    @Override
    public void getStatisticsFail(int code, String msg) {

    }

    /**
     * Builds one point per day: x is the list index and y is that day's time from
     * TimeUtil.millisecondTurnMinute. An empty list returns before setData and leaves the no-data
     * text.
     */
    private void setLineChartData(JobStatisticsBean data) {
        List<Entry> values = new ArrayList<>();
        List<JobStatisticsBean.DayInfos> dayInfo = data.getDayInfos();
        if (dayInfo.size() == 0) {
            return;
        }

        for (int i = 0; i < dayInfo.size(); i++) {
            JobStatisticsBean.DayInfos dayInfos = dayInfo.get(i);
            values.add(new Entry(i, TimeUtil.millisecondTurnMinute(dayInfos.getHomeworkTime())));
        }
        // Requests one label per day, so five days give labels at indices 0 to 4.
        mLineXAxis.setLabelCount(values.size());
        LineDataSet set1 = new LineDataSet(values, "");
        //设置X轴标签
        mLineXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return dayInfo.get((int) value).getMonth()+"/"+dayInfo.get((int) value).getDay();
            }
        });
        //只有一个数据时绘制圆点
        if (dayInfo.size() <= 1) {
            set1.setDrawCircles(true);
            mLineXAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return dayInfo.get(0).getMonth()+"/"+dayInfo.get(0).getDay();
                }
            });
            set1.setCircleColor(Color.parseColor("#FFBF40"));
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawCircles(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            mLineXAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return dayInfo.get((int) value).getMonth()+"/"+dayInfo.get((int) value).getDay();
                }
            });
        }
        //设置曲线上点不显示
        set1.setDrawValues(false);
        //设置坐标轴到两点之间的曲线填充色彩
        set1.setDrawFilled(true);
        set1.setCubicIntensity(1);
        //设置点的圆形颜色
        set1.setCircleColor(Color.parseColor("#FFBF40"));

        // Unlike the parent screen, the line here is drawn in the same orange as the circles,
        // above this fill.
        set1.setFillDrawable(getResources().getDrawable(R.drawable.line_fill_color));
        //折线颜色
        set1.setColor(Color.parseColor("#FFBF40"));
        LineData data1 = new LineData(set1);
        data1.setDrawValues(false);
        mLineChart.setData(data1);
        mLineChart.invalidate();
    }

    /**
     * Builds one bar per subject at x = index, with heights from TimeUtil.millisecondTurnMinute.
     * An empty list returns early and leaves the no-data text.
     */
    private void setBarChartData(JobStatisticsBean data) {
        List<BarEntry> values = new ArrayList<>();
        List<JobStatisticsBean.SubjectInfos> subjectInfos = data.getSubjectInfos();
        if (subjectInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < subjectInfos.size(); i++) {
            JobStatisticsBean.SubjectInfos infos = subjectInfos.get(i);
            values.add(new BarEntry(i, TimeUtil.millisecondTurnMinute(infos.getHomeworkTime())));
        }
        mBarXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // x = 0 shows the first subject's name; labels follow the list order.
                return subjectInfos.get((int) value).getSubjectName();
            }
        });
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setColor(getResources().getColor(R.color.fc8));
        BarData barData = new BarData(barDataSet);
        //不设置数值
        barData.setDrawValues(false);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates toward zero: 8.9 becomes 8分钟.
                return (int) value + "分钟";
            }
        });
        // A width of 0.4 leaves 0.6 of each one-unit slot as space between bars.
        barData.setBarWidth(0.4f);
        mBarChart.setData(barData);
        // 设置x轴的范围
        mBarChart.setVisibleXRangeMaximum(7);
        // Equal minimum and maximum fix the visible window at 7 X units whatever the pinch zoom,
        // so subjects beyond the seventh need dragging.
        mBarChart.setVisibleXRangeMinimum(7);
        //刷新
        mBarChart.invalidate();
    }

    /**
     * Styles the subject bar chart: labels under the bars coloured from resource fc4, no
     * highlighting or legend, and a left axis from zero with four evenly forced labels.
     */
    private void initBarChart() {
        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);

        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setHighlightPerTapEnabled(false);
        mBarChart.setNoDataText("暂无数据");
        mBarXAxis = mBarChart.getXAxis();
        mBarXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarXAxis.setDrawGridLines(false);
        mBarXAxis.setDrawAxisLine(true);
        // Granularity 1 keeps labels on whole indices, so each label maps to one subject.
        mBarXAxis.setGranularity(1f);
        mBarXAxis.setTextSize(10f);
        mBarXAxis.setGridColor(getResources().getColor(R.color.fc4));
        mBarXAxis.setTextColor(Color.parseColor("#9E9FA7"));
        mBarXAxis.setAxisLineColor(getResources().getColor(R.color.fc4));
        mBarChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setYOffset(-8f);
        leftAxis.setTextColor(Color.parseColor("#9E9FA7"));
        leftAxis.setTextSize(10f);
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(4,true);
        leftAxis.setAxisMinimum(0f);
        mBarChart.animateY(100);
        mBarChart.getLegend().setEnabled(false);
    }

    /**
     * 折线图
     */
    private void initLineChart() {
        // Styles the daily trend chart with an orange X axis line at the bottom and a left axis
        // from zero with four forced labels.
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);

        mLineChart.getLegend().setEnabled(false);
        //设置动画
        mLineChart.animateY(100, Easing.Linear);
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setHighlightPerTapEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        mLineXAxis = mLineChart.getXAxis();
        mLineXAxis.setEnabled(true);
        mLineXAxis.setDrawLabels(true);
        mLineXAxis.setDrawAxisLine(true);
        mLineXAxis.setAxisLineColor(Color.parseColor("#f46c51"));
        //设置不显示网格线
        mLineXAxis.setDrawGridLines(false);
        mLineXAxis.setTextColor(Color.parseColor("#9E9FA7"));
        mLineXAxis.setTextSize(10f);
        mLineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starting the X axis at 0 with granularity 1 puts the first label on index 0 and keeps
        // every label on a whole day index.
        mLineXAxis.setAxisMinimum(0f);
        mLineXAxis.setGranularity(1f);
        //获取左边Y轴
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);
        //不显示坐标线
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        //不绘制0刻度线
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextSize(10f);
        leftAxis.setZeroLineColor(Color.BLACK);
        //设置展示刻度数量
        leftAxis.setLabelCount(4,true);
        leftAxis.setYOffset(-8f);
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#9E9FA7"));

        //获取右边Y轴
        YAxis rightAxis = mLineChart.getAxisRight();
        //设置不显示右边y轴
        rightAxis.setEnabled(false);
    }

    /**
     * The class-list callbacks are part of the view interface and have empty bodies here.
     */
    @Override
    public void getClassListSuccess(int code, ArrayList<Myclass> classes) {

    }

    @Override
    public void getClassListFail(int code, String msg) {

    }
}
