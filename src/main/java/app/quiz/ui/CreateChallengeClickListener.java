/*
 * Validates the create-challenge form on the ChallengeFragment and posts it to the challenge
 * creation endpoint. The chosen mode is written into the one-element modeHolder array and also
 * given to ChallengeCreateListener, which handles the server's replies.
 * CreateChallengeErrorListener handles request failures.
 */
package app.quiz.ui;

import app.util.AppConstants;
import app.util.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;

public class CreateChallengeClickListener implements View.OnClickListener {
    public final ChallengeFragment challengeFragment;
    /**
     * One-element array; slot 0 receives the chosen mode, so the code that passed it in can read
     * the value after a click.
     */
    public final String[] modeHolder;

    public CreateChallengeClickListener(ChallengeFragment challengeFragment, String[] modeHolder) {
        this.challengeFragment = challengeFragment;
        this.modeHolder = modeHolder;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        ChallengeFragment challengeFragment = this.challengeFragment;
        // A click within 300 ms of the last accepted one is ignored, so a double tap sends one
        // request. startTime is updated only for accepted clicks.
        if (now - challengeFragment.startTime >= 300) {
            challengeFragment.startTime = now;
            // An empty or whitespace-only fee shows the contest fee error and stops before the
            // mode is read.
            if (challengeFragment.joiningFeesInput.getText().toString().trim().isEmpty()) {
                challengeFragment.joiningFeesInput.setError(challengeFragment.getResources().getString(R.string.contest_fee_error));
                return;
            }
            // The switch state is also stored on the fragment; checked gives mode "1" and
            // unchecked gives mode "2".
            challengeFragment.switchState = challengeFragment.modeSwitch.isChecked();
            if (this.challengeFragment.switchState) {
                modeHolder[0] = "1";
            } else {
                modeHolder[0] = "2";
            }
            String mode = modeHolder[0];
            String fee = AppUtils.getText(this.challengeFragment.joiningFeesInput);
            // category is built by AppUtils.concat from selectedCategoryId. If it comes out empty,
            // a Select Category toast is shown and no request is sent.
            String category = AppUtils.concat(new StringBuilder(), this.challengeFragment.selectedCategoryId, "");
            String name = this.challengeFragment.selectedCategoryName;
            if (fee.isEmpty()) {
                AppUtils.noteEmpty(fee, "", "password");
                challengeFragment.joiningFeesInput.setError(challengeFragment.getResources().getString(R.string.contest_fee_error));
            } else if (category.equals("")) {
                AppUtils.noteEmpty(category, "", "getCatId");
                Toast.makeText(challengeFragment.context, "Select Category", Toast.LENGTH_SHORT).show();
            } else {
                JSONObject obj = AppUtils.baseParams(this.challengeFragment.context);
                try {
                    // String concatenation turns a null user_token preference into the text "null"
                    // rather than failing.
                    obj.put("api_token", "" + this.challengeFragment.prefs.getPref(this.challengeFragment.context, "user_token"));
                    obj.put("name", name);
                    obj.put("category", category);
                    obj.put("fees", fee);
                    obj.put("mode", mode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request requestObj = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/createOne",
                        obj, new ChallengeCreateListener(this.challengeFragment, mode),
                        new CreateChallengeErrorListener(this.challengeFragment));
                // Each attempt times out after 10000 ms, with one retry. With a multiplier of 1.0,
                // Volley doubles the timeout to 20000 ms for that retry.
                requestObj.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                MyApplication.getInstance().addToRequestQueue(requestObj);
            }
        }
    }
}
