/*
 * Shows the user's weight summary and a trend line chart, and lets the user record a new weight
 * either for now or for a picked past day. initData selects the first tab, requests the data and
 * builds the date picker. getWeight fills the summary texts and rebuilds the parallel lists
 * strings (x labels) and values2 (points), then LineChart pushes them into the chart. Both entry
 * paths end in getSettingWeight, whose success calls getWeight again so the summary and chart
 * refresh. The WeightBean from the last load is kept in bean and read by the target-weight dialog.
 */
package com.weldeza.habit.ui.audit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.WeightBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.LogUtil;
import com.weldeza.habit.utils.YearAxisValueFormatter;
import com.xutli.cn.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Screen whose view fields and click routing are wired by WeightActivity_ViewBinding before
 * initData runs.
 */
public class WeightActivity extends BaseActivity {


    @BindView(R.id.chart_two)
    LineChart lineChart;
    @BindView(R.id.step_sa)
    TextView step_sa;
    @BindView(R.id.step_sb)
    TextView step_sb;
    @BindView(R.id.step_sc)
    TextView step_sc;
    @BindView(R.id.step_sd)
    TextView step_sd;
    @BindView(R.id.average_tv)
    TextView average_tv;
    @BindView(R.id.aggregate_tv)
    TextView aggregate_tv;
    @BindView(R.id.weight_ibmi)
    TextView weight_ibmi;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;

    /**
     * Last response from getWeight; stays null until the first onNext arrives, and showAlerta
     * reads its weight once it has.
     */
    WeightBean bean;

    /**
     * Chart points, cleared and refilled in place on every load; LineChart hands this same list
     * instance to the data set.
     */
    ArrayList<Entry> values2 = new ArrayList<>();

    /**
     * First data set of the chart, created on the first LineChart call and reused on later calls.
     */
    LineDataSet lineDataSet;

