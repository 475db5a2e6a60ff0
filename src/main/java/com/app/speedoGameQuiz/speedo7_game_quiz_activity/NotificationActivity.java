/*
 * Shows the user's notifications as a list that loads in pages of 20. onResume clears the list and
 * asks for the first page. Scrolling asks for the next page, starting at the current list size,
 * while loading and lastPage keep the scroll listener from asking twice or past the end.
 * loadNotifications posts the token, index and limit, drops replies that no longer match the list
 * size, and passes items to parseNotifications. That method appends the items and refreshes the
 * adapter. An empty first page shows the no-data image instead of the list.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.model2.UserRecord;
import app.quiz.adapter.NotificationAdapter;
import app.pagination.PaginationScrollListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements NotificationAdapter.NotificationListener {
    /**
     * Handed to the adapter; every add or clear is followed by notifyDataSetChanged.
     */
    public List<UserRecord> notifications;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Context context;
    public PrefsHelper localizer = PrefsHelper.instance;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView noDataImage;
    public ProgressBar progressBar;
    /**
     * Holds the last notification parsed; each new entry overwrites it.
     */
    public UserRecord notification;
    public FirebaseAnalytics analytics;
    /**
     * loading holds from a page request until its reply; lastPage once a page comes back empty.
     */
    public boolean loading, lastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        recyclerView = findViewById(R.id.alert_RecyclerView);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        noDataImage = findViewById(R.id.no_data_found_prize);
        progressBar = findViewById(R.id.main_progress);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(localizer.getPref(context,"lebel_my_notification"));
        setSupportActionBar(toolbar);
        notifications = new ArrayList<>();
        // The adapter's constructor takes an ArrayList, so the cast relies on notifications being
        // the ArrayList created just above.
        adapter = new NotificationAdapter(context, (ArrayList<UserRecord>) notifications);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        // Logs one SELECT_CONTENT event each time the screen is created, not on each resume.
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = AppUtils.createBundle("notification","notification");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        // isLastPage and isLoading report this activity's two flags to the listener.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                progressBar.setVisibility(View.VISIBLE);
                // The next page starts where the list ends. With 20 items held, index "20" is
                // asked for, and a reply of 15 makes the following index 35.
                int index = notifications.size();
                String limit = "20";
                loadNotifications(""+index,limit);
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
    }


    /**
     * Index and limit are sent as strings. A status other than "true" shows the server's message.
     * Network errors are only logged and end the load. Every reply or error hides the page's
     * progress bar.
     */
    public final void loadNotifications(final String index, final String limit){
        final JSONObject tokenReqData = new JSONObject();
        try {
            tokenReqData.put("api_token",""+localizer.getPref(context,"user_token"));
            tokenReqData.put("index",""+index);
            tokenReqData.put("limit",""+limit);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so they can touch views and the flags
        // directly.
        JsonObjectRequest notificationRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/user/notification",tokenReqData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // A page asked for before onResume emptied the list no longer follows it.
                if (!index.equals("" + notifications.size())) {
                    return;
                }
                ProgressHelper.dismiss();
                progressBar.setVisibility(View.GONE);
                // These run before the try, so a reply without a status or array still ends the
                // load.
                loading = false;

                try {

                    // getString coerces, so a JSON boolean true also reads as "true"; a missing
                    // status key throws and is only logged.
                    String success = json.getString("status");
                    if (success.equals("true")) {
                        JSONArray notificationDetails = json.getJSONArray("notification");
                        // A page with no items marks the end, and the scroll listener then stops
                        // asking.
                        lastPage = notificationDetails.length() == 0;
                        // The no-data image appears only when the list is still empty, that is on
                        // an empty first page; an empty later page leaves the list in place.
                        if(notificationDetails.length() == 0 && notifications.size()==0){
                            noDataImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.GONE);
                            parseNotifications(NotificationActivity.this, notificationDetails);
                        }

                    }else {
                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                loading = false;
                AppUtils.logError(error,AppUtils.newBuilder("Error: "),"TotalListScreen");
            }

        });
        // 2500 ms timeout with one retry, which waits 5000 ms.
        notificationRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Set before queuing, so scroll callbacks that fire while the request is out see the load
        // as busy.
        loading = true;
        MyApplication.getInstance().addToRequestQueue(notificationRequest);
    }


    /**
     * Static and given the activity, it appends to the activity's list. Each entry is read in its
     * own try, so a malformed entry is skipped and the rest are still added. The adapter is told
     * once, after the loop. Every entry gets the id "1", and a missing or null icon falls back to
     * notification_icon.jpg under the base URL.
     */
    public static void parseNotifications(NotificationActivity activity, JSONArray notificationDetails) {
        for (int i = 0; i < notificationDetails.length(); i++) {
            try {
                JSONObject obj = notificationDetails.getJSONObject(i);
                String id ="1";
                String notifyMode = obj.isNull("notifyMode") ? "" : obj.getString("notifyMode");
                String notifyMsg = obj.isNull("notifyMsg") ? "" : obj.getString("notifyMsg");
                String notifyTime = obj.isNull("notifiedAt") ? "" : obj.getString("notifiedAt");
                String icon = obj.isNull("icon") ? AppConstants.BASE_URL + "notification_icon.jpg" : obj.getString("icon");
                String age = obj.isNull("age") ? "" : obj.getString("age");

                activity.notification = new UserRecord(id, icon, notifyMode,notifyMsg,age,notifyTime);

                activity.notifications.add(activity.notification);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Public with a View parameter so it can serve as a layout click handler.
     */
    public void backbutton_notification(View v){
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item, the up arrow included, closes the screen.
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the list and requests the first page (index 0, 20 items) each time the screen
        // resumes.
        notifications.clear();
        adapter.notifyDataSetChanged();
        loadNotifications("0","20");
    }

}
