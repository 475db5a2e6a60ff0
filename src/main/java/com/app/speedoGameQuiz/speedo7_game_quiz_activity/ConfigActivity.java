/*
 * Lets the user pick an app language and downloads the matching interface text. onCreate builds a
 * one-column list and calls fetchLanguages, which GETs the language endpoint and passes the
 * "languages" array to populateLanguages to rebuild the list. When fetchLanguages is called with a
 * nonzero flag, it also hands the parsed response to loadLabels. loadLabels copies each label, or
 * an English fallback, into a field, saves these fields through PrefsHelper under fixed keys,
 * stores some arrays in DataLists, and then calls updateLanguage. updateLanguage POSTs the choice
 * with the user token and, when the status is "true", opens QuizMainActivity and closes this
 * screen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DataLists;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.quiz.adapter.LanguageAdapter;
import app.model2.ItemRecord;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import c.b.c.w.StringRequest;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The many String fields serve as scratch storage between parsing and saving. loadLabels assigns
 * them inside its try block and reads them again after it. A field the parser never reached keeps
 * its earlier value, which is null before the first successful parse.
 */
public class ConfigActivity extends AppCompatActivity implements LanguageAdapter.LanguageSelectListener {

    public RecyclerView recyclerView;
    /**
     * Created once in onCreate and kept for the life of the activity. populateLanguages clears and
     * refills this same list object on each fetch, so repeated fetches do not stack duplicate
     * entries.
     */
    public List<ItemRecord> languageItems;
    public LanguageAdapter languageAdapter;
    public Context context;
    public Toolbar toolbar;
    public TextView toobarTextview;
    /**
     * Holds only the most recent ItemRecord built by populateLanguages. Every pass of its loop
     * overwrites it.
     */
    public ItemRecord itemRecord;
    /**
     * Every preference read and write in this activity goes through this one instance, with the
     * activity passed as the Context.
     */
    public PrefsHelper prefsHelper= PrefsHelper.instance;
    public String imageurl="https://lh3.googleusercontent.com/1I2NqLStUyP0T8DnUEmaNvkdwFlJN7Y9z9axobCJ7YWhGo3RD3G6fUoSBB6rvu1tSDM";
    /**
     * These fields and the ones below are written only in loadLabels and read back when the
     * preferences are saved. selectedLang comes from "locale", not from the lang argument.
     */
    public String hello,referText1,referText2,shareText,referMore,selectedLang,leaderboard;
    public String playNow,played,rankList,amount,availableBalance,viewStats,share,shareCode,roomCode,shareCodeText,uploadPanTitle,question,termsCondition,privacyPolicy,aboutUs,referEarn,editProfile,myNotification,myAccount,congratulations,youHaveReceived,categories,matches,level,matchesPlayed,accuracy,globalRank;
    public String changeLanguage,more,profile,myGames,balance,kyc,quizInfo,quizRules,viewPrize,playQuiz,joinQuiz,quizRuleFree,quizRule3,quizRule2,quizRule1,joiningFees,joined,totalSlot,money,coin,enterCoin,enterMoney,enterAmount,joinNow;
    public String enterRoomCode,createNow,publicChallenge,joinChallenge,createChallenge,name,personalDetails,changeProfilePhoto,personalInfo,moneyEarned;
    public String viewDetails,recentMatches,availableCoins,availableBonus,availableMoney,availableCash,addLabel,transactionHistory,withdrawMoney,addMoney;
    public String convertLabel,convertBalance,availableBalance1,availableBalance2,enterCoins,convertNow;
    public String withdrawNow,withdrawEnterAmount;
    public String completeYouKyc,panCard,upi,uploadPanCard,enterPanCardName,panNumber,upload,submit;
    public String dailyLuckSpin,bodyText,luckSpinIn,close,spinToWin;
    public String attemptQuestion,correctAnswer,playTime,winningAmount,rank;
    public String today,monthly;
    public String liveMatch,liveChallenge;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        context=this;
        recyclerView = findViewById(R.id.recycler_language);
        toolbar = findViewById(R.id.toolbar);
        toobarTextview = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        // The title is read from the "menu_language" preference, which loadLabels fills from the
        // "change_language" label. After a language has been applied, the title therefore shows
        // that language's text the next time the screen opens.
        toobarTextview.setText(prefsHelper.getPref(context,"menu_language"));
        setSupportActionBar(toolbar);
         languageItems = new ArrayList<>();
         // The cast cannot fail, because languageItems was created as an ArrayList on the line
         // above.
         languageAdapter = new LanguageAdapter(context,(ArrayList<ItemRecord>) languageItems);
        // A span count of 1 lays the grid out as a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context,1);
        recyclerView.setLayoutManager(mLayoutManager);

        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(languageAdapter);
        // Attach listener
        languageAdapter.listener = this;
        // The first load asks for English headers. Passing flag 0 means no labels are saved and
        // updateLanguage is not called on startup.
        fetchLanguages("en", 0);
    }


    /**
     * Fetches the language list and the label set. lang travels as the X-localization header; the
     * URL is the same for every language. Labels are applied only when applyLabels is not 0:
     * onCreate passes 0, so the first load only fills the list.
     */
    public final void fetchLanguages(String lang, int applyLabels) {
        String url =AppConstants.BASE_URL + "api/app/language";
         // The progress dialog shown here is dismissed in both the success and the error listener,
         // so it closes whether or not the request succeeds.
         ProgressHelper.show(context);
        Request request = new StringRequest(Request.Method.GET, url,
                new Response.Listener(){

                    @Override
                    public void onResponse(Object object) {
                        // The listener is the raw Response.Listener type, so the body arrives as
                        // an Object. It is cast to String because this is a StringRequest.
                        String response = (String) object;
                        ProgressHelper.dismiss();
                        ProgressHelper.dismiss();
                        try{
                            // A body that is not a JSON object throws here and goes to the catch
                            // below, leaving the list with whatever it held before.
                            JSONObject root = new JSONObject(response);
                            // ----- Languages -----
                            JSONArray languages = root.getJSONArray("languages");
                            // This throws when "labels" is absent, so the list is left unfilled
                            // even when applyLabels is 0.
                            root.getJSONObject("labels");

                            populateLanguages(ConfigActivity.this, languages);
                            // labels are only applied when a language was picked
                            if (applyLabels != 0) {
                                // loadLabels receives the same root object already parsed here, so
                                // the body is parsed only once.
                                loadLabels(root, lang);
                            }
                        }
                        catch (JSONException e){
                            // Parse failures are only printed. The progress dialog was already
                            // dismissed at the top of onResponse, so the screen stays usable with
                            // its previous list.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismiss your progress dialog
                        ProgressHelper.dismiss();

                        // Handle the error
                        Log.e("ConfigActivitySignUp", "Error: "+error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String,String>();
                headers.put("X-localization", lang);
                return headers;
            }
        };
        // Sets a 10000 ms timeout with 1 retry and a backoff multiplier of 1.0. Volley grows the
        // timeout by timeout × multiplier on a retry, so the second try waits 10000 + 10000 × 1.0
        // = 20000 ms, giving at most two attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        // Requests go through the application-wide queue, so the response is delivered
        // asynchronously after fetchLanguages returns.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Static, but it works entirely on the passed activity's list, adapter and image URL. It
     * rebuilds the list from the array in order: an entry that fails to read is skipped, and the
     * rest are still added.
     */
    public static void populateLanguages(ConfigActivity activity, JSONArray languages) {
        // Clearing first makes each call replace the list contents instead of appending to them.
        activity.languageItems.clear();
        for (int i = 0; i < languages.length(); i++) {
            try {
                JSONObject lang = languages.getJSONObject(i);
                // In org.json, isNull is true both for a missing key and for an explicit null.
                // Either case gives an empty label or key rather than an exception. For example,
                // {"key":"hi"} yields label "" and key "hi".
                String label = lang.isNull("label") ? "" : lang.getString("label");
                String key   = lang.isNull("key")   ? "" : lang.getString("key");
                if (!lang.isNull("image")) {
                    lang.getString("image");
                }
                // every language uses the same image url
                ItemRecord record = activity.itemRecord = new ItemRecord(label, activity.imageurl, key);
                activity.languageItems.add(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single full refresh after the loop updates the adapter once, even when the array is
        // empty and the list is now blank.
        activity.languageAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the chosen language to the user-language endpoint. Navigation happens only inside the
     * success callback, so this screen stays open until the server confirms.
     */
    public final void updateLanguage(String lang) {
        String url=AppConstants.BASE_URL + "api/users/language/update";
        JSONObject payloadObject = new JSONObject();
        try {
            // Appending "" turns a null token into the literal text "null". The request is then
            // still sent, with that value.
            payloadObject.put("api_token",prefsHelper.getPref(context,"user_token")+"");
            payloadObject.put("lang",lang+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JsonObjectRequest sends payloadObject as the JSON body of the POST, so the token travels
        // in the body rather than in a header.
        Request request = new JsonObjectRequest(Request.Method.POST, url,
                payloadObject,
                new Response.Listener(){

                    @Override
                    public void onResponse(Object object) {
                        JSONObject response = (JSONObject) object;
                        try {
                            // getString throws if "status" is missing. The catch below then only
                            // logs, and the user stays on this screen.
                            String status = response.getString("status");
                            // Only the exact text "true" moves on. Any other status is ignored
                            // silently, with no message and no navigation.
                            if(status.equals("true")){
                                startActivity(new Intent(context, QuizMainActivity.class));
                                // finish() after startActivity removes this screen from the back
                                // stack, so Back from QuizMainActivity does not return here.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("JSONException", "JSONException: JSONException-");
                        }

                         }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed update is only logged. Labels saved by loadLabels remain in the
                        // preferences even though the server change did not go through.
                        Log.e("JSONException", error.toString()+"JSONException-");

                    }
                }
        );
        // Same policy as the GET: a 10000 ms first try and one retry at 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Parses the "labels" tree section by section, in a fixed order, into fields, then saves them.
     * The first JSONException stops the parsing, but the preference writes and updateLanguage
     * after the catch still run with whatever the fields hold.
     */
    public final void loadLabels(JSONObject root, String lang) {
        try {

            // Because isNull also covers a missing key, a response without "locale" stores "en" as
            // the selected language, whatever lang was requested.
            selectedLang = root.isNull("locale") ? "en" : root.getString("locale");
            // getJSONObject throws when "labels" is absent. Control then jumps straight to the
            // catch, and no field below is refreshed.
            JSONObject labels = root.getJSONObject("labels");
            if (!labels.isNull("home_with_mobile")) {
                labels.getString("home_with_mobile");
            }
            if (!labels.isNull("home_with_facebook")) {
                labels.getString("home_with_facebook");
            }
            if (!labels.isNull("home_tnc")) {
                labels.getString("home_tnc");
            }
            if (!labels.isNull("login_upper_text")) {
                labels.getString("login_upper_text");
            }
            if (!labels.isNull("login_mobile_placeholder")) {
                labels.getString("login_mobile_placeholder");
            }
            if (!labels.isNull("login_get_otp")) {
                labels.getString("login_get_otp");
            }
            if (!labels.isNull("otp_upper_text")) {
                labels.getString("otp_upper_text");
            }
            if (!labels.isNull("otp_submit")) {
                labels.getString("otp_submit");
            }
            if (!labels.isNull("otp_resend")) {
                labels.getString("otp_resend");
            }
            // Each label uses the same pattern: a missing or null key gives the English fallback,
            // and a present key gives the server text. For example, an absent "play_now" yields
            // "PLAY NOW".
            playNow = labels.isNull("play_now") ? "PLAY NOW" : labels.getString("play_now");
            played = labels.isNull("played") ? "PLAYED" : labels.getString("played");
            rankList = labels.isNull("rank_list") ? "Rank List" : labels.getString("rank_list");
            amount = labels.isNull("amount") ? "Amount" : labels.getString("amount");
            // availableBalance is assigned here, again from "stats" and finally from "wallet". The
            // last section parsed wins, so "available_balance" and "wallet_available_balance"
            // both get the wallet text when parsing gets that far.
            availableBalance = labels.isNull("available_balance") ? "" : labels.getString("available_balance");
            viewStats = labels.isNull("view_stats") ? "View Stats" : labels.getString("view_stats");
            share = labels.isNull("share") ? "Share" : labels.getString("share");
            shareCode = labels.isNull("share_code") ? "Share Code" : labels.getString("share_code");
            roomCode = labels.isNull("room_code") ? "Room Code" : labels.getString("room_code");
            uploadPanTitle = labels.isNull("upload_pan_title") ? "Upload Pan Card" : labels.getString("upload_pan_title");
            question = labels.isNull("question") ? "Question" : labels.getString("question");
            termsCondition = labels.isNull("terms_condition") ? "Terms & Condition" : labels.getString("terms_condition");
            privacyPolicy = labels.isNull("privacy_policy") ? "Privacy Policy" : labels.getString("privacy_policy");
            aboutUs = labels.isNull("about_us") ? "About Us" : labels.getString("about_us");
            referEarn = labels.isNull("refer_earn") ? "Refer And Earn" : labels.getString("refer_earn");
            editProfile = labels.isNull("edit_profile") ? "Edit Profile" : labels.getString("edit_profile");
            myNotification = labels.isNull("my_notification") ? "My Notifications" : labels.getString("my_notification");
            myAccount = labels.isNull("my_account") ? "My Notifications" : labels.getString("my_account");
            congratulations = labels.isNull("congratulations") ? "Congratulation" : labels.getString("congratulations");
            youHaveReceived = labels.isNull("you_have_received") ? "You have Received" : labels.getString("you_have_received");

            //Home
            JSONObject home = labels.getJSONObject("home");
            categories = home.isNull("categories") ? "Categories" : home.getString("categories");
            matches = home.isNull("matches") ? "Matches" : home.getString("matches");
            liveMatch = home.isNull("live_match") ? "LIVE" : home.getString("live_match");
            liveChallenge = home.isNull("live_challenge") ? "CHALLENGE" : home.getString("live_challenge");
            Log.e("available_balance", availableBalance+"-");

            //stats
            JSONObject stats = labels.getJSONObject("stats");
            // globalRank and matchesPlayed are assigned again from "profile", and accuracy again
            // from "profile" and "games_stats". The last successful section wins: if stats says
            // "A" and games_stats says "B", accuracy ends as "B".
            globalRank = stats.isNull("global_rank") ? "Global Rank" : stats.getString("global_rank");
            accuracy = stats.isNull("accuracy") ? "Accuracy" : stats.getString("accuracy");
            matchesPlayed = stats.isNull("matches_played") ? "Matches Played" : stats.getString("matches_played");
            availableBalance = stats.isNull("available_balance") ? "Available Balance" : stats.getString("available_balance");
            // availableCoins is replaced again from "wallet" when parsing gets that far, so both
            // "available_coins" and "wallet_available_coins" receive the same text.
            availableCoins = stats.isNull("available_coins") ? "Available Coins" : stats.getString("available_coins");
            recentMatches = stats.isNull("recent_matches") ? "Recent Matches" : stats.getString("recent_matches");
            viewDetails = stats.isNull("view_details") ? "View Details" : stats.getString("view_details");
            Log.e("available_balance",availableBalance+"-");

            //leadershipboard
            JSONObject leaderboard = labels.getJSONObject("leaderboard");
            today = leaderboard.isNull("today") ? "Daily" : leaderboard.getString("today");
            monthly = leaderboard.isNull("monthly") ? "Monthly" : leaderboard.getString("monthly");
            // The local JSONObject named leaderboard hides the String field inside this try block,
            // so the field has to be written through this.
            this.leaderboard = leaderboard.isNull("leaderboard") ? "LeaderBoard" : leaderboard.getString("leaderboard");
            Log.e("available_balance",availableBalance+"-");


            //profile
            JSONObject profile = labels.getJSONObject("profile");
            // These values overwrite the ones just taken from "stats". The "stats" values survive
            // only if parsing stops before this point.
            matchesPlayed = profile.isNull("matches_played") ? "Matches Played" : profile.getString("matches_played");
            globalRank = profile.isNull("global_rank") ? "Global Rank" : profile.getString("global_rank");
            moneyEarned = profile.isNull("money_earned") ? "Money Earned" : profile.getString("money_earned");
            personalInfo = profile.isNull("personal_info") ? "Personal Info" : profile.getString("personal_info");
            changeProfilePhoto = profile.isNull("change_profile_photo") ? "Change Profile Picture" : profile.getString("change_profile_photo");
            personalDetails = profile.isNull("personal_details") ? "Personal Details" : profile.getString("personal_details");
            name = profile.isNull("name") ? "Enter Name" : profile.getString("name");
            Log.e("available_balance",availableBalance+"-");

            //Challenge
            JSONObject challenge = labels.getJSONObject("challenge");
            // The challenge texts are later saved under keys that read like English phrases, such
            // as "Create Challenge", not under snake_case keys.
            createChallenge = challenge.isNull("create") ? "Create Challenge" : challenge.getString("create");
            joinChallenge = challenge.isNull("join") ? "Join Challenge" : challenge.getString("join");
            publicChallenge = challenge.isNull("public") ? "Public Challenge" : challenge.getString("public");
            createNow = challenge.isNull("create_now") ? "Create Now" : challenge.getString("create_now");
            enterRoomCode = challenge.isNull("enter_room_code") ? "Enter Room Code" : challenge.getString("enter_room_code");
            joinNow = challenge.isNull("join_now") ? "Join Now" : challenge.getString("join_now");
            enterAmount = challenge.isNull("enter_amount") ? "Enter Amount" : challenge.getString("enter_amount");
            enterMoney = challenge.isNull("enter_money") ? "Enter Money" : challenge.getString("enter_money");
            enterCoin = challenge.isNull("enter_coin") ? "Enter Coins" : challenge.getString("enter_coin");
            money = challenge.isNull("money") ? " Money" : challenge.getString("money");
            coin = challenge.isNull("coin") ? "Coins" : challenge.getString("coin");
            shareCodeText = challenge.isNull("share_code_text") ? "Share Code" : challenge.getString("share_code_text");
            Log.e("available_balance",availableBalance+"-");
            //Quiz modal
            JSONObject quiz = labels.getJSONObject("quiz");
            // The quiz texts are saved under keys with the QUIZ_FRAGMENT_ prefix.
            totalSlot = quiz.isNull("total_slot") ? "Total Slot" : quiz.getString("total_slot");
            joined = quiz.isNull("joined") ? "Joined" : quiz.getString("joined");
            joiningFees = quiz.isNull("joining_fees") ? "Joining Fees" : quiz.getString("joining_fees");
            quizRule1 = quiz.isNull("quiz_rule_1") ? "You Get 20 Seconds For Each Question" : quiz.getString("quiz_rule_1");
            quizRule2 = quiz.isNull("quiz_rule_2") ? "Question Listed In The Game" : quiz.getString("quiz_rule_2");
            quizRule3 = quiz.isNull("quiz_rule_3") ? "Winner Will Be Decided By Minimum Timing With Maximum Corect Answer" : quiz.getString("quiz_rule_3");
            quizRuleFree = quiz.isNull("quiz_rule_free") ? "Winner Will Be Decided By Minimum Timing With Maximum Corect Answer" : quiz.getString("quiz_rule_free");
            joinQuiz = quiz.isNull("join_quiz") ? "Join Quiz" : quiz.getString("join_quiz");
            playQuiz = quiz.isNull("play_quiz") ? "Play Quiz" : quiz.getString("play_quiz");
            viewPrize = quiz.isNull("view_prize") ? "View Prize" : quiz.getString("view_prize");
            quizRules = quiz.isNull("quiz_rules") ? "Quiz Rules" : quiz.getString("quiz_rules");
            quizInfo = quiz.isNull("quiz_info") ? "Quiz Info" : quiz.getString("quiz_info");
            Log.e("available_balance",availableBalance+"-");

            //menu_language
            JSONObject menu_language = labels.getJSONObject("menu_language");
            Log.e("labels",menu_language.toString());
            // The local JSONObject named profile hides the String field here. After the try block,
            // the bare name profile again means the field.
            this.profile = menu_language.isNull("profile") ? "Profile" : menu_language.getString("profile");
            myGames = menu_language.isNull("my_games") ? "My Games" : menu_language.getString("my_games");
            balance = menu_language.isNull("balance") ? "Balance" : menu_language.getString("balance");
            kyc = menu_language.isNull("kyc") ? "KYC" : menu_language.getString("kyc");
            // This second assignment replaces the top-level "refer_earn" text. If the section is
            // reached, both "lebel_refer_earn" and "menu_refer_earn" receive the menu value.
            referEarn = menu_language.isNull("refer_earn") ? "Refer & Earn" : menu_language.getString("refer_earn");
            more = menu_language.isNull("more") ? "More" : menu_language.getString("more");
            changeLanguage = menu_language.isNull("change_language") ? "More" : menu_language.getString("change_language");
            Log.e("change_language",changeLanguage);

            //games_stats_
            JSONObject games_stats = labels.getJSONObject("games_stats");
            level = games_stats.isNull("level") ? "Level" : games_stats.getString("level");
            // This is the third and final source for accuracy, when parsing reaches this section.
            accuracy = games_stats.isNull("accuracy") ? "Accuracy" : games_stats.getString("accuracy");
            attemptQuestion = games_stats.isNull("attemp_question") ? "Attempt Question" : games_stats.getString("attemp_question");
            correctAnswer = games_stats.isNull("correct_answer") ? "Correct Answer" : games_stats.getString("correct_answer");
            playTime = games_stats.isNull("play_time") ? "Play Time" : games_stats.getString("play_time");
            winningAmount = games_stats.isNull("winning_amount") ? "Winning Amount" : games_stats.getString("winning_amount");
            rank = games_stats.isNull("rank") ? "Rank" : games_stats.getString("rank");
            Log.e("rank",rank );
            // wallet
            JSONObject wallet = labels.getJSONObject("wallet");
            // This wallet value becomes the final availableBalance, as the earlier comment on
            // availableBalance describes.
            availableBalance = wallet.isNull("available_balance") ? "Available Balance" : wallet.getString("available_balance");
            availableBalance1 = wallet.isNull("available_balance_1") ? "Cash | Money" : wallet.getString("available_balance_1");
            availableBalance2 = wallet.isNull("available_balance_2") ? "Coin | Bonus" : wallet.getString("available_balance_2");
            availableCash = wallet.isNull("available_cash") ? "Available Cash" : wallet.getString("available_cash");
            availableMoney = wallet.isNull("available_money") ? "Available Money" : wallet.getString("available_money");
            availableCoins = wallet.isNull("available_coins") ? "Available Coins" : wallet.getString("available_coins");
            availableBonus = wallet.isNull("available_bonus") ? "Available Bonus" : wallet.getString("available_bonus");
            addMoney = wallet.isNull("add_money") ? "Add Money" : wallet.getString("add_money");
            withdrawMoney = wallet.isNull("withdraw_money") ? "Withdraw Money" : wallet.getString("withdraw_money");
            transactionHistory = wallet.isNull("transaction_history") ? "Transaction History" : wallet.getString("transaction_history");
            // addLabel reads the same "add_money" key as addMoney; only the fallback differs,
            // "Add" versus "Add Money". Computing it again at the next assignment gives the same
            // result.
            addLabel = wallet.isNull("add_money") ? "Add" : wallet.getString("add_money");

            // getJSONArray throws if either array is missing or is not an array. The DataLists
            // assignments then do not happen, and every later section is skipped.
            JSONArray pop_text_1 = wallet.getJSONArray("pop_text_1");
            JSONArray pop_text_2 = wallet.getJSONArray("pop_text_2");

            // DataLists holds these arrays in static fields, so they replace any earlier arrays
            // for the whole process, not just for this activity.
            DataLists.moneyInfoTexts=pop_text_1;
            DataLists.coinInfoTexts=pop_text_2;
            addLabel = wallet.isNull("add_money") ? "Add" : wallet.getString("add_money");
            Log.e("pop_text_1",pop_text_1.length()+pop_text_1.toString());

            JSONObject convertcoins = labels.getJSONObject("convert_coins");
            convertLabel = convertcoins.isNull("label") ? "Available Balance" : convertcoins.getString("label");
            enterCoins = convertcoins.isNull("enter_coins") ? "Enter Coins" : convertcoins.getString("enter_coins");
            convertNow = convertcoins.isNull("convert_now") ? "Convert Now" : convertcoins.getString("convert_now");
            // Unlike the other labels, convertBalance has no fallback. When the key is missing it
            // keeps its earlier value, null on the first run, and that value is what gets saved as
            // "convert_available_balance".
            if (!convertcoins.isNull("available_balance")) {
                convertBalance = convertcoins.getString("available_balance");
            }
            JSONArray convertText = convertcoins.getJSONArray("text");
            DataLists.convertTexts=convertText;

            // This local JSONObject hides the String field withdrawMoney only within the try
            // block. The later "wallet_withdraw_money" write sits outside the block, so it saves
            // the String field set from "wallet".
            JSONObject withdrawMoney = labels.getJSONObject("withdraw_money");
            withdrawNow = withdrawMoney.isNull("withdraw_now") ? "Enter Coins" : withdrawMoney.getString("withdraw_now");
            withdrawEnterAmount = withdrawMoney.isNull("enter_amount") ? "Enter Amount" : withdrawMoney.getString("enter_amount");
            JSONArray withdrawText = withdrawMoney.getJSONArray("text");
            DataLists.withdrawTexts=withdrawText;

            // The local name kyc_lable avoids clashing with the String field kyc, which was
            // already set from "menu_language".
            JSONObject kyc_lable = labels.getJSONObject("kyc");
            completeYouKyc = kyc_lable.isNull("complete_you_kyc") ? "Complete Your KYC" : kyc_lable.getString("complete_you_kyc");
           panCard = kyc_lable.isNull("pan_card") ? "PAN Card" : kyc_lable.getString("pan_card");
           upi = kyc_lable.isNull("upi") ? "upi" : kyc_lable.getString("upi");
           hello = kyc_lable.isNull("hello") ? "Hello" : kyc_lable.getString("hello");
           uploadPanCard = kyc_lable.isNull("upload_pan_card") ? "Upload PAN Card" : kyc_lable.getString("upload_pan_card");
           enterPanCardName = kyc_lable.isNull("enter_pan_card_name") ? "Enter Name ( As mentioned in the PAN )" : kyc_lable.getString("enter_pan_card_name");
           panNumber = kyc_lable.isNull("pan_number") ? "PAN Number" : kyc_lable.getString("pan_number");

           upload = kyc_lable.isNull("upload") ? "Upload" : kyc_lable.getString("upload");
           submit = kyc_lable.isNull("submit") ? "Submit" : kyc_lable.getString("submit");

            // The "spin" section fills the daily-spin texts. It is parsed only if every earlier
            // section succeeded.
            JSONObject daily_luck_spin = labels.getJSONObject("spin");
           dailyLuckSpin = daily_luck_spin.isNull("daily_luck_spin") ? "Daily Luck Spin" : daily_luck_spin.getString("daily_luck_spin");
           bodyText = daily_luck_spin.isNull("body_text") ? "Spin the wheel daily to win rewards!" : daily_luck_spin.getString("body_text");
           luckSpinIn = daily_luck_spin.isNull("luck_spin_in") ? "Luck Spin In" : daily_luck_spin.getString("luck_spin_in");
           close = daily_luck_spin.isNull("close") ? "Comple" : daily_luck_spin.getString("close");
           spinToWin = daily_luck_spin.isNull("spin_to_win") ? "spin to win" : daily_luck_spin.getString("spin_to_win");

            JSONObject refer = labels.getJSONObject("refer");
            referText1 = refer.isNull("refer_text_1") ? "" : refer.getString("refer_text_1");
            referText2 = refer.isNull("refer_text_2") ? "" : refer.getString("refer_text_2");
            shareText = refer.isNull("share_text") ? "" : refer.getString("share_text");
            referMore = refer.isNull("refer_more") ? "" : refer.getString("refer_more");

            // The offer array goes to DataLists.offerTitles. As the last step of the try block, it
            // succeeds only when every earlier section parsed.
            JSONArray offer = refer.getJSONArray("offer");
            DataLists.offerTitles=offer;

        } catch (JSONException e) {
            // After a JSONException, fields from sections not yet parsed keep their previous
            // values. The writes below store those values, which are null on a first run.
            e.printStackTrace();
        }
        // The preferences are saved before updateLanguage starts its request, so they are already
        // stored when the success callback opens QuizMainActivity.
        prefsHelper.setPref(context,"user_selected_lang", selectedLang );
        prefsHelper.setPref(context,"lebel_leaderboard_title", leaderboard);
        prefsHelper.setPref(context,"lebel_upload_pancard", uploadPanTitle);
        prefsHelper.setPref(context,"lebel_question", question);
        prefsHelper.setPref(context,"lebel_terms_condition", termsCondition);
        prefsHelper.setPref(context,"lebel_privacy_policy", privacyPolicy);
        prefsHelper.setPref(context,"lebel_about_us", aboutUs);
        prefsHelper.setPref(context,"lebel_refer_earn", referEarn);
        prefsHelper.setPref(context,"lebel_edit_profile", editProfile);
        prefsHelper.setPref(context,"lebel_my_notification", myNotification);
        prefsHelper.setPref(context,"lebel_my_account", myAccount);
        prefsHelper.setPref(context,"lebel_congratulation", congratulations);
        prefsHelper.setPref(context,"lebel_win_text", youHaveReceived);

        //home
        prefsHelper.setPref(context,"categories", categories);
        prefsHelper.setPref(context,"matches", matches);
        prefsHelper.setPref(context,"LIVE", liveMatch);
        prefsHelper.setPref(context,"CHALLENGE", liveChallenge);

        prefsHelper.setPref(context,"PLAY NOW", playNow);
        prefsHelper.setPref(context,"played", played);
        prefsHelper.setPref(context,"rank list", rankList);
        prefsHelper.setPref(context,"rank", rank);
        prefsHelper.setPref(context,"amount", amount);
        prefsHelper.setPref(context,"global_rank", globalRank);
        prefsHelper.setPref(context,"accuracy", accuracy);
        prefsHelper.setPref(context,"matches_played", matchesPlayed);
        // Because of the reassignments above, this key and "wallet_available_balance" hold the
        // same text.
        prefsHelper.setPref(context,"available_balance", availableBalance);
        prefsHelper.setPref(context,"available_coins", availableCoins);
        prefsHelper.setPref(context,"recent_matches", recentMatches);
        prefsHelper.setPref(context,"view_details", viewDetails);
        prefsHelper.setPref(context,"level", level);
        prefsHelper.setPref(context,"today", today);
        prefsHelper.setPref(context,"monthly", monthly);
        prefsHelper.setPref(context,"matches_played ", matchesPlayed);
        prefsHelper.setPref(context,"global_rank", globalRank);
        prefsHelper.setPref(context,"money_earned", moneyEarned);
        prefsHelper.setPref(context,"personal_info", personalInfo);
        prefsHelper.setPref(context,"profile_photo", changeProfilePhoto);
        prefsHelper.setPref(context,"personal_details", personalDetails);
        prefsHelper.setPref(context,"personal_name", name);


        prefsHelper.setPref(context,"Create Challenge", createChallenge);
        prefsHelper.setPref(context,"Join Challenge", joinChallenge);
        prefsHelper.setPref(context,"Public Challenges", publicChallenge);
        prefsHelper.setPref(context," CREATE NOW ",createNow);
        prefsHelper.setPref(context,"Enter Room Code", enterRoomCode);
        prefsHelper.setPref(context," JOIN NOW ", joinNow);
        prefsHelper.setPref(context,"Enter Amount",enterAmount);
        prefsHelper.setPref(context,"Enter Money", enterMoney);
        prefsHelper.setPref(context,"Enter Coins", enterCoin);
        prefsHelper.setPref(context,"Money", money);
        prefsHelper.setPref(context,"Coins", coin);

        prefsHelper.setPref(context,"QUIZ_FRAGMENT_total_slot", totalSlot);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_joined", joined);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_joining_fees", joiningFees);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_quiz_rule_1", quizRule1);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_quiz_rule_2", quizRule2);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_quiz_rule_3", quizRule3);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_quiz_rule_free", quizRuleFree);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_join_quiz",joinQuiz);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_play_quiz", playQuiz);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_view_prize",viewPrize);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_view_rules", quizRules);
        prefsHelper.setPref(context,"QUIZ_FRAGMENT_quiz_info", quizInfo);

        //menu_language
        prefsHelper.setPref(context,"menu_profile",profile);
        Log.e("my_profile2", prefsHelper.getPref(context,"menu_profile"));
        prefsHelper.setPref(context,"menu_my_games",myGames);
        prefsHelper.setPref(context,"menu_balance", balance);
        prefsHelper.setPref(context,"menu_kyc", kyc);
        prefsHelper.setPref(context,"menu_refer_earn", referEarn);
        prefsHelper.setPref(context,"menu_more", more);

        // This key is the one onCreate reads for the toolbar title.
        prefsHelper.setPref(context,"menu_language",changeLanguage);
        Log.e("my_profile2", prefsHelper.getPref(context,"menu_language"));

//游戏
        prefsHelper.setPref(context,"stats_level", level);
        prefsHelper.setPref(context,"stats_accuracy",accuracy);
        prefsHelper.setPref(context,"stats_attemp_question",attemptQuestion);
        prefsHelper.setPref(context,"stats_correct_answer",correctAnswer);
        prefsHelper.setPref(context,"stats_play_time", playTime);
        prefsHelper.setPref(context,"stats_winning_amount", winningAmount);
        prefsHelper.setPref(context,"games_stats_rank", rank);
        prefsHelper.setPref(context,"games_stats_view_stat",viewStats);
        prefsHelper.setPref(context,"games_stats_share",share);
        prefsHelper.setPref(context,"games_stats_share_code",shareCode);
        prefsHelper.setPref(context,"games_stats_room_code",roomCode);
        prefsHelper.setPref(context,"games_stats_share_code_text",shareCodeText);

        //Wallet
        prefsHelper.setPref(context,"wallet_available_balance",availableBalance);
        prefsHelper.setPref(context,"wallet_available_balance_1",availableBalance1);
        prefsHelper.setPref(context,"wallet_available_balance_2", availableBalance2);
        prefsHelper.setPref(context,"wallet_available_cash",availableCash);
        prefsHelper.setPref(context,"wallet_available_money", availableMoney);
        prefsHelper.setPref(context,"wallet_available_coins", availableCoins);
        prefsHelper.setPref(context,"wallet_available_bonus", availableBonus);
        prefsHelper.setPref(context,"wallet_add_money",addMoney);
        prefsHelper.setPref(context,"wallet_withdraw_money", withdrawMoney);
        prefsHelper.setPref(context,"wallet_transaction_history",transactionHistory);
        prefsHelper.setPref(context,"wallet_add", addLabel);

        // This saves whatever convertBalance holds, including null when the key was never present.
        prefsHelper.setPref(context,"convert_available_balance", convertBalance);
        prefsHelper.setPref(context,"convert_label", convertLabel);
        prefsHelper.setPref(context,"convert_enter_coins", enterCoins);
        prefsHelper.setPref(context,"convert_convert_now", convertNow);

        prefsHelper.setPref(context,"withdraw_enter_amount", withdrawEnterAmount);
        prefsHelper.setPref(context,"withdraw_withdraw_now",withdrawNow);

        prefsHelper.setPref(context,"kyc_complete_you_kyc", completeYouKyc);
        prefsHelper.setPref(context,"kyc_pan_card",panCard);
        prefsHelper.setPref(context,"kyc_upi",upi);
        prefsHelper.setPref(context,"kyc_hello", hello);
        prefsHelper.setPref(context,"kyc_upload_pan_card", uploadPanCard);
        prefsHelper.setPref(context,"kyc_enter_pan_card_name", enterPanCardName);
        prefsHelper.setPref(context,"kyc_pan_number",panNumber);
        prefsHelper.setPref(context,"kyc_upload", upload);
        prefsHelper.setPref(context,"kyc_submit", submit);

        prefsHelper.setPref(context,"spin_daily_luck_spin", dailyLuckSpin);
        prefsHelper.setPref(context,"spin_daily_body_text", bodyText);
        prefsHelper.setPref(context,"spin_daily_luck_spin_in",luckSpinIn);
        prefsHelper.setPref(context,"spin_daily_close", close);
        prefsHelper.setPref(context,"spin_spin_to_win", spinToWin);

        prefsHelper.setPref(context,"refer_refer_text_1", referText1);
        prefsHelper.setPref(context,"refer_refer_text_2", referText2);
        prefsHelper.setPref(context,"refer_share_text", shareText);
        prefsHelper.setPref(context,"refer_refer_more", referMore);


        // The request uses the lang argument, not the parsed selectedLang. It is sent even when
        // parsing failed partway through.
        updateLanguage(lang);

    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, QuizMainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(context, QuizMainActivity.class);
        startActivity(intent);
        finish();
        return true;
    }
}
