/*
 * Stand-in for the app's API server and for the two WeChat OAuth calls (api.weixin.qq.com), on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port; tests and the start run it
 * in-process (test class path only). Every app call is POST /<method> with the params as JSON and
 * gets {"code":200,"msg":"ok","data":{...}}; a refused call gets code 400 and a Chinese msg. State is
 * per user (User), in memory: what a request stores, a later answer shows. Catalogue data
 * (questions, goals, tasks, banners, sports, draws, backgrounds) is seeded below. Times that make a
 * claim due run on the settable clock, most of them counted from the user's sign-up.
 * Also: POST upload/multifile (multipart, field "fileupload"), GET /files/... (uploads and seeded
 * images), GET sns/oauth2/access_token and sns/userinfo (WeChat's plain JSON, no envelope).
 */
package com.weldeza.habit.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * All state lives in static fields shared by every request. POST handlers, the WeChat methods and
 * start() all lock the ApiServer.class monitor, so each API call sees and changes users, codes and
 * tokens one call at a time. GET /files/ requests run outside that lock.
 */
public class ApiServer {
    /** Settings of the stand-in: the step switch users get at login, and the ad platform getAdvertising names (1 Pangolin, 2 QQ). */
    public static volatile int stepSwitch = 1;
    /**
     * This is read on every getAdvertising call, so a change shows on the app's next request
     * without a new login. The field is volatile so a test thread's write is seen by the handler
     * threads.
     */
    public static volatile int adPlatform = 1;
    /** The server's time; a test may set e.g. Clock.offset(Clock.systemDefaultZone(), Duration.ofHours(3)). */
    public static volatile Clock clock = Clock.systemDefaultZone();

    /**
     * These three fields are null until start() has run. user(), differ() and the upload helpers
     * read url and uploads, so every handler relies on start() having run first.
     */
    private static HttpServer server;
    private static String url;
    private static Path uploads;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    /**
     * Taken from the real system time when the class loads, not from the settable clock. Moving
     * clock forward therefore moves the draws through their windows: after more than 24 hours,
     * draws 1 and 2 count as ended.
     */
    private static final Instant STARTED = Instant.now();

    /**
     * Users are keyed by id for userId lookups and by device for login. Both maps hold the same
     * User objects.
     */
    private static final Map<Integer, User> users = new HashMap<>();
    private static final Map<String, User> byDevice = new HashMap<>();
    /**
     * Maps a phone to its last code. A new getCode overwrites the old code, and a successful bind
     * removes it.
     */
    private static final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat access tokens -> openid, and the openids issued. */
    private static final Map<String, String> wxTokens = new HashMap<>();
    /** WeChat codes exchanged already: a code is good for one token. */
    private static final Set<String> wxCodes = new HashSet<>();
    /**
     * User ids start at 10001, above the neighbour ids 9001..9005, so carveList keys never clash.
     * nextNumber is shared by all users, so every draw number is unique across the server.
     * uploadSeq prefixes stored file names so two uploads of the same name do not overwrite each
     * other.
     */
    private static int nextUserId = 10001, nextNumber = 100001, uploadSeq;

