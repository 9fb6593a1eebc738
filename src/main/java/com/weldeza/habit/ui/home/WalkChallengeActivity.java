/*
 * Shows the current step challenge: getWalkChallenge gives the target steps, the reward coins and
 * the seconds left, and whether the user has joined. The join button sends getJoinChallenge,
 * toasts the answer (the server's message when refused) and loads the challenge again.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.WelfareRedPackageAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.WalkChallengeBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

//步行挑战
public class WalkChallengeActivity extends BaseActivity {

    /**
     * Filled by WalkChallengeActivity_ViewBinding, which throws when the layout lacks any of these
     * ids.
     */
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.challenge_steps)
    TextView mSteps;
    @BindView(R.id.challenge_coin)
    TextView mCoin;
    @BindView(R.id.challenge_time)
    TextView mTime;
    @BindView(R.id.challenge_join)
    TextView mJoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walk_challenge;
    }

    @Override
    protected void initData() {
        mTitle.setText("步行挑战");
        // The challenge loads only here and after a successful join. Unlike LuckyDrawActivity,
        // there is no reload in onResume.
        getWalkChallenge();
    }

    @OnClick({R.id.title_layout_back, R.id.challenge_join})
    void OnClick(View view) {
        // Dispatch is by view id. Both ids are routed here by the binding class, so other ids fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.challenge_join:
                getJoinChallenge();
                break;
        }
    }

    /**
     * Failures are ignored without a toast, so the texts keep whatever the layout or the last
     * successful load showed.
     */
    private void getWalkChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getWalkChallenge(ParamUtil.getParam(map), new Observer<WalkChallengeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WalkChallengeBean bean) {
                // For example, a target of 8000 is shown as "目标步数：8000步".
                mSteps.setText("目标步数：" + bean.getTargetSteps() + "步");
                mCoin.setText("挑战奖励：" + bean.getCoin() + "金币");
                // The seconds left are formatted by WelfareRedPackageAdapter's static helper, not
                // here, so the text matches what that adapter shows.
                mTime.setText("剩余时间：" + WelfareRedPackageAdapter.convertSecToTimeString(bean.getTime()));
                // Only the value 1 counts as joined. Any other value, such as 0, shows the join
                // label. The button stays clickable either way, and a repeat request's refusal
                // arrives through onError.
                mJoin.setText(bean.getIsJoin() == 1 ? "已参加" : "立即参加");
            }
        });
    }

    /**
     * Sends only the user id; the server decides which challenge is joined.
     */
    private void getJoinChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getJoinChallenge(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A refusal from the server reaches this method as a Throwable, and its message is
                // shown as it is.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal("报名成功");
                // Reloads so that the button text switches to "已参加" and the other figures show the
                // server's state after joining.
                getWalkChallenge();
            }
        });
    }
}
