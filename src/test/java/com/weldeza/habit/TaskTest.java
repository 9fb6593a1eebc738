/*
 * Drives the Task tab of MainActivity and the screens it opens with Robolectric, against server
 * data that api(...) seeds and reads. openTask and the before-load test keep MainActivity's
 * controller in mainController. resume() pauses and resumes that controller and waits until
 * TaskFragment.taskBean is replaced by the page's next answer; this is how a test sees changes
 * made on the server through api. Lists are read through count() and row(), which idle the looper
 * until the RecyclerView has items or the row has been laid out. hold(...) keeps a named answer
 * back until its Runnable runs, and that Runnable is run in finally.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.weldeza.habit.adapter.RedDetailAdapter;
import com.weldeza.habit.adapter.SportsAdapter;
import com.weldeza.habit.adapter.WalkAdapter;
import com.weldeza.habit.adapter.WelfareRedPackageAdapter;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.RedDrawBean;
import com.weldeza.habit.bean.ServiceBean;
import com.weldeza.habit.bean.SportsBean;
import com.weldeza.habit.bean.WalkBean;
import com.weldeza.habit.event.LoadEvent;
import com.weldeza.habit.fragment.AnswerFragment;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.ui.me.WeChatAccountActivity;
import com.weldeza.habit.ui.me.WithDrawActivity;
import com.weldeza.habit.ui.task.BindPhoneActivity;
import com.weldeza.habit.ui.task.CarveGoldActivity;
import com.weldeza.habit.ui.task.Description2Activity;
import com.weldeza.habit.ui.task.DialogInterestingAnswerActivity;
import com.weldeza.habit.ui.task.FarmActivity;
import com.weldeza.habit.ui.task.InterestingAnswerActivity;
import com.weldeza.habit.ui.task.RedDetailActivity;
import com.weldeza.habit.ui.task.SportsActivity;
import com.weldeza.habit.ui.task.TargetStepsNumberActivity;
import com.weldeza.habit.ui.task.TaskFragment;
import com.weldeza.habit.ui.task.UpdaloadActivity;
import com.weldeza.habit.ui.task.WelfareRedPackageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

/** The Task tab (page 2 with stepSwitch 1) and the screens it opens. */
public class TaskTest extends AppTestBase {
    /**
     * Set by openTask and by signInAndExtraAwardBeforeThePageLoads. resume() needs it, so it is
     * called only after one of these has run.
     */
    private ActivityController<MainActivity> mainController;

    @Test
    public void taskPageShowsItsDataAndRefreshesOnResume() {
        TaskFragment f = openTask();
        View v = f.getView();
        // A new user's page: no tasks done, 0 coins shown as ≈0.00元, and days 2 and 7 of the
        // sign-in row showing 20 and 100 coins.
        assertEquals("任务进度0/4", text(v, R.id.task_progress));
        assertEquals("0", text(v, R.id.task_my_3000_tv));
        assertEquals("≈0.00元", text(v, R.id.task_my_3));
        assertEquals("0", text(v, R.id.sing_day_number));
        assertEquals("20", text(v, R.id.sing_tomorrow_number));
        assertEquals("", text(v, R.id.gold_1));
        assertEquals("20", text(v, R.id.gold_day2));
        assertEquals("100", text(v, R.id.gold_day7));
        // Three new-user tasks, four daily tasks and four further tasks.
        assertEquals(3, count(v, R.id.welfare_recycler));
        assertEquals(4, count(v, R.id.daily_recycler));
        assertEquals(4, count(v, R.id.recyclerView));
        assertEquals("看视频领金币", text(row(v, R.id.daily_recycler, 0), R.id.item_title));
        assertEquals("已完成0/3", text(row(v, R.id.daily_recycler, 0), R.id.item_tip));

        // Task 101, the video task in daily row 0, is counted on the server; the page shows it
        // only after resume() has fetched the page again.
        api("getUpdateTask", "taskId", 101);
        resume(f);
        assertEquals("已完成1/3", text(row(v, R.id.daily_recycler, 0), R.id.item_tip));
    }

