/*
 * Collects a mobile number and asks the server to send a one-time password to it. When the view is
 * created, it logs a login analytics event, builds an auto-managed Google API client and opens the
 * phone number hint picker. A picked number comes back in onActivityResult, is trimmed and written
 * to the input, and goes through the same requestOtp path as the Get OTP button. requestOtp checks
 * the length, adds the stored Firebase token, posts both to generateotp and passes the number to
 * the response listener. onStop ends the client's auto-management so that a later view creation
 * can register it again.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpFragment
    extends Fragment
    implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public EditText mobileInput;
    public TextView getOtpButton;
    /**
     * Starts empty and is overwritten only when preferences hold a token, so without a stored
     * token an empty string is sent.
     */
    public String firebaseToken = "";
    public FragmentManager fragmentTransaction;
    public Context context;

    public FirebaseAnalytics analytics;
    public GoogleApiClient apiClient;
    public PrefsHelper prefs = PrefsHelper.instance;

    public View rootView;

    public final void requestOtp() {
        String mobile_no = AppUtils.getText(mobileInput);
        // Only the length test matters, since an empty string also has a length under 10. For
        // example, 9 digits show the error, while 10 or more go on to the request.
        if (mobile_no.equals("") || mobile_no.length() == 0 || mobile_no.length() < 10) {
            mobileInput.setError("Enter Mobile Number");
        } else {
            if (prefs.getPref(context, "firebase_token") != null) {
                firebaseToken = prefs.getPref(context, "firebase_token");
            }
            String url_loader = AppConstants.BASE_URL + "api/login/generateotp";

            // The progress indicator is shown before the request is queued; this method does not
            // hide it.
            ProgressHelper.show(getContext());

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", mobile_no);
                jsonObject.put("firebase", firebaseToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The entered number is handed to the response listener so that it is still available
            // after the server replies.
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url_loader, jsonObject,
                new OtpResponseListener(this,
                    mobile_no),
                new BlockedErrorListener(this));
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getInstance().addToRequestQueue(jsonObjReq);
        }
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // 1000 is the request code the hint picker is started with in onCreateView.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential
                    .EXTRA_KEY);
                String phone_number = credential.getId();
                // Drops the first three characters of the credential id; a 13-character id leaves
                // 10, which then passes the length check in requestOtp.
                phone_number = phone_number.substring(3, phone_number.length());
                mobileInput.setText("" + phone_number);
                // Sends the OTP request at once, without waiting for a button press.
                requestOtp();

            } else {
                // A cancelled picker is only logged, and the number has to be typed by hand.
                Log.e("else", "phone");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_fragment, container, false);

        context = getContext();

        getOtpButton = (TextView) rootView.findViewById(R.id.get_otp);
        mobileInput = (EditText) rootView.findViewById(R.id.mobile_number);

        fragmentTransaction = getActivity().getSupportFragmentManager();

        getOtpButton.setOnClickListener(this);
        // The input is registered as well, but onClick acts only on the Get OTP id, so tapping the
        // field triggers nothing here.
        mobileInput.setOnClickListener(this);

        analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        analytics.logEvent("login", params);

        // enableAutoManage ties connect and disconnect to the activity under client id 0. A second
        // client with the same id on that activity is rejected, so onStop has to end the
        // auto-management.
        apiClient = new GoogleApiClient.Builder(
            context)
            .addConnectionCallbacks(this)
            .enableAutoManage(getActivity(), 0, this)
            .addApi(Auth.CREDENTIALS_API)
            .build();

        CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder()
            .setPrompt(CredentialPickerConfig.Prompt.CONTINUE).build();

        String[] accountTypes = new String[0];

        // Ask the picker for a phone number hint only
        HintRequest hintRequest = new HintRequest.Builder()
            .setHintPickerConfig(pickerConfig).setAccountTypes(accountTypes)
            .setEmailAddressIdentifierSupported(false).setPhoneNumberIdentifierSupported(true)
            .build();
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest);
        try {
            // Request code 1000 routes the picker's result back to this fragment's
            // onActivityResult. If the picker cannot start, the error is only logged.
            startIntentSenderForResult(intent.getIntentSender(), 1000, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e(MyApplication.TAG, "Could not start hint picker Intent", e);
        }

        // Returning false leaves the long click unconsumed, so the field's default long-press
        // handling still runs.
        mobileInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_otp:
                requestOtp();
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // This has to happen before a new view creation calls enableAutoManage again with the same
        // id on this activity.
        apiClient.stopAutoManage(getActivity());
        apiClient.disconnect();
    }

    /**
     * The connection callbacks are empty; the hint picker intent is requested in onCreateView
     * without waiting for onConnected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
