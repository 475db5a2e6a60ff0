/*
 * Shows the public challenge list and dialogs to create or join a challenge, talking to the server
 * through Volley JSON POST requests queued on MyApplication. onCreateView builds the paged contest
 * list and asks for the first 20 items; the scroll listener then requests further pages, using
 * contestList.size() as the offset and gated by the loading and lastPage flags that
 * fetchChallenges maintains. loadCategories, loadContests and joinContest are static and take the
 * fragment as a parameter, so reply listeners in separate classes, such as
 * JoinChallengeResponseListener, can push parsed data back into it. context is set in
 * onCreateView, so every request here needs that to have run first.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.commonUtils.CenterZoomLayoutManager;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

import app.util.AppUtils;
import app.model2.ContestItem;
import app.model2.DetailRecord;
import app.util.NetworkUtils;
import app.pagination.PaginationScrollListener;
import app.quiz.adapter.LiveContestAdapter;
import app.quiz.adapter.SelectableCategoryAdapter;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;

/**
 * Implements three listener interfaces so the contest adapter, the category adapter and both
 * action cards call back into this one instance.
 */
public class ChallengeFragment extends Fragment implements LiveContestAdapter.ParticipateListener, View.OnClickListener, SelectableCategoryAdapter.CategorySelectionListener {
    public View rootView;
    public TextView publicChallengeLabel;
    public TextView joinChallengeDialogLabel;
    public TextView joinChallengeLabel;
    public TextView createLabel;
    /**
     * Assigned from getActivity() in onCreateView and used for every request body, pref lookup and
     * toast.
     */
    public Context context;
    public Dialog createDialog;
    public Dialog joinDialog;
    public RecyclerView categoryRecycler;
    public RecyclerView upcomingQuizRecycler;
    public ImageView noDataImage;
    public NeumorphCardView createCard;
    public NeumorphCardView joinCard;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Backs contestAdapter; loadContests only appends to it, and its size is the offset of the
     * next page request.
     */
    public ArrayList<ContestItem> contestList;
    public LiveContestAdapter contestAdapter;
    /**
     * Overwritten by each contest that loadContests parses and by each participate tap.
     */
    public ContestItem selectedContest;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds both the stored user_token and user_id and the display labels, which are looked up by
     * their English wording as the key.
     */
    public PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Stays null until the create dialog is opened, which recreates it on every opening;
     * loadCategories and onItemClick both depend on it.
     */
    public List<DetailRecord> categoryList;
    public SelectableCategoryAdapter categoryAdapter;
    public DetailRecord selectedCategory;
    /**
     * Empty until a category is tapped in the create dialog.
     */
    public String selectedCategoryId = "";
    public String selectedCategoryName = "";
    public long startTime = System.currentTimeMillis();
    public EditText roomCodeInput;
    public EditText joiningFeesInput;
    public TextView doneButton;
    public TextView createButton;
    public TextView createContestNameLabel;
    public TextView moneyTextLabel;
    public TextView coinsTextLabel;
    public SwitchMaterial modeSwitch;
    public Boolean switchState;
    public Intent pendingIntent;
    /**
     * loading holds from a page request until its reply; lastPage once a page comes back empty.
     */
    public boolean loading, lastPage;

