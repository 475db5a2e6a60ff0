// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
// newMeRequest answers, on the main looper, the profile of the stand-in's fixed test user (id, name, email)
// when the token is that user's, and null otherwise. Nothing is fetched.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Returns nothing, unlike the SDK's executeAsync, which returns a GraphRequestAsyncTask; for
     * any other token the response carries no error, where the SDK's would.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (accessToken != null && LoginManager.TEST_ACCESS_TOKEN.equals(accessToken.getToken())) {
                try {
                    me = new JSONObject()
                            .put("id", LoginManager.TEST_USER_ID)
                            .put("name", LoginManager.TEST_USER_NAME)
                            .put("email", LoginManager.TEST_USER_EMAIL);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (callback != null) {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
