/*
 * Robolectric tests that drive the app's home-tab screens against ApiServer and check what they
 * show, which screens they start, which toasts appear and which ad places are requested. Each test
 * moves ApiServer.clock to set the server's time, taps views, then polls with waitFor until the
 * text or state it expects appears. Ad requests are captured by wrapping the getAdvertising entry
 * of ApiServer's static ROUTES map once per JVM, so that every getAdvertising call appends its
 * adPlaceId to the shared adPlaces list. setUp empties that list before each test, so assertions
 * only see the current test's requests.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.audit.MyGoalsActivity;
import com.weldeza.habit.ui.home.DifferChangeBgActivity;
import com.weldeza.habit.ui.home.DifferClockActivity;
import com.weldeza.habit.ui.home.DifferShareActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.ui.home.WalkChallengeActivity;
import com.weldeza.habit.ui.home.WaterClockActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.ui.task.TaskFragment;
import com.weldeza.habit.ui.walk.TargetCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** The home tab's clock-in row, reward screen, early rise/sleep, water and target check-ins, challenge and lucky draw. */
public class HomeTest extends AppTestBase {
    /** The ad places the app asked the stand-in for (getAdvertising's adPlaceId), in order. */
    private static final List<Integer> adPlaces = new CopyOnWriteArrayList<>();
    /**
     * Static because JUnit builds a new HomeTest for each test while ROUTES stays static; without
     * this flag every test would wrap the previous wrapper, and one request would be recorded once
     * per earlier test.
     */
    private static boolean spying;

    /**
     * Runs before each test: the recorded places are reset every time, but the route is wrapped
     * only on the first run.
     */
    @Before
    public void setUp() throws Exception {
        adPlaces.clear();
        if (!spying) {
            spyAdPlaces();
            spying = true;
        }
    }

    // ---- daily clock-in row

    @Test
    public void clockInRow() {
        // signIn(1) gives the Intent for the next screen, and the clock is moved before
        // MainActivity starts so that the row's first load already sees the later server time.
        Intent next = signIn(1);
        serverTimeIn(Duration.ofHours(15));     // every slot missed: no slot in its window
        MainActivity main = start(MainActivity.class, next);
        TextView day1 = home(main, R.id.gold_day_tv1), day2 = home(main, R.id.gold_day_tv2);
        // The second slot's label turning to the make-up text shows that the row has loaded under
        // the 15-hour time.
        waitFor(() -> "补签".contentEquals(day2.getText()));
        assertEquals("今日打卡已结束", this.<TextView>home(main, R.id.next_card_time).getText().toString());

        // serverTimeIn replaces the clock instead of adding to it, so the server is now 3 hours
        // ahead of real time, not 18.
        serverTimeIn(Duration.ofHours(3));      // slot 1 missed, slot 2 due
        // The first tap still acts on the row loaded at the 15-hour time, gives the not-yet toast
        // and prompts a fresh load, which the wait below confirms when day2's label empties.
        tap(home(main, R.id.star_card_iv));
        assertEquals("未到打卡时间", ShadowToast.getTextOfLatestToast());
        waitFor(() -> day2.getText().length() == 0);   // fetched again
        tap(home(main, R.id.star_card_iv));
        Intent award = next(DoubleAwardActivity.class);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "已领".contentEquals(day2.getText()));
        // Only slot 2 was clocked in, so slot 1 keeps its make-up label.
        assertEquals("补签", day1.getText().toString());
        DoubleAwardActivity screen = start(DoubleAwardActivity.class, award);
        assertEquals("20", text(screen, R.id.award_gold_numebr_tv));

