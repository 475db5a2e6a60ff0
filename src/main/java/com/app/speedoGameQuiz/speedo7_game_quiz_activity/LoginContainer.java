/*
 * Hosts the login flow's fragments in quiz_frame_container, starting with a LoginFragment, and
 * registers the stored Firebase token with the server on each onCreate. showFragment replaces the
 * container's fragment without adding to the back stack. So onBackPressed handles Back itself:
 * from fragments tagged as register, OTP or referral screens it shows the initial LoginFragment
 * again. Only when none of those fragments is present does the default Back run.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.quiz.ui.LoginFragment;
import app.activity.callbacks.LoginContainerErrorListener;
import app.activity.callbacks.LoginContainerResponseListener;
import app.util.PrefsHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginContainer extends AppCompatActivity {

	public FragmentManager fragmentManager;
	public String androidId;
	public Context context;
	/**
	 * Kept in a field so Back can show this same instance again.
	 */
	public Fragment initialFragment;

	public PrefsHelper stringLocalizer = PrefsHelper.instance;
	public String logTag = "LoginContainer";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_container);

		context = this;
		androidId = Settings.Secure.getString(LoginContainer.this.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		fragmentManager = getSupportFragmentManager();

		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.app.speedo7",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		// Restore Fragment's State here
		// Back from a later step shows the first fragment, so it is made on a recreation too.
		initialFragment = new LoginFragment();
		if(savedInstanceState == null){ // Check to see if we are recreating a previous state. If state is null we are not recreating anything
			/*
			 * Place the new Fragment in the activity layout
			 */
			showFragment(initialFragment);
		}

		// This runs on every onCreate, including recreations, so the token may be registered more
		// than once.
		if (stringLocalizer.getPref(context, "firebase_token") != null){
			registerDevice(stringLocalizer.getPref(context, "firebase_token"));
		}

	}

	/**
	 * The body holds only the device token, without the base params or api token that other
	 * requests here add.
	 */
	public final void registerDevice(String token){

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("device",token);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,AppConstants.BASE_URL + "api/device/register",
				jsonObject,
				new LoginContainerResponseListener(LoginContainer.this),new LoginContainerErrorListener(LoginContainer.this));
		// 10000 ms for the first attempt, then one retry at 20000 ms.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0f);
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);

	}

	/**
	 * replace removes the fragment currently in the container, and commit schedules the change
	 * rather than running it at once. Every fragment shown here gets the tag "QuizLoginFragment",
	 * so none of them matches the lookups in onBackPressed.
	 */
	public final void showFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.quiz_frame_container, fragment, "QuizLoginFragment");
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Each lookup finds a fragment only if one was placed under that exact tag.
		Fragment registerFragment = fragmentManager.findFragmentByTag("Register Fragment");
		Fragment otpFragment = fragmentManager.findFragmentByTag("OTP Fragment");
		Fragment referalCodeFragment = fragmentManager.findFragmentByTag("ReferalCodeFragemt");
		Fragment otpCodeFragment = fragmentManager.findFragmentByTag("GETOtp Fragment");

		if (registerFragment != null || otpFragment != null || otpCodeFragment != null) {
			showFragment(initialFragment);
		} else if(referalCodeFragment != null){
			showFragment(initialFragment);
			// The referral case also hides the close_activity view after showing the initial
			// fragment.
			findViewById(R.id.close_activity).setVisibility(View.GONE);
		}else {
			// When none of the tagged fragments is present, the normal Back behaviour runs, which
			// can close the activity.
			super.onBackPressed();
		}
	}

}
