/*
 * Runs a prize wheel whose slices come from the server. onCreate requests the slice list; a
 * successful response clears and refills rewardItems, hands the list to the wheel and starts a
 * countdown with the server's time value. Pressing play spins to a random slice only while the
 * button reads "Spin to win" and slices exist. The wheel's selection callback then shows the prize
 * and posts its value and type to the spin endpoint. Both the spin target and the posted reward
 * are taken from rewardItems by index.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.SpinWheelCountDownTimer;
import app.activity.callbacks.SpinWheelErrorListener;
import app.activity.callbacks.SpinWheelResponseListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinWheelActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public PrefsHelper prefs = PrefsHelper.instance;
    public Button playButton;
    public LuckyWheelView wheelView;
    /**
     * Scratch slot for the item being built in populateWheel; after a fill it points at the last
     * slice added.
     */
    public LuckyItem currentItem;
    public Context context;
    public List<LuckyItem> rewardItems = new ArrayList<>();
    /**
     * Slice background colours by wheel position; populateWheel takes entry i for slice i. The
     * server may therefore send at most 16 slices: a 17th would throw
     * ArrayIndexOutOfBoundsException, which the loop's JSONException catch does not handle.
     */
    public int[] sliceColors = {0xfffefe60,0xfff8d11c,0xfffefe60, 0xff0e0062, 0xfff588ff,
            0xffad96fe, 0xff7bc8fe, 0xff0e0062,
            0xff9aff7b, 0xff0e0062, 0xff0e0062, 0xffffe0b2,
            0xffffcc80, 0xfffff3e0, 0xffffe0b2, 0xffffcc80};

    /**
     * Text colours per slice, indexed the same way as sliceColors and also 16 entries long.
     */
    public int[] textColors = {0xff0674e7, 0xff0674e7, 0xff0674e7, 0xffffffff,
            0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff,
            0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff,
            0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        context = this;
        wheelView = findViewById(R.id.luckyWheel);
        playButton = findViewById(R.id.play);
        // The fetch starts before the click listener is set. A tap before the response arrives
        // finds rewardItems empty and falls into the else branch, which makes the button
        // unclickable.
        fetchSpinNumbers();
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caption compare is exact and case-sensitive, so any other text on the button
                // also leads to the else branch.
                if (playButton.getText().equals("Spin to win") && !rewardItems.isEmpty()) {
                    // nextInt(size) returns 0 to size-1, e.g. 0 through 7 for eight slices, so
                    // each slice is equally likely and the index is always valid for rewardItems.
                    int index = new Random().nextInt(rewardItems.size());
                    wheelView.startLuckyWheelWithTargetIndex(index);
                } else {
                    playButton.setClickable(false);
                }
            }
        });
        wheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                Toast.makeText(getApplicationContext(), "You won " + rewardItems.get(index).topText + " " + rewardItems.get(index).secondaryText, Toast.LENGTH_SHORT).show();
                sendPoints(rewardItems.get(index).topText,rewardItems.get(index).secondaryText);
            }
        });
    }



    /**
     * Requests the slice list with the base parameters plus the user token. The progress indicator
     * is dismissed as soon as any response arrives, before the status is checked. Only a "status"
     * of exactly the string "true" fills the wheel; anything else shows the server's "message",
     * and a missing field throws JSONException, which is only printed.
     */
    public final void fetchSpinNumbers() {
        JSONObject data = AppUtils.baseParams(context);
        try {
            data.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Failures go to the lambda below, which only logs through AppUtils.logError under the
        // activity's name. The wheel then stays empty and no message is shown.
        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/getspinnumbers",
                data,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject status = (JSONObject) response;
                        ProgressHelper.dismiss();

                        try {
                            if (status.getString("status").equals("true")) {
                                Long timerSeconds = status.getLong("time");
                                JSONArray numbersArray = status.getJSONArray("data");
                                populateWheel(SpinWheelActivity.this, numbersArray, timerSeconds);
                            } else {
                                Toast.makeText(context, status.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                (Response.ErrorListener) error -> AppUtils.logError(error, new StringBuilder("Error: "), "SpinWheelActivity")
        );

        // 10000 ms on the first attempt and one retry, which Volley's backoff with multiplier 1.0
        // raises to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Rebuilds the wheel from the server array, working on the given activity's fields. The list
     * is cleared first, so a second response replaces the slices instead of adding to them. A
     * missing "type" or "value" becomes "". An entry that fails to parse is skipped while i still
     * advances, so colours stay tied to the server position rather than to the slice's place in
     * the list.
     */
    public static void populateWheel(SpinWheelActivity callee, JSONArray numbersArray, Long timerSeconds) {
        callee.rewardItems.clear();
        for (int i = 0; i < numbersArray.length(); i++) {
            try {
                String type = "";
                String value = "";
                JSONObject spinNumberObject = numbersArray.getJSONObject(i);
                if (!spinNumberObject.isNull("type")) {
                    type = spinNumberObject.getString("type");
                }
                if (!spinNumberObject.isNull("value")) {
                    value = spinNumberObject.getString("value");
                }

                callee.currentItem = new LuckyItem();
                callee.currentItem.topText = value;
                callee.currentItem.secondaryText = "" + type;
                callee.currentItem.textColor = callee.textColors[i];

                // Only the exact type "coin" gets star24_32; every other type, including "", gets
                // coin24_32.
                if (type.equals("coin")) {
                    callee.currentItem.icon = R.drawable.star24_32;
                } else {
                    callee.currentItem.icon = R.drawable.coin24_32;
                }
                callee.currentItem.color = callee.sliceColors[i];
                callee.rewardItems.add(callee.currentItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // setData is given rewardItems itself, the same list the selection callback indexes into.
        callee.wheelView.setData(callee.rewardItems);
        callee.wheelView.setRound(5);

        // The countdown starts only after a successful response has filled the wheel. It receives
        // this activity, the server's "time" value and 1000.
        new SpinWheelCountDownTimer(callee, timerSeconds, 1000).start();
    }

    /**
     * Posts the landed reward as "type" and "value" with the user token. The body is a fresh
     * JSONObject rather than AppUtils.baseParams, so only those three keys are sent. Results go to
     * listeners built with this activity.
     */
    private void sendPoints(String value, String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("api_token", "" + prefs.getPref(context, "user_token"));
            data.put("type", "" + type);
            data.put("value", "" + value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/spin",
                data,
                new SpinWheelResponseListener(this),
                new SpinWheelErrorListener(this)
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));

        MyApplication.getInstance().addToRequestQueue(request);
    }
}
