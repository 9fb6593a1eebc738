/*
 * Drives the walk tab of MainActivity and the red packet rain screen through Robolectric and
 * checks each result against both the views and the API server's data. Most tests sign in, set a
 * step total with walked, and open the tab with openWalk. That call stores the controller and the
 * fragment's root view in two fields, which the helper methods then read. Taps are followed by
 * waitFor on a toast, a tip text or a visibility, because the page loads and credits coins
 * asynchronously.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.ui.task.FarmActivity;
import com.weldeza.habit.ui.walk.RedPacketActivity;
import com.weldeza.habit.ui.walk.TargetCardActivity;
import com.weldeza.habit.ui.walk.WalkFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The walk tab (steps, flags, banners, exchange, rewards, lottery, step award, entries) and the red envelope rain. */
public class WalkTest extends AppTestBase {
    /**
     * Controller of the MainActivity built by openWalk; tests drive its lifecycle (pause, stop,
     * destroy, resume) through it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of the WalkFragment under test; visibility and tapAndWait look ids up here, so
     * openWalk or a reassignment must run first.
     */
    private View page;

    @Before
    public void stepSensor() {
        // Runs before every test so the step service has a sensor to count from.
        addStepSensor();
    }

    /** The signed-in user's coins on the stand-in. */
    private static int coins() {
        // Read fresh each call, so a test takes the value before a tap and compares the difference
        // after it.
        return api("getUserInfo").get("coin").getAsInt();
    }

