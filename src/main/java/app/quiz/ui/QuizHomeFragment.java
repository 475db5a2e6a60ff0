/*
 * Runs the quiz home screen: a horizontal category list, an auto-scrolling banner pager, live and
 * challenge tabs and a daily spin wheel dialog, each filled from POST requests that carry the
 * stored user token. onResume starts everything: the banner timer, a background version check, the
 * tab highlight, the category, banner and profile requests, a connectivity receiver and a rewarded
 * video ad. onPause stops the timer and the receiver, so the two methods must stay paired.
 * Response handlers pass the fragment to static helpers, which rebuild the shared lists and notify
 * the adapters. The spin flow fetches the prize numbers, spins to a random index, shows the reward
 * and then posts the result back.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.common.commonUtils.MyViewPager;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AllCategoryActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;

import app.util.AppUtils;
import app.model2.DetailRecord;
import app.model2.KeyValue;
import app.quiz.adapter.BannerPagerAdapter;
import app.quiz.adapter.CategoryAdapter;
import app.quiz.adapter.WalletPagerAdapter;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

import soup.neumorphism.NeumorphButton;

/**
 * Listens for clicks on the tab buttons and the categories heading, and is the listener the
 * category and banner adapters call back into; the host activity must implement HostCallback.
 */
public class QuizHomeFragment extends Fragment implements View.OnClickListener, CategoryAdapter.CategorySelectListener, BannerPagerAdapter.BannerListener{

    /**
     * Reset to 0 each time the view is created; being static, it is shared by every instance of
     * this fragment.
     */
    public static int count = 0;
    public FirebaseAnalytics firebaseAnalytics;
    public TextView categoriesLabel, matchesLabel;
    public NeumorphButton liveTab, challengeTab;
    public ViewPager tabPager;
    public WalletPagerAdapter tabAdapter;
    public RecyclerView all_recyclerView;
    public CategoryAdapter categoryAdapters;
    /**
     * Backing list shared with categoryAdapters; loadCategories clears and refills it in place, so
     * the adapter keeps the same list and only needs a notify.
     */
    public List<DetailRecord> Categories;
    /**
     * Holds the last record built by loadCategories, or the one tapped in onItemClick.
     */
    public DetailRecord detailRecord;
    public Context context;
    public Intent intent;
    public RewardedVideoAd rewardedVideoAd;

    //declare view s
    public Button playBtn;
    public TextView dailyLuckText,dailyDescText, closeText;

    public View view;
    public LuckyWheelView luckyWheelView;
    /**
     * Wheel entries built by setupSpinWheel; the play button picks a random index into this list
     * and the selection listener reads the same index back, so the list must not change between
     * spin and result.
     */
    public List<LuckyItem> prizes = new ArrayList<>();
    public LuckyItem rewardItem;
    /**
     * Supplies the user token and also the labels for tabs, headings and dialogs, read by key.
     */
    public PrefsHelper pref = PrefsHelper.instance;
    public Handler handler;
    /**
     * Segment colors indexed by prize position; setupSpinWheel reads prizeColors[i] for every
     * prize, so its 15 entries cap the wheel at 15 prizes.
     */
    public int[] prizeColors = new int[]{0xFFFAA300, 0xFF1E62A3, 0xFFFAA300, 0xFFD133FF, 0xFF1E62A3,0xFFFAA300, 0xFFD133FF, 0xFF1E62A3,0xFFFAA300, 0xFFD133FF, 0xFF1E62A3,0xFFFAA300, 0xFF3CA557, 0xFFF5F5F5, 0xFFFAA300};
    /**
     * Text colors per prize position, with the same length and indexing as prizeColors.
     */
    public int[] prizeStates = new int[]{0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff};
    public LinearLayout quizLayout;
    /**
     * Starts TRUE, so the first connected broadcast shows no network-restored snackbar; only a
     * prior disconnect makes it appear.
     */
    public Boolean isConnected = Boolean.TRUE;
    /**
     * Kept so that setupSpinWheel can cancel the running cooldown before it starts another.
     */
    public CountDownTimer countDownTimer;

