/*
 * Asks a new user for a referral code; SignUpResponseListener swaps this screen in after a
 * successful sign-up. Confirming posts the code with the user's token to the activate-referral
 * endpoint, and CodeVerifyResponseListener and ReferralErrorListener handle the outcome. Skipping
 * opens QuizMainActivity and finishes the host activity. Each view creation also logs an analytics
 * "select_content" event.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralCodeFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public EditText codeInput;
    public TextView skipText;
    public PrefsHelper session = PrefsHelper.instance;
    public LinearLayout confirmLayout;
    public ImageView closeImage;
    public FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.quiz_referal_code_screen, container, false);
        skipText = rootView.findViewById(R.id.skip);
        confirmLayout = rootView.findViewById(R.id.confirmTxt);
        // close_activity is found through getActivity() rather than rootView, and is hidden while this
        // screen is up.
        closeImage = getActivity().findViewById(R.id.close_activity);
        codeInput = rootView.findViewById(R.id.referal_code);
        closeImage.setVisibility(View.GONE);
        skipText.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        // The bundle is built by AppUtils.createBundle with "referral" for both arguments. It is
        // logged every time onCreateView runs, so returning to this screen logs again.
        analytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle1=AppUtils.createBundle("referral","referral");
        analytics.logEvent("select_content",bundle1);
        return rootView;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmTxt:
                String referalcodeStr = AppUtils.getText(codeInput);
                // An empty entry only marks the field with an error message; no request is sent.
                if (referalcodeStr.equals("")) {
                    codeInput.setError("Please enter your referal Code!");
                } else {
                    // If the request fails, ReferralErrorListener closes the dialog opened here.
                    ProgressHelper.show(getContext());
                    JSONObject params = new JSONObject();
                    try {
                        params.put("api_token", "" + session.getPref(getContext(), "user_token"));
                        params.put("rfcode", referalcodeStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/activatereferal", params, new CodeVerifyResponseListener(this), new ReferralErrorListener(this));
                    // Ten-second timeout with one retry.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                    MyApplication.getInstance().addToRequestQueue(request);

                }

                break;
            case R.id.skip:
                // Starting QuizMainActivity and then finishing the host activity takes this screen
                // out of the back stack, so pressing back does not return here.
                startActivity(new Intent(getActivity(), QuizMainActivity.class));
                getActivity().finish();
                break;
        }
    }

}
