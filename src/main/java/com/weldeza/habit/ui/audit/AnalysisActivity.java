/*
 * Shows a walking-statistics summary: it requests analysis data for the stored user, writes the
 * totals into bound text views, and draws an hourly step bar chart and a weight line chart.
 * initData creates the label lists and then calls getAnalysis. The observer's onNext fills each
 * label list in step with its values list, by the same index, and only then calls BarChart and
 * LineChart, which wrap those lists in chart data sets. Best-steps rows are shown one per entry,
 * and the whole block is hidden when there are none.
 */
package com.weldeza.habit.ui.audit;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.HomeAnalysisBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.DateUtil;
import com.weldeza.habit.utils.LogUtil;
import com.weldeza.habit.utils.NumAnim;
import com.weldeza.habit.utils.YearAxisValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Fields marked BindView and BindViews are package-private because the ButterKnife binding class
 * assigns them directly.
 */
public class AnalysisActivity extends BaseActivity {


    //标题
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    //统计一
    @BindView(R.id.chart_one)
    BarChart mBarChart;
    //统计第二
    @BindView(R.id.chart_two)
    LineChart lineChart;

    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView mStartDay;
    @BindView(R.id.stepTextView)
    TextView stepTextView;
    @BindView(R.id.home_mileage)
    TextView home_mileage;
    @BindView(R.id.home_hour)
    TextView mHomeHour;
    @BindView(R.id.home_minute)
    TextView home_minute;
    @BindView(R.id.home_kilocalorie)
    TextView home_kilocalorie;

    @BindView(R.id.chart_one_tip)
    TextView chart_one_tip;

    @BindView(R.id.chart_two_kg)
    TextView chart_two_kg;

    @BindView(R.id.ibmi)
    TextView ibmi;

    @BindView(R.id.geren)
    ConstraintLayout constraintLayout;

    /**
     * Three step views, paired by index with the three date views in mTimes; the best-steps loop
     * reads both lists with the same i.
     */
    @BindViews({R.id.textView_step, R.id.textView_step1, R.id.textView_step2})
    List<TextView> mStep;
    @BindViews({R.id.textView13, R.id.textView_time_2, R.id.textView_time_3})
    List<TextView> mTimes;


    private List<HomeAnalysisBean.SportRegularListBean> ringBeanList;

    //统计第一图
    BarDataSet set1;
    //统计第一图数值数组
    ArrayList<BarEntry> values = new ArrayList<>();

    //统计第二图
    LineDataSet lineDataSet;
    //统计第二图数值数组
    ArrayList<Entry> values2 = new ArrayList<>();

    /**
     * X-axis labels for the bar chart, added at the same index as the matching entry in values.
     */
    List<String> strings;
    /**
     * X-axis labels for the line chart, kept in step with values2.
     */
    List<String> strings2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("分析");

