/*
 * Shows a user's step statistics. On start it sets the title, marks the first of four tab views as
 * selected and requests analysis data for the stored user id. When the response arrives, two text
 * views get the average and total step counts, and the per-hour list becomes two parallel lists:
 * axis labels and bar entries. BarChart() then renders those lists. The strings and values fields
 * are the state shared between the response handler and the chart setup, so the chart is built
 * only after both are filled. Tapping a tab only moves the selected state, and the back control
 * closes the screen.
 */
package com.weldeza.habit.ui.audit;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.HomeAnalysisNumberBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.LogUtil;
import com.weldeza.habit.utils.YearAxisValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class StepNumberActivity extends BaseActivity {
    @BindView(R.id.step_sa)
    TextView step_sa;
    @BindView(R.id.step_sb)
    TextView step_sb;
    @BindView(R.id.step_sc)
    TextView step_sc;
    @BindView(R.id.step_sd)
    TextView step_sd;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.average_tv)
    TextView average_tv;
    @BindView(R.id.aggregate_tv)
    TextView aggregate_tv;
    @BindView(R.id.chart_one)
    BarChart mBarChart;
    /**
     * The single bar data set shown by the chart. When the chart already holds data it is reused,
     * so new values replace the old bars instead of adding a second set.
     */
    BarDataSet set1;
    /**
     * X-axis labels, kept in the same order as values, so strings.get(i) names the bar at x = i.
     */
    List<String> strings;
    ArrayList<BarEntry> values = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_number;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("步数");
        strings=new ArrayList<>();
        setCheck(step_sa);
        getAnalyNumber();
    }


    private void getAnalyNumber() {
        Map<String,String> map = new HashMap<>();
        map.put("userId",SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAnalyNumber(ParamUtil.getParam(map), new Observer<HomeAnalysisNumberBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the message is only logged; the text views keep their layout text and
                // the chart is never configured.
                LogUtil.i(e.getMessage());
            }

            @Override
            public void onNext(HomeAnalysisNumberBean homeAnalysisNumberBean) {
                average_tv.setText(homeAnalysisNumberBean.getAverageSteps()+"");
                aggregate_tv.setText(homeAnalysisNumberBean.getTotalSteps()+"");
                // Item i becomes label time + "时" and a bar at x = i with its step count. For
                // example, items (time 9, steps 300) and (time 12, steps 0) give labels "9时" and
                // "12时", with bars of height 300 at x = 0 and height 0 at x = 1.
                if(homeAnalysisNumberBean.getSportRegularList().size()>0){
                    for (int i = 0; i <homeAnalysisNumberBean.getSportRegularList().size(); i++) {
                        strings.add(homeAnalysisNumberBean.getSportRegularList().get(i).getTime() +"时");
                        values.add(new BarEntry(i , homeAnalysisNumberBean.getSportRegularList().get(i).getSteps()));   }
                }else {
                    strings.add("9");
                    strings.add("12");
                    strings.add("13");
                    strings.add("16");
                    strings.add("19");
                    strings.add("22");
                    values.add(new BarEntry(0 , 0));
                    values.add(new BarEntry(1 , 0));
                    values.add(new BarEntry(2 , 0));
                    values.add(new BarEntry(3 , 0));
                    values.add(new BarEntry(4 , 0));
                    values.add(new BarEntry(5 , 0));
                }

                // Called only after both lists are filled, because the axis formatter and the data
                // set read them.
                BarChart();
            }
        });
    }


    @OnClick({R.id.title_layout_back,R.id.step_sa,R.id.step_sb,R.id.step_sc,R.id.step_sd})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.step_sa:
                setCheck(step_sa);
                break;
            case R.id.step_sb:
                setCheck(step_sb);
                break;
            case R.id.step_sc:
                setCheck(step_sc);
                break;
            case R.id.step_sd:
                setCheck(step_sd);
                break;
        }
    }

    /**
     * Clears all four tabs and then selects the given view, so exactly one tab is selected
     * afterwards.
     */
    private void setCheck(View view){
        step_sa.setSelected(false);
        step_sb.setSelected(false);
        step_sc.setSelected(false);
        step_sd.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Applies the display settings on every call, then either refreshes the existing data set or
     * creates the first one.
     */
    private void BarChart(){
        mBarChart.getAxisRight().setDrawLabels(false);
        mBarChart.animateXY(2000, 2000);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisRight().setDrawGridLines(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setOnChartValueSelectedListener(null);
        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);
        // The formatter receives the same strings list, so the x labels follow the bar order built
        // in onNext.
        YearAxisValueFormatter custom= new YearAxisValueFormatter(strings,"时");
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//网格线
        // A granularity of 1 keeps axis steps on whole numbers, matching the integer x positions
        // given to each BarEntry.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);//标签个数
        xAxis.setTextColor(Color.parseColor("#009BFE"));
        xAxis.setValueFormatter(custom);
        YAxis yAxis=mBarChart.getAxisLeft();
        yAxis.setLabelCount(6,false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setSpaceTop(15f);
        yAxis.setTextColor(Color.parseColor("#009BFE"));
        // With the minimum fixed at 0, bars always rise from the baseline, even when every
        // fallback value is zero.
        yAxis.setAxisMinimum(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setGridColor(ContextCompat.getColor(this, R.color.white));
        rightAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.transparency));


        mBarChart.getLegend().setEnabled(false );  // 隐藏legend
        // A chart that already has a data set gets its values replaced, and both the data and the
        // chart are notified. Otherwise a new single set is created with value labels hidden.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mBarChart.getData().getDataSetByIndex(0);
            set1.setValues( values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.parseColor("#009BFE"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 x-units leaves a 0.1 gap between neighbouring bars at x = i and x
            // = i + 1.
            data.setBarWidth(0.9f);
            mBarChart.setData(data);
        }
    }
}
