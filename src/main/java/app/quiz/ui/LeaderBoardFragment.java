/*
 * Shows the top three users of a leaderboard, with Today and Monthly tab buttons over a ViewPager
 * of reward pages. onResume and each tab click call loadLeaderboard with "today" or "monthly",
 * which posts to the users leaderboard endpoint. The inline listener passes a non-empty leaders
 * array to showTopThree, which fills the three name, amount and image views. onClick also moves
 * the pager and restyles both tab buttons, so the pager position and the filter stay in step.
 */
package app.quiz.ui;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quiz.adapter.RewardPagerAdapter;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphButton;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import com.bumptech.glide.Glide;

public class LeaderBoardFragment extends Fragment implements View.OnClickListener {
    public PrefsHelper tokenStore = PrefsHelper.instance;
    public View rootView;
    public Context context;
    public ViewPager viewPager;
    public RewardPagerAdapter adapter;
    public NeumorphButton monthlyTab;
    public NeumorphButton todayTab;
    /**
     * Views for the three displayed slots, filled by showTopThree in a fixed order.
     */
    public TextView amountOne, amountTwo, amountThree, usernameOne, usernameTwo, usernameThree;
    public CircleImageView userImageOne, userImageTwo, userImageThree;


    /**
     * Reads entries 0, 1 and 2. With fewer than three entries, getJSONObject throws and the
     * exception is printed. Because every read happens before any view is set, no view is updated
     * in that case. Missing or null fields become empty strings.
     */
    public static void showTopThree(LeaderBoardFragment fragment, JSONArray leaders) {
        try {
            JSONObject leader = leaders.getJSONObject(0);
            JSONObject secondLeader = leaders.getJSONObject(1);
            JSONObject thirdLeader = leaders.getJSONObject(2);
            String str = "";
            String nameThree = thirdLeader.isNull("userName") ? str : thirdLeader.getString("userName");
            String imageUrlThree = thirdLeader.isNull("userProfileUrl") ? str : thirdLeader.getString("userProfileUrl");
            String amountThree = thirdLeader.isNull("userWalletAmount") ? str : thirdLeader.getString("userWalletAmount");
            String nameOne = leader.isNull("userName") ? str : leader.getString("userName");
            String imageUrlOne = leader.isNull("userProfileUrl") ? str : leader.getString("userProfileUrl");
            String amountOne = leader.isNull("userWalletAmount") ? str : leader.getString("userWalletAmount");
            String nameTwo = secondLeader.isNull("userName") ? str : secondLeader.getString("userName");
            String imageUrlTwo = secondLeader.isNull("userProfileUrl") ? str : secondLeader.getString("userProfileUrl");
            String amountTwo = secondLeader.isNull("userWalletAmount") ? str : secondLeader.getString("userWalletAmount");
            // Slot one shows the third entry, slot two the first and slot three the second.
            // userProfileUrl goes to Glide as given, with no base URL added, unlike the rows in
            // LastGameFragment.
            Glide.with(fragment.context).load(imageUrlThree).into(fragment.userImageOne);
            Glide.with(fragment.context).load(imageUrlOne).into(fragment.userImageTwo);
            Glide.with(fragment.context).load(imageUrlTwo).into(fragment.userImageThree);
            fragment.usernameOne.setText(nameThree);
            fragment.usernameTwo.setText(nameOne);
            fragment.usernameThree.setText(nameTwo);
            fragment.amountOne.setText(amountThree);
            fragment.amountTwo.setText(amountOne);
            fragment.amountThree.setText(amountTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the filter text and the user's token as a POST. Every call makes a new request, so a
     * tab click soon after onResume sends a second one.
     */
    public final void loadLeaderboard(String str) {
        JSONObject obj = AppUtils.baseParams(context);
        try {
            obj.put("api_token", "" + tokenStore.getPref(context, "user_token"));
            obj.put("filter", "" + str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request requestObj = new JsonObjectRequest
                (1, AppConstants.BASE_URL + "api/users/leaderboard", obj,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object result) {
                                JSONObject response = (JSONObject) result;
                                // The progress indicator is closed before parsing, whatever the
                                // status.
                                ProgressHelper.dismiss();
                                try {
                                    if (response.getString("status").equals("true")) {
                                        JSONArray leaders = response.getJSONArray("leaders");
                                        // An empty leaders array returns without a message and
                                        // leaves the previous values in the views.
                                        if (leaders.length() != 0) {
                                            showTopThree(LeaderBoardFragment.this, leaders);
                                            return;
                                        } else {
                                            return;
                                        }
                                    } else {
                                        // Any status other than "true" shows msg. A missing msg
                                        // throws, and the exception is only printed.
                                        Toast.makeText(context, response.getString("msg"), Toast.LENGTH_LONG)
                                                .show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failures are only logged under the given tag; the views keep
                                // their last content.
                                AppUtils.logError(error, AppUtils.newBuilder("Error: "), "LeatherBoardFragment");
                            }
                        }
                );
        // 2500 ms timeout with one retry, which Volley runs with a doubled 5000 ms timeout.
        requestObj.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(requestObj);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leather_board, container, false);
        context = getContext();
        viewPager = rootView.findViewById(R.id.tab_view_pager);
        todayTab = rootView.findViewById(R.id.today_tab);
        monthlyTab = rootView.findViewById(R.id.monthly_tab);
        userImageOne = rootView.findViewById(R.id.userimg_1);
        userImageTwo = rootView.findViewById(R.id.userimg_2);
        userImageThree = rootView.findViewById(R.id.userimg_3);
        usernameOne = rootView.findViewById(R.id.username_1);
        usernameTwo = rootView.findViewById(R.id.username_2);
        usernameThree = rootView.findViewById(R.id.username_3);
        amountOne = rootView.findViewById(R.id.total_money_1);
        amountTwo = rootView.findViewById(R.id.total_money_2);
        amountThree = rootView.findViewById(R.id.total_money_3);

        new WithdrawFragment();
        // Tab captions come from the today and monthly preference values.
        todayTab.setText(tokenStore.getPref(context, "today"));
        monthlyTab.setText(tokenStore.getPref(context, "monthly"));
        todayTab.setOnClickListener(this);
        monthlyTab.setOnClickListener(this);

        // The pager adapter is built on the activity's fragment manager, not this fragment's child
        // manager.
        adapter = new RewardPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        String filter;
        // Page 0 is the today view and any other page is the monthly view, matching the
        // setCurrentItem(0) and (1) calls in onClick.
        if (viewPager.getCurrentItem() == 0) {
            filter = "today";
        } else {
            filter = "monthly";
        }
        loadLeaderboard(filter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String str = "monthly";
        String filter;
        // Clicks on any view other than the two tabs are ignored.
        if (id != R.id.monthly_tab) {
            if (id != R.id.today_tab) {
                return;
            }
            viewPager.setCurrentItem(0);
            // The selected tab gets shape type 1, gen_black and dull_white shadows and green text.
            // The other tab gets shape type 0, background_new for both shadows and the normal text
            // colour.
            monthlyTab.setShapeType(0);
            todayTab.setShapeType(1);
            todayTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
            todayTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
            monthlyTab.setShadowColorDark(getResources().getColor(R.color.background_new));
            monthlyTab.setShadowColorLight(getResources().getColor(R.color.background_new));
            todayTab.setTextColor(getResources().getColor(R.color.green_new));
            monthlyTab.setTextColor(getResources().getColor(R.color.text_color_new));
            filter = "today";
        } else {
            // Mirrors the today branch with the two buttons' roles swapped.
            viewPager.setCurrentItem(1);
            monthlyTab.setShapeType(1);
            todayTab.setShapeType(0);
            monthlyTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
            monthlyTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
            todayTab.setShadowColorDark(getResources().getColor(R.color.background_new));
            todayTab.setShadowColorLight(getResources().getColor(R.color.background_new));
            monthlyTab.setTextColor(getResources().getColor(R.color.green_new));
            todayTab.setTextColor(getResources().getColor(R.color.text_color_new));
            filter = str;
        }
        loadLeaderboard(filter);
    }
}