    /** Starts the server once; returns the base URL "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        // Because the method is synchronized and url is set last, concurrent callers start a
        // single server and all get the same URL.
        if (url == null) {
            try {
                uploads = Files.createTempDirectory("habit-upload");
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                // A single context on "/" sends every path to handle(), which does all routing
                // itself.
                server.createContext("/", ApiServer::handle);
                // A cached pool gives each exchange its own daemon thread. API calls still run one
                // at a time because handle() takes the class lock.
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, so its dispatcher thread is a daemon too and never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                // The join makes start() return only after server.start() has finished, so the
                // returned URL can be used at once.
                starter.join();
            } catch (IOException | InterruptedException e) {
                // If creation fails, url stays null, so a later start() call tries again from the
                // beginning.
                throw new IllegalStateException(e);
            }
            // The URL keeps its trailing slash. user() strips it for "baseurl", and differ() and
            // wxUserInfo() append paths directly after it.
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return url;
    }

    public static String baseUrl() {
        return start();
    }

    /** The last SMS code getCode sent to this phone, or null. */
    public static synchronized String smsCode(String phone) {
        // No SMS is actually sent, so a test reads the code here after getCode. It returns null
        // again once bindPhone has used the code.
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------------------------------------
    // Catalogue

    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    /**
     * Claims cycle through this array by lotteryCount: the 1st claim pays 30, the 2nd 20, the 4th
     * 10, and the 5th is 30 again.
     */
    static final int[] LOTTERY_COINS = {30, 20, 50, 10};
    /**
     * Cycled by randomCount in the same way as LOTTERY_COINS.
     */
    static final int[] RANDOM_COINS = {15, 25, 10, 40};
    /**
     * Indexed by the user's draws counter modulo 8, so a user's first lucky draw always pays 88
     * and the ninth pays 88 again.
     */
    static final int[] DRAW_PRIZES = {88, 10, 20, 5, 50, 30, 188, 15};
    /**
     * Each rain shifts the start of this array by rainSeq. For the first rain (rainSeq 1) the
     * packets pay 8, 10, 12, 15, 20, 5.
     */
    static final int[] RAIN_COINS = {5, 8, 10, 12, 15, 20};
    /**
     * Seven home slots of 2 hours cover the 14 hours from sign-up. Eight water cups of 1 hour
     * cover the first 8 hours.
     */
    static final int SLOT_HOURS = 2, CUP_HOURS = 1, CUPS = 8, SLOT_COIN = 20, CUP_COIN = 10, GOAL_COIN = 20, DIFFER_COIN = 20;
    /**
     * FARM_CAP is both the largest harvest and the number of minutes it takes to ripen fully.
     */
    static final int CHALLENGE_STEPS = 10000, CHALLENGE_COIN = 500, STEP_TARGET_COIN = 50, FARM_CAP = 100;
    /**
     * A round costs 20 energy, so the full 100 allows 5 rounds before a refill. Every 3 finished
     * rounds earn one ANSWER_RED_COIN package.
     */
    static final int ROUND = 3, ROUND_ENERGY = 20, ALL_RIGHT_COIN = 60, CONSOLATION_COIN = 10, ANSWER_RED_COIN = 100;
    /** Goals: targetId -> title (TargetCardActivity: 3 早睡打卡, 4 晨跑打卡). Target 1 is the water card, 101..107 the home slots. */
    static final Map<Integer, String> GOALS = new LinkedHashMap<>();
    /** Questions: id -> {title, answer index, options...}. */
    static final Map<Integer, String[]> QUESTIONS = new LinkedHashMap<>();
    /** Daily tasks: id -> {title, type (1 video, 2 share, 3 other), adPlaceId, times needed, coin}. */
    static final Map<Integer, Object[]> TASKS = new LinkedHashMap<>();
    /** New-user tasks: id -> {title, type (6 phone, 7 withdraw, 11 WeChat), coin}. */
    static final Map<Integer, Object[]> NEW_TASKS = new LinkedHashMap<>();
    /** More tasks: id -> {title, coin}. */
    static final Map<Integer, Object[]> MORE_TASKS = new LinkedHashMap<>();
    /** Sports: id -> {title, desc, intro, minutes, coin}. */
    static final Map<Integer, Object[]> SPORTS = new LinkedHashMap<>();
    /** Red-envelope draws: id -> {prize, number, start, end}. */
    static final Map<Integer, Object[]> DRAWS = new LinkedHashMap<>();
    /** Withdraw amounts: id -> {money, coin}. */
    static final Map<Integer, Object[]> AMOUNTS = new LinkedHashMap<>();
    /**
     * Seeded friends that getCarveGold lists after the user's own invitees.
     */
    static final Map<Integer, String> CARVE_NEIGHBOURS = new LinkedHashMap<>();

    static {
        // The titles get ids 2..7 in array order, so the second and third titles are 3 and 4.
        // myGoals also puts those two ids in the challenge list.
        String[] goals = {"早起打卡", "早睡打卡", "晨跑打卡", "读书打卡", "冥想打卡", "背单词打卡"};
        for (int i = 0; i < goals.length; i++) {
            GOALS.put(i + 2, goals[i]);
        }
        // Each row holds the title, then the answer as a zero-based option index in text form,
        // then the options. answerResult compares the submitted text with that index, so the first
        // row is right only for "1". Row 5 has just two options.
        String[][] q = {
                {"成年人每天建议饮水量大约是多少？", "1", "500毫升", "1500-1700毫升", "5000毫升", "100毫升"},
                {"每天建议步行多少步有益健康？", "1", "1000步", "6000步以上", "100步", "不用走路"},
                {"下列哪种水果维生素C含量最高？", "2", "苹果", "香蕉", "猕猴桃", "西瓜"},
                {"成年人每天建议睡眠多长时间？", "1", "3-4小时", "7-8小时", "12小时以上", "不用睡"},
                {"饭后立即剧烈运动好吗？", "1", "好", "不好"},
                {"BMI指数的正常范围是？", "1", "10-15", "18.5-23.9", "30-35", "40以上"},
                {"以下哪项是有氧运动？", "1", "举重", "慢跑", "俯卧撑", "平板支撑"},
                {"早餐最好在起床后多久吃？", "0", "半小时左右", "中午再吃", "不吃", "睡前吃"},
                {"运动前应该先做什么？", "0", "热身", "吃大餐", "喝酒", "直接开始"}};
        // Questions get ids 1..9. answerData wraps around them with a modulo.
        for (int i = 0; i < q.length; i++) {
            QUESTIONS.put(i + 1, q[i]);
        }
        // Task 101 needs 3 watched videos, reported through getUpdateTask with ad place 9, before
        // its 100 coins can be claimed.
        TASKS.put(101, new Object[]{"看视频领金币", 1, 9, 3, 100});
        TASKS.put(102, new Object[]{"分享给好友", 2, 0, 1, 50});
        // Tasks 103 and 104 are of type 3, which updateTask refuses. They advance only through
        // answerResult (103) and water check-ins (104).
        TASKS.put(103, new Object[]{"完成一次趣味答题", 3, 0, 1, 50});
        TASKS.put(104, new Object[]{"喝一杯水打卡", 3, 0, 1, 30});
        // Whether each of these is done comes from the user's own fields by id in newTaskStatus
        // (phone, withdrawal, WeChat), not from the type code.
        NEW_TASKS.put(201, new Object[]{"绑定手机号", 6, 100});
        NEW_TASKS.put(202, new Object[]{"首次提现", 7, 100});
        NEW_TASKS.put(203, new Object[]{"绑定微信", 11, 100});
        // Listed in moreTaskList until submitted through getUpLoadText. After that the id no
        // longer appears for that user.
        MORE_TASKS.put(301, new Object[]{"下载体验App", 500});
        MORE_TASKS.put(302, new Object[]{"注册小程序", 300});
        MORE_TASKS.put(303, new Object[]{"关注公众号", 200});
        MORE_TASKS.put(304, new Object[]{"试玩小游戏", 800});
        // The minutes (index 3) decide when settle() finishes a started sport; the coin (index 4)
        // is paid at that moment.
        SPORTS.put(1, new Object[]{"跑步", "慢跑30分钟", "消耗约300千卡", 30, 50});
        SPORTS.put(2, new Object[]{"跳绳", "跳绳15分钟", "消耗约200千卡", 15, 30});
        SPORTS.put(3, new Object[]{"乒乓球", "打球20分钟", "消耗约150千卡", 20, 40});
        SPORTS.put(4, new Object[]{"瑜伽", "瑜伽20分钟", "消耗约100千卡", 20, 40});
        // Draws 1 and 2 opened an hour before STARTED and close 24 hours after it. Draw 3 opens 2
        // hours after STARTED. Draw 4 had already ended a day before STARTED, so it always shows
        // status 3 or 4.
        Duration h = Duration.ofHours(1);
        DRAWS.put(1, new Object[]{"10元现金红包", 100, STARTED.minus(h), STARTED.plus(h.multipliedBy(24))});
        DRAWS.put(2, new Object[]{"50元现金红包", 20, STARTED.minus(h), STARTED.plus(h.multipliedBy(24))});
        DRAWS.put(3, new Object[]{"华为手机", 1, STARTED.plus(h.multipliedBy(2)), STARTED.plus(h.multipliedBy(26))});
        DRAWS.put(4, new Object[]{"100元话费", 10, STARTED.minus(h.multipliedBy(48)), STARTED.minus(h.multipliedBy(24))});
        // Each coin price equals money × 10000, which matches yuan(). For example, 0.3 yuan costs
        // 3000 coins.
        AMOUNTS.put(1, new Object[]{"0.3", 3000});
        AMOUNTS.put(2, new Object[]{"1", 10000});
        AMOUNTS.put(3, new Object[]{"5", 50000});
        AMOUNTS.put(4, new Object[]{"20", 200000});
        String[] names = {"小明", "小红", "阿强", "小美", "老王"};
        for (int i = 0; i < names.length; i++) {
            CARVE_NEIGHBOURS.put(9001 + i, names[i]);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Routing table: method name -> handler. A handler returns the data (null for a plain BaseBean
    // answer) or refuses through check().

    private static final Map<String, Function<P, Object>> ROUTES = new HashMap<>();

    static {
        // Each lambda that calls p.u() refuses unknown users and settles finished sports before
        // doing any work.
        ROUTES.put("login", ApiServer::login);
        ROUTES.put("getUserInfo", p -> user(p.u()));
        ROUTES.put("getAdvertising", p -> m("adPlatform", adPlatform));
        // Home clock-in slots, water, goals (targetId 1 water, 101..107 home slots, GOALS)
        ROUTES.put("getCardHome", p -> cardHome(p.u()));
        ROUTES.put("getTargetDetail", p -> targetDetail(p.u(), p.i("targetId")));
        ROUTES.put("getTargetClock", ApiServer::targetClock);
        ROUTES.put("getMyGoals", p -> myGoals(p.u()));
        ROUTES.put("getAddGoals", ApiServer::addGoals);
        // Type 0 resolves to rise or sleep by the hour. Any type outside 0..2 is refused.
        ROUTES.put("getDifferClock", p -> differ(p.u(), differType(p.i("type"))));
        ROUTES.put("getDifferSooner", ApiServer::differSooner);
        // differBgs refuses any type other than 1 or 2, so type 0 gets a 400 here.
        ROUTES.put("getDifferBg", p -> m("bgList", differBgs(p.i("type"))));
        // Only one of the three listed paths for that type is accepted. The stored path replaces
        // the default first image in differ()'s "img".
        ROUTES.put("setDifferBg", p -> {
            int type = p.i("type");
            check(differBgs(type).contains(p.s("img")), "无效的背景图片");
            p.u().differBg.put(type, p.s("img"));
            return null;
        });
        // Task page
        ROUTES.put("getTaskIndex", p -> taskIndex(p.u()));
        ROUTES.put("getClock", ApiServer::signIn);
        ROUTES.put("getTaskGather", ApiServer::taskGather);
        ROUTES.put("getUpdateTask", ApiServer::updateTask);
        ROUTES.put("getUpLoadText", ApiServer::upLoadText);
        // This pays the last granted claim a second time, once. It uses add rather than grant, so
        // the doubled amount cannot itself be doubled.
        ROUTES.put("getGoldDouble", p -> {
            User u = p.u();
            check(u.doubleCoin > 0, "没有可翻倍的奖励");
            int n = u.doubleCoin;
            u.doubleCoin = 0;
            return gold(u, add(u, n));
        });
        // signIn stores its coins only in signDoubleCoin and never in doubleCoin. A sign-in reward
        // can therefore be doubled only here.
        ROUTES.put("getSigninDouble", p -> {
            User u = p.u();
            check(u.signDoubleCoin > 0, "没有可翻倍的签到奖励");
            int n = u.signDoubleCoin;
            u.signDoubleCoin = 0;
            return gold(u, add(u, n));
        });
        // Walk page and steps
        ROUTES.put("getWalk", p -> walk(steps(p)));
        ROUTES.put("getHomeLottery", ApiServer::homeLottery);
        ROUTES.put("getRandom", ApiServer::random);
        ROUTES.put("getExchange", ApiServer::exchange);
        ROUTES.put("getAward", ApiServer::award);
        ROUTES.put("getAuditHome", p -> auditHome(steps(p)));
        ROUTES.put("getAnalysis", p -> analysis(p.u()));
        // Steps are averaged over days(u), which counts the sign-up day as 1. For example, 12000
        // steps on the third day give 4000.
        ROUTES.put("getAnalyNumber", p -> {
            User u = p.u();
            int total = totalSteps(u);
            return m("averageSteps", total / days(u), "totalSteps", total, "sportRegularList", hourly(u));
        });
        ROUTES.put("getStepsNumber", p -> stepsNumber(p.u()));
        ROUTES.put("getSettingSteps", ApiServer::settingSteps);
        ROUTES.put("getAwardSteps", ApiServer::awardSteps);
        ROUTES.put("getWalkChallenge", p -> {
            User u = p.u();
            // This counts the seconds to the next local midnight of the server clock.
            long left = secsUntil(today().plusDays(1).atStartOfDay(clock.getZone()).toInstant());
            return m("targetSteps", CHALLENGE_STEPS, "coin", CHALLENGE_COIN, "time", left, "isJoin", u.challengeJoined ? 1 : 0);
        });
        ROUTES.put("getJoinChallenge", p -> {
            User u = p.u();
            check(!u.challengeJoined, "已参加挑战");
            u.challengeJoined = true;
            // Checking at once pays the challenge immediately if today's recorded steps are
            // already 10000 or more.
            checkChallenge(u);
            return null;
        });
        // Weight
        ROUTES.put("getSettingWeight", ApiServer::settingWeight);
        ROUTES.put("getWeight", p -> weight(p.u()));
        ROUTES.put("getHistoryData", p -> {
            List<Object> list = new ArrayList<>();
            // descendingMap lists the newest date first.
            p.u().weights.descendingMap().forEach((d, w) -> list.add(m("date", d.toString(), "weight", w)));
            return m("weightHisList", list);
        });
        // Quiz
        ROUTES.put("getAnswer", p -> {
            User u = p.u();
            // One red package is earned per 3 finished rounds. With 7 rounds and 1 package
            // claimed, 7 / 3 = 2 > 1, so the flag is 1.
            return m("isAnswerReward", u.rounds / 3 > u.answerRedClaimed ? 1 : 0, "coin", u.coin, "physical", u.physical);
        });
        ROUTES.put("getAnswerData", ApiServer::answerData);
        ROUTES.put("getAnswerResult", ApiServer::answerResult);
        ROUTES.put("getAnswerReward", ApiServer::answerReward);
        ROUTES.put("getAnswerPhysical", ApiServer::answerPhysical);
        // Account
        ROUTES.put("getCode", ApiServer::smsSend);
        ROUTES.put("getBindPhone", ApiServer::bindPhone);
        ROUTES.put("getBindAli", p -> {
            User u = p.u();
            check(!p.s("aliCode").isEmpty(), "请输入支付宝账号");
            check(!p.s("name").isEmpty(), "请输入真实姓名");
            u.aliAccount = p.s("aliCode");
            u.aliName = p.s("name");
            return null;
        });
        ROUTES.put("getAddCode", ApiServer::addCode);
        ROUTES.put("getBingWx", ApiServer::bindWx);
        ROUTES.put("getInvitationShare", p -> shareDraw(p.u()));
        ROUTES.put("getWithDraw", p -> {
            User u = p.u();
            List<Object> list = new ArrayList<>();
            // The money text and coin price come straight from AMOUNTS in id order.
            AMOUNTS.forEach((id, a) -> list.add(m("amountId", id, "money", a[0], "coin", a[1])));
            return m("coin", u.coin, "coinToBalance", yuan(u.coin), "aliAccount", u.aliAccount, "amountList", list);
        });
        ROUTES.put("getWithDrawApply", p -> {
            User u = p.u();
            // The checks run in order, so an unknown amount is reported before a missing Alipay
            // account, and that before too few coins.
            Object[] a = AMOUNTS.get(p.i("amountId"));
            check(a != null, "提现金额不存在");
            check(!u.aliAccount.isEmpty(), "请先绑定支付宝");
            check(u.coin >= (int) a[1], "金币不足，暂不能提现");
            u.coin -= (int) a[1];
            // Setting withdrawn makes new-user task 202 claimable.
            u.withdrawn = true;
            return null;
        });
        // Rewards
        ROUTES.put("getLuckyDraw", p -> m("drawTimes", p.u().drawTimes));
        ROUTES.put("getLuckyDrawStart", p -> {
            User u = p.u();
            check(u.drawTimes > 0, "抽奖次数已用完，分享可获得次数");
            u.drawTimes--;
            // The draws counter advances only on a successful draw. grant keeps the prize for
            // getGoldDouble.
            return gold(u, grant(u, DRAW_PRIZES[u.draws++ % DRAW_PRIZES.length]));
        });
        // This shares the cap of 5 with getInvitationShare, since both go through shareDraw.
        ROUTES.put("getAddDrawTimes", p -> shareDraw(p.u()));
        ROUTES.put("getRedPacket", p -> redPacket(p.u()));
        ROUTES.put("getRedPacketOpen", ApiServer::redPacketOpen);
        ROUTES.put("getRedDraw", p -> redDraw(p.u()));
        ROUTES.put("getRedDrawJoin", p -> redDrawNumber(p.u(), p.i("redEnvelopeId"), false));
        ROUTES.put("getRedDrawAdd", p -> redDrawNumber(p.u(), p.i("redEnvelopeId"), true));
        ROUTES.put("getRedDrawDetail", p -> {
            check(DRAWS.containsKey(p.i("redEnvelopeId")), "活动不存在");
            // An unknown user's list is not stored; a draw never joined returns an empty list.
            return m("numberList", p.u().redNumbers.getOrDefault(p.i("redEnvelopeId"), new ArrayList<>()));
        });
        ROUTES.put("getSports", p -> sports(p.u()));
        ROUTES.put("getJoinSports", ApiServer::joinSports);
        // This only shows the ripe coins; harvesting them is getFarmHarvest.
        ROUTES.put("getFarm", p -> m("coin", ripe(p.u())));
        ROUTES.put("getFarmHarvest", p -> {
            User u = p.u();
            int ripe = ripe(u);
            check(ripe > 0, "还没有成熟的金币，过一会儿再来吧");
            // Resetting farmFrom to now restarts ripening from 0. A new user, whose farmFrom
            // starts 20 minutes back, can harvest 20 coins at once.
            u.farmFrom = now();
            return gold(u, grant(u, ripe));
        });
        ROUTES.put("getCarveGold", p -> {
            User u = p.u();
            List<Object> list = new ArrayList<>();
            carveList(u).forEach((uid, avatar) -> list.add(m("uid", uid, "avatar", avatar)));
            return m("carveUserList", list, "coin", u.coin);
        });
        ROUTES.put("getAddCarve", p -> {
            User u = p.u();
            int uid = p.i("uid");
            // Only uids in the current list of at most five are accepted. Adding the uid to carved
            // drops it from the list, and the next friend in line moves in.
            check(carveList(u).containsKey(uid), "该好友的金币已经被挖过了");
            u.carved.add(uid);
            return gold(u, grant(u, 20));
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Handlers

    static Object login(P p) {
        // The device id alone identifies a user: logging in again from the same device returns the
        // same account.
        String device = p.s("deviceId");
        check(!device.isEmpty(), "设备号为空");
        User u = byDevice.get(device);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.deviceId = device;
            // The code is id × 7 + 100000 in base 36, upper-cased. For example, id 10001 gives
            // 170007, which is "3N6F". Distinct ids give distinct codes.
            u.inviteCode = Integer.toString(u.id * 7 + 100000, 36).toUpperCase(Locale.ROOT);
            u.nickName = "用户" + u.id;
            // The avatar path lies under /files/img/, so file() answers it with a generated PNG.
            u.avatar = "/files/img/avatar_" + u.id + ".png";
            u.created = now();
            // The lottery, the random reward and the first rain of red packets are all ready from
            // sign-up.
            u.lotteryAt = u.randomAt = u.rainReadyAt = u.created;
            // The first crop is already 20 minutes old.
            u.farmFrom = u.created.minus(Duration.ofMinutes(20));
            users.put(u.id, u);
            byDevice.put(device, u);
        }
        // The setting is copied at every login, so a changed stepSwitch reaches an existing user
        // at their next login.
        u.stepSwitch = stepSwitch;
        return user(u);
    }

    static Map<String, Object> user(User u) {
        // "baseurl" drops the trailing slash that url keeps.
        return m("userId", u.id, "stepSwitch", u.stepSwitch, "baseurl", url.substring(0, url.length() - 1),
                "avatar", u.avatar, "nickName", u.nickName, "coin", u.coin, "coinToBalance", yuan(u.coin),
                "inviteCode", u.inviteCode, "aliAccount", u.aliAccount, "phone", u.phone, "wxNickName", u.wxNickName);
    }

    /** Home slot i (0..6) is due for SLOT_HOURS from sign-up + i*SLOT_HOURS: 0 not yet, 1 due, 2 missed (make-up), 3 done. */
    static int slotStatus(User u, int i) {
        // Done wins over timing. Otherwise the slot is judged against its window. For example,
        // with sign-up at 08:00, slot 2 runs 12:00–14:00: at 11:00 it gives 0, at 13:00 it gives
        // 1, and at 15:00 it gives 2.
        if (u.slotsDone.contains(i)) {
            return 3;
        }
        Instant start = u.created.plus(Duration.ofHours((long) i * SLOT_HOURS));
        return now().isBefore(start) ? 0 : now().isBefore(start.plus(Duration.ofHours(SLOT_HOURS))) ? 1 : 2;
    }

    static Object cardHome(User u) {
        List<Object> list = new ArrayList<>();
        int status = 0;
        String next = "今日打卡已结束";
        // The loop runs from slot 6 down and inserts at the front, so the list comes out in order
        // 0..6. Each slot that is not missed or done overwrites next, so next ends as the earliest
        // such slot's time. status becomes 1 if any slot is due.
        for (int i = 6; i >= 0; i--) {
            int s = slotStatus(u, i);
            String time = hm(u.created.plus(Duration.ofHours((long) i * SLOT_HOURS)));
            list.add(0, m("targetId", 101 + i, "status", s, "clockTime", time));
            status = s == 1 ? 1 : status;
            next = s <= 1 ? time : next;
        }
        return m("nextClockTime", next, "targetList", list, "status", status);
    }

    /** Water cup n (1..CUPS) is due for CUP_HOURS from sign-up + (n-1)*CUP_HOURS: 1 due, 2 missed, 3 done, 4 not yet. */
    static int cupStatus(User u, int n) {
        // "Not yet" is 4 here, unlike 0 in slotStatus. The one-hour windows are adjacent, so at
        // most one cup is due at a time.
        if (u.cupsDone.contains(n)) {
            return 3;
        }
        Instant start = cupStart(u, n);
        return now().isBefore(start) ? 4 : now().isBefore(start.plus(Duration.ofHours(CUP_HOURS))) ? 1 : 2;
    }

    static Instant cupStart(User u, int n) {
        return u.created.plus(Duration.ofHours((long) (n - 1) * CUP_HOURS));
    }

    static Object targetDetail(User u, int targetId) {
        List<Object> drinks = new ArrayList<>();
        int status;
        long time = 0;
        if (targetId == 1) {
            // 1 while a cup is due, else 4 with the seconds to the next cup, else 3 (the day's cups are over).
            status = 3;
            for (int n = CUPS; n >= 1; n--) {
                int s = cupStatus(u, n);
                drinks.add(0, m("num", n, "title", hm(cupStart(u, n)), "status", s, "coin", CUP_COIN));
                if (s == 4) {
                    status = status == 1 ? 1 : 4;
                    time = secsUntil(cupStart(u, n));
                }
                status = s == 1 ? 1 : status;
            }
            time = status == 4 ? time : 0;
        } else if (targetId >= 101 && targetId <= 107) {
            int s = slotStatus(u, targetId - 101);
            // The slot's "not yet" code 0 is reported as 4, which is how water cups show it, with
            // the seconds until the slot opens.
            status = s == 0 ? 4 : s;
            time = s == 0 ? secsUntil(u.created.plus(Duration.ofHours((long) (targetId - 101) * SLOT_HOURS))) : 0;
        } else {
            check(GOALS.containsKey(targetId), "目标不存在");
            // Goals have no time window: they are 3 once checked in today and 1 otherwise.
            status = today().equals(u.goalClocked.get(targetId)) ? 3 : 1;
        }
        return m("drinkList", drinks, "status", status, "time", time);
    }

    static Object targetClock(P p) {
        User u = p.u();
        int targetId = p.i("targetId");
        if (targetId == 1) {
            int num = 0;
            if (p.has("num")) {
                num = p.i("num");
                check(num >= 1 && num <= CUPS, "没有这杯水");
            } else {
                for (int n = 1; n <= CUPS; n++) {
                    num = cupStatus(u, n) == 1 ? n : num;
                }
            }
            check(num != 0 && cupStatus(u, num) != 4, "还未到喝水打卡时间");
            check(cupStatus(u, num) != 3, "这杯水已经打过卡了");
            u.cupsDone.add(num);
            // A water check-in also advances daily task 104.
            progress(u, 104);
            u.clockCount++;
            return gold(u, grant(u, CUP_COIN));
        }
        if (targetId >= 101 && targetId <= 107) {
            int s = slotStatus(u, targetId - 101);
            check(s != 0, "未到打卡时间");
            check(s != 3, "该时段已打卡");
            u.slotsDone.add(targetId - 101);
            u.clockCount++;
            return gold(u, grant(u, SLOT_COIN));
        }
        // Any other id is treated as a goal; clockGoal refuses ids that are not in GOALS.
        return gold(u, clockGoal(u, targetId));
    }

    /** Today's check-in of a goal (joining it if needed); returns the coins granted. */
    static int clockGoal(User u, int targetId) {
        check(GOALS.containsKey(targetId), "目标不存在");
        // The check-in date is stored per goal, so the same goal can be checked in again on the
        // next day by the clock. Checking in also joins the goal.
        check(!today().equals(u.goalClocked.get(targetId)), "今日已打卡");
        u.goalsJoined.add(targetId);
        u.goalClocked.put(targetId, today());
        u.clockCount++;
        return grant(u, GOAL_COIN);
    }

    static Object myGoals(User u) {
        List<Object> mine = new ArrayList<>(), recom = new ArrayList<>(), chal = new ArrayList<>();
        GOALS.forEach((id, title) -> {
            int clocked = today().equals(u.goalClocked.get(id)) ? 1 : 0;
            Object goal = m("targetId", id, "icon", "/files/img/goal_" + id + ".png", "title", title,
                    "status", u.goalsJoined.contains(id) ? clocked : 0);
            (u.goalsJoined.contains(id) ? mine : recom).add(goal);
            // Goals 3 and 4 are always listed as challenges, whether joined or not.
            if (id == 3 || id == 4) {
                chal.add(m("targetId", id, "icon", "/files/img/goal_" + id + ".png", "title", title, "status", clocked));
            }
        });
        return m("myAuditTargetList", mine, "recomAuditTargetList", recom, "chalAuditTargetList", chal);
    }

    /** A recommended goal is joined; a joined goal's button ("打卡") checks it in for today. */
    static Object addGoals(P p) {
        User u = p.u();
        int id = p.i("targetId");
        check(GOALS.containsKey(id), "目标不存在");
        // The first call only joins the goal. Each later call checks it in for today; the coins go
        // to the user, but the answer carries no data.
        if (u.goalsJoined.contains(id)) {
            clockGoal(u, id);
        } else {
            u.goalsJoined.add(id);
        }
        return null;
    }

    /** Rise (1) or sleep (2); 0 picks by the time of day. */
    static int differType(int type) {
        check(type >= 0 && type <= 2, "打卡类型错误");
        // A type of 0 is resolved by the clock's hour: 11:59 gives rise (1) and 12:00 gives sleep
        // (2).
        return type != 0 ? type : clock.instant().atZone(clock.getZone()).getHour() < 12 ? 1 : 2;
    }

    /** Window: rise 05:00-09:00, sleep 20:00-23:00. Status 1 due, 2 missed (make-up), 3 done today, 4 not yet. */
    static int differStatus(User u, int type) {
        if (today().equals(u.differDate.get(type))) {
            return 3;
        }
        // The window start is today's 05:00 or 20:00 in the clock's zone. It lasts 4 hours for
        // rise and 3 for sleep, so a rise check-in at 09:30 counts as missed (2).
        Instant start = today().atTime(type == 1 ? 5 : 20, 0).atZone(clock.getZone()).toInstant();
        return now().isBefore(start) ? 4 : now().isBefore(start.plus(Duration.ofHours(type == 1 ? 4 : 3))) ? 1 : 2;
    }

    static Map<String, Object> differ(User u, int type) {
        int status = differStatus(u, type);
        Instant start = today().atTime(type == 1 ? 5 : 20, 0).atZone(clock.getZone()).toInstant();
        String name = type == 1 ? "早起" : "早睡";
        int total = u.differTotal.getOrDefault(type, 0);
        // joinNum counts every user with at least one check-in of this type.
        long join = users.values().stream().filter(x -> x.differTotal.getOrDefault(type, 0) > 0).count();
        // getDayOfWeek runs from 1 for Monday, so the array starts at Monday.
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        return m("type", type, "status", status, "time", status == 4 ? secsUntil(start) : 0,
                "desc", type == 1 ? "一日之计在于晨，早起的你最美" : "早睡早起，身体健康",
                "shareUrl", url + "share/differ/" + u.id + "/" + type,
                "clockTime", "打卡时间 " + (type == 1 ? "05:00-09:00" : "20:00-23:00"),
                "getUpTime", u.differTime.getOrDefault(type, "--:--"),
                "img", u.differBg.getOrDefault(type, differBgs(type).get(0)), "nickName", u.nickName,
                "title", "已坚持" + name + total + "天", "year", today().format(DateTimeFormatter.ofPattern("yyyy年MM月")),
                "day", String.format(Locale.ROOT, "%02d", today().getDayOfMonth()), "totalNum", total, "joinNum", (int) join,
                "week", week[today().getDayOfWeek().getValue() - 1]);
    }

    static Object differSooner(P p) {
        User u = p.u();
        int type = p.i("type");
        check(type == 1 || type == 2, "打卡类型错误");
        int status = differStatus(u, type);
        // Both due (1) and missed (2) are accepted, so a make-up still counts as today's check-in
        // and adds a day to differTotal, which is a running total, not a streak.
        check(status != 3, "今日已打卡");
        check(status != 4, "还未到打卡时间");
        u.differDate.put(type, today());
        u.differTime.put(type, hm(now()));
        u.differTotal.merge(type, 1, Integer::sum);
        u.clockCount++;
        grant(u, DIFFER_COIN);
        return differ(u, type);
    }

    static List<String> differBgs(int type) {
        check(type == 1 || type == 2, "打卡类型错误");
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            list.add("/files/img/differ_" + (type == 1 ? "rise" : "sleep") + "_" + i + ".png");
        }
        return list;
    }

    /** Sign-in days in the current 7-day round, today's position and whether today is signed. */
    static Object taskIndex(User u) {
        boolean signedToday = today().equals(u.lastSign);
        // The streak counts only if the last sign-in was today or yesterday; otherwise it is shown
        // as 0.
        int n = signedToday || today().minusDays(1).equals(u.lastSign) ? u.signDays : 0;
        // c is the number of days already signed in the current 7-day round. Signed today with
        // signDays 9: c = 8 % 7 + 1 = 2 and todayIndex = 1. Not signed today with a 7-day streak:
        // c = 0, so a new round starts at day 1.
        int c = signedToday ? (n - 1) % 7 + 1 : n % 7;
        int todayIndex = signedToday ? c - 1 : c;
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(m("isToday", i == todayIndex ? 1 : 0, "isClock", i < c ? 1 : 0, "coin", SIGN_COINS[i], "day", i + 1));
        }
        List<Object> tasks = new ArrayList<>(), newTasks = new ArrayList<>(), more = new ArrayList<>();
        int done = 0;
        for (Map.Entry<Integer, Object[]> e : TASKS.entrySet()) {
            Object[] t = e.getValue();
            int s = taskStatus(u, e.getKey());
            done += s == 2 ? 1 : 0;
            // The progress shown is capped at the number needed, since water check-ins and quiz
            // rounds can push a task's count past it.
            tasks.add(m("taskId", e.getKey(), "icon", "/files/img/task_" + e.getKey() + ".png", "title", t[0],
                    "tip", "已完成" + Math.min(u.taskProgress.getOrDefault(e.getKey(), 0), (int) t[3]) + "/" + t[3],
                    "coin", t[4], "status", s, "type", t[1], "adPlaceId", t[2]));
        }
        NEW_TASKS.forEach((id, t) -> newTasks.add(m("icon", "/files/img/task_" + id + ".png", "title", t[0], "coin", t[2],
                "status", newTaskStatus(u, id), "type", t[1], "taskId", id)));
        MORE_TASKS.forEach((id, t) -> {
            if (!u.moreTasksSubmitted.contains(id)) {
                more.add(m("moreTaskId", id, "icon", "/files/img/more_" + id + ".png", "title", t[0], "coin", t[1]));
            }
        });
        // tomoCoin is the coin for the day after todayIndex. Signed today on day 2 of the round,
        // it gives SIGN_COINS[2] = 30, which is what signIn pays on day 3.
        return m("signClockData", m("days", n, "tomoCoin", SIGN_COINS[(todayIndex + 1) % 7], "dayList", days),
                "newTaskList", newTasks, "taskList", tasks, "moreTaskList", more, "coin", u.coin, "coinToBalance", yuan(u.coin),
                "appID", "wx_habit_task_app", "appSecret", "habit_task_app_secret", "taskNum", done,
                "taskTotalNum", TASKS.size(), "isJoinMoreTask", 1, "isExtraAward", done == TASKS.size() ? 1 : 0);
    }

    static Object signIn(P p) {
        User u = p.u();
        check(!today().equals(u.lastSign), "今日已签到");
        // The streak grows only when yesterday was signed; otherwise it restarts at 1. Day 7 pays
        // 100 and day 8 pays 10 again, because the index is (signDays - 1) % 7.
        u.signDays = today().minusDays(1).equals(u.lastSign) ? u.signDays + 1 : 1;
        u.lastSign = today();
        int coin = SIGN_COINS[(u.signDays - 1) % 7];
        add(u, coin);
        u.signDoubleCoin = coin;
        return gold(u, coin);
    }

    /** Daily task: 0 to do, 1 claimable, 2 done. */
    static int taskStatus(User u, int id) {
        // Progress counts only increase, so a task becomes claimable once its count reaches the
        // number needed.
        return u.tasksClaimed.contains(id) ? 2 : u.taskProgress.getOrDefault(id, 0) >= (int) TASKS.get(id)[3] ? 1 : 0;
    }

    /** New-user task: 0 to do, 1 claimable, -1 claimed. */
    static int newTaskStatus(User u, int id) {
        // The status is chosen by id: 201 is the phone, 202 the first withdrawal, and any other id
        // the WeChat openid.
        boolean done = id == 201 ? !u.phone.isEmpty() : id == 202 ? u.withdrawn : !u.wxOpenid.isEmpty();
        return u.tasksClaimed.contains(id) ? -1 : done ? 1 : 0;
    }

    static void progress(User u, int taskId) {
        u.taskProgress.merge(taskId, 1, Integer::sum);
    }

    static Object taskGather(P p) {
        User u = p.u();
        int id = p.i("taskId");
        check(TASKS.containsKey(id) || NEW_TASKS.containsKey(id), "任务不存在");
        int status = TASKS.containsKey(id) ? taskStatus(u, id) : newTaskStatus(u, id);
        // Both "done" statuses (2 and -1) fail the second check, so a task can be claimed only
        // once.
        check(status != 0, "任务还未完成");
        check(status == 1, "奖励已领取");
        u.tasksClaimed.add(id);
        return gold(u, grant(u, (int) (TASKS.containsKey(id) ? TASKS.get(id)[4] : NEW_TASKS.get(id)[2])));
    }

    /** A watched video or a finished share counts towards a daily task. */
    static Object updateTask(P p) {
        User u = p.u();
        int id = p.i("taskId");
        check(TASKS.containsKey(id), "任务不存在");
        check((int) TASKS.get(id)[1] != 3, "该任务不能这样完成");
        // Requiring status 0 stops video and share progress at the number needed.
        check(taskStatus(u, id) == 0, "任务已完成");
        progress(u, id);
        return null;
    }

    static Object upLoadText(P p) {
        User u = p.u();
        int id = p.i("taskMoreId");
        check(MORE_TASKS.containsKey(id), "任务不存在");
        check(!u.moreTasksSubmitted.contains(id), "该任务已提交，请等待审核");
        check(!p.s("fromId").isEmpty(), "请填写第三方应用ID");
        check(!p.s("imgs").isEmpty(), "请上传截图");
        // imgs is a comma-separated list of paths that upload/multifile returned. Each must name a
        // stored upload.
        for (String path : p.s("imgs").split(",")) {
            check(uploaded(path) != null, "截图不存在，请重新上传");
        }
        u.moreTasksSubmitted.add(id);
        return null;
    }

    /** Records the steps the app reports (today's count from the step counter). */
    static User steps(P p) {
        User u = p.u();
        int steps = p.has("steps") ? p.i("steps") : 0;
        int before = todaySteps(u);
        // Only a higher count is recorded, so a lower or missing report changes nothing. The
        // increase goes to the current hour: reporting 3000 at 09:40 after 2500 adds 500 to hour
        // 9.
        if (steps > before) {
            u.hourSteps[now().atZone(clock.getZone()).getHour()] += steps - before;
            u.daySteps.put(today(), steps);
            checkChallenge(u);
        }
        return u;
    }

    static int todaySteps(User u) {
        return u.daySteps.getOrDefault(today(), 0);
    }

    static void checkChallenge(User u) {
        // The challenge pays only once, through add, so its coins cannot be doubled.
        if (u.challengeJoined && !u.challengeDone && todaySteps(u) >= CHALLENGE_STEPS) {
            u.challengeDone = true;
            add(u, CHALLENGE_COIN);
        }
    }

    static Object walk(User u) {
        int stages = Math.min(10, todaySteps(u) / 1000);
        // For example, with 4300 steps and 2 stages claimed, 20 coins can be claimed. With 4
        // stages claimed, 700 more steps are needed for the next 10 coins.
        String des = stages > u.awardStages ? "可领取" + (stages - u.awardStages) * 10 + "金币步数奖励"
                : u.awardStages >= 10 ? "今日步数奖励已领完" : "再走" + (1000 - todaySteps(u) % 1000) + "步可领10金币";
        List<Object> banners = new ArrayList<>();
        banners.add(m("img", "/files/img/banner_1.png", "type", 2, "link", "3", "title", "早睡打卡"));
        banners.add(m("img", "/files/img/banner_2.png", "type", 2, "link", "4", "title", "晨跑打卡"));
        banners.add(m("img", "/files/img/banner_3.png", "type", 2, "link", "com.weldeza.habit.ui.task.FarmActivity", "title", "红包农场"));
        banners.add(m("img", "/files/img/banner_4.png", "type", 1, "link", "https://www.example.com/walk", "title", "健康走"));
        // isExchange needs 100 steps not yet exchanged. lastRedPacketTime counts down to the next
        // rain only while no packets are unopened.
        return m("stepAwardDes", des, "isLottery", due(u.lotteryAt), "lotteryCoin", LOTTERY_COINS[u.lotteryCount % LOTTERY_COINS.length],
                "isRandom", due(u.randomAt), "isExchange", todaySteps(u) - u.exchangedSteps >= 100 ? 1 : 0,
                "bannerList", banners, "lastRedPacketTime", u.rain.isEmpty() ? secsUntil(u.rainReadyAt) : 0);
    }

    static Object homeLottery(P p) {
        User u = p.u();
        check(due(u.lotteryAt) == 1, "金币还没准备好，过一会儿再来吧");
        // The next lottery is ready 10 minutes after this claim.
        u.lotteryAt = now().plus(Duration.ofMinutes(10));
        return gold(u, grant(u, LOTTERY_COINS[u.lotteryCount++ % LOTTERY_COINS.length]));
    }

    static Object random(P p) {
        User u = p.u();
        check(due(u.randomAt) == 1, "随机奖励还没准备好，过一会儿再来吧");
        u.randomAt = now().plus(Duration.ofMinutes(10));
        return gold(u, grant(u, RANDOM_COINS[u.randomCount++ % RANDOM_COINS.length]));
    }

    /** 100 steps not yet exchanged make one coin. */
    static Object exchange(P p) {
        User u = steps(p);
        // Only whole hundreds are exchanged. With 1250 steps and none exchanged, 12 coins are
        // paid, exchangedSteps becomes 1200, and 50 steps remain.
        int coins = (todaySteps(u) - u.exchangedSteps) / 100;
        check(coins > 0, "可兑换的步数不足");
        u.exchangedSteps += coins * 100;
        return gold(u, grant(u, coins));
    }

    /** Every 1000 steps (up to 10000) earn 10 coins once. */
    static Object award(P p) {
        User u = steps(p);
        int stages = Math.min(10, todaySteps(u) / 1000);
        check(stages > u.awardStages, "步数未达到领取条件，继续加油");
        // All unclaimed stages are paid together. With 5300 steps and 2 stages claimed, 3 stages
        // pay 30 coins.
        int coin = (stages - u.awardStages) * 10;
        u.awardStages = stages;
        return gold(u, grant(u, coin));
    }

    static Object auditHome(User u) {
        int steps = todaySteps(u);
        // One step counts as 0.04 kcal and 0.7 m; for example, 5000 steps show "1.75" km and "200"
        // kcal.
        return m("times", u.clockCount, "guardDay", days(u), "mileage", km(steps), "calorie", String.valueOf((int) (steps * 0.04)));
    }

    static Object analysis(User u) {
        int total = totalSteps(u);
        List<Object> best = new ArrayList<>();
        // This lists the three days with the most steps, highest first; days with 0 steps are
        // skipped.
        u.daySteps.entrySet().stream().filter(e -> e.getValue() > 0).sorted((a, b) -> b.getValue() - a.getValue()).limit(3)
                .forEach(e -> best.add(m("steps", e.getValue(), "date", e.getKey().format(DateTimeFormatter.ofPattern("MM-dd")))));
        return m("days", days(u), "startDate", u.created.atZone(clock.getZone()).toLocalDate().toString(), "totalSteps", total,
                "mileage", km(total), "walkingTime", total / 100, "calorie", String.valueOf((int) (total * 0.04)),
                "averageSteps", total / days(u), "weight", u.weights.isEmpty() ? 0.0 : u.weights.lastEntry().getValue(),
                "ibmi", bmi(u), "sportRegularList", hourly(u), "weightList", weightList(u), "bestStepsList", best);
    }

    static int totalSteps(User u) {
        return u.daySteps.values().stream().mapToInt(Integer::intValue).sum();
    }

    static List<Object> hourly(User u) {
        List<Object> list = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            list.add(m("time", h, "steps", u.hourSteps[h]));
        }
        return list;
    }

    /** Days since sign-up, counting the first. */
    static int days(User u) {
        // The sign-up day counts as day 1; a user who signed up yesterday is on day 2.
        return (int) (today().toEpochDay() - u.created.atZone(clock.getZone()).toLocalDate().toEpochDay()) + 1;
    }

    static Object stepsNumber(User u) {
        // Status 1 means already claimed today, 0 means claimable, and 2 means the target is not
        // yet reached.
        int status = today().equals(u.targetAwardDay) ? 1 : todaySteps(u) >= u.stepTarget ? 0 : 2;
        return m("steps", u.stepTarget, "todayIsSet", today().equals(u.targetSetDay) ? 1 : 0, "status", status);
    }

    static Object settingSteps(P p) {
        User u = p.u();
        int steps = p.i("steps");
        check(steps >= 1000 && steps <= 30000, "目标步数应在1000到30000之间");
        // The target can be changed once per calendar day.
        check(!today().equals(u.targetSetDay), "今日已设置目标步数");
        u.stepTarget = steps;
        u.targetSetDay = today();
        return null;
    }

    static Object awardSteps(P p) {
        User u = p.u();
        check(!today().equals(u.targetAwardDay), "今日奖励已领取");
        check(todaySteps(u) >= u.stepTarget, "今日步数未达到目标");
        u.targetAwardDay = today();
        return gold(u, grant(u, STEP_TARGET_COIN));
    }

    static Object settingWeight(P p) {
        User u = p.u();
        double w = p.d("weight");
        check(w > 0 && w < 500, "请输入正确的体重");
        // date arrives as epoch seconds. Only the local date is kept, so a second weight on the
        // same date replaces the first.
        LocalDate date = Instant.ofEpochSecond(p.i("date")).atZone(clock.getZone()).toLocalDate();
        check(!date.isAfter(today()), "日期不能晚于今天");
        u.weights.put(date, w);
        return null;
    }

    static Object weight(User u) {
        double last = u.weights.isEmpty() ? 0 : u.weights.lastEntry().getValue();
        // The change is the last weight minus the first, rounded to 0.1. For example, 70.0 to
        // 68.46 gives -1.5.
        double change = u.weights.isEmpty() ? 0 : Math.round((last - u.weights.firstEntry().getValue()) * 10) / 10.0;
        return m("weight", last, "weightChange", change, "ibmi", bmi(u), "weightList", weightList(u));
    }

    /** Weights oldest first; days counts from the first record (1). */
    static List<Object> weightList(User u) {
        List<Object> list = new ArrayList<>();
        // The days number counts from the first recorded date, which is day 1.
        u.weights.forEach((d, w) -> list.add(m("days", d.toEpochDay() - u.weights.firstKey().toEpochDay() + 1, "weight", w)));
        return list;
    }

    /** BMI of the last weight for an assumed height of 1.70 m. */
    static String bmi(User u) {
        // For example, 68 kg / 2.89 gives "23.5".
        return u.weights.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", u.weights.lastEntry().getValue() / (1.7 * 1.7));
    }

    static Object answerData(P p) {
        User u = p.u();
        check(u.physical >= ROUND_ENERGY, "能量不足，请先补充能量");
        // The energy is taken when a round starts. Starting another round replaces roundQuestions.
        u.physical -= ROUND_ENERGY;
        u.roundQuestions = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < ROUND; k++) {
            // Round r asks ids 3r+1 to 3r+3, wrapping over the 9 questions: round 2 asks 7, 8, 9
            // and round 3 starts again at 1.
            int id = (u.rounds * ROUND + k) % QUESTIONS.size() + 1;
            String[] q = QUESTIONS.get(id);
            u.roundQuestions.add(id);
            list.add(m("questionId", id, "title", q[0], "optionList", List.of(q).subList(2, q.length)));
        }
        return m("questionsList", list);
    }

    /** answers = "questionId:optionIndex,..."; all right earns ALL_RIGHT_COIN, otherwise a consolation prize. */
    static Object answerResult(P p) {
        User u = p.u();
        check(u.roundQuestions != null, "请先开始答题");
        int right = 0;
        for (String a : p.s("answers").split(",")) {
            String[] kv = a.split(":");
            // An answer counts only for a question of this round, and only once, since remove
            // takes the id out. Malformed pairs and foreign ids are skipped. "1:1" is right for
            // question 1.
            if (kv.length == 2 && kv[0].trim().matches("\\d+") && u.roundQuestions.remove(Integer.valueOf(kv[0].trim()))) {
                right += QUESTIONS.get(Integer.parseInt(kv[0].trim()))[1].equals(kv[1].trim()) ? 1 : 0;
            }
        }
        u.roundQuestions = null;
        // The round counts as finished even with no right answers, and it moves the quiz red
        // package and task 103 on.
        u.rounds++;
        u.answerType = right == ROUND ? 1 : 2;
        u.answerCoin = right == ROUND ? ALL_RIGHT_COIN : CONSOLATION_COIN;
        progress(u, 103);
        return m("trueNum", right, "getCoin", u.answerCoin, "nickName", u.nickName);
    }

    /** type 1 the all-right prize, 2 the consolation prize, 3 the red package earned every 3 rounds. */
    static Object answerReward(P p) {
        User u = p.u();
        int type = p.i("type");
        if (type == 3) {
            check(u.rounds / 3 > u.answerRedClaimed, "答题次数还未达到");
            u.answerRedClaimed++;
            return gold(u, grant(u, ANSWER_RED_COIN));
        }
        // The prize type must match the last round's result. Resetting answerType allows a single
        // claim per round.
        check((type == 1 || type == 2) && u.answerType == type, "没有可领取的答题奖励");
        u.answerType = 0;
        return gold(u, grant(u, u.answerCoin));
    }

    /** Refills the energy: type 1 after a video, type 2 for 100 coins. */
    static Object answerPhysical(P p) {
        User u = p.u();
        int type = p.i("type");
        check(type == 1 || type == 2, "充值类型错误");
        check(u.physical < 100, "能量已满");
        // A video refill (type 1) is always allowed while energy is below 100; a coin refill costs
        // 100 coins.
        check(type == 1 || u.coin >= 100, "金币不足");
        u.coin -= type == 2 ? 100 : 0;
        u.physical = 100;
        return null;
    }

    static Object smsSend(P p) {
        User u = p.u();
        String phone = p.s("telphone");
        // The phone must be 11 digits starting with 1. The code is six digits with zero padding.
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        check(users.values().stream().noneMatch(x -> x != u && phone.equals(x.phone)), "该手机号已被其他账号绑定");
        smsCodes.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        return null;
    }

    static Object bindPhone(P p) {
        User u = p.u();
        String phone = p.s("telphone");
        // The code is removed after a successful bind, so it works once. A bound phone makes
        // new-user task 202's neighbour, task 201, claimable.
        check(smsCodes.containsKey(phone) && smsCodes.get(phone).equals(p.s("code")), "验证码错误");
        check(users.values().stream().noneMatch(x -> x != u && phone.equals(x.phone)), "该手机号已被其他账号绑定");
        smsCodes.remove(phone);
        u.phone = phone;
        return null;
    }

    /** The invitee gets 100 coins, the inviter 200. */
    static Object addCode(P p) {
        User u = p.u();
        // Codes are trimmed and upper-cased, so "3n6f" matches "3N6F".
        String code = p.s("inviteCode").trim().toUpperCase(Locale.ROOT);
        check(!code.isEmpty(), "请输入邀请码");
        check(!code.equals(u.inviteCode), "不能填写自己的邀请码");
        User inviter = users.values().stream().filter(x -> x.inviteCode.equals(code)).findFirst().orElse(null);
        check(inviter != null, "邀请码不存在");
        check(u.inviterId == null, "已经填写过邀请码");
        u.inviterId = inviter.id;
        inviter.invitees.add(u.id);
        add(u, 100);
        add(inviter, 200);
        return null;
    }

    /** Binds the WeChat account the OAuth stand-in signed in (its openid). */
    static Object bindWx(P p) {
        User u = p.u();
        String openid = p.s("openid");
        // Only an openid issued by wxToken is accepted.
        check(wxTokens.containsValue(openid), "微信授权失败，请重试");
        check(users.values().stream().noneMatch(x -> x != u && openid.equals(x.wxOpenid)), "该微信已绑定其他账号");
        u.wxOpenid = openid;
        u.wxNickName = p.s("nickName");
        u.wxAvatar = p.s("avatar");
        return null;
    }

    /** A finished share (invite or lucky-draw share) adds a lucky draw, up to 5. */
    static Object shareDraw(User u) {
        // Each user can earn at most 5 extra draws from shares.
        check(u.shareDraws < 5, "分享获得的抽奖次数已达上限");
        u.shareDraws++;
        u.drawTimes++;
        return null;
    }

    /** A rain of red packets is ready at rainReadyAt; it ends when all are opened, and the next comes 30 minutes later. */
    static Object redPacket(User u) {
        if (u.rain.isEmpty() && !now().isBefore(u.rainReadyAt)) {
            u.rainSeq++;
            for (int k = 0; k < RAIN_COINS.length; k++) {
                // Packet ids are rainSeq × 100 + 1..6, so the first rain's packets are 101..106
                // and ids do not repeat between rains.
                u.rain.put(u.rainSeq * 100 + k + 1, RAIN_COINS[(u.rainSeq + k) % RAIN_COINS.length]);
            }
        }
        List<Object> list = new ArrayList<>();
        u.rain.forEach((id, coin) -> list.add(m("redPacketId", id, "coin", coin)));
        return m("redPacketList", list);
    }

    static Object redPacketOpen(P p) {
        User u = p.u();
        Integer coin = u.rain.remove(p.i("redPacketId"));
        check(coin != null, "红包不存在或已领取");
        // Opening the last packet schedules the next rain 30 minutes later.
        if (u.rain.isEmpty()) {
            u.rainReadyAt = now().plus(Duration.ofMinutes(30));
        }
        return gold(u, grant(u, coin));
    }

    /** Status 0 not joined, 1 joined, 2 odds at the top (5 numbers), 3 expired, 4 drawn, 6 not started (time = seconds). */
    static int drawStatus(User u, int id) {
        Object[] d = DRAWS.get(id);
        int numbers = u.redNumbers.getOrDefault(id, List.of()).size();
        // Time is checked first: before the start gives 6, after the end gives 4 if the user holds
        // numbers and 3 otherwise. Inside the window the status follows how many numbers the user
        // holds.
        return now().isBefore((Instant) d[2]) ? 6 : !now().isBefore((Instant) d[3]) ? (numbers > 0 ? 4 : 3)
                : numbers >= 5 ? 2 : numbers > 0 ? 1 : 0;
    }

    static Object redDraw(User u) {
        List<Object> list = new ArrayList<>();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(clock.getZone());
        DRAWS.forEach((id, d) -> list.add(m("status", drawStatus(u, id), "redEnvelopeId", id,
                "time", drawStatus(u, id) == 6 ? secsUntil((Instant) d[2]) : 0, "icon", "/files/img/red_envelope_" + id + ".png",
                "prize", d[0], "number", d[1], "startTime", f.format((Instant) d[2]), "endTime", f.format((Instant) d[3]))));
        // drawTime is the hour at which draw 1 ends, in the clock's zone.
        return m("drawTime", ((Instant) DRAWS.get(1)[3]).atZone(clock.getZone()).getHour(), "redEnvelopeList", list);
    }

    /** Joining (or a share for a joined draw) hands out a draw number; each extra number raises the odds. */
    static Object redDrawNumber(User u, int id, boolean share) {
        check(DRAWS.containsKey(id), "活动不存在");
        int status = drawStatus(u, id);
        check(status != 6, "活动还未开始");
        check(status != 3 && status != 4, "活动已结束");
        // A share (getRedDrawAdd) needs the user to have joined first; joining again while joined
        // simply adds another number.
        check(!share || status != 0, "请先报名");
        check(status != 2, "中奖率已达上限");
        u.redNumbers.computeIfAbsent(id, k -> new ArrayList<>()).add(String.valueOf(nextNumber++));
        return null;
    }

    /** Status 0 to do, 2 in progress, 1 done; a sport is done (and paid) once its minutes have passed. */
    static int sportStatus(User u, int id) {
        if (u.sportDone.contains(id)) {
            return 1;
        }
        return u.sportStarted.containsKey(id) ? 2 : 0;
    }

    static Object sports(User u) {
        List<Object> list = new ArrayList<>();
        SPORTS.forEach((id, s) -> list.add(m("img", "/files/img/sports_" + id + ".png", "title", s[0], "desc", s[1],
                "intro", s[2], "status", sportStatus(u, id), "sportsId", id)));
        return m("sportsList", list);
    }

    static Object joinSports(P p) {
        User u = p.u();
        int id = p.i("sportsId");
        check(SPORTS.containsKey(id), "运动不存在");
        check(sportStatus(u, id) != 1, "今日已完成该运动");
        // Only one sport can run at a time. A finished sport stays in sportDone and cannot be
        // started again.
        check(u.sportStarted.isEmpty(), "已有进行中的运动");
        u.sportStarted.put(id, now());
        return null;
    }

    /** Runs before every answer to a user: finishes sports whose time is up. */
    static void settle(User u) {
        // settle runs from P.u(), so every route that loads a user pays out finished sports first.
        // The pay goes through add, so it cannot be doubled.
        u.sportStarted.entrySet().removeIf(e -> {
            Object[] s = SPORTS.get(e.getKey());
            if (now().isBefore(e.getValue().plus(Duration.ofMinutes((int) s[3])))) {
                return false;
            }
            u.sportDone.add(e.getKey());
            add(u, (int) s[4]);
            return true;
        });
    }

    /** One coin ripens a minute since the last harvest, up to FARM_CAP. */
    static int ripe(User u) {
        // One coin ripens per whole minute, up to 100. For example, 37 minutes after a harvest, 37
        // coins are ripe.
        return (int) Math.min(FARM_CAP, Duration.between(u.farmFrom, now()).toMinutes());
    }

    /** Friends one may take coins from: invitees first, then the seeded neighbours, not yet taken, at most 5. */
    static Map<Integer, String> carveList(User u) {
        Map<Integer, String> list = new LinkedHashMap<>();
        for (int id : u.invitees) {
            // Invitees come first in insertion order, then the neighbours. Taken ids are removed
            // before the list is cut to 5.
            list.put(id, users.get(id).avatar);
        }
        CARVE_NEIGHBOURS.keySet().forEach(id -> list.put(id, "/files/img/neighbour_" + id + ".png"));
        list.keySet().removeAll(u.carved);
        Map<Integer, String> five = new LinkedHashMap<>();
        list.entrySet().stream().limit(5).forEach(e -> five.put(e.getKey(), e.getValue()));
        return five;
    }

    // ---------------------------------------------------------------------------------------------
    // Coins and small helpers

    /** A claim: adds the coins and keeps them as the reward getGoldDouble may double. */
    static int grant(User u, int coin) {
        // Only claims made through grant set doubleCoin. Each new grant replaces the amount
        // getGoldDouble would pay.
        u.doubleCoin = coin;
        return add(u, coin);
    }

    static int add(User u, int coin) {
        u.coin += coin;
        return coin;
    }

    static Map<String, Object> gold(User u, int got) {
        return m("getCoin", got, "coin", u.coin, "coinToBalance", yuan(u.coin));
    }

    /** 10000 coins = 1 yuan. */
    static String yuan(int coin) {
        // For example, 12345 coins show as "1.23".
        return String.format(Locale.ROOT, "%.2f", coin / 10000.0);
    }

    static String km(int steps) {
        return String.format(Locale.ROOT, "%.2f", steps * 0.0007);
    }

    static Instant now() {
        // All timing except the draw windows follows the settable clock.
        return clock.instant();
    }

    static LocalDate today() {
        return LocalDate.now(clock);
    }

    static String hm(Instant t) {
        return DateTimeFormatter.ofPattern("HH:mm").withZone(clock.getZone()).format(t);
    }

    static long secsUntil(Instant t) {
        // Past instants give 0 instead of a negative count.
        return Math.max(0, Duration.between(now(), t).getSeconds());
    }

    static int due(Instant t) {
        return now().isBefore(t) ? 0 : 1;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Keys and values alternate, and LinkedHashMap keeps the JSON fields in the order given.
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * handle() turns this into a code 400 answer carrying the message.
     */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Refused(msg);
        }
    }

    /** A request's params; numbers may come as JSON numbers or numeric strings. */
    static class P {
        final JsonObject o;

        P(JsonObject o) {
            this.o = o;
        }

        boolean has(String k) {
            // A JSON null counts as missing.
            return o.has(k) && !o.get(k).isJsonNull();
        }

        String s(String k) {
            // A missing key gives "". A JSON number comes back as its text, so numbers and numeric
            // strings read alike.
            return has(k) ? o.get(k).getAsString() : "";
        }

        double d(String k) {
            try {
                // A missing or non-numeric value is refused with the parameter's name.
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                throw new Refused("参数错误：" + k);
            }
        }

        int i(String k) {
            double v = d(k);
            // Fractions are refused: "3" and 3.0 are accepted, "3.5" is not.
            check(v == Math.rint(v), "参数错误：" + k);
            return (int) v;
        }

        User u() {
            // A missing userId looks up 0, which is no user, so the call is refused.
            User u = users.get(has("userId") ? i("userId") : 0);
            check(u != null, "用户不存在，请重新登录");
            settle(u);
            return u;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private static void handle(HttpExchange ex) throws IOException {
        // try-with-resources closes the exchange on every path.
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET")) {
                if (path.startsWith("/files/")) {
                    byte[] file = file(path);
                    // Missing files get a 404 with no body; everything else is sent as PNG unless
                    // the path ends in .jpg or .jpeg.
                    send(ex, file == null ? 404 : 200, path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "image/png",
                            file == null ? new byte[0] : file);
                } else {
                    Object answer = path.equals("/sns/oauth2/access_token") ? wxToken(query(ex)) : path.equals("/sns/userinfo")
                            ? wxUserInfo(query(ex)) : m("errcode", 404, "errmsg", "not found");
                    sendJson(ex, answer);
                }
                return;
            }
            // The path without its leading slash is the method name: "/login" becomes "login".
            String method = path.substring(1);
            Object answer;
            try {
                synchronized (ApiServer.class) {
                    if (method.equals("upload/multifile")) {
                        answer = m("code", 200, "msg", "ok", "data", m("filePath", String.join(",", upload(ex, body))));
                    } else {
                        Function<P, Object> route = ROUTES.get(method);
                        check(route != null, "接口不存在：" + method);
                        String text = new String(body, StandardCharsets.UTF_8).trim();
                        // An empty body is read as no parameters.
                        JsonElement params = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonElement.class);
                        check(params != null && params.isJsonObject(), "参数格式错误");
                        Object data = route.apply(new P(params.getAsJsonObject()));
                        // A handler that returns null still gets an empty object as data.
                        answer = m("code", 200, "msg", "ok", "data", data == null ? m() : data);
                    }
                }
            } catch (Refused e) {
                answer = m("code", 400, "msg", e.getMessage());
            } catch (RuntimeException e) {
                // Any other runtime error becomes code 500 with the exception text. Every JSON
                // answer goes out with HTTP status 200, and the envelope code carries the result.
                answer = m("code", 500, "msg", "服务器错误：" + e);
            }
            sendJson(ex, answer);
        }
    }

