/*
 * One quiz page inside DialogInterestingAnswerActivity: shows "第n/m题", the question and one row
 * per option. A tap on an option hands the page index, the question id and the option's position
 * to the activity, which records it and moves on.
 */
package com.weldeza.habit.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.ui.task.DialogInterestingAnswerActivity;

public class AnswerFragment extends BaseFragment {
    @BindView(R.id.answer_number)
    TextView answer_number;
    @BindView(R.id.answer_title)
    TextView answer_title;
    @BindView(R.id.answer_options)
    LinearLayout answer_options;

    private QuestionsBean.QuestionsListBean bean;
    /**
     * The page position, counted from 0.
     */
    private int index;
    private int total;

    public AnswerFragment(QuestionsBean.QuestionsListBean bean, int index, int total) {
        this.bean = bean;
        this.index = index;
        this.total = total;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void initData() {
        answer_number.setText("第" + (index + 1) + "/" + total + "题");
        answer_title.setText(bean.getTitle());
        // One row per option, labelled A, B, C... in list order.
        for (int i = 0; i < bean.getOptionList().size(); i++) {
            final int optionIndex = i;
            TextView option = new TextView(getActivity());
            option.setPadding(30, 30, 30, 30);
            option.setTextSize(16);
            option.setTextColor(Color.parseColor("#222222"));
            option.setBackgroundColor(Color.parseColor("#F5F5F5"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 20;
            option.setLayoutParams(params);
            option.setText((char) ('A' + i) + ". " + bean.getOptionList().get(i));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DialogInterestingAnswerActivity) getActivity()).onAnswer(index, bean.getQuestionId(), optionIndex);
                }
            });
            answer_options.addView(option);
        }
    }
}
