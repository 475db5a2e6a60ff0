// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): Play services cannot be had here.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
