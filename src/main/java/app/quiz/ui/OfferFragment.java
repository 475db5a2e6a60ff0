/*
 * Shows a one-column list of offers, taken from the server titles in DataLists.offerTitles or from
 * the two built-in titles, and logs one analytics event each time the view is built. offerList is
 * shared with the adapter, and items is the list of wheel entries that parseSpinNumbers rebuilds
 * from a JSON array. onCreateView must run before the other methods because it sets context, which
 * onResume, fetchSpinNumbers and showRewardDialog all use. fetchSpinNumbers posts the user token
 * and hands the reply to listeners that receive this fragment.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.CountedRecord;
import app.quiz.adapter.OfferAdapter;
import app.util.AppUtils;
import app.util.DataLists;
import app.util.PrefsHelper;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import rubikstudio.library.model.LuckyItem;

/**
 * Offer screen. It lists offers from DataLists.offerTitles, or two built-in refer and watch offers
 * when that list is empty. It also loads a rewarded video ad in onResume().
 */
public class OfferFragment extends Fragment implements OfferAdapter.OfferSelectListener {

    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public Context context;
    public View rootView;
    public List<CountedRecord> offerList;
    public OfferAdapter adapter;
    public CountedRecord currentOffer;
    public FirebaseAnalytics analytics;
    /**
     * A shared instance that supplies the user token and the dialog label texts.
     */
    public PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Rebuilt by parseSpinNumbers; currentItem is only a scratch slot used while each entry is
     * built.
     */
    public List<LuckyItem> items = new ArrayList<>();
    public LuckyItem currentItem;
    /**
     * icons, textBg and titles are parallel arrays of two entries each, so index i pairs one title
     * with its art.
     */
    public int[] icons = {R.drawable.refer_img, R.drawable.spin_refer_img};
    public int[] textBg = {R.drawable.refer_text_mid, R.drawable.spin_text_mid};
    public String[] titles = {"Refer and earn upto 1000 S7 Coins", "Watch and earn 20 S7 Coins"};

