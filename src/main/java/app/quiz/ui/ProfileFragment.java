/*
 * Shows the signed-in user's profile screen and routes from it. onCreateView binds the views,
 * fills the section titles from PrefsHelper text stored under fixed keys, makes this fragment the
 * click listener and logs a SELECT_CONTENT analytics event. onStart then posts the stored
 * user_token to api/users/myprofile on every start. Taps open the edit screen, go back to
 * QuizMainActivity, or add wallet, leaderboard or upcoming-match fragments over the profile. The
 * options menu offers edit, and a logout that queues a server call and jumps straight to login.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ProfileActivityContainer;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    public ImageView backButton;
    public Intent editIntent;
    public FragmentManager fragmentManager;
    public TextView editButton, userNameText, nameText, nameText2, emailText, dobText, mobileText, earnCoinText,matchesPlayedText;
    public TextView personalInfoText,moneyEarnedText,globalRankTitleText;
    public TextView totalMatchText,globalRankText;
    public LinearLayout totalMoneyLayout,globalRankLayout,totalMatchLayout;
    public CircleImageView userImage;
    public Context context;
    /**
     * Shared PrefsHelper instance, read both for label text and for the user token.
     */
    public PrefsHelper strings = PrefsHelper.instance;
    public FirebaseAnalytics analytics;
    public View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.quiz_profile_fragment_new, container, false);
        // context is the host activity; onStart, the menu handler and the click handler all reuse
        // it, so they rely on onCreateView having run first.
        context = getActivity();
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        nameText = (TextView) rootView.findViewById(R.id.myprofile_name);
        emailText = (TextView) rootView.findViewById(R.id.myprofile_email);
        dobText = (TextView) rootView.findViewById(R.id.myprofile_dob);
        userImage = (CircleImageView) rootView.findViewById(R.id.user_image);
        backButton = (ImageView) rootView.findViewById(R.id.quiz_profile_backpress);
        mobileText = (TextView) rootView.findViewById(R.id.myprofile_mobile);
        userNameText = (TextView) rootView.findViewById(R.id.myprofile_u_name);
        editButton = (TextView) rootView.findViewById(R.id.edit_text);
        nameText2 = (TextView) rootView.findViewById(R.id.myprofile_name_2);
        earnCoinText = (TextView) rootView.findViewById(R.id.earn_coin);
        globalRankText = (TextView) rootView.findViewById(R.id.global_rank);
        totalMatchText = (TextView) rootView.findViewById(R.id.total_match);
        totalMoneyLayout = (LinearLayout) rootView.findViewById(R.id.total_money_ll);
        globalRankLayout = (LinearLayout) rootView.findViewById(R.id.global_rank_ll);
        totalMatchLayout = (LinearLayout) rootView.findViewById(R.id.total_match_ll);

        personalInfoText = (TextView) rootView.findViewById(R.id.personal_info_txt);
        moneyEarnedText = (TextView) rootView.findViewById(R.id.money_earned_txt);
        globalRankTitleText = (TextView) rootView.findViewById(R.id.global_rank_txt);
        matchesPlayedText = (TextView) rootView.findViewById(R.id.match_played_txt);

        // Section titles are read from prefs by key, not from string resources, so each key must
        // match exactly the one stored elsewhere.
        personalInfoText.setText(strings.getPref(context,"personal_info"));
        moneyEarnedText.setText(strings.getPref(context,"money_earned"));
        matchesPlayedText.setText(strings.getPref(context,"matches_played "));
        globalRankTitleText.setText(strings.getPref(context,"global_rank"));
        matchesPlayedText.setText(strings.getPref(context,"matches_played "));

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        totalMoneyLayout.setOnClickListener(this);
        globalRankLayout.setOnClickListener(this);
        totalMatchLayout.setOnClickListener(this);
        analytics = FirebaseAnalytics.getInstance(context);
        fragmentManager = getActivity().getSupportFragmentManager();
        EditProfileFragment editProfileFragment = new EditProfileFragment();
      Bundle bundle = new Bundle();
        bundle.putString("profile", "profile");
      // The bundle's only entry is "profile"="profile". It is logged each time the view is
      // created, not once per session.
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {

        // Edit returns true to consume the item; the logout branch falls through to return false,
        // as do unknown ids.
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            editIntent = new Intent(context, ProfileActivityContainer.class);
            startActivity(editIntent);
            return true;

        }
        else if(id == R.id.action_logout){
            JSONObject LogoutParams = new JSONObject();
            try {

                // The logout body holds only api_token; "" + turns a null pref into the text
                // "null" instead of putting a null.
                LogoutParams.put("api_token", "" + strings. getPref(context, "user_token"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is queued and the code moves on at once. StatusCheckListener and
            // ProfileErrorListener get the reply, but logout does not wait for it.
            JsonObjectRequest LogoutRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/logout", LogoutParams, new StatusCheckListener(this), new ProfileErrorListener(this));
            // 10000 ms timeout with one retry; a backoff multiplier of 1 keeps the retry's timeout
            // at 10 s too.
            LogoutRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            MyApplication.getInstance().addToRequestQueue(LogoutRequest);
            // user_id is cleared after the token has been copied into the params. user_token
            // itself stays in prefs.
            strings. setPref(context, "user_id",null);
            Intent logoutIntent = new Intent(context, LoginContainer.class);
            // NEW_TASK with CLEAR_TASK removes the current task's activities, so back from the
            // login screen cannot return to this profile.
            logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);
        }
        return false;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items put there by the activity or earlier fragments, so only
        // home_profile shows. The menu is inflated with the activity's inflater, not the one
        // passed in.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.home_profile, menu);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The progress indicator is shown on every start, before the request is queued.
        ProgressHelper.show(getContext());
        JSONObject ProfileParams = new JSONObject();
        try {

            ProfileParams.put("api_token", "" + strings.getPref(context, "user_token"));

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // WalletFragment calls the same endpoint. ProfileResponseListener receives the reply and
        // ProgressErrorListener any failure.
        JsonObjectRequest ProfileRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/myprofile", ProfileParams, new ProfileResponseListener(this), new ProgressErrorListener(this));
        ProfileRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        MyApplication.getInstance().addToRequestQueue(ProfileRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quiz_profile_backpress:
                // Starts a new QuizMainActivity instead of finishing this activity or popping the
                // back stack.
                startActivity(new Intent(getActivity(), QuizMainActivity.class));
                break;

            case R.id.edit_text:
                editIntent = new Intent(context, ProfileActivityContainer.class);
                startActivity(editIntent);
                break;
            case R.id.total_money_ll:
                FragmentTransaction  walletFragment = fragmentManager.beginTransaction();
                Fragment wallerfragment = new WalletFragment();
                // Wallet, leaderboard and matches go on the back stack, so system back returns to
                // the profile. Tag lookups must use these exact strings, which don't match the class names.
                walletFragment.addToBackStack(null);
                // add, not replace, so the profile's view stays in the container under the new
                // fragment.
                walletFragment.add(R.id.fragmentContainer, wallerfragment, "userProfileFragment");
                walletFragment.commit();
                break;

            case R.id.global_rank_ll:
                FragmentTransaction  leathorbordFragment = fragmentManager.beginTransaction();
                Fragment  leaderBoardFragment = new LeaderBoardFragment();
                leathorbordFragment.addToBackStack(null);
                leathorbordFragment.add(R.id.fragmentContainer,  leaderBoardFragment, "Leather Board");
                leathorbordFragment.commit();
                break;

            case R.id.total_match_ll:
                FragmentTransaction  matchesTransaction = fragmentManager.beginTransaction();
                matchesTransaction.addToBackStack(null);
                Fragment  upcomingQuizFragment = new UpcomingQuizFragment();
                matchesTransaction.add(R.id.fragmentContainer, upcomingQuizFragment, "leaderBoardFragment");
                matchesTransaction.commit();
                break;
        }
    }
}
