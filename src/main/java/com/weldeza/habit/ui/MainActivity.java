/*
 * Hosts the main tabs in a ViewPagerSlide, choosing the page list from the user's step switch, and
 * maps bottom-bar clicks to page indices. With switch 1 the pages are Home, Walk, Task and Me at
 * indices 0 to 3. Otherwise they are Home, Audit and Me at 0 to 2, and the service tab is hidden,
 * so the click handler shifts Me's index to match. tabSelected keeps exactly one bottom tab
 * highlighted.
 */
package com.weldeza.habit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weldeza.habit.R;
import com.weldeza.habit.adapter.TFragmentPagerAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.ui.audit.AuditFragment;
import com.weldeza.habit.ui.home.HomeFragment;
import com.weldeza.habit.ui.me.MeFragment;
import com.weldeza.habit.ui.task.TaskFragment;
import com.weldeza.habit.ui.walk.WalkFragment;
import com.weldeza.habit.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPagerSlide)
    ViewPagerSlide viewPager;

    @BindView(R.id.ll_home)
    LinearLayout llHome;

    @BindView(R.id.ll_category)
    LinearLayout llCategory;

    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    @BindView(R.id.audit_iv)
    ImageView audit_iv;
    @BindView(R.id.audit_tv)
    TextView audit_tv;


    List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Lets the ad SDK request any permissions it needs before pages that show ads load.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);

        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());

        // The switch is read once here. A later change to it does not rebuild the list, but the
        // click handler reads it again on each tap.
        if (MyApplication.userBean.getStepSwitch() == 1) {
            mFragments.add(new WalkFragment());  //步行
            mFragments.add(new TaskFragment());  //服务
        } else {
            mFragments.add(new AuditFragment());  // 审核中
            ll_service.setVisibility(View.GONE);
        }

        mFragments.add(new MeFragment());

        TFragmentPagerAdapter adapter = new TFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);

        // A limit of 3 keeps every page alive for either list size (4 or 3 pages), so switching
        // tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        // Home starts highlighted to match the pager's initial page 0.
        llHome.setSelected(true);

    }

    @OnClick({R.id.ll_home, R.id.ll_category, R.id.ll_mine, R.id.ll_service})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                tabSelected(llHome);
                break;

            // Index 1 is WalkFragment when the switch is 1 and AuditFragment otherwise.
            case R.id.ll_category:
                viewPager.setCurrentItem(1);
                tabSelected(llCategory);
                break;

            case R.id.ll_service:

                // With a switch other than 1 there is no service page and the tab is hidden, so a
                // click on it does nothing.
                if (MyApplication.userBean.getStepSwitch() == 1) {
                    viewPager.setCurrentItem(2);
                    tabSelected(ll_service);
                }


                break;

            case R.id.ll_mine:
                // Me is the last page: index 3 with four pages, or 2 with three.
                if (MyApplication.userBean.getStepSwitch() == 1) {
                    viewPager.setCurrentItem(3);
                } else {
                    viewPager.setCurrentItem(2);
                }

                tabSelected(llMine);
                break;

        }
    }

    /**
     * Clears every tab and then selects the given one. ll_service is cleared only when the switch
     * is 1, because it is hidden otherwise and is never selected then.
     */
    private void tabSelected(LinearLayout mBottomLayout) {
        llHome.setSelected(false);
        llCategory.setSelected(false);
        llMine.setSelected(false);
        if (MyApplication.userBean.getStepSwitch() == 1) {
            ll_service.setSelected(false);
        }
        mBottomLayout.setSelected(true);
    }

}
