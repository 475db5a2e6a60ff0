/*
 * Shows the user's wallet payment history as a paged list, with add-money and withdraw shortcuts.
 * onResume empties the list and fetches the first page. The RecyclerView's scroll listener fetches
 * later pages through loadPayments, using the current item count as the offset, until a reply
 * comes back empty. parsePayments appends each reply's "data" array, and the reply's "totalAmount"
 * is saved to the "user_money" preference. The loading and lastPage flags are shared between
 * loadPayments' callbacks and the scroll listener, which checks them before asking for more.
 */
package app.quiz.ui;

import app.util.AppConstants;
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
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

public class EarningsFragment extends Fragment implements View.OnClickListener {
    public ImageView noDataImage;
    public Context context;
    public Intent pendingIntent;
    public RecyclerView recyclerView;
    /**
     * The adapter's backing list. It is appended only by parsePayments and cleared only in
     * onResume, and its size is the offset of the next page.
     */
    public ArrayList<SummaryRecord> items;
    public SummaryRecord currentItem;
    public WalletAdapter adapter;
    public View rootView;
    public NeumorphCardView withdrawCard;
    public NeumorphCardView addMoneyCard;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public TextView withdrawText, addMoneyText, historyText;
    public PrefsHelper session = PrefsHelper.instance;
    /**
     * Overwritten for every parsed element, so after a page it holds the key of that page's last
     * item, or "" when that item had no key.
     */
    public String lastPaymentKey;
    /**
     * loading holds from a page request until its reply; lastPage once a page comes back empty.
     */
    public boolean loading, lastPage;
    /**
     * Appends one SummaryRecord per element in array order, then refreshes the adapter once. A
     * missing or null field becomes "". An element that cannot be read as an object is logged and
     * skipped, while the rest are still added.
     */
    public static void parsePayments(EarningsFragment fragment, JSONArray jsonArray) {
        final String KEY_PAYMENT_FOR = "paymentFor", KEY_PAYMENT_VALUE = "paymentValue", KEY_PAYMENT_DATE_TIME = "paymentDateTime", KEY_PAYMENT_TYPE = "paymentType", KEY_PAYMENT_KEY = "paymentKey";
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String paymentFor = jsonObject.isNull(KEY_PAYMENT_FOR) ? "" : jsonObject.getString(KEY_PAYMENT_FOR);
                String paymentValue = jsonObject.isNull(KEY_PAYMENT_VALUE) ? "" : jsonObject.getString(KEY_PAYMENT_VALUE);
                String paymentDate = jsonObject.isNull(KEY_PAYMENT_DATE_TIME) ? "" : jsonObject.getString(KEY_PAYMENT_DATE_TIME);
                String paymentType = jsonObject.isNull(KEY_PAYMENT_TYPE) ? "" : jsonObject.getString(KEY_PAYMENT_TYPE);
                String key = jsonObject.isNull(KEY_PAYMENT_KEY) ? "" : jsonObject.getString(KEY_PAYMENT_KEY);
                fragment.lastPaymentKey=key;
                fragment.currentItem = new SummaryRecord(paymentFor, paymentValue, paymentDate, paymentType,key);
                fragment.items.add(fragment.currentItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Queues a POST for one page of payments, sending the user token, index and limit as strings.
     * Both callers pass the list size at call time as index: "0" right after onResume clears the
     * list, or "40" after two pages of 20. The reply's guard compares against that value.
     */
    public final void loadPayments(String index, String limit) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_token", "" + session.getPref(context, "user_token"));
            params.put("index", "" + index);
            params.put("limit", "" + limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/mypayments", params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                // A page asked for before onResume emptied the list no longer follows it.
                if (!index.equals("" + items.size())) {
                    return;
                }
                ProgressHelper.dismiss();
                loading = false;
                try {
                    if (jsonObject.getString("status").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty page ends paging, since isLastPage then stops the scroll
                        // listener from asking again until a later reply sets the flag back.
                        lastPage = jsonArray.length() == 0;
                        String totalAmount = jsonObject.isNull("totalAmount") ? "" : jsonObject.getString("totalAmount");
                        // Saved on every successful page, as "" when totalAmount is null, before
                        // the list is drawn.
                        session.setPref(context, "user_money", totalAmount);
                        // The list stays visible when this page is empty but earlier pages exist.
                        // The guard above ensures an index of "0" means the list is empty, so the
                        // no-data image shows only when the first page has no items.
                        if (jsonArray.length() != 0 || items.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            parsePayments(EarningsFragment.this, jsonArray);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            noDataImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than "true" hides the page spinner and toasts the
                        // server's "message". Loading is already cleared, so further scrolling can
                        // try again.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure closes the dialog and the page's progress bar and ends the load; the
                // list stays as it was.
                ProgressHelper.dismiss();
                progressBar.setVisibility(View.GONE);
                loading = false;
            }
        });
        // Ten-second timeout and one retry; the backoff multiplier of 1 keeps the retry's timeout
        // the same.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // Set before queueing, so isLoading reports true to the scroll listener until a reply or
        // an error clears it. This blocks a second request for the same offset.
        loading = true;
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.earning_fragment, container, false);
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.earning_recyceler_view);
        noDataImage = rootView.findViewById(R.id.no_data_found_prize);
        progressBar = rootView.findViewById(R.id.main_progress);

        addMoneyCard = rootView.findViewById(R.id.addmoneycard);
        withdrawCard = rootView.findViewById(R.id.withdrawcard);
        withdrawText = rootView.findViewById(R.id.withdraw_text);
        addMoneyText = rootView.findViewById(R.id.add_money_text);
        historyText = rootView.findViewById(R.id.transaction_history_text);
        // The card labels come from stored preference strings rather than fixed resources.
        withdrawText.setText(session.getPref(context, "wallet_withdraw_money"));
        addMoneyText.setText(session.getPref(context, "wallet_add_money"));
        historyText.setText(session.getPref(context, "wallet_transaction_history"));
        withdrawCard.setOnClickListener(this);
        addMoneyCard.setOnClickListener(this);
        new WithdrawFragment();
        // The list and adapter are created here, so parsePayments and onResume rely on
        // onCreateView having run first.
        items = new ArrayList<>();
        adapter = new WalletAdapter(getContext(), items);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // Later pages show the inline progress bar rather than the dialog, and request
                // from the current item count onward.
                progressBar.setVisibility(View.VISIBLE);
                loadPayments("" + items.size(), "20");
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
        // Each onResume call empties the list and reloads from offset 0 under the progress dialog, so
        // earlier pages are not kept.
        items.clear();
        adapter.notifyDataSetChanged();
        ProgressHelper.show(context);
        loadPayments("0", "20");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addmoneycard:
                pendingIntent = new Intent(context, AddMoneyActivity.class);
                // This card always opens the add-money screen with "100" as the money extra.
                // ContainerLaunchListener instead passes the amount the server says is owed.
                pendingIntent.putExtra("money", "100");
                startActivity(pendingIntent);
                break;
            case R.id.withdrawcard:
                pendingIntent = new Intent(context, WithdrawActivity.class);
                startActivity(pendingIntent);
                break;
        }
    }
}