    /**
     * parseSpinNumbers picks colours by row index: row i uses textColor[i] and backgroundColor[i].
     */
    public int[] textColor = {0xFFFEFE60, 0xFFF8D11C, 0xFFFEFE60, 0xFF0E0062, 0xFFF588FF, 0xFFAD96FE, 0xFF7BC8FE, 0xFF0E0062, 0xFF9AFF7B, 0xFF0E0062, 0xFF0E0062, 0xFFFFE0B2, 0xFFFFCC80, 0xFFFFF3E0, 0xFFFFE0B2, 0xFFFFCC80};
    /**
     * There are 16 entries here and in textColor, and parseSpinNumbers indexes both by row, so a
     * reply of at most 16 rows fits.
     */
    public int[] backgroundColor = {0xFF0674E7, 0xFF0674E7, 0xFF0674E7, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_blank, container, false);
        // Saved for later use by onResume, fetchSpinNumbers and showRewardDialog.
        context = getContext();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.offer_RecyclerView);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.no_data_found_prize);
        offerList = new ArrayList<>();
        // The adapter and the loops below work on the same offerList.
        adapter = new OfferAdapter(context, offerList);
        // A span count of 1 lays the grid out as a single column.
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        // Selections in OfferAdapter are reported to this fragment through OfferSelectListener.
        adapter.listener = this;

        Log.e("offer_zone->", "" + DataLists.offerTitles.length());

        // An empty server list falls back to the two built-in offers, each paired with its own
        // icon and text background.
        if(DataLists.offerTitles.length() <= 0){
            for (int i = 0; i < titles.length; i++) {
                currentOffer = new CountedRecord("", titles[i], icons[i], textBg[i], "");
                offerList.add(currentOffer);
            }
        }
        else {
            for (int i = 0; i < DataLists.offerTitles.length(); i++) {
                try {
                    // Server titles reuse the built-in icon and text background at the same
                    // position; rows past the last, which also show the video, reuse the last.
                    int art = Math.min(i, icons.length - 1);
                    // With three server titles, rows 0 and 1 take icons[0] and icons[1] and row 2
                    // takes icons[1] again. A row whose get() throws is skipped, so offerList can
                    // end up shorter than offerTitles.
                    currentOffer = new CountedRecord("", DataLists.offerTitles.get(i).toString(), icons[art], textBg[art], "");
                    offerList.add(currentOffer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each run of onCreateView logs one select_content event tagged offer_zone.
        analytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = AppUtils.createBundle("offer_zone", "offer_zone");

        analytics.logEvent("select_content", bundle);


        return rootView;
    }


    /**
     * Destroys the ad and clears the reference, so the next onResume() creates a fresh one.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    public static void parseSpinNumbers(OfferFragment offerFragment, JSONArray resultDataArray, Long time) {

         // Clearing first makes a repeated parse replace the wheel entries rather than add to
         // them.
         offerFragment.items.clear();

        for(int i = 0; i < resultDataArray.length(); i++){

            try {
                JSONObject currentData = resultDataArray.getJSONObject(i);
                // isNull is true for a missing key as well as a JSON null, so both cases give an
                // empty string.
                String type = currentData.isNull("type") ? "" : currentData.getString("type");
                String value = currentData.isNull("value") ? "" : currentData.getString("value");

                offerFragment.currentItem = new LuckyItem();

                offerFragment.currentItem.topText = value;
                offerFragment.currentItem.secondaryText = type;
                // The item's textColor comes from backgroundColor and its color comes from
                // textColor. For row 3 that gives textColor 0xFFFFFFFF and color 0xFF0E0062.
                offerFragment.currentItem.textColor = offerFragment.backgroundColor[i];

                // Only the exact value "coin" gets the coin icon here, so "coins" gets the money
                // icon, unlike in showRewardDialog.
                if(type.equals("coin")){
                    offerFragment.currentItem.icon = R.drawable.coin_new_50;
                }
                else {
                    offerFragment.currentItem.icon = R.drawable.money_new_50;
                }
                offerFragment.currentItem.color = offerFragment.textColor[i];

                offerFragment.items.add(offerFragment.currentItem);

            } catch (JSONException e) {
                // A bad row is skipped, but the rows after it still take their colours from their
                // own index.
                e.printStackTrace();
            }

        }

    }

    public static void fetchSpinNumbers(OfferFragment offerFragment) {

        JSONObject params = AppUtils.baseParams(offerFragment.context);
        try {
            // Concatenating with "" turns a null token into the text "null" rather than leaving
            // the value out.
            params.put("api_token", offerFragment.prefs.getPref(offerFragment.context, "user_token")+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request jsonObjReq = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/getspinnumbers",
                params,
                new SpinNumbersListener(offerFragment),
                new SpinNumbersErrorListener(offerFragment));

        // Timeout of 10 000 ms and one retry; a backoff multiplier of 1.0 keeps the retry at the
        // same timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        // The request goes on the application-wide queue; the reply or error goes to listeners
        // that hold this fragment.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    public static final int DEFAULT_INDEX = 0;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * A new ad is created on every onResume() call, and onDestroy() destroys it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Load a rewarded video ad
        rewardedVideoAd = new RewardedVideoAd(context,
                "YOUR_PLACEMENT_ID");

        // The listener is given this fragment so that ad events can reach it.
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedAdListener(this);

        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        rewardedVideoAd.setRewardData(new RewardData("YOUR_USER_ID", "20 coins"));
        // Loading is asynchronous, so the ad is not ready when onResume returns.
        rewardedVideoAd.loadAd();
    }

    /**
     * amount is shown with its unit. "coin" or "coins" gets the coin icon and
     * anything else the money icon; ("20", "coins") shows "20 coins".
     */
    public void showRewardDialog(String amount, String unit) {

        // Each call builds and shows a new dialog.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_reward_new);
        // A transparent window background lets the layout's own shape show through instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button done = dialog.findViewById(R.id.done);

        TextView rewardText = dialog.findViewById(R.id.reward_tv);
        ((TextView) dialog.findViewById(R.id.congratulation_text)).setText(prefs.getPref(context, "lebel_congratulation"));
        ((TextView) dialog.findViewById(R.id.win_text)).setText(prefs.getPref(context, "lebel_win_text"));
        // The text is built the same way in both branches and only the icon changes: ("5", "coin")
        // shows "5 coin" with the coin icon, and ("10", "cash") shows "10 cash" with the money
        // icon.
        if (unit.equals("coin") || unit.equals("coins")) {
            rewardText.setText(amount + " " + unit);
            rewardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_new_50, 0, 0, 0);

        } else {
            rewardText.setText(amount + " " + unit);
            rewardText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.money_new_50, 0, 0, 0);
        }


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling is the only way this button closes the dialog.
                dialog.cancel();
            }
        });

        dialog.show();

    }

}
