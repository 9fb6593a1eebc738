/*
 * Lets the user submit a code and shows an ad banner below it. initData hides the title, creates
 * the presenter and, when the user's step switch is 1, asks the server which banner to show. It
 * also recolours the submit button. A submit click sends the stored user id and the typed code to
 * AddCodePresentImpl.index, and the presenter answers through the BaseView callbacks.
 * addCodePresent is assigned only in initData, so initData must run before any click is handled.
 */
package com.weldeza.habit.ui.me;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.me.me.present.AddCodePresentImpl;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinBanner;
import com.weldeza.habit.qqunion.QQNativeBanner;
import com.weldeza.habit.view.CodeEditText;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class AddCodeActivity extends BaseActivity implements BaseView<BaseBean> {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    AddCodePresentImpl addCodePresent;
    @BindView(R.id.add_code)
    CodeEditText codeEditText;
    @BindView(R.id.add_submit)
    TextView textView;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    PangolinBanner pangolinBanner;
    QQNativeBanner qqNativeBanner;
    /**
     * Not read anywhere in this class.
     */
    int bannerWidth = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_code;
    }

    @Override
    protected void initData() {
        mTitle.setVisibility(View.GONE);
        addCodePresent = new AddCodePresentImpl(this, this);
        // With no user bean loaded (see the submit click) the screen opens without the banner.
        if (MyApplication.userBean != null && MyApplication.userBean.getStepSwitch() == 1) {
            getAdvertising(18);
        }
        // The cast assumes the submit button's background is a GradientDrawable, and it throws
        // ClassCastException otherwise; the colour and the 1px stroke are then set on that
        // drawable in place.
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(Color.parseColor("#0088FF"));
        drawable.setStroke(1, Color.parseColor("#0088FF"));
    }

    @OnClick({R.id.title_layout_back, R.id.add_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.add_submit:
                // Only a zero-length code is rejected; a code of spaces passes this check and is
                // sent as typed.
                if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "邀请码为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // Without a loaded user bean the click does nothing and gives no message.
                if (MyApplication.userBean == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The user id comes from SharedPreferenceHelper, not from MyApplication.userBean.
                map.put("userId", SharedPreferenceHelper.getUerID(AddCodeActivity.this));
                map.put("inviteCode", codeEditText.getText().toString());
                // The presenter receives what ParamUtil.getParam builds from the map, and the
                // reply arrives later in newDatas or showLoadFailMsg.
                addCodePresent.index(ParamUtil.getParam(map));
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newDatas(BaseBean response) {
        // Success only shows a toast; the screen stays open so the user leaves with the back
        // button.
        RxToast.normal("绑定成功");
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // A refused code shows the server's message.
        RxToast.normal(e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pangolinBanner stays null unless onNext chose platform 1, so the check covers both a
        // failed ad request and the other platform.
        if (pangolinBanner != null) {
            pangolinBanner.onDestroy();
        }
    }

    private boolean mHasShowDownloadActive = false;

    private void getAdvertising(final int adPlaceId) {
        Map<String, Object> advertising = new HashMap<>();
        advertising.put("adPlaceId", 18);
        advertising.put("userId", SharedPreferenceHelper.getUerID(AddCodeActivity.this));
        // The request is asynchronous, and onError and onCompleted are empty, so a failed request
        // just leaves mExpressContainer empty.
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(advertising), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AdvertisingBean advertisingBean) {
                // 1: Pangolin banner, 2: QQ union native banner
                if (advertisingBean.getAdPlatform() == 1) {
                    pangolinBanner = new PangolinBanner(AddCodeActivity.this, 0, mExpressContainer, "YOUR_PANGOLIN_AD_SLOT_ID");
                } else if (advertisingBean.getAdPlatform() == 2) {
                    qqNativeBanner = new QQNativeBanner(AddCodeActivity.this, mExpressContainer);
                    qqNativeBanner.refreshAd("YOUR_QQ_UNION_POS_ID");
                }
            }
        });
    }
}
