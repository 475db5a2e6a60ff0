// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): Play services cannot be had here.
// Every task of the stand-ins has already succeeded: success listeners are called with the result on the
// main looper; failure listeners are kept by nobody, as no task fails.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
