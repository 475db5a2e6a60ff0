// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
// The stand-in's sign-in answers without leaving the app, so no activity result ever belongs to it:
// onActivityResult handles nothing and returns false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