        // Checking for absence first proves that the place-8 request asserted at the end comes
        // from the make-up tap and not from earlier steps.
        assertFalse(adPlaces.contains(8));
        tap(home(main, R.id.gold_1));           // make-up slot: the place-8 video, then the clock-in
        next(DoubleAwardActivity.class);
        waitFor(() -> "已领".contentEquals(day1.getText()));
        assertTrue(adPlaces.contains(8));
    }

    /**
     * Taps a slot while the getCardHome answer is held back, then checks that nothing starts until
     * the row has loaded.
     */
    @Test
    public void slotTappedBeforeTheRowLoadsDoesNothing() {
        Intent next = signIn(1);
        // The Runnable is run in the finally block so the held answer is always released, even
        // when the assertion fails; otherwise later waits on the row could never finish.
        Runnable answer = hold("getCardHome");
        MainActivity main = start(MainActivity.class, next);
        try {
            tap(home(main, R.id.gold_1));
            // A null next-started activity means the early tap opened no reward screen.
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            answer.run();
        }
        TextView time = home(main, R.id.next_card_time);
        waitFor(() -> time.length() > 0);       // the row has loaded: slot 1 is due
        tap(home(main, R.id.gold_1));
        next(DoubleAwardActivity.class);
    }

    // ---- reward screen

    @Test
    public void rewardDoubledAfterVideo() {
        MainActivity main = startMain(1);
        TextView lottery = main.findViewById(R.id.exchangeCoin);
        // The lottery count reading 30 marks the end of the home data load, which the tap below
        // needs.
        waitFor(() -> "30".contentEquals(lottery.getText()));
        tap(lottery);
        DoubleAwardActivity screen = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        assertEquals("恭喜您完成抽奖金币 获得", text(screen, R.id.award_gold_type));
        assertEquals("30", text(screen, R.id.award_gold_numebr_tv));
        // The coin amount and its money value come from the same 30 coins shown above.
        assertEquals("30≈0.00元", text(screen, R.id.coinToBalance));
        FrameLayout banner = screen.findViewById(R.id.express_container);
        // One child in the express container means the reward screen has attached its banner.
        waitFor(() -> banner.getChildCount() == 1);

        tap(screen.findViewById(R.id.draw_gold));   // the place-5 video, then getGoldDouble (getSigninDouble has nothing here)
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both place 4 and place 5 must have been requested by the time the success toast shows.
        assertTrue(adPlaces.contains(4) && adPlaces.contains(5));
        // The screen is only expected to be finishing after a second of idle time, so it closes
        // itself after a delay rather than at once.
        idle(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /**
     * Claims the task page's sign-in reward through the double button, then checks that the home
     * clock-in's reward screen only offers a confirm button that closes without a video.
     */
    @Test
    public void signInDoublesThroughSigninDoubleAndAdIdZeroOnlyConfirms() {
        MainActivity main = startMain(1);
        TaskFragment task = fragment(main, TaskFragment.class);
        waitFor(() -> task.taskBean != null);   // the task page's data, with its sign-in row
        tap(task.getView().findViewById(R.id.gold_1));
        DoubleAwardActivity signIn = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        // Finishing with the success toast shows the doubling went through getSigninDouble, since
        // the comment notes getGoldDouble has nothing to double.
        tap(signIn.findViewById(R.id.draw_gold));   // getSigninDouble (getGoldDouble has nothing to double here)
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(home(main, R.id.gold_1));
        DoubleAwardActivity clock = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        assertEquals("已领取成功", text(clock, R.id.draw_gold));
        // Cleared here so that the check below only covers what the confirm tap requests.
        adPlaces.clear();
        tap(clock.findViewById(R.id.draw_gold));
        assertTrue(clock.isFinishing());
        // settle lets pending work run so that a late place-5 request would be recorded before the
        // assertion.
        settle();
        assertFalse(adPlaces.contains(5));
    }

    /** A reward screen closed just before the next one opens may be destroyed after it: the new one keeps its reward. */
    @Test
    public void rewardScreenDestroyedLateLeavesTheNextOnesReward() {
        MainActivity main = startMain(1);
        TextView lottery = main.findViewById(R.id.exchangeCoin);
        waitFor(() -> "30".contentEquals(lottery.getText()));
        tap(lottery);
        // Built through a controller, unlike start, so the test can destroy this screen by hand
        // later.
        ActivityController<DoubleAwardActivity> first = Robolectric.buildActivity(DoubleAwardActivity.class,
                next(DoubleAwardActivity.class)).setup();
        tap(first.get().findViewById(R.id.abandon));
        TaskFragment task = fragment(main, TaskFragment.class);
        waitFor(() -> task.taskBean != null);
        tap(task.getView().findViewById(R.id.gold_1));
        DoubleAwardActivity signIn = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        // Destroyed only after the sign-in reward screen exists: this is the late order the test
        // is about, and the double tap below must still use the sign-in's reward.
        first.destroy();
        tap(signIn.findViewById(R.id.draw_gold));   // the video, then getSigninDouble with the sign-in's coins
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- home buttons and banner

    @Test
    public void homeButtonsAndBanner() {
        MainActivity main = startMain(1);
        // The two arrays are paired by index: each button must open the screen at the same
        // position.
        int[] buttons = {R.id.invite_friends, R.id.home_step_challenge_iv, R.id.zao_wan_iv, R.id.home_take_phone, R.id.home_water_iv};
        Class<?>[] screens = {InviteFriendsActivity.class, WalkChallengeActivity.class, DifferClockActivity.class,
                LuckyDrawActivity.class, WaterClockActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home(main, buttons[i]));
            next(screens[i]);
        }
        FrameLayout banner = home(main, R.id.express_container);
        waitFor(() -> banner.getChildCount() == 1);
        // Place 3 is the request behind the home banner just attached.
        assertTrue(adPlaces.contains(3));
    }

    @Test
    public void stepSwitchZeroHidesAdsAndRewardOnlyConfirms() {
        // startMain(0), unlike startMain(1) elsewhere, gives the case where invite and lucky-draw
        // buttons are hidden and the reward screen only confirms.
        MainActivity main = startMain(0);
        assertEquals(View.GONE, home(main, R.id.invite_friends).getVisibility());
        assertEquals(View.GONE, home(main, R.id.home_take_phone).getVisibility());
        TextView slot = home(main, R.id.gold_1);
        // The slot text reaching "1次" is the sign that the row has loaded and slot 1 can be
        // tapped.
        waitFor(() -> "1次".contentEquals(slot.getText()));
        tap(slot);
        DoubleAwardActivity screen = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        assertEquals("确认", text(screen, R.id.draw_gold));
        assertEquals(View.GONE, screen.findViewById(R.id.my_gold_layout).getVisibility());
        tap(screen.findViewById(R.id.draw_gold));
        assertTrue(screen.isFinishing());
        settle();
        // With no banner in the container and none of places 3, 4 or 5 requested, no ad was loaded
        // anywhere along this path.
        assertEquals(0, this.<FrameLayout>home(main, R.id.express_container).getChildCount());
        assertFalse(adPlaces.contains(3) || adPlaces.contains(4) || adPlaces.contains(5));
    }

    // ---- early rise and sleep

    @Test
    public void earlyRiseAndSleep() {
        // With the server clock fixed at 10:00, rise is past its window and sleep has not started.
        ActivityController<DifferClockActivity> c = openDiffer(10);   // rise missed (make-up), sleep not yet
        DifferClockActivity d = c.get();
        TextView button = d.findViewById(R.id.differ_clock);
        waitFor(() -> "立即补签".contentEquals(button.getText()));
        settle();   // the screen asks for its record twice on opening (initData and onResume)
        assertEquals("早起打卡", text(d, R.id.title_tv_title));

        tap(d.findViewById(R.id.title_layout_right));
        waitFor(() -> "早睡打卡".contentEquals(text(d, R.id.title_tv_title)));
        // The countdown starts at ten hours from the fixed 10:00; because the server clock is
        // fixed, the one-second drop after idle comes from the screen's own ticking.
        assertEquals("距离早睡打卡\n10:00:00", button.getText().toString());
        idle(Duration.ofSeconds(1));
        assertEquals("距离早睡打卡\n09:59:59", button.getText().toString());

        tap(d.findViewById(R.id.title_layout_right));
        waitFor(() -> "立即补签".contentEquals(button.getText()));
        // Two idle seconds with no change in the label prove the sleep countdown stopped when the
        // view switched back to rise.
        idle(Duration.ofSeconds(2));
        assertEquals("立即补签", button.getText().toString());   // the countdown was stopped

        // Tapping make-up both requests place 8 and opens the share screen, whose JSON carries the
        // fixed 10:00 as getUpTime.
        tap(button);
        Intent share = next(DifferShareActivity.class);
        assertTrue(adPlaces.contains(8));
        assertEquals("10:00", json(share).get("getUpTime").getAsString());

        // Pausing and resuming makes the screen ask for its record again, which now includes the
        // make-up clock-in.
        c.pause().resume();
        waitFor(() -> "打卡成功".contentEquals(button.getText()));
        assertEquals("10:00", text(d, R.id.differ_hour));
        assertEquals(View.VISIBLE, d.findViewById(R.id.differ_data_layout).getVisibility());
        // The long click returns true and opens a share screen whose JSON type is 1.
        assertTrue(d.findViewById(R.id.differ_iv).performLongClick());
        assertEquals(1, json(next(DifferShareActivity.class)).get("type").getAsInt());
    }

    // ---- background

    @Test
    public void changeBackground() {
        // At a fixed 06:00 the rise check-in is due, so the button offers a normal clock-in.
        ActivityController<DifferClockActivity> c = openDiffer(6);    // rise due
        DifferClockActivity d = c.get();
        TextView button = d.findViewById(R.id.differ_clock);
        waitFor(() -> "立即打卡".contentEquals(button.getText()));
        tap(button);
        next(DifferShareActivity.class);
        // An on-time clock-in requests no place-8 video, unlike the make-up path above.
        assertFalse(adPlaces.contains(8));
        c.pause().resume();
        waitFor(() -> "打卡成功".contentEquals(button.getText()));

        tap(d.findViewById(R.id.differ_replace));
        DifferChangeBgActivity bg = start(DifferChangeBgActivity.class, next(DifferChangeBgActivity.class));
        RecyclerView list = bg.findViewById(R.id.differ_bg_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Without measure and layout the RecyclerView creates no child views, so getChildAt would
        // return null.
        layout(list);
        // Child 1 is the second background in the list of three.
        tap(list.getChildAt(1).findViewById(R.id.item_differ_bg_iv));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bg.isFinishing());

        c.pause().resume();
        // Polled because the record reloads after resume: each attempt long-clicks and takes the
        // started share, until its image path ends with the second rise background.
        waitFor(() -> {
            d.findViewById(R.id.differ_iv).performLongClick();
            Intent share = shadowOf(d).getNextStartedActivity();
            return share != null && json(share).get("img").getAsString().endsWith("/differ_rise_2.png");
        });
    }

    // ---- share card

    @Test
    public void shareCard() throws Exception {
        ActivityController<DifferClockActivity> c = openDiffer(6);
        DifferClockActivity d = c.get();
        TextView button = d.findViewById(R.id.differ_clock);
        waitFor(() -> "立即打卡".contentEquals(button.getText()));
        tap(button);
        DifferShareActivity share = start(DifferShareActivity.class, next(DifferShareActivity.class));
        assertEquals("今日早起", text(share, R.id.differ_title));
        assertEquals("06:00", text(share, R.id.differ_hour));
        assertNotNull(((ImageView) share.findViewById(R.id.share_code)).getDrawable());
        waitFor(() -> ((ImageView) share.findViewById(R.id.differ_iv)).getDrawable() != null
                && ((ImageView) share.findViewById(R.id.share_bg)).getDrawable() != null);

        // Deleted first, because File.length returns 0 for a missing file, so a positive length
        // proves this tap wrote the card.
        File card = new File(Constant.SHARE_PATH + "differ.png");
        card.delete();
        // installWeChat is called before the WeChat share so that the tap can start an activity in
        // the com.tencent.mm package.
        installWeChat();
        tap(share.findViewById(R.id.differ_wx));
        assertTrue(card.length() > 0);
        Intent wx = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The WeChat intent must point at the same file the tap just wrote.
        assertEquals(card.getPath(), wx.getStringExtra("_wximageobject_imagePath"));

        // Deleted again so the QQ share must write the card anew.
        card.delete();
        tap(share.findViewById(R.id.differ_qq));
        assertTrue(card.length() > 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- water

    @Test
    public void waterCheckIn() {
        MainActivity main = startMain(1);
        tap(home(main, R.id.home_water_iv));
        WaterClockActivity water = start(WaterClockActivity.class, next(WaterClockActivity.class));
        RecyclerView cups = water.findViewById(R.id.water_clock_recycler);
        // Eight cups make up the day's schedule.
        waitFor(() -> cups.getAdapter().getItemCount() == 8);

        TextView button = water.findViewById(R.id.water_clock_btn);
        tap(button);                              // cup 1 is due
        DoubleAwardActivity award = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        assertEquals("恭喜您完成喝水打卡 获得", text(award, R.id.award_gold_type));
        // Once cup 1 is done the button counts down; a text starting with 00:59 means the next cup
        // is less than an hour away.
        waitFor(() -> button.getText().toString().startsWith("距离打卡(00:59:"));   // the next cup in an hour
        tap(button);
        waitFor(() -> "还未到喝水打卡时间".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the server an hour and a minute ahead and idling an hour lets both the server and
        // the screen's countdown reach cup 2.
        serverTimeIn(Duration.ofMinutes(61));
        idle(Duration.ofHours(1));
        waitFor(() -> "喝水打卡".contentEquals(button.getText()));   // cup 2 due: the countdown is over

        tap(water.findViewById(R.id.android_water_clock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.dialog_recycle);
        assertEquals(8, rows.getAdapter().getItemCount());
        layout(rows);
        // The first three rows must read done, due and not started, matching cup 1 clocked in, cup
        // 2 due and cup 3 still ahead.
        String[] shown = {"已打卡", "可打卡", "未开始"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) rows.getChildAt(i).findViewById(R.id.item_schedule_status)).getText().toString());
        }
    }

    @Test
    public void onlyMissedCupsPlayTheVideo() {
        Intent next = signIn(1);
        // 330 minutes is five and a half hours ahead of real time.
        serverTimeIn(Duration.ofMinutes(330));    // cups 1 to 5 missed, cup 6 due, 7 and 8 later
        WaterClockActivity water = start(WaterClockActivity.class, next);
        RecyclerView cups = water.findViewById(R.id.water_clock_recycler);
        waitFor(() -> cups.getAdapter().getItemCount() == 8);
        layout(cups);
        // Child 1 is cup 2, one of the missed cups, so the tap plays the place-8 video before the
        // clock-in.
        tap(cups.getChildAt(1).findViewById(R.id.item_water_layout));
        next(DoubleAwardActivity.class);
        // Exactly one request, for place 8: List equality compares the recorded list element by
        // element.
        assertEquals(List.of(8), adPlaces);
        // The list is laid out again on each poll so that cup 2's child is rebound with the data
        // that followed its clock-in.
        waitFor(() -> {
            layout(cups);
            View cup2 = cups.getChildAt(1).findViewById(R.id.gold_1);
            return shadowOf(cup2.getBackground()).getCreatedFromResId() == R.mipmap.item_water_clock_ok;
        });
        // Children 1, 5, 6 and 7 are cup 2, now done, cup 6, due, and cups 7 and 8, still ahead;
        // none of these taps may request a video or start a screen.
        for (int i : new int[]{1, 5, 6, 7}) {
            tap(cups.getChildAt(i).findViewById(R.id.item_water_layout));   // done, due or later: no video
        }
        settle();
        assertEquals(List.of(8), adPlaces);
        assertNull(shadowOf(water).getNextStartedActivity());
    }

    /**
     * Checks that the cup countdown stops once the water screen is destroyed.
     */
    @Test
    public void waterCountdownEndsWithTheScreen() {
        signIn(1);
        // Clocks in target 1 through the api call before the screen opens, so the screen starts
        // with a countdown.
        api("getTargetClock", "targetId", 1);     // cup 1 done: the next in an hour
        ActivityController<WaterClockActivity> c = Robolectric.buildActivity(WaterClockActivity.class).setup();
        TextView button = c.get().findViewById(R.id.water_clock_btn);
        waitFor(() -> button.getText().toString().startsWith("距离打卡(00:59:"));
        settle();   // the detail asked for at start and on resume
        // After destroy, three idle seconds must leave the last shown text unchanged, proving the
        // countdown stopped with the screen.
        c.pause().stop().destroy();
        String shown = button.getText().toString();
        idle(Duration.ofSeconds(3));
        assertEquals(shown, button.getText().toString());
    }

    // ---- target check-in

    @Test
    public void targetCheckIn() {
        // The goals screen opens on the Intent from signIn(0) and links to each target's check-in
        // screen.
        MyGoalsActivity goals = start(MyGoalsActivity.class, signIn(0));
        tap(goals.findViewById(R.id.imageview2));
        TargetCardActivity card = start(TargetCardActivity.class, next(TargetCardActivity.class));
        assertEquals("晨跑打卡", text(card, R.id.title_tv_title));
        TextView button = card.findViewById(R.id.target_card_btn);
        waitFor(() -> "立即打卡".contentEquals(button.getText()));
        tap(button);
        DoubleAwardActivity award = start(DoubleAwardActivity.class, next(DoubleAwardActivity.class));
        assertEquals("恭喜您完成晨跑打卡", text(award, R.id.award_gold_type));
        waitFor(() -> "打卡成功".contentEquals(button.getText()));
        // A second tap after success must only give the already-checked-in toast.
        tap(button);
        waitFor(() -> "今日已打卡".equals(ShadowToast.getTextOfLatestToast()));

        // This target is the other screen; its button must still offer a clock-in, so check-ins
        // are kept per target.
        tap(goals.findViewById(R.id.imageview1));   // target 3 is not checked in yet
        TargetCardActivity other = start(TargetCardActivity.class, next(TargetCardActivity.class));
        assertEquals("早睡打卡", text(other, R.id.title_tv_title));
        waitFor(() -> "立即打卡".equals(text(other, R.id.target_card_btn)));
    }

    // ---- step challenge

    @Test
    public void walkChallenge() {
        MainActivity main = startMain(1);
        tap(home(main, R.id.home_step_challenge_iv));
        WalkChallengeActivity challenge = start(WalkChallengeActivity.class, next(WalkChallengeActivity.class));
        TextView join = challenge.findViewById(R.id.challenge_join);
        waitFor(() -> "立即参加".contentEquals(join.getText()) && text(challenge, R.id.challenge_steps).length() > 0);
        assertEquals("目标步数：10000步", text(challenge, R.id.challenge_steps));
        assertEquals("挑战奖励：500金币", text(challenge, R.id.challenge_coin));
        // The remaining time is only checked as hh:mm:ss, because its value depends on the real
        // clock.
        assertTrue(text(challenge, R.id.challenge_time).matches("剩余时间：\\d\\d:\\d\\d:\\d\\d"));
        tap(join);
        waitFor(() -> "已参加".contentEquals(join.getText()));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        tap(join);
        waitFor(() -> "已参加挑战".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- lucky draw

    @Test
    public void luckyDraw() throws Exception {
        MainActivity main = startMain(1);
        tap(home(main, R.id.home_take_phone));
        ActivityController<LuckyDrawActivity> c = Robolectric.buildActivity(LuckyDrawActivity.class,
                next(LuckyDrawActivity.class)).setup();
        LuckyDrawActivity draw = c.get();
        TextView times = draw.findViewById(R.id.lucky_draw_times);
        waitFor(() -> "剩余抽奖次数：3".contentEquals(times.getText()));
        // Three draws count the remaining times down from 2 to 0; only the first draw's reward
        // screen is started to check its 88 coins.
        for (int left = 2; left >= 0; left--) {
            tap(draw.findViewById(R.id.lucky_draw_start));
            Intent award = next(DoubleAwardActivity.class);
            if (left == 2) {
                assertEquals("88", text(start(DoubleAwardActivity.class, award), R.id.award_gold_numebr_tv));
            }
            String shown = "剩余抽奖次数：" + left;
            waitFor(() -> shown.contentEquals(times.getText()));
        }
        // A fourth draw must be refused with the out-of-draws toast.
        tap(draw.findViewById(R.id.lucky_draw_start));
        waitFor(() -> "抽奖次数已用完，分享可获得次数".equals(ShadowToast.getTextOfLatestToast()));

        installWeChat();
        tap(draw.findViewById(R.id.lucky_draw_share));
        // The share tap sets the application's share flag to 1 before WeChat is started.
        assertEquals(1, MyApplication.getInstance().getmIsMainPageShareQun());
        assertEquals("com.tencent.mm", shadowOf(draw).getNextStartedActivity().getComponent().getPackageName());
        // Delivering a WeChat response stands for the share having completed.
        deliver(new SendMessageToWX.Resp());
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resuming makes the screen reload its count, which the share has raised to one.
        c.pause().resume();
        waitFor(() -> "剩余抽奖次数：1".contentEquals(times.getText()));
    }

    // ---- helpers

    private static View page(MainActivity main, int index) {
        // Relies on getItem returning the fragment already shown, so that getView is not null.
        ViewPager pager = main.findViewById(R.id.viewPagerSlide);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Looks up a view on the first page of MainActivity's pager, the home tab.
     */
    private <T extends View> T home(MainActivity main, int id) {
        return page(main, 0).findViewById(id);
    }

    private static JsonObject json(Intent share) {
        // Share screens get their data as JSON in the share string extra.
        return JsonParser.parseString(share.getStringExtra("share")).getAsJsonObject();
    }

    /**
     * Gives the view an exact 1080 by 1920 size so that lists lay out their children and
     * getChildAt works.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void serverTimeIn(Duration ahead) {
        // The clock runs on from real time plus the offset, and each call replaces the one before.
        ApiServer.clock = Clock.offset(Clock.systemDefaultZone(), ahead);
    }

    /** Opens the early rise/sleep screen from the home tab with the server's time fixed at hour:00 today. */
    private ActivityController<DifferClockActivity> openDiffer(int hour) {
        ZoneId zone = ZoneId.systemDefault();
        // A fixed clock keeps the server at hour:00 today for the whole test, so server time never
        // advances.
        ApiServer.clock = Clock.fixed(LocalDate.now().atTime(hour, 0).atZone(zone).toInstant(), zone);
        MainActivity main = startMain(1);
        tap(home(main, R.id.zao_wan_iv));
        return Robolectric.buildActivity(DifferClockActivity.class, next(DifferClockActivity.class)).setup();
    }

    /** Wraps the stand-in's getAdvertising route to record the ad place asked for. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void spyAdPlaces() throws Exception {
        // ROUTES is a private static field, hence setAccessible and get(null).
        Field routesField = ApiServer.class.getDeclaredField("ROUTES");
        routesField.setAccessible(true);
        Map<String, Function> routes = (Map<String, Function>) routesField.get(null);
        // The original route is kept so the wrapper can answer with it and responses stay
        // unchanged.
        Function real = routes.get("getAdvertising");
        routes.put("getAdvertising", p -> {
            try {
                // Each request parameter carries its JSON body in a field named o, read here to
                // get adPlaceId.
                Field o = p.getClass().getDeclaredField("o");
                o.setAccessible(true);
                adPlaces.add(((JsonObject) o.get(p)).get("adPlaceId").getAsInt());
            } catch (ReflectiveOperationException e) {
                // A reflection failure is rethrown unchecked, so the request fails instead of
                // going unrecorded.
                throw new IllegalStateException(e);
            }
            // The place is recorded before the real route runs, so it is listed even if that route
            // throws.
            return real.apply(p);
        });
    }
}

