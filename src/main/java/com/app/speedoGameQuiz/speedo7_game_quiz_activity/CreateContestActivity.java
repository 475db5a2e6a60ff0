/*
 * Lets a user name a contest, set its fee and pick a category from a four-column grid before
 * posting it. Categories are fetched on every onResume. loadCategories rebuilds the shared
 * categories list from a JSON array and refreshes the adapter. onItemClick stores the picked
 * record's contestId in selectedCategoryId, which createContest later sends. showwinningPrice and
 * createContest check their fields before queuing Volley POSTs, and joinContest posts a join for a
 * given contest; each request reports to its own pair of listeners built with the activity.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callbacks.CreateContestAuthErrorListener;
import app.activity.callbacks.CreateContestCategoryErrorListener;
import app.activity.callbacks.CreateContestCategoryListener;
import app.activity.callbacks.CreateContestErrorListener;
import app.activity.callbacks.CreateContestFeesListener;
import app.activity.callbacks.CreateContestLoginErrorListener;
import app.activity.callbacks.CreateContestNavigationListener;
import app.activity.callbacks.CreateContestResponseListener;
import app.model2.DetailRecord;
import app.quiz.adapter.SelectableCategoryAdapter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateContestActivity extends AppCompatActivity implements SelectableCategoryAdapter.CategorySelectionListener {
    public Context context;
    public Intent intent;
    public RecyclerView categoryRecycler;
    /**
     * The adapter gets this list in onCreate, and loadCategories clears and refills the same list,
     * so the adapter keeps seeing its contents.
     */
    public List<DetailRecord> categories;
    public SelectableCategoryAdapter categoryAdapter;
    public EditText contestNameInput,contestFeeInput;
    public LinearLayout createContestLayout;
    /**
     * Holds the last record built in loadCategories, then the clicked record once onItemClick
     * runs.
     */
    public DetailRecord selectedCategory;
    /**
     * Starts empty; createContest treats empty as no category chosen.
     */
    public String selectedCategoryId = "";
    public PrefsHelper translator = PrefsHelper.instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contest);
        context= this;

        categoryRecycler=findViewById(R.id.recycler_allcategory);
        contestNameInput = findViewById(R.id.enterContestName);
        contestFeeInput = findViewById(R.id.enterContestFee);
        TextView selectCategory = findViewById(R.id.selectCategory);
        createContestLayout = findViewById(R.id.linear_createcontest);
        categories = new ArrayList<>();
        categoryAdapter=new SelectableCategoryAdapter(context,categories);
        RecyclerView.LayoutManager manager=new GridLayoutManager(context,4);
        categoryRecycler.setLayoutManager(manager);
        AppUtils.setupRecycler(categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);
        // Item clicks from the adapter reach onItemClick through this listener field.
        categoryAdapter.listener = this;
    }


    public void backbutton_create(View view) {
        finish();
    }

    /**
     * Sends only the base params plus api_token, with a 2500 ms timeout and one retry, shorter
     * than the 10000 ms used when creating a contest.
     */
    public final void fetchCategories() {
        JSONObject postParams = AppUtils.baseParams(context);
        try {
            postParams.put( "api_token", "" + translator.getPref( context, "user_token" ) );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/category/all", postParams, new CreateContestCategoryListener( this ), new CreateContestCategoryErrorListener( this ));
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Static, so the activity is passed in explicitly. Each array element becomes a DetailRecord
     * from categoryName, categoryIcon, categoryColor and contest; missing or null keys become "",
     * or "0" for the colour. An element that is not an object is skipped by the JSONException
     * catch. Example: {"categoryName":"Art","contest":3} gives name "Art", icon "", colour "0" and
     * count "3".
     */
    public static void loadCategories(CreateContestActivity createContestActivity,JSONArray categoryArray) {
        createContestActivity.categories.clear();
        for (int i = 0; i < categoryArray.length(); i++) {
            try {
                JSONObject jsonObject = categoryArray.getJSONObject(i);
                String catIcon = "";
                if(!jsonObject.isNull("categoryIcon")) {
                    catIcon = jsonObject.getString("categoryIcon");
                }
                String catName = "";
                if(!jsonObject.isNull("categoryName")) {
                    catName = jsonObject.getString("categoryName");
                }
                String categoryCount = "";
                if(!jsonObject.isNull("contest")) {
                    categoryCount = jsonObject.getString("contest");
                }
                String color  = "0";
                if(!jsonObject.isNull("categoryColor")) {
                    color = jsonObject.getString("categoryColor");
                }
                createContestActivity.selectedCategory = new DetailRecord(catName, catIcon, color , categoryCount, "0");

                createContestActivity.categories.add(createContestActivity.selectedCategory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One full refresh after the loop, even for an empty array, so categories from an earlier
        // load are cleared from the grid.
        createContestActivity.categoryAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the grid.
        fetchCategories();
    }

    @Override
    public void onItemClick(int position) {
        selectedCategory = categories.get(position);

        Intent categoryIntent = new Intent(context, Container_Activity.class);
        categoryIntent.putExtra("id",""+ selectedCategory.contestId);
        categoryIntent.putExtra("name",""+ selectedCategory.name);

        // The record's contestId becomes the category id that createContest sends; clicking
        // another item replaces it.
        selectedCategoryId = selectedCategory.contestId;
    }
    /**
     * Only checks that a fee was typed, then posts it under "joining"; the reply goes to
     * CreateContestFeesListener.
     */
    public void showwinningPrice(View view){
        String userFees = (AppUtils.getText(contestFeeInput));
        if (userFees.isEmpty()){
            AppUtils.noteEmpty(userFees, "", "password");
            contestFeeInput.setError(getResources().getString(R.string.contest_fee_error));
        } else{
            JSONObject postparams = AppUtils.baseParams( context);
            try {
                postparams.put( "api_token", "" + translator.getPref( context, "user_token" ) );
                postparams.put( "joining", userFees );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/winningFees", postparams, new CreateContestFeesListener( this ), new CreateContestAuthErrorListener( this ));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Checks stop at the first problem: empty name, then empty fee, then no category. Example:
     * with a name and fee filled but no grid item clicked, selectedCategoryId is still "", so only
     * the "Select Category" toast shows and nothing is sent.
     */
    public void createContest(View view) {
        String contestname = AppUtils.getText(contestNameInput);
        String userFees = AppUtils.getText(contestFeeInput);
        String getCatId = AppUtils.concat(new StringBuilder(), selectedCategoryId, "");
        if (contestname.isEmpty()) {
            AppUtils.noteEmpty(contestname, "", "name");
            contestNameInput.setError(getResources().getString(R.string.contest_name_error));
        }  else if (userFees.isEmpty()){
            AppUtils.noteEmpty(userFees, "", "password");
            contestFeeInput.setError(getResources().getString(R.string.contest_fee_error));
        } else if(getCatId.equals("")) {
            AppUtils.noteEmpty(getCatId, "", "getCatId");
            Toast.makeText( context, "Select Category", Toast.LENGTH_SHORT ).show();
        }
        else{
            JSONObject postparams = AppUtils.baseParams( context);
            try {
                postparams.put( "api_token", "" + translator.getPref( context, "user_token" ) );
                postparams.put( "name", contestname );
                postparams.put( "category", getCatId );
                // The fee goes out as the raw typed text under "fees"; it is not parsed here.
                postparams.put( "fees", userFees );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request request= new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/createOne", postparams, new CreateContestResponseListener( this ), new CreateContestLoginErrorListener( this ));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            MyApplication.getInstance().addToRequestQueue(request);
        }

    }
    /**
     * Static like loadCategories; it uses the passed activity for its context and prefs.
     * contestName is not sent; it goes to CreateContestNavigationListener together with contestId.
     */
    public static void joinContest(CreateContestActivity createContestActivity,String contestName, String contestId) {
        JSONObject postParams = AppUtils.baseParams( createContestActivity.context);
        try {
            postParams.put( "api_token", "" + createContestActivity.translator.getPref( createContestActivity.context, "user_token" ) );
            // The user id is read from the "user_id" pref and sent as text next to the token.
            postParams.put( "userId", "" + createContestActivity.translator.getPref( createContestActivity.context, "user_id" ) );
            postParams.put( "contestId", "" + contestId );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contest/join", postParams, new CreateContestNavigationListener( createContestActivity, contestId, contestName ), new CreateContestErrorListener( createContestActivity ));
        // Same short policy as fetchCategories: 2500 ms timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
