/*
 * Drives the Me tab, its account screens and WXEntryActivity through Robolectric, against server
 * data that api(...) both seeds and reads back. Each test signs in, changes server or app state,
 * starts a screen, clicks, then waits for a label or a toast, because the screens get their data
 * asynchronously. The tests share static state that each sets before a screen reads it:
 * MyApplication.userBean, the user id in SharedPreferences, MyApplication's WeChat fields and
 * share marker, and ShadowToast's latest toast. A toast read right after a click comes from a
 * check made on the device; one read through waitFor or waitForToast comes from a server answer.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.me.AddCodeActivity;
import com.weldeza.habit.ui.me.AlipayAccountActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.ui.me.WeChatAccountActivity;
import com.weldeza.habit.ui.me.WithDrawActivity;
import com.weldeza.habit.ui.task.RedDetailActivity;
import com.weldeza.habit.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** The Me tab and its account screens, and WXEntryActivity's answers to WeChat. */
public class MeTest extends AppTestBase {

    /** Native graphics decode the avatar for real: with a wrong URL Glide shows its error image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabShowsTheUserAndOpensTheAccountScreens() {
        // signIn(1) leaves a user signed in and returns the Intent that MainActivity is started
        // with below.
        Intent main = signIn(1);
        // Exchanging 12300 steps credits 123 coins, one per 100 steps; 123 coins then show as
        // ≈0.01元, since 10000 coins make one yuan (6500 coins show as ≈0.65元 in withDraw).
        api("getExchange", "steps", 12300);
        MainActivity screen = start(MainActivity.class, main);
        click(screen.findViewById(R.id.ll_mine));
        TextView coin = screen.findViewById(R.id.me_coin_tv);
        // The Me tab fetches the balance itself, so the test polls until the exchanged 123 coins
        // appear before it reads the other labels.
        waitFor(() -> "123".equals(coin.getText().toString()));
        assertEquals(MyApplication.userBean.getNickName(), ((TextView) screen.findViewById(R.id.me_nickname_tv)).getText().toString());
        assertEquals("≈0.01元", ((TextView) screen.findViewById(R.id.me_balance_tv)).getText().toString());
        ImageView avatar = screen.findViewById(R.id.me_avatar_iv);
        // The loaded avatar is cropped to the view's size; the placeholder and the error image are 48px.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == avatar.getWidth());

        // rows and screens are parallel arrays: the row at index i must open screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.me_with_draw_layout, R.id.me_invite_friends_layout, R.id.me_add_code_layout,
                R.id.me_we_chat_layout, R.id.me_alipay_layout};
        Class<?>[] screens = {WithDrawActivity.class, InviteFriendsActivity.class, AddCodeActivity.class,
                WeChatAccountActivity.class, AlipayAccountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(screen.findViewById(rows[i]));
            // next is given the expected screen class and returns the Intent the click started;
            // only the WeChat row's Intent is checked further.
            Intent next = next(screens[i]);
            if (screens[i] == WeChatAccountActivity.class) {
                // The Me tab passes -1, the value weChatBinding starts the screen with to get the
                // unbound status; because the default here is 0, a missing extra fails the check.
                assertEquals(-1, next.getIntExtra(WeChatAccountActivity.EXTRA_WE_CHAT_ACCOUNT, 0));
            }
        }
    }

    /**
     * The second user enters the first user's code: two refusals, then a binding that pays 100
     * coins.
     */
    @Test
    public void inviteCode() {
        // Each sign-in is a new device: the first user's code is the one to enter.
        signIn(1);
        String code = MyApplication.userBean.getInviteCode();
        signIn(1);
        // The two codes must differ; otherwise the binding below would be a user entering their
        // own code.
        assertNotEquals(code, MyApplication.userBean.getInviteCode());

        AddCodeActivity screen = start(AddCodeActivity.class, new Intent());
        FrameLayout banner = screen.findViewById(R.id.express_container);
        // Waits for the banner view before typing. inviteCodeScreenOpensWithNoUserLoaded covers
        // the case where the banner never comes.
        waitFor(() -> banner.getChildCount() > 0);
        EditText input = screen.findViewById(R.id.add_code);
        View submit = screen.findViewById(R.id.add_submit);
        // An empty field is refused on the device, so its toast is there as soon as the click
        // returns; the next two answers come from the server and need waitForToast.
        click(submit);
        assertEquals("邀请码为空", ShadowToast.getTextOfLatestToast());
        input.setText("NOSUCH");
        click(submit);
        waitForToast("邀请码不存在");
        input.setText(code);
        click(submit);
        waitForToast("绑定成功");
        // The reward goes to the second user, who signed in last: getUserInfo reads 100 coins.
        assertEquals(100, api("getUserInfo").get("coin").getAsInt());
    }

