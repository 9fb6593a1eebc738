/*
 * Calls HttpData's request methods directly, with JSON built by ParamUtil, and records what the rx
 * Observer receives. A successful envelope reaches onNext and then onCompleted. A refused one
 * reaches only onError, with the server's message, and HttpData also posts that message as an
 * ExceptionEvent on the default EventBus. The Events subscriber is registered before each test and
 * unregistered after it, so each test sees only the events its own calls posted.
 */
package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.ExceptionEvent;
import com.weldeza.habit.net.httpdata.HttpData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import rx.Observer;

/** HttpData's envelope rule and ParamUtil's JSON, as the screens call them. */
public class NetTest extends AppTestBase {

    /** Collects the ExceptionEvents HttpData posts. */
    public static class Events {
        /**
         * Messages in the order they were posted. The tests compare the whole list, so an extra
         * event fails them.
         */
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(ExceptionEvent event) {
            messages.add(event.getMessage());
        }
    }

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // The default EventBus outlives the test; without unregistering, this subscriber would go
        // on collecting in later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void envelopeRule() {
        signIn(1);
        // getUserInfo's envelope is unwrapped: onNext receives the UserBean, and onCompleted
        // follows.
        Answer<UserBean> user = send(HttpData.getInstance()::getUserInfo, params());
        assertEquals(MyApplication.userBean.getUserId(), user.next.getUserId());
        assertTrue(user.completed);
        // getInvitationShare passes the envelope itself on as a BaseBean with code 200.
        Answer<BaseBean> envelope = send(HttpData.getInstance()::getInvitationShare, params());
        assertEquals(200, envelope.next.getCode());
        assertTrue(events.messages.isEmpty());

        Map<String, Object> unknown = params();
        unknown.put("inviteCode", "NOSUCH");
        // The server refuses an unknown invite code, so onNext never comes.
        Answer<BaseBean> refused = send(HttpData.getInstance()::getAddCode, unknown);
        assertNull(refused.next);
        assertEquals("邀请码不存在", refused.error.getMessage());
        // The same message is posted exactly once as an ExceptionEvent.
        assertEquals(List.of("邀请码不存在"), events.messages);
    }

    /**
     * Constant reads habit.api once per Robolectric sandbox (its class loader), not once per JVM: this
     * config gives the test a sandbox of its own, whose Constant is first read below.
     */
    @Test
    @Config(instrumentedPackages = "com.weldeza.habit.constant")
    public void refusedConnectionReachesOnError() throws IOException {
        pointConstantAtClosedPort();
        Answer<UserBean> user = send(HttpData.getInstance()::getUserInfo, params());
        assertNull(user.next);
        assertNotNull(user.error);
        // A refused connection is reported with a fixed network message, not the exception's own
        // text.
        assertEquals(List.of("网络异常，请稍后重试"), events.messages);
    }

    @Test
    public void paramUtilJson() {
        signIn(1);
        String userId = SharedPreferenceHelper.getUerID(app());
        Map<String, Object> objects = new HashMap<>();
        objects.put("userId", userId);
        objects.put("steps", 12345);
        // Parsed JsonElements are compared, so key order does not matter; the step count stays a
        // JSON number.
        assertEquals(JsonParser.parseString("{\"userId\":\"" + userId + "\",\"steps\":12345}"),
                JsonParser.parseString(ParamUtil.getParam(objects)));
        Answer<GoldBean> exchanged = send(HttpData.getInstance()::getExchange, objects);
        // 12345 steps give 123 coins: the 45 steps past the last hundred earn nothing.
        assertEquals(123, exchanged.next.getGetCoin());

        Map<String, String> strings = new HashMap<>();
        strings.put("userId", userId);
        strings.put("aliCode", "a+b=c@example.com");
        strings.put("name", "张三");
        // The '+', '=' and '@' characters and the Chinese name come through unchanged in the JSON.
        assertEquals(JsonParser.parseString("{\"userId\":\"" + userId + "\",\"aliCode\":\"a+b=c@example.com\",\"name\":\"张三\"}"),
                JsonParser.parseString(ParamUtil.getParam(strings)));
        send(HttpData.getInstance()::getBindAli, strings);
        // Reading the account back shows that the server received it intact.
        assertEquals("a+b=c@example.com", send(HttpData.getInstance()::getUserInfo, params()).next.getAliAccount());
    }

    /**
     * A new map on each call, so a test can add keys, as envelopeRule does, without changing
     * another request's parameters.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(app()));
        return map;
    }

    /** What an Observer got: onNext's bean, onError's error, whether onCompleted came. */
    private static class Answer<T> implements Observer<T> {
        /**
         * The callbacks only record what they receive; send decides when the call is over.
         */
        T next;
        Throwable error;
        boolean completed;

        @Override
        public void onCompleted() {
            completed = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onNext(T t) {
            next = t;
        }
    }

    /**
     * method is an HttpData method that takes the JSON string and an Observer. The answer is
     * returned once onCompleted or onError has come, so a call that only gets onNext keeps waitFor
     * polling.
     */
    private static <T> Answer<T> send(BiConsumer<String, Observer<T>> method, Map<String, ?> params) {
        Answer<T> answer = new Answer<>();
        method.accept(ParamUtil.getParam(params), answer);
        waitFor(() -> answer.completed || answer.error != null);
        return answer;
    }
}
