/*
 * Binds a TaskFragment's views from an inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's fields and sends clicks from the reward, day and service
 * views to the fragment's single OnClick(View) handler. That handler gets the clicked view and
 * must tell the views apart by id. Each view that gets a listener is also kept in this object's
 * own fields so that unbind() can detach the listener later. The constructor runs first and
 * unbind() runs once after it: unbind() clears the fragment's view fields and the listeners, and a
 * second call throws. The seven gold views are used twice, once as click targets and once as the
 * textViews list.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class TaskFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private TaskFragment target;

    /**
     * These are the views that received a click listener, kept only so unbind() can remove each
     * listener. Each one is non-null from the end of the constructor until unbind().
     */
    private View serviceOpenRedEnvelopeLayoutView, gold1View, goldDay2View, goldDay3View,
            goldDay4View, goldDay5View,goldDay6View,goldDay7View,
            serviceRedEnvelopeFarmLayoutView,serviceLuckyDrawLayoutView,
            serviceAnswerLayoutView,serviceMovementGoldLayoutView,carveGoldIvView,answerOneLayoutView;

    /**
     * Every lookup here is required. If the source layout lacks an id, or the view is not of the
     * requested class, Butter Knife throws with the quoted description, so no field set here is
     * ever left null.
     */
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        target.mSingDay = Utils.findRequiredViewAsType(source, R.id.sing_day_number, "field 'mSingDay'", TextView.class);
        // The view is fetched once as a plain View so that the same instance can be cast into
        // mOpenRedEnvelopeLayout and also get a click listener. The description names both uses so
        // that an error message shows both.
        View view = Utils.findRequiredView(source, R.id.service_open_red_envelope_layout, "field 'mOpenRedEnvelopeLayout' and method 'OnClick'");
        target.mOpenRedEnvelopeLayout = Utils.castView(view, R.id.service_open_red_envelope_layout, "field 'mOpenRedEnvelopeLayout'", LinearLayout.class);
        serviceOpenRedEnvelopeLayoutView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. The clicked view is passed on to OnClick, so OnClick must switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.tomorrow = Utils.findRequiredViewAsType(source, R.id.sing_tomorrow_number, "field 'tomorrow'", TextView.class);
        target.task_my_3000_tv = Utils.findRequiredViewAsType(source, R.id.task_my_3000_tv, "field 'task_my_3000_tv'", TextView.class);
        target.task_my_3 = Utils.findRequiredViewAsType(source, R.id.task_my_3, "field 'task_my_3'", TextView.class);
        // Three RecyclerViews are bound here: recyclerView, mWelfareRecycler and daily_recycler.
        // Only their references are stored; no adapter or layout manager is set in this class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        target.more_layout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'more_layout'", LinearLayout.class);

        target.mWelfareRecycler = Utils.findRequiredViewAsType(source, R.id.welfare_recycler, "field 'mWelfareRecycler'", RecyclerView.class);

        target.task_progress = Utils.findRequiredViewAsType(source, R.id.task_progress, "field 'task_progress'", TextView.class);

        target.daily_recycler = Utils.findRequiredViewAsType(source, R.id.daily_recycler, "field 'daily_recycler'", RecyclerView.class);
        //七日
        view = Utils.findRequiredView(source, R.id.gold_1, "method 'OnClick'");
        // From gold_1 through gold_day7, the day views are bound for clicks only and get no
        // fragment field here. Their typed references are collected further down into textViews.
        gold1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day2, "method 'OnClick'");
        goldDay2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day3, "method 'OnClick'");
        goldDay3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day4, "method 'OnClick'");
        goldDay4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day5, "method 'OnClick'");
        goldDay5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day6, "method 'OnClick'");
        goldDay6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.gold_day7, "method 'OnClick'");
        goldDay7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // The service layouts, carve_gold_iv and answer_one_layout have no fragment field. The
        // fragment reaches them only through the view passed to OnClick.
        view = Utils.findRequiredView(source, R.id.service_red_envelope_farm_layout, "method 'OnClick'");
        serviceRedEnvelopeFarmLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.service_lucky_draw_layout, "method 'OnClick'");
        serviceLuckyDrawLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.service_answer_layout, "method 'OnClick'");
        serviceAnswerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.service_movement_gold_layout, "method 'OnClick'");
        serviceMovementGoldLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.carve_gold_iv, "method 'OnClick'");
        carveGoldIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.answer_one_layout, "method 'OnClick'");
        answerOneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // This looks up gold_1 through gold_day7 again, now cast to TextView, so those ids must be
        // TextViews in the layout and not just clickable Views. A required lookup never returns
        // null, so listFilteringNull removes nothing and the list always holds seven entries in
        // day order: index 0 is gold_1 and index 6 is gold_day7.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.gold_1, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day2, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day3, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day4, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day5, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day6, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day7, "field 'textViews'", TextView.class)
        );
        // This is a parallel list of gold_day_tv1 through gold_day_tv7, also always seven long, so
        // textDay.get(i) lines up with textViews.get(i) by index.
        target.textDay = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv1, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv2, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv3, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv4, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv5, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv6, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv7, "field 'textDay'", TextView.class)
        );


    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared. The fragment can still be
        // reached below, while this binding already counts as unbound.
        TaskFragment target = this.target;
        if (target == null) {
            // A second call to unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment's view references are nulled, including both lists, so the fragment no
        // longer points at this view tree.
        target.mSingDay = null;
        target.mOpenRedEnvelopeLayout = null;
        target.tomorrow = null;

        target.task_my_3000_tv = null;
        target.task_my_3 = null;
        target.recyclerView = null;
        target.more_layout = null;
        target.mWelfareRecycler = null;
        target.task_progress = null;
        target.daily_recycler = null;
        target.textViews = null;
        target.textDay = null;


        // Removing each listener cuts the link from the view back to the fragment, which the
        // anonymous listener held. The view is then dropped from this binding. Every field is used
        // without a null check, so the constructor must have completed before unbind runs.
        serviceOpenRedEnvelopeLayoutView.setOnClickListener(null);
        serviceOpenRedEnvelopeLayoutView = null;

        gold1View.setOnClickListener(null);
        gold1View = null;

        goldDay2View.setOnClickListener(null);
        goldDay2View = null;
        goldDay3View.setOnClickListener(null);
        goldDay3View = null;

        goldDay4View.setOnClickListener(null);
        goldDay4View = null;

        goldDay5View.setOnClickListener(null);
        goldDay5View = null;

        goldDay6View.setOnClickListener(null);
        goldDay6View = null;

        goldDay7View.setOnClickListener(null);
        goldDay7View = null;

        serviceRedEnvelopeFarmLayoutView.setOnClickListener(null);
        serviceRedEnvelopeFarmLayoutView = null;

        serviceLuckyDrawLayoutView.setOnClickListener(null);
        serviceLuckyDrawLayoutView = null;

        serviceAnswerLayoutView.setOnClickListener(null);
        serviceAnswerLayoutView = null;

        serviceMovementGoldLayoutView.setOnClickListener(null);
        serviceMovementGoldLayoutView = null;

        carveGoldIvView.setOnClickListener(null);
        carveGoldIvView = null;

        answerOneLayoutView.setOnClickListener(null);
        answerOneLayoutView = null;
    }
}