    public HostCallback hostCallback;
    //for auto scroll banner
    public MyViewPager bannerPager;
    public BannerPagerAdapter bannerAdapter;
    /**
     * Shared with bannerAdapter; onCreateView seeds it with one empty KeyValue so the pager has a
     * page before the banner response arrives, and setupBanners replaces its contents.
     */
    public ArrayList<KeyValue> banners = new ArrayList<>();
    public KeyValue lastBanner;
    /**
     * Page index that the auto-scroll runnable last moved the pager to.
     */
    public int currentPosItem = 0;
    public int currentPosListItem = 1;
    /**
     * Delay in milliseconds between automatic banner moves, and before the first move after
     * resume.
     */
    public int timer = 4000;
    /**
     * Created once in onCreateView and reused by every showSpinDialog call, which resets its
     * content view each time.
     */
    public Dialog spinWheelDialog;
    /**
     * Moves the banner pager on by one page every timer milliseconds and then reposts itself,
     * wrapping currentPosItem to 0 once it reaches the adapter's count; onResume posts it and
     * onPause removes it, so it does not run while the fragment is paused.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (bannerAdapter.getCount() == currentPosItem) {
                currentPosItem = 0;
            } else {
                currentPosItem = currentPosItem + 1;
            }
            bannerPager.setCurrentItem(currentPosItem, true);

            handler.postDelayed(this, timer);
        }
    };

    /**
     * Contract the host activity must implement; onAttach casts the activity to it and fails if
     * the activity does not implement it.
     */
    public interface HostCallback {
        void onMessage(String message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.quiz_home_fragment_new, container, false);
        // Requests, dialogs and preference reads all use this activity context later, so it is
        // valid only while the fragment is attached.
        context = getActivity();

        handler = new Handler();
        count = 0;
        all_recyclerView = view.findViewById(R.id.all_recyceler_view);
        LinearLayout my_vedio = view.findViewById(R.id.play_vedio);
        quizLayout = view.findViewById(R.id.quizllayout);

        bannerPager = view.findViewById(R.id.Viewpager);
        tabPager = view.findViewById(R.id.tab_view_pager);

        //get view and tab buttons
        liveTab = view.findViewById(R.id.live_tab);
        challengeTab = view.findViewById(R.id.challenge_tab);

        categoriesLabel = view.findViewById(R.id.categories);
        matchesLabel = view.findViewById(R.id.matches);

        // These labels come from stored preferences rather than string resources, so the texts
        // follow whatever was saved under these keys.
        matchesLabel.setText(pref.getPref(context, "matches"));
        categoriesLabel.setText(pref.getPref(context, "categories"));
        liveTab.setText(pref.getPref(context, "LIVE"));
        challengeTab.setText(pref.getPref(context, "CHALLENGE"));

        liveTab.setOnClickListener(this);
        challengeTab.setOnClickListener(this);
        // the categories heading opens the full category grid
        categoriesLabel.setOnClickListener(this);

        //set up tabs
        tabAdapter = new WalletPagerAdapter(getChildFragmentManager());
        tabPager.setAdapter(tabAdapter);

        Categories = new ArrayList<>();
        categoryAdapters = new CategoryAdapter(getContext(), Categories);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        all_recyclerView.setLayoutManager(mLayoutManager);
        // Replaces the grid manager set on the line above; the horizontal linear manager is the
        // one in effect.
        all_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        AppUtils.setupRecycler(all_recyclerView);
        all_recyclerView.setAdapter(categoryAdapters);
        // Registers this fragment so that taps on a category reach onItemClick.
        categoryAdapters.listener = this;

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        //initialize banner pager
        lastBanner = new KeyValue("","","");
        banners.add(lastBanner);
        // The adapter is attached to bannerPager only in setupBanners, after the first successful
        // banner response.
        bannerAdapter = new BannerPagerAdapter(context, banners);

        spinWheelDialog = new Dialog(context);

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the ad object from the last resume; onResume creates a new one each time.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the category adapter when a category is clicked; banner taps act in the banner adapter
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Logs a select_content analytics event before opening the category.
        Bundle params = AppUtils.createBundle("categoryquiz", "categoryquiz");
        firebaseAnalytics.logEvent("select_content", params);

