/*
 * Drives app start-up: onCreate picks the saved language, defaulting to "en", and calls
 * fetchLabels, which sends a GET to the language endpoint with that language in an X-localization
 * header. On success the body is parsed and handed to applyLabels, which fills the label fields
 * section by section, publishes a few JSON arrays through static DataLists fields, writes every
 * label to PrefsHelper keys and then calls proceedToNextScreen. On a network error
 * proceedToNextScreen is called directly. proceedToNextScreen waits two seconds and then opens the
 * welcome, main or login screen based on stored flags, or shows an offline dialog. The label
 * fields are the state shared between parsing and saving, so the save block must run after the
 * parse block.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.NetworkUtils;
import app.util.DataLists;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.StringRequest;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that fetches the localized UI labels for the saved language, stores them in
 * preferences under fixed keys, and then routes to the next screen. Navigation only starts after
 * the labels response has been parsed, so every later screen can read its labels from preferences.
 * A failed request routes the same way with the labels already saved, or warns when offline.
 */
public class SpeedoQuizSplashActivity extends AppCompatActivity{
    /**
     * Shared helper instance through which every label and routing flag in this class is read and
     * written; other screens read the same keys back through it.
     */
    public PrefsHelper preferences = PrefsHelper.instance;
    /**
     * Label holders filled by applyLabels and then passed to setPref. Each starts as null in a new
     * activity, so when a parse stops early, every field after the failing point is passed to
     * setPref as null. logTag prefixes the request log lines.
     */
    public String logTag = "SplashActivity",
            localeCode, amountLabel, availableBalanceLabel, availableCashLabel,
            availableMoneyLabel, availableCoinsLabel, availableBonusLabel, addMoneyLabel, withdrawMoneyLabel,
            transactionHistoryLabel, addLabel, rankListLabel, helloLabel, levelLabel, dailyLabel, monthlyLabel, upiLabel,
            shareLabel, shareCodeLabel, roomCodeLabel, shareCodeTextLabel, globalRankLabel, joinedLabel,createNowLabel,changeLanguageLabel,
            createChallengeLabel, recentMatchesLabel, viewDetailsLabel, viewStatsLabel, accuracyLabel, attemptQuestionLabel, playNowLabel, playedLabel,
            correctAnswerLabel, playTimeLabel, winningAmountLabel, rankLabel, matchesPlayedLabel, personalInfoLabel, enterNameLabel,
            changeProfilePhotoLabel, personalDetailsLabel, moreMenuLabel,
            convertLabel, convertBalanceLabel, enterCoinsLabel, convertNowLabel, joinChallengeLabel, enterRoomCodeLabel, joinNowLabel, joiningFeesLabel,
            publicChallengeLabel, enterAmountLabel, enterMoneyLabel, enterCoinLabel, viewPrizeLabel, quizRulesLabel, quizInfoLabel,
     completeKycLabel, joinQuizLabel, playQuizLabel,congratulationsLabel,youHaveReceivedLabel,
            panCardLabel, uploadPanCardLabel, enterPanNameLabel, panNumberLabel, uploadLabel, submitLabel, uploadPanTitle,questionLabel,quizRule1,quizRule2,quizRule3,quizRuleFree,termsConditionLabel,privacyPolicyLabel,aboutUsLabel,referEarnLabel,referText1,referText2,shareTextLabel,referMoreLabel,matchesLabel,liveMatchLabel,liveChallengeLabel,categoriesLabel,leaderboardTitle,moneyEarnedLabel,moneyLabel,coinLabel,totalSlotLabel,editProfileLabel,
            myNotificationLabel,myAccountLabel,profileMenuLabel,myGamesLabel ,balanceMenuLabel ,kycMenuLabel,cashMoneyLabel,coinBonusLabel,
            withdrawNowLabel, withdrawEnterAmountLabel;
    /**
     * Set to this activity in onCreate and used as the context for every preference read and write
     * in applyLabels; the Volley callbacks that reach applyLabels only run after onCreate has
     * returned, so it is already set.
     */
    public Context appContext;

