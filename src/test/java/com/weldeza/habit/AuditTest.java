package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonArray;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.audit.AnalysisActivity;
import com.weldeza.habit.ui.audit.AuditFragment;
import com.weldeza.habit.ui.audit.HistoryDataActivity;
import com.weldeza.habit.ui.audit.MyGoalsActivity;
import com.weldeza.habit.ui.audit.StepNumberActivity;
import com.weldeza.habit.ui.audit.WeightActivity;
import com.weldeza.habit.ui.home.DifferClockActivity;
import com.weldeza.habit.ui.home.WalkChallengeActivity;
import com.weldeza.habit.ui.task.TargetStepsNumberActivity;
import com.weldeza.habit.ui.walk.TargetCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** The audit tab (step switch 0) and its analysis, step statistics, weight and goal screens. */
public class AuditTest extends AppTestBase {
    /**
     * Root view of AuditFragment, set by openAudit or in the destroy test; open() and the
     * assertions read views from it.
     */
    private View page;

    @Before
    public void stepSensor() {
        // Runs before each test's signIn, because the sensor must exist before signIn starts the
        // step service.
        addStepSensor();
    }

    /** MainActivity with the step switch off; page is the audit tab. */
    private void openAudit(Intent signedIn) {
        // signedIn is the intent signIn returned; start gives it MainActivity's component before
        // building the screen.
        MainActivity main = start(MainActivity.class, signedIn);
        page = fragment(main, AuditFragment.class).getView();
        // getAuditHome's answer: its mileage has two decimals (the layout's placeholder reads 0公里|0卡路里).
        waitFor(() -> text(page, R.id.textview10).matches("\\d+\\.\\d\\d公里.*"));
    }

    /** Taps an audit tab entry and starts the screen it opens. */
    private <T extends Activity> T open(int id, Class<T> cls) {
        // tap first lets 600 ms of sandbox time pass so the double-tap guard lets it through; next
        // then asserts the started screen is cls.
        tap(page.findViewById(id));
        return start(cls, next(cls));
    }