        // These lists are created before the request because onNext appends to them and the chart
        // formatters are built from them.
        strings = new ArrayList<>();
        strings2 = new ArrayList<>();
        getAnalysis();
    }

    @OnClick({R.id.title_layout_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }
    }

    /**
     * 获取分析数据
     **/
    private void getAnalysis() {
        Map<String, String> parameter = new HashMap<>();
        // The request carries only the stored user id, wrapped by ParamUtil.getParam.
        parameter.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAnalysis(ParamUtil.getParam(parameter), new Observer<HomeAnalysisBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the views keep the text the layout gives them and
                // no chart data is set.
                LogUtil.i(e.getMessage());

            }

            @Override
            public void onNext(HomeAnalysisBean homeAnalysisBean) {
                // The day count and the start date read as one sentence spread over two views.
                textView2.setText("共" + homeAnalysisBean.getDays() + "天自,");
                mStartDay.setText(homeAnalysisBean.getStartDate());
                stepTextView.setText(homeAnalysisBean.getTotalSteps() + "");
                home_mileage.setText(homeAnalysisBean.getMileage() + "");


                //运动总时长
                if (homeAnalysisBean.getWalkingTime() >= 60) {
                    // Walking time is handled as minutes. At 60 or more it is split into hours and
                    // minutes through the text of the two-decimal quotient. For example, if
                    // DateUtil.div gives 1.5 for 90, the fraction "5" is padded to "50", hours
                    // becomes "1", and 50 * 60 / 100 gives 30 minutes.
                    String hours = String.valueOf(DateUtil.div(homeAnalysisBean.getWalkingTime(), 60, 2));
                    // This takes the digits after the decimal point, so the quotient's text must
                    // contain a point.
                    String surplus = hours.substring(hours.indexOf(".") + 1);
                    //小数部分只有一位时补零，如 1.5 小时即 1.50 小时
                    if (surplus.length() == 1) {
                        surplus = surplus + "0";
                    }
                    hours = hours.substring(0, hours.indexOf("."));
                    // Hundredths of an hour are turned back into whole minutes, rounded: 0.08 h
                    // (65 minutes less the hour) gives 4.8, shown as 5.
                    int minutes = Math.round(Integer.parseInt(surplus) * 60 / 100f);
                    NumAnim.startAnim(mHomeHour, Float.parseFloat(hours), 1000, 0);
                    NumAnim.startAnim(home_minute, Float.parseFloat(minutes + ""), 1000, 0);
                } else {
                    // Under 60 minutes nothing is animated: hours shows a fixed "00" and minutes
                    // shows the raw value.
                    String minute = homeAnalysisBean.getWalkingTime() + "";
                    mHomeHour.setText("00");
                    home_minute.setText(minute);
                }
                home_kilocalorie.setText("" + homeAnalysisBean.getCalorie());

                chart_one_tip.setText("你平均每天走" + homeAnalysisBean.getAverageSteps() + "步，运动大数据分析，\n发现你最活跃的时段通常在上去9点~10点");
                chart_two_kg.setText(homeAnalysisBean.getWeight() + "");

                ibmi.setText(homeAnalysisBean.getIbmi() + "");


                // Each sport-regular entry becomes one bar at x = i, and its hour label is added
                // at the same index in strings.
                if (homeAnalysisBean.getSportRegularList().size() > 0) {
                    for (int i = 0; i < homeAnalysisBean.getSportRegularList().size(); i++) {
                        strings.add(homeAnalysisBean.getSportRegularList().get(i).getTime() + "时");
                        values.add(new BarEntry(i, homeAnalysisBean.getSportRegularList().get(i).getSteps()));
                    }
                } else {
                    // With no entries, six labelled zero-height bars are added so the chart still
                    // draws six slots.
                    strings.add("9");
                    strings.add("12");
                    strings.add("13");
                    strings.add("16");
                    strings.add("19");
                    strings.add("22");
                    values.add(new BarEntry(0, 0));
                    values.add(new BarEntry(1, 0));
                    values.add(new BarEntry(2, 0));
                    values.add(new BarEntry(3, 0));
                    values.add(new BarEntry(4, 0));
                    values.add(new BarEntry(5, 0));
                }

                // Weight points use the same index scheme, with a day-count label and the weight
                // as y. A BarEntry fits in values2 because it extends Entry.
                if (homeAnalysisBean.getWeightList().size() > 0) {
                    for (int i = 0; i < homeAnalysisBean.getWeightList().size(); i++) {
                        strings2.add(homeAnalysisBean.getWeightList().get(i).getDays() + "天");
                        values2.add(new BarEntry(i, homeAnalysisBean.getWeightList().get(i).getWeight()));
                    }
                } else {

                    // With no weight history, six zero-weight points labelled by day count are
                    // plotted.
                    strings2.add("7天");
                    strings2.add("15天");
                    strings2.add("30天");
                    strings2.add("45天");
                    strings2.add("60天");
                    strings2.add("80天");
                    values2.add(new BarEntry(0, 0));
                    values2.add(new BarEntry(1, 0));
                    values2.add(new BarEntry(2, 0));
                    values2.add(new BarEntry(3, 0));
                    values2.add(new BarEntry(4, 0));
                    values2.add(new BarEntry(5, 0));
                }

                // The charts are built only after both label and value lists are filled, because
                // the data sets and formatters hold these same list objects.
                BarChart();
                LineChart();


                // Every row is hidden first and only rows that have data are shown again, so with
                // one or two entries the remaining rows stay hidden.
                if (homeAnalysisBean.getBestStepsList() != null && homeAnalysisBean.getBestStepsList().size() > 0) {
                    for (int i = 0; i < mStep.size(); i++) {
                        mStep.get(i).setVisibility(View.GONE);
                        mTimes.get(i).setVisibility(View.GONE);
                    }
                    for (int i = 0; i < homeAnalysisBean.getBestStepsList().size(); i++) {
                        mStep.get(i).setText(homeAnalysisBean.getBestStepsList().get(i).getSteps() + "");
                        mStep.get(i).setVisibility(View.VISIBLE);
                        mTimes.get(i).setText(homeAnalysisBean.getBestStepsList().get(i).getDate());
                        mTimes.get(i).setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no best-steps data the whole container is hidden, not just its rows.
                    constraintLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 体重图
     */
    private void LineChart() {
        //右Y轴
        // The right axis shows no labels; only the left axis carries weight values.
        lineChart.getAxisRight().setDrawLabels(false);

        // Both axes animate over 2000 ms each time this method runs.
        lineChart.animateXY(2000, 2000);

        //去除网格线
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        //不显示描绘
        lineChart.getDescription().setEnabled(false);

        //不响应点击选中
        lineChart.setOnChartValueSelectedListener(null);
        //不允许缩放
        lineChart.setScaleEnabled(false);
        //否则x,y轴能够分别缩放
        lineChart.setPinchZoom(false);

        //设置底部的文字
        YearAxisValueFormatter xAxisFormatter = new YearAxisValueFormatter(strings2, "天");

        // Granularity 1 keeps ticks on whole x indices, so each tick lands on a position that
        // strings2 labels.
        XAxis xAxis = lineChart.getXAxis();
        //X轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //去除竖网格线
        xAxis.setDrawGridLines(false);
        //竖线间隔
        xAxis.setGranularity(1f);
        //显示所有X轴标签
        xAxis.setLabelCount(7);
        //设置字体颜色
        xAxis.setTextColor(Color.parseColor("#009BFE"));
        xAxis.setValueFormatter(xAxisFormatter);


        //左y 轴
        YAxis axisLeft = lineChart.getAxisLeft();
        //显示所有Y轴label
        axisLeft.setLabelCount(6, false);
        //y轴文字在图表外侧
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //最高显示的 y 轴距离顶部的 space
        axisLeft.setSpaceTop(15f);
        //设置y 轴字体颜色
        axisLeft.setTextColor(Color.parseColor("#009BFE"));
        //设置最低的y轴为0,而不是自适应显示
        axisLeft.setAxisMinimum(0f);

        //右内部
        YAxis rightAxis = lineChart.getAxisRight();
        //网格线颜色
        rightAxis.setGridColor(ContextCompat.getColor(this, R.color.white));
        //轴本身颜色
        rightAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.transparency));

        //关闭图例显示
        // The legend is off, so the empty data set label below is never shown.
        lineChart.getLegend().setEnabled(false);


        //开始添加图中的数据集合
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // 获取整个数据集合
            lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // Reuse path: the existing first data set takes the new values. Then the set, the
            // chart data and the chart are notified in that order, so ranges are worked out again
            // before redrawing.
            lineDataSet.setValues(values2);
            lineDataSet.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建数据集合并且设置一些显示的风格信息
            lineDataSet = new LineDataSet(values2, "");
            // 不绘制图标
            lineDataSet.setDrawIcons(false);
            lineDataSet.setColor(Color.parseColor("#009BFE"));

            lineDataSet.setCircleColor(Color.parseColor("#009BFE"));
            //线的宽度
            lineDataSet.setLineWidth(1f);
            //圆点大小
            lineDataSet.setCircleRadius(3f);
            //圆点数值颜色
            lineDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));
            //高亮线宽度为0
            lineDataSet.setHighlightLineWidth(0f);
            //圆点不绘制内孔
            lineDataSet.setDrawCircleHole(false);

            // LineData takes a list of sets, so the single set is wrapped in one.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            //添加数据
            LineData data = new LineData(dataSets);
            // 设置数据显示字体大小
            data.setValueTextSize(10f);
            //设置数据显示字体颜色
            data.setValueTextColor(ContextCompat.getColor(this, R.color.white));
            // Point values are not drawn and highlighting is off, which matches the null selection
            // listener set above.
            data.setDrawValues(false);
            data.setHighlightEnabled(false);

            //设置数据
            lineChart.setData(data);

        }
    }

    /**
     * 运动图
     */
    private void BarChart() {
        //右Y轴
        // This is set up like the weight chart, with strings and the hour suffix in place of
        // strings2.
        mBarChart.getAxisRight().setDrawLabels(false);

        mBarChart.animateXY(2000, 2000);

        //去除网格线
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisRight().setDrawGridLines(false);
        //不显示描绘
        mBarChart.getDescription().setEnabled(false);

        //不允许点击柱状图
        mBarChart.setOnChartValueSelectedListener(null);
        //不允许缩放
        mBarChart.setScaleEnabled(false);
        //否则x,y轴能够分别缩放
        mBarChart.setPinchZoom(false);

        //设置底部的文字
        YearAxisValueFormatter xAxisFormatter = new YearAxisValueFormatter(strings, "时");


        // As in the line chart, granularity 1 aligns ticks with the bar indices 0..n-1 that
        // strings labels.
        XAxis xAxis = mBarChart.getXAxis();
        //X轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //去除竖网格线
        xAxis.setDrawGridLines(false);
        //竖线间隔
        xAxis.setGranularity(1f);
        //显示所有X轴标签
        xAxis.setLabelCount(7);
        //设置字体颜色
        xAxis.setTextColor(Color.parseColor("#009BFE"));
        //设置x 轴的数值
        xAxis.setValueFormatter(xAxisFormatter);


        //左y 轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        //显示所有Y轴label
        axisLeft.setLabelCount(6, false);
        //y轴文字在图表外侧
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //最高显示的 y 轴距离顶部的 space
        axisLeft.setSpaceTop(15f);
        //设置y 轴字体颜色
        axisLeft.setTextColor(Color.parseColor("#009BFE"));
        //设置最低的y轴为0,而不是自适应显示
        axisLeft.setAxisMinimum(0f);

        //右内部
        YAxis rightAxis = mBarChart.getAxisRight();
        //网格线颜色
        rightAxis.setGridColor(ContextCompat.getColor(this, R.color.white));
        //轴本身颜色
        rightAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.transparency));

        //关闭图例显示
        mBarChart.getLegend().setEnabled(false);
        // If the chart already has data, the first set is reused and given the new values;
        // otherwise a new single-set BarData is built.


        //开始添加图中的数据集合
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            // 获取整个数据集合
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            //设置数据集合 ,这里values的值已经在代码中获取了
            set1.setValues(values);
            // 立即使设置的数据集合生效
            mBarChart.getData().notifyDataChanged();
            // 向chart告知数据集已经发生了改变
            mBarChart.notifyDataSetChanged();
        } else {
            // 创建数据集合并且设置一些显示的风格信息
            set1 = new BarDataSet(values, "");
            //不绘制图标
            set1.setDrawIcons(false);
            //不显示柱状图上面的数值
            set1.setDrawValues(false);
            //设置柱状图中柱状的颜色
            set1.setColor(Color.parseColor("#009BFE"));

            // A bar width of 0.9 on x indices spaced 1 apart leaves a small gap between
            // neighbouring bars.
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            //添加数据
            BarData data = new BarData(dataSets);
            // 设置数据显示字体大小
            data.setValueTextSize(10f);
            //为每个柱状体设置宽度
            data.setBarWidth(0.9f);
            //设置数据
            mBarChart.setData(data);

        }
    }
}
