/*
 * Second step of phone sign-in. onCreateView wires the four digit fields to one TextWatcher,
 * starts the resend countdown and registers for SMS Retriever messages. A complete code from the
 * fields, or one from a broadcast, goes to validateOtp, which either saves the session and opens
 * QuizMainActivity or swaps in RegisterFragment. Resend posts resendotp, whose success restarts
 * the countdown. The local "otp" receiver lives from onResume to onPause, and the SMS receiver
 * from onCreateView to onDestroy.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.NetworkUtils;
import app.sms.AppSignatureHelper;
import app.sms.SmsReceiver;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Second OTP screen. It collects a four-digit code across four one-character fields and checks it
 * with the server. Resend is offered after a 30-second countdown. A code can also arrive through
 * the SMS Retriever broadcast or a local "otp" broadcast.
 */
public class VerifyOtpFragment extends Fragment implements View.OnClickListener, TextWatcher, SmsReceiver.SmsListener {

    public View rootView;
    public Context context;
    /**
     * The activity's support fragment manager, used to replace this screen inside
     * quiz_frame_container.
     */
    public FragmentManager fragmentManager;
    public EditText digitOne, digitTwo, digitThree, digitFour;
    public TextView otpButton, resendButton, mobileText;
    /**
     * The bar and its text show the countdown in place of the resend button.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Reassigned by each startTimer call; onDestroy cancels only the timer held at that time.
     */
    public CountDownTimer countDownTimer;
    public PrefsHelper prefs = PrefsHelper.instance;
    public NeumorphCardView cardView;
    /**
     * Log tag for the hash and receiver messages.
     */
    public static final String TAG = VerifyOtpFragment.class.getSimpleName();
    /**
     * Counts timer callbacks. onTick scales this to progress on a 0 to 100 scale over 30 ticks.
     */
    public int elapsedTicks = 0;
    /**
     * Seconds shown in the countdown text. It is read before being decremented, so the first tick
     * shows 30.
     */
    public int secondsLeft = 30;
    /**
     * The four digits joined in field order, written only when every field holds one character.
     */
    public String otpCode;
    /**
     * True only while all four fields hold exactly one character each. The verify button does
     * nothing otherwise.
     */
    public boolean otpComplete;
    /**
     * Back arrow that returns to OtpFragment.
     */
    public ImageView backButton;
    /**
     * Stays empty unless a "firebase_token" pref exists when resend is pressed. It is sent either
     * way.
     */
    public String firebaseToken = "";

