/*
 * Listens to rewarded video ad events for the offer screen. Every callback only logs, except
 * completion. Completion posts a reward to api/spin and passes the reply to CoinUpdateListener
 * with type "2", so a successful reply updates the stored balance and shows the reward dialog.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.util.Log;

import app.util.AppUtils;

import com.app.common.network.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedAdListener implements RewardedVideoAdListener {
    public final OfferFragment fragment;

    public RewardedAdListener(OfferFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdClicked(Ad ad) {
        Log.e("OfferFragment", "Rewarded video ad clicked!");
    }

    public void onAdLoaded(Ad ad) {
        Log.e("OfferFragment", "Rewarded video ad is loaded and ready to be displayed!");
    }

    public void onError(Ad ad, AdError error) {
        StringBuilder message = AppUtils.newBuilder("Rewarded video ad failed to load: ");
        message.append(error.getErrorMessage());
        Log.e("OfferFragment", message.toString());
    }

    public void onLoggingImpression(Ad ad) {
        Log.e("OfferFragment", "Rewarded video ad impression logged!");
    }

    public void onRewardedVideoClosed() {
        Log.e("OfferFragment", "Rewarded video ad closed!");
    }

    public void onRewardedVideoCompleted() {
        Log.e("OfferFragment", "Rewarded video completed!");
        OfferFragment target = this.fragment;
        JSONObject params = new JSONObject();

        try {
            // Prefixing with an empty string turns whatever getPref returns into its string form.
            params.put("api_token", "" + target.prefs.getPref(target.context, "user_token"));
            params.put("type", "ads");
            // This "20" and the "20" given to CoinUpdateListener below must stay equal, because
            // the dialog shows the listener's value and not the server's.
            params.put("value", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/spin", params, new CoinUpdateListener(target, "2", "20"), new EmptyErrorListener(target));
        // A failure after the single retry goes to EmptyErrorListener and is dropped, so the user
        // is neither rewarded nor told.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
