// Stand-in for the quiz game's backend server, which cannot be had here: a plain in-memory HTTP server
// (com.sun.net.httpserver) on 127.0.0.1 that answers the paths the app calls under /api/ with the JSON keys
// the app reads, computed from the request and the state it holds (QuizModel), and serves the media it stores under
// /uploads/. The start command and the tests point app.util.AppConstants.BASE_URL at baseUrl().
package quizbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Each request reaches handle, which holds this object's lock while it either returns the stored
 * bytes for an /uploads/ path (404 when none are stored) or parses the JSON body and hands the
 * path, without its /api/ prefix, and the X-localization header to route, which calls settle and
 * then one method per endpoint; an unknown path gets a bare status "true". Endpoint methods read
 * fields with text and number, find the caller by api_token through need, and refuse through check
 * or needFunds. Both throw Refused, whose status "false" answer route returns as HTTP 200;
 * HttpStatus becomes its own HTTP code, and any other exception becomes 500. The state these
 * methods change lives in the QuizModel fields, which the synchronized test hooks also read and
 * change, so a test can move the clock, mark an order paid or read an issued OTP while the server
 * runs. Links in answers use base, which gets the real port only in start, and reset clears the
 * state and seeds it again.
 */
public class QuizBackend extends QuizModel {

    /** Label sections of GET app/language: section name, then its keys; "*" marks an array of lines. */
    static final String[][] LABEL_SECTIONS = {
            {"", "home_with_mobile", "home_with_facebook", "home_tnc", "login_upper_text", "login_mobile_placeholder",
                    "login_get_otp", "otp_upper_text", "otp_submit", "otp_resend", "play_now", "played", "rank_list",
                    "amount", "available_balance", "view_stats", "share", "share_code", "room_code", "upload_pan_title",
                    "question", "terms_condition", "privacy_policy", "about_us", "refer_earn", "edit_profile",
                    "my_notification", "my_account", "congratulations", "you_have_received"},
            {"home", "categories", "matches", "live_match", "live_challenge"},
            {"stats", "global_rank", "accuracy", "matches_played", "available_balance", "available_coins",
                    "recent_matches", "view_details"},
            {"leaderboard", "today", "monthly", "leaderboard"},
            {"profile", "matches_played", "global_rank", "money_earned", "personal_info", "change_profile_photo",
                    "personal_details", "name"},
            {"challenge", "create", "join", "public", "create_now", "enter_room_code", "join_now", "enter_amount",
                    "enter_money", "enter_coin", "money", "coin", "share_code_text"},
            {"quiz", "total_slot", "joined", "joining_fees", "quiz_rule_1", "quiz_rule_2", "quiz_rule_3",
                    "quiz_rule_free", "join_quiz", "play_quiz", "view_prize", "quiz_rules", "quiz_info"},
            {"menu_language", "profile", "my_games", "balance", "kyc", "refer_earn", "more", "change_language"},
            {"games_stats", "level", "accuracy", "attemp_question", "correct_answer", "play_time", "winning_amount", "rank"},
            {"wallet", "available_balance", "available_balance_1", "available_balance_2", "available_cash",
                    "available_money", "available_coins", "available_bonus", "add_money", "withdraw_money",
                    "transaction_history", "*pop_text_1", "*pop_text_2"},
            {"convert_coins", "label", "enter_coins", "convert_now", "available_balance", "*text"},
            {"withdraw_money", "withdraw_now", "enter_amount", "*text"},
            {"kyc", "complete_you_kyc", "pan_card", "upi", "hello", "upload_pan_card", "enter_pan_card_name",
                    "pan_number", "upload", "submit"},
            {"spin", "daily_luck_spin", "body_text", "luck_spin_in", "close", "spin_to_win"},
            {"refer", "refer_text_1", "refer_text_2", "share_text", "refer_more", "*offer"},
    };

    /** Languages the server knows, key to label; labels of a language other than "en" carry its words where it has them. */
    public final Map<String, String> languages = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> translations = new LinkedHashMap<>();

    private HttpServer server;
    private String base = "http://127.0.0.1/";
    /** Time a question's answer may arrive after its time runs out (the app shows each result for a second). */
    public long answerGraceMs = 2000;
    /** After a wheel spin, getspinnumbers counts down this long (the app shows "04:00:00"); spins are never refused. */
    public long spinPeriodMs = 4 * HOUR;

    public QuizBackend() {
        languages.put("en", "English");
        languages.put("hi", "हिन्दी");
        Map<String, String> hi = new LinkedHashMap<>();
        hi.put("play_now", "अभी खेलें");
        hi.put("categories", "श्रेणियाँ");
        hi.put("profile", "प्रोफ़ाइल");
        hi.put("more", "और");
        hi.put("change_language", "भाषा बदलें");
        hi.put("label", "सिक्कों को पैसे में बदलें");
        translations.put("hi", hi);
        // the convert coins section's "label" heads the wallet's convert card and the convert screen
        translations.put("en", Map.of("label", "Convert coins to money"));
        seed();
    }

