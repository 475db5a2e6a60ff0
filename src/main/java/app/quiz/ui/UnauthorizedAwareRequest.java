/*
 * JSON request for QuizHomeFragment that treats HTTP 401 as a lost session. It clears the stored
 * user_id, starts LoginContainer in a cleared new task, and then lets the normal parse or error
 * handling go on. Both the success path and the error path send a 401 through
 * parseNetworkResponse, so the logout runs whichever way Volley delivers it.
 */
package app.quiz.ui;

import android.content.Intent;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;

import org.json.JSONObject;

public class UnauthorizedAwareRequest extends JsonObjectRequest {
    public final QuizHomeFragment ownerFragment;

    public UnauthorizedAwareRequest(QuizHomeFragment ownerFragment, int method, String url, JSONObject jsonObject,
                             Response.Listener listener, Response.ErrorListener errorCallback) {
        super(method, url, jsonObject, listener, errorCallback);
        this.ownerFragment = ownerFragment;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Volley calls this on its network thread, so the pref write and startActivity below run
        // off the main thread.
        int mStatusCode = response.statusCode;
        Log.e("mStatusCode", "" + "Error: " + mStatusCode + "-");
        if(mStatusCode ==401) {
            ownerFragment.pref.setPref(ownerFragment.context,"user_id",null);
            Intent quizIntent = new Intent(ownerFragment.context, LoginContainer.class);
            quizIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ownerFragment.startActivity(quizIntent);
        }
        return super.parseNetworkResponse(response);
    }

    // Volley hands a 401 to the error path, not to parseNetworkResponse.
    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            // The parsed result is discarded. The call runs only for the logout and redirect it
            // triggers, and the original error still goes on to the error listener.
            parseNetworkResponse(error.networkResponse);
        }
        return super.parseNetworkError(error);
    }
}
