/*
 * Withdraws coins as money to the bound Alipay account. getWithDraw loads the coins, their money
 * value, the Alipay account and the amounts one can take; it runs in onResume, so the account shows
 * after returning from AlipayAccountActivity. Tapping an amount opens AlipayAccountActivity when no
 * account is bound; otherwise getWithDrawApply sends the amount and, on success, the data reloads
 * so the new balance shows. A refused request shows the server's message.
 */
package com.weldeza.habit.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.WithDrawAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.WithDrawBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * Taps on an amount only act once a getWithDraw answer has been stored in withDrawBean, so the
 * first onResume load must land before withdrawing can start.
 */
public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.with_draw_coin_tv)
    TextView mCoin;
    @BindView(R.id.with_draw_balance_tv)
    TextView mBalance;
    @BindView(R.id.with_draw_ali_tv)
    TextView mAli;
    @BindView(R.id.with_draw_recycler)
    RecyclerView mRecyclerView;
    /**
     * Built in initData; its click listener hands back the id of the tapped amount, which
     * getWithDrawApply sends as amountId.
     */
    WithDrawAdapter adapter;
    /**
     * The latest answer; null until the first getWithDraw arrives.
     */
    WithDrawBean withDrawBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initData() {
        mTitle.setText("提现");
        adapter = new WithDrawAdapter(this);
        // The amounts are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WithDrawAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int amountId) {
                // Taps that come before the first getWithDraw answer are ignored, because there is
                // no account yet to check.
                if (withDrawBean == null) {
                    return;
                }
                // The check reads the last loaded answer, so an account just bound in
                // AlipayAccountActivity counts only after the onResume reload has returned.
                if (TextUtils.isEmpty(withDrawBean.getAliAccount())) {
                    RxToast.normal("请先绑定支付宝");
                    startActivity(new Intent(WithDrawActivity.this, AlipayAccountActivity.class));
                } else {
                    getWithDrawApply(amountId);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request, so every return to this screen refreshes the coins, the
        // account and the amounts.
        getWithDraw();
    }

    @OnClick({R.id.title_layout_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }
    }

    private void getWithDraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getWithDraw(ParamUtil.getParam(map), new Observer<WithDrawBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves the earlier values and withDrawBean as they were.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(WithDrawBean bean) {
                // Stored before the views change, so the next tap checks this answer's account.
                withDrawBean = bean;
                // Concatenating an empty string turns the value into text, whatever its type.
                mCoin.setText(bean.getCoin() + "");
                // For example, a getCoinToBalance of 1.5 shows "≈1.5元".
                mBalance.setText("≈" + bean.getCoinToBalance() + "元");
                // A null or empty account shows "未绑定支付宝" instead of an account line.
                mAli.setText(TextUtils.isEmpty(bean.getAliAccount()) ? "未绑定支付宝" : "支付宝：" + bean.getAliAccount());
                adapter.loadData(bean.getAmountList());
            }
        });
    }

    private void getWithDrawApply(int amountId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("amountId", amountId);
        HttpData.getInstance().getWithDrawApply(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Nothing reloads on failure, so the shown balance stays as it was.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal("提现申请成功");
                // The reload also replaces withDrawBean, so later taps see the new data.
                getWithDraw();
            }
        });
    }
}