    public static QuizBackend start() throws IOException {
        QuizBackend backend = new QuizBackend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        backend.base = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        return backend;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    // ----- test hooks (no HTTP) -----

    /** Back to the seed state with the clock and settings at their defaults (tests share one server). */
    public synchronized void reset() {
        for (Map<?, ?> map : List.of(users, otps, categories, contests, questions, plays, orders, media, pages)) {
            map.clear();
        }
        for (List<?> list : List.of(blocked, devices, ledger, notes, withdrawals)) {
            list.clear();
        }
        clockOffset = seq = userSeq = 0;
        challengeSeq = 100;
        playSeq = 1000;
        answerGraceMs = 2000;
        spinPeriodMs = 4 * HOUR;
        seed();
    }

    /** The code last issued to this mobile by generateotp/resendotp and not used yet, or null. */
    public synchronized String issuedOtp(String mobile) {
        return otps.get(mobile);
    }

    /** generateotp and resendotp answer HTTP 400 for this mobile from now on. */
    public synchronized void block(String mobile) {
        blocked.add(mobile);
    }

    /** A signed-in user (made if the mobile is new): validateotp's "signin" data (userId, userAuthToken, ...) and referralCode. */
    public synchronized JSONObject addUser(String mobile, String name) {
        User u = byPhone(mobile) != null ? byPhone(mobile) : createUser(mobile, name, "");
        u.token = u.token == null ? newToken() : u.token;
        return put(session(u), "referralCode", u.referralCode);
    }

    public synchronized long coins(String userId) {
        settle();
        return find(userId).coins;
    }

    /** Deposit plus winnings, in rupees. */
    public synchronized double money(String userId) {
        settle();
        return (find(userId).deposit + find(userId).winnings) / 100.0;
    }

    /** Sets a user's coins, deposited money and winnings (rupees), without ledger entries. */
    public synchronized void setBalance(String userId, long coins, double deposit, double winnings) {
        User u = find(userId);
        u.coins = coins;
        u.bonusCoins = Math.min(u.bonusCoins, coins);
        u.deposit = Math.round(deposit * 100);
        u.winnings = Math.round(winnings * 100);
    }

    /** All held about a user: users/myprofile's data plus token, referral, language, KYC, plays, withdrawals. */
    public synchronized JSONObject user(String userId) {
        settle();
        User u = find(userId);
        JSONArray list = new JSONArray(), out = new JSONArray();
        plays.values().stream().filter(p -> p.user == u).forEach(p -> list.put(playJson(p)));
        withdrawals.stream().filter(w -> w.user == u).forEach(w -> out.put(obj("id", w.id, "amount", rupees(w.paise), "status", w.status)));
        return put(profile(u), "token", u.token == null ? JSONObject.NULL : u.token, "referralCode", u.referralCode,
                "referredBy", u.referredBy == null ? "" : u.referredBy.id, "lang", u.lang, "firebase", u.firebase,
                "profileImage", u.image.isEmpty() ? "" : "uploads/profile/" + u.image, "kyc", new JSONObject(u.kyc),
                "plays", list, "withdrawals", out);
    }

    /** A contest with its questions (correct answers and seconds included), its plays and whether its result is out. */
    public synchronized JSONObject contest(String contestId) {
        settle();
        Contest c = contests.get(contestId);
        if (c == null) {
            throw new IllegalArgumentException("No contest " + contestId);
        }
        JSONArray qs = new JSONArray(), ps = new JSONArray();
        c.questions.forEach(q -> qs.put(questionJson(q)));
        playsOf(c).forEach(p -> ps.put(playJson(p)));
        return put(contestJson(c, null), "resultLive", resultLive(c), "questions", qs, "plays", ps);
    }

    User find(String userId) {
        if (!users.containsKey(userId)) {
            throw new IllegalArgumentException("No user " + userId);
        }
        return users.get(userId);
    }

    /** Moves the stand-in's clock (contests' start and end, answer times, the spin countdown). */
    public synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    /** The transactionid of the latest payment/initiateOrder, or null. */
    public synchronized String lastOrderId() {
        String id = null;
        for (String key : orders.keySet()) {
            id = key;
        }
        return id;
    }

    /** Marks an order paid (no payment service here): its price goes to the user's deposit, once. */
    public synchronized void payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (!o.paid) {
            o.paid = true;
            o.user.deposit += o.paise;
            ledger(o.user, true, o.paise, "Money added");
            note(o.user, "Payment", "₹" + rupees(o.paise) + " has been added to your wallet.");
        }
    }

    /** FCM tokens sent to device/register. */
    public synchronized List<String> devices() {
        return new ArrayList<>(devices);
    }

    /** A stored media file ("uploads/..."), or null. */
    public synchronized byte[] media(String path) {
        return media.get(path);
    }