    /**
     * Built once in initTimePicker and shown when target_weight2 is clicked.
     */
    private TimePickerView pvCustomTime;
    /**
     * Assigned inside the picker's customLayout callback, so onTimeSelect can only read it after
     * that layout has been built.
     */
    EditText item_et;
    /**
     * X-axis labels, index-aligned with values2: label i belongs to the point whose x is i.
     */
    List<String> strings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("体重");
        // Must exist before getWeight, because its onNext clears this list before refilling it.
        strings = new ArrayList<>();
        setCheck(step_sa);
        getWeight();
        initTimePicker();
    }


    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({
            R.id.step_sa, R.id.step_sb, R.id.step_sc, R.id.step_sd,
            R.id.target_weight, R.id.target_weight2,R.id.title_layout_back,R.id.his_tv
    })
    void OnClick(View view) {
        switch (view.getId()) {
            // The four tabs only move the selected state through setCheck; no reload or chart
            // change happens here.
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
            case R.id.target_weight:
                showAlerta();
                break;
            case R.id.target_weight2:
                pvCustomTime.show();
                break;
            case R.id.his_tv:
                startActivity(new Intent(this,HistoryDataActivity.class));
                break;
            case R.id.title_layout_back:
                finish();
                break;
        }

    }

    /**
     * Builds the custom-layout date picker whose confirm path ends in getSettingWeight with the
     * chosen day.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, Calendar.JANUARY, 23);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                LogUtil.i(getTime(date));

                // The date is turned into whole seconds by integer division before the int cast,
                // e.g. 5,999 ms becomes 5, and it is sent with the typed weight; text that is no
                // number, such as a lone ".", is asked for again as an empty field is.
                try {
                    getSettingWeight(Double.parseDouble(item_et.getText().toString()), (int) (date.getTime() / 1000));
                } catch (NumberFormatException e) {
                    RxToast.normal("请输入体重值");
                }

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.dialog_target_weight2_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tv_finish);
                        final TextView tv_ok = v.findViewById(R.id.tv_ok);
                        // Stores the input field in the activity field so that onTimeSelect, which
                        // is outside this callback, can read the typed weight.
                        item_et = v.findViewById(R.id.item_et);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(item_et.getText().toString())) {
                                    RxToast.normal("请输入体重值");
                                } else {
                                    // returnData passes the wheel's selected date to the
                                    // OnTimeSelectListener above, which submits the weight.
                                    pvCustomTime.returnData();
                                }

                                // Runs in both branches, so the picker closes whether or not a
                                // weight was typed.
                                pvCustomTime.dismiss();


                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Full-screen dialog that shows the current weight from bean and records a typed weight
     * stamped with the present time.
     */
    private void showAlerta() {
        final Dialog dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_target_weight_layout, null);
        dialog.setContentView(layout);

        TextView item_1 = dialog.findViewById(R.id.item_1);
        // Left empty until the first load has answered.
        if (bean != null) {
            item_1.setText(bean.getWeight() + "");
        }

        // Local field, separate from the activity's item_et, which belongs to the picker layout.
        final EditText item_et = dialog.findViewById(R.id.item_et);

        dialog.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(item_et.getText().toString())) {
                    RxToast.normal("请输入体重值");
                } else {
                    RxToast.normal(item_et.getText().toString()+"");

                    // Unlike the picker path, the timestamp is the current time in seconds. Text
                    // that is no number, such as a lone ".", is asked for again with the dialog open.
                    try {
                        getSettingWeight(Double.parseDouble(item_et.getText().toString()), (int) (System.currentTimeMillis() / 1000));
                    } catch (NumberFormatException e) {
                        RxToast.normal("请输入体重值");
                        return;
                    }
                    dialog.dismiss();
                }

            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With back and outside-touch dismissal disabled, only tv_finish or tv_ok with a number
        // closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 录入个人体重
     */
    private void getSettingWeight(double weight, int date) {

        // Request body with userId, weight and date (epoch seconds as int), passed through
        // ParamUtil.getParam.
        Map<String, Object> map = new HashMap<>();

        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("weight", weight);
        map.put("date", date);

        HttpData.getInstance().getSettingWeight(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {

                RxToast.normal("录入成功");
                getWeight();
            }
        });

    }


    /**
     * Loads the summary for the stored user id and rebuilds the chart lists; it is called from
     * initData and after every successful save.
     */
    private void getWeight() {
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));

        HttpData.getInstance().getWeight(ParamUtil.getParam(map), new Observer<WeightBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(e.getMessage());
            }

            @Override
            public void onNext(WeightBean weightBean) {

                // Kept so that showAlerta can display the latest weight.
                bean = weightBean;

                average_tv.setText(weightBean.getWeight() + "");
                aggregate_tv.setText(weightBean.getWeightChange() + "");
                weight_ibmi.setText("IBMI指数\r\r" + weightBean.getIbmi());

                // 重新加载时清空旧数据
                strings.clear();
                // Both lists are cleared together so that labels and points stay index-aligned
                // across reloads.
                values2.clear();

                if (weightBean.getWeightList().size() > 0) {
                    // Each record becomes one label and one point at x = i, e.g. records (7 days,
                    // 60.5) and (15 days, 61.0) give labels "7天","15天" and points (0, 60.5), (1,
                    // 61.0).
                    for (int i = 0; i < weightBean.getWeightList().size(); i++) {

                        strings.add(weightBean.getWeightList().get(i).getDays() + "天");
                        values2.add(new BarEntry(i, (float) weightBean.getWeightList().get(i).getWeight()));

                    }
                } else {
                    // With no records, six placeholder labels with zero values are drawn so the
                    // axis still shows a flat line.
                    strings.add("7天");
                    strings.add("15天");
                    strings.add("30天");
                    strings.add("45天");
                    strings.add("60天");
                    strings.add("80天");

                    values2.add(new BarEntry(0, 0));
                    values2.add(new BarEntry(1, 0));
                    values2.add(new BarEntry(2, 0));
                    values2.add(new BarEntry(3, 0));
                    values2.add(new BarEntry(4, 0));
                    values2.add(new BarEntry(5, 0));
                }

                // Drawn only after both lists are refilled, because the formatter and the data set
                // read them.
                LineChart();

            }
        });


    }


    /**
     * Applies chart styling on every call, then either updates the existing data set or creates
     * the first one.
     */
    private void LineChart() {
        lineChart.getAxisRight().setDrawLabels(false);
        // Runs on each reload, so every refresh replays the 2000 ms animation on both axes.
        lineChart.animateXY(2000, 2000);

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setOnChartValueSelectedListener(null);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);


        // Maps each x index to its entry in strings; it reads the same list that getWeight
        // refills.
        YearAxisValueFormatter xAxisFormatter = new YearAxisValueFormatter(strings, "天");

        XAxis xAxis = lineChart.getXAxis();


        // 设置x轴上刻度标签轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //隐藏竖线
        xAxis.setDrawGridLines(false);

        //标签之间的最小间隔
        xAxis.setGranularity(1f);
        // Granularity 1 together with integer x values keeps one label per record index.
        xAxis.setLabelCount(7);
        xAxis.setTextColor(Color.parseColor("#009BFE"));
        //使用X轴自定义的格式化类
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        //Y轴标签数量设置
        yAxisLeft.setLabelCount(6, false);
        //Y轴标签位置
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //距离最大值的空间尺寸，避免最上面的数据贴在图表顶端
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.setTextColor(Color.parseColor("#009BFE"));
        //控制展示坐标起点从哪里开始
        yAxisLeft.setAxisMinimum(0f);

        //Y轴右侧的标签和轴线
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setGridColor(ContextCompat.getColor(this, R.color.white));
        yAxisRight.setAxisLineColor(ContextCompat.getColor(this, R.color.transparency));


        //获得图例对象，MPAndroidChart自动每条线添加一个图例，这里对其隐藏
        lineChart.getLegend().setEnabled(false);


        // Reuse path: data set 0 gets the refilled values and the data, then the chart, are
        // notified so that bounds are recomputed.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values2);
            lineDataSet.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // First-load path: creates and styles the single line, wraps it in LineData and
            // attaches it to the chart.
            lineDataSet = new LineDataSet(values2, "");
            //设置一些控件显示,线等等
            lineDataSet.setDrawIcons(false);

            //设置第一条线折线图的样式
            lineDataSet.setColor(Color.parseColor("#009BFE"));
            lineDataSet.setCircleColor(Color.parseColor("#009BFE"));
            lineDataSet.setLineWidth(1f);

            //设定小圆点的大小
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));
            lineDataSet.setHighlightLineWidth(0f);
            lineDataSet.setDrawCircleHole(false);


            ArrayList<ILineDataSet> oneDataSets = new ArrayList<>();
            oneDataSets.add(lineDataSet);
            // 得到LineData对象
            LineData lineData = new LineData(oneDataSets);
            lineData.setValueTextSize(10f);
            lineData.setValueTextColor(ContextCompat.getColor(this, R.color.white));
            //是否显示折线上的数字
            lineData.setDrawValues(false);
            //去除高亮显示
            lineData.setHighlightEnabled(false);
            //给图表设置数据
            lineChart.setData(lineData);
        }


    }

    /**
     * Clears all four tabs and then selects the given view, so exactly one tab is selected
     * afterwards.
     */
    private void setCheck(View view) {
        step_sa.setSelected(false);
        step_sb.setSelected(false);
        step_sc.setSelected(false);
        step_sd.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Formats a date as text for logging only; the pattern uses the device's default time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return format.format(date);
    }
}
