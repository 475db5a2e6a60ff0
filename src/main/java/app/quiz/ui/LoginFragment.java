/*
 * Presents the quiz sign-in screen with two routes, Facebook and OTP, and both need the terms
 * checkbox ticked. onCreateView binds the views, wires the Facebook LoginButton to the callback
 * manager created in onCreate, and builds a terms line whose two phrases each open their own
 * activity. A tap on the Facebook layout forwards a click to that button, and the SDK result comes
 * back through onActivityResult into loginCallback, whose success path asks for the user's
 * profile. createSocialLogin posts email, name, birth date and token through the app-wide Volley
 * queue, and onDestroy logs out of Facebook.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrivacyPolicyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.TermandConditionActivity;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Acts as its own click listener for the OTP button and both login layouts, so onClick dispatches
 * on the view id.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public Context context;
    public View rootView;
    public TextView loginOtpButton;
    public FragmentManager fragmentManager;
    public LoginButton facebookLoginButton;

    public LinearLayout facebookLayout,otpLayout;

    public CallbackManager callbackManager;
    /**
     * Shared by both link spans; each tap overwrites it before starting the activity.
     */
    public Intent intent;

    public MaterialCheckBox termsCheckBox;

    public PrefsHelper localizer = PrefsHelper.instance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView registers the login callback in it.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.login_quiz_fragment, container, false);

        context = getActivity();
        loginOtpButton = rootView.findViewById(R.id.login_with_otp);
        fragmentManager = getActivity().getSupportFragmentManager();
        facebookLoginButton = rootView.findViewById(R.id.login_with_facebook);
        facebookLayout = rootView.findViewById(R.id.login_facebook_layout);
        otpLayout = rootView.findViewById(R.id.login_otp_layout);
        termsCheckBox = rootView.findViewById(R.id.terms_check);

        // The button asks for these read scopes when it starts a login.
        facebookLoginButton.setPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        // Routes the SDK login result to this fragment's onActivityResult rather than the
        // activity's, which is where callbackManager gets it.
        facebookLoginButton.setFragment(this);

        // Register the login callback with the callback manager
        facebookLoginButton.registerCallback(callbackManager, loginCallback);

        // The OTP button and the OTP layout lead to the same case in onClick.
        loginOtpButton.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        otpLayout.setOnClickListener(this);
        String str = "I have read and agree to the Terms and Conditions and Privacy Policy";
        final int firstCharacterPosition = 29;
        final int secondCharacterPosition = 54;
        TextView tvSpecial = rootView.findViewById(R.id.terms_tv);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ClickableSpan first = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // context is the host activity captured earlier in onCreateView.
                intent = new Intent(context, TermandConditionActivity.class);

                    startActivity(intent);

            }
        };
        ClickableSpan second = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent = new Intent(context, PrivacyPolicyActivity.class);

                startActivity(intent);
            }
        };
        // Each phrase gets a clickable span and a green colour span over the same range;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableStringBuilder.setSpan(first,firstCharacterPosition,firstCharacterPosition+"Terms and Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_new)), firstCharacterPosition,firstCharacterPosition+"Terms and Conditions".length(), 0);
        spannableStringBuilder.setSpan(second,secondCharacterPosition,secondCharacterPosition+"Privacy Policy".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_new)), secondCharacterPosition,secondCharacterPosition+"Privacy Policy".length(), 0);
        tvSpecial.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the phrases would not open anything.
        tvSpecial.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Read at the moment of the click, so the box must be ticked before either route is
        // tapped.
        Boolean checkTerms = termsCheckBox.isChecked();
        switch (v.getId()) {
            case R.id.login_facebook_layout:


                if (checkTerms) {
                    // Forwards the tap to the Facebook button, which starts the SDK login; the
                    // outcome arrives in loginCallback.
                    facebookLoginButton.performClick();
                    break;
                } else {
                    Toast.makeText(context, "Click on Terms and Conditions and Privacy Policy", Toast.LENGTH_SHORT).show();
                }

                break;
            // No break: a tap on the OTP layout falls through and runs the same code as the OTP
            // button.
            case R.id.login_otp_layout:

            case R.id.login_with_otp:
                if (checkTerms) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Swaps OtpFragment into the activity's quiz container; no back-stack entry is
                    // added.
                    fragmentTransaction.replace(R.id.quiz_frame_container, new OtpFragment(), "OTP Fragment");
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(context, "Click on Terms and Conditions and Privacy Policy", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * A field initializer, so it is already set when onCreateView wraps it in the login result
     * callback. Success asks for the Facebook profile, which FacebookProfileCallback signs in with; cancel
     * and error only close the progress dialog.
     */
    public FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Requests the signed-in user's profile with the new access token; the response goes
            // to FacebookProfileCallback, which holds a reference to this fragment.
            GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(LoginFragment.this)).executeAsync();
        }

        @Override
        public void onCancel() {
            ProgressHelper.dismiss();
        }

        @Override
        public void onError(FacebookException error) {
            ProgressHelper.dismiss();
            // The empty-string concatenation means a missing message prints as the text null.
            Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Static, so callbacks that hold only the fragment can call it. Shows the progress dialog
     * before posting. A JSONException is only logged, and the request still goes out with the
     * fields put so far. A null freshToken is sent as the text null because of the string
     * concatenation.
     */
    public static void createSocialLogin(LoginFragment fragment, String email, String dob, String name, String freshToken) {
        ProgressHelper.show(fragment.getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("token", "" + freshToken);
            jsonObject.put("name", name);
            jsonObject.put("dob", dob);
            jsonObject.put("channel", "facebook");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/login/createsocial", jsonObject, new LoginResponseListener(fragment), new ErrorToastListener(fragment));
        // 10-second timeout with one retry; with a backoff multiplier of 1.0, Volley doubles the
        // timeout to 20 seconds for the retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Sent through the application-wide queue; LoginResponseListener and ErrorToastListener
        // are given the fragment so they can act on the reply.
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch the result to the callback registered for this request code
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the Facebook session whenever this fragment is destroyed, so a later visit starts
        // a fresh login.
        super.onDestroy();
        // Log out of Facebook
        LoginManager.getInstance().logOut();
    }

}