    private void openWalk(Intent signedIn) {
        // Points the sign-in intent at MainActivity so the activity is built with whatever extras
        // signIn put on it.
        signedIn.setComponent(new ComponentName(app(), MainActivity.class));
        // setup() carries the activity through create, start and resume, so the fragment view
        // exists on the next line.
        main = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        page = fragment(main.get(), WalkFragment.class).getView();
        // A non-empty steps tip is taken as the sign that the first walk data has loaded; every
        // test relies on this before reading other views.
        waitFor(() -> text(page, R.id.steps_tip).length() > 0);
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    private void tapAndWait(int id, java.util.function.BooleanSupplier until) {
        tap(page.findViewById(id));
        waitFor(until);
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void stepCountShowsOnBindingAndRefreshesEveryThreeSeconds() {
        Intent signedIn = signIn(1);
        walked(30);
        openWalk(signedIn);
        assertEquals("30", text(page, R.id.stepTextView));
        // The count is bound once at start with the 30 steps already walked, then polled.
        refreshesEveryThreeSeconds(page.findViewById(R.id.stepTextView));
    }

    /** The step tip is asked for with the count the step service delivers, not the 0 held before it arrives. */
    @Test
    public void stepTipCountsTheStepsWalkedBeforeOpening() {
        Intent signedIn = signIn(1);
        walked(2300);
        openWalk(signedIn);
        // The step total is 2300, and the tip offers a 20 coin award; stepAwardForTheSteps claims
        // that same award.
        waitFor(() -> text(page, R.id.steps_tip).equals("可领取20金币步数奖励"));
    }

    /** Once the screen is destroyed, the walk tab has unbound the step service and polls neither steps nor icons. */
    @Test
    public void walkTabReleasesTheStepServiceOnDestroy() {
        Intent signedIn = signIn(1);
        walked(30);
        openWalk(signedIn);
        TextView count = page.findViewById(R.id.stepTextView);
        ImageView icon = page.findViewById(R.id.walk_invite_friends);
        Drawable first = icon.getDrawable();
        // Lifecycle calls go in order pause, stop, destroy, as they would on a device.
        main.pause().stop().destroy();
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
        walked(90);
        // Ten minutes is long enough for both the three second step poll and the entry icon
        // rotation to have fired had they still been scheduled.
        idle(Duration.ofMinutes(10));
        assertEquals("30", count.getText().toString());
        assertSame(first, icon.getDrawable());
    }

    /** On a 360x640dp phone every banner row is laid out and scrolled into view before it is tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void walkPageShowsFlagsAndBannersOpenTheirLinks() {
        Intent signedIn = signIn(1);
        api("getWalk", "steps", 400);
        openWalk(signedIn);
        // With 400 steps walked, the tip names 600 more, which places the first tier at 1000
        // steps.
        assertEquals("再走600步可领10金币", text(page, R.id.steps_tip));
        assertEquals(View.VISIBLE, visibility(R.id.exchangeCoin));
        assertEquals("30", text(page, R.id.exchangeCoin));
        assertEquals(View.VISIBLE, visibility(R.id.random_iv));
        assertEquals(View.VISIBLE, visibility(R.id.walk_convert));

        click(main.get().findViewById(R.id.ll_category));
        RecyclerView banners = page.findViewById(R.id.walk_re);
        // Lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        idle(Duration.ofMillis(100));
        assertEquals(4, banners.getAdapter().getItemCount());
        // Only three entries are needed: the fourth row opens a link and is read with started()
        // instead of next().
        Class<?>[] screens = {TargetCardActivity.class, TargetCardActivity.class, FarmActivity.class};
        for (int i = 0; i < 4; i++) {
            View row = banners.findViewHolderForAdapterPosition(i).itemView;
            // Scrolls the page so the row's top edge meets the top of the viewport; the next
            // assertion checks that the row's full height is on screen.
            page.scrollTo(0, banners.getTop() + row.getTop());
            Rect seen = new Rect();
            assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
            click(row.findViewById(R.id.home_step_challenge_iv));
            Intent intent = i < 3 ? next(screens[i]) : started();
            if (i < 2) {
                // The first two rows carry types 3 and 4, one per check-in title.
                assertEquals(3 + i, intent.getIntExtra("type", 0));
                assertEquals(i == 0 ? "早睡打卡" : "晨跑打卡", intent.getStringExtra("title"));
            } else if (i == 3) {
                // No component together with ACTION_VIEW means the banner link is handed to
                // whatever app views URLs.
                assertNull(intent.getComponent());
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("https://www.example.com/walk", intent.getDataString());
            }
        }

        // With the step switch off, every reward entry is hidden.
        signIn(0);
        api("getWalk", "steps", 400);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalkFragment()).commitNow();
        page = fragment(host, WalkFragment.class).getView();
        waitFor(() -> text(page, R.id.steps_tip).length() > 0);
        for (int id : new int[]{R.id.steps_tip, R.id.exchangeCoin, R.id.random_iv, R.id.walk_convert,
                R.id.walk_invite_friends, R.id.red_envelope, R.id.walk_take_phone}) {
            assertEquals(View.INVISIBLE, visibility(id));
        }
        // draw_gold alone is GONE, not INVISIBLE, when the switch is off.
        assertEquals(View.GONE, visibility(R.id.draw_gold));
    }

    @Test
    public void exchangeUpTo1500StepsAtOnceAboveAfterTheVideo() {
        openWalk(signIn(1));
        // This leaves the first exchange of exactly 1500 steps to go through without any video.
        ApiServer.adPlatform = 3; // no video can play
        walked(1500);
        // Gives the three second step poll time to pick up the new total before the exchange
        // button is tapped.
        idle(Duration.ofSeconds(3));
        int before = coins();
        tapAndWait(R.id.walk_convert, () -> "恭喜获得15金币".equals(ShadowToast.getTextOfLatestToast()));
        // 1500 steps give 15 coins, one coin per 100 steps.
        assertEquals(before + 15, coins());
        waitFor(() -> text(page, R.id.steps_tip).equals("可领取10金币步数奖励"));

        walked(3100);
        idle(Duration.ofSeconds(3));
        ShadowToast.reset();
        tap(page.findViewById(R.id.walk_convert));
        // Nothing is credited here: 3100 minus the 1500 already exchanged leaves 1600, above the
        // 1500 cap, and no video can play.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before + 15, coins());

        ApiServer.adPlatform = 1;
        // With a video available, the 1600 steps are exchanged in one go for 16 coins, so the
        // total rises by 15 + 16 = 31.
        tapAndWait(R.id.walk_convert, () -> "恭喜获得16金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 31, coins());
        waitFor(() -> text(page, R.id.steps_tip).equals("可领取30金币步数奖励"));
    }

    @Test
    public void randomRewardAfterTheVideo() {
        openWalk(signIn(1));
        int before = coins();
        tapAndWait(R.id.random_iv, () -> "恭喜获得15金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 15, coins());
        next(DoubleAwardActivity.class);
        // The random reward button hides once it has been used.
        waitFor(() -> visibility(R.id.random_iv) == View.INVISIBLE);
    }

    @Test
    public void lotteryOpensDoubleAward() {
        openWalk(signIn(1));
        int before = coins();
        tap(page.findViewById(R.id.exchangeCoin));
        Intent next = next(DoubleAwardActivity.class);
        // The lottery credits 30 coins, the value shown on the exchangeCoin button.
        assertEquals(before + 30, coins());
        DoubleAwardActivity award = start(DoubleAwardActivity.class, next);
        assertEquals("30", text(award, R.id.award_gold_numebr_tv));
        // The lottery entry hides after it has been used.
        waitFor(() -> visibility(R.id.exchangeCoin) == View.INVISIBLE);
    }

    @Test
    public void stepAwardForTheSteps() {
        openWalk(signIn(1));
        walked(2300);
        idle(Duration.ofSeconds(3));
        int before = coins();
        tapAndWait(R.id.draw_gold, () -> "领取步数奖励成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 20, coins());
        // After the 20 coin award at 2300 steps, the tip asks for 700 more, which is 3000 steps in
        // all.
        waitFor(() -> text(page, R.id.steps_tip).equals("再走700步可领10金币"));
    }

    @Test
    public void entriesOpenInviteRedPacketAndLuckyDraw() {
        openWalk(signIn(1));
        tap(page.findViewById(R.id.red_envelope));
        next(RedPacketActivity.class);
        tap(page.findViewById(R.id.walk_take_phone));
        next(LuckyDrawActivity.class);
        Class<?>[] turns = {InviteFriendsActivity.class, RedPacketActivity.class, LuckyDrawActivity.class};
        // Expected icon per turn; turn 0 is not checked because the icon there has only just been
        // bound.
        int[] icons = {R.mipmap.walk_invite_friends_icon, R.mipmap.icon_red_envelope, R.mipmap.walk_take_phone_icon};
        for (int i = 0; i < 3; i++) {
            ImageView button = page.findViewById(R.id.walk_invite_friends);
            if (i > 0) {
                assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
            }
            tap(button);
            next(turns[i]);
            // Advancing ten minutes rotates the shared entry button to the next screen and icon.
            idle(Duration.ofMinutes(10));
        }

        // Once the rain is over, the red envelope is refused until the next one.
        for (com.google.gson.JsonElement p : api("getRedPacket").getAsJsonArray("redPacketList")) {
            // Opens every packet through the API so the current rain has none left.
            api("getRedPacketOpen", "redPacketId", p.getAsJsonObject().get("redPacketId").getAsInt());
        }
        ((TextView) page.findViewById(R.id.steps_tip)).setText("");
        main.pause().resume();
        waitFor(() -> text(page, R.id.steps_tip).length() > 0);
        tap(page.findViewById(R.id.red_envelope));
        assertEquals("红包雨还未准备好", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast; no screen is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void redPacketRainClaimsEachPacketAndCloses() {
        signIn(1);
        RedPacketActivity rain = start(RedPacketActivity.class, new Intent());
        RecyclerView tiles = rain.findViewById(R.id.red_packet_recycler);
        // The rain starts with six packets, and one is removed per claim.
        waitFor(() -> tiles.getAdapter().getItemCount() == 6);
        int before = coins();
        for (int left = 6; left > 0; left--) {
            // Lets the adapter finish removing the previous tile so position 0 holds a live view
            // holder.
            idle(Duration.ofMillis(100));
            int expect = left - 1;
            // Always taps the first tile; removal shifts the next packet into position 0.
            click(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_red_packet));
            waitFor(() -> tiles.getAdapter().getItemCount() == expect);
            Intent award = next(DoubleAwardActivity.class);
            // Only the first award is checked in detail: the coin difference must be positive and
            // must equal the amount DoubleAwardActivity displays.
            if (left == 6) {
                int got = coins() - before;
                assertTrue(got > 0);
                DoubleAwardActivity shown = start(DoubleAwardActivity.class, award);
                assertEquals(got + "", text(shown, R.id.award_gold_numebr_tv));
            }
            // The rain screen must stay open until the last packet has been claimed.
            assertFalse(left > 1 && rain.isFinishing());
        }
        assertEquals("红包已抢完", ShadowToast.getTextOfLatestToast());
        assertTrue(rain.isFinishing());
        // After the last claim the screen shows the sold-out toast and finishes, and the server
        // lists no packets.
        assertEquals(0, api("getRedPacket").getAsJsonArray("redPacketList").size());
    }
}