        // position must be a valid index into Categories; the record's contest id and name go as
        // string extras, and the "" + concatenation turns a null into the text "null".
        detailRecord = Categories.get(position);
        Intent i = new Intent(context, Container_Activity.class);
        i.putExtra("id", "" + detailRecord.contestId);
        i.putExtra("name", "" + detailRecord.name);
        startActivity(i);
    }

    /**
     * Posts the base params plus the user token to the category endpoint; the response and error
     * listener objects each receive this fragment to act on.
     */
    public final void fetchCategories() {
        String url = AppConstants.BASE_URL + "api/category/all";
        JSONObject object = AppUtils.baseParams(context);
        try {
            // If getPref returns null, the "" + prefix sends the text "null" instead, because
            // org.json's put with a null value would drop the key.
            object.put("api_token", "" + pref.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST,
                url, object, new HomeCategoryResponseListener(this), new HomeCategoryErrorListener(this));

        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0F));
        // The retry policy allows one retry, and Volley grows the timeout by the multiplier: the
        // first try waits 2500 ms and the retry 5000 ms.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Takes the fragment explicitly, rebuilds its Categories from the server array and notifies
     * the adapter once at the end. A null icon, name or contest becomes "" and a null color
     * becomes "0". An entry that throws JSONException, such as a non-object element, is skipped
     * while the rest still load, and an empty array leaves the list empty.
     */
    public static void loadCategories(QuizHomeFragment fragment, JSONArray data) {
        fragment.Categories.clear();
        String icon = "";
        String name = "";
        String contest = "";
        String color = "";
        // Every field is reassigned on each pass before the record is built, so values never carry
        // over from a previous entry.
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject data1 = data.getJSONObject(i);
                if(data1.isNull("categoryIcon")){
                    icon = "";
                } else {
                    icon = data1.getString("categoryIcon");
                }

                if(data1.isNull("categoryName")){
                    name = "";
                } else {
                    name = data1.getString("categoryName");
                }

                if(data1.isNull("contest")){
                    contest = "";
                } else {
                    contest = data1.getString("contest");
                }

                if(data1.isNull("categoryColor")){
                    color = "0";
                } else {
                    color = data1.getString("categoryColor");
                }

                // The fifth argument is always "0" for categories built here.
                fragment.detailRecord = new DetailRecord(name,icon,color,contest,"0");

                fragment.Categories.add(fragment.detailRecord);
            } catch (JSONException f) {
                f.printStackTrace();
            }
        }
        fragment.categoryAdapters.notifyDataSetChanged();
    }

    /**
     * Shows the progress indicator, then posts only the user token to the banner endpoint. On a
     * "true" status the gallery array goes to setupBanners; otherwise the server's message is
     * shown in a toast. The success path dismisses the indicator, while the error path only logs.
     */
    public final void fetchBanners() {
        ProgressHelper.show(getContext());
        String url = AppConstants.BASE_URL + "api/dashboard/banner";
        JSONObject object = new JSONObject();
        try {
            object.put("api_token", "" + pref.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST,
                url, object, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject result = (JSONObject) response;
                ProgressHelper.dismiss();
                try {
                    // The status is compared as the string "true"; a missing status or gallery key
                    // throws JSONException, which is only printed.
                    if (result.getString("status").equals("true")) {
                        JSONArray gallery = result.getJSONArray("gallery");
                        setupBanners(QuizHomeFragment.this, gallery);
                    } else {
                        Toast.makeText(context, result.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.logError(error, AppUtils.newBuilder("Error: "), "SignUpSignUp");
            }
        });

        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0F));
        // Same one-retry policy as fetchCategories: 2500 ms, then 5000 ms.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Replaces the banner list with one KeyValue per gallery entry, built as (type, image, extra)
     * with extra always empty; a null image or type becomes "". It then gives the pager side
     * padding without clipping, so the neighbouring pages show at the edges. Finally it attaches
     * the adapter and a page-change listener and sets this fragment as the banner listener.
     */
    public static void setupBanners(QuizHomeFragment fragment, JSONArray gallery) {
        fragment.banners.clear();
        String image = "";
        String type = "";
        String extra = "";
        for (int i = 0; i < gallery.length(); i++) {
            try {
                JSONObject data1 = gallery.getJSONObject(i);
                if(data1.isNull("image")){
                    image = "";
                } else {
                    image = data1.getString("image");
                }

                if(data1.isNull("type")){
                    type = "";
                } else {
                    type = data1.getString("type");
                }

                fragment.lastBanner = new KeyValue(type,image,extra);
                fragment.banners.add(fragment.lastBanner);
            } catch (JSONException f) {
                f.printStackTrace();
            }
        }
        fragment.bannerPager.setClipToPadding(false);
        fragment.bannerPager.setPadding(50, 0, 50, 0);
        fragment.bannerPager.setPageMargin(15);

        fragment.bannerPager.setAdapter(fragment.bannerAdapter);
        // The start index is the pager's child count times 100, halved; with no children yet that
        // is 0, and ViewPager clamps the index to the adapter's range.
        fragment.bannerPager.setCurrentItem(fragment.bannerPager.getChildCount() * 100 / 2, false);
        fragment.bannerAdapter.listener = fragment;

        fragment.bannerPager.addOnPageChangeListener(new CategoryPageChangeListener(fragment));
    }

    /**
     * Builds and shows the daily spin dialog on the shared Dialog, which back presses and outside
     * taps cannot dismiss; only the close text can. Views are looked up again on every call
     * because setContentView inflates a fresh layout. The wheel's prizes arrive later through
     * fetchSpinNumbers.
     */
    public void showSpinDialog(){
        spinWheelDialog.setCancelable(false);
        spinWheelDialog.setContentView(R.layout.dailog_spin);

        spinWheelDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Dialog spinWheel = spinWheelDialog;

        luckyWheelView = spinWheel.findViewById(R.id.luckyWheel);
        playBtn = spinWheel.findViewById(R.id.play);
        closeText = spinWheel.findViewById(R.id.close);
        dailyLuckText = spinWheel.findViewById(R.id.daily_lucky_text);
        dailyDescText = spinWheel.findViewById(R.id.daily_lucky_desc);
        dailyLuckText.setText(pref.getPref(context, "spin_daily_luck_spin"));
        dailyDescText.setText(pref.getPref(context, "spin_daily_body_text"));
        closeText.setText(pref.getPref(context, "spin_daily_close"));

        // The wheel stays empty until this response arrives and setupSpinWheel fills prizes; the
        // play handler checks for that.
        fetchSpinNumbers();

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Boolean.valueOf(NetworkUtils.isNetworkAvailable(QuizHomeFragment.this.context))) {

                    // Without a tag the spin numbers have not come yet, and the tap does nothing;
                    // an empty wheel has no prize to pick.
                    if ("Spin to win".equals(playBtn.getTag()) && !prizes.isEmpty()) {
                        // Close is disabled while the wheel turns and enabled again in the
                        // selection listener, so the dialog cannot be closed mid-spin.
                        closeText.setClickable(false);

                        // pick a random prize index
                        Random r = new Random();
                        // The winning index is chosen on the device, from 0 to prizes.size() - 1;
                        // with 8 prizes, nextInt(8) gives 0 to 7, and the wheel then animates to
                        // that segment.
                        int index = r.nextInt(prizes.size());
                        luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    } else if (playBtn.getTag() != null) {
                        playBtn.setClickable(false);
                        closeText.setClickable(true);
                    }
                } else {
                    Toast.makeText(QuizHomeFragment.this.context, "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinWheelDialog.cancel();
            }
        });

        // Runs when the wheel stops: it shows the reward dialog and a toast, switches the button
        // to the cooldown label and posts the result with btn "1".
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                closeText.setClickable(true);
                showRewardDialog(prizes.get(index).topText,prizes.get(index).secondaryText);
                Toast.makeText(context,"You won "+ prizes.get(index).topText+" "+prizes.get(index).secondaryText,Toast.LENGTH_SHORT).show();
                // The play handler tests this tag, so once it changes from "Spin to win" taps no
                // longer spin until it is set back.
                playBtn.setTag("Lucky Spin in \n04:00:00");
                playBtn.setText(pref.getPref(context, "spin_daily_luck_spin_in")+" \n04:00:00");
                //Postback request
                postSpinResult(QuizHomeFragment.this, prizes.get(index).topText, prizes.get(index).secondaryText,"1");
            }
        });

        // Avoids calling show again when the reused dialog is already visible.
        if(!spinWheelDialog.isShowing()) {
            spinWheelDialog.show();
        }
    }

    /**
     * Posts the base params plus the token; on a "true" status it reads a time value and the prize
     * array and hands both to setupSpinWheel, otherwise it toasts the message. Both the success
     * and error paths dismiss the progress indicator.
     */
    public final void fetchSpinNumbers() {
        String url = AppConstants.BASE_URL + "api/getspinnumbers";
        JSONObject object = AppUtils.baseParams(context);
        try {
            object.put("api_token", "" + pref.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST,
                url, object, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject result = (JSONObject) response;
                ProgressHelper.dismiss();
                try {
                    if (result.getString("status").equals("true")) {
                        Long time = result.getLong("time");
                        JSONArray data = result.getJSONArray("data");
                        setupSpinWheel(QuizHomeFragment.this, data, time);
                    } else {
                        Toast.makeText(context, result.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.dismiss();
            }
        });

        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));
        // One retry: the first try waits 10000 ms and the retry 20000 ms.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Rebuilds prizes from the server array: each entry's value becomes the top text and its type
     * the secondary text, and its colors are taken by position. The array must hold at most 15
     * entries, the length of prizeColors and prizeStates. The list then goes to the wheel, and the
     * cooldown countdown restarts from time.
     */
    public static void setupSpinWheel(QuizHomeFragment fragment, JSONArray data, Long time) {
        fragment.prizes.clear();
        String type = "";
        String value = "";
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject data1 = data.getJSONObject(i);
                if(data1.isNull("type")){
                    type = "";
                } else {
                    type = data1.getString("type");
                }

                if(data1.isNull("value")){
                    value = "";
                } else {
                    value = data1.getString("value");
                }

                fragment.rewardItem = new LuckyItem();
                fragment.rewardItem.topText = value;
                fragment.rewardItem.secondaryText = type;
                fragment.rewardItem.textColor = fragment.prizeStates[i];
                // Only the exact text "coin" picks the coin icon, whereas showRewardDialog also
                // accepts "coins".
                if(type.equals("coin")) {
                    fragment.rewardItem.icon = R.drawable.coin_new_50;
                } else {
                    fragment.rewardItem.icon = R.drawable.money_new_50;
                }
                fragment.rewardItem.color = fragment.prizeColors[i];

                fragment.prizes.add(fragment.rewardItem);
            } catch (JSONException f) {
                f.printStackTrace();
            }
        }
        fragment.luckyWheelView.setData(fragment.prizes);
        fragment.luckyWheelView.setRound(5);
        // countdown interval - 1000 = 1 second
        if (fragment.countDownTimer != null) {
            // Cancelling first keeps a repeated fetch from leaving two countdowns running at once.
            fragment.countDownTimer.cancel();
        }
        // The new timer gets the fragment, the server's time value and a 1000 ms tick; start()
        // returns the timer, so it is stored for the next cancel.
        fragment.countDownTimer = new SpinCountdownTimer(fragment, time, 1000L).start();
    }

    /**
     * Creates a new dismissible dialog on each call. The text is always the prize then the type;
     * only the icon differs, with "coin" or "coins" getting the coin icon and any other type the
     * money icon.
     */
    public void showRewardDialog(String prize, String type){
        Dialog dl = new Dialog(context);

        dl.setContentView(R.layout.dailog_reward_new);
        dl.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button done = dl.findViewById(R.id.done);
        TextView rewards = dl.findViewById(R.id.reward_tv);
        TextView congratulation = dl.findViewById(R.id.congratulation_text);
        TextView winText = dl.findViewById(R.id.win_text);

        congratulation.setText(pref.getPref(context,"lebel_congratulation"));
        winText.setText(pref.getPref(context, "lebel_win_text"));

        if(type.equals("coin") || type.equals("coins")) {
            rewards.setText(prize + " " + type);
            rewards.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_new_50,0,0,0);
        } else {
            rewards.setText(prize + " " + type);
            rewards.setCompoundDrawablesWithIntrinsicBounds(R.drawable.money_new_50,0,0,0);
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dl.cancel();
            }
        });

        dl.show();
    }

    /**
     * Reports a won prize to the spin endpoint, with the token, type and value sent as strings.
     * The success listener gets the fragment, btn and value, and errors go to a listener that also
     * gets the fragment.
     */
    public static void postSpinResult(QuizHomeFragment fragment, final String value, final String type, final String btn) {
        final String login_url = AppConstants.BASE_URL + "api/spin";
        JSONObject object = new JSONObject();
        try {
            object.put("api_token", "" + fragment.pref.getPref(fragment.context, "user_token"));
            object.put("type", "" + type);
            object.put("value", ""+ value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST,
                login_url, object, new SpinResultListener(fragment, btn, value), new IgnoreErrorListener(fragment));

        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));
        // One retry: 10000 ms, then 20000 ms.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Highlights the challenge tab with shape type 1, dark and light shadows and the accent text
     * color. The live tab gets shape type 0 with both shadows set to the background color, so its
     * shadow blends into the background.
     */
    public final void activateChallengeTab() {
        challengeTab.setShapeType(1);
        liveTab.setShapeType(0);

        challengeTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
        challengeTab.setShadowColorLight(getResources().getColor(R.color.dull_white));

        liveTab.setShadowColorDark(getResources().getColor(R.color.background_new));
        liveTab.setShadowColorLight(getResources().getColor(R.color.background_new));

        challengeTab.setTextColor(getResources().getColor(R.color.green_new));
        liveTab.setTextColor(getResources().getColor(R.color.text_color_new));
    }

    /**
     * Mirror of activateChallengeTab with the roles swapped; keep the two in step when changing
     * the look.
     */
    public final void activateLiveTab() {
        challengeTab.setShapeType(0);
        liveTab.setShapeType(1);

        liveTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
        liveTab.setShadowColorLight(getResources().getColor(R.color.dull_white));

        challengeTab.setShadowColorDark(getResources().getColor(R.color.background_new));
        challengeTab.setShadowColorLight(getResources().getColor(R.color.background_new));

        liveTab.setTextColor(getResources().getColor(R.color.green_new));
        challengeTab.setTextColor(getResources().getColor(R.color.text_color_new));
    }

    /**
     * Every handled tap needs a network; without one only a toast appears. Tab taps move tabPager
     * to page 0 for live or page 1 for challenge and update the highlight, and the categories
     * heading opens the full category list.
     */
    @Override
    public void onClick(View v) {

        if (Boolean.valueOf(NetworkUtils.isNetworkAvailable(this.context))) {
            switch (v.getId()) {
                // Opens the spin dialog for a click whose view id is the banner pager.
                case R.id.Viewpager:
                    showSpinDialog();
                    break;
                case R.id.challenge_tab:
                    tabPager.setCurrentItem(1);
                    activateChallengeTab();
                    break;

                case R.id.live_tab:
                    tabPager.setCurrentItem(0);
                    activateLiveTab();
                    break;

                case R.id.categories:
                    startActivity(new Intent(context, AllCategoryActivity.class));
                    break;
            }
        } else {
            Toast.makeText(this.context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The host activity must implement HostCallback; a failed cast is rethrown as a
     * ClassCastException with a generic message, so attaching to any other activity fails at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            hostCallback = (HostCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    /**
     * Stops the banner auto-scroll and unregisters the receiver registered in onResume;
     * unregistering a receiver that is not registered throws, so the two calls must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        this.context.unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, timer);
        // The banner and spin responses dismiss this indicator.
        ProgressHelper.show(this.context);
        //check if app's version is uptodate
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            // Reads the installed version name, which VersionCheckTask compares with the store's.
            info = packageManager.getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }
        String version = info.versionName;
        // The check runs off the main thread and may show an update dialog later.
        new VersionCheckTask(version, context).execute(new String[0]);

        // Restores the highlight from the pager's current page so the tab look matches the page
        // shown after returning.
        if (tabPager.getCurrentItem() == 1) {
            activateChallengeTab();
        } else {
            activateLiveTab();
        }

        fetchCategories();
        fetchBanners();

        // Fetch user profile
        String url = AppConstants.BASE_URL + "api/users/myprofile";

        JSONObject object = new JSONObject();
        try {
            object.put("api_token", "" + pref.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST; this request type also receives the fragment, and the profile
        // result goes to HomeWalletResponseListener.
        Request request = new UnauthorizedAwareRequest(this, 1,
                url, object, new HomeWalletResponseListener(this), new SignUpErrorListener(this));

        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));
        // One retry: 10000 ms, then 20000 ms.
        MyApplication.getInstance().addToRequestQueue(request);

        // Register receivers to network changes
        this.context.registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //Load ads
        rewardedVideoAd = new RewardedVideoAd(context, "YOUR_PLACEMENT_ID");
        // A new ad object is created on every resume; its events go to QuizHomeAdListener with
        // this fragment, and loadAd starts fetching it.
        rewardedVideoAd.setAdListener(new QuizHomeAdListener(this));

        RewardData rewardData = new RewardData("YOUR_USER_ID", "100 coins");
        rewardedVideoAd.setRewardData(rewardData);

        rewardedVideoAd.loadAd();
    }

    /**
     * Reads the latest version name from the app's store page in the background and, back on the
     * main thread, asks the user to update when it differs from the installed one. The returned
     * empty JSONObject carries nothing; the outcome travels in latestVersion.
     */
    public class VersionCheckTask extends AsyncTask {

        public String latestVersion;
        public String currentVersion;
        public Context appContext;

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Fetches this package's store page with a 30 second timeout and takes the first
                // element matching a fixed CSS path; latestVersion stays null if that element is
                // missing or the request fails.
                Element element = Jsoup.connect("https://play.google.com/store/apps/details?id=" + appContext.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first();
                latestVersion = element == null ? null : element.ownText();
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            return jsonObject;
        }

        @Override
        public void onPostExecute(Object result) {

            JSONObject r = (JSONObject) result;
            if (latestVersion != null) {

                // The comparison ignores case, and any difference, including an older store
                // version, triggers the prompt.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // show message to update
                    if (isAdded() && !getActivity().isFinishing()) {

                        // Reached only while the fragment is attached and its activity is not
                        // finishing, since the dialog needs a live window.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AlertDialogCustom));
                        builder.setTitle(appContext.getString(R.string.youAreNotUpdatedTitle));
                        String message = appContext.getString(R.string.youAreNotUpdatedMessage) + " " + latestVersion + appContext.getString(R.string.youAreNotUpdatedMessage1);
                        builder.setMessage(message);
                        // Not cancelable, so the dialog can be left only through the update
                        // button, whose listener receives this task.
                        builder.setCancelable(false);
                        MarketClickListener marketClickListener = new MarketClickListener(this);
                        builder.setPositiveButton(R.string.update, marketClickListener);
                        builder.show();
                    }
                }
            }
            super.onPostExecute(r);
        }

        public VersionCheckTask(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.appContext = context;
        }
    }

    /**
     * Handles connectivity broadcasts while registered between onResume and onPause. When an
     * active network is connected, it shows a restored snackbar only after a recorded disconnect,
     * marks the state connected and refetches categories and banners. When the broadcast reports
     * no connectivity, it shows an unavailable snackbar and records the disconnect; other
     * broadcasts change nothing.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            NetworkInfo activeNetInfo = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (!QuizHomeFragment.this.isConnected.booleanValue()) {
                    Snackbar connectedSnackBar = Snackbar.make(QuizHomeFragment.this.quizLayout, R.string.NetworkAvailable, Snackbar.LENGTH_SHORT);
                    connectedSnackBar.setBackgroundTint(QuizHomeFragment.this.getResources().getColor(R.color.colorPrimary));
                    connectedSnackBar.show();
                }
                QuizHomeFragment.this.isConnected = Boolean.valueOf(true);

                // Reloads on every connected broadcast, not only after a disconnect.
                fetchCategories();
                fetchBanners();
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                Snackbar snack = Snackbar.make(QuizHomeFragment.this.quizLayout, R.string.NetworkUvailable, Snackbar.LENGTH_SHORT);
                snack.setBackgroundTint(QuizHomeFragment.this.getResources().getColor(R.color.colorPrimary));
                snack.show();
                QuizHomeFragment.this.isConnected = Boolean.valueOf(false);
            }
        }
    };
}
