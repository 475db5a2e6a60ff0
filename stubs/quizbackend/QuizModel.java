// Part of the stand-in for the quiz game's backend server (see QuizBackend): the records it holds in memory, the
// seed it starts with, and the values derived from them (scores, time taken, ranks, results, prizes).
package quizbackend;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class QuizModel {

    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final int COINS_PER_RUPEE = 200, SIGNUP_COINS = 100, REFERRAL_COINS = 50;
    static final double CHALLENGE_RAKE = 0.10;

    static class User {
        String id, phone, name, email, dob = "", gender = "", uniqueName, token, referralCode, image = "", lang = "en";
        String firebase = "", device = "";
        User referredBy;
        long coins, bonusCoins, deposit, winnings, createdAt, lastSpinAt = -1; // money in paise
        final Map<String, String> kyc = new LinkedHashMap<>();
    }

    static class Category { String id, name, color, icon; Contest practice; }

    static class Question { String id, title, correct; String[] options; int seconds = 15; }

    /** feel "category" (practice), "contest" (mega) or "challenge"; mode "1": fee and prizes in coins, "2": in rupees. */
    static class Contest {
        String id, name, feel, mode, level, code = "";
        Category category;
        User creator;
        long fee, winning, startAt, endAt, createdAt;
        long[] prizes = new long[0];
        int max;
        List<Question> questions;
        boolean settled;
    }

    static class Answer { String answer; boolean correct; long at, ms; }

    static class Play {
        String id;
        Contest contest;
        User user;
        long joinedAt, startedAt, windowAt, finishedAt, won;
        boolean paid;
        final Map<String, Answer> answers = new LinkedHashMap<>();
    }

    /** A ledger entry: money in paise or coins; negative for a debit. */
    static class Entry { String id, reason; User user; boolean money; long amount, at; }

    static class Note {
        User user; // null: for everyone
        String mode, msg;
        long at;
    }

    static class Order { String id, razorId; User user; long paise; boolean paid; }

    static class Withdrawal { String id, status = "pending"; User user; long paise, at; }

    final Random random = new Random();
    long clockOffset;
    int userSeq, challengeSeq = 100, playSeq = 1000, seq;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final List<String> blocked = new ArrayList<>(), devices = new ArrayList<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Contest> contests = new LinkedHashMap<>();
    final Map<String, Question> questions = new LinkedHashMap<>();
    final Map<String, Play> plays = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, byte[]> media = new HashMap<>();
    /** Spin wheel slots: type, value. */
    final String[][] wheel = {{"coin", "5"}, {"coin", "10"}, {"coin", "15"}, {"coin", "20"}, {"coin", "25"},
            {"coin", "50"}, {"coin", "75"}, {"coin", "100"}};
    /** The banner types BannerPagerAdapter acts on. */
    final String[] bannerTypes = {"language", "spin", "money", "referal", "videoads"};
    /** Info pages per locale: about, terms, privacy. */
    final Map<String, String[]> pages = new LinkedHashMap<>();

    static final String[][] BANK = { // category, title, options 1-4, correct option
            {"1", "What is the capital of India?", "Mumbai", "New Delhi", "Kolkata", "Chennai", "2"},
            {"1", "How many continents are there?", "5", "6", "7", "8", "3"},
            {"1", "Which is the largest ocean?", "Pacific", "Atlantic", "Indian", "Arctic", "1"},
            {"1", "Which planet is known as the Red Planet?", "Venus", "Jupiter", "Saturn", "Mars", "4"},
            {"1", "How many days are there in a leap year?", "365", "366", "364", "360", "2"},
            {"2", "What is the chemical symbol of water?", "H2O", "CO2", "O2", "NaCl", "1"},
            {"2", "What gas do plants take in?", "Oxygen", "Nitrogen", "Carbon dioxide", "Helium", "3"},
            {"2", "What is the boiling point of water at sea level?", "90 °C", "100 °C", "110 °C", "120 °C", "2"},
            {"2", "Which organ pumps blood?", "Lungs", "Liver", "Kidney", "Heart", "4"},
            {"2", "What is the speed of light (approx.)?", "300,000 km/s", "30,000 km/s", "3,000 km/s", "300 km/s", "1"},
            {"3", "How many players are in a cricket team?", "9", "10", "11", "12", "3"},
            {"3", "How long is a marathon (approx.)?", "21 km", "42 km", "50 km", "10 km", "2"},
            {"3", "In which sport is a shuttlecock used?", "Tennis", "Badminton", "Squash", "Golf", "2"},
            {"3", "How many rings are on the Olympic flag?", "4", "5", "6", "7", "2"},
            {"3", "Which country hosted the 2010 Commonwealth Games?", "India", "Australia", "England", "Canada", "1"},
            {"4", "Who was the first Prime Minister of India?", "Indira Gandhi", "Jawaharlal Nehru", "Lal Bahadur Shastri",
                    "Rajiv Gandhi", "2"},
            {"4", "In which year did India become independent?", "1945", "1947", "1950", "1952", "2"},
            {"4", "Who built the Taj Mahal?", "Akbar", "Babur", "Shah Jahan", "Aurangzeb", "3"},
            {"4", "Where were the first modern Olympics held?", "Paris", "London", "Rome", "Athens", "4"},
            {"4", "Who wrote the national anthem of India?", "Rabindranath Tagore", "Bankim Chandra", "Sarojini Naidu",
                    "Premchand", "1"},
    };

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String next() {
        return String.valueOf(++seq);
    }

    /**
     * Categories 1-4, each with its practice contest 11-14 (coins, fee 10, 10 coins a correct answer); mega contest
     * 21 live now for an hour (₹10, prizes ₹250/150/100), 22 live in 2 hours (50 coins, prizes 150/100/50 coins);
     * users 1-3 (Asha, Ravi, Meera) who played 11 and 21; Asha's open challenge 101 (₹5).
     */
    void seed() {
        long t = now();
        String[][] cats = {{"General Knowledge", "#2D8745"}, {"Science", "#3F51B5"}, {"Sports", "#E91E63"}, {"History", "#FF9800"}};
        for (String[] row : BANK) {
            Question q = new Question();
            q.id = String.valueOf(questions.size() + 1);
            q.title = row[1];
            q.options = new String[]{row[2], row[3], row[4], row[5]};
            q.correct = row[6];
            questions.put(q.id, q);
        }
        for (int i = 0; i < cats.length; i++) {
            Category c = new Category();
            c.id = String.valueOf(i + 1);
            c.name = cats[i][0];
            c.color = cats[i][1];
            c.icon = "uploads/category/" + c.id + ".png";
            media.put(c.icon, png(c.color));
            categories.put(c.id, c);
            c.practice = contest(String.valueOf(11 + i), c.name + " Practice", "category", "1", c, 10, 50, 1000,
                    pick(5 * i + 1, 5 * i + 2, 5 * i + 3, 5 * i + 4, 5 * i + 5), t - DAY, t + 365 * DAY);
            c.practice.level = "Practice";
        }
        Contest live = contest("21", "Mega Quiz", "contest", "2", categories.get("1"), 10, 500, 100,
                pick(1, 2, 6, 11, 16), t - 10 * MINUTE, t + HOUR);
        live.prizes = new long[]{250, 150, 100};
        contest("22", "Evening Mega Quiz", "contest", "1", categories.get("4"), 50, 300, 100,
                pick(4, 9, 14, 17, 19), t + 2 * HOUR, t + 3 * HOUR).prizes = new long[]{150, 100, 50};
        for (String type : bannerTypes) {
            media.put("uploads/banner/" + type + ".png", png("#3F51B5"));
        }
        media.put("uploads/icons/notification.png", png("#FF9800"));
        pages.put("en", new String[]{
                "<p>The quiz app runs daily practice quizzes, mega contests and one-to-one challenges.</p>",
                "<p>Players must be 18 or older. Entry fees are charged in coins or money as shown on each contest. "
                        + "Prizes are credited when the results are out. 200 coins convert to ₹1.</p>",
                "<p>We store your mobile number, name, e-mail, date of birth and game history to run your account. "
                        + "We do not sell your data.</p>"});
        String[] bots = {"Asha", "Ravi", "Meera"};
        for (int i = 0; i < bots.length; i++) {
            User u = createUser("900000000" + (i + 1), bots[i], bots[i].toLowerCase(Locale.ROOT) + "@example.com");
            u.deposit = 100 * 100;
            ledger(u, true, u.deposit, "Money added");
            botPlay(u, categories.get("1").practice, 5 - i);
            botPlay(u, live, 4 - i);
        }
        join(users.get("1"), challenge(users.get("1"), categories.get("1"), "General Knowledge", 5, "2"));
    }

    List<Question> pick(int... ids) {
        List<Question> list = new ArrayList<>();
        for (int id : ids) {
            list.add(questions.get(String.valueOf(id)));
        }
        return list;
    }

    Contest contest(String id, String name, String feel, String mode, Category category, long fee, long winning, int max,
                    List<Question> list, long startAt, long endAt) {
        Contest c = new Contest();
        c.id = id;
        c.name = name;
        c.feel = feel;
        c.mode = mode;
        c.level = "Mega";
        c.category = category;
        c.fee = fee;
        c.winning = winning;
        c.max = max;
        c.questions = list;
        c.startAt = startAt;
        c.endAt = endAt;
        c.createdAt = now();
        contests.put(id, c);
        return c;
    }

    /** A challenge room for two, live at once for a day, on the category's practice questions. */
    Contest challenge(User creator, Category category, String name, long fee, String mode) {
        Contest c = contest(String.valueOf(++challengeSeq), name, "challenge", mode, category, fee, winningFees(fee), 2,
                category.practice.questions, now(), now() + DAY);
        c.level = "Challenge";
        c.creator = creator;
        do {
            c.code = code(6);
        } while (byCode(c.code) != c);
        return c;
    }

    Contest byCode(String code) {
        return contests.values().stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    static long winningFees(long joining) {
        return (long) Math.floor(joining * 2 * (1 - CHALLENGE_RAKE));
    }

    String code(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append(letters.charAt(random.nextInt(letters.length())));
        }
        return b.toString();
    }

    User createUser(String phone, String name, String email) {
        User u = new User();
        u.id = String.valueOf(++userSeq);
        u.phone = phone;
        u.name = name;
        u.email = email;
        u.uniqueName = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "") + u.id;
        u.token = newToken();
        u.createdAt = now();
        do {
            u.referralCode = code(8);
        } while (byReferral(u.referralCode) != null);
        for (String key : new String[]{"userUpiId", "userAlternateNumber", "userPanCardHolderName", "userPanCardNumber",
                "userPanCardDocument", "userAdharCardHolderName", "userAdharCardNumber", "userAdharCardDocument"}) {
            u.kyc.put(key, "");
        }
        u.kyc.put("userUpiStatus", "0");
        u.kyc.put("userPandCardStatus", "0");
        u.kyc.put("userAdharCardStatus", "0");
        users.put(u.id, u);
        credit(u, "1", SIGNUP_COINS, "Sign-up bonus", false, true);
        note(u, "Welcome", "Welcome " + name + "! " + SIGNUP_COINS + " coins have been added to your wallet.");
        return u;
    }

    User byReferral(String code) {
        return users.values().stream().filter(u -> u.referralCode != null && u.referralCode.equalsIgnoreCase(code))
                .findFirst().orElse(null);
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    User byToken(String token) {
        return users.values().stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ----- plays -----

    /** A new play, with the fee charged: the caller checked the balance. */
    Play join(User u, Contest c) {
        Play p = new Play();
        p.id = String.valueOf(++playSeq);
        p.contest = c;
        p.user = u;
        p.joinedAt = now();
        debit(u, c, "Joined " + c.name);
        plays.put(p.id, p);
        return p;
    }

    void botPlay(User u, Contest c, int right) {
        Play p = join(u, c);
        p.startedAt = p.finishedAt = now();
        for (int i = 0; i < c.questions.size(); i++) {
            Answer a = new Answer();
            a.correct = i < right;
            String correct = c.questions.get(i).correct;
            a.answer = a.correct ? correct : String.valueOf(Integer.parseInt(correct) % 4 + 1);
            a.at = now();
            a.ms = 3000 + 1000L * i;
            p.answers.put(c.questions.get(i).id, a);
        }
    }

    /** The user's latest play (of the contest, unless null). */
    Play latestPlay(User u, Contest c) {
        Play found = null;
        for (Play p : plays.values()) {
            found = p.user == u && (c == null || p.contest == c) ? p : found;
        }
        return found;
    }

    List<Play> playsOf(Contest c) {
        return plays.values().stream().filter(p -> p.contest == c).collect(Collectors.toList());
    }

    int players(Contest c) {
        return (int) playsOf(c).stream().map(p -> p.user).distinct().count();
    }

    static int correct(Play p) {
        return (int) p.answers.values().stream().filter(a -> a.correct).count();
    }

    static int attempted(Play p) {
        return (int) p.answers.values().stream().filter(a -> !a.answer.isEmpty()).count();
    }

    static long timeMs(Play p) {
        return p.answers.values().stream().mapToLong(a -> a.ms).sum();
    }

    static int accuracy(int correct, int attempted) {
        return Math.round(100f * correct / Math.max(attempted, 1));
    }

    boolean finished(Play p) {
        return p.finishedAt > 0 || p.answers.size() >= p.contest.questions.size()
                || !p.contest.feel.equals("category") && now() >= p.contest.endAt;
    }

    /** The results of a mega contest or challenge are out: the contest ended, or both challengers finished. */
    boolean resultLive(Contest c) {
        return now() >= c.endAt
                || c.feel.equals("challenge") && players(c) == 2 && playsOf(c).stream().allMatch(this::finished);
    }

    boolean resultLive(Play p) {
        return p.contest.feel.equals("category") ? finished(p) : resultLive(p.contest);
    }

    /** Finished plays, best first: more correct answers, then less time, then finished earlier. */
    List<Play> ranked(Contest c) {
        List<Play> list = playsOf(c).stream().filter(this::finished).collect(Collectors.toList());
        list.sort(Comparator.comparingInt((Play p) -> -correct(p)).thenComparingLong(QuizModel::timeMs)
                .thenComparingLong(p -> p.finishedAt == 0 ? Long.MAX_VALUE : p.finishedAt));
        return list;
    }

    int rank(Play p) {
        return ranked(p.contest).indexOf(p) + 1;
    }

    /**
     * Pays every prize that is due, once: a practice play when it finishes (its share of the winning amount per
     * correct answer); a mega contest's prize table by rank, and the challenge's winning amount to the winner, when
     * their results are out. A challenge with one player or a tie refunds the fees.
     */
    void settle() {
        for (Play p : plays.values()) {
            Contest c = p.contest;
            if (c.feel.equals("category") && !p.paid && finished(p)) {
                p.paid = true;
                pay(p, correct(p) * (c.winning / Math.max(c.questions.size(), 1)));
            }
        }
        for (Contest c : contests.values()) {
            if (c.feel.equals("category") || c.settled || !resultLive(c)) {
                continue;
            }
            c.settled = true;
            List<Play> ranked = ranked(c);
            if (c.feel.equals("challenge")) {
                if (players(c) < 2 || ranked.size() < 2 || correct(ranked.get(0)) == correct(ranked.get(1))
                        && timeMs(ranked.get(0)) == timeMs(ranked.get(1))) {
                    for (Play p : playsOf(c)) {
                        credit(p.user, c.mode, c.fee, "Refund for " + c.name, false, false);
                        note(p.user, "Challenge", "Challenge " + c.code + " ended without a winner: your fee is refunded.");
                    }
                } else {
                    pay(ranked.get(0), c.winning);
                }
            } else {
                for (int i = 0; i < ranked.size() && i < c.prizes.length; i++) {
                    pay(ranked.get(i), c.prizes[i]);
                }
            }
        }
    }

    void pay(Play p, long won) {
        p.won = won;
        if (won > 0) {
            credit(p.user, p.contest.mode, won, "Won in " + p.contest.name, true, false);
            note(p.user, "Result", "You won " + amount(p.contest.mode, won) + " in " + p.contest.name + ".");
        }
    }

    // ----- money and coins -----

    /** Units are coins for mode "1", rupees for mode "2" (to the deposit, or to the winnings). */
    void credit(User u, String mode, long units, String reason, boolean winnings, boolean bonus) {
        if ("1".equals(mode)) {
            u.coins += units;
            u.bonusCoins += bonus ? units : 0;
        } else if (winnings) {
            u.winnings += units * 100;
        } else {
            u.deposit += units * 100;
        }
        ledger(u, !"1".equals(mode), "1".equals(mode) ? units : units * 100, reason);
    }

    /** What the user lacks to pay a fee: coins, or paise. */
    static long shortfall(User u, String mode, long fee) {
        return "1".equals(mode) ? Math.max(0, fee - u.coins) : Math.max(0, fee * 100 - u.deposit - u.winnings);
    }

    /** Takes the contest's fee: coins, or money from the deposit first, then the winnings. */
    void debit(User u, Contest c, String reason) {
        if (c.fee == 0) {
            return;
        }
        if ("1".equals(c.mode)) {
            u.coins -= c.fee;
            u.bonusCoins = Math.min(u.bonusCoins, u.coins);
        } else {
            long fromDeposit = Math.min(c.fee * 100, u.deposit);
            u.deposit -= fromDeposit;
            u.winnings -= c.fee * 100 - fromDeposit;
        }
        ledger(u, !"1".equals(c.mode), "1".equals(c.mode) ? -c.fee : -c.fee * 100, reason);
    }

    void ledger(User u, boolean money, long amount, String reason) {
        Entry e = new Entry();
        e.id = next();
        e.user = u;
        e.money = money;
        e.amount = amount;
        e.reason = reason;
        e.at = now();
        ledger.add(e);
    }

    void note(User u, String mode, String msg) {
        Note n = new Note();
        n.user = u;
        n.mode = mode;
        n.msg = msg;
        n.at = now();
        notes.add(n);
    }

    static String rupees(long paise) {
        return paise % 100 == 0 ? String.valueOf(paise / 100) : String.format(Locale.ROOT, "%.2f", paise / 100.0);
    }

    static String amount(String mode, long units) {
        return "1".equals(mode) ? units + " coins" : "₹" + units;
    }

    /** Users by their score (correct answers) in plays joined today, this month ("monthly") or ever: user, score. */
    List<Object[]> leaders(String filter) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(now());
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if ("monthly".equals(filter)) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }
        long start = "today".equals(filter) || "monthly".equals(filter) ? from.getTimeInMillis() : Long.MIN_VALUE;
        Map<User, Integer> scores = new LinkedHashMap<>();
        for (Play p : plays.values()) {
            if (p.joinedAt >= start) {
                scores.merge(p.user, correct(p), Integer::sum);
            }
        }
        List<Object[]> list = new ArrayList<>();
        scores.forEach((u, score) -> list.add(new Object[]{u, score}));
        list.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        return list;
    }

    int globalRank(User u) {
        List<Object[]> all = leaders("all");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i)[0] == u) {
                return i + 1;
            }
        }
        return all.size() + 1;
    }

    // ----- formats, JSON and images -----

    String format(String pattern, long at) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(at));
    }

    String dateTime(long at) {
        return format("yyyy-MM-dd HH:mm:ss", at);
    }

    String age(long at) {
        long s = Math.max(0, now() - at) / 1000;
        return s < 60 ? "just now" : s < 3600 ? s / 60 + "m ago" : s < 86400 ? s / 3600 + "h ago" : s / 86400 + "d ago";
    }

    /** A JSON object from key, value pairs. */
    static JSONObject obj(Object... pairs) {
        return put(new JSONObject(), pairs);
    }

    static JSONObject put(JSONObject o, Object... pairs) {
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(String color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, Integer.parseInt(color.substring(1), 16));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
