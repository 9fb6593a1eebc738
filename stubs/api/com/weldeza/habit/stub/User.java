/*
 * Stand-in server state: one signed-in device (see ApiServer). Everything the app's requests store
 * lives here, in memory only; ApiServer's handlers read and change it.
 */
package com.weldeza.habit.stub;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class User {
    int id;
    String deviceId, inviteCode, nickName, avatar;
    int coin, stepSwitch;
    Instant created;
    String phone = "", aliAccount = "", aliName = "", wxNickName = "", wxOpenid = "", wxAvatar = "";
    Integer inviterId;
    List<Integer> invitees = new ArrayList<>();
    /** The last claim's coins, which getGoldDouble may double once; the last sign-in's for getSigninDouble. */
    int doubleCoin, signDoubleCoin;
    /** Consecutive sign-in days as of lastSign. */
    int signDays;
    LocalDate lastSign;
    /** Home clock-in slots (index 0..6) and water cups (1..8) checked in. */
    Set<Integer> slotsDone = new HashSet<>(), cupsDone = new HashSet<>();
    Set<Integer> goalsJoined = new LinkedHashSet<>();
    Map<Integer, LocalDate> goalClocked = new HashMap<>();
    /** Every check-in (home slot, water, goal, rise/sleep). */
    int clockCount;
    /** Rise (1) / sleep (2) check-ins: last day, its time, count, chosen background. */
    Map<Integer, LocalDate> differDate = new HashMap<>();
    Map<Integer, String> differTime = new HashMap<>(), differBg = new HashMap<>();
    Map<Integer, Integer> differTotal = new HashMap<>();
    /** Steps reported per day, and the step increases per hour of day. */
    TreeMap<LocalDate, Integer> daySteps = new TreeMap<>();
    int[] hourSteps = new int[24];
    int exchangedSteps, awardStages, lotteryCount, randomCount;
    Instant lotteryAt, randomAt;
    int stepTarget = 6000;
    LocalDate targetSetDay, targetAwardDay;
    boolean challengeJoined, challengeDone;
    int physical = 100, rounds, answerRedClaimed;
    /** Questions of the open quiz round, null when none is open; the unclaimed result (type 1 all right, 2 not). */
    List<Integer> roundQuestions;
    int answerCoin, answerType;
    Map<Integer, Integer> taskProgress = new HashMap<>();
    Set<Integer> tasksClaimed = new HashSet<>(), moreTasksSubmitted = new HashSet<>(), carved = new HashSet<>();
    boolean withdrawn;
    int drawTimes = 3, draws, shareDraws;
    /** Unopened red packets of the current rain: id -> coins; the next rain's time. */
    Map<Integer, Integer> rain = new TreeMap<>();
    int rainSeq;
    Instant rainReadyAt;
    Map<Integer, List<String>> redNumbers = new HashMap<>();
    Map<Integer, Instant> sportStarted = new HashMap<>();
    Set<Integer> sportDone = new HashSet<>();
    Instant farmFrom;
    TreeMap<LocalDate, Double> weights = new TreeMap<>();
}
