/*
 * The app's one door to its server. Every call posts its params (the JSON ParamUtil builds) to
 * Constant.API_URL + the method's name and hands the answer to the caller's Observer on the main
 * thread. The server answers {code, msg, data}: code 200 gives onNext with data as the asked bean
 * (BaseBean callers get the envelope itself) and then onCompleted. Any failure, a refusal (another
 * code) or a failed request, posts an ExceptionEvent with the text to show and then gives onError;
 * for a refusal that text and the error's message are the server's msg.
 */
package com.weldeza.habit.net.httpdata;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.AnswerBean;
import com.weldeza.habit.bean.AnswerResultBean;
import com.weldeza.habit.bean.AuditHomeBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.bean.CarveBean;
import com.weldeza.habit.bean.DifferChangeBean;
import com.weldeza.habit.bean.DifferClockBean;
import com.weldeza.habit.bean.DifferSoonerBean;
import com.weldeza.habit.bean.FarmBean;
import com.weldeza.habit.bean.GoalsBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.HistoryBean;
import com.weldeza.habit.bean.HomeAnalysisBean;
import com.weldeza.habit.bean.HomeAnalysisNumberBean;
import com.weldeza.habit.bean.HomeCardBean;
import com.weldeza.habit.bean.LuckyDrawBean;
import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.bean.RedDetailBean;
import com.weldeza.habit.bean.RedDrawBean;
import com.weldeza.habit.bean.RedPacketBean;
import com.weldeza.habit.bean.ServiceBean;
import com.weldeza.habit.bean.SportsBean;
import com.weldeza.habit.bean.StepsAwardBean;
import com.weldeza.habit.bean.StepsNumberBean;
import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.bean.WalkBean;
import com.weldeza.habit.bean.WalkChallengeBean;
import com.weldeza.habit.bean.WeightBean;
import com.weldeza.habit.bean.WithDrawBean;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.event.ExceptionEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * One instance, made by getInstance, owns the Retrofit service and the Gson that every call uses;
 * each public method is a one-line wrapper that only picks the endpoint name and the class the
 * answer is read into, while request and parse do all the work.
 */
public class HttpData {
    /**
     * Every body goes out with this content type, and params is posted as the string it is, with
     * no encoding here, so the caller's text must already be the JSON the server expects.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built lazily on the first getInstance call and kept for the life of the process.
     */
    private static HttpData instance;

    /**
     * Shared by parse, which runs on io threads and may run for several requests at once; one Gson
     * instance can be used from many threads.
     */
    private final Gson gson = new Gson();
    private final ApiService apiService;

    /**
     * A single endpoint with the method name as its path, so a new server call needs only a new
     * wrapper, not a new interface method; the answer is taken raw as ResponseBody so parse can
     * inspect the envelope before choosing what to read it into.
     */
    interface ApiService {
        /**
         * The path is resolved against Constant.API_URL, and Retrofit refuses a base URL that
         * doesn't end in a slash, so that constant must end with one.
         */
        @POST("{method}")
        Observable<ResponseBody> post(@Path("method") String method, @Body RequestBody body);
    }

    /**
     * A code other than 200; the message is the server's msg.
     */
    static class ApiException extends RuntimeException {
        /**
         * Unchecked so parse can throw it from inside the map step; the doOnError in request tells
         * it apart from every other failure by its type, and that is how the server's msg reaches
         * the screen instead of the generic text.
         */
        ApiException(String msg) {
            super(msg);
        }
    }