    private static void sendJson(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that no body follows.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            // Pairs without "=" or with an empty name are skipped; names and values are
            // URL-decoded.
            if (eq > 0) {
                q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** WeChat: a code (any non-empty one, once) gives a fresh token; the openid is fixed by the app id and the code. */
    private static synchronized Object wxToken(Map<String, String> q) {
        String code = q.getOrDefault("code", "");
        if (code.isEmpty() || q.getOrDefault("appid", "").isEmpty()) {
            return m("errcode", 40029, "errmsg", "invalid code");
        }
        if (!"authorization_code".equals(q.get("grant_type"))) {
            return m("errcode", 40002, "errmsg", "invalid grant_type");
        }
        // A code is accepted once, even when an earlier check had already refused it.
        if (!wxCodes.add(code)) {
            return m("errcode", 40163, "errmsg", "code been used");
        }
        // The openid depends only on the app id and the code; the token is random each time.
        String openid = "oWx" + Integer.toHexString((q.get("appid") + ":" + code).hashCode());
        String token = "token_" + Long.toHexString(RANDOM.nextLong());
        wxTokens.put(token, openid);
        return m("access_token", token, "expires_in", 7200, "refresh_token", "refresh_" + token, "openid", openid, "scope", "snsapi_userinfo");
    }

    private static synchronized Object wxUserInfo(Map<String, String> q) {
        String openid = wxTokens.get(q.getOrDefault("access_token", ""));
        if (openid == null) {
            return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(q.get("openid"))) {
            return m("errcode", 40003, "errmsg", "invalid openid");
        }
        // The nickname ends with the last 4 characters of the openid. The head image URL lies
        // under files/img, so file() answers it.
        return m("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                "headimgurl", url + "files/img/wx_" + openid + ".png");
    }

    /** Stores every part named "fileupload" of a multipart/form-data body; returns their paths. */
    private static List<String> upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // The boundary is read from the Content-Type header, with or without quotes.
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        check(b.find(), "请用multipart/form-data上传");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<String> paths = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            // Headers start after the delimiter and its CRLF. The content runs from after the
            // blank line to 2 bytes before the next delimiter, leaving out the CRLF that precedes
            // it.
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // The closing delimiter has no following delimiter, so the loop stops there.
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (head.contains("name=\"fileupload\"") && f.find()) {
                // Characters outside letters, digits, dot, underscore and dash become "_", and the
                // sequence number keeps names unique.
                String name = ++uploadSeq + "_" + f.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(uploads.resolve(name), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                paths.add("/files/upload/" + name);
            }
            pos = next;
        }
        check(!paths.isEmpty(), "没有上传文件");
        return paths;
    }

    /**
     * This is a plain byte search from the index from onward; it returns -1 when part does not
     * occur.
     */
    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file's path on disk, or null. */
    static Path uploaded(String path) {
        // 14 is the length of "/files/upload/". Names with "/" or ".." are rejected, so only files
        // directly in the upload folder are served.
        String name = path.startsWith("/files/upload/") ? path.substring(14) : "";
        Path file = uploads.resolve(name);
        return !name.isEmpty() && !name.contains("/") && !name.contains("..") && Files.isRegularFile(file) ? file : null;
    }

    /** An upload's bytes, or for /files/img/... a small PNG drawn in a colour taken from the name. */
    private static byte[] file(String path) throws IOException {
        Path up = uploaded(path);
        if (up != null) {
            return Files.readAllBytes(up);
        }
        if (!path.startsWith("/files/img/")) {
            return null;
        }
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // The same path always gives the same colour. OR-ing 0x404040 keeps each channel at least
        // 0x40.
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
