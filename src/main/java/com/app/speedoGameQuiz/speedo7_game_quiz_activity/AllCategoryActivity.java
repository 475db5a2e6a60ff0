/*
 * Shows every quiz category in a four-column grid and opens Container_Activity for the one tapped.
 * onCreate hands an empty list to the adapter and starts fetchCategories, which posts the token to
 * category/all. parseCategories appends one DetailRecord per JSON entry to that same list and then
 * notifies the adapter, so the grid refreshes in place. onItemClick reads back the record at the
 * tapped position and passes its id and name on.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import app.activity.callbacks.AllCategoryResponseListener;
import app.activity.callbacks.AllCategoryErrorListener;
import app.model2.DetailRecord;
import app.quiz.adapter.CategoryAdapter;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCategoryActivity extends AppCompatActivity implements CategoryAdapter.CategorySelectListener {
    public Context context;
    public RecyclerView recyclerView;

    public PrefsHelper prefs = PrefsHelper.instance;
    public List<DetailRecord> categories;
    public CategoryAdapter adapter;
    public DetailRecord selectedCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        context = this;
        recyclerView = findViewById(R.id.recycler_allcategory);
        // This list instance is shared with the adapter; it must be changed in place, not
        // replaced, for the grid to show new items.
        categories = new ArrayList<>();

        adapter = new CategoryAdapter(this.context, categories);

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Set before any data arrives, so every tap reaches onItemClick.
        adapter.listener = this;
        fetchCategories();

    }

    public final void fetchCategories() {
        ProgressHelper.show(context);
        JSONObject postParams = new JSONObject();

        try {
            postParams.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/category/all", postParams,
                new AllCategoryResponseListener(this),
                new AllCategoryErrorListener(this));

        // 2500 ms timeout with one retry; with multiplier 1.0 the retry waits 2500 + 2500 = 5000
        // ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Appends without clearing, so each call adds to the entries already in the list before
     * refreshing the grid.
     */
    public static void parseCategories(AllCategoryActivity allCategoryActivity, JSONArray arr) {

        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject object = arr.getJSONObject(i);

                // Null fields become empty strings, except color, which defaults to "0"; the entry
                // fee is always "0".
                String catLogo = object.isNull("categoryIcon") ? "" : object.getString("categoryIcon");
                String catName = object.isNull("categoryName") ? "" : object.getString("categoryName");
                String contestCount = object.isNull("contest") ? "" : object.getString("contest");
                String category_color = object.isNull("categoryColor") ? "0" : object.getString("categoryColor");
                String entryfees = "0";
                DetailRecord record = new DetailRecord(catName, catLogo, category_color, contestCount, entryfees);
               allCategoryActivity.selectedCategory = record;
               allCategoryActivity.categories.add(record);

            } catch (JSONException e2) {
                // A malformed entry is skipped and the loop goes on to the next one.
                e2.printStackTrace();
            }
        }

       allCategoryActivity.adapter.notifyDataSetChanged();
    }

    public void backbutton_allcategory(View view) {

        finish();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same list the adapter draws from.
        selectedCategory = categories.get(position);

        Intent intent = new Intent(context, Container_Activity.class);
        intent.putExtra("id", "" + selectedCategory.contestId);
        intent.putExtra("name", "" + selectedCategory.name);
        startActivity(intent);

    }
}
