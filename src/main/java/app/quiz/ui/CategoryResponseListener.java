/*
 * Handles the JSON reply to a ContestFragment request. The progress indicator is dismissed before
 * any parsing. A "true" status with a non-empty data array is handed to
 * ContestFragment.showQuestions; an empty array or any other status shows the reply's msg as a
 * long toast.
 */
package app.quiz.ui;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CategoryResponseListener implements Response.Listener {
    public final ContestFragment container;
    public CategoryResponseListener(ContestFragment container) {
        this.container = container;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject strResp = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            String status = strResp.getString("status");
            // Status is compared as text, so a JSON boolean true read through getString matches as
            // well.
            if (status.equals("true")) {
                JSONArray array = strResp.getJSONArray("data");
                if (array.length() != 0) {
                    ContestFragment.showQuestions(container,array);
                } else {
                    Toast.makeText(container.context, strResp.getString("msg"), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(container.context, strResp.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply missing status, data or msg is only printed, with no toast shown.
            e.printStackTrace();
        }
    }
}
