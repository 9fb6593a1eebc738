/*
 * Quiz dialog opened by InterestingAnswerActivity: one AnswerFragment page per question in a
 * ViewPager. Each tap records "questionId:optionIndex" for that page and moves to the next one.
 * After the last question the answers go to getAnswerResult in one request, and the result is
 * posted as AnswerFinishEvent before the screen closes. The question list travels in a static
 * field set by start.
 */
package com.weldeza.habit.ui.task;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.QuestionPagerAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.AnswerResultBean;
import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.AnswerFinishEvent;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class DialogInterestingAnswerActivity extends BaseActivity {
    @BindView(R.id.answer_viewpager)
    ViewPager viewPager;

    private static List<QuestionsBean.QuestionsListBean> listBeans;
    /**
     * One entry per page, "questionId:optionIndex", null until that page is answered.
     */
    private String[] answers;
    private boolean submitted;

    public static void start(Context context, List<QuestionsBean.QuestionsListBean> list) {
        listBeans = list;
        context.startActivity(new Intent(context, DialogInterestingAnswerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_interesting_answer;
    }

    @Override
    protected void initData() {
        answers = new String[listBeans.size()];
        viewPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), listBeans));
    }

    /**
     * Called by AnswerFragment when an option is tapped; optionIndex is the option's position in
     * optionList, counted from 0.
     */
    public void onAnswer(int index, int questionId, int optionIndex) {
        answers[index] = questionId + ":" + optionIndex;
        if (index < answers.length - 1) {
            viewPager.setCurrentItem(index + 1);
        } else if (!submitted) {
            submitted = true;
            getAnswerResult();
        }
    }

    /**
     * Sends every recorded answer, joined by commas; a page skipped by swiping is left out.
     */
    private void getAnswerResult() {
        StringBuilder builder = new StringBuilder();
        for (String answer : answers) {
            if (answer != null) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(answer);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("answers", builder.toString());
        HttpData.getInstance().getAnswerResult(ParamUtil.getParam(map), new Observer<AnswerResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.normal(e.getMessage());
                finish();
            }

            @Override
            public void onNext(AnswerResultBean bean) {
                // InterestingAnswerActivity shows the result dialog from this event.
                EventBus.getDefault().post(new AnswerFinishEvent(bean));
                finish();
            }
        });
    }
}
