// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