    /** The invite-code screen opened with no user loaded (the app restarted on it) shows, without the banner. */
    @Test
    public void inviteCodeScreenOpensWithNoUserLoaded() {
        // Clearing the static user is what a process restart straight onto this screen looks like
        // to it.
        MyApplication.userBean = null;
        AddCodeActivity screen = start(AddCodeActivity.class, new Intent());
        settle();
        // With no user, no banner is ever added: the container is still empty after settle lets
        // pending work finish.
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.express_container)).getChildCount());
    }

    /**
     * Local checks on the account and the real name, a server refusal for an unknown user id, then
     * a binding after which the screen closes by itself about a second later.
     */
    @Test
    public void alipayAccount() {
        signIn(1);
        AlipayAccountActivity screen = start(AlipayAccountActivity.class, new Intent());
        EditText account = screen.findViewById(R.id.alipay_account_et);
        EditText name = screen.findViewById(R.id.real_name_et);
        View submit = screen.findViewById(R.id.submit_tv);
        // Each row is account, name and expected toast. 'abc' fails the account check, an empty
        // name fails the name check, and a one-character name fails the 2-to-5 length check.
        String[][] refused = {{"abc", "", "请输入正确的支付宝账号"}, {"13800000000", "", "请输入真实姓名"},
                {"pay@example.com", "张", "请输入2-5个汉字"}};
        for (String[] c : refused) {
            account.setText(c[0]);
            name.setText(c[1]);
            click(submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        name.setText("张三");
        // The real id is saved so it can be put back; under id "1" the server finds no such user
        // and refuses.
        String userId = SharedPreferenceHelper.getUerID(app());
        SharedPreferenceHelper.setUserID(app(), "1");
        click(submit);
        waitForToast("用户不存在，请重新登录");
        // The id must be restored before the second submit, or that submit is refused the same
        // way.
        SharedPreferenceHelper.setUserID(app(), userId);
        click(submit);
        waitForToast("绑定成功");
        // Right after the success toast the screen is still open. It has finished only after idle
        // moves the main looper clock on by a second.
        assertFalse(screen.isFinishing());
        idle(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // The server stores the account from the last refused case, because the account field was
        // not changed after it.
        assertEquals("pay@example.com", api("getUserInfo").get("aliAccount").getAsString());
    }

    /**
     * Balance labels, the four amounts, the detour to Alipay binding when no account is bound, and
     * a withdrawal of the first amount.
     */
    @Test
    public void withDraw() {
        signIn(1);
        // 650000 steps give 6500 coins, shown as ≈0.65元.
        api("getExchange", "steps", 650000);
        // Built through an ActivityController rather than start, so the test can pause and resume
        // this same screen later.
        ActivityController<WithDrawActivity> controller = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent(app(), WithDrawActivity.class)).setup();
        WithDrawActivity screen = controller.get();
        TextView coin = screen.findViewById(R.id.with_draw_coin_tv);
        TextView ali = screen.findViewById(R.id.with_draw_ali_tv);
        RecyclerView amounts = screen.findViewById(R.id.with_draw_recycler);
        // Both the balance answer and the first amount row must be present before reading; the row
        // exists only once the RecyclerView has laid it out.
        waitFor(() -> "6500".equals(coin.getText().toString()) && amounts.findViewHolderForAdapterPosition(0) != null);
        assertEquals("≈0.65元", ((TextView) screen.findViewById(R.id.with_draw_balance_tv)).getText().toString());
        assertEquals("未绑定支付宝", ali.getText().toString());
        assertEquals(4, amounts.getAdapter().getItemCount());
        View first = amounts.findViewHolderForAdapterPosition(0).itemView;
        // The first amount is 0.3元 for 3000 coins, the same rate of 10000 coins per yuan that the
        // balance uses.
        assertEquals("0.3元", ((TextView) first.findViewById(R.id.item_money)).getText().toString());
        assertEquals("3000金币", ((TextView) first.findViewById(R.id.item_coin)).getText().toString());

        // With no Alipay account bound, tapping an amount opens AlipayAccountActivity instead of
        // withdrawing.
        click(first);
        next(AlipayAccountActivity.class);

        // The binding is made on the server directly; the pause and resume that follow make the
        // screen fetch again and show the new account.
        api("getBindAli", "aliCode", "13800000000", "name", "张三");
        controller.pause().resume();
        waitFor(() -> "支付宝：13800000000".equals(ali.getText().toString()));
        // Withdrawing the first amount leaves 6500 - 3000 = 3500 coins, shown as ≈0.35元 and stored
        // on the server as well.
        click(amounts.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> "3500".equals(coin.getText().toString()));
        assertEquals("≈0.35元", ((TextView) screen.findViewById(R.id.with_draw_balance_tv)).getText().toString());
        assertEquals(3500, api("getUserInfo").get("coin").getAsInt());
    }

    @Test
    public void weChatBinding() throws Exception {
        signIn(1);
        installWeChat();
        // The sign-in request goes out under the app id WXEntryActivity exchanges the code with.
        MyApplication.WX_BINGD_ID = "wxTaskApp";
        // Clicking bind on a screen opened without the extra sets a WeChat account value other
        // than -1 in MyApplication and sends the request under WX_BINGD_ID.
        click(start(WeChatAccountActivity.class, new Intent()).findViewById(R.id.we_chat_bind_tv));
        assertNotEquals(-1, MyApplication.getInstance().getWeChatAccount());
        // getNextStartedActivity takes this Intent off the queue, so the Intent read below is the
        // second screen's request.
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra(ConstantsAPI.CONTENT).contains("appid=wxTaskApp"));
        // Opened with -1, the screen resets MyApplication's value to -1 and shows the unbound
        // status.
        WeChatAccountActivity screen = start(WeChatAccountActivity.class,
                new Intent().putExtra(WeChatAccountActivity.EXTRA_WE_CHAT_ACCOUNT, -1));
        assertEquals(-1, MyApplication.getInstance().getWeChatAccount());
        TextView status = screen.findViewById(R.id.we_chat_status_tv);
        assertEquals("未绑定", status.getText().toString());

        click(screen.findViewById(R.id.we_chat_bind_tv));
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // With -1 the request carries the other app id, not WX_BINGD_ID.
        assertTrue(sent.getStringExtra(ConstantsAPI.CONTENT).contains("appid=YOUR_WECHAT_APP_ID"));
        // The request is rebuilt from the Intent's extras so its scope, state and transaction can
        // be read and echoed back.
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        // A new code on each run, because the token exchange refuses a code it has already seen
        // (see weChatCodeUsedAgainFailsTheSignIn); state and transaction are copied from the
        // request.
        resp.code = "code-" + System.nanoTime();
        resp.state = req.state;
        resp.transaction = req.transaction;
        // deliver hands the response to a WXEntryActivity and returns that activity.
        WXEntryActivity entry = deliver(resp);
        // A successful binding closes the account screen, which has already switched its status to
        // bound.
        waitFor(screen::isFinishing);
        assertEquals("已绑定", status.getText().toString());
        assertTrue(entry.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The nickname the sign-in stand-in's userinfo gave, parsed and sent on by getBingWx.
        assertTrue(api("getUserInfo").get("wxNickName").getAsString().startsWith("微信用户"));
    }

    /** A code WeChat's token endpoint refuses (one used already) gives no token: the sign-in fails and asks nothing more. */
    @Test
    public void weChatCodeUsedAgainFailsTheSignIn() {
        signIn(1);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-" + System.nanoTime();
        // No bind screen is opened in this test, so the state is set directly.
        resp.state = "wechat_bind";
        // The first delivery of the code binds and succeeds.
        waitFor(deliver(resp)::isFinishing);
        waitForToast("绑定成功");
        // The same Resp is delivered again with its code unchanged, and the token step refuses it.
        WXEntryActivity again = deliver(resp);
        waitFor(again::isFinishing);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // settle lets any further answers arrive. The toast is still the failure toast, so nothing
        // that came later replaced it.
        settle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFriends() throws Exception {
        signIn(1);
        installWeChat();
        InviteFriendsActivity screen = start(InviteFriendsActivity.class, new Intent());
        String code = MyApplication.userBean.getInviteCode();
        TextView shown = screen.findViewById(R.id.invite_code_tv);
        // The code label fills in asynchronously and must equal the signed-in user's code.
        waitFor(() -> code.equals(shown.getText().toString()));
        click(screen.findViewById(R.id.invite_share_tv));
        // Sharing from this screen sets the share marker to 0, the marker whose share answer adds
        // a lucky draw in shareAnswersFollowTheMarker.
        assertEquals(0, MyApplication.getInstance().getmIsMainPageShareQun());
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The share request is read back from the Intent sent to WeChat; its text message must
        // contain the invite code.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertTrue(((WXTextObject) req.message.mediaObject).text.contains(code));
    }

    @Test
    public void shareAnswersFollowTheMarker() {
        signIn(1);
        // The count is read first, so the final check is relative to whatever draws the user
        // already had.
        int draws = api("getLuckyDraw").get("drawTimes").getAsInt();
        // The red-envelope id that marker 2's request uses.
        RedDetailActivity.redEnvelopeId = 1;
        // marker -> the toast its request ends in: 0 and 1 add a lucky draw, 2 asks for a red-envelope
        // number (refused: not joined), 102 counts the share task; -1 sends nothing.
        Object[][] cases = {{-1, null}, {0, "分享成功"}, {1, "分享成功"}, {2, "请先报名"}, {102, "分享成功"}};
        for (Object[] c : cases) {
            MyApplication.getInstance().setmIsMainPageShareQun((Integer) c[0]);
            // Three cases expect the same toast, so the toast is cleared each time; otherwise
            // waitForToast could pass on the previous case's toast.
            ShadowToast.reset();
            // Every marker's answer closes WXEntryActivity at once, whatever request it then
            // sends.
            assertTrue(deliver(new SendMessageToWX.Resp()).isFinishing());
            if (c[1] != null) {
                waitForToast((String) c[1]);
            }
        }
        // Two more draws, one from marker 0 and one from marker 1.
        assertEquals(draws + 2, api("getLuckyDraw").get("drawTimes").getAsInt());
        // The share counted under marker 102 makes task 102 claimable for 50 coins.
        assertEquals(50, api("getTaskGather", "taskId", 102).get("getCoin").getAsInt());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        // A cancelled share shows its toast at once, with no server request, so the toast is read
        // without waiting.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(cancelled).isFinishing());
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Compares only the latest toast, so the expected text must be the last toast shown.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
