/*
 * Handles the server's reply to a create-challenge request. On status "true" it closes the create
 * dialog, logs an analytics event and passes the new contest's name and id to
 * ChallengeFragment.onChallengeCreated. Otherwise it puts the server message on the fee field and
 * shows the create button again. In mode "1" it then toasts the message; in other modes, when the
 * server names a needed amount, it opens the add-money screen one second later through
 * OpenAddMoneyTask.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeCreateListener implements Response.Listener {
    public final ChallengeFragment fragment;
    /**
     * Either "1" or "2", as set by CreateChallengeClickListener from the fragment's mode switch.
     */
    public final String mode;

    public ChallengeCreateListener(ChallengeFragment challengeFragment, String mode) {
        this.fragment = challengeFragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("status").equals("true")) {
                fragment.createDialog.dismiss();

                //Logs an app event.
                Bundle params = new Bundle();
                params.putString("challenge_create", "challenge_create");
                fragment.mFirebaseAnalytics.logEvent("select_content", params);

                JSONObject challenge = response.getJSONObject("challenge");
                String contestName = challenge.isNull("contestName") ? "" : challenge.getString("contestName");
                String contestId = challenge.isNull("contestId") ? "" : challenge.getString("contestId");
                ChallengeFragment.onChallengeCreated(fragment, contestName, contestId);
                // The success path returns here, before the ProgressHelper.dismiss call further
                // down.
                return;
            }
            String errorMsg = response.isNull("msg") ? "" : response.getString("msg");
            String needMoney = response.isNull("needMoney") ? "" : response.getString("needMoney");
            fragment.joiningFeesInput.setError("" + errorMsg);
            fragment.createButton.setVisibility(View.VISIBLE);
            // In mode "1" only the toast is shown, and needMoney is not acted on.
            if (mode.equals("1")) {
                Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_SHORT).show();
            } else if (!needMoney.equals("")) {
                 // The Handler is bound to the looper of the thread running onResponse. After 1000
                 // ms it runs OpenAddMoneyTask with needMoney as the amount.
                 Handler handler = new Handler();
                handler.postDelayed(new OpenAddMoneyTask(this, needMoney), 1000);
            }
            ProgressHelper.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply still closes the progress indicator.
            ProgressHelper.dismiss();
        }
    }
}