    // ----- HTTP -----

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        try {
            synchronized (this) {
                if (path.startsWith("/uploads/")) {
                    bytes = media.getOrDefault(path.substring(1), new byte[0]);
                    code = bytes.length == 0 ? 404 : 200;
                } else {
                    JSONObject body = readBody(exchange.getRequestBody());
                    bytes = route(path.replaceFirst("^/api/", ""), body, exchange.getRequestHeaders().getFirst("X-localization"))
                            .toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (HttpStatus status) {
            code = status.code;
            bytes = fail(status.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            bytes = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", !path.startsWith("/uploads/") ? "application/json; charset=utf-8"
                : path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JSONObject route(String path, JSONObject b, String locale) throws JSONException {
        settle();
        try {
            switch (path) {
                case "app/language": return language(locale);
                case "login/generateotp": case "login/resendotp": return generateOtp(b);
                case "login/validateotp": return validateOtp(b);
                case "login/createaccount": return createAccount(b);
                case "login/createsocial": return createSocial(b);
                case "device/register": return registerDevice(b);
                case "users/activatereferal": return activateReferral(b);
                case "users/referal": return ok("code", need(b).referralCode, "coin", REFERRAL_COINS);
                case "category/all": return categories();
                case "dashboard/banner": return banners();
                case "users/myprofile": return myProfile(b);
                case "getspinnumbers": return spinNumbers(b);
                case "spin": return spin(b);
                case "users/language/update": return updateLanguage(b);
                case "aboutcompany": return about(b);
                case "user/notification": return notifications(b);
                case "contest/listAll": return liveContests(b);
                case "contest/info": return contestInfo(b);
                case "contest/join": return join(b);
                case "contest/start": return startContest(b);
                case "contest/questions": return contestQuestions(b);
                case "contest/questions/submitanswer": return submitAnswer(b);
                case "contest/myresult": return myResult(b);
                case "contestresult": return contestResult(b);
                case "contest/myquiz": return myQuiz(b);
                case "game/mark/finish": return markFinish(b);
                case "challenge/public": return publicChallenges(b);
                case "challenge/listAll": return myChallenges(b);
                case "challenge/createOne": return createChallenge(b);
                case "challenge/roomInfo": return roomInfo(b);
                case "challenge/winningFees": return ok("fees", winningFees(number(b, "joining", "Enter a valid fee")));
                case "challenge/result": return challengeResult(b);
                case "users/leaderboard": return leaderboard(b);
                case "users/update": return updateUser(b, false);
                case "users/updateprofile": return updateUser(b, true);
                case "users/logout": need(b).token = null; return ok("msg", "Logged out", "message", "Logged out");
                case "users/mypayments": return history(b, true);
                case "users/cointransaction": return history(b, false);
                case "coin/convertCoin": return convertCoins(b);
                case "payment/initiateOrder": return initiateOrder(b);
                case "users/withdraw": return withdraw(b);
                case "users/kycdocument": return kyc(b);
                case "users/updatekycdocument": return updateKyc(b);
                default: return ok();
            }
        } catch (Refused r) {
            return r.answer;
        }
    }

    // ----- sign-in -----

    static JSONObject session(User u) {
        return obj("userId", u.id, "userName", u.name, "userPhone", u.phone, "userEmail", u.email, "userAuthToken", u.token,
                "userWalletCoins", String.valueOf(u.coins));
    }

    JSONObject generateOtp(JSONObject b) {
        String mobile = text(b, "mobile");
        if (blocked.contains(mobile)) {
            throw new HttpStatus(400, "This number is blocked");
        }
        check(!mobile.isEmpty(), "Enter your mobile number");
        otps.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
        return ok("msg", "OTP sent to " + mobile, "message", "OTP sent to " + mobile);
    }

    JSONObject validateOtp(JSONObject b) {
        String mobile = text(b, "mobile");
        check(!text(b, "otp").isEmpty() && text(b, "otp").equals(otps.get(mobile)), "Invalid OTP");
        otps.remove(mobile);
        User u = byPhone(mobile);
        if (u == null) {
            return ok("step", "signup", "msg", "Create your account", "message", "Create your account");
        }
        u.token = u.token == null ? newToken() : u.token;
        u.firebase = text(b, "firebase").isEmpty() ? u.firebase : text(b, "firebase");
        return ok("step", "signin", "data", session(u));
    }

    JSONObject createAccount(JSONObject b) {
        String mobile = text(b, "mobile");
        check(!mobile.isEmpty(), "Enter your mobile number");
        check(byPhone(mobile) == null, "This mobile number is already registered");
        User u = createUser(mobile, text(b, "name"), text(b, "email"));
        u.dob = text(b, "dob");
        u.gender = text(b, "gender");
        u.device = text(b, "device");
        u.firebase = text(b, "firebase");
        return ok("data", session(u));
    }

    JSONObject createSocial(JSONObject b) {
        String email = text(b, "email");
        check(!email.isEmpty(), "No e-mail from the sign-in");
        User u = users.values().stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        if (u == null) {
            u = createUser("", text(b, "name").isEmpty() ? email : text(b, "name"), email);
            u.dob = text(b, "dob");
        }
        u.token = u.token == null ? newToken() : u.token;
        return ok("data", session(u));
    }

    JSONObject registerDevice(JSONObject b) {
        if (!text(b, "device").isEmpty() && !devices.contains(text(b, "device"))) {
            devices.add(text(b, "device"));
        }
        return ok();
    }

    JSONObject activateReferral(JSONObject b) {
        User u = need(b), owner = byReferral(text(b, "rfcode"));
        check(owner != null && owner != u && u.referredBy == null, "Please enter valid code!");
        u.referredBy = owner;
        credit(u, "1", REFERRAL_COINS, "Referral bonus", false, true);
        credit(owner, "1", REFERRAL_COINS, "Referral bonus: " + u.name + " joined", false, true);
        note(u, "Referral", REFERRAL_COINS + " coins added for using " + owner.name + "'s code.");
        note(owner, "Referral", u.name + " joined with your code: " + REFERRAL_COINS + " coins added.");
        return ok("msg", "Referral code applied", "message", "Referral code applied");
    }

    // ----- home -----

    JSONObject categories() {
        JSONArray list = new JSONArray();
        categories.values().forEach(c -> list.put(obj("categoryId", c.id, "categoryName", c.name, "categoryIcon", url(c.icon),
                "categoryColor", c.color, "contest", c.practice.id)));
        return ok("category", list);
    }

    JSONObject banners() {
        JSONArray list = new JSONArray();
        for (String type : bannerTypes) {
            list.put(obj("image", url("uploads/banner/" + type + ".png"), "type", type));
        }
        return ok("gallery", list);
    }

    JSONObject profile(User u) {
        List<Play> mine = plays.values().stream().filter(p -> p.user == u).collect(Collectors.toList());
        return obj("userId", u.id, "userName", u.name, "userUniqueName", u.uniqueName, "userPhone", u.phone,
                "userEmail", u.email, "userDob", u.dob, "userGender", u.gender, "userProfileUrl", avatar(u),
                "userWalletCoins", String.valueOf(u.coins), "userWalletAmount", rupees(u.deposit),
                "userWalletCash", rupees(u.winnings), "userWalletBonus", String.valueOf(u.bonusCoins),
                "totalMoney", rupees(u.deposit + u.winnings), "withdrawable", rupees(u.winnings), "totalMatch", mine.size(),
                "globalRank", String.valueOf(globalRank(u)), "isSpinAvailable", spinWait(u) == 0,
                "referralCode", u.referralCode);
    }

    JSONObject myProfile(JSONObject b) {
        if (user(b) == null) {
            throw new HttpStatus(401, "Unauthorized");
        }
        return ok("data", profile(user(b)));
    }

    long spinWait(User u) {
        return u.lastSpinAt < 0 ? 0 : Math.max(0, u.lastSpinAt + spinPeriodMs - now());
    }

    JSONObject spinNumbers(JSONObject b) {
        User u = need(b);
        JSONArray list = new JSONArray();
        for (String[] slot : wheel) {
            list.put(obj("type", slot[0], "value", slot[1]));
        }
        return ok("time", spinWait(u), "data", list);
    }

    /** Credits the wheel's slot (coins, or rupees for type "money") or the rewarded video's coins (type "ads"). */
    JSONObject spin(JSONObject b) {
        User u = need(b);
        String type = text(b, "type");
        long value = number(b, "value", "Nothing to credit");
        credit(u, type.equals("money") ? "2" : "1", value, type.equals("ads") ? "Video ad reward" : "Spin wheel", false,
                !type.equals("money"));
        u.lastSpinAt = type.equals("ads") ? u.lastSpinAt : now();
        note(u, type.equals("ads") ? "Reward" : "Spin", "You won " + value + (type.equals("money") ? " rupees." : " coins."));
        return ok("userUpdatedBalance", String.valueOf(u.coins), "msg", "Credited", "message", "Credited");
    }

    JSONObject updateLanguage(JSONObject b) {
        User u = need(b);
        check(languages.containsKey(text(b, "lang")), "Unknown language " + text(b, "lang"));
        u.lang = text(b, "lang");
        return ok("msg", "Language updated", "message", "Language updated");
    }

    /** Works without a token (Terms and Privacy open before sign-in). */
    JSONObject about(JSONObject b) {
        String[] page = pages.getOrDefault(user(b) == null ? "en" : user(b).lang, pages.get("en"));
        return ok("content", obj("companyAbout", page[0], "companyTnc", page[1], "companyPrivacy", page[2]));
    }

    JSONObject notifications(JSONObject b) {
        User u = need(b);
        List<Note> list = new ArrayList<>();
        notes.stream().filter(n -> n.user == null || n.user == u).forEach(n -> list.add(0, n));
        JSONArray out = new JSONArray();
        page(list, b).forEach(n -> out.put(obj("notifyMode", n.mode, "notifyMsg", n.msg, "notifiedAt", dateTime(n.at),
                "icon", url("uploads/icons/notification.png"), "age", age(n.at))));
        return ok("notification", out);
    }

    // ----- contests -----

    JSONObject contestJson(Contest c, User u) {
        int joined = players(c);
        return obj("contestId", c.id, "contestName", c.name, "contestLevel", c.level, "contestFees", c.fee,
                "contestWinningFees", c.winning, "contestMode", c.mode, "contestFeel", c.feel, "contestCode", c.code,
                "contestStartDate", format("yyyy-MM-dd", c.startAt), "contestStartTime", format("hh:mm a", c.startAt),
                "contestEndTime", format("hh:mm a", c.endAt), "contestEndDateTime", dateTime(c.endAt),
                "contestEndDatetime", dateTime(c.endAt), "contestMaxParticipants", c.max,
                "contestMaxQuestions", c.questions.size(), "totalJoined", joined, "slotAvailable", Math.max(0, c.max - joined),
                "categoryId", c.category.id, "categoryIcon", url(c.category.icon), "categoryColor", c.category.color,
                "contestImage", url(c.category.icon),
                "isContestPlayed", playsOf(c).stream().anyMatch(p -> p.user == u && finished(p)));
    }

    /** The home LIVE tab: mega contests that have not ended. */
    JSONObject liveContests(JSONObject b) {
        User u = need(b);
        JSONArray list = new JSONArray();
        contests.values().stream().filter(c -> c.feel.equals("contest") && now() < c.endAt).forEach(c -> list.put(contestJson(c, u)));
        return ok("live", list);
    }

    Contest contestOf(JSONObject b, String key) {
        Contest c = contests.get(text(b, key));
        check(c != null, "Contest not found");
        return c;
    }

    JSONObject contestInfo(JSONObject b) {
        User u = need(b);
        Contest c = contestOf(b, "contest");
        Play p = c.feel.equals("category") ? null : latestPlay(u, c);
        JSONArray report = new JSONArray();
        if (!c.feel.equals("contest")) {
            report.put(obj("title", c.feel.equals("category") ? "Each correct answer" : "Winner",
                    "value", amount(c.mode, c.feel.equals("category") ? c.winning / Math.max(c.questions.size(), 1) : c.winning)
                            .replace("₹", "")));
        }
        for (int i = 0; i < c.prizes.length; i++) {
            // the app's prize rows put their own ₹ beside the value
            report.put(obj("title", "Rank " + (i + 1), "value", amount(c.mode, c.prizes[i]).replace("₹", "")));
        }
        return ok("started", String.valueOf(c.feel.equals("category") || now() >= c.startAt), "playing", p == null ? "" : p.id,
                "data", new JSONArray().put(contestJson(c, u)), "rankReport", report);
    }

    /** A practice contest makes a new play on every join; another contest joins once (a repeat returns the same play). */
    JSONObject join(JSONObject b) {
        User u = need(b);
        Contest c = contestOf(b, "contestId");
        if (!c.feel.equals("category")) {
            if (latestPlay(u, c) != null) {
                return ok("contestJoiningId", latestPlay(u, c).id, "msg", "Already joined", "message", "Already joined");
            }
            check(now() < c.endAt, "This contest has ended");
            check(players(c) < c.max, "This contest is full");
        }
        needFunds(u, c.mode, c.fee, "to join " + c.name);
        Play p = join(u, c);
        note(u, "Contest", "You joined " + c.name + ".");
        return ok("contestJoiningId", p.id, "msg", "Joined " + c.name, "message", "Joined " + c.name);
    }

    /** Refuses, saying what is needed (needCoin, needMoney: whole coins, rupees), when the user cannot pay the fee. */
    void needFunds(User u, String mode, long fee, String what) {
        long lack = shortfall(u, mode, fee), needed = mode.equals("1") ? lack : (lack + 99) / 100;
        if (lack > 0) {
            String msg = "You need " + (mode.equals("1") ? needed + " more coins " : "₹" + needed + " more ") + what;
            throw new Refused(put(fail(msg), "needCoin", mode.equals("1") ? needed : 0, "needMoney", mode.equals("1") ? 0 : needed));
        }
    }

    /** The user's play by its id, else the user's latest play of the contest. */
    Play playOf(User u, JSONObject b, String key, Contest c) {
        Play p = plays.get(text(b, key));
        p = p == null || p.user != u || c != null && p.contest != c ? latestPlay(u, c) : p;
        check(p != null, "Join the contest first");
        return p;
    }

    JSONObject startContest(JSONObject b) {
        User u = need(b);
        Contest c = contestOf(b, "contestId");
        Play p = playOf(u, b, "playingId", c);
        check(c.feel.equals("category") || now() >= c.startAt, "The quiz is not live yet: it starts at " + format("hh:mm a", c.startAt));
        p.startedAt = p.startedAt == 0 ? now() : p.startedAt;
        return ok("playingId", p.id, "msg", "Started", "message", "Started");
    }

    static JSONObject questionJson(Question q) {
        return obj("questionId", q.id, "questionTitle", q.title, "questionAnswer1", q.options[0], "questionAnswer2", q.options[1],
                "questionAnswer3", q.options[2], "questionAnswer4", q.options[3], "questionCorrectAnswer", q.correct,
                "questionDuration", String.valueOf(q.seconds), "questionAttachment", "");
    }

    /** The questions in order; the first question's time starts now. */
    JSONObject contestQuestions(JSONObject b) {
        Contest c = contestOf(b, "contest");
        Play p = playOf(need(b), b, "play", c);
        p.startedAt = p.startedAt == 0 ? now() : p.startedAt;
        p.windowAt = now();
        JSONArray list = new JSONArray();
        c.questions.forEach(q -> list.put(questionJson(q)));
        return ok("playingId", p.id, "data", list);
    }

    /**
     * Scores the first answer to a question (a repeat gets the same reply): right only when it is the correct option and
     * comes within the question's seconds (plus answerGraceMs) of the previous answer, or of contest/questions for the
     * first. The time taken counts at most the question's seconds. The last answer finishes the play.
     */
    JSONObject submitAnswer(JSONObject b) {
        Play p = playOf(need(b), b, "play", contests.get(text(b, "contest")));
        Question q = p.contest.questions.stream().filter(x -> x.id.equals(text(b, "question"))).findFirst().orElse(null);
        check(q != null, "Question not found");
        Answer a = p.answers.get(q.id);
        if (a == null) {
            a = new Answer();
            a.answer = text(b, "answer");
            a.at = now();
            long elapsed = a.at - (p.windowAt > 0 ? p.windowAt : p.startedAt > 0 ? p.startedAt : p.joinedAt);
            a.correct = a.answer.equals(q.correct) && elapsed <= q.seconds * 1000L + answerGraceMs;
            a.ms = Math.min(Math.max(elapsed, 0), q.seconds * 1000L);
            p.answers.put(q.id, a);
            p.windowAt = a.at;
            p.finishedAt = p.answers.size() >= p.contest.questions.size() && p.finishedAt == 0 ? a.at : p.finishedAt;
            settle();
        }
        return ok("correctAnswer", q.correct, "isCorrect", a.correct, "score", correct(p));
    }

    JSONObject playJson(Play p) {
        Contest c = p.contest;
        boolean live = resultLive(p);
        String rank = rank(p) > 0 ? String.valueOf(rank(p)) : "-";
        return obj("playingId", p.id, "playingContest", c.id, "contestId", c.id, "contestName", c.name, "contestFees", c.fee,
                "contestWinningFees", c.winning, "contestMode", c.mode, "mode", c.mode, "contestFeel", c.feel, "feel", c.feel,
                "contestCode", c.code, "playingDateTime", dateTime(p.joinedAt), "contestEndDatetime", dateTime(c.endAt),
                "resultLiveTiming", dateTime(c.feel.equals("category") ? p.joinedAt : c.endAt),
                "playingTimeTaken", timeMs(p) / 1000, "playingQuestionAttempted", attempted(p), "questionAttempted", attempted(p),
                "playingQuestionCorrect", correct(p), "playingContestScore", correct(p),
                "accuracy", accuracy(correct(p), attempted(p)), "contest_rank", rank, "rank", rank,
                "isresultLive", String.valueOf(live), "isLive", live, "winningAmount", p.won, "howMuchIWon", p.won,
                "isWon", live && p.won > 0, "amIWon", live && p.won > 0, "userId", p.user.id, "userName", p.user.name,
                "userUniqueName", p.user.uniqueName, "userProfileUrl", avatar(p.user));
    }

    JSONObject myResult(JSONObject b) {
        Play p = plays.get(text(b, "play"));
        check(p != null, "Result not found");
        return ok("label", rank(p) > 0 ? "Rank " + rank(p) : "Result pending", "data", playJson(p));
    }

    /**
     * A contest's rank list and this user's row; contest "" means the user's last played one. userProfileUrl in the
     * list is the file name under uploads/profile/, as WinnerListActivity and LastGameFragment read it.
     */
    JSONObject contestResult(JSONObject b) {
        User u = need(b);
        Play last = latestPlay(u, null);
        Contest c = !text(b, "contest").isEmpty() ? contestOf(b, "contest") : last == null ? null : last.contest;
        if (c == null) {
            return ok("label", "", "contest", obj(), "contestQualifiedUser", new JSONArray());
        }
        Play mine = latestPlay(u, c);
        JSONArray list = new JSONArray();
        List<Play> ranked = ranked(c);
        for (int i = 0; i < ranked.size(); i++) {
            Play p = ranked.get(i);
            long prize = c.feel.equals("contest") ? (i < c.prizes.length ? c.prizes[i] : 0) : p.won;
            list.put(obj("userId", p.user.id, "userName", p.user.name, "userUniqueName", p.user.uniqueName,
                    "userProfileUrl", p.user.image, "rank", String.valueOf(i + 1), "rankPrize", prize,
                    "playingTimeTaken", timeMs(p) / 1000, "playingQuestionCorrect", correct(p)));
        }
        JSONObject contest = mine != null ? playJson(mine) : put(contestJson(c, u), "isLive", resultLive(c), "amIWon", false, "howMuchIWon", 0);
        return ok("label", mine != null && rank(mine) > 0 ? "Rank " + rank(mine) : "", "contest", contest, "contestQualifiedUser", list);
    }

    /** The user's plays, newest first, and totals over all of them. */
    JSONObject myQuiz(JSONObject b) {
        User u = need(b);
        List<Play> mine = new ArrayList<>();
        plays.values().stream().filter(p -> p.user == u).forEach(p -> mine.add(0, p));
        int correct = mine.stream().mapToInt(QuizModel::correct).sum(), attempted = mine.stream().mapToInt(QuizModel::attempted).sum();
        JSONArray list = new JSONArray();
        page(mine, b).forEach(p -> list.put(playJson(p)));
        return ok("upcoming", list, "myRank", globalRank(u), "accuracy", accuracy(correct, attempted), "totalMatch", mine.size(),
                "totalMoney", mine.stream().filter(p -> p.contest.mode.equals("2")).mapToLong(p -> p.won).sum(),
                "totalCoin", mine.stream().filter(p -> p.contest.mode.equals("1")).mapToLong(p -> p.won).sum(),
                "level", 1 + correct / 10);
    }

    JSONObject markFinish(JSONObject b) {
        Play p = latestPlay(need(b), contests.get(text(b, "contest")));
        if (p != null && p.finishedAt == 0) {
            p.finishedAt = now();
            settle();
        }
        return ok();
    }

    // ----- challenges -----

    /** Open rooms of others that this user has not joined, newest first. */
    JSONObject publicChallenges(JSONObject b) {
        User u = need(b);
        List<Contest> open = new ArrayList<>();
        contests.values().stream().filter(c -> c.feel.equals("challenge") && c.creator != u && players(c) < 2 && now() < c.endAt
                && latestPlay(u, c) == null).forEach(c -> open.add(0, c));
        JSONArray list = new JSONArray();
        page(open, b).forEach(c -> list.put(contestJson(c, u)));
        return ok("challenge", list);
    }

    /** The challenges the user made or joined, newest first. */
    JSONObject myChallenges(JSONObject b) {
        User u = need(b);
        List<Contest> mine = new ArrayList<>();
        contests.values().stream().filter(c -> c.feel.equals("challenge") && (c.creator == u || latestPlay(u, c) != null))
                .forEach(c -> mine.add(0, c));
        JSONArray list = new JSONArray();
        mine.forEach(c -> list.put(contestJson(c, u)));
        return ok("challenge", list);
    }

    /** "category" is a category id or its practice contest's id; mode "1" coins, else money. The maker joins with contest/join. */
    JSONObject createChallenge(JSONObject b) {
        User u = need(b);
        Contest practice = contests.get(text(b, "category"));
        Category category = categories.containsKey(text(b, "category")) ? categories.get(text(b, "category"))
                : practice != null && practice.feel.equals("category") ? practice.category : null;
        check(category != null, "Select a category");
        long fee = number(b, "fees", "Enter a valid fee");
        String mode = "1".equals(text(b, "mode")) ? "1" : "2";
        needFunds(u, mode, fee, "for this fee");
        Contest c = challenge(u, category, text(b, "name").isEmpty() ? category.name : text(b, "name"), fee, mode);
        return ok("challenge", obj("contestId", c.id, "contestName", c.name, "contestCode", c.code));
    }

    JSONObject roomInfo(JSONObject b) {
        User u = need(b);
        String code = text(b, "roomcode");
        check(!code.isEmpty(), "Enter the room code");
        Contest c = byCode(code);
        check(c != null, "Invalid room code");
        check(now() < c.endAt, "This challenge has ended");
        check(players(c) < c.max || latestPlay(u, c) != null, "This room is full");
        return ok("room", obj("contestId", c.id, "contestName", c.name, "contestCode", c.code));
    }

    JSONObject challengeResult(JSONObject b) {
        User u = need(b);
        Contest c = contestOf(b, "contest");
        boolean live = resultLive(c);
        Play mine = latestPlay(u, c);
        JSONArray gamers = new JSONArray();
        String winner = "";
        for (Play p : playsOf(c)) {
            gamers.put(put(playJson(p), "rank", live ? String.valueOf(rank(p)) : ""));
            winner = live && p.won > 0 ? p.user.name : winner;
        }
        boolean won = live && mine != null && mine.won > 0;
        JSONObject contest = obj("contestId", c.id, "contestName", c.name, "contestFees", c.fee, "contestWinningFees", c.winning,
                "contestMode", c.mode, "contestCode", c.code, "playingDateTime", dateTime(mine == null ? c.createdAt : mine.joinedAt));
        return ok("user1", gamers.length() > 0 ? gamers.opt(0) : JSONObject.NULL, "usersData", gamers, "gamers", gamers,
                "contestData", contest, "contest", contest, "winningAmount", mine == null ? 0 : mine.won,
                "showResult", String.valueOf(live), "isGameCompleted", String.valueOf(live), "userIsWinner", String.valueOf(won),
                "winnerStatus", String.valueOf(won), "winner", winner);
    }

    // ----- profile -----

    /** Ranks by score (correct answers) in plays of today or this month; userWalletAmount carries the score. */
    JSONObject leaderboard(JSONObject b) {
        need(b);
        JSONArray list = new JSONArray();
        for (Object[] row : leaders(text(b, "filter"))) {
            User u = (User) row[0];
            list.put(obj("userId", u.id, "userName", u.name, "userUniqueName", u.uniqueName, "rank", list.length() + 1,
                    "userProfileUrl", avatar(u), "userWalletAmount", row[1], "score", row[1]));
        }
        return ok("leaders", list);
    }

    /** users/update and users/updateprofile (which also stores the base64 image and serves it under uploads/profile/). */
    JSONObject updateUser(JSONObject b, boolean photo) {
        User u = need(b);
        if (photo) {
            check(!text(b, "image").isEmpty(), "No image");
            u.image = "u" + u.id + "-" + next() + ".jpg";
            media.put("uploads/profile/" + u.image, Base64.getMimeDecoder().decode(text(b, "image")));
        }
        u.name = text(b, "name").isEmpty() ? u.name : text(b, "name");
        u.dob = text(b, "dob").isEmpty() ? u.dob : text(b, "dob");
        u.gender = text(b, "gender").isEmpty() ? u.gender : text(b, "gender");
        return ok("user", profile(u), "msg", "Profile updated", "message", "Profile updated");
    }

    String avatar(User u) {
        return u.image.isEmpty() ? "" : url("uploads/profile/" + u.image);
    }

    // ----- wallet -----

    /**
     * users/mypayments (money) and users/cointransaction (coins) from the ledger, newest first. The app's rows
     * (SummaryRecord) show the 3rd key read as the date and style a debit when the 4th key is "2": the keys are filled so.
     */
    JSONObject history(JSONObject b, boolean money) {
        User u = need(b);
        List<Entry> list = new ArrayList<>();
        ledger.stream().filter(e -> e.user == u && e.money == money).forEach(e -> list.add(0, e));
        JSONArray out = new JSONArray();
        for (Entry e : page(list, b)) {
            String value = money ? rupees(Math.abs(e.amount)) : String.valueOf(Math.abs(e.amount)), kind = e.amount < 0 ? "2" : "1";
            out.put(money ? obj("paymentFor", e.reason, "paymentValue", value, "paymentDateTime", dateTime(e.at), "paymentType", kind,
                    "paymentKey", e.id) : obj("transactionFor", e.reason, "transactionCoins", value, "transactionCoinsDated", dateTime(e.at),
                    "transactionFormat", kind, "transactionId", e.id));
        }
        return money ? ok("data", out, "totalAmount", rupees(u.deposit + u.winnings)) : ok("data", out, "totalCoin", String.valueOf(u.coins));
    }

    /** The app's checks (200 to 100000 coins, in steps of 200) and the coins held; 200 coins make ₹1, to the deposit. */
    JSONObject convertCoins(JSONObject b) {
        User u = need(b);
        long coins = number(b, "coin", "Enter the coins to convert");
        check(coins >= COINS_PER_RUPEE && coins <= 100000 && coins % COINS_PER_RUPEE == 0,
                "Convert " + COINS_PER_RUPEE + " to 100000 coins, in steps of " + COINS_PER_RUPEE);
        check(coins <= u.coins, "You have only " + u.coins + " coins");
        u.coins -= coins;
        u.bonusCoins = Math.min(u.bonusCoins, u.coins);
        ledger(u, false, -coins, "Converted to money");
        credit(u, "2", coins / COINS_PER_RUPEE, "Converted from " + coins + " coins", false, false);
        String msg = coins + " coins converted to ₹" + coins / COINS_PER_RUPEE;
        return ok("msg", msg, "message", msg, "coinsAvailable", String.valueOf(u.coins), "moneyAvailable", rupees(u.deposit + u.winnings));
    }

    /** An order for the price; it is paid only by payOrder (there is no payment service here). */
    JSONObject initiateOrder(JSONObject b) {
        User u = need(b);
        double price = text(b, "price").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(text(b, "price")) : 0;
        check(price > 0, "Enter a valid amount");
        Order o = new Order();
        o.id = "TXN" + next();
        o.razorId = "order_" + code(14);
        o.user = u;
        o.paise = Math.round(price * 100);
        orders.put(o.id, o);
        return ok("transactionid", o.id, "razorPayOrderId", o.razorId, "key", "rzp_test_standin", "amount", o.paise);
    }

    /** Takes the amount from the winnings (the withdrawable money) as a pending withdrawal. */
    JSONObject withdraw(JSONObject b) {
        User u = need(b);
        long paise = 100 * number(b, "amount", "Enter a valid amount");
        check(paise <= u.winnings, "You can withdraw up to ₹" + rupees(u.winnings));
        u.winnings -= paise;
        Withdrawal w = new Withdrawal();
        w.id = next();
        w.user = u;
        w.paise = paise;
        w.at = now();
        withdrawals.add(w);
        ledger(u, true, -paise, "Withdrawal");
        note(u, "Withdrawal", "Your withdrawal of ₹" + rupees(paise) + " is being processed.");
        return ok("msg", "Withdrawal of ₹" + rupees(paise) + " requested", "message", "Withdrawal of ₹" + rupees(paise) + " requested");
    }

    // ----- KYC ("0" none, "1" pending, "2" verified, "3" rejected) -----

    static String kycStatus(User u) {
        String pan = u.kyc.get("userPandCardStatus"), upi = u.kyc.get("userUpiStatus");
        return pan.equals("2") && upi.equals("2") ? "2" : pan.equals("1") || upi.equals("1") ? "1" : "0";
    }

    JSONObject kyc(JSONObject b) {
        User u = need(b);
        String status = kycStatus(u);
        return ok("completeKycStatus", status.equals("2") ? "Verified" : status.equals("1") ? "Pending" : "Not Verified",
                "data", put(new JSONObject(u.kyc), "userKycStatus", status, "profile", avatar(u)));
    }

    /** type "" is the UPI id, "pan" the PAN card, anything else the Aadhaar card; each is stored pending ("1"). */
    JSONObject updateKyc(JSONObject b) {
        User u = need(b);
        String type = text(b, "type"), doc = type.equals("pan") ? "PanCard" : "AdharCard";
        if (type.isEmpty()) {
            check(!text(b, "upi").isEmpty(), "Enter your UPI id");
            u.kyc.put("userUpiId", text(b, "upi"));
            u.kyc.put("userUpiStatus", "1");
        } else {
            if (!text(b, "image").isEmpty()) {
                u.kyc.put("user" + doc + "Document", type + "-" + u.id + "-" + next() + ".jpg");
                media.put("uploads/profile/docs/" + u.kyc.get("user" + doc + "Document"), Base64.getMimeDecoder().decode(text(b, "image")));
            }
            u.kyc.put("user" + doc + "HolderName", text(b, "name"));
            u.kyc.put("user" + doc + "Number", text(b, "number"));
            u.kyc.put(type.equals("pan") ? "userPandCardStatus" : "userAdharCardStatus", "1");
        }
        u.kyc.put("userAlternateNumber", text(b, "alternate").isEmpty() ? u.kyc.get("userAlternateNumber") : text(b, "alternate"));
        note(u, "KYC", (type.isEmpty() ? "UPI id" : type.toUpperCase(Locale.ROOT)) + " submitted: verification pending.");
        return ok("msg", "Document submitted", "message", "Document submitted", "data", obj("kycDocumentId", next(),
                "accountId", u.id, "userUpiStatus", u.kyc.get("userUpiStatus"), "userAlternateNumber", u.kyc.get("userAlternateNumber"),
                "userAdharCardHolderName", u.kyc.get("userAdharCardHolderName"),
                "userPanCardNumber", u.kyc.get("userPanCardNumber"), "userKycStatus", kycStatus(u)));
    }

    // ----- request helpers -----

    String url(String path) {
        return base + path;
    }

    static String text(JSONObject b, String key) {
        return b.isNull(key) ? "" : b.optString(key).trim();
    }

    /** A positive whole number, else refused with the message. */
    static long number(JSONObject b, String key, String message) {
        long n = text(b, key).matches("\\d{1,15}") ? Long.parseLong(text(b, key)) : 0;
        check(n > 0, message);
        return n;
    }

    /** The signed-in user of api_token, or null. */
    User user(JSONObject b) {
        return byToken(text(b, "api_token"));
    }

    User need(JSONObject b) {
        User u = user(b);
        check(u != null, "Please sign in again");
        return u;
    }

    /** The rows from "index" on, at most "limit" (20 when absent). */
    static <T> List<T> page(List<T> list, JSONObject b) {
        int from = (int) Math.max(0, Math.min(b.optLong("index", 0), list.size()));
        return list.subList(from, (int) Math.max(from, Math.min(list.size(), from + b.optLong("limit", 20))));
    }

    JSONObject language(String asked) throws JSONException {
        String locale = asked != null && languages.containsKey(asked) ? asked : "en";
        Map<String, String> words = translations.getOrDefault(locale, new LinkedHashMap<>());
        JSONObject labels = new JSONObject();
        for (String[] section : LABEL_SECTIONS) {
            JSONObject target = section[0].isEmpty() ? labels : new JSONObject();
            for (int i = 1; i < section.length; i++) {
                String key = section[i];
                if (key.startsWith("*")) {
                    JSONArray lines = new JSONArray();
                    for (int n = 1; n <= 2; n++) {
                        lines.put(words.getOrDefault(key.substring(1), human(section[0] + " " + key.substring(1))) + " " + n);
                    }
                    target.put(key.substring(1), lines);
                } else {
                    target.put(key, words.getOrDefault(key, human(key)));
                }
            }
            if (target != labels) {
                labels.put(section[0], target);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : languages.entrySet()) {
            list.put(new JSONObject().put("label", e.getValue()).put("key", e.getKey()).put("image", ""));
        }
        return ok().put("locale", locale).put("languages", list).put("labels", labels);
    }

    static String human(String key) {
        String s = key.replace('_', ' ').trim();
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static JSONObject ok(Object... pairs) {
        return put(obj("status", "true"), pairs);
    }

    static JSONObject fail(String message) {
        return obj("status", "false", "msg", message, "message", message);
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refused(fail(message));
        }
    }

    static JSONObject readBody(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        String text = buffer.toString("UTF-8").trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** Ends a request with HTTP 200 and status "false". */
    static class Refused extends RuntimeException {
        final JSONObject answer;

        Refused(JSONObject answer) {
            super(answer.optString("msg"));
            this.answer = answer;
        }
    }

    /** Ends a request with an HTTP status other than 200. */
    static class HttpStatus extends RuntimeException {
        final int code;

        HttpStatus(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