    private HttpData() {
        // A default OkHttpClient, so timeouts and headers are OkHttp's defaults; the adapter from
        // create() runs the request synchronously on whatever thread subscribes, which is why
        // request has to subscribe on io.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.API_URL)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance with its own
     * Retrofit.
     */
    public static synchronized HttpData getInstance() {
        if (instance == null) {
            instance = new HttpData();
        }
        return instance;
    }

    /**
     * The body is read and the envelope checked on the io thread; the observer and the event run
     * on the main thread.
     */
    private <T> void request(String method, String params, final Class<T> clazz, Observer<T> observer) {
        // Order matters: subscribeOn puts the network call and parse on io, observeOn moves
        // everything after it to the main thread, and doOnError sits after observeOn so the
        // ExceptionEvent is posted on the main thread just before the observer's onError. Any
        // exception other than ApiException, such as an IOException, an HTTP error status or
        // malformed JSON, gets the fixed network-error text. Nothing is sent until subscribe.
        apiService.post(method, RequestBody.create(JSON, params))
                .map(body -> parse(body, clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> EventBus.getDefault().post(new ExceptionEvent(
                        e instanceof ApiException ? e.getMessage() : "网络异常，请稍后重试")))
                .subscribe(observer);
    }

    /**
     * body.string() reads the whole body into memory and closes it; an IOException there is
     * wrapped as unchecked by Exceptions.propagate so it can leave the map lambda, and it reaches
     * onError with the generic text.
     */
    private <T> T parse(ResponseBody body, Class<T> clazz) {
        JsonObject envelope;
        try {
            envelope = gson.fromJson(body.string(), JsonObject.class);
        } catch (IOException e) {
            throw Exceptions.propagate(e);
        }
        // getAsInt also accepts a code sent as a string such as "200". An empty body, for which
        // Gson returns null, or a missing code field ends here in a NullPointerException, which
        // reaches the observer with the generic text rather than a msg.
        if (envelope.get("code").getAsInt() != 200) {
            // For example, {"code":401,"msg":"X"} throws ApiException("X"): the screen gets an
            // ExceptionEvent with X, then onError with the message X, and no onNext. A missing msg
            // fails here with a NullPointerException and gets the generic text instead.
            throw new ApiException(envelope.get("msg").getAsString());
        }
        // Compared by exact class, not assignability, so a subclass of BaseBean asked for by a
        // wrapper is read from data like any other bean.
        if (clazz == BaseBean.class) {
            return gson.fromJson(envelope, clazz);
        }
        // If data is absent or JSON null, Gson returns null, so map emits null and the observer's
        // onNext receives null before onCompleted; for example, {"code":200,"msg":"ok"} asked for
        // as GoldBean gives onNext(null).
        return gson.fromJson(envelope.get("data"), clazz);
    }

    // Called by the screens.
    public void getAdvertising(String params, Observer<AdvertisingBean> observer) {
        // Each wrapper's string is the literal URL path segment and must match the server's name
        // exactly; renaming the Java method alone changes nothing that is sent, and the class
        // given decides what data is read into.
        request("getAdvertising", params, AdvertisingBean.class, observer);
    }

    public void getCardHome(String params, Observer<HomeCardBean> observer) {
        request("getCardHome", params, HomeCardBean.class, observer);
    }

    public void getTargetClock(String params, Observer<GoldBean> observer) {
        request("getTargetClock", params, GoldBean.class, observer);
    }

    public void getWalk(String params, Observer<WalkBean> observer) {
        request("getWalk", params, WalkBean.class, observer);
    }

    public void getHomeLottery(String params, Observer<GoldBean> observer) {
        request("getHomeLottery", params, GoldBean.class, observer);
    }

    public void getRandom(String params, Observer<GoldBean> observer) {
        request("getRandom", params, GoldBean.class, observer);
    }

    public void getExchange(String params, Observer<GoldBean> observer) {
        request("getExchange", params, GoldBean.class, observer);
    }

    public void getAward(String params, Observer<GoldBean> observer) {
        request("getAward", params, GoldBean.class, observer);
    }

    public void getAuditHome(String params, Observer<AuditHomeBean> observer) {
        request("getAuditHome", params, AuditHomeBean.class, observer);
    }

    public void getAnalysis(String params, Observer<HomeAnalysisBean> observer) {
        request("getAnalysis", params, HomeAnalysisBean.class, observer);
    }

    public void getAnalyNumber(String params, Observer<HomeAnalysisNumberBean> observer) {
        request("getAnalyNumber", params, HomeAnalysisNumberBean.class, observer);
    }

    public void getWeight(String params, Observer<WeightBean> observer) {
        request("getWeight", params, WeightBean.class, observer);
    }

    public void getSettingWeight(String params, Observer<BaseBean> observer) {
        request("getSettingWeight", params, BaseBean.class, observer);
    }

    public void getHistoryData(String params, Observer<HistoryBean> observer) {
        request("getHistoryData", params, HistoryBean.class, observer);
    }

    public void getMyGoals(String params, Observer<GoalsBean> observer) {
        request("getMyGoals", params, GoalsBean.class, observer);
    }

    public void getAddGoals(String params, Observer<BaseBean> observer) {
        request("getAddGoals", params, BaseBean.class, observer);
    }

    public void getCarveGold(String params, Observer<CarveBean> observer) {
        request("getCarveGold", params, CarveBean.class, observer);
    }

    public void getAddCarve(String params, Observer<GoldBean> observer) {
        request("getAddCarve", params, GoldBean.class, observer);
    }

    public void getUpdateTask(String params, Observer<BaseBean> observer) {
        request("getUpdateTask", params, BaseBean.class, observer);
    }

    public void getUpLoadText(String params, Observer<BaseBean> observer) {
        request("getUpLoadText", params, BaseBean.class, observer);
    }

    public void getInvitationShare(String params, Observer<BaseBean> observer) {
        request("getInvitationShare", params, BaseBean.class, observer);
    }

    public void getAddDrawTimes(String params, Observer<BaseBean> observer) {
        request("getAddDrawTimes", params, BaseBean.class, observer);
    }

    public void getRedDrawAdd(String params, Observer<BaseBean> observer) {
        request("getRedDrawAdd", params, BaseBean.class, observer);
    }

    public void getBingWx(String params, Observer<BaseBean> observer) {
        request("getBingWx", params, BaseBean.class, observer);
    }

    // Called through the presenters (mvp).
    public void getTaskIndex(String params, Observer<ServiceBean> observer) {
        request("getTaskIndex", params, ServiceBean.class, observer);
    }

    public void getClock(String params, Observer<GoldBean> observer) {
        request("getClock", params, GoldBean.class, observer);
    }

    public void getTaskGather(String params, Observer<GoldBean> observer) {
        request("getTaskGather", params, GoldBean.class, observer);
    }

    public void getTargetDetail(String params, Observer<CardDetailBean> observer) {
        request("getTargetDetail", params, CardDetailBean.class, observer);
    }

    /**
     * Used by GoldDoublePresentImpl, which shows progress first and hands the GoldBean to the
     * view's newDatas; getSigninDouble below differs only in its endpoint.
     */
    public void getGoldDouble(String params, Observer<GoldBean> observer) {
        request("getGoldDouble", params, GoldBean.class, observer);
    }

    public void getSigninDouble(String params, Observer<GoldBean> observer) {
        request("getSigninDouble", params, GoldBean.class, observer);
    }

    public void getAnswer(String params, Observer<AnswerBean> observer) {
        request("getAnswer", params, AnswerBean.class, observer);
    }

    public void getAnswerData(String params, Observer<QuestionsBean> observer) {
        request("getAnswerData", params, QuestionsBean.class, observer);
    }

    public void getAnswerReward(String params, Observer<GoldBean> observer) {
        request("getAnswerReward", params, GoldBean.class, observer);
    }

    public void getAnswerPhysical(String params, Observer<BaseBean> observer) {
        request("getAnswerPhysical", params, BaseBean.class, observer);
    }

    public void getCode(String params, Observer<BaseBean> observer) {
        request("getCode", params, BaseBean.class, observer);
    }

    public void getBindPhone(String params, Observer<BaseBean> observer) {
        request("getBindPhone", params, BaseBean.class, observer);
    }

    public void getStepsNumber(String params, Observer<StepsNumberBean> observer) {
        request("getStepsNumber", params, StepsNumberBean.class, observer);
    }

    public void getSettingSteps(String params, Observer<BaseBean> observer) {
        request("getSettingSteps", params, BaseBean.class, observer);
    }

    public void getAwardSteps(String params, Observer<StepsAwardBean> observer) {
        request("getAwardSteps", params, StepsAwardBean.class, observer);
    }

    public void getDifferClock(String params, Observer<DifferClockBean> observer) {
        request("getDifferClock", params, DifferClockBean.class, observer);
    }

    public void getDifferSooner(String params, Observer<DifferSoonerBean> observer) {
        request("getDifferSooner", params, DifferSoonerBean.class, observer);
    }

    public void getDifferBg(String params, Observer<DifferChangeBean> observer) {
        request("getDifferBg", params, DifferChangeBean.class, observer);
    }

    /**
     * Despite the set prefix, this is a POST like every other call; the name is only the path
     * segment.
     */
    public void setDifferBg(String params, Observer<BaseBean> observer) {
        request("setDifferBg", params, BaseBean.class, observer);
    }

    public void getAddCode(String params, Observer<BaseBean> observer) {
        request("getAddCode", params, BaseBean.class, observer);
    }

    public void getBindAli(String params, Observer<BaseBean> observer) {
        request("getBindAli", params, BaseBean.class, observer);
    }

    // Called by the sign-in and the screens.
    public void login(String params, Observer<UserBean> observer) {
        // login and getUserInfo both read data as UserBean, so one observer type serves both.
        request("login", params, UserBean.class, observer);
    }

    public void getUserInfo(String params, Observer<UserBean> observer) {
        request("getUserInfo", params, UserBean.class, observer);
    }

    public void getWithDraw(String params, Observer<WithDrawBean> observer) {
        request("getWithDraw", params, WithDrawBean.class, observer);
    }

    public void getWithDrawApply(String params, Observer<BaseBean> observer) {
        request("getWithDrawApply", params, BaseBean.class, observer);
    }

    public void getWalkChallenge(String params, Observer<WalkChallengeBean> observer) {
        request("getWalkChallenge", params, WalkChallengeBean.class, observer);
    }

    public void getJoinChallenge(String params, Observer<BaseBean> observer) {
        request("getJoinChallenge", params, BaseBean.class, observer);
    }

    public void getLuckyDraw(String params, Observer<LuckyDrawBean> observer) {
        request("getLuckyDraw", params, LuckyDrawBean.class, observer);
    }

    public void getLuckyDrawStart(String params, Observer<GoldBean> observer) {
        request("getLuckyDrawStart", params, GoldBean.class, observer);
    }

    public void getRedPacket(String params, Observer<RedPacketBean> observer) {
        request("getRedPacket", params, RedPacketBean.class, observer);
    }

    public void getRedPacketOpen(String params, Observer<GoldBean> observer) {
        request("getRedPacketOpen", params, GoldBean.class, observer);
    }

    public void getRedDraw(String params, Observer<RedDrawBean> observer) {
        request("getRedDraw", params, RedDrawBean.class, observer);
    }

    public void getRedDrawJoin(String params, Observer<BaseBean> observer) {
        request("getRedDrawJoin", params, BaseBean.class, observer);
    }

    public void getRedDrawDetail(String params, Observer<RedDetailBean> observer) {
        request("getRedDrawDetail", params, RedDetailBean.class, observer);
    }

    public void getSports(String params, Observer<SportsBean> observer) {
        request("getSports", params, SportsBean.class, observer);
    }

    public void getJoinSports(String params, Observer<BaseBean> observer) {
        request("getJoinSports", params, BaseBean.class, observer);
    }

    public void getFarm(String params, Observer<FarmBean> observer) {
        request("getFarm", params, FarmBean.class, observer);
    }

    public void getFarmHarvest(String params, Observer<GoldBean> observer) {
        request("getFarmHarvest", params, GoldBean.class, observer);
    }

    public void getAnswerResult(String params, Observer<AnswerResultBean> observer) {
        // A new call is added the same way, with its endpoint name and bean class, and needs
        // nothing else in this class.
        request("getAnswerResult", params, AnswerResultBean.class, observer);
    }
}
