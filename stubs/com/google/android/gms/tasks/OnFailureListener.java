// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): Play services cannot be had here.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