    /**
     * Labels for the daily spin section, handled like the fields above: filled from labels.spin
     * and saved under the spin_ keys.
     */
    public String dailyLuckSpinLabel, spinBodyText, luckSpinInLabel, spinCloseLabel, spinToWinLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity_splash);
        appContext = this;
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the splash layout extend under the status bar
        // while the system bars stay visible.
        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOption);

        ImageView logoIV = findViewById(R.id.logo_iv);

        preferences.getPref(SpeedoQuizSplashActivity.this, "user_id");

        // This holds the language from the last successful parse, because applyLabels overwrites
        // this key with the locale the server returns. For example, a saved "hi" answered with a
        // null locale is replaced by "en" for the next launch.
        String pref_data_lang = preferences.getPref(appContext, "user_selected_lang");
        // A first launch has no stored value, so the request is made for English.
        if (pref_data_lang == null) {
            pref_data_lang = "en";
        }
        // Routing happens only after this request answers. A failed request routes with the labels
        // saved before, or shows the no-internet warning.
        fetchLabels(pref_data_lang);
    }

    // Loads the localized labels for the given language from the server.
    public final void fetchLabels(final String language) {
        // The language is not part of the URL; the server learns which language to return only
        // through the X-localization header set in getHeaders below.
        String urlLanguage = AppConstants.BASE_URL + "api/app/language";
        Request stringRequest = new StringRequest(Request.Method.GET, urlLanguage,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(logTag, "Language-> " + language + response);
                        ProgressHelper.dismiss();
                        // Volley delivers this callback on the main thread, so applyLabels, its
                        // preference writes and the navigation it triggers all run there. A body
                        // that is not a JSON object throws here and ends in the catch, which only
                        // logs; on that path applyLabels is not reached, and neither is the
                        // proceedToNextScreen call at its end.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            applyLabels(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("labels", e.toString());

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure, a timeout after the retry, or an HTTP error status all
                // land here. Navigation goes ahead without a parse, so screens read whatever
                // labels an earlier successful run stored. On a first launch no labels are stored
                // at all.
                Log.e(logTag + "SignUp",
                        "Error: " + error.getMessage());
                proceedToNextScreen();
            }
        }) {
            // request headers
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders while building the request. The single header carries
                // the language chosen in onCreate, for example "en" when no preference was stored.
                Map<String, String> params = new HashMap<>();
                params.put("X-localization", language);
                return params;
            }

        };


        // The policy uses a 10000 ms initial timeout, one retry and a backoff multiplier of 1.0.
        // Volley grows the timeout by timeout × multiplier on each retry, so the second attempt
        // gets 20000 ms. The error callback fires only after both attempts fail.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The request is sent asynchronously: fetchLabels returns at once, and onCreate finishes
        // before either callback runs.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    // Reads the labels from the response, falling back to defaults, and stores them in preferences.
    public final void applyLabels(JSONObject jsonObject) {
        try {
            // isNull is true both when the key is absent and when it holds JSON null, so either
            // case falls back to "en". This runs before the labels lookup, so localeCode is set
            // even when every later read fails.
            localeCode = jsonObject.isNull("locale") ? "en" : jsonObject.getString("locale");

            // getJSONObject throws JSONException when the key is missing or is not an object. The
            // throw skips every remaining assignment and jumps to the catch at the end, after
            // which the save block still runs with whatever has been assigned.
            JSONObject labels = jsonObject.getJSONObject("labels");
            // home screen
            String labelHomeMobile = labels.isNull("home_with_mobile") ? "" : labels.getString("home_with_mobile");
            String labelHomeFacebook = labels.isNull("home_with_facebook") ? "" : labels.getString("home_with_facebook");
            String labelHomeTnc = labels.isNull("home_tnc") ? "" : labels.getString("home_tnc");
            // login
            String loginUpperText = labels.isNull("login_upper_text") ? "" : labels.getString("login_upper_text");
            String loginMobilePlaceholer = labels.isNull("login_mobile_placeholder") ? "" : labels.getString("login_mobile_placeholder");
            String loginGetOtp = labels.isNull("login_get_otp") ? "" : labels.getString("login_get_otp");
            // otp
            String otpUpperText = labels.isNull("otp_upper_text") ? "" : labels.getString("otp_upper_text");
            String otpSubmit = labels.isNull("otp_submit") ? "" : labels.getString("otp_submit");
            String otpResend = labels.isNull("otp_resend") ? "" : labels.getString("otp_resend");

            // Each label follows the same pattern: the server string when present and non-null,
            // otherwise the English text on the right. An empty string from the server is kept as
            // is, because isNull only treats absence and JSON null as missing.
            playNowLabel = labels.isNull("play_now") ? "PLAY NOW" : labels.getString("play_now");
            playedLabel = labels.isNull("played") ? "PLAYED" : labels.getString("played");

            //rank_list
            rankListLabel = labels.isNull("rank_list") ? "Rank List" : labels.getString("rank_list");
            amountLabel = labels.isNull("amount") ? "Amount" : labels.getString("amount");
            // This value is provisional, because the stats and wallet sections below reassign
            // availableBalanceLabel. When parsing gets that far, the wallet value or its fallback
            // "Available Balance" is what gets saved. The Log.e calls after each section trace the
            // value as it changes.
            availableBalanceLabel = labels.isNull("available_balance") ? "" : labels.getString("available_balance");
            viewStatsLabel = labels.isNull("view_stats") ? "View Stats" : labels.getString("view_stats");
            shareLabel = labels.isNull("share") ? "Share" : labels.getString("share");
            shareCodeLabel = labels.isNull("share_code") ? "Share Code" : labels.getString("share_code");
            roomCodeLabel = labels.isNull("room_code") ? "Room Code" : labels.getString("room_code");
            uploadPanTitle = labels.isNull("upload_pan_title") ? "Upload Pan Card" : labels.getString("upload_pan_title");
            questionLabel = labels.isNull("question") ? "Question" : labels.getString("question");
            termsConditionLabel = labels.isNull("terms_condition") ? "Terms & Condition" : labels.getString("terms_condition");

            privacyPolicyLabel = labels.isNull("privacy_policy") ? "Privacy Policy" : labels.getString("privacy_policy");
            aboutUsLabel = labels.isNull("about_us") ? "About Us" : labels.getString("about_us");
            referEarnLabel = labels.isNull("refer_earn") ? "Refer And Earn" : labels.getString("refer_earn");
            editProfileLabel = labels.isNull("edit_profile") ? "Edit Profile" : labels.getString("edit_profile");
            myNotificationLabel = labels.isNull("my_notification") ? "My Notifications" : labels.getString("my_notification");
            myAccountLabel = labels.isNull("my_account") ? "My Notifications" : labels.getString("my_account");
            congratulationsLabel = labels.isNull("congratulations") ? "Congratulation" : labels.getString("congratulations");
            youHaveReceivedLabel = labels.isNull("you_have_received") ? "You have Received" : labels.getString("you_have_received");


            // Nested sections are read in a fixed order: home, stats, leaderboard, profile,
            // challenge, quiz, menu_language, games_stats, wallet, convert_coins, withdraw_money,
            // kyc, spin, refer. A missing section stops parsing there, so every field of that
            // section and of all later sections keeps its earlier value.
            JSONObject homeLabels = labels.getJSONObject("home");
            categoriesLabel = homeLabels.isNull("categories") ? "Categories" : homeLabels.getString("categories");
            matchesLabel = homeLabels.isNull("matches") ? "Matches" : homeLabels.getString("matches");
            liveMatchLabel = homeLabels.isNull("live_match") ? "LIVE" : homeLabels.getString("live_match");
            liveChallengeLabel = homeLabels.isNull("live_challenge") ? "CHALLENGE" : homeLabels.getString("live_challenge");

            Log.e("available_balance", availableBalanceLabel + "-");

            // The profile section later reassigns globalRankLabel and matchesPlayedLabel, and
            // games_stats reassigns accuracyLabel. The wallet section does the same for
            // availableCoinsLabel. In each case the later section decides the saved value.
            JSONObject statsLabels = labels.getJSONObject("stats");
            globalRankLabel = statsLabels.isNull("global_rank") ? "Global Rank" : statsLabels.getString("global_rank");
            accuracyLabel = statsLabels.isNull("accuracy") ? "Accuracy" : statsLabels.getString("accuracy");
            matchesPlayedLabel = statsLabels.isNull("matches_played") ? "Matches Played" : statsLabels.getString("matches_played");
            availableBalanceLabel = statsLabels.isNull("available_balance") ? "Available Balance" : statsLabels.getString("available_balance");
            availableCoinsLabel = statsLabels.isNull("available_coins") ? "Available Coins" : statsLabels.getString("available_coins");
            recentMatchesLabel = statsLabels.isNull("recent_matches") ? "Recent Matches" : statsLabels.getString("recent_matches");
            viewDetailsLabel = statsLabels.isNull("view_details") ? "View Details" : statsLabels.getString("view_details");


            Log.e("available_balance", availableBalanceLabel + "-");

            JSONObject leaderboardLabels = labels.getJSONObject("leaderboard");
            // The server key is "today", and dailyLabel is saved under that same "today" key
            // below.
            dailyLabel = leaderboardLabels.isNull("today") ? "Daily" : leaderboardLabels.getString("today");
            monthlyLabel = leaderboardLabels.isNull("monthly") ? "Monthly" : leaderboardLabels.getString("monthly");
            leaderboardTitle = leaderboardLabels.isNull("leaderboard") ? "LeaderBoard" : leaderboardLabels.getString("leaderboard");

            Log.e("available_balance", availableBalanceLabel + "-");


            JSONObject profileLabels = labels.getJSONObject("profile");
            // These two overwrite the values just read from stats. For example, stats global_rank
            // "GR" combined with a profile section that lacks global_rank leaves "Global Rank" to
            // be saved.
            matchesPlayedLabel = profileLabels.isNull("matches_played") ? "Matches Played" : profileLabels.getString("matches_played");
            globalRankLabel = profileLabels.isNull("global_rank") ? "Global Rank" : profileLabels.getString("global_rank");
            moneyEarnedLabel = profileLabels.isNull("money_earned") ? "Money Earned" : profileLabels.getString("money_earned");
            personalInfoLabel = profileLabels.isNull("personal_info") ? "Personal Info" : profileLabels.getString("personal_info");
            changeProfilePhotoLabel = profileLabels.isNull("change_profile_photo") ? "Change Profile Picture" : profileLabels.getString("change_profile_photo");
            personalDetailsLabel = profileLabels.isNull("personal_details") ? "Personal Details" : profileLabels.getString("personal_details");
            enterNameLabel = profileLabels.isNull("name") ? "Enter Name" : profileLabels.getString("name");


            Log.e("available_balance", availableBalanceLabel + "-");

            JSONObject challengeLabels = labels.getJSONObject("challenge");
            createChallengeLabel = challengeLabels.isNull("create") ? "Create Challenge" : challengeLabels.getString("create");
            joinChallengeLabel = challengeLabels.isNull("join") ? "Join Challenge" : challengeLabels.getString("join");
            publicChallengeLabel = challengeLabels.isNull("public") ? "Public Challenge" : challengeLabels.getString("public");
            createNowLabel = challengeLabels.isNull("create_now") ? "Create Now" : challengeLabels.getString("create_now");
            enterRoomCodeLabel = challengeLabels.isNull("enter_room_code") ? "Enter Room Code" : challengeLabels.getString("enter_room_code");
            joinNowLabel = challengeLabels.isNull("join_now") ? "Join Now" : challengeLabels.getString("join_now");
            enterAmountLabel = challengeLabels.isNull("enter_amount") ? "Enter Amount" : challengeLabels.getString("enter_amount");
            enterMoneyLabel = challengeLabels.isNull("enter_money") ? "Enter Money" : challengeLabels.getString("enter_money");
            enterCoinLabel = challengeLabels.isNull("enter_coin") ? "Enter Coins" : challengeLabels.getString("enter_coin");
            moneyLabel = challengeLabels.isNull("money") ? " Money" : challengeLabels.getString("money");
            coinLabel = challengeLabels.isNull("coin") ? "Coins" : challengeLabels.getString("coin");
            shareCodeTextLabel = challengeLabels.isNull("share_code_text") ? "Share Code" : challengeLabels.getString("share_code_text");


            Log.e("available_balance", availableBalanceLabel + "-");


            JSONObject quizLabels = labels.getJSONObject("quiz");
            totalSlotLabel = quizLabels.isNull("total_slot") ? "Total Slot" : quizLabels.getString("total_slot");
            joinedLabel = quizLabels.isNull("joined") ? "Joined" : quizLabels.getString("joined");
            joiningFeesLabel = quizLabels.isNull("joining_fees") ? "Joining Fees" : quizLabels.getString("joining_fees");

            quizRule1 = quizLabels.isNull("quiz_rule_1") ? "You Get 20 Seconds For Each Question" : quizLabels.getString("quiz_rule_1");
            quizRule2 = quizLabels.isNull("quiz_rule_2") ? "Question Listed In The Game" : quizLabels.getString("quiz_rule_2");
            quizRule3 = quizLabels.isNull("quiz_rule_3") ? "Winner Will Be Decided By Minimum Timing With Maximum Corect Answer" : quizLabels.getString("quiz_rule_3");
            // quiz_rule_free falls back to the same English sentence as quiz_rule_3.
            quizRuleFree = quizLabels.isNull("quiz_rule_free") ? "Winner Will Be Decided By Minimum Timing With Maximum Corect Answer" : quizLabels.getString("quiz_rule_free");

            joinQuizLabel = quizLabels.isNull("join_quiz") ? "Join Quiz" : quizLabels.getString("join_quiz");
            playQuizLabel = quizLabels.isNull("play_quiz") ? "Play Quiz" : quizLabels.getString("play_quiz");
            viewPrizeLabel = quizLabels.isNull("view_prize") ? "View Prize" : quizLabels.getString("view_prize");
            quizRulesLabel = quizLabels.isNull("quiz_rules") ? "Quiz Rules" : quizLabels.getString("quiz_rules");
            quizInfoLabel = quizLabels.isNull("quiz_info") ? "Quiz Info" : quizLabels.getString("quiz_info");


            Log.e("available_balance", availableBalanceLabel + "-");

            JSONObject menuLabels = labels.getJSONObject("menu_language");
            Log.e("labels", menuLabels.toString());
            // These keys live under menu_language, not under a section named menu. Their values
            // are saved under the menu_ keys.
            profileMenuLabel = menuLabels.isNull("profile") ? "Profile" : menuLabels.getString("profile");
            myGamesLabel = menuLabels.isNull("my_games") ? "My Games" : menuLabels.getString("my_games");
            balanceMenuLabel = menuLabels.isNull("balance") ? "Balance" : menuLabels.getString("balance");
            kycMenuLabel = menuLabels.isNull("kyc") ? "KYC" : menuLabels.getString("kyc");
            // Replaces the referEarnLabel read from the top-level refer_earn key. The menu value,
            // or "Refer & Earn" when it is absent, is what gets saved under both lebel_refer_earn
            // and menu_refer_earn.
            referEarnLabel = menuLabels.isNull("refer_earn") ? "Refer & Earn" : menuLabels.getString("refer_earn");
            moreMenuLabel = menuLabels.isNull("more") ? "More" : menuLabels.getString("more");
            changeLanguageLabel = menuLabels.isNull("change_language") ? "More" : menuLabels.getString("change_language");
            Log.e("change_language", changeLanguageLabel);

            JSONObject statesLabels = labels.getJSONObject("games_stats");
            levelLabel = statesLabels.isNull("level") ? "Level" : statesLabels.getString("level");
            // Overwrites the accuracy read from stats; this value is the one saved under both
            // accuracy and stats_accuracy.
            accuracyLabel = statesLabels.isNull("accuracy") ? "Accuracy" : statesLabels.getString("accuracy");
            attemptQuestionLabel = statesLabels.isNull("attemp_question") ? "Attempt Question" : statesLabels.getString("attemp_question");
            correctAnswerLabel = statesLabels.isNull("correct_answer") ? "Correct Answer" : statesLabels.getString("correct_answer");
            playTimeLabel = statesLabels.isNull("play_time") ? "Play Time" : statesLabels.getString("play_time");
            winningAmountLabel = statesLabels.isNull("winning_amount") ? "Winning Amount" : statesLabels.getString("winning_amount");
            rankLabel = statesLabels.isNull("rank") ? "Rank" : statesLabels.getString("rank");
            Log.e("rank", rankLabel);
            JSONObject walletLabels = labels.getJSONObject("wallet");
             // This is the third and final assignment of availableBalanceLabel. Example: top-level
             // "Bal", stats "Balance" and a wallet null give "Available Balance" in both
             // available_balance and wallet_available_balance.
             availableBalanceLabel = walletLabels.isNull("available_balance") ? "Available Balance" : walletLabels.getString("available_balance");
            cashMoneyLabel = walletLabels.isNull("available_balance_1") ? "Cash | Money" : walletLabels.getString("available_balance_1");
            coinBonusLabel = walletLabels.isNull("available_balance_2") ? "Coin | Bonus" : walletLabels.getString("available_balance_2");
            availableCashLabel = walletLabels.isNull("available_cash") ? "Available Cash" : walletLabels.getString("available_cash");
            availableMoneyLabel = walletLabels.isNull("available_money") ? "Available Money" : walletLabels.getString("available_money");
            availableCoinsLabel = walletLabels.isNull("available_coins") ? "Available Coins" : walletLabels.getString("available_coins");
            availableBonusLabel = walletLabels.isNull("available_bonus") ? "Available Bonus" : walletLabels.getString("available_bonus");
            addMoneyLabel = walletLabels.isNull("add_money") ? "Add Money" : walletLabels.getString("add_money");
            withdrawMoneyLabel = walletLabels.isNull("withdraw_money") ? "Withdraw Money" : walletLabels.getString("withdraw_money");
            transactionHistoryLabel = walletLabels.isNull("transaction_history") ? "Transaction History" : walletLabels.getString("transaction_history");
            // Reads the same add_money key as addMoneyLabel, so the two differ only when the key
            // is missing: "Add" versus "Add Money".
            addLabel = walletLabels.isNull("add_money") ? "Add" : walletLabels.getString("add_money");
            // getJSONArray throws unless the value is an array. Both reads happen before either
            // array is published, so if either is missing or not an array, DataLists keeps its
            // previous arrays.
            JSONArray moneyInfoTexts = walletLabels.getJSONArray("pop_text_1");
            JSONArray coinInfoTexts = walletLabels.getJSONArray("pop_text_2");

            // The arrays are handed over by reference through static fields rather than
            // preferences, so other screens see them only while this process lives.
            DataLists.moneyInfoTexts = moneyInfoTexts;
            DataLists.coinInfoTexts = coinInfoTexts;

            addLabel = walletLabels.isNull("add_money") ? "Add" : walletLabels.getString("add_money");

            Log.e("pop_text_1", moneyInfoTexts.length() + moneyInfoTexts.toString());


            JSONObject convertLabels = labels.getJSONObject("convert_coins");
            convertLabel = convertLabels.isNull("label") ? "Available Balance" : convertLabels.getString("label");
            enterCoinsLabel = convertLabels.isNull("enter_coins") ? "Enter Coins" : convertLabels.getString("enter_coins");
            convertNowLabel = convertLabels.isNull("convert_now") ? "Convert Now" : convertLabels.getString("convert_now");
            convertBalanceLabel = convertLabels.isNull("available_balance") ? "" : convertLabels.getString("available_balance");

            // A static hand-off like the wallet arrays. A missing text array here stops parsing
            // before withdraw_money and the sections after it.
            DataLists.convertTexts = convertLabels.getJSONArray("text");



            JSONObject withdrawLabels = labels.getJSONObject("withdraw_money");
            // Like the other reads, the right-hand string is only used when withdraw_now is absent
            // or null.
            withdrawNowLabel = withdrawLabels.isNull("withdraw_now") ? "Enter Coins" : withdrawLabels.getString("withdraw_now");
            withdrawEnterAmountLabel = withdrawLabels.isNull("enter_amount") ? "Enter Amount" : withdrawLabels.getString("enter_amount");

            // Same hand-off for the withdraw screen's text list; it is published only after both
            // withdraw labels are set.
            DataLists.withdrawTexts = withdrawLabels.getJSONArray("text");



            JSONObject kycLabels = labels.getJSONObject("kyc");
            completeKycLabel = kycLabels.isNull("complete_you_kyc") ? "Complete Your KYC" : kycLabels.getString("complete_you_kyc");
            panCardLabel = kycLabels.isNull("pan_card") ? "PAN Card" : kycLabels.getString("pan_card");
            upiLabel = kycLabels.isNull("upi") ? "upi" : kycLabels.getString("upi");
            helloLabel = kycLabels.isNull("hello") ? "Hello" : kycLabels.getString("hello");
            uploadPanCardLabel = kycLabels.isNull("upload_pan_card") ? "Upload PAN Card" : kycLabels.getString("upload_pan_card");
            enterPanNameLabel = kycLabels.isNull("enter_pan_card_name") ? "Enter Name ( As mentioned in the PAN )" : kycLabels.getString("enter_pan_card_name");
            panNumberLabel = kycLabels.isNull("pan_number") ? "PAN Number" : kycLabels.getString("pan_number");
            uploadLabel = kycLabels.isNull("upload") ? "Upload" : kycLabels.getString("upload");
            submitLabel = kycLabels.isNull("submit") ? "Submit" : kycLabels.getString("submit");


            JSONObject spinLabels = labels.getJSONObject("spin");
            dailyLuckSpinLabel = spinLabels.isNull("daily_luck_spin") ? "Daily Luck Spin" : spinLabels.getString("daily_luck_spin");
            spinBodyText = spinLabels.isNull("body_text") ? "Spin the wheel daily to win rewards!" : spinLabels.getString("body_text");
            luckSpinInLabel = spinLabels.isNull("luck_spin_in") ? "Luck Spin In" : spinLabels.getString("luck_spin_in");
            spinCloseLabel = spinLabels.isNull("close") ? "Comple" : spinLabels.getString("close");
            spinToWinLabel = spinLabels.isNull("spin_to_win") ? "spin to win" : spinLabels.getString("spin_to_win");


            JSONObject referLabels = labels.getJSONObject("refer");
            referText1 = referLabels.isNull("refer_text_1") ? "" : referLabels.getString("refer_text_1");
            referText2 = referLabels.isNull("refer_text_2") ? "" : referLabels.getString("refer_text_2");
            shareTextLabel = referLabels.isNull("share_text") ? "" : referLabels.getString("share_text");
            referMoreLabel = referLabels.isNull("refer_more") ? "" : referLabels.getString("refer_more");

            // This is the last step of the parse. A missing offer array leaves the four refer
            // strings above assigned but DataLists.offerTitles unchanged.
            DataLists.offerTitles = referLabels.getJSONArray("offer");



        } catch (JSONException e) {
            // The catch only prints the stack trace. Execution continues into the save block with
            // the fields assigned before the throw.
            e.printStackTrace();
        }


        // Stores the server's locale rather than the requested language, so the next onCreate
        // requests that locale. Because localeCode is read first, it is set even when parsing
        // stopped at the labels lookup.
        preferences.setPref(appContext, "user_selected_lang", localeCode);

        // Every key below is a plain string shared with the screens that read it. A rename here
        // must be matched there exactly, including case, the lebel_ prefix, and spaces such as
        // those in "PLAY NOW" and " CREATE NOW ".
        preferences.setPref(appContext, "lebel_leaderboard_title", leaderboardTitle);
        preferences.setPref(appContext, "lebel_upload_pancard", uploadPanTitle);
        preferences.setPref(appContext, "lebel_question", questionLabel);
        preferences.setPref(appContext, "lebel_terms_condition", termsConditionLabel);
        preferences.setPref(appContext, "lebel_privacy_policy", privacyPolicyLabel);
        preferences.setPref(appContext, "lebel_about_us", aboutUsLabel);
        preferences.setPref(appContext, "lebel_refer_earn", referEarnLabel);
        preferences.setPref(appContext, "lebel_edit_profile", editProfileLabel);
        preferences.setPref(appContext, "lebel_my_notification", myNotificationLabel);
        preferences.setPref(appContext, "lebel_my_account", myAccountLabel);
        preferences.setPref(appContext,"lebel_congratulation", congratulationsLabel);
        preferences.setPref(appContext,"lebel_win_text", youHaveReceivedLabel);




        preferences.setPref(appContext, "categories", categoriesLabel);
        preferences.setPref(appContext, "matches", matchesLabel);
        preferences.setPref(appContext, "LIVE", liveMatchLabel);
        preferences.setPref(appContext, "CHALLENGE", liveChallengeLabel);

        preferences.setPref(appContext, "PLAY NOW", playNowLabel);
        preferences.setPref(appContext, "played", playedLabel);
        preferences.setPref(appContext, "rank list", rankListLabel);
        // rankLabel is also written under games_stats_rank and levelLabel under stats_level, so
        // each save puts the same value under both keys of a pair.
        preferences.setPref(appContext, "rank", rankLabel);
        preferences.setPref(appContext, "amount", amountLabel);
        preferences.setPref(appContext, "global_rank", globalRankLabel);
        preferences.setPref(appContext, "accuracy", accuracyLabel);
        preferences.setPref(appContext, "matches_played", matchesPlayedLabel);

        // availableBalanceLabel is written here and again as wallet_available_balance, so both
        // keys get the wallet-section result.
        preferences.setPref(appContext, "available_balance", availableBalanceLabel);
        preferences.setPref(appContext, "available_coins", availableCoinsLabel);
        preferences.setPref(appContext, "recent_matches", recentMatchesLabel);
        preferences.setPref(appContext, "view_details", viewDetailsLabel);

        preferences.setPref(appContext, "level", levelLabel);

        preferences.setPref(appContext, "today", dailyLabel);
        preferences.setPref(appContext, "monthly", monthlyLabel);


        // The trailing space makes this a separate key from "matches_played" written above; both
        // receive the same value.
        preferences.setPref(appContext, "matches_played ", matchesPlayedLabel);
        preferences.setPref(appContext, "global_rank", globalRankLabel);
        preferences.setPref(appContext, "money_earned", moneyEarnedLabel);
        preferences.setPref(appContext, "personal_info", personalInfoLabel);
        preferences.setPref(appContext, "profile_photo", changeProfilePhotoLabel);
        preferences.setPref(appContext, "personal_details", personalDetailsLabel);
        preferences.setPref(appContext, "personal_name", enterNameLabel);

        preferences.setPref(appContext, "Create Challenge", createChallengeLabel);
        preferences.setPref(appContext, "Join Challenge", joinChallengeLabel);
        preferences.setPref(appContext, "Public Challenges", publicChallengeLabel);

        // The leading and trailing spaces are part of the key, as are those in " JOIN NOW " two
        // lines below.
        preferences.setPref(appContext, " CREATE NOW ", createNowLabel);
        preferences.setPref(appContext, "Enter Room Code", enterRoomCodeLabel);
        preferences.setPref(appContext, " JOIN NOW ", joinNowLabel);

        preferences.setPref(appContext, "Enter Amount", enterAmountLabel);
        preferences.setPref(appContext, "Enter Money", enterMoneyLabel);
        preferences.setPref(appContext, "Enter Coins", enterCoinLabel);

        preferences.setPref(appContext, "Money", moneyLabel);
        preferences.setPref(appContext, "Coins", coinLabel);

        preferences.setPref(appContext, "QUIZ_FRAGMENT_total_slot", totalSlotLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_joined", joinedLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_joining_fees", joiningFeesLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_quiz_rule_1", quizRule1);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_quiz_rule_2", quizRule2);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_quiz_rule_3", quizRule3);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_quiz_rule_free", quizRuleFree);

        preferences.setPref(appContext, "QUIZ_FRAGMENT_join_quiz", joinQuizLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_play_quiz", playQuizLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_view_prize", viewPrizeLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_view_rules", quizRulesLabel);
        preferences.setPref(appContext, "QUIZ_FRAGMENT_quiz_info", quizInfoLabel);

        // menu
        preferences.setPref(appContext, "menu_profile", profileMenuLabel);
        // Reads the key straight back after the write so the log shows what getPref returns for
        // it.
        Log.e("my_profile2",preferences.getPref(appContext,"menu_profile"));
        preferences.setPref(appContext, "menu_my_games", myGamesLabel);
        preferences.setPref(appContext, "menu_balance", balanceMenuLabel);
        preferences.setPref(appContext, "menu_kyc", kycMenuLabel);
        preferences.setPref(appContext, "menu_refer_earn", referEarnLabel);
        preferences.setPref(appContext, "menu_more", moreMenuLabel);

        // The change-language label is stored under menu_language, the same name as the server
        // section it came from.
        preferences.setPref(appContext, "menu_language", changeLanguageLabel);
        Log.e("my_profile2",preferences.getPref(appContext,"menu_language"));

        // stats
        preferences.setPref(appContext, "stats_level", levelLabel);
        preferences.setPref(appContext, "stats_accuracy", accuracyLabel);
        preferences.setPref(appContext, "stats_attemp_question", attemptQuestionLabel);
        preferences.setPref(appContext, "stats_correct_answer", correctAnswerLabel);
        preferences.setPref(appContext, "stats_play_time", playTimeLabel);
        preferences.setPref(appContext, "stats_winning_amount", winningAmountLabel);
        preferences.setPref(appContext, "games_stats_rank", rankLabel);
        preferences.setPref(appContext, "games_stats_view_stat", viewStatsLabel);
        preferences.setPref(appContext, "games_stats_share", shareLabel);
        preferences.setPref(appContext, "games_stats_share_code", shareCodeLabel);
        preferences.setPref(appContext, "games_stats_room_code", roomCodeLabel);
        preferences.setPref(appContext, "games_stats_share_code_text", shareCodeTextLabel);
        // wallet
        preferences.setPref(appContext, "wallet_available_balance", availableBalanceLabel);
        preferences.setPref(appContext, "wallet_available_balance_1", cashMoneyLabel);
        preferences.setPref(appContext, "wallet_available_balance_2", coinBonusLabel);
        preferences.setPref(appContext, "wallet_available_cash", availableCashLabel);
        preferences.setPref(appContext, "wallet_available_money", availableMoneyLabel);
        preferences.setPref(appContext, "wallet_available_coins", availableCoinsLabel);
        preferences.setPref(appContext, "wallet_available_bonus", availableBonusLabel);
        preferences.setPref(appContext, "wallet_add_money", addMoneyLabel);
        preferences.setPref(appContext, "wallet_withdraw_money", withdrawMoneyLabel);
        preferences.setPref(appContext, "wallet_transaction_history", transactionHistoryLabel);
        preferences.setPref(appContext, "wallet_add", addLabel);

        // convert coins
        preferences.setPref(appContext, "convert_available_balance", convertBalanceLabel);
        preferences.setPref(appContext, "convert_label", convertLabel);
        preferences.setPref(appContext, "convert_enter_coins", enterCoinsLabel);
        preferences.setPref(appContext, "convert_convert_now", convertNowLabel);

        //withdraw
        preferences.setPref(appContext, "withdraw_enter_amount", withdrawEnterAmountLabel);
        preferences.setPref(appContext, "withdraw_withdraw_now", withdrawNowLabel);

        //kyc
        preferences.setPref(appContext, "kyc_complete_you_kyc", completeKycLabel);
        preferences.setPref(appContext, "kyc_pan_card", panCardLabel);
        preferences.setPref(appContext, "kyc_upi", upiLabel);
        preferences.setPref(appContext, "kyc_hello", helloLabel);
        preferences.setPref(appContext, "kyc_upload_pan_card", uploadPanCardLabel);
        preferences.setPref(appContext, "kyc_enter_pan_card_name", enterPanNameLabel);
        preferences.setPref(appContext, "kyc_pan_number", panNumberLabel);
        preferences.setPref(appContext,"kyc_upload", uploadLabel);
        preferences.setPref(appContext,"kyc_submit", submitLabel);


        preferences.setPref(appContext, "spin_daily_luck_spin", dailyLuckSpinLabel);
        preferences.setPref(appContext, "spin_daily_body_text", spinBodyText);
        preferences.setPref(appContext, "spin_daily_luck_spin_in", luckSpinInLabel);
        preferences.setPref(appContext, "spin_daily_close", spinCloseLabel);
        preferences.setPref(appContext, "spin_spin_to_win", spinToWinLabel);

        preferences.setPref(appContext, "refer_refer_text_1", referText1);
        preferences.setPref(appContext, "refer_refer_text_2", referText2);
        preferences.setPref(appContext, "refer_share_text", shareTextLabel);
        preferences.setPref(appContext, "refer_refer_more", referMoreLabel);


        // Reached on every path through applyLabels, including a parse that stopped early. A
        // partially broken labels object therefore still leads to navigation, with only part of
        // the labels freshly saved.
        proceedToNextScreen();

    }



    // After a short delay, opens the next screen or warns when there is no internet.
    public final void proceedToNextScreen() {

        // new Handler() binds to the looper of the calling thread. The callers here are Volley
        // callbacks on the main thread, so the runnable and its startActivity calls run there 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // ------------------ CONNECTION DETECTOR
                Boolean isInternetPresent = NetworkUtils.isNetworkAvailable(SpeedoQuizSplashActivity.this);
                if (isInternetPresent) {
                    // A missing user_first_time sends the user to the welcome screen even when a
                    // user_id is stored. Otherwise a stored user_id opens the main quiz screen,
                    // and its absence opens login.
                    if (preferences.getPref(SpeedoQuizSplashActivity.this, "user_first_time") == null) {
                        startActivity(new Intent(SpeedoQuizSplashActivity.this, WelcomeActivity.class));
                    } else if (preferences.getPref(SpeedoQuizSplashActivity.this, "user_id") != null) {
                        startActivity(new Intent(SpeedoQuizSplashActivity.this, QuizMainActivity.class));
                    } else {
                        startActivity(new Intent(SpeedoQuizSplashActivity.this, LoginContainer.class));
                    }

                    // finish removes the splash from the back stack, so Back from the next screen
                    // does not return here or re-run the fetch.
                    finish();
                } else {
                    try {
                        AlertDialog alertDialog = new AlertDialog.Builder(SpeedoQuizSplashActivity.this).create();
                        alertDialog.setTitle("Warning");
                        alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

                        // This single-button form of setButton maps to the positive button. OK
                        // finishes the activity, so the user must relaunch to try again.
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        // ignore exception
                    }
                }

            }
        }, 2000);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 99 is handled, and both outcomes just log. The fetch and the
        // navigation do not wait on this callback.
        switch (requestCode) {
            case 99: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    Log.e("if", "startHandler");
                } else {
                    Log.e("else", "startHandler");
                }
                return;
            }
        }
    }
    @Override
    public void onResume() {
        // Only defers to the superclass; the fetch starts from onCreate, so returning to this
        // activity does not request the labels again.
        super.onResume();

    }
}
