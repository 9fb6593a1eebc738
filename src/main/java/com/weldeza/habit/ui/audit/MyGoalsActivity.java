/*
 * Lists the user's own goals and recommended goals in two vertical RecyclerViews and lets the user
 * join a goal. getMyGoals fetches a GoalsBean and feeds its lists to two MyGoalsAdapter instances
 * built with the arguments 1 and 2. Tapping an item's image in either list calls getAddGoals with
 * that item's targetId. A successful join calls getMyGoals again so both lists reload. Two header
 * images are loaded from the server base URL, and each opens TargetCardActivity with a title and a
 * type.
 */
package com.weldeza.habit.ui.audit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.adapter.MyGoalsAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoalsBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.walk.TargetCardActivity;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class MyGoalsActivity extends BaseActivity {
    @BindView(R.id.my_card)
    RecyclerView my_card;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommend_recycler;
    /**
     * Adapter for my_card, built with 1; it receives the user's own target list.
     */
    MyGoalsAdapter myGoalsAdapter;
    /**
     * Adapter for recommend_recycler, built with 2; it receives the recommended target list.
     */
    MyGoalsAdapter myGoalsAdapters;
    /**
     * Holds the challenge target list from the latest reply. It is cleared before each refill, so
     * repeated getMyGoals calls do not pile up duplicates.
     */
    List<GoalsBean.MyAuditTargetListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_goals;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("目标");
        myGoalsAdapter = new MyGoalsAdapter(this, 1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(manager.VERTICAL);
        my_card.setLayoutManager(manager);
        my_card.setAdapter(myGoalsAdapter);

        myGoalsAdapters = new MyGoalsAdapter(this, 2);
        LinearLayoutManager managers = new LinearLayoutManager(this);
        managers.setOrientation(managers.VERTICAL);
        recommend_recycler.setLayoutManager(managers);
        recommend_recycler.setAdapter(myGoalsAdapters);
        // Both listeners do the same thing, so joining works the same way from either list; the
        // position argument is not used.
        myGoalsAdapter.setOnImageItemClickListener(new MyGoalsAdapter.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(GoalsBean.MyAuditTargetListBean bean, int position) {
                getAddGoals(bean.getTargetId());
            }
        });
        myGoalsAdapters.setOnImageItemClickListener(new MyGoalsAdapter.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(GoalsBean.MyAuditTargetListBean bean, int position) {
                getAddGoals(bean.getTargetId());
            }
        });
        getMyGoals();
    }


    /**
     * Sends userId only. onError is empty, so on failure both lists and images keep their previous
     * contents.
     */
    private void getMyGoals() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getMyGoals(ParamUtil.getParam(map), new Observer<GoalsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GoalsBean goalsBean) {
                // The recommended list goes to myGoalsAdapters on recommend_recycler, and the
                // user's own list goes to myGoalsAdapter on my_card.
                myGoalsAdapters.loadData(goalsBean.getRecomAuditTargetList());
                myGoalsAdapter.loadData(goalsBean.getMyAuditTargetList());
                list.clear();
                list.addAll(goalsBean.getChalAuditTargetList());
                // The images are reloaded on every reply, with a URL made of
                // MyApplication.userBean's base URL plus a fixed file path. This requires userBean
                // to be set. The placeholder shows until the load finishes.
                Glide.with(MyGoalsActivity.this)
                        .load(MyApplication.userBean.getBaseurl()+"/files/img/jczs.png")
                        .centerCrop()
                        .placeholder(R.mipmap.item_new_person_defult)
                        .into(imageview1);
                Glide.with(MyGoalsActivity.this)
                        .load(MyApplication.userBean.getBaseurl()+"/files/img/cpdl.png")
                        .centerCrop()
                        .placeholder(R.mipmap.item_new_person_defult)
                        .into(imageview2);
            }
        });
    }

    /**
     * Sends userId and targetId. On success it shows a toast and refetches; a failed request shows
     * nothing and changes nothing.
     */
    private void getAddGoals(int targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("targetId", targetId);
        HttpData.getInstance().getAddGoals(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal("参加成功");
                // Refetching makes both lists reflect the goal just joined.
                getMyGoals();
            }
        });
    }

    /**
     * Each header image opens TargetCardActivity with a title extra and an integer type extra:
     * imageview1 sends 3 and imageview2 sends 4. Back finishes the activity.
     */
    @OnClick({R.id.imageview1, R.id.imageview2, R.id.title_layout_back})
    void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imageview1:
                intent.setClass(this, TargetCardActivity.class);
                intent.putExtra("title", "早睡打卡");
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.imageview2:
                intent.setClass(this, TargetCardActivity.class);
                intent.putExtra("title", "晨跑打卡");
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.title_layout_back:
                finish();
                break;
        }
    }
}
