// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
// The token of the signed-in user; LoginManager's stand-in sign-in makes one for its fixed test user.
package com.facebook;

public final class AccessToken {
    /**
     * Held only in memory; the SDK also caches the current token across app restarts.
     */
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
