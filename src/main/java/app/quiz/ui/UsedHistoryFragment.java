/*
 * Shows the user's coin transaction history as an endlessly scrolling list and opens the coin
 * conversion screen from a card. Every onResume empties the list, shows the loader and asks for
 * the first 20 rows; scrolling near the end asks for 20 more, starting at the current row count. A
 * reply that still matches the list size is parsed by addTransactions into SummaryRecord rows
 * appended to the list the adapter displays. The reply's totalCoin is kept and handed to the
 * conversion screen when the card is tapped.
 */
package app.quiz.ui;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.SummaryRecord;
import app.pagination.PaginationScrollListener;
import app.quiz.adapter.WalletAdapter;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.common.network.MyApplication;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

public class UsedHistoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared PrefsHelper used for the API token and the two on-screen labels.
     */
    public PrefsHelper strings = PrefsHelper.instance;
    public View rootView;
    public Context context;
    public ProgressBar progressBar;
    public ImageView noDataImage;
    public LinearLayoutManager layoutManager;
    public WalletAdapter adapter;
    /**
     * Backing list the adapter was built with; it is cleared and appended in place and is replaced
     * only in onCreateView together with a new adapter.
     */
    public ArrayList<SummaryRecord> transactions;
    /**
     * Id of the last row parsed, or empty; paging goes by row count, not by this id.
     */
    public String lastTransactionId;
    public NeumorphCardView convertCoinCard;
    public FirebaseAnalytics analytics;
    public TextView convertCoinText, historyText;
    public Intent intent;
    /**
     * Coin total from the latest successful reply, handed to the convert screen; null until such a
     * reply arrives.
     */
    public String totalCoin;
    public RecyclerView recyclerView;
    /**
     * Last row built by addTransactions.
     */
    public SummaryRecord selectedTransaction;
    /**
     * loading holds from a page request until its reply; lastPage once a page comes back empty.
     */
    public boolean loading, lastPage;

    /**
     * Appends one SummaryRecord per array entry and refreshes the adapter once at the end. Only
     * getJSONObject can throw here, since every field read is guarded by isNull, so an entry that
     * is not an object is printed and skipped: a 20-entry page with one such entry adds 19 rows.
     */
    public static void addTransactions(UsedHistoryFragment fragment, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String transactionFor = jsonObject.isNull("transactionFor") ? "" : jsonObject.getString("transactionFor");
                String transactionCoins = jsonObject.isNull("transactionCoins") ? "" : jsonObject.getString("transactionCoins");
                String transactionDate = jsonObject.isNull("transactionCoinsDated") ? "" : jsonObject.getString("transactionCoinsDated");
                String transactionFormat = jsonObject.isNull("transactionFormat") ? "" : jsonObject.getString("transactionFormat");
                // Overwritten on each entry, so after the loop it holds the last entry's id.
                fragment.lastTransactionId = jsonObject.isNull("transactionId") ? "" : jsonObject.getString("transactionId");
                // SummaryRecord stores its third argument as time and its fourth as status.
                SummaryRecord summaryRecord = new SummaryRecord(transactionFor, transactionCoins, transactionDate, transactionFormat, fragment.lastTransactionId);
                fragment.selectedTransaction = summaryRecord;
                fragment.transactions.add(summaryRecord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single refresh after the loop rather than one per row.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.app.speedo7.R.layout.fragment_used_history, container, false);
        // The host activity; later callbacks use it for preferences, toasts and the loader.
        context = getActivity();
        recyclerView = rootView.findViewById(com.app.speedo7.R.id.earning_recyceler_view);
        noDataImage = rootView.findViewById(com.app.speedo7.R.id.no_data_found_prize);
        progressBar = rootView.findViewById(com.app.speedo7.R.id.main_progress);
        convertCoinCard = rootView.findViewById(com.app.speedo7.R.id.convert_coin_card);
        historyText = rootView.findViewById(com.app.speedo7.R.id.transaction_history_text);
        convertCoinText = rootView.findViewById(com.app.speedo7.R.id.convert_coin_text);
        // Both labels come from preferences rather than from string resources.
        convertCoinText.setText(strings.getPref(context, "convert_label"));
        historyText.setText(strings.getPref(context, "wallet_transaction_history"));
        convertCoinCard.setOnClickListener(this);
        new WithdrawFragment();
        // List and adapter exist before any request, so onResume's clear and notify always have
        // objects to act on.
        transactions = new ArrayList<>();
        adapter = new WalletAdapter(getContext(), transactions);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        AppUtils.setupRecycler(recyclerView);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        analytics = FirebaseAnalytics.getInstance(context);
        // Logs a select_content analytics event each time the view is created.
        Bundle bundle = AppUtils.createBundle("coin_convert", "coin_convert");
        analytics.logEvent("select_content", bundle);
        // The next page starts at the current list size: with 40 rows loaded it requests index 40,
        // limit 20. No page is asked for while one loads or after an empty one.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                progressBar.setVisibility(View.VISIBLE);
                loadTransactions("" + transactions.size(), "20");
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
    public void onResume() {
        super.onResume();
        transactions.clear();
        adapter.notifyDataSetChanged();
        ProgressHelper.show(context);
        loadTransactions("0", "20");
    }

    /**
     * Posts the API token, index and limit, all as strings, to the coin-transaction endpoint.
     * loading is set before queuing and both callbacks clear it, which holds back the scroll
     * listener in between. index is the row offset as text, for example "40" after two full pages.
     */
    public final void loadTransactions(String index, String limit) {
        JSONObject params = new JSONObject();
        // A failure here is only printed, and the request is still sent with whatever fields were
        // put.
        try {
            params.put("api_token", "" + strings.getPref(context, "user_token"));
            params.put("index", "" + index);
            params.put("limit", "" + limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/cointransaction", params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jObj = (JSONObject) response;
                // A page asked for before onResume emptied the list no longer follows it.
                if (!index.equals("" + transactions.size())) {
                    return;
                }
                // Reached only for the current page, so a stale reply never hides the loader of a
                // newer request.
                ProgressHelper.dismiss();
                loading = false;
                try {
                    if (jObj.getString("status").equals("true")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        // Recomputed on every page, so a first page that has rows after onResume
                        // clears an end flag left by an earlier visit.
                        lastPage = jsonArray.length() == 0;
                        // Taken from every successful reply, so it reflects the latest page.
                        totalCoin = jObj.isNull("totalCoin") ? "" : jObj.getString("totalCoin");
                        // The empty view shows only when nothing has loaded at all; an empty later
                        // page leaves the rows already shown visible.
                        if (jsonArray.length() == 0 && transactions.size() == 0) {
                            progressBar.setVisibility(View.GONE);
                            noDataImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            addTransactions(UsedHistoryFragment.this, jsonArray);
                        }
                    } else {
                        // Hides the footer bar and shows the server's "message" field; the
                        // full-screen loader was already dismissed above.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, jObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both loaders are hidden and loading is cleared, so the next scroll retries the
                // same index.
                ProgressHelper.dismiss();
                progressBar.setVisibility(View.GONE);
                loading = false;
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
                AppUtils.logError(error, AppUtils.newBuilder("Error: "), "UsedHistoryFragment");
            }
        });
        // 10 s timeout and one retry; with a backoff multiplier of 1 Volley adds the full timeout
        // again, so the retry waits 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Set before queuing, so a scroll during the request does not start a second one.
        loading = true;
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.app.speedo7.R.id.convert_coin_card) {
            intent = new Intent(context, CoinConvertActivity.class);
            // Sends the latest totalCoin as the "coin" extra; before any successful reply this is
            // null.
            intent.putExtra("coin", totalCoin);
            startActivity(intent);
        }
    }

}
