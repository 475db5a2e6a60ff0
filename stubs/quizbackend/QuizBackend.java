// Stand-in for the quiz game's backend server, which cannot be had here: a plain in-memory HTTP server
// (com.sun.net.httpserver) on 127.0.0.1 that answers the paths the app calls under /api/ with the JSON keys
// the app reads, computed from the request and the state it holds. The start command and the tests point
// app.util.AppConstants.BASE_URL at baseUrl().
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
import java.util.LinkedHashMap;
import java.util.Map;

public class QuizBackend {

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
    }

    public static QuizBackend start() throws IOException {
        QuizBackend backend = new QuizBackend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
            JSONObject body = readBody(exchange.getRequestBody());
            synchronized (this) {
                answer = route(path, body, exchange.getRequestHeaders().getFirst("X-localization")).toString();
            }
        } catch (HttpStatus status) {
            code = status.code;
            answer = fail(status.getMessage()).toString();
        } catch (Exception e) {
            code = 500;
            answer = fail(String.valueOf(e)).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JSONObject route(String path, JSONObject body, String locale) throws JSONException {
        switch (path) {
            case "app/language":
                return language(locale);
            default:
                return ok();
        }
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

    /** Ends a request with an HTTP status other than 200. */
    static class HttpStatus extends RuntimeException {
        final int code;

        HttpStatus(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