    /** The chart's first data set as "x:y label" entries, labels through the x axis formatter. */
    private static String chart(Chart<?> chart) {
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The int cast is only for the printout; the formatter gets the raw float, so an entry
            // at x 1 with y 61.5 prints as "1:61.5 4天".
            float x = set.getEntryForIndex(i).getX();
            b.append(i > 0 ? ", " : "").append((int) x).append(':').append(set.getEntryForIndex(i).getY())
                    .append(' ').append(chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis()));
        }
        return b.toString();
    }

    /**
     * Sum of every y in the first data set, used to check that the hourly bars add up to the day's
     * seeded steps.
     */
    private static float sumY(Chart<?> chart) {
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    private static View row(RecyclerView list, int i) {
        // Lets the list lay out for 100 ms of sandbox time first, because
        // findViewHolderForAdapterPosition gives null for a row not yet bound and itemView would
        // then throw.
        idle(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static long daysAgo(int days) {
        // Noon of that day in the system zone as epoch seconds, which keeps the instant well
        // inside the calendar day; a negative count gives a future day, so daysAgo(-1) is
        // tomorrow.
        return LocalDate.now().minusDays(days).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The server's day moves on by one: the user signed up yesterday. */
    private static void nextDay() {
        // resetStatics puts the system clock back before the next test.
        ApiServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void auditTabShowsStepsSummaryAndOpensItsScreens() {
        Intent signedIn = signIn(0);
        api("getAuditHome", "steps", 2000);
        // Each goal is added twice, so audit_number_tv must still read 2 with duplicates present.
        for (int goal : new int[]{2, 3}) {
            api("getAddGoals", "targetId", goal);
            api("getAddGoals", "targetId", goal);
        }
        // walked sends the 10000 base first, so the service counts exactly 40 steps.
        walked(40);
        openAudit(signedIn);
        assertEquals("40", text(page, R.id.textView5));
        assertEquals("2", text(page, R.id.audit_number_tv));
        assertEquals("1", text(page, R.id.audit_day_number_tv));
        // These match the 2000 seeded steps, not the 40 walked: 2000 × 0.0007 = 1.40 km and 2000 ×
        // 0.04 = 80 kcal, the same ratios that give 2.10 and 120 for 3000 steps in the next test.
        assertEquals("1.40公里|80卡路里", text(page, R.id.textview10));
        refreshesEveryThreeSeconds(page.findViewById(R.id.textView5));
        // The busy ring must be rotating with no end while the tab is shown.
        Animation turn = page.findViewById(R.id.circleProgressBarView).getAnimation();
        assertTrue(turn instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, turn.getRepeatCount());

        // buttons[i] must open screens[i]; the arrays are read in step, so an entry added to one
        // needs its partner at the same index in the other.
        int[] buttons = {R.id.textView3, R.id.home_step_challenge_iv, R.id.zao_wan_iv, R.id.data_analysis_layout,
                R.id.number_statistical_layout, R.id.weight_layout, R.id.my_goals_layout};
        Class<?>[] screens = {TargetStepsNumberActivity.class, WalkChallengeActivity.class, DifferClockActivity.class,
                AnalysisActivity.class, StepNumberActivity.class, WeightActivity.class, MyGoalsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(page.findViewById(buttons[i]));
            next(screens[i]);
        }
    }

    /** The summary is asked for with the count the step service delivers, not the 0 held before it arrives. */
    @Test
    public void auditSummaryCountsTheStepsWalkedBeforeOpening() {
        Intent signedIn = signIn(0);
        // Walked before the tab exists, so the service already holds 3000 when the fragment first
        // reads it.
        walked(3000);
        openAudit(signedIn);
        assertEquals("3000", text(page, R.id.textView5));
        assertEquals("2.10公里|120卡路里", text(page, R.id.textview10));
    }

    /** Once the screen is destroyed, the audit tab has unbound the step service and polls no more. */
    @Test
    public void auditTabReleasesTheStepServiceOnDestroy() {
        Intent signedIn = signIn(0);
        signedIn.setComponent(new ComponentName(app(), MainActivity.class));
        // Built through an ActivityController rather than start so the test can drive pause, stop
        // and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        page = fragment(main.get(), AuditFragment.class).getView();
        TextView count = page.findViewById(R.id.textView5);
        waitFor(() -> text(page, R.id.textview10).matches("\\d+\\.\\d\\d公里.*"));
        main.pause().stop().destroy();
        // An empty list shows the fragment unbound the step service during destroy.
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
        walked(90);
        // Six seconds cover two 3-second refresh rounds; the count must stay at 0 because nothing
        // polls any more.
        idle(Duration.ofSeconds(6));
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void analysisShowsTotalsChartsAndBestDays() {
        openAudit(signIn(0));
        AnalysisActivity empty = open(R.id.data_analysis_layout, AnalysisActivity.class);
        waitFor(() -> ((Chart<?>) empty.findViewById(R.id.chart_two)).getData() != null);
        // With no weight recorded, the weight chart still holds six zero points labeled 7天 to 80天.
        assertEquals("0:0.0 7天, 1:0.0 15天, 2:0.0 30天, 3:0.0 45天, 4:0.0 60天, 5:0.0 80天", chart(empty.findViewById(R.id.chart_two)));
        assertEquals(View.GONE, empty.findViewById(R.id.geren).getVisibility());
        assertEquals("00", text(empty, R.id.home_hour));

        // The sign-up day becomes yesterday, so the data below falls on a second day and textView2
        // reads 共2天.
        nextDay();
        api("getAuditHome", "steps", 6500); // 65 minutes of walking
        api("getSettingWeight", "weight", 60, "date", daysAgo(2));
        // Records two days ago and tomorrow are three days apart, so they are labeled 1天 and 4天
        // below.
        api("getSettingWeight", "weight", 61.5, "date", daysAgo(-1));
        AnalysisActivity a = open(R.id.data_analysis_layout, AnalysisActivity.class);
        waitFor(() -> ((Chart<?>) a.findViewById(R.id.chart_two)).getData() != null);
        // Lets tasks the screen posts within about a second run before the texts are read.
        idle(Duration.ofMillis(1100));
        assertEquals("共2天自,", text(a, R.id.textView2));
        assertEquals(LocalDate.now().toString(), text(a, R.id.textView3));
        assertEquals("6500", text(a, R.id.stepTextView));
        // 6500 × 0.0007 = 4.55 km; the kilocalories below are 6500 × 0.04 = 260.
        assertEquals("4.55", text(a, R.id.home_mileage));
        // The 65 minutes of walking are split into 1 hour and 5 minutes.
        assertEquals("1", text(a, R.id.home_hour));
        assertEquals("5", text(a, R.id.home_minute));
        assertEquals("260", text(a, R.id.home_kilocalorie));
        // Two days in the record, so 6500 / 2 = 3250 steps a day.
        assertTrue(text(a, R.id.chart_one_tip).startsWith("你平均每天走3250步"));
        assertEquals("61.5", text(a, R.id.chart_two_kg));
        assertEquals("21.3", text(a, R.id.ibmi));
        Chart<?> bars = a.findViewById(R.id.chart_one);
        // Hourly bars: 24 entries whose sum is the day's 6500 steps, with axis labels carrying the
        // 时 suffix.
        assertEquals(24, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(6500f, sumY(bars), 0);
        assertEquals("13时", bars.getXAxis().getValueFormatter().getFormattedValue(13, bars.getXAxis()));
        assertEquals("0:60.0 1天, 1:61.5 4天", chart(a.findViewById(R.id.chart_two)));
        assertEquals("6500", text(a, R.id.textView_step));
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd")), text(a, R.id.textView13));
        assertEquals(View.VISIBLE, a.findViewById(R.id.geren).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textView_step1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textView_time_3).getVisibility());
    }

    @Test
    public void stepStatisticsAndTabs() {
        openAudit(signIn(0));
        // nextDay before seeding gives two days, so 3000 steps average 1500.
        nextDay();
        api("getAuditHome", "steps", 3000);
        StepNumberActivity s = open(R.id.number_statistical_layout, StepNumberActivity.class);
        Chart<?> bars = s.findViewById(R.id.chart_one);
        waitFor(() -> bars.getData() != null);
        assertEquals("1500", text(s, R.id.average_tv));
        assertEquals("3000", text(s, R.id.aggregate_tv));
        assertEquals(24, bars.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(3000f, sumY(bars), 0);
        assertEquals("7时", bars.getXAxis().getValueFormatter().getFormattedValue(7, bars.getXAxis()));
        int[] tabs = {R.id.step_sa, R.id.step_sb, R.id.step_sc, R.id.step_sd};
        assertTrue(s.findViewById(R.id.step_sa).isSelected());
        // Tabs are clicked out of order and end on step_sa again, checking that each click selects
        // its own tab and clears every other, including one selected before.
        for (int t : new int[]{R.id.step_sc, R.id.step_sb, R.id.step_sd, R.id.step_sa}) {
            click(s.findViewById(t));
            for (int other : tabs) {
                assertEquals(other == t, s.findViewById(other).isSelected());
            }
        }
    }

    @Test
    public void weightRecordsNowAndForAPastDayAndListsThem() {
        openAudit(signIn(0));
        WeightActivity w = open(R.id.weight_layout, WeightActivity.class);
        Chart<?> line = w.findViewById(R.id.chart_two);
        waitFor(() -> line.getData() != null);
        // Even with no records, the weight chart has six points.
        assertEquals(6, line.getData().getDataSetByIndex(0).getEntryCount());

        click(w.findViewById(R.id.target_weight));
        Dialog now = ShadowDialog.getLatestDialog();
        assertEquals("0.0", text(now.getWindow().getDecorView(), R.id.item_1));
        // An empty entry is refused with a toast and the dialog stays open.
        click(now.findViewById(R.id.tv_ok));
        assertEquals("请输入体重值", ShadowToast.getTextOfLatestToast());
        assertTrue(now.isShowing());
        ((EditText) now.findViewById(R.id.item_et)).setText("62.5");
        click(now.findViewById(R.id.tv_ok));
        assertFalse(now.isShowing());
        // average_tv reading 62.5 means the list has been reloaded with the new record as the only
        // one.
        waitFor(() -> text(w, R.id.average_tv).equals("62.5"));
        assertEquals("0:62.5 1天", chart(line));

        click(w.findViewById(R.id.target_weight2));
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate past = LocalDate.now().minusDays(3);
        // DatePicker months are zero-based, hence the minus one.
        datePicker((ViewGroup) picker.getWindow().getDecorView()).updateDate(past.getYear(), past.getMonthValue() - 1, past.getDayOfMonth());
        ((EditText) picker.findViewById(R.id.item_et)).setText("61");
        click(picker.findViewById(R.id.tv_ok));
        // aggregate_tv waits for the difference between the two records: 62.5 − 61 = 1.5.
        waitFor(() -> text(w, R.id.aggregate_tv).equals("1.5"));
        assertEquals("62.5", text(w, R.id.average_tv));
        assertEquals("IBMI指数\r\r21.6", text(w, R.id.weight_ibmi));
        // The past record now comes first as 1天, and today's record, three days later, moves to
        // 4天.
        assertEquals("0:61.0 1天, 1:62.5 4天", chart(line));
        JsonArray stored = api("getHistoryData").getAsJsonArray("weightHisList");
        assertEquals(past.toString(), stored.get(1).getAsJsonObject().get("date").getAsString());

        click(w.findViewById(R.id.his_tv));
        HistoryDataActivity h = start(HistoryDataActivity.class, next(HistoryDataActivity.class));
        RecyclerView list = h.findViewById(R.id.with_draw_record_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The history lists the newest day first.
        assertEquals(LocalDate.now().toString(), text(row(list, 0), R.id.item_date));
        assertEquals("62.5kg", text(row(list, 0), R.id.item_weight));
        assertEquals(past.toString(), text(row(list, 1), R.id.item_date));
        assertEquals("61.0kg", text(row(list, 1), R.id.item_weight));
    }

    /** Before the first weight load answers the dialog opens; a lone "." in either entry is asked for again. */
    @Test
    public void weightEntryBeforeTheLoadAndWithALoneDecimalPoint() {
        openAudit(signIn(0));
        // getWeight's answer is held so the dialog opens before any weight has loaded; the finally
        // releases it even when an assertion fails, so no request is left waiting.
        Runnable answer = hold("getWeight");
        WeightActivity w;
        Dialog now;
        try {
            w = open(R.id.weight_layout, WeightActivity.class);
            click(w.findViewById(R.id.target_weight));
            now = ShadowDialog.getLatestDialog();
            assertTrue(now.isShowing());
        } finally {
            answer.run();
        }
        ((EditText) now.findViewById(R.id.item_et)).setText(".");
        click(now.findViewById(R.id.tv_ok));
        assertEquals("请输入体重值", ShadowToast.getTextOfLatestToast());
        assertTrue(now.isShowing());

        click(w.findViewById(R.id.target_weight2));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.item_et)).setText(".");
        // Clears the earlier toast so the assertion below can only pass on a toast from this
        // second dialog.
        ShadowToast.reset();
        click(picker.findViewById(R.id.tv_ok));
        assertEquals("请输入体重值", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search of the view tree for the first DatePicker, or null when there is none.
     */
    private static DatePicker datePicker(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            DatePicker found = v instanceof DatePicker ? (DatePicker) v : v instanceof ViewGroup ? datePicker((ViewGroup) v) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void goalsJoinMovesTheGoalAndHeadersOpenCards() {
        openAudit(signIn(0));
        MyGoalsActivity g = open(R.id.my_goals_layout, MyGoalsActivity.class);
        RecyclerView mine = g.findViewById(R.id.my_card);
        RecyclerView recommended = g.findViewById(R.id.recommend_recycler);
        // A new user starts with six recommended goals and none joined.
        waitFor(() -> recommended.getAdapter().getItemCount() == 6);
        assertEquals(0, mine.getAdapter().getItemCount());
        assertEquals("早起打卡", text(row(recommended, 0), R.id.item_title));
        assertEquals("加入", text(row(recommended, 0), R.id.item_gold));
        // Joining moves the goal into the user's list with its button now reading 打卡, and the
        // recommended list shrinks to five.
        click(row(recommended, 0).findViewById(R.id.item_gold));
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("早起打卡", text(row(mine, 0), R.id.item_title));
        assertEquals("打卡", text(row(mine, 0), R.id.item_gold));
        assertEquals(5, recommended.getAdapter().getItemCount());
        assertEquals("早睡打卡", text(row(recommended, 0), R.id.item_title));

        String[] titles = {"早睡打卡", "晨跑打卡"};
        int[] headers = {R.id.imageview1, R.id.imageview2};
        for (int i = 0; i < 2; i++) {
            // Header i opens TargetCardActivity with type 3 + i and its own title: imageview1
            // gives type 3 with 早睡打卡, and imageview2 gives type 4 with 晨跑打卡.
            click(g.findViewById(headers[i]));
            Intent card = next(TargetCardActivity.class);
            assertEquals(3 + i, card.getIntExtra("type", 0));
            assertEquals(titles[i], card.getStringExtra("title"));
        }
    }
}