    @Test
    public void signInTodayOpensDoubleAwardOtherDayToasts() {
        TaskFragment f = openTask();
        View v = f.getView();
        // A day not yet due is refused on the device with a toast, and no screen opens.
        tap(v.findViewById(R.id.gold_day3));
        assertEquals("未到签到时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Today's cell opens the award screen and switches its own background to the signed mipmap
        // straight away.
        tap(v.findViewById(R.id.gold_1));
        Intent award = next(DoubleAwardActivity.class);
        assertEquals(R.mipmap.task_sing_ok, shadowOf(v.findViewById(R.id.gold_1).getBackground()).getCreatedFromResId());

        DoubleAwardActivity d = start(DoubleAwardActivity.class, award);
        assertEquals("恭喜您完成签到 获得", text(d, R.id.award_gold_type));
        // The award screen shows 10. After the claim, once the page is fetched again, the balance
        // reads 20 and the sign-in day count reads 1.
        assertEquals("10", text(d, R.id.award_gold_numebr_tv));
        click(d.findViewById(R.id.draw_gold));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        resume(f);
        assertEquals("20", text(v, R.id.task_my_3000_tv));
        assertEquals("1", text(v, R.id.sing_day_number));
    }

    // The sign-in cell and the extra award tapped before the page's data has come do nothing
    @Test
    public void signInAndExtraAwardBeforeThePageLoads() {
        // The page's answer is held back, so both taps happen while taskBean is still null.
        Runnable answer = hold("getTaskIndex");
        mainController = Robolectric.buildActivity(MainActivity.class, signIn(1)).setup();
        TaskFragment f = fragment(mainController.get(), TaskFragment.class);
        try {
            tap(f.getView().findViewById(R.id.gold_1));
            tap(f.getView().findViewById(R.id.answer_one_layout));
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            answer.run();
        }
        // Once the answer is in, the same tap opens the award screen.
        waitFor(() -> f.taskBean != null);
        tap(f.getView().findViewById(R.id.gold_1));
        next(DoubleAwardActivity.class);
    }

    @Test
    public void newUserTasksOpenTheirScreensThenClaim() {
        TaskFragment f = openTask();
        View v = f.getView();
        // In row order: bind phone, withdraw, WeChat account. Each unfinished row opens its own
        // screen.
        Class<?>[] screens = {BindPhoneActivity.class, WithDrawActivity.class, WeChatAccountActivity.class};
        for (int i = 0; i < 3; i++) {
            assertEquals("去完成", text(row(v, R.id.welfare_recycler, i), R.id.item_gold));
            click(row(v, R.id.welfare_recycler, i).findViewById(R.id.item_gold));
            next(screens[i]);
        }
        // The phone and WeChat tasks are completed on the server directly rather than through
        // their screens.
        String phone = bindPhone();
        // The openid comes from the token endpoint for a code built from the new phone number, so
        // each run binds a new openid.
        String openid = new Gson().fromJson(http("sns/oauth2/access_token?appid=a&secret=s&code=c" + phone
                + "&grant_type=authorization_code", null), JsonObject.class).get("openid").getAsString();
        api("getBingWx", "openid", openid, "nickName", "微信", "avatar", "");
        resume(f);
        // After the reload, row 0 offers its claim.
        assertEquals("绑定手机号+100", text(row(v, R.id.welfare_recycler, 0), R.id.app_name));
        assertEquals("立即领取", text(row(v, R.id.welfare_recycler, 0), R.id.item_gold));

        // The claim is answered with a new page and so a new ServiceBean; the test waits for the
        // reference to change.
        ServiceBean before = f.taskBean;
        click(row(v, R.id.welfare_recycler, 0).findViewById(R.id.item_gold));
        waitFor(() -> f.taskBean != before);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Row 0's claim pays directly: a toast, no award screen, and 100 coins.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("已领取", text(row(v, R.id.welfare_recycler, 0), R.id.item_gold));
        assertEquals("100", text(v, R.id.task_my_3000_tv));

        // Row 2's claim goes through the award screen instead; the balance reaches 200 once the
        // page is fetched again.
        click(row(v, R.id.welfare_recycler, 2).findViewById(R.id.item_gold));
        next(DoubleAwardActivity.class);
        waitFor(() -> "200".equals(text(v, R.id.task_my_3000_tv)));
    }

    @Test
    public void dailyTasksVideoShareClaimAndDone() {
        TaskFragment f = openTask();
        View v = f.getView();
        // Each click plays the video once and the tip counts up: 1/3, 2/3, 3/3.
        for (int i = 1; i <= 3; i++) {
            String tip = "已完成" + i + "/3";
            click(row(v, R.id.daily_recycler, 0).findViewById(R.id.item_gold));
            waitFor(() -> tip.equals(text(row(v, R.id.daily_recycler, 0), R.id.item_tip)));
        }
        TextView button = row(v, R.id.daily_recycler, 0).findViewById(R.id.item_gold);
        // At 3/3 the button becomes a claim, which opens the award screen.
        assertEquals("领取", button.getText().toString());
        click(button);
        next(DoubleAwardActivity.class);
        // One of the four daily tasks is now done.
        waitFor(() -> "任务进度1/4".equals(text(v, R.id.task_progress)));
        TextView done = row(v, R.id.daily_recycler, 0).findViewById(R.id.item_gold);
        assertEquals("已完成", done.getText().toString());
        // A finished task's button can't be clicked and has the shape_home_no_bule background.
        assertFalse(done.isClickable());
        assertEquals(R.drawable.shape_home_no_bule, shadowOf(done.getBackground()).getCreatedFromResId());
        // The claim paid 100 coins.
        assertEquals("100", text(v, R.id.task_my_3000_tv));

        // The share row sets marker 102, which MeTest's shareAnswersFollowTheMarker shows counts
        // the share task.
        click(row(v, R.id.daily_recycler, 1).findViewById(R.id.item_gold));
        assertEquals(102, MyApplication.getInstance().getmIsMainPageShareQun());
    }

    @Test
    public void moreTaskOpensUploadWithItsId() {
        View v = openTask().getView();
        assertEquals("下载体验App", text(row(v, R.id.recyclerView, 0), R.id.item_title));
        click(row(v, R.id.recyclerView, 1));
        Intent upload = next(UpdaloadActivity.class);
        // Row 1 passes its task id, 302, to the upload screen as taskMoreId. The default of -1
        // makes a missing extra fail.
        assertEquals(302, upload.getIntExtra("taskMoreId", -1));
    }

    @Test
    public void uploadChecksThenSendsPicturesAndCloses() throws Exception {
        TaskFragment f = openTask();
        click(row(f.getView(), R.id.recyclerView, 0));
        // The upload screen is started with the Intent that the click on row 0 sent.
        UpdaloadActivity a = start(UpdaloadActivity.class, started());
        View root = a.getWindow().getDecorView();
        // The checks run in order: the third-party app id first, then the pictures.
        click(a.findViewById(R.id.upload));
        assertEquals("请填写第三方应用ID", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.dialog_user_id)).setText("app-42");
        click(a.findViewById(R.id.upload));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // One row before any picture has been chosen.
        assertEquals(1, count(root, R.id.recycler));
        // That row opens the picture selector.
        click(row(root, R.id.recycler, 0));
        next(PictureSelectorWeChatStyleActivity.class);
        // The selector's static listener receives one picked file, as when the user confirms a
        // choice, and the list grows to two rows.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(picture())));
        assertEquals(2, count(root, R.id.recycler));
        // A second result, two files sent through onActivityResult with CHOOSE_REQUEST, still
        // gives two rows, and row 1 now has a delete button.
        shadowOf(a).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picture(), picture()))));
        assertEquals(2, count(root, R.id.recycler));
        assertEquals(View.VISIBLE, row(root, R.id.recycler, 1).findViewById(R.id.iv_del).getVisibility());
        // After row 1 is deleted there are still two rows, but row 1 has no delete button.
        click(row(root, R.id.recycler, 1).findViewById(R.id.iv_del));
        assertEquals(2, count(root, R.id.recycler));
        assertEquals(View.GONE, row(root, R.id.recycler, 1).findViewById(R.id.iv_del).getVisibility());

        // Registered before the upload so that the LoadEvent it posts is caught; exactly one must
        // arrive.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(a.findViewById(R.id.upload));
            waitFor(a::isFinishing);
            assertEquals("已上传完成", ShadowToast.getTextOfLatestToast());
            assertEquals(1, events.got.size());
        } finally {
            // Unregistered in finally so the subscriber does not stay on the default EventBus.
            EventBus.getDefault().unregister(events);
        }
        resume(f);
        // After the upload, the list of further tasks shows three rows instead of four.
        assertEquals(3, count(f.getView(), R.id.recyclerView));
    }

    // CarveGoldActivity's video claim is tested in AdsTest.rewardedVideoPaysTheCarve.

    @Test
    public void quizRoundOpensPagesAndResultDialogClaims() {
        signIn(1);
        InterestingAnswerActivity a = start(InterestingAnswerActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // Energy starts at 100 and the balance at 0.
        waitFor(() -> "100".equals(text(root, R.id.energy_value)));
        assertEquals("0", text(root, R.id.balance));
        // Before three rounds have been played, the red package is refused.
        tap(a.findViewById(R.id.answer_red_package));
        assertEquals("次数还未达到", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.start_challenge));
        DialogInterestingAnswerActivity d = start(DialogInterestingAnswerActivity.class, next(DialogInterestingAnswerActivity.class));
        ViewPager pager = d.findViewById(R.id.answer_viewpager);
        // A round has three questions, and the pager moves on after each answer.
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, pager.getCurrentItem());
            View page = page(d, "第" + (i + 1) + "/3题");
            // Tapping option 1 answers the page.
            click(((ViewGroup) page.findViewById(R.id.answer_options)).getChildAt(1));
        }
        // After the third answer the question screen closes and a result dialog opens.
        waitFor(d::isFinishing);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's label without its first character is the number of coins won; the claim
        // makes the balance show exactly that.
        String coin = text(result, R.id.gold_answer).substring(1);
        click(result.findViewById(R.id.draw_gold));
        waitFor(() -> coin.equals(text(root, R.id.balance)));
        // A round costs 20 energy: 100 down to 80.
        assertEquals("80", text(root, R.id.energy_value));
    }

    // A second round in the same screen asks that round's three questions only
    @Test
    public void quizSecondRoundHasOnlyItsQuestions() {
        signIn(1);
        InterestingAnswerActivity a = start(InterestingAnswerActivity.class, new Intent());
        waitFor(() -> "100".equals(text(a, R.id.energy_value)));
        // Two rounds are started one after the other without answering; the second round's pager
        // again holds exactly three pages.
        for (int round = 0; round < 2; round++) {
            tap(a.findViewById(R.id.start_challenge));
            DialogInterestingAnswerActivity d = start(DialogInterestingAnswerActivity.class, next(DialogInterestingAnswerActivity.class));
            assertEquals(3, ((ViewPager) d.findViewById(R.id.answer_viewpager)).getAdapter().getCount());
        }
    }

    // The red package after three rounds, and the energy refill paid with coins
    @Test
    public void quizRedPackageAndEnergyRefill() {
        signIn(1);
        // Three rounds are played on the server. Each getAnswerData takes 20 energy, so 100
        // becomes 40.
        for (int i = 0; i < 3; i++) {
            api("getAnswerData");
            api("getAnswerResult", "answers", "");
        }
        InterestingAnswerActivity a = start(InterestingAnswerActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        waitFor(() -> "40".equals(text(root, R.id.energy_value)));
        // After three rounds the red package pays 100 coins.
        tap(a.findViewById(R.id.answer_red_package));
        waitFor(() -> "100".equals(text(root, R.id.balance)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.answer_energy_layout));
        Dialog energy = ShadowDialog.getLatestDialog();
        // The refill dialog shows 40. Confirming spends the 100 coins just won and brings energy
        // back to 100.
        assertEquals("40", text(energy.getWindow().getDecorView(), R.id.dialog_number));
        click(energy.findViewById(R.id.dialog_yellow_layout));
        waitFor(() -> "100".equals(text(root, R.id.energy_value)));
        assertEquals("0", text(root, R.id.balance));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    // The red package tapped before the screen's data has come, and its shaking once the screen is closed
    @Test
    public void quizRedPackageBeforeLoadAndAfterClose() {
        signIn(1);
        for (int i = 0; i < 3; i++) {
            api("getAnswerData");
            api("getAnswerResult", "answers", "");
        }
        // getAnswer is held back, so the red package is tapped before the screen has its data; the
        // tap only has to fail nothing.
        Runnable answer = hold("getAnswer");
        ActivityController<InterestingAnswerActivity> c = Robolectric.buildActivity(InterestingAnswerActivity.class).setup();
        try {
            tap(c.get().findViewById(R.id.answer_red_package));
        } finally {
            answer.run();
        }
        waitFor(() -> "40".equals(text(c.get(), R.id.energy_value)));
        // pollingUtil, mHandler and runnable are read by name through reflection, so renaming them
        // breaks this test at run time, not at compile time.
        Handler polling = ReflectionHelpers.getField(ReflectionHelpers.getField(c.get(), "pollingUtil"), "mHandler");
        Runnable shake = ReflectionHelpers.getField(c.get(), "runnable");
        // While the screen is open, the shake is queued on the polling handler; after destroy,
        // none of it is left queued.
        assertTrue(polling.hasMessages(0, shake));
        c.pause().stop().destroy();
        assertFalse(polling.hasMessages(0, shake));
    }

    // With no energy the round and a refill with too few coins are refused with the server's message
    @Test
    public void quizRefusalsShowServerMessage() {
        signIn(1);
        // Five rounds at 20 energy each use up all 100.
        for (int i = 0; i < 5; i++) {
            api("getAnswerData");
        }
        InterestingAnswerActivity a = start(InterestingAnswerActivity.class, new Intent());
        waitFor(() -> "0".equals(text(a, R.id.energy_value)));
        tap(a.findViewById(R.id.start_challenge));
        // The loading dialog shown for the request is dismissed once the refusal arrives, and no
        // question screen opens.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> "能量不足，请先补充能量".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        tap(a.findViewById(R.id.answer_energy_layout));
        // With 0 coins, the refill is refused with the server's message.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yellow_layout));
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindPhoneCodeLockoutAndServerMessages() {
        signIn(1);
        BindPhoneActivity a = start(BindPhoneActivity.class, new Intent());
        EditText mobile = a.findViewById(R.id.mobile_et);
        TextView send = a.findViewById(R.id.send_verify_tv);
        // A malformed number is refused on the device before any request is sent.
        mobile.setText("12345");
        click(send);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // A random number, so the server is unlikely to have seen it before.
        String phone = newPhone();
        mobile.setText(phone);
        click(send);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the button locks and counts down. It is still locked at 30 s and free
        // again with its label restored by 61 s.
        assertFalse(send.isClickable());
        idle(Duration.ofSeconds(30));
        assertTrue(send.getText().toString().startsWith("剩余"));
        assertFalse(send.isClickable());
        idle(Duration.ofSeconds(31));
        assertTrue(send.isClickable());
        assertEquals("获取验证码", send.getText().toString());

        // The code the server issued. The wrong code typed first is chosen so it can never equal
        // it.
        String code = ApiServer.smsCode(phone);
        ((EditText) a.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.bing_phone));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open; the right one closes it.
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.code_et)).setText(code);
        click(a.findViewById(R.id.bing_phone));
        waitFor(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepTargetWheelSaveAndAward() {
        signIn(1);
        TargetStepsNumberActivity a = start(TargetStepsNumberActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // A new target screen shows 6000; the save button is visible and the claim button is not
        // clickable.
        waitFor(() -> "6000".equals(text(root, R.id.steps)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_tv_right).getVisibility());
        assertFalse(a.findViewById(R.id.bing_phone).isClickable());

        // setValueInternal is NumberPicker's private setter; passing true makes it notify the
        // listener as a user's turn does. Index 4 shows 5000.
        ReflectionHelpers.callInstanceMethod(a.findViewById(R.id.wheelview), "setValueInternal",
                ClassParameter.from(int.class, 4), ClassParameter.from(boolean.class, true));
        assertEquals("5000", text(root, R.id.steps));
        click(a.findViewById(R.id.title_tv_right));
        waitFor(() -> "设置步数成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the target is saved, the save button hides.
        assertEquals(View.GONE, a.findViewById(R.id.title_tv_right).getVisibility());

        // Walking 5000 steps meets the new target, so a new screen offers the claim and no save
        // button.
        api("getWalk", "steps", 5000);
        TargetStepsNumberActivity b = start(TargetStepsNumberActivity.class, new Intent());
        waitFor(() -> "5000".equals(text(b, R.id.steps)));
        assertEquals("领取奖励", text(b, R.id.bing_phone));
        assertEquals(View.GONE, b.findViewById(R.id.title_tv_right).getVisibility());
        click(b.findViewById(R.id.bing_phone));
        waitFor(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Saved without turning the wheel, the target is the one the wheel and label show
    @Test
    public void stepTargetSavedUnturnedKeepsTheShownTarget() {
        signIn(1);
        TargetStepsNumberActivity a = start(TargetStepsNumberActivity.class, new Intent());
        waitFor(() -> "6000".equals(text(a, R.id.steps)));
        NumberPicker wheel = a.findViewById(R.id.wheelview);
        // The wheel's current value must be the 6000 label, so saving without turning stores 6000
        // on the server.
        assertEquals("6000", wheel.getDisplayedValues()[wheel.getValue()]);
        click(a.findViewById(R.id.title_tv_right));
        waitFor(() -> "设置步数成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6000, api("getStepsNumber").get("steps").getAsInt());
    }

    @Test
    public void redPackageDrawsJoinRaiseRulesAndDetail() {
        signIn(1);
        WelfareRedPackageActivity a = start(WelfareRedPackageActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // Four draws; row 0 can be joined.
        assertEquals(4, count(root, R.id.welfare_recycler));
        assertEquals("立即\n报名", text(row(root, R.id.welfare_recycler, 0), R.id.item_iv2));
        // Joining turns the button into the raise-odds button, and a second tap on it gets its own
        // toast.
        click(row(root, R.id.welfare_recycler, 0).findViewById(R.id.item_iv2));
        waitFor(() -> "提高\n中奖率".equals(text(row(root, R.id.welfare_recycler, 0), R.id.item_iv2)));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        click(row(root, R.id.welfare_recycler, 0).findViewById(R.id.item_iv2));
        waitFor(() -> "中奖率已提高".equals(ShadowToast.getTextOfLatestToast()));

        // The title's right button opens the rules screen.
        click(a.findViewById(R.id.title_tv_right));
        next(Description2Activity.class);
        // Tapping row 0 opens the detail screen and sets redEnvelopeId to row 0's draw, 1.
        click(row(root, R.id.welfare_recycler, 0).findViewById(R.id.welfare_red_package_layout));
        RedDetailActivity r = start(RedDetailActivity.class, next(RedDetailActivity.class));
        assertEquals(1, RedDetailActivity.redEnvelopeId);
        assertEquals(2, count(r.getWindow().getDecorView(), R.id.red_detail_recycler));
        click(r.findViewById(R.id.red_detail_share));
        // Sharing from the detail screen sets marker 2, whose answer MeTest shows asks for the
        // red-envelope number.
        assertEquals(2, MyApplication.getInstance().getmIsMainPageShareQun());
    }

    /** A small screen, whose rows are rebound as they scroll back: draw 3's countdown stays on its row and keeps its time. */
    @Test
    @Config(qualifiers = "w360dp-h200dp")
    public void redPackageCountdownStaysOnItsRowAndKeepsTime() {
        signIn(1);
        View root = start(WelfareRedPackageActivity.class, new Intent()).getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.welfare_recycler);
        list.setItemViewCacheSize(0);   // no views kept aside: each row coming back is bound again, as in a longer list
        row(root, R.id.welfare_recycler, 0);
        scroll(list, 6);                // draw 3 (row 2, not started yet) comes into view
        String before = text(row(root, R.id.welfare_recycler, 2), R.id.item_iv2);
        scroll(list, 6);                // it leaves at the bottom of the list, then comes back 4 s later
        scroll(list, -2);
        String after = text(row(root, R.id.welfare_recycler, 2), R.id.item_iv2);
        // About 4 s pass between the two reads, 8 scroll steps of 0.5 s each. At least 3 s must
        // have come off the countdown, which leaves 1 s of slack for ticks.
        assertTrue(before + " then " + after, seconds(before) - seconds(after) >= 3);
        scroll(list, -12);              // back at the top, row 0 keeps its own label
        // Two more seconds, so any countdown still bound to row 0's view would have ticked into
        // its label.
        idle(Duration.ofSeconds(2));
        assertEquals("立即\n报名", text(row(root, R.id.welfare_recycler, 0), R.id.item_iv2));
    }

    /**
     * Each step moves 60 px and then idles 0.5 s, so scroll(list, 6) takes 3 s of clock time. The
     * sign sets the direction, and 0 does nothing.
     */
    private static void scroll(RecyclerView list, int steps) {
        for (int i = 0; i < Math.abs(steps); i++) {
            list.scrollBy(0, Integer.signum(steps) * 60);
            idle(Duration.ofMillis(500));
        }
    }

    /** The seconds a "倒计时\nHH:MM:SS" label shows. */
    private static int seconds(String label) {
        // Takes the text after the first line break: for a label ending in 01:02:03 this gives
        // 3600 + 120 + 3 = 3723 seconds.
        String[] t = label.substring(label.indexOf('\n') + 1).split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    @Test
    public void sportsJoinReloadsAndSecondIsRefused() {
        signIn(1);
        SportsActivity a = start(SportsActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // Four sports; row 0 can be joined.
        assertEquals(4, count(root, R.id.sports_recycler));
        assertEquals("去运动", text(row(root, R.id.sports_recycler, 0), R.id.copy2));
        click(row(root, R.id.sports_recycler, 0).findViewById(R.id.copy2));
        waitFor(() -> "进行中".equals(text(row(root, R.id.sports_recycler, 0), R.id.copy2)));
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        // Only one sport can run at a time, so joining row 1 is refused.
        click(row(root, R.id.sports_recycler, 1).findViewById(R.id.copy2));
        waitFor(() -> "已有进行中的运动".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Rows of different statuses keep their own button colours. */
    @Test
    public void sportsButtonsKeepTheirOwnColours() {
        signIn(1);
        View root = start(SportsActivity.class, new Intent()).getWindow().getDecorView();
        click(row(root, R.id.sports_recycler, 0).findViewById(R.id.copy2));
        waitFor(() -> "进行中".equals(text(row(root, R.id.sports_recycler, 0), R.id.copy2)));
        // The running row's button and the next row's button each keep their own fill colour.
        assertEquals(0xFFFFBB47, colour(row(root, R.id.sports_recycler, 0).findViewById(R.id.copy2)));
        assertEquals(0xFF0088FF, colour(row(root, R.id.sports_recycler, 1).findViewById(R.id.copy2)));
    }

    private static int colour(View button) {
        // GradientDrawable.getColor returns a ColorStateList, whose default colour is the fill
        // colour.
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    /** The lists' loadData (walk banners too): a list passed again keeps its rows, and a null list (no rows) may come first. */
    @Test
    public void listAdaptersReloadTheSameListAndAfterNull() {
        RedDetailAdapter red = new RedDetailAdapter(app());
        SportsAdapter sports = new SportsAdapter(app());
        // This adapter is built with a null argument; only loadData and getItemCount are used on
        // it.
        WelfareRedPackageAdapter draws = new WelfareRedPackageAdapter(null);
        WalkAdapter walk = new WalkAdapter(app());
        // Each adapter is checked with one item of its own row type; the red-envelope detail rows
        // are strings.
        reloads(red::loadData, red::getItemCount, "1");
        reloads(sports::loadData, sports::getItemCount, new SportsBean.SportsListBean());
        reloads(list -> draws.loadData(list, 20), draws::getItemCount, new RedDrawBean.RedEnvelopeListBean());
        reloads(walk::loadData, walk::getItemCount, new WalkBean.BannerListBean());
    }

    private static <T> void reloads(Consumer<List<T>> loadData, IntSupplier itemCount, T item) {
        // The same item twice, in a mutable list that the test owns.
        List<T> list = new ArrayList<>(Arrays.asList(item, item));
        loadData.accept(list);
        // Passing the same list twice must leave both the list and the adapter at two items.
        loadData.accept(list);
        assertEquals(2, list.size());
        assertEquals(2, itemCount.getAsInt());
        // A null list before a real one is accepted and does not change the count afterwards.
        loadData.accept(null);
        loadData.accept(list);
        assertEquals(2, itemCount.getAsInt());
    }

    @Test
    public void farmHarvestOpensAwardThenNothingRipe() {
        signIn(1);
        FarmActivity a = start(FarmActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        waitFor(() -> !"0".equals(text(root, R.id.farm_coin)));   // the layout shows 0 until getFarm answers
        // A new farm has at least 20 coins to harvest.
        assertTrue(Integer.parseInt(text(root, R.id.farm_coin)) >= 20);
        click(a.findViewById(R.id.farm_harvest));
        // Harvesting opens the award screen and brings the farm label to 0.
        next(DoubleAwardActivity.class);
        waitFor(() -> "0".equals(text(root, R.id.farm_coin)));
        click(a.findViewById(R.id.farm_harvest));
        // With nothing ripe, the harvest is refused with a toast and opens nothing.
        waitFor(() -> "还没有成熟的金币，过一会儿再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void otherButtonsOpenScreensAndExtraAwardPlaysVideo() {
        TaskFragment f = openTask();
        View v = f.getView();
        // buttons and screens are parallel arrays in the same order: button i opens screens[i].
        int[] buttons = {R.id.carve_gold_iv, R.id.service_answer_layout, R.id.service_lucky_draw_layout,
                R.id.service_open_red_envelope_layout, R.id.service_red_envelope_farm_layout, R.id.service_movement_gold_layout};
        Class<?>[] screens = {CarveGoldActivity.class, InterestingAnswerActivity.class, LuckyDrawActivity.class,
                WelfareRedPackageActivity.class, FarmActivity.class, SportsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(v.findViewById(buttons[i]));
            next(screens[i]);
        }

        // An array so that the anonymous subclass can change the count.
        int[] shown = {0};
        // The fragment's video is replaced by one that only counts starte() calls, so no real
        // video is loaded.
        f.pangolinIncentiveVideo = new PangolinIncentiveVideo(f.getActivity(), "test", 1, null) {
            @Override
            public void starte() {
                shown[0]++;
            }
        };
        // Until the extra award is unlocked, the tap plays nothing; 0.5 s is allowed for a play
        // that must not come.
        tap(v.findViewById(R.id.answer_one_layout));
        idle(Duration.ofMillis(500));
        assertEquals(0, shown[0]);

        // Completes the four daily tasks on the server: three videos (101), a share (102), a quiz
        // round and a step clock-in.
        for (int id : new int[]{101, 101, 101, 102}) {
            api("getUpdateTask", "taskId", id);
        }
        api("getAnswerData");
        api("getAnswerResult", "answers", "");
        api("getTargetClock", "targetId", 1);
        // Then each of the four daily tasks is claimed.
        for (int id = 101; id <= 104; id++) {
            api("getTaskGather", "taskId", id);
        }
        resume(f);
        // With all daily tasks claimed, the page reports the extra award as 1, and the tap plays
        // the video once.
        assertEquals(1, f.taskBean.getIsExtraAward());
        tap(v.findViewById(R.id.answer_one_layout));
        waitFor(() -> shown[0] == 1);
    }

    // ---------------------------------------------------------------------------------------------

    public static class Events {
        /**
         * The LoadEvents posted while this subscriber is registered, in order.
         */
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onLoad(LoadEvent event) {
            got.add(event);
        }
    }

    /** Signs in, opens MainActivity on the Task tab and waits for the page's data. */
    private TaskFragment openTask() {
        // ll_service is the Task tab only with step switch 1, which is why signIn(1) is used.
        mainController = Robolectric.buildActivity(MainActivity.class, signIn(1)).setup();
        MainActivity main = mainController.get();
        click(main.findViewById(R.id.ll_service));
        TaskFragment task = fragment(main, TaskFragment.class);
        // taskBean is set when the page's first answer arrives.
        waitFor(() -> task.taskBean != null);
        // initData and onResume both ask for the page: the second answer lands before a test goes on.
        settle();
        return task;
    }

    /** Leaves and comes back to the main screen; waits for the page's new data. */
    private void resume(TaskFragment f) {
        // The reference, not the content, tells a new answer from the old one.
        ServiceBean before = f.taskBean;
        mainController.pause().resume();
        waitFor(() -> f.taskBean != before);
        // A short idle so the lists can bind the new data.
        idle(Duration.ofMillis(50));
    }

    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Waits for at least one item, so it cannot be used to check an empty list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** The view of row pos, once the list has laid it out. */
    private static View row(View root, int id, int pos) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> {
            // Idling inside the poll lets layout run between checks.
            idle(Duration.ofMillis(20));
            return list.getLayoutManager().findViewByPosition(pos) != null;
        });
        return list.getLayoutManager().findViewByPosition(pos);
    }

    /** The quiz page whose counter reads number. */
    private static View page(DialogInterestingAnswerActivity d, String number) {
        // ViewPager keeps neighbouring pages attached, so several AnswerFragments exist at once;
        // the one whose counter reads number is picked.
        View[] page = {null};
        waitFor(() -> {
            idle(Duration.ofMillis(20));
            for (Fragment x : d.getSupportFragmentManager().getFragments()) {
                if (x instanceof AnswerFragment && x.getView() != null && number.equals(text(x.getView(), R.id.answer_number))) {
                    page[0] = x.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static LocalMedia picture() throws Exception {
        // A small temporary file typed image/png; the tests use only its path and its type.
        File file = File.createTempFile("proof", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    private static String newPhone() {
        // "13" plus nine zero-padded digits makes 11 digits: a random 0.0123 gives 13012300000.
        return "13" + String.format("%09d", (long) (Math.random() * 1e9));
    }

    /** Binds a new phone number for the signed-in user on the stand-in, as the bind screen does; returns it. */
    private static String bindPhone() {
        String phone = newPhone();
        // Asks for a code, reads the code the server issued through ApiServer.smsCode, and binds
        // with it.
        api("getCode", "telphone", phone);
        api("getBindPhone", "telphone", phone, "code", ApiServer.smsCode(phone));
        return phone;
    }
}
