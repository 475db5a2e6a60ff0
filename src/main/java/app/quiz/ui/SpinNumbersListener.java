/*
 * Success callback for OfferFragment's spin-number request. It hides the loader, then on a "true"
 * status passes the "data" array and the server "time" to OfferFragment.parseSpinNumbers; any
 * other status shows the server message.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class SpinNumbersListener implements Response.Listener
{
    /**
     * The fragment whose context and parser this callback uses.
     */
    public final OfferFragment screen;
    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        // The loader is hidden first, so it closes on every path, including JSON errors.
        ProgressHelper.dismiss();
        try
        {
            if (jObj.getString("status").equals("true"))
            {
                // getLong throws JSONException, caught below, if time is missing or not numeric.
                Long currDate = jObj.getLong("time");
                JSONArray jsonArray = jObj.getJSONArray("data");
                // Both values are read before the call, so a missing data array also aborts before
                // any parsing.
                OfferFragment.parseSpinNumbers(screen, jsonArray, currDate);
            }
            else {
                // Any status other than the exact string "true" shows the server message.
                Toast.makeText(screen.context, jObj.getString("message"), Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e)
        {
            // Errors are printed only; the loader is already hidden.
            e.printStackTrace();
        }
    }

    public SpinNumbersListener(OfferFragment offerFragment) {
        screen = offerFragment;
    }
}
