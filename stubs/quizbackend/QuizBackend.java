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
        translations.put("hi", hi);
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

    /** The code last issued to this mobile by generateotp/resendotp and not yet used, or null. */
    public synchronized String issuedOtp(String mobile) {
        return otps.get(mobile);
    }

    /** generateotp answers HTTP 400 for this mobile from now on. */
    public synchronized void block(String mobile) {
        blocked.add(mobile);
    }

    /** A signed-in user (created if the mobile is new): what validateotp's "signin" step returns, plus referralCode. */
    public synchronized JSONObject addUser(String mobile, String name) throws JSONException {
        User u = byPhone(mobile);
        if (u == null) {
            u = createUser(mobile, name, "");
        } else if (u.token == null) {
            u.token = newToken();
        }
        return session(u).put("referralCode", u.referralCode);
    }

    public synchronized long coins(String userId) {
        return users.get(userId).coins;
    }

    /** Deposit plus winnings, in rupees. */
    public synchronized double money(String userId) {
        User u = users.get(userId);
        return (u.deposit + u.winnings) / 100.0;
    }

    /** Sets a user's coins, deposited money and winnings (rupees), without ledger entries. */
    public synchronized void setBalance(String userId, long coins, double deposit, double winnings) {
        User u = users.get(userId);
        u.coins = coins;
        u.bonusCoins = Math.min(u.bonusCoins, coins);
        u.deposit = Math.round(deposit * 100);
        u.winnings = Math.round(winnings * 100);
    }

    /** Everything held about a user: the profile data, token, referral, language, KYC, plays, withdrawals. */
    public synchronized JSONObject user(String userId) throws JSONException {
        settle();
        User u = users.get(userId);
        JSONArray list = new JSONArray();
        for (Play p : plays.values()) {
            if (p.user == u) {
                list.put(playJson(p));
            }
        }
        JSONArray out = new JSONArray();
        for (Withdrawal w : withdrawals) {
            if (w.user == u) {
                out.put(new JSONObject().put("id", w.id).put("amount", rupees(w.paise)).put("status", w.status));
            }
        }
        return profile(u).put("token", u.token == null ? JSONObject.NULL : u.token).put("referralCode", u.referralCode)
                .put("referredBy", u.referredBy == null ? "" : u.referredBy.id).put("lang", u.lang).put("firebase", u.firebase)
                .put("profileImage", u.image.isEmpty() ? "" : "uploads/profile/" + u.image).put("kyc", new JSONObject(u.kyc))
                .put("plays", list).put("withdrawals", out);
    }

    /** A contest with its questions (correct answers and seconds included) and its plays. */
    public synchronized JSONObject contest(String contestId) throws JSONException {
        settle();
        Contest c = contests.get(contestId);
        JSONArray qs = new JSONArray(), ps = new JSONArray();
        for (Question q : c.questions) {
            qs.put(questionJson(q));
        }
        for (Play p : playsOf(c)) {
            ps.put(playJson(p));
        }
        return contestJson(c, null).put("resultLive", resultLive(c)).put("questions", qs).put("plays", ps);
    }

    /** Moves the stand-in's clock (contest start and end, answer times, spin countdown). */
    public synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    public synchronized String lastOrderId() {
        String id = null;
        for (String key : orders.keySet()) {
            id = key;
        }
        return id;
    }

    /** Marks an order of payment/initiateOrder paid: its price goes to the user's deposit. */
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
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file;
            synchronized (this) {
                file = media.get(path.substring(1));
            }
            if (path.startsWith("/uploads/")) {
                code = file == null ? 404 : 200;
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                bytes = file == null ? new byte[0] : file;
            } else {
                JSONObject body = readBody(exchange.getRequestBody());
                synchronized (this) {
                    bytes = route(path.replaceFirst("^/api/", ""), body,
                            exchange.getRequestHeaders().getFirst("X-localization")).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (HttpStatus status) {
            code = status.code;
            bytes = fail(status.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            bytes = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JSONObject route(String path, JSONObject body, String locale) throws Exception {
        settle();
        try {
            switch (path) {
                case "app/language":
                    return language(locale);
                case "login/generateotp":
                case "login/resendotp":
                    return generateOtp(body);
                case "login/validateotp":
                    return validateOtp(body);
                case "login/createaccount":
                    return createAccount(body);
                case "login/createsocial":
                    return createSocial(body);
                case "device/register":
                    return registerDevice(body);
                case "users/activatereferal":
                    return activateReferral(body);
                case "users/referal":
                    return ok().put("code", need(body).referralCode).put("coin", String.valueOf(REFERRAL_COINS));
                case "category/all":
                    return categories();
                case "dashboard/banner":
                    return banners();
                case "users/myprofile":
                    return myProfile(body);
                case "getspinnumbers":
                    return spinNumbers(body);
                case "spin":
                    return spin(body);
                case "users/language/update":
                    return updateLanguage(body);
                case "aboutcompany":
                    return about(body);
                case "user/notification":
                    return notifications(body);
                case "contest/listAll":
                    return liveContests(body);
                case "contest/info":
                    return contestInfo(body);
                case "contest/join":
                    return join(body);
                case "contest/start":
                    return startContest(body);
                case "contest/questions":
                    return contestQuestions(body);
                case "contest/questions/submitanswer":
                    return submitAnswer(body);
                case "contest/myresult":
                    return myResult(body);
                case "contestresult":
                    return contestResult(body);
                case "contest/myquiz":
                    return myQuiz(body);
                case "game/mark/finish":
                    return markFinish(body);
                case "challenge/public":
                    return publicChallenges(body);
                case "challenge/listAll":
                    return myChallenges(body);
                case "challenge/createOne":
                    return createChallenge(body);
                case "challenge/roomInfo":
                    return roomInfo(body);
                case "challenge/winningFees":
                    return ok().put("fees", String.valueOf(winningFees(number(body, "joining", "Enter a valid fee"))));
                case "challenge/result":
                    return challengeResult(body);
                case "users/leaderboard":
                    return leaderboard(body);
                case "users/update":
                    return updateUser(body, false);
                case "users/updateprofile":
                    return updateUser(body, true);
                case "users/logout":
                    need(body).token = null;
                    return ok().put("msg", "Logged out").put("message", "Logged out");
                case "users/mypayments":
                    return history(body, true);
                case "users/cointransaction":
                    return history(body, false);
                case "coin/convertCoin":
                    return convertCoins(body);
                case "payment/initiateOrder":
                    return initiateOrder(body);
                case "users/withdraw":
                    return withdraw(body);
                case "users/kycdocument":
                    return kyc(body);
                case "users/updatekycdocument":
                    return updateKyc(body);
                default:
                    return ok();
            }
        } catch (Refused r) {
            return r.answer;
        }
    }

    // ----- sign-in -----

    JSONObject session(User u) throws JSONException {
        return new JSONObject().put("userId", u.id).put("userName", u.name).put("userPhone", u.phone)
                .put("userEmail", u.email).put("userAuthToken", u.token).put("userWalletCoins", String.valueOf(u.coins));
    }

    JSONObject generateOtp(JSONObject b) throws JSONException {
        String mobile = text(b, "mobile");
        if (blocked.contains(mobile)) {
            throw new HttpStatus(400, "This number is blocked");
        }
        if (mobile.isEmpty()) {
            throw refused("Enter your mobile number");
        }
        otps.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
        return ok().put("msg", "OTP sent to " + mobile).put("message", "OTP sent to " + mobile);
    }

    JSONObject validateOtp(JSONObject b) throws JSONException {
        String mobile = text(b, "mobile"), otp = text(b, "otp");
        if (otp.isEmpty() || !otp.equals(otps.get(mobile))) {
            throw refused("Invalid OTP");
        }
        otps.remove(mobile);
        User u = byPhone(mobile);
        if (u == null) {
            return ok().put("step", "signup").put("msg", "Create your account").put("message", "Create your account");
        }
        if (u.token == null) {
            u.token = newToken();
        }
        u.firebase = text(b, "firebase").isEmpty() ? u.firebase : text(b, "firebase");
        return ok().put("step", "signin").put("data", session(u));
    }

    JSONObject createAccount(JSONObject b) throws JSONException {
        String mobile = text(b, "mobile");
        if (mobile.isEmpty()) {
            throw refused("Enter your mobile number");
        }
        if (byPhone(mobile) != null) {
            throw refused("This mobile number is already registered");
        }
        User u = createUser(mobile, text(b, "name"), text(b, "email"));
        u.dob = text(b, "dob");
        u.gender = text(b, "gender");
        u.device = text(b, "device");
        u.firebase = text(b, "firebase");
        return ok().put("data", session(u));
    }

    JSONObject createSocial(JSONObject b) throws JSONException {
        String email = text(b, "email");
        if (email.isEmpty()) {
            throw refused("No e-mail from the sign-in");
        }
        User u = null;
        for (User x : users.values()) {
            u = x.email.equalsIgnoreCase(email) ? x : u;
        }
        if (u == null) {
            u = createUser("", text(b, "name").isEmpty() ? email : text(b, "name"), email);
            u.dob = text(b, "dob");
        } else if (u.token == null) {
            u.token = newToken();
        }
        return ok().put("data", session(u));
    }

    JSONObject registerDevice(JSONObject b) throws JSONException {
        String device = text(b, "device");
        if (!device.isEmpty() && !devices.contains(device)) {
            devices.add(device);
        }
        return ok();
    }

    JSONObject activateReferral(JSONObject b) throws JSONException {
        User u = need(b), owner = byReferral(text(b, "rfcode"));
        if (owner == null || owner == u || u.referredBy != null) {
            throw refused("Please enter valid code!");
        }
        u.referredBy = owner;
        credit(u, "1", REFERRAL_COINS, "Referral bonus", false, true);
        credit(owner, "1", REFERRAL_COINS, "Referral bonus: " + u.name + " joined", false, true);
        note(u, "Referral", REFERRAL_COINS + " coins added for using " + owner.name + "'s code.");
        note(owner, "Referral", u.name + " joined with your code: " + REFERRAL_COINS + " coins added.");
        return ok().put("msg", "Referral code applied").put("message", "Referral code applied");
    }

    // ----- home -----

    JSONObject categories() throws JSONException {
        JSONArray list = new JSONArray();
        for (Category c : categories.values()) {
            list.put(new JSONObject().put("categoryId", c.id).put("categoryName", c.name).put("categoryIcon", url(c.icon))
                    .put("categoryColor", c.color).put("contest", c.practice.id));
        }
        return ok().put("category", list);
    }

    JSONObject banners() throws JSONException {
        JSONArray list = new JSONArray();
        for (String type : bannerTypes) {
            list.put(new JSONObject().put("image", url("uploads/banner/" + type + ".png")).put("type", type));
        }
        return ok().put("gallery", list);
    }

    JSONObject profile(User u) throws JSONException {
        int matches = 0;
        long moneyWon = 0;
        for (Play p : plays.values()) {
            if (p.user == u) {
                matches++;
                moneyWon += "2".equals(p.contest.mode) ? p.won : 0;
            }
        }
        return new JSONObject().put("userId", u.id).put("userName", u.name).put("userUniqueName", u.uniqueName)
                .put("userPhone", u.phone).put("userEmail", u.email).put("userDob", u.dob).put("userGender", u.gender)
                .put("userProfileUrl", avatar(u)).put("userWalletCoins", String.valueOf(u.coins))
                .put("userWalletAmount", rupees(u.deposit)).put("userWalletCash", rupees(u.winnings))
                .put("userWalletBonus", String.valueOf(u.bonusCoins)).put("totalMoney", rupees(u.deposit + u.winnings))
                .put("withdrawable", rupees(u.winnings)).put("moneyWon", String.valueOf(moneyWon)).put("totalMatch", matches)
                .put("globalRank", String.valueOf(globalRank(u))).put("isSpinAvailable", spinWait(u) == 0)
                .put("referralCode", u.referralCode);
    }

    JSONObject myProfile(JSONObject b) throws JSONException {
        User u = user(b);
        if (u == null) {
            throw new HttpStatus(401, "Unauthorized");
        }
        return ok().put("data", profile(u));
    }

    long spinWait(User u) {
        return u.lastSpinAt < 0 ? 0 : Math.max(0, u.lastSpinAt + spinPeriodMs - now());
    }

    JSONObject spinNumbers(JSONObject b) throws JSONException {
        User u = need(b);
        JSONArray list = new JSONArray();
        for (String[] slot : wheel) {
            list.put(new JSONObject().put("type", slot[0]).put("value", slot[1]));
        }
        return ok().put("time", spinWait(u)).put("data", list);
    }

    JSONObject spin(JSONObject b) throws JSONException {
        User u = need(b);
        String type = text(b, "type");
        long value = number(b, "value", "Nothing to credit");
        if (type.equals("money")) {
            credit(u, "2", value, "Spin wheel", false, false);
        } else {
            credit(u, "1", value, type.equals("ads") ? "Video ad reward" : "Spin wheel", false, true);
        }
        if (!type.equals("ads")) {
            u.lastSpinAt = now();
        }
        note(u, type.equals("ads") ? "Reward" : "Spin", "You won " + value + (type.equals("money") ? " rupees." : " coins."));
        return ok().put("userUpdatedBalance", String.valueOf(u.coins)).put("msg", "Credited").put("message", "Credited");
    }

    JSONObject updateLanguage(JSONObject b) throws JSONException {
        User u = need(b);
        String lang = text(b, "lang");
        if (!languages.containsKey(lang)) {
            throw refused("Unknown language " + lang);
        }
        u.lang = lang;
        return ok().put("msg", "Language updated").put("message", "Language updated");
    }

    JSONObject about(JSONObject b) throws JSONException {
        User u = user(b);
        String[] page = pages.getOrDefault(u == null ? "en" : u.lang, pages.get("en"));
        return ok().put("content", new JSONObject().put("companyAbout", page[0]).put("companyTnc", page[1])
                .put("companyPrivacy", page[2]));
    }

    JSONObject notifications(JSONObject b) throws JSONException {
        User u = need(b);
        List<Note> list = new ArrayList<>();
        for (Note n : notes) {
            if (n.user == null || n.user == u) {
                list.add(0, n);
            }
        }
        JSONArray out = new JSONArray();
        for (Note n : page(list, b)) {
            out.put(new JSONObject().put("notifyMode", n.mode).put("notifyMsg", n.msg).put("notifiedAt", dateTime(n.at))
                    .put("icon", url("uploads/icons/notification.png")).put("age", age(n.at)));
        }
        return ok().put("notification", out);
    }

    // ----- contests -----

    JSONObject contestJson(Contest c, User u) throws JSONException {
        boolean played = false;
        for (Play p : playsOf(c)) {
            played |= p.user == u && finished(p);
        }
        int joined = players(c);
        return new JSONObject().put("contestId", c.id).put("contestName", c.name).put("contestLevel", c.level)
                .put("contestFees", String.valueOf(c.fee)).put("contestWinningFees", String.valueOf(c.winning))
                .put("contestMode", c.mode).put("contestFeel", c.feel).put("contestCode", c.code)
                .put("contestStartDate", format("yyyy-MM-dd", c.startAt)).put("contestStartTime", format("hh:mm a", c.startAt))
                .put("contestEndTime", format("hh:mm a", c.endAt)).put("contestEndDateTime", dateTime(c.endAt))
                .put("contestEndDatetime", dateTime(c.endAt)).put("contestMaxParticipants", String.valueOf(c.max))
                .put("contestMaxQuestions", String.valueOf(c.questions.size())).put("totalJoined", String.valueOf(joined))
                .put("slotAvailable", String.valueOf(Math.max(0, c.max - joined))).put("categoryId", c.category.id)
                .put("categoryIcon", url(c.category.icon)).put("categoryColor", c.category.color)
                .put("contestImage", url(c.category.icon)).put("isContestPlayed", played);
    }

    JSONObject liveContests(JSONObject b) throws JSONException {
        User u = need(b);
        JSONArray list = new JSONArray();
        for (Contest c : contests.values()) {
            if (c.feel.equals("contest") && now() < c.endAt) {
                list.put(contestJson(c, u));
            }
        }
        return ok().put("live", list);
    }

    Contest contestOf(JSONObject b, String key) {
        Contest c = contests.get(text(b, key));
        if (c == null) {
            throw refused("Contest not found");
        }
        return c;
    }

    JSONObject contestInfo(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contestOf(b, "contest");
        Play p = c.feel.equals("category") ? null : latestPlay(u, c);
        JSONArray report = new JSONArray();
        if (c.feel.equals("category")) {
            report.put(new JSONObject().put("title", "Each correct answer")
                    .put("value", amount(c.mode, c.winning / Math.max(c.questions.size(), 1))));
        } else if (c.feel.equals("challenge")) {
            report.put(new JSONObject().put("title", "Winner").put("value", amount(c.mode, c.winning)));
        }
        for (int i = 0; i < c.prizes.length; i++) {
            report.put(new JSONObject().put("title", "Rank " + (i + 1)).put("value", amount(c.mode, c.prizes[i])));
        }
        return ok().put("started", String.valueOf(c.feel.equals("category") || now() >= c.startAt))
                .put("playing", p == null ? "" : p.id).put("data", new JSONArray().put(contestJson(c, u)))
                .put("rankReport", report);
    }

    JSONObject join(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contestOf(b, "contestId");
        Play mine = latestPlay(u, c);
        if (!c.feel.equals("category")) {
            if (mine != null) {
                return ok().put("contestJoiningId", mine.id).put("msg", "Already joined").put("message", "Already joined");
            }
            if (now() >= c.endAt) {
                throw refused("This contest has ended");
            }
            if (players(c) >= c.max) {
                throw refused("This contest is full");
            }
        }
        long lack = shortfall(u, c);
        if (lack > 0) {
            boolean coins = "1".equals(c.mode);
            long needed = coins ? lack : (lack + 99) / 100;
            String msg = "You need " + (coins ? needed + " more coins" : "₹" + needed + " more") + " to join " + c.name;
            throw new Refused(fail(msg).put("needCoin", coins ? needed : 0).put("needMoney", coins ? 0 : needed));
        }
        Play p = join(u, c);
        note(u, "Contest", "You joined " + c.name + ".");
        return ok().put("contestJoiningId", p.id).put("msg", "Joined " + c.name).put("message", "Joined " + c.name);
    }

    Play playOf(User u, JSONObject b, String key, Contest c) {
        Play p = plays.get(text(b, key));
        if (p == null || p.user != u || c != null && p.contest != c) {
            p = latestPlay(u, c);
        }
        if (p == null) {
            throw refused("Join the contest first");
        }
        return p;
    }

    JSONObject startContest(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contestOf(b, "contestId");
        Play p = playOf(u, b, "playingId", c);
        if (!c.feel.equals("category") && now() < c.startAt) {
            throw refused("The quiz is not live yet: it starts at " + format("hh:mm a", c.startAt));
        }
        p.startedAt = p.startedAt == 0 ? now() : p.startedAt;
        return ok().put("playingId", p.id).put("msg", "Started").put("message", "Started");
    }

    JSONObject questionJson(Question q) throws JSONException {
        JSONObject o = new JSONObject().put("questionId", q.id).put("questionTitle", q.title)
                .put("questionCorrectAnswer", q.correct).put("questionDuration", String.valueOf(q.seconds))
                .put("questionAttachment", "");
        for (int i = 0; i < 4; i++) {
            o.put("questionAnswer" + (i + 1), q.options[i]);
        }
        return o;
    }

    JSONObject contestQuestions(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contestOf(b, "contest");
        Play p = playOf(u, b, "play", c);
        p.startedAt = p.startedAt == 0 ? now() : p.startedAt;
        p.windowAt = now();
        JSONArray list = new JSONArray();
        for (Question q : c.questions) {
            list.put(questionJson(q));
        }
        return ok().put("playingId", p.id).put("data", list);
    }

    JSONObject submitAnswer(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contests.get(text(b, "contest"));
        Play p = playOf(u, b, "play", c);
        Question q = null;
        for (Question x : p.contest.questions) {
            q = x.id.equals(text(b, "question")) ? x : q;
        }
        if (q == null) {
            throw refused("Question not found");
        }
        Answer a = p.answers.get(q.id);
        if (a == null) {
            a = new Answer();
            a.answer = text(b, "answer");
            a.at = now();
            long opened = p.windowAt > 0 ? p.windowAt : p.startedAt > 0 ? p.startedAt : p.joinedAt;
            long elapsed = a.at - opened, limit = q.seconds * 1000L;
            a.correct = a.answer.equals(q.correct) && elapsed <= limit + answerGraceMs;
            a.ms = Math.min(Math.max(elapsed, 0), limit);
            p.answers.put(q.id, a);
            p.windowAt = a.at;
            if (p.answers.size() >= p.contest.questions.size() && p.finishedAt == 0) {
                p.finishedAt = a.at;
                settle();
            }
        }
        return ok().put("correctAnswer", q.correct).put("isCorrect", a.correct).put("score", String.valueOf(correct(p)));
    }

    JSONObject playJson(Play p) throws JSONException {
        Contest c = p.contest;
        boolean live = resultLive(p);
        int rank = rank(p);
        return new JSONObject().put("playingId", p.id).put("playingContest", c.id).put("contestId", c.id)
                .put("contestName", c.name).put("contestFees", String.valueOf(c.fee))
                .put("contestWinningFees", String.valueOf(c.winning)).put("contestMode", c.mode).put("mode", c.mode)
                .put("contestFeel", c.feel).put("feel", c.feel).put("contestCode", c.code)
                .put("playingDateTime", dateTime(p.joinedAt)).put("contestEndDatetime", dateTime(c.endAt))
                .put("resultLiveTiming", dateTime(c.feel.equals("category") ? p.joinedAt : c.endAt))
                .put("playingTimeTaken", String.valueOf(timeMs(p) / 1000)).put("playingQuestionAttempted", String.valueOf(attempted(p)))
                .put("questionAttempted", String.valueOf(attempted(p))).put("playingQuestionCorrect", String.valueOf(correct(p)))
                .put("playingContestScore", String.valueOf(correct(p))).put("accuracy", String.valueOf(accuracy(p)))
                .put("contest_rank", rank > 0 ? String.valueOf(rank) : "-").put("rank", rank > 0 ? String.valueOf(rank) : "-")
                .put("isresultLive", String.valueOf(live)).put("isLive", live).put("winningAmount", String.valueOf(p.won))
                .put("howMuchIWon", String.valueOf(p.won)).put("isWon", live && p.won > 0).put("amIWon", live && p.won > 0)
                .put("userId", p.user.id).put("userName", p.user.name).put("userUniqueName", p.user.uniqueName)
                .put("userProfileUrl", avatar(p.user));
    }

    JSONObject myResult(JSONObject b) throws JSONException {
        Play p = plays.get(text(b, "play"));
        if (p == null) {
            throw refused("Result not found");
        }
        int rank = rank(p);
        return ok().put("label", rank > 0 ? "Rank " + rank : "Result pending").put("data", playJson(p));
    }

    JSONObject contestResult(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = text(b, "contest").isEmpty() ? null : contestOf(b, "contest");
        if (c == null) {
            Play last = latestPlay(u, null);
            if (last == null) {
                return ok().put("label", "").put("contest", new JSONObject()).put("contestQualifiedUser", new JSONArray());
            }
            c = last.contest;
        }
        Play mine = latestPlay(u, c);
        JSONObject contest = mine == null ? contestJson(c, u).put("isLive", resultLive(c)).put("amIWon", false)
                .put("howMuchIWon", "0") : playJson(mine);
        JSONArray list = new JSONArray();
        List<Play> ranked = ranked(c);
        for (int i = 0; i < ranked.size(); i++) {
            Play p = ranked.get(i);
            String prize = c.feel.equals("contest") ? String.valueOf(i < c.prizes.length ? c.prizes[i] : 0)
                    : String.valueOf(c.feel.equals("challenge") && !resultLive(c) ? 0 : p.won);
            list.put(new JSONObject().put("userId", p.user.id).put("userName", p.user.name)
                    .put("userUniqueName", p.user.uniqueName).put("userProfileUrl", p.user.image).put("rank", String.valueOf(i + 1))
                    .put("rankPrize", prize).put("playingTimeTaken", String.valueOf(timeMs(p) / 1000))
                    .put("playingQuestionCorrect", String.valueOf(correct(p))));
        }
        int rank = mine == null ? 0 : rank(mine);
        return ok().put("label", rank > 0 ? "Rank " + rank : "").put("contest", contest).put("contestQualifiedUser", list);
    }

    JSONObject myQuiz(JSONObject b) throws JSONException {
        User u = need(b);
        List<Play> mine = new ArrayList<>();
        int correct = 0, attempted = 0;
        long money = 0, coins = 0;
        for (Play p : plays.values()) {
            if (p.user == u) {
                mine.add(0, p);
                correct += correct(p);
                attempted += attempted(p);
                money += "2".equals(p.contest.mode) ? p.won : 0;
                coins += "1".equals(p.contest.mode) ? p.won : 0;
            }
        }
        JSONArray list = new JSONArray();
        for (Play p : page(mine, b)) {
            list.put(playJson(p));
        }
        return ok().put("upcoming", list).put("myRank", String.valueOf(globalRank(u)))
                .put("accuracy", String.valueOf(Math.round(100f * correct / Math.max(attempted, 1))))
                .put("totalMatch", String.valueOf(mine.size())).put("totalMoney", String.valueOf(money))
                .put("totalCoin", String.valueOf(coins)).put("level", String.valueOf(1 + correct / 10));
    }

    JSONObject markFinish(JSONObject b) throws JSONException {
        User u = need(b);
        Play p = latestPlay(u, contests.get(text(b, "contest")));
        if (p != null && p.finishedAt == 0) {
            p.finishedAt = now();
            settle();
        }
        return ok();
    }

    // ----- challenges -----

    JSONObject publicChallenges(JSONObject b) throws JSONException {
        User u = need(b);
        List<Contest> open = new ArrayList<>();
        for (Contest c : contests.values()) {
            if (c.feel.equals("challenge") && c.creator != u && players(c) < 2 && now() < c.endAt && latestPlay(u, c) == null) {
                open.add(0, c);
            }
        }
        JSONArray list = new JSONArray();
        for (Contest c : page(open, b)) {
            list.put(contestJson(c, u));
        }
        return ok().put("challenge", list);
    }

    JSONObject myChallenges(JSONObject b) throws JSONException {
        User u = need(b);
        JSONArray list = new JSONArray();
        List<Contest> all = new ArrayList<>(contests.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Contest c = all.get(i);
            if (c.feel.equals("challenge") && (c.creator == u || latestPlay(u, c) != null)) {
                list.put(contestJson(c, u));
            }
        }
        return ok().put("challenge", list);
    }

    JSONObject createChallenge(JSONObject b) throws JSONException {
        User u = need(b);
        Category category = categories.get(text(b, "category"));
        Contest practice = contests.get(text(b, "category"));
        if (category == null && practice != null && practice.feel.equals("category")) {
            category = practice.category;
        }
        if (category == null) {
            throw refused("Select a category");
        }
        long fee = number(b, "fees", "Enter a valid fee");
        String mode = "1".equals(text(b, "mode")) ? "1" : "2";
        String name = text(b, "name").isEmpty() ? category.name : text(b, "name");
        Contest probe = new Contest();
        probe.mode = mode;
        probe.fee = fee;
        long lack = shortfall(u, probe);
        if (lack > 0) {
            boolean coins = mode.equals("1");
            long needed = coins ? lack : (lack + 99) / 100;
            String msg = "Your balance is too low: you need " + (coins ? needed + " more coins" : "₹" + needed + " more");
            throw new Refused(fail(msg).put("needCoin", coins ? needed : 0).put("needMoney", coins ? 0 : needed));
        }
        Contest c = challenge(u, category, name, fee, mode);
        return ok().put("challenge", new JSONObject().put("contestId", c.id).put("contestName", c.name).put("contestCode", c.code));
    }

    JSONObject roomInfo(JSONObject b) throws JSONException {
        User u = need(b);
        String code = text(b, "roomcode");
        Contest c = code.isEmpty() ? null : byCode(code);
        if (c == null) {
            throw refused(code.isEmpty() ? "Enter the room code" : "Invalid room code");
        }
        if (now() >= c.endAt) {
            throw refused("This challenge has ended");
        }
        if (players(c) >= c.max && latestPlay(u, c) == null) {
            throw refused("This room is full");
        }
        return ok().put("room", new JSONObject().put("contestId", c.id).put("contestName", c.name).put("contestCode", c.code));
    }

    JSONObject challengeResult(JSONObject b) throws JSONException {
        User u = need(b);
        Contest c = contestOf(b, "contest");
        boolean live = resultLive(c);
        JSONArray gamers = new JSONArray();
        String winner = "";
        Play mine = latestPlay(u, c);
        for (Play p : playsOf(c)) {
            JSONObject g = playJson(p).put("userProfileUrl", avatar(p.user)).put("rank", live ? String.valueOf(rank(p)) : "");
            gamers.put(g);
            winner = live && p.won > 0 ? p.user.name : winner;
        }
        boolean won = live && mine != null && mine.won > 0;
        JSONObject contest = new JSONObject().put("contestId", c.id).put("contestName", c.name)
                .put("contestFees", String.valueOf(c.fee)).put("contestWinningFees", String.valueOf(c.winning))
                .put("contestMode", c.mode).put("contestCode", c.code)
                .put("playingDateTime", dateTime(mine == null ? c.createdAt : mine.joinedAt));
        return ok().put("user1", gamers.length() > 0 ? gamers.get(0) : JSONObject.NULL).put("usersData", gamers)
                .put("gamers", gamers).put("contestData", contest).put("contest", contest)
                .put("winningAmount", String.valueOf(mine == null ? 0 : mine.won)).put("showResult", String.valueOf(live))
                .put("isGameCompleted", String.valueOf(live)).put("userIsWinner", String.valueOf(won))
                .put("winnerStatus", String.valueOf(won)).put("winner", winner);
    }

    // ----- profile -----

    JSONObject leaderboard(JSONObject b) throws JSONException {
        need(b);
        JSONArray list = new JSONArray();
        int rank = 0;
        for (Object[] row : leaders(text(b, "filter"))) {
            User u = (User) row[0];
            list.put(new JSONObject().put("userId", u.id).put("userName", u.name).put("userUniqueName", u.uniqueName)
                    .put("rank", String.valueOf(++rank)).put("userProfileUrl", avatar(u))
                    .put("userWalletAmount", String.valueOf(row[1])).put("score", String.valueOf(row[1])));
        }
        return ok().put("leaders", list);
    }

    JSONObject updateUser(JSONObject b, boolean photo) throws JSONException {
        User u = need(b);
        if (photo) {
            String image = text(b, "image").replaceAll("\\s", "");
            if (image.isEmpty()) {
                throw refused("No image");
            }
            u.image = "u" + u.id + "-" + next() + ".jpg";
            media.put("uploads/profile/" + u.image, Base64.getMimeDecoder().decode(image));
        }
        u.name = text(b, "name").isEmpty() ? u.name : text(b, "name");
        u.dob = text(b, "dob").isEmpty() ? u.dob : text(b, "dob");
        u.gender = text(b, "gender").isEmpty() ? u.gender : text(b, "gender");
        return ok().put("user", profile(u)).put("msg", "Profile updated").put("message", "Profile updated");
    }

    String avatar(User u) {
        return u.image.isEmpty() ? "" : url("uploads/profile/" + u.image);
    }

    // ----- wallet -----

    JSONObject history(JSONObject b, boolean money) throws JSONException {
        User u = need(b);
        List<Entry> list = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.user == u && e.money == money) {
                list.add(0, e);
            }
        }
        JSONArray out = new JSONArray();
        // The app's rows (SummaryRecord) show the 4th key as the date and style a debit on "2" in the 3rd key.
        for (Entry e : page(list, b)) {
            String value = money ? rupees(Math.abs(e.amount)) : String.valueOf(Math.abs(e.amount)), kind = e.amount < 0 ? "2" : "1";
            out.put(money ? new JSONObject().put("paymentFor", e.reason).put("paymentValue", value).put("paymentDateTime", kind)
                    .put("paymentType", dateTime(e.at)).put("paymentKey", e.id)
                    : new JSONObject().put("transactionFor", e.reason).put("transactionCoins", value)
                    .put("transactionCoinsDated", kind).put("transactionFormat", dateTime(e.at)).put("transactionId", e.id));
        }
        return money ? ok().put("data", out).put("totalAmount", rupees(u.deposit + u.winnings))
                : ok().put("data", out).put("totalCoin", String.valueOf(u.coins));
    }

    JSONObject convertCoins(JSONObject b) throws JSONException {
        User u = need(b);
        long coins = number(b, "coin", "Enter the coins to convert");
        if (coins < COINS_PER_RUPEE || coins > 100000 || coins % COINS_PER_RUPEE != 0) {
            throw refused("Convert " + COINS_PER_RUPEE + " to 100000 coins, in steps of " + COINS_PER_RUPEE);
        }
        if (coins > u.coins) {
            throw refused("You have only " + u.coins + " coins");
        }
        u.coins -= coins;
        u.bonusCoins = Math.min(u.bonusCoins, u.coins);
        ledger(u, false, -coins, "Converted to money");
        credit(u, "2", coins / COINS_PER_RUPEE, "Converted from " + coins + " coins", false, false);
        String msg = coins + " coins converted to ₹" + coins / COINS_PER_RUPEE;
        return ok().put("msg", msg).put("message", msg).put("coinsAvailable", String.valueOf(u.coins))
                .put("moneyAvailable", rupees(u.deposit + u.winnings));
    }

    JSONObject initiateOrder(JSONObject b) throws JSONException {
        User u = need(b);
        double price;
        try {
            price = Double.parseDouble(text(b, "price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            throw refused("Enter a valid amount");
        }
        Order o = new Order();
        o.id = "TXN" + next();
        o.razorId = "order_" + code(14);
        o.user = u;
        o.paise = Math.round(price * 100);
        orders.put(o.id, o);
        return ok().put("transactionid", o.id).put("razorPayOrderId", o.razorId).put("key", "rzp_test_standin")
                .put("amount", String.valueOf(o.paise));
    }

    JSONObject withdraw(JSONObject b) throws JSONException {
        User u = need(b);
        long paise = Math.round(100 * number(b, "amount", "Enter a valid amount"));
        if (paise <= 0 || paise > u.winnings) {
            throw refused("You can withdraw up to ₹" + rupees(u.winnings));
        }
        u.winnings -= paise;
        Withdrawal w = new Withdrawal();
        w.id = next();
        w.user = u;
        w.paise = paise;
        w.at = now();
        withdrawals.add(w);
        ledger(u, true, -paise, "Withdrawal");
        note(u, "Withdrawal", "Your withdrawal of ₹" + rupees(paise) + " is being processed.");
        String msg = "Withdrawal of ₹" + rupees(paise) + " requested";
        return ok().put("msg", msg).put("message", msg);
    }

    // ----- KYC -----

    String kycStatus(User u) {
        String pan = u.kyc.get("userPandCardStatus"), upi = u.kyc.get("userUpiStatus");
        return pan.equals("2") && upi.equals("2") ? "2" : pan.equals("1") || upi.equals("1") ? "1" : "0";
    }

    JSONObject kyc(JSONObject b) throws JSONException {
        User u = need(b);
        String status = kycStatus(u);
        return ok().put("completeKycStatus", status.equals("2") ? "Verified" : status.equals("1") ? "Pending" : "Not Verified")
                .put("data", new JSONObject(u.kyc).put("userKycStatus", status).put("profile", avatar(u)));
    }

    JSONObject updateKyc(JSONObject b) throws JSONException {
        User u = need(b);
        String type = text(b, "type"), image = text(b, "image").replaceAll("\\s", "");
        if (type.isEmpty()) {
            if (text(b, "upi").isEmpty()) {
                throw refused("Enter your UPI id");
            }
            u.kyc.put("userUpiId", text(b, "upi"));
            u.kyc.put("userUpiStatus", "1");
        } else {
            String doc = type.equals("pan") ? "PanCard" : "AdharCard";
            if (!image.isEmpty()) {
                String file = type + "-" + u.id + "-" + next() + ".jpg";
                media.put("uploads/profile/docs/" + file, Base64.getMimeDecoder().decode(image));
                u.kyc.put("user" + doc + "Document", file);
            }
            u.kyc.put("user" + doc + "HolderName", text(b, "name"));
            u.kyc.put("user" + doc + "Number", text(b, "number"));
            u.kyc.put(type.equals("pan") ? "userPandCardStatus" : "userAdharCardStatus", "1");
        }
        if (!text(b, "alternate").isEmpty()) {
            u.kyc.put("userAlternateNumber", text(b, "alternate"));
        }
        note(u, "KYC", (type.isEmpty() ? "UPI id" : type.toUpperCase(Locale.ROOT)) + " submitted: verification pending.");
        JSONObject data = new JSONObject().put("kycDocumentId", next()).put("accountId", u.id)
                .put("userUpiStatus", u.kyc.get("userUpiStatus")).put("userAlternateNumber", u.kyc.get("userAlternateNumber"))
                .put("userAdharCardHolderName", u.kyc.get("userAdharCardHolderName"))
                .put("userPanCardNumber", u.kyc.get("userPanCardNumber")).put("userKycStatus", kycStatus(u));
        return ok().put("msg", "Document submitted").put("message", "Document submitted").put("data", data);
    }

    // ----- request helpers -----

    String url(String path) {
        return base + path;
    }

    static String text(JSONObject b, String key) {
        return b.isNull(key) ? "" : b.optString(key).trim();
    }

    static long number(JSONObject b, String key, String message) {
        try {
            long n = Long.parseLong(text(b, key));
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refused(message);
    }

    /** The signed-in user of api_token, or null. */
    User user(JSONObject b) {
        String token = text(b, "api_token");
        return token.isEmpty() ? null : byToken(token);
    }

    User need(JSONObject b) {
        User u = user(b);
        if (u == null) {
            throw refused("Please sign in again");
        }
        return u;
    }

    /** The rows from "index" on, at most "limit" (20 when absent). */
    static <T> List<T> page(List<T> list, JSONObject b) {
        int from = Math.max(0, (int) Math.min(b.optLong("index", 0), list.size()));
        int limit = (int) Math.max(0, Math.min(b.optLong("limit", 20), Integer.MAX_VALUE));
        return list.subList(from, Math.min(list.size(), from + limit));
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

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "true");
    }

    static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", "false").put("msg", message).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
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

    static Refused refused(String message) {
        return new Refused(fail(message));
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