    /**
     * Clears categoryList and refills it with one DetailRecord per array entry, then notifies the
     * adapter once. Null icon, name and id become empty strings and a null color becomes "0". An
     * entry that throws JSONException is skipped, so the list can be shorter than the array. It
     * needs categoryList and categoryAdapter, which exist only after the create dialog has been
     * opened.
     */
    public static void loadCategories(ChallengeFragment f, JSONArray array) {
        f.categoryList.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                String iconUrl = jsonObject.isNull("categoryIcon") ? "" : jsonObject.getString("categoryIcon");
                String title = jsonObject.isNull("categoryName") ? "" : jsonObject.getString("categoryName");
                String cid = jsonObject.isNull("categoryId") ? "" : jsonObject.getString("categoryId");
                String color = jsonObject.isNull("categoryColor") ? "0" : jsonObject.getString("categoryColor");
                // selectedCategory is reused as a scratch variable, so after the loop it points at
                // the last parsed entry.
                f.selectedCategory = new DetailRecord(title, iconUrl, color, cid, "0");
                f.categoryList.add(f.selectedCategory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        f.categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one ContestItem per entry and never clears, so pages accumulate: two full pages of
     * 20 leave 40 items, and the next page offset becomes "40". Missing string fields become "", a
     * missing color falls back to "#2D8745", and each item is built with its trailing flag false.
     * Entries that throw JSONException are skipped.
     */
    public static void loadContests(ChallengeFragment f, JSONArray array) {
        String categoryColor;
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                // the contest level is read but not used
                String level = jsonObject.isNull("contestLevel") ? "" : jsonObject.getString("contestLevel");
                String name = jsonObject.isNull("contestName") ? "" : jsonObject.getString("contestName");
                String entryFee = jsonObject.isNull("contestFees") ? "" : jsonObject.getString("contestFees");
                String prize = jsonObject.isNull("contestWinningFees") ? "" : jsonObject.getString("contestWinningFees");
                String startTime = jsonObject.isNull("contestStartTime") ? "" : jsonObject.getString("contestStartTime");
                String startDate = jsonObject.isNull("contestStartDate") ? "" : jsonObject.getString("contestStartDate");
                String endTime = jsonObject.isNull("contestEndTime") ? "" : jsonObject.getString("contestEndTime");
                String maxParticipation = jsonObject.isNull("contestMaxParticipants") ? "" : jsonObject.getString("contestMaxParticipants");
                String imageUrl = jsonObject.isNull("categoryIcon") ? "" : jsonObject.getString("categoryIcon");
                String id = jsonObject.isNull("contestId") ? "" : jsonObject.getString("contestId");
                categoryColor = jsonObject.isNull("categoryColor") ? "#2D8745" : jsonObject.getString("categoryColor");
                f.selectedContest = new ContestItem(name, entryFee, maxParticipation, prize, startTime, startDate, id, categoryColor, imageUrl, endTime, false);

                f.contestList.add(f.selectedContest);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        f.contestAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the stored user_token and user_id together with the contest id to api/contest/join.
     * Each value is concatenated onto "", so a null pref value would be sent as the text "null"
     * rather than dropping the key.
     */
    public static void joinContest(ChallengeFragment f, String contestName, String contestId) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("api_token", "" + f.prefs.getPref(f.context, "user_token"));
            jsonObject1.put("userId", "" + f.prefs.getPref(f.context, "user_id"));
            jsonObject1.put("contestId", "" + contestId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        int socketTimeOut = 2500;
        // Sets a 2500 ms first timeout and one retry; Volley adds timeout times the multiplier
        // 1.0, so the retry waits 5000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 1, 1.0f);

        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConstants.BASE_URL + "api/contest/join", jsonObject1,
                new ContainerLaunchListener(f, contestId, contestName),
                new ChallengeJoinErrorListener(f));

        jsonObjReq.setRetryPolicy(retryPolicy);
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Called when the server has created the challenge: the creator joins it at once, and the join
     * reply opens Container_Activity for it.
     */
    public static void onChallengeCreated(ChallengeFragment f, String contestName, String contestId) {
        joinContest(f, contestName, contestId);
    }

    /**
     * Requests every category for the create dialog. Failures only reach AllCategoryErrorListener,
     * which logs them, so on an error the dialog's freshly created list stays empty.
     */
    public final void fetchCategories() {

        // Starts from the common body built by AppUtils.baseParams and adds only the token, unlike
        // joinContest and fetchChallenges, which start from a bare JSONObject.
        JSONObject jsonObject1 = AppUtils.baseParams(context);
        try {
            jsonObject1.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int socketTimeOut = 2500;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 1, 1.0f);

        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConstants.BASE_URL + "api/category/all", jsonObject1,
                new ContestCategoryListener(this),
                new AllCategoryErrorListener(this));

        jsonObjReq.setRetryPolicy(retryPolicy);
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Requests one page of public challenges, where index is the offset and count is the page
     * size, both sent as strings. loading is set true just before the request is queued and
     * cleared by both the success and error paths, and it is what the scroll listener's isLoading
     * reports.
     */
    public final void fetchChallenges(final String index, String count) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("api_token", "" + prefs.getPref(context, "user_token"));
            jsonObject1.put("index", "" + index);
            jsonObject1.put("limit", "" + count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses a longer 10000 ms timeout than the other calls; with one retry at multiplier 1.0
        // the retry waits 20000 ms.
        int socketTimeOut = 10000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 1, 1.0f);

        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConstants.BASE_URL + "api/challenge/public", jsonObject1,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject strResp = (JSONObject) response;
                        ProgressHelper.dismiss();
                        // loading is cleared before parsing, so even a reply that fails to parse
                        // lets a later scroll ask for another page.
                        loading = false;
                        try {
                            String status = strResp.getString("status");
                            if (status.equals("true")) {
                                JSONArray array = strResp.getJSONArray("challenge");
                                // An empty page sets lastPage, so isLastPage reports true; for
                                // example, a full page of 20 followed by an empty reply ends
                                // paging.
                                lastPage = array.length() == 0;
                                // The no-data image appears only when nothing has ever been
                                // loaded; an empty later page keeps the existing items on screen.
                                if (array.length() == 0 && contestList.size() == 0) {
                                    noDataImage.setVisibility(View.VISIBLE);
                                } else {
                                    noDataImage.setVisibility(View.GONE);
                                    loadContests(ChallengeFragment.this, array);
                                }
                            } else {
                                // Failure replies here carry their text under message, whereas the
                                // other listeners read msg.
                                String errorMsg = strResp.getString("message");
                                Toast.makeText(context, "" + errorMsg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only dismiss the progress indicator and end the load; the list
                        // keeps what it already holds.
                        ProgressHelper.dismiss();
                        loading = false;
                    }
                });
        jsonObjReq.setRetryPolicy(retryPolicy);
        loading = true;
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView = layoutInflater.inflate(R.layout.quiz_challenge_fragment, viewGroup, false);
        // context must be set before any pref lookup or request below, since they all pass it.
        context = getActivity();

        upcomingQuizRecycler = rootView.findViewById(R.id.upcoming_quiz_recycler_view);
        noDataImage = rootView.findViewById(R.id.no_data_found_prize);
        createCard = rootView.findViewById(R.id.create_card);
        joinCard = rootView.findViewById(R.id.join_card);
        createLabel = rootView.findViewById(R.id.create_challenge);
        joinChallengeLabel = rootView.findViewById(R.id.join_challenge);
        publicChallengeLabel = rootView.findViewById(R.id.public_challenge);

        // Label text is read from prefs, keyed by its English wording.
        createLabel.setText(prefs.getPref(context, "Create Challenge"));
        joinChallengeLabel.setText(prefs.getPref(context, "Join Challenge"));
        publicChallengeLabel.setText(prefs.getPref(context, "Public Challenges"));

        createCard.setOnClickListener(this);
        joinCard.setOnClickListener(this);

        contestList = new ArrayList<>();
        contestAdapter = new LiveContestAdapter(getContext(), contestList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        upcomingQuizRecycler.setLayoutManager(linearLayoutManager);
        AppUtils.setupRecycler(upcomingQuizRecycler);
        AppUtils.setupRecycler(upcomingQuizRecycler);
        upcomingQuizRecycler.setAdapter(contestAdapter);
        contestAdapter.listener = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle params = AppUtils.createBundle("challenge_quiz", "challenge_quiz");
        // A select_content analytics event is logged each time this view is created.
        mFirebaseAnalytics.logEvent("select_content", params);
        // First page starts at offset "0" with a page size of "20".
        fetchChallenges("0", "20");

        upcomingQuizRecycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                // The next offset is the number of items already held, for example "20" after the
                // first full page.
                fetchChallenges("" + contestList.size(), "20");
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

        return rootView;
    }

    @Override
    public void onItemClick(int pos) {
        selectedCategory = categoryList.get(pos);
        Intent quizIntent = new Intent(context, Container_Activity.class);
        quizIntent.putExtra("id", "" + selectedCategory.contestId);
        quizIntent.putExtra("name", "" + selectedCategory.name);
        selectedCategoryId = selectedCategory.contestId;
        selectedCategoryName = selectedCategory.name;
    }

    @Override
    public void onParticipateClick(int position) {

        Boolean isConnected = NetworkUtils.isNetworkAvailable(context);

        if (isConnected) {
            selectedContest = contestList.get(position);
            Intent quizIntent = new Intent(getActivity(), Container_Activity.class);
            quizIntent.putExtra("id", "" + selectedContest.id);
            quizIntent.putExtra("name", "" + selectedContest.name);
            startActivity(quizIntent);
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.create_card) {
            // A one-element holder whose slot starts null, shared with
            // CreateChallengeClickListener.
            final String[] mode = new String[1];
            // A new dialog is built on every tap, so the dialog views stored in fields are
            // replaced each time.
            createDialog = new Dialog(context);
            createDialog.setContentView(R.layout.dailog_create_contast);
            createDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            categoryRecycler = createDialog.findViewById(R.id.all_recyceler_view);
            joiningFeesInput = createDialog.findViewById(R.id.joiningfees);
            createContestNameLabel = createDialog.findViewById(R.id.join_c_name);
            createButton = createDialog.findViewById(R.id.create);
            modeSwitch = createDialog.findViewById(R.id.switch_mode);
            moneyTextLabel = createDialog.findViewById(R.id.money_text);
            coinsTextLabel = createDialog.findViewById(R.id.coins_text);

            createContestNameLabel.setText(prefs.getPref(context, "Create Challenge"));
            createButton.setText(prefs.getPref(context, " CREATE NOW "));
            joiningFeesInput.setHint(prefs.getPref(context, "Enter Money"));
            moneyTextLabel.setText(prefs.getPref(context, "Money"));
            coinsTextLabel.setText(prefs.getPref(context, "Coins"));

            Dialog dialog = createDialog;
            // categoryList and categoryAdapter are recreated here before fetchCategories runs, so
            // the category reply fills the list of this opening.
            categoryList = new ArrayList<>();
            categoryAdapter = new SelectableCategoryAdapter(dialog.getContext(), categoryList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(dialog.getContext(), 1);
            categoryRecycler.setLayoutManager(gridLayoutManager);
            categoryRecycler.setLayoutManager(new CenterZoomLayoutManager(context, RecyclerView.HORIZONTAL, false));
            AppUtils.setupRecycler(categoryRecycler);
            categoryRecycler.setAdapter(categoryAdapter);
            categoryAdapter.listener = this;
            fetchCategories();

            // ModeSwitchListener gets the whole fragment, so it can reach the switch and labels
            // stored in fields above.
            modeSwitch.setOnCheckedChangeListener(new ModeSwitchListener(this));

            createButton.setOnClickListener(new CreateChallengeClickListener(this, mode));

            createDialog.show();
        } else if (i == R.id.join_card) {
            // Like the create dialog, the join dialog is rebuilt on each tap, and its views are
            // kept in fields for the click listener.
            joinDialog = new Dialog(context);
            joinDialog.setContentView(R.layout.dailog_joinroom_new);
            joinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            roomCodeInput = joinDialog.findViewById(R.id.enterRoomCode);
            joinChallengeDialogLabel = joinDialog.findViewById(R.id.join_challenge_tv);
            doneButton = joinDialog.findViewById(R.id.done);

            joinChallengeDialogLabel.setText(prefs.getPref(context, "Join Challenge"));
            doneButton.setText(prefs.getPref(context, " JOIN NOW "));
            roomCodeInput.setHint(prefs.getPref(context, "Enter Room Code"));

            // RoomCodeClickListener receives only this fragment, so roomCodeInput and joinDialog
            // must already be assigned.
            doneButton.setOnClickListener(new RoomCodeClickListener(this));
            joinDialog.show();
        }
    }
}