    /**
     * Assigned in onCreateView; onDestroy unregisters it only when it is set.
     */
    public SmsReceiver smsReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.get_otp_fragment, container, false);
        // The hosting activity; both receivers are registered on it, so they must be unregistered
        // on this same context.
        context = getActivity();
        fragmentManager = getActivity().getSupportFragmentManager();
        digitOne = (EditText) rootView.findViewById(R.id.editTextone);
        digitTwo = (EditText) rootView.findViewById(R.id.editTexttwo);
        digitThree = (EditText) rootView.findViewById(R.id.editTextthree);
        digitFour = (EditText) rootView.findViewById(R.id.editTextfour);
        otpButton = (TextView) rootView.findViewById(R.id.otpBtn);
        resendButton = (TextView) rootView.findViewById(R.id.resendBtn);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressText = (TextView) rootView.findViewById(R.id.progress_bar_tv);
        cardView = (NeumorphCardView) rootView.findViewById(R.id.getOtpNeoCard);
        mobileText = (TextView) rootView.findViewById(R.id.otpMobile_txt);
        backButton = (ImageView) rootView.findViewById(R.id.editprofile_back);

        // One watcher serves all four fields. afterTextChanged checks every field, not just the
        // one that changed.
        digitOne.addTextChangedListener(this);
        digitTwo.addTextChangedListener(this);
        digitThree.addTextChangedListener(this);
        digitFour.addTextChangedListener(this);

        otpButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The countdown starts as soon as the view is built, so resend stays hidden for the first
        // 30 seconds.
        startTimer();

        // Shows the number from NetworkUtils.mobile, the same value later posted to validateotp
        // and resendotp.
        mobileText.setText("Please type your verification code sent to your mobile no. " + NetworkUtils.mobile);


        // Collects the app-signature hashes that the SMS Retriever API uses to route a message to
        // this app.
        ContextWrapper appSignature = new AppSignatureHelper(context);
        ArrayList<String> appSignatures = new ArrayList<>();
        try {
            // The package name is hashed together with each signing certificate.
            String packageName = appSignature.getPackageName();
            // Without GET_SIGNATURES, the signatures array is not filled in.
            Signature[] signatures = appSignature.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                // computeHash combines the package name and the certificate's character form; a
                // null result is skipped.
                String hash = AppSignatureHelper.computeHash(packageName, signature.toCharsString());
                if (hash != null) {
                    appSignatures.add(String.format("%s", hash));
                }
            }
        } catch (Exception e) {
            // A lookup failure is only logged, and appSignatures stays empty.
            Log.e(AppSignatureHelper.TAG, "Package not found", e);
        }
        // Logs the first hash, the value that an SMS Retriever message must contain to reach this
        // app.
        Log.e(TAG, "HashKey: " + appSignatures.get(0));

        // Receiver setup and retriever start share one try block. A failure in either is printed
        // and the screen still loads, without auto-fill.
        try {
            smsReceiver = new SmsReceiver();
            // This fragment receives the receiver's callbacks as its SmsReceiver.SmsListener.
            smsReceiver.listener = this;
            // Start broadcast receiver
            IntentFilter intentFilter = new IntentFilter();
            // Google Play services broadcasts this action when a message carrying this app's hash
            // arrives.
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // Registered on the context. onDestroy() unregisters it after checking smsReceiver for
            // null.
            context.registerReceiver(smsReceiver, intentFilter);

            // Start listening for a matching SMS message.
            Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();

            // These listeners handle the outcome of starting the retriever. The message itself
            // arrives through smsReceiver.
            task.addOnSuccessListener(new SuccessLogListener(this));
            task.addOnFailureListener(new FailureLogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Handles local broadcasts with action "otp". It is registered in onResume() and unregistered
     * in onPause(), so it only fires between those calls.
     */
    public BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits the action to "otp"; the comparison also ignores case.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                Log.e("receiver", "OTP received");


                // An empty message is ignored. Otherwise the message text, not the field contents,
                // is what gets validated.
                if (!message.equals("")) {
                    // Each box shows its digit of the code; a shorter code leaves the last boxes
                    // empty.
                    String digits = String.format("%-4s", message);
                    // For message "57", digits is "57  ", so after trim the fields get "5", "7",
                    // "" and "". A code longer than four shows only its first four characters,
                    // though validateOtp gets the whole message.
                    digitOne.setText(digits.substring(0, 1).trim());
                    digitTwo.setText(digits.substring(1, 2).trim());
                    digitThree.setText(digits.substring(2, 3).trim());
                    digitFour.setText(digits.substring(3, 4).trim());
                    // Setting the texts fires afterTextChanged for each field, which updates focus
                    // and otpComplete, but this call does not depend on that.
                    validateOtp(message);
                }


            }
        }
    };

    /**
     * Posts the mobile number and code to validateotp. If "status" reads "true", the code is
     * stored in NetworkUtils.otp. Step "signin" saves the user data to prefs and opens
     * QuizMainActivity. Any other step goes to RegisterFragment. Otherwise the server's "msg" is
     * shown in a toast.
     */
    public final void validateOtp(String otp) {
        // Shown for the request; the success branches and the error listener each dismiss it.
        ProgressHelper.show(getContext());
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", NetworkUtils.mobile);
            params.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous listeners capture otp and this fragment, and use its context and
        // fragmentManager when the reply arrives.
        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/login/validateotp", params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // getString returns a JSON boolean true as "true", so both a string and a
                    // boolean status match.
                    if (jsonObject.getString("status").equals("true")) {

                        // Stored in the shared NetworkUtils.otp before branching, so it is set on
                        // both the sign-in path and the registration path.
                        NetworkUtils.otp = otp;

                        ProgressHelper.dismiss();

                        // A missing or null step counts as empty and falls through to the
                        // registration branch.
                        String stepValue = jsonObject.isNull("step") ? "" : jsonObject.getString("step");


                        if (stepValue.equals("signin")) {

                            // getJSONObject throws when data is absent; the catch then prints it,
                            // so nothing is saved and no screen opens.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            String userId = jsonObject1.isNull("userId") ? "" : jsonObject1.getString("userId");
                            String userName = jsonObject1.isNull("userName") ? "" : jsonObject1.getString("userName");
                            String userPhone = jsonObject1.isNull("userPhone") ? "" : jsonObject1.getString("userPhone");
                            String userEmail = jsonObject1.isNull("userEmail") ? "" : jsonObject1.getString("userEmail");
                            String userAuthToken = jsonObject1.isNull("userAuthToken") ? "" : jsonObject1.getString("userAuthToken");
                            // Coins default to "0", while every other field defaults to empty.
                            String userWalletCoins = jsonObject1.isNull("userWalletCoins") ? "0" : jsonObject1.getString("userWalletCoins");

                            // Other screens read these keys back; user_token, for example, is sent
                            // as api_token with the leaderboard request.
                            prefs.setPref(context, "user_id", userId);
                            prefs.setPref(context, "user_name", userName);
                            prefs.setPref(context, "user_phone", userPhone);
                            prefs.setPref(context, "user_email", userEmail);
                            prefs.setPref(context, "user_token", userAuthToken);
                            prefs.setPref(context, "user_coin", userWalletCoins);

                            startActivity(new Intent(context, QuizMainActivity.class));
                            // The activity is finished after QuizMainActivity starts, so it is not
                            // left beneath it.
                            getActivity().finish();

                        } else {

                            // Any step other than "signin" leads to RegisterFragment.
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Replaced without addToBackStack, so Back does not return to this
                            // screen, and this fragment's onDestroy cancels the timer.
                            transaction.replace(R.id.quiz_frame_container, new RegisterFragment(), "Register Fragment");
                            transaction.commit();

                        }


                    } else {
                        ProgressHelper.dismiss();
                        // This endpoint's error text is read from "msg"; a missing key throws, and
                        // the toast is skipped.
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.dismiss();
                // Any network or HTTP error gives the same fixed message.
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
        // A 10 s timeout with one retry at the same timeout, since the backoff multiplier is 1.0.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Cancels the countdown so its callbacks stop updating views, and unregisters the SMS
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();

        if (smsReceiver != null) {
            // Must use the same context the receiver was registered on.
            context.unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so broadcasts sent while the fragment is paused are not received.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(otpReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(context).registerReceiver(otpReceiver,
                new IntentFilter("otp"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.otpBtn:
                // otpCode holds the joined digits only once otpComplete is set.
                if (otpComplete) {
                    // Tapping with an incomplete code does nothing and shows no message.
                    validateOtp(otpCode);
                }
                break;

            case R.id.editprofile_back:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Back returns to OtpFragment by replacement, which also destroys this fragment
                // and stops its timer.
                transaction.replace(R.id.quiz_frame_container, new OtpFragment(), "OTP Fragment");
                transaction.commit();

                break;

            case R.id.resendBtn:
                // Sends the stored push token if there is one, else the empty string.
                if (prefs.getPref(context, "firebase_token") != null) {
                    firebaseToken = prefs.getPref(context, "firebase_token");
                }
                // OtpResendListener dismisses it on success.
                ProgressHelper.show(getContext());
                JSONObject params = new JSONObject();
                try {
                    params.put("mobile", NetworkUtils.mobile);
                    // Sent under the "firebase" key, next to the mobile number.
                    params.put("firebase", firebaseToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request jsonObjReq = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/login/resendotp", params,
                        new OtpResendListener(this),
                        new HideLoaderErrorListener(this));
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                MyApplication.getInstance().addToRequestQueue(jsonObjReq);
                break;
        }

    }

    @Override
    public void onStop() {
        // Only calls super; the receivers and the timer are released in onPause and onDestroy.
        super.onStop();
    }


    /**
     * Hides resend and shows the progress views. onFinish swaps them back.
     */
    public final void startTimer() {

        // Hidden so a new code cannot be requested while the countdown runs.
        resendButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);

        // Shows the current tick count as progress; after a resend, OtpResendListener has already
        // reset it to 0.
        progressBar.setProgress(elapsedTicks);

        // Runs 30 000 ms with a tick every 1 000 ms. For example, tick 15 gives 15*100/30 = 50.
        // Ticks can be skipped, so onFinish sets 100 directly.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                elapsedTicks++;
                // Integer division: tick 1 gives 3, tick 29 gives 96.
                progressBar.setProgress(elapsedTicks * 100 / 30);
                // Post-decrement, so the text reads 30, then 29, and so on.
                progressText.setText("" + secondsLeft--);
            }

            @Override
            public void onFinish() {
                // Counted as a tick as well, though the bar is hidden right after.
                elapsedTicks++;
                progressBar.setProgress(100);
                resendButton.setVisibility(View.VISIBLE);
                // The progress views give way to the resend button once time is up.
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        }.start();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus moves through the filled fields in order, and each later check overrides an
        // earlier one. With fields one and two filled, focus ends on field three.
        if (s.length() == 1) {

            if (digitOne.length() == 1) {
                digitTwo.requestFocus();
            }
            if (digitTwo.length() == 1) {
                digitThree.requestFocus();
            }
            if (digitThree.length() == 1) {
                digitFour.requestFocus();
            }
            // Shape 0 marks a complete code and 1 an incomplete one. Digits join in field order,
            // so 4,0,2,7 gives "4027".
            if (digitOne.length() == 1 && digitTwo.length() == 1 && digitThree.length() == 1 && digitFour.length() == 1) {
                cardView.setShapeType(0);
                otpCode = digitOne.getText().toString() + digitTwo.getText().toString() + digitThree.getText().toString() + digitFour.getText().toString();
                otpComplete = true;
            } else {
                cardView.setShapeType(1);
                otpComplete = false;
            }


        } else if (s.length() == 0) {

            // Deleting walks focus back, and the last matching check wins. With field four cleared
            // and fields one to three filled, focus moves only to field three; with all fields
            // empty it ends on field one.
            if (digitFour.length() == 0) {
                digitThree.requestFocus();

            }
            if (digitThree.length() == 0) {
                digitTwo.requestFocus();

            }
            if (digitTwo.length() == 0) {
                digitOne.requestFocus();

            }
            // Any cleared field means the code is incomplete, so the verify button does nothing
            // until all four are filled again.
            cardView.setShapeType(1);
            otpComplete = false;

        }

    }

}
