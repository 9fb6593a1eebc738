/*
 * Connects HomeFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields, and routes every clickable view to HomeFragment.OnClick through a
 * DebouncingOnClickListener. Each clickable view is also kept in a private field so unbind can
 * detach its listener later. Binding happens once per instance, and a second unbind throws.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Views that hold click listeners, kept only so unbind can remove them; the slot views gold_1
     * to gold_day7 appear here and again in textViews.
     */
    private View starCardIvView;
    private View inviteFriendsView;
    private View homeStepChallengeIvView;
    private View homeTakePhoneView;
    private View zaoWanIvView;
    private View gold1View;
    private View goldDay2View;
    private View goldDay3View;
    private View goldDay4View;
    private View goldDay5View;
    private View goldDay6View;
    private View goldDay7View;
    private View homeWaterIvView;

    /**
     * findRequiredView and its variants fail with the given description when an id is absent from
     * source, so every listed id must exist in the layout.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.next_card_time = Utils.findRequiredViewAsType(source, R.id.next_card_time, "field 'next_card_time'", TextView.class);
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.star_card_iv, "field 'star_card_iv' and method 'OnClick'");
        target.star_card_iv = Utils.castView(view, R.id.star_card_iv, "field 'star_card_iv'", ImageView.class);
        starCardIvView = view;
        // The debouncing listener ignores clicks that arrive before its previous click has been
        // reset, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_friends, "field 'invite_friends' and method 'OnClick'");
        target.invite_friends = Utils.castView(view, R.id.invite_friends, "field 'invite_friends'", ImageView.class);
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_step_challenge_iv, "field 'home_step_challenge_iv' and method 'OnClick'");
        target.home_step_challenge_iv = Utils.castView(view, R.id.home_step_challenge_iv, "field 'home_step_challenge_iv'", ImageView.class);
        homeStepChallengeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_take_phone, "field 'home_take_phone' and method 'OnClick'");
        target.home_take_phone = Utils.castView(view, R.id.home_take_phone, "field 'home_take_phone'", ImageView.class);
        homeTakePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zao_wan_iv, "field 'zao_wan_iv' and method 'OnClick'");
        target.zao_wan_iv = Utils.castView(view, R.id.zao_wan_iv, "field 'zao_wan_iv'", ImageView.class);
        zaoWanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The ad container has no click handler, so it is only stored in the field.
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
        // Slot views are bound here for clicks only; their fields are filled by the list lookups
        // at the end of the constructor.
        view = Utils.findRequiredView(source, R.id.gold_1, "method 'OnClick'");
        gold1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day2, "method 'OnClick'");
        goldDay2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day3, "method 'OnClick'");
        goldDay3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day4, "method 'OnClick'");
        goldDay4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day5, "method 'OnClick'");
        goldDay5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day6, "method 'OnClick'");
        goldDay6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_day7, "method 'OnClick'");
        goldDay7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // home_water_iv has no field in the fragment, only a click route.
        view = Utils.findRequiredView(source, R.id.home_water_iv, "method 'OnClick'");
        homeWaterIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The order of ids fixes the list order: index 0 is gold_1 and index 6 is gold_day7,
        // matching the slot indices that OnClick passes to getTargetClock.
        target.textViews = Utils.listFilteringNull(Utils.
                        findRequiredViewAsType(source, R.id.gold_1, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day2, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day3, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day4, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day5, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day6, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day7, "field 'textViews'", TextView.class));
        // Captions are bound in the same order as textViews, so index i of both lists belongs to
        // one slot.
        target.textDay = Utils.listFilteringNull(Utils.
                        findRequiredViewAsType(source, R.id.gold_day_tv1, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv2, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv3, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv4, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv5, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv6, "field 'textDay'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.gold_day_tv7, "field 'textDay'", TextView.class));
    }

    /**
     * Clears the fragment's view fields and detaches every listener, then drops the local
     * references, so neither side keeps the views alive after the fragment's view is gone.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so every later unbind call fails at the check above.
        this.target = null;

        // Only the bound view fields are nulled; the fragment's ad helpers, listBeans and status
        // fields are untouched.
        target.next_card_time = null;
        target.star_card_iv = null;
        target.invite_friends = null;
        target.home_step_challenge_iv = null;
        target.home_take_phone = null;
        target.zao_wan_iv = null;
        target.mExpressContainer = null;
        target.textViews = null;
        target.textDay = null;

        // Each listener holds the fragment through target, so it is removed before the view
        // reference is dropped.
        starCardIvView.setOnClickListener(null);
        starCardIvView = null;
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        homeStepChallengeIvView.setOnClickListener(null);
        homeStepChallengeIvView = null;
        homeTakePhoneView.setOnClickListener(null);
        homeTakePhoneView = null;
        zaoWanIvView.setOnClickListener(null);
        zaoWanIvView = null;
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
        homeWaterIvView.setOnClickListener(null);
        homeWaterIvView = null;
    }
}
